/*
 * Turns a list of daily score rows into a table on a RecyclerView: a header row is added first,
 * then one row per entry in input order, and a new adapter holding these rows and the selection
 * listener is set on the view.
 */
package com.evtaza.jac.driver.modules.car.data;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.modules.car.adapter.DailyScoreDetailsStatisticsAdapter;

import java.util.ArrayList;
import java.util.List;

/***
 * 将数据显示为表格
 */
public class DailyScoreDetailsStatisticsToTable {

    public void showTable(RecyclerView recyclerView, List<DailyScoreDetailsStatisticsData> dataList, Context context,
                          String type, DailyScoreDetailsStatisticsAdapter.SelectListener selectListener) {
        // Row 0 is the header, so data row i of dataList ends up at adapter position i + 1.
        ArrayList<DailyScoreDetailsStatisticsTableItemValue> tabDatas = new ArrayList<>();
        type.equals("2");
        type.equals("2");

        tabDatas.add(new DailyScoreDetailsStatisticsTableItemValue("时间", "评分", "行驶里程(公里)"));
        for (DailyScoreDetailsStatisticsData data : dataList) {
            tabDatas.add(new DailyScoreDetailsStatisticsTableItemValue( data.getDay(),
                    data.getScore(), data.getTripMileage()));
        }

        // Each call builds a fresh adapter and replaces any adapter already on the view, so
        // earlier rows are not kept.
        DailyScoreDetailsStatisticsAdapter adapter = new DailyScoreDetailsStatisticsAdapter(context,tabDatas,selectListener);
        recyclerView.setAdapter(adapter);



    }


}
