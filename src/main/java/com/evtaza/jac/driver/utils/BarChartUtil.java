/*
 * Fills a horizontal bar chart with two grouped data sets that compare this month's and last
 * month's counts in seven driving-habit categories. bindData stores the chart and context in the
 * public fields, builds both data sets with their axis and value formatting, then groups the bars
 * and redraws. configureDescription reads those fields, so it works only after bindData has set
 * them. Counts arrive as strings and are parsed to floats, and counts and labels are reversed
 * together so that each index names one category.
 */
package com.evtaza.jac.driver.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.evtaza.jac.driver.modules.car.data.DrivingHabitsStatisticsData;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarChartUtil {
    public Context context;
    public HorizontalBarChart chart;
   /**
    * Expects every count getter to return a numeric string. The chart is left static because
    * touch, scaling and pinch zoom are switched off.
    */
   public  void bindData(HorizontalBarChart chart, DrivingHabitsStatisticsData drivingHabitsStatisticsData, Context context,String label1,String label2){

        chart.setTouchEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
    // Both fields must be set before configureDescription below, which dereferences them.
    this.chart=chart;
        this.context=context;
       chart.setDrawBorders(false);


        chart.setDrawGridBackground(false);
       configureDescription();



    ArrayList<String> yValues = new ArrayList<>();
    yValues.add(drivingHabitsStatisticsData.getFatigueDrivingCnt())  ;
    yValues.add(drivingHabitsStatisticsData.getLargeAcceleratorCnt());
    yValues.add(drivingHabitsStatisticsData.getIdleLongCnt());
    yValues.add(drivingHabitsStatisticsData.getSharpTurningCnt());
    yValues.add(drivingHabitsStatisticsData.getVehicleOverSpeedCnt());
    yValues.add(drivingHabitsStatisticsData.getSharpDecelerationCnt());
    yValues.add(drivingHabitsStatisticsData.getSharpAccelerationCnt());

            // The label list is reversed the same way further down, so index i still pairs a count
            // with its category. Reversing only one list would shift every label onto another
            // category's bars.
            Collections.reverse(yValues);

    ArrayList<BarEntry> thisMonthEntries = new ArrayList<BarEntry>();
    for(int i = 0;i< yValues.size();i++){
        // This loop has no catch, so a null or non-numeric this-month count makes Float.parseFloat
        // throw out of bindData before any data is set on the chart.
        thisMonthEntries.add(new BarEntry(i, Float.parseFloat(yValues.get(i))));
    }

    List<String> labelList=new ArrayList<String>();
            labelList.add("疲劳驾驶次数");
            labelList.add("大油门次数");
            labelList.add("超长怠速次数");
            labelList.add("急转弯");
            labelList.add("超速");
            labelList.add("急减速");
            labelList.add("急加速");

            Collections.reverse(labelList);

    BarDataSet barDataSet1 = new BarDataSet(thisMonthEntries, "本月");

    barDataSet1.setValueTextColor(Color.parseColor("#D82626"));
            barDataSet1.setDrawValues(true);
    ArrayList<Integer> barColors1 = new ArrayList<Integer>();
    barColors1.add(Color.parseColor("#D82626"));

            barDataSet1.setColors(barColors1);

    ArrayList<String> yValues2 = new ArrayList<>();
            yValues2.add(drivingHabitsStatisticsData.getLastFatigueDrivingCnt())  ;
            yValues2.add(drivingHabitsStatisticsData.getLastLargeAcceleratorCnt());
            yValues2.add(drivingHabitsStatisticsData.getLastIdleLongCnt());
            yValues2.add(drivingHabitsStatisticsData.getLastSharpTurningCnt());
            yValues2.add(drivingHabitsStatisticsData.getLastVehicleOverSpeedCnt());
            yValues2.add(drivingHabitsStatisticsData.getLastSharpDecelerationCnt());
            yValues2.add(drivingHabitsStatisticsData.getLastSharpAccelerationCnt());
    Collections.reverse(yValues2);
    ArrayList<BarEntry> lastMonthEntries = new ArrayList<BarEntry>();
    // A bad last-month count is caught here instead: the loop stops at it and keeps only the
    // entries already added, so fewer last-month bars are drawn.
    try {
        for (int n = 0; n < yValues2.size(); n++) {
            lastMonthEntries.add(new BarEntry(n, Float.parseFloat(yValues2.get(n))));
        }
    } catch (NumberFormatException e) {
        e.printStackTrace();
    }
            BarDataSet barDataSet2 = new BarDataSet(lastMonthEntries, "上月");
            barDataSet2.setDrawValues(true);
    barDataSet2.setValueTextColor(Color.parseColor("#FFA329"));
    ArrayList<Integer> barColors2 = new ArrayList<Integer>();
    barColors2.add(Color.parseColor("#FFA329"));
            barDataSet2.setColors(barColors2);

    XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);

    xAxis.setAxisMinimum(0f);
    // With seven categories the axis runs from 0 to 7.7. That holds seven groups of width 1.02
    // (two bars of 0.3 plus 0.06 spacing each, plus 0.3 group space), which end at 7.14.
    float gwidth = 1.1f*labelList.size();

            xAxis.setAxisMaximum(gwidth);
            xAxis.setCenterAxisLabels(true);

            // Asks for 14 labels (7 × 2) with a granularity of 1; the formatter below blanks any
            // position that is not a whole number.
            xAxis.setLabelCount(labelList.size()*2);
            xAxis.setGranularity(1f);
            xAxis.setCenterAxisLabels(true);
                    xAxis.setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            String str ="";
                            // Only whole values below the label count get a label. Any other
                            // value, or an index the list rejects, yields an empty string.
                            if(value % 1.0f==0){
                                int index  =  (int) value;
                                try{
                                    if(index<labelList.size()){
                                        str = labelList.get(index);
                                    }
                                }catch(Exception ex){
                                    Log.v("格式化数据"+value+"----",ex.getMessage());
                                }
                            }
                            return  str;
                        }
                    });

    // Only the right value axis is shown, starting at 0 with whole-number steps; the left one is
    // disabled.
    YAxis yAxisRight = chart.getAxisRight();
            yAxisRight.setDrawGridLines(false);
            yAxisRight.setDrawAxisLine(true);

            yAxisRight.setDrawLabels(true);
            yAxisRight.setAxisMinimum(0f);
            yAxisRight.setGranularity(1f);
    YAxis yAxisLeft = chart.getAxisLeft();
            yAxisLeft.setDrawGridLines(false);
            yAxisLeft.setDrawLabels(true);
                        yAxisLeft.setEnabled(false);

    // Last month's set comes first, so groupBars places it before this month's bar in every group.
    BarData data = new BarData(barDataSet2,barDataSet1);
            data.setBarWidth(0.3f);

    Legend l = chart.getLegend();
    // hide zero values
      data.setValueFormatter(new IValueFormatter() {
          @Override
          public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

              // Values are truncated to int before display, so 2.7 shows as 2 and anything below 1
              // shows nothing.
              int intval = (int) value;
              if (intval == 0) return "";
              return intval + "";
          }
      });
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
            // Data must be set before groupBars, which needs the chart's bar data to be present
            // already.
            chart.setData(data);
        // When every count in both sets is zero, value labels are switched off entirely. Both
        // branches keep the right axis labels on.
        if(barDataSet2.getYMax()==0 && 0f == barDataSet1.getYMax()){
            barDataSet1.setDrawValues(false);
            barDataSet2.setDrawValues(false);
            yAxisRight.setDrawLabels(true);

        }
        else{
            barDataSet1.setDrawValues(true);
            barDataSet2.setDrawValues(true);
            yAxisRight.setDrawLabels(true);
        }
        float groupSpace = 0.3f;
        float barSpace = 0.06f;
        // Starting at x = 0, group i begins at i × 1.02, so the third group (i = 2) begins at
        // 2.04.
        chart.groupBars(0f, groupSpace, barSpace);
            chart.invalidate();

    }

    public final void configureDescription(){
        Description description = new Description();
        description.setText("驾驶行为明细");
        description.setTextSize(14f);
        description.setTextColor(Color.BLACK);
            description.setEnabled(false);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics s= new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(s);
        int width  = s.widthPixels;

        // The description is disabled above, but its position is still computed: a quarter of the
        // screen width (270 px on a 1080 px display) and 40 px down.
        description.setPosition(width/4,40);
        chart.setDescription(description);
    }
}
