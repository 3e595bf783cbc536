/*
 * Draws a static line chart of energy use with one point per statistics record, in list order.
 * Each record supplies power efficiency when legendLabel is "2" and fuel efficiency otherwise. A
 * missing value is plotted as 0.0. Each x label is rebuilt from the record at that index: the last
 * dot-separated part of its timeUnit, plus a unit suffix chosen by unitIndex. The left axis starts
 * at zero and its top is set to one and a half times the highest value.
 */
package com.evtaza.jac.driver.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.modules.car.data.EnergyConsumptionStatisticsData;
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

public class LineChartUtil {

    /**
     * 渲染能耗折线图
     *
     * @param lineChart   图表
     * @param data        统计数据
     * @param mContext    上下文
     * @param unitIndex   时间单位下标（0:时，1:日，2:月，3:日）
     * @param legendLabel "2" 时取电耗，否则取油耗
     */
    public void renderConsumptionChart(
            LineChart lineChart, List<EnergyConsumptionStatisticsData> data, Context mContext, String unitIndex, String legendLabel
    ) {
        // 设置视图样式
        lineChart.setTouchEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDrawBorders(false);
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        //数据组装
        ArrayList<Entry> entries = new ArrayList<>();

        // Each entry's x is its list index i, so the x-axis formatter below can turn an axis value
        // back into the same record. An empty list gives a chart with no points.
        for (int i = 0; i < data.size(); i++) {
            // A null value is plotted as 0.0. A non-numeric string makes Float.parseFloat throw
            // out of this method.
            String fallback = "0.0", efficiency;

            // legendLabel must be non-null, since equals is called on it.
            if (legendLabel.equals("2")) {
                efficiency = data.get(i).getPowerEfficiency() != null ? data.get(i).getPowerEfficiency() : fallback;
                entries.add(new Entry(i, Float.parseFloat(efficiency)));
            } else {
                efficiency = data.get(i).getFuelEfficiency() != null ? data.get(i).getFuelEfficiency() : fallback;
                entries.add(new Entry(i, Float.parseFloat(efficiency)));

            }

        }
        // The label text never appears on screen because the legend is disabled further down.
        LineDataSet dataSet = new LineDataSet(entries, "能耗");


        // 曲线渲染样式
        dataSet.setColor(mContext.getResources().getColor(R.color.chart_line_color));   // 线条颜色
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);   // 平滑曲线
        dataSet.setCircleColor(mContext.getResources().getColor(R.color.chart_line_color)); // 圆点颜色
        dataSet.setDrawCircleHole(true);                        // 绘制空心圆点
        // Returning an empty string hides the number drawn above each point while the points
        // themselves stay visible.
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "";             //不显示折点数值
            }
        });   //标注折点的值
        dataSet.setDrawFilled(true);   // 启用填充
        // The drawable fill is used only from API 18. Older devices get a solid colour instead.
        if (Utils.getSDKInt() >= 18) {
            dataSet.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.chart_bg));
        } else {
            dataSet.setFillColor(Color.parseColor("#35E5FF"));
        }

        //曲线宽度
        dataSet.setLineWidth(2f);

        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);

        // 坐标轴配置
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps labels on whole indices, which are the only x values that map
        // to a record.
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        //虚线设置
        xAxis.setGridDashedLine(new DashPathEffect(new float[]{10, 10}, 0f));
        //获取的是x轴的索引
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String lastValue = "";
                try {
                    // The cast truncates, so 2.7 reads record 2. An index outside the list throws
                    // and is handled in the catch below.
                    String timeUnit = data.get((int) value).getTimeUnit();
                    String[] parts = timeUnit.split("\\.");
                    // For a timeUnit ending in ".13" with unitIndex "1", this gives "13", and the
                    // return gives "13日".
                    lastValue = parts[parts.length - 1];
                    String[] timeLabels = {"时", "日", "月", "日"};
                    // A unitIndex that is not a number, or is outside 0 to 3, throws here.
                    // lastValue has already been set at that point, so the label shows the number
                    // without a suffix.
                    return lastValue + timeLabels[Integer.parseInt(unitIndex)];
                } catch (Exception e) {
                    // On any failure, granularity is switched off for the axis and the label falls
                    // back to the part computed so far, or to an empty string.
                    axis.setGranularityEnabled(false);
                    e.printStackTrace();
                    return lastValue;
                }
            }
        });
        // 设置X轴线颜色
        xAxis.setAxisLineColor(Color.parseColor("#D6D6D6"));

        AxisBase axisLeft = lineChart.getAxisLeft();
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisMinimum(0f);
        // For a maximum of 8 the axis top becomes 12, which leaves headroom above the curve. When
        // every value is zero, or there are no entries, the fixed maximum left on this chart by an
        // earlier call is reset so the chart computes its own.
        if (dataSet.getYMax() > 0) {
            axisLeft.setAxisMaximum(dataSet.getYMax() * 1.5f);
        } else {
            axisLeft.resetAxisMaximum();
        }

        // Asks for about 4 labels but does not force that exact count.
        axisLeft.setLabelCount(4, false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getLegend().setEnabled(false);

        Log.v("------------------------------------------------------", "统计图加载完成" + entries.size());
        // 刷新图表
        lineChart.invalidate();
    }
}
