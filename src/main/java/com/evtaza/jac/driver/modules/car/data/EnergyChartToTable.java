/*
 * Turns a list of energy-consumption chart points into table rows and shows them in a
 * RecyclerView. convert builds one header row whose labels depend on type, then adds one row per
 * data point and skips points that have no values. It then hands the list to a new
 * EnergyDetailAdapter. When type is "2" the rows use the power figures; any other value uses the
 * fuel figures.
 */
package com.evtaza.jac.driver.modules.car.data;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.modules.car.adapter.EnergyDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 将统计图表中的数据转为表格数据
 */
public class EnergyChartToTable {

    /**
     * type and list must be non-null, because type.equals is called and the list is iterated. An
     * empty list still yields a table with only the header row. Each call replaces the
     * RecyclerView's adapter.
     */
    public void convert(RecyclerView recyclerView, List<EnergyConsumptionStatisticsData> list, Context context, String type){
        List<EnergyDetailItemValue> energyDetailItemValues = new ArrayList<>();
        // The unit and energy labels start as the fuel defaults and switch only when type is
        // exactly "2". Both labels feed the total and per-hundred-km column headers.
        String energySign = "\u5347";//燃油单位标志
        energySign = type.equals("2") ? "\u5ea6" : energySign;

        String energyType = "\u6cb9";//燃料类型 汽油或电
        energyType = type.equals("2") ? "\u7535" : energyType;

        //1.表格标题行
        energyDetailItemValues.add(new EnergyDetailItemValue("时间",
                "总"+energyType+"耗\n("+energySign+")",
                "总里程\n(公里)",
                "百公里"+energyType+"耗\n("+energySign+")"));
        //2.表格内容
        for(EnergyConsumptionStatisticsData energyConsumptionStatisticsData : list) {
            // A point is dropped only when all three figures for its type are null. One present
            // figure is enough to emit a row, and the missing cells are passed on as null;
            // timeUnit is never checked.
            if (type.equals("2")) {
                if (energyConsumptionStatisticsData.getTripPower() == null
                        && energyConsumptionStatisticsData.getTripMileage() == null
                        && energyConsumptionStatisticsData.getPowerEfficiency() == null) {
                    continue;
                }
                energyDetailItemValues.add(new EnergyDetailItemValue(
                        energyConsumptionStatisticsData.getTimeUnit(),
                        energyConsumptionStatisticsData.getTripPower(),
                        energyConsumptionStatisticsData.getTripMileage(),
                        energyConsumptionStatisticsData.getPowerEfficiency()));
            } else {
                if (energyConsumptionStatisticsData.getTripFuel() == null
                        && energyConsumptionStatisticsData.getTripMileage() == null
                        && energyConsumptionStatisticsData.getFuelEfficiency() == null)
                    continue;
                energyDetailItemValues.add(new EnergyDetailItemValue(
                        energyConsumptionStatisticsData.getTimeUnit(),
                        energyConsumptionStatisticsData.getTripFuel(),
                        energyConsumptionStatisticsData.getTripMileage(),
                        energyConsumptionStatisticsData.getFuelEfficiency()));
            }
        }

        //3.设置适配器
        EnergyDetailAdapter energyDetailAdapter = new EnergyDetailAdapter(context, energyDetailItemValues);
        recyclerView.setAdapter(energyDetailAdapter);
    }
}
