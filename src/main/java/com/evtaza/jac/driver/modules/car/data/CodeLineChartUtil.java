/*
 * Draws a list of CodeLineData x/y pairs as a single smooth, filled, non-interactive line on an
 * MPAndroidChart LineChart. drawLineChart delegates to drawLineChartWithValues with value labels
 * off. That method turns off gestures, builds entries that use the list index as x, styles the
 * data set and attaches it. It then sets up the axes, with x labels looked up from the same list
 * by index and a y maximum scaled from the peak value, and finally invalidates the chart to
 * redraw.
 */
package com.evtaza.jac.driver.modules.car.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.evtaza.jac.driver.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CodeLineChartUtil {
    /***
     * 根据不同的参数画图表
     */
    public void drawLineChart(LineChart mLineChart, List<CodeLineData> list, Context context, boolean fromZero) {
        // Passes isLabel as false, so point values are neither drawn nor formatted.
        drawLineChartWithValues(mLineChart, list, context, fromZero, false);
    }

    /***
     * 根据不同的参数画图表
     */
    public void drawLineChartWithValues(LineChart mLineChart, List<CodeLineData> list, Context context,
                                        boolean fromZero, boolean isLabel) {

        // An empty list returns before the chart is touched, leaving its previous data and
        // settings on screen; the list itself must not be null.
        if (list.size() == 0) {
            return;
        }
        //关闭手势
        mLineChart.setTouchEnabled(false);

        mLineChart.setScaleEnabled(false);

        mLineChart.setPinchZoom(false);
        mLineChart.setDrawBorders(false);

        mLineChart.setDrawGridBackground(false);


        //不显示右下角的描述
        mLineChart.getDescription().setEnabled(false);
        List<Entry> entries = new ArrayList<>();
        // x is the position in the list, not the item's x value; the x text is looked up again by
        // this same index in the axis formatter, so the third item sits at x = 2.
        for (int i = 0; i < list.size(); i++) {
            String yValue = list.get(i).getY();
            // A null y is drawn as 0; a non-numeric string makes Float.parseFloat throw
            // NumberFormatException and stops the drawing partway.
            if(yValue==null){
                yValue="0.0";
            }
            //在Entry类类传入x轴的值和y轴的值，我这里将y轴的值进行了数据处理
            Entry entry = new Entry(i, Float.parseFloat(yValue));
            entries.add(entry);
        }
        //y轴的数据
        //每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(entries, "能耗");
        lineDataSet.setColor(context.getResources().getColor(R.color.chart_line_color));
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setCircleColor(context.getResources().getColor(R.color.chart_line_color));
        lineDataSet.setDrawCircleHole(true);
        // Captures isLabel: when true, a value of 3.456 shows as "3.46", and Locale.US keeps the
        // decimal point a dot on any device locale.
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                if (isLabel) {
                    return String.format(Locale.US, "%.2f", value);
                } else {
                    return "";
                }

            }
        });
        lineDataSet.setDrawValues(isLabel);
        lineDataSet.setValueTextColor(Color.parseColor("#333333"));
        lineDataSet.setValueTextSize(10);
        lineDataSet.setDrawFilled(true);
        // The gradient drawable fill is used only from SDK 18; older devices get a flat color fill
        // instead.
        if (Utils.getSDKInt() >= 18) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.chart_bg);
            lineDataSet.setFillDrawable(drawable);
        } else {
            lineDataSet.setFillColor(Color.parseColor("#35E5FF"));
        }
        lineDataSet.setLineWidth(2);
        //添加多条折线的时候，可以创建多个LineDataSet,并且都添加到dataSets中就行
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        LineData data = new LineData(dataSets);
        mLineChart.setData(data);
        //x轴设置
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawGridLines(true);
        // 设置x轴的显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 with the minimum at 0 keeps axis labels on whole-number positions
        // that line up with list indexes.
        xAxis.setGranularity(1);
        xAxis.setAxisMinimum(0);
        xAxis.setLabelRotationAngle(-45f);
        xAxis.setYOffset(4f);
        // The extra bottom offset leaves room for the x labels rotated by -45 degrees.
        mLineChart.setExtraBottomOffset(18f);
        //设置一个虚线的网格
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10f, 10f}, 0);
        xAxis.setGridDashedLine(dashPathEffect);
        // x轴自定义文字显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the axis position to an index; any index outside 0 to size minus 1
                // gives an empty label, so with 5 items the position 5.0 shows nothing.
                int index = (int) value;
                String xValue = "";
                try {
                    if (index < 0) {
                        return xValue;
                    }
                    if (index >= list.size()) {
                        return xValue;
                    }
                    xValue = list.get(index).getX();
                } catch (Exception e) {
                    // On any lookup failure, granularity is turned off for this axis and the label
                    // stays empty.
                    axis.setGranularityEnabled(false);
                    e.printStackTrace();
                }
                return xValue;
            }
        });


        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#D6D6D6"));
        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setDrawZeroLine(true);
        // When fromZero is false, the minimum is left for the library to derive from the data.
        if (fromZero) {
            yAxis.setAxisMinimum(0f);
        }
        // Sets the top of the axis to 1.5 times the peak to leave headroom, so a peak of 20 gives
        // a maximum of 30. When no value is above 0, the maximum is reset to automatic so that a
        // fixed top from an earlier call does not carry over.
        if (lineDataSet.getYMax() > 0) {
            yAxis.setAxisMaximum(lineDataSet.getYMax() * 1.5f);
        } else {
            yAxis.resetAxisMaximum();
        }
        //y轴标签数量
        yAxis.setLabelCount(4, false);
        mLineChart.getAxisRight().setEnabled(false);

        mLineChart.getLegend().setEnabled(false);


        Log.v("------------------------------------------------------", "统计图加载完成" + entries.size());
        // Forces a redraw so the new data and axis settings show at once.
        mLineChart.invalidate();


    }

}
