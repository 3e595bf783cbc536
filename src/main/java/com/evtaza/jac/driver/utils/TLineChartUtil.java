/*
 * Fills an MPAndroidChart LineChart with one smoothed, filled line from a list of TendencyData
 * records, one point per record at x equal to its index. energyType and type choose whether y
 * comes from the mileage, power-efficiency or fuel-efficiency string. The x-axis formatter builds
 * labels at draw time from each record's time unit and timeType, so it keeps reading tendencyList
 * after this method returns. Zooming, the description, the right axis and the legend are turned
 * off, and the chart is redrawn at the end.
 */
package com.evtaza.jac.driver.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.modules.car.data.TendencyData;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class TLineChartUtil {

    public void drawTendencyChart(final LineChart mChart, final List<TendencyData> tendencyList, Context mContext, final String timeType,String type,String energyType) {
        /*********************** 统计图 start  **************************/
        mChart.setScaleEnabled(false);//不可缩放
        mChart.setPinchZoom(false);//缩放
        mChart.setDrawBorders(false);//左下方横竖线

        mChart.setDrawGridBackground(false);

        mChart.getDescription().setEnabled(false);


        List<Entry> entries = new ArrayList<Entry>();

        // energyType "0" plots trip mileage; any other energyType plots power efficiency when type
        // is "2" and fuel efficiency otherwise. A null field plots 0, but non-numeric text makes
        // Float.parseFloat throw out of this method, and energyType must be non-null.
        for (int i = 0; i < tendencyList.size(); i++) {
            if(energyType.equals("0")){
                float all = Float.parseFloat(tendencyList.get(i).getTripMileage() != null ? tendencyList.get(i).getTripMileage() : "0.0");
                entries.add(new Entry(i, all));
            }else {
                if(type.equals("2")){
                    float all = Float.parseFloat(tendencyList.get(i).getPowerEfficiency() != null ? tendencyList.get(i).getPowerEfficiency() : "0.0");
                    entries.add(new Entry(i, all));
                }else{
                    float all = Float.parseFloat(tendencyList.get(i).getFuelEfficiency() != null ? tendencyList.get(i).getFuelEfficiency() : "0.0");
                    entries.add(new Entry(i, all));
                }

            }

        }

        // 每一个LineDataSet代表一条线
        String unit;
        // Only energyType "2" labels the set as energy use; every other value labels it as
        // mileage.
        if (energyType.equals("2")) {
            unit = "能耗";
        }else {
            unit = "里程";
        }
        LineDataSet lineDataSet = new LineDataSet(entries, unit);
        lineDataSet.setColor(mContext.getResources().getColor(R.color.chart_line_color));
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        lineDataSet.setCircleColor(mContext.getResources().getColor(R.color.chart_line_color));
        lineDataSet.setDrawCircleHole(true);
        // Returning "" hides the number that would be drawn above each point.
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "";
            }
        });
        lineDataSet.setDrawFilled(true);
        // The drawable fill is used on API 18 or newer; older devices get a flat colour instead.
        if (Utils.getSDKInt() >= 18) {
            lineDataSet.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.chart_bg));
        } else {
            lineDataSet.setFillColor(Color.parseColor("#35E5FF"));
        }
        lineDataSet.setLineWidth(2f);

        LineData data = new LineData(lineDataSet);
        mChart.setData(data);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps x labels on whole indices, so the formatter's (int) cast maps each
        // label to exactly one record.
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        //网格线设为虚线
        //DashPathEffect(线段与间隔长度数组，偏移量)
        xAxis.setGridDashedLine(new DashPathEffect(new float[]{10f, 10f}, 0f));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String time = "";
                try {
                    // Keeps the text after the last dot of the time unit and adds a suffix picked
                    // by timeType 0 to 3, so a timeUnit of "x.y.7" with timeType "1" gives "7日".
                    String[] times = tendencyList.get((int)value).getTimeUnit().split("\\.");
                    time = times[times.length-1];
                    int tInt = Integer.parseInt(timeType);
                    String[] tValue={"时","日","月","日"};
                    time=time+tValue[tInt];
                } catch (Exception e) {
                    // A failure can come from an index outside the list, a null time unit, or a
                    // non-numeric or out-of-range timeType. The label then keeps whatever time
                    // held so far, either "" or the bare segment, and granularity is switched off
                    // for the axis.
                    axis.setGranularityEnabled(false);
                    e.printStackTrace();
                }
                return time;
            }
        });
        //设置X轴线颜色
        xAxis.setAxisLineColor(Color.parseColor("#D6D6D6"));


        AxisBase yAxis = mChart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setAxisMinimum(0f);


        // Leaves 50% headroom above the highest point, so a maximum of 40 gives an axis top of 60.
        // When every value is 0, the maximum is left for the chart to compute.
        if (lineDataSet.getYMax() > 0) {
            yAxis.setAxisMaximum(lineDataSet.getYMax() * 1.5f);
        } else {
            yAxis.resetAxisMaximum();
        }


        //Y轴4个标签
        yAxis.setLabelCount(4, false);


        mChart.getAxisRight().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        Log.v("------------------------------------------------------", "统计图加载完成" + entries.size());
        // Redraws the chart so the new data and axis settings appear.
        mChart.invalidate(); // refresh
    }
}
