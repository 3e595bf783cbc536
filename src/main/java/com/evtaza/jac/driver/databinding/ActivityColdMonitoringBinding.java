/*
 * Wraps the view tree of R.layout.activity_cold_monitoring and resolves each of its 22 named child
 * views once into public final fields, so callers read them directly instead of searching by id.
 * Both inflate overloads build the tree and pass it to bind. bind looks up every required child in
 * a fixed order. It then either builds the instance through the private constructor or throws,
 * naming the first id it could not find. Because the constructor is the only writer and is reached
 * only after every lookup succeeds, a returned binding always holds all 22 views plus the root.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Every view reference is final and set once in the constructor, so a binding stays tied to the
 * one view tree it was bound to for its whole life.
 */
public final class ActivityColdMonitoringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chart1NoValue;

  @NonNull
  public final TextView chart1Toast;

  @NonNull
  public final TextView chart2NoValue;

  @NonNull
  public final TextView chart2Toast;

  @NonNull
  public final TextView coldTemperature;

  @NonNull
  public final Button defrost;

  @NonNull
  public final TextView defrostTemperature;

  @NonNull
  public final TextView faultState;

  @NonNull
  public final TextView heatHistory;

  @NonNull
  public final LinearLayout heatSetting;

  @NonNull
  public final TextView heatValue;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LineChart lineChart1;

  @NonNull
  public final LineChart lineChart2;

  @NonNull
  public final LinearLayout malfunction;

  @NonNull
  public final Switch openSwitch;

  @NonNull
  public final RelativeLayout openSwitchButton;

  @NonNull
  public final TextView powerHistory;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final LinearLayout waringSetting;

  @NonNull
  public final TextView waringValue;

  /**
   * Private, so bind is the only way to get an instance; it does no checks of its own and relies
   * on bind having already rejected every null lookup.
   */
  private ActivityColdMonitoringBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chart1NoValue, @NonNull TextView chart1Toast,
      @NonNull TextView chart2NoValue, @NonNull TextView chart2Toast,
      @NonNull TextView coldTemperature, @NonNull Button defrost,
      @NonNull TextView defrostTemperature, @NonNull TextView faultState,
      @NonNull TextView heatHistory, @NonNull LinearLayout heatSetting, @NonNull TextView heatValue,
      @NonNull ImageView ivBack, @NonNull LineChart lineChart1, @NonNull LineChart lineChart2,
      @NonNull LinearLayout malfunction, @NonNull Switch openSwitch,
      @NonNull RelativeLayout openSwitchButton, @NonNull TextView powerHistory,
      @NonNull SwipeRefreshLayout swipe, @NonNull RelativeLayout title,
      @NonNull LinearLayout waringSetting, @NonNull TextView waringValue) {
    this.rootView = rootView;
    this.chart1NoValue = chart1NoValue;
    this.chart1Toast = chart1Toast;
    this.chart2NoValue = chart2NoValue;
    this.chart2Toast = chart2Toast;
    this.coldTemperature = coldTemperature;
    this.defrost = defrost;
    this.defrostTemperature = defrostTemperature;
    this.faultState = faultState;
    this.heatHistory = heatHistory;
    this.heatSetting = heatSetting;
    this.heatValue = heatValue;
    this.ivBack = ivBack;
    this.lineChart1 = lineChart1;
    this.lineChart2 = lineChart2;
    this.malfunction = malfunction;
    this.openSwitch = openSwitch;
    this.openSwitchButton = openSwitchButton;
    this.powerHistory = powerHistory;
    this.swipe = swipe;
    this.title = title;
    this.waringSetting = waringSetting;
    this.waringValue = waringValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColdMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is neither attached nor given layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColdMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet a non-null parent still lets it build the
    // root's layout params; attaching is then done by hand so that bind always receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_cold_monitoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view, including one inflated elsewhere, as long as it is a LinearLayout whose
   * descendants carry every id below.
   */
  @NonNull
  public static ActivityColdMonitoringBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break out of this labelled block skips the constructor call, leaving id set to the lookup
    // that failed; all 22 checks share the one exit that builds the error below.
    missingId: {
      // The checks run in this order, so the first missing id wins: if both chart1_toast and
      // defrost are absent, the error names chart1_toast because it is checked second.
      id = R.id.chart1_noValue;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. The result is cast to the declared type on assignment, so a view of the wrong
      // class fails with a ClassCastException rather than a null.
      TextView chart1NoValue = ViewBindings.findChildViewById(rootView, id);
      if (chart1NoValue == null) {
        break missingId;
      }

      id = R.id.chart1_toast;
      TextView chart1Toast = ViewBindings.findChildViewById(rootView, id);
      if (chart1Toast == null) {
        break missingId;
      }

      id = R.id.chart2_noValue;
      TextView chart2NoValue = ViewBindings.findChildViewById(rootView, id);
      if (chart2NoValue == null) {
        break missingId;
      }

      id = R.id.chart2_toast;
      TextView chart2Toast = ViewBindings.findChildViewById(rootView, id);
      if (chart2Toast == null) {
        break missingId;
      }

      id = R.id.cold_temperature;
      TextView coldTemperature = ViewBindings.findChildViewById(rootView, id);
      if (coldTemperature == null) {
        break missingId;
      }

      id = R.id.defrost;
      Button defrost = ViewBindings.findChildViewById(rootView, id);
      if (defrost == null) {
        break missingId;
      }

      id = R.id.defrost_temperature;
      TextView defrostTemperature = ViewBindings.findChildViewById(rootView, id);
      if (defrostTemperature == null) {
        break missingId;
      }

      id = R.id.fault_state;
      TextView faultState = ViewBindings.findChildViewById(rootView, id);
      if (faultState == null) {
        break missingId;
      }

      id = R.id.heat_history;
      TextView heatHistory = ViewBindings.findChildViewById(rootView, id);
      if (heatHistory == null) {
        break missingId;
      }

      id = R.id.heat_setting;
      LinearLayout heatSetting = ViewBindings.findChildViewById(rootView, id);
      if (heatSetting == null) {
        break missingId;
      }

      id = R.id.heat_value;
      TextView heatValue = ViewBindings.findChildViewById(rootView, id);
      if (heatValue == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line_chart1;
      LineChart lineChart1 = ViewBindings.findChildViewById(rootView, id);
      if (lineChart1 == null) {
        break missingId;
      }

      id = R.id.line_chart2;
      LineChart lineChart2 = ViewBindings.findChildViewById(rootView, id);
      if (lineChart2 == null) {
        break missingId;
      }

      id = R.id.malfunction;
      LinearLayout malfunction = ViewBindings.findChildViewById(rootView, id);
      if (malfunction == null) {
        break missingId;
      }

      id = R.id.open_switch;
      Switch openSwitch = ViewBindings.findChildViewById(rootView, id);
      if (openSwitch == null) {
        break missingId;
      }

      id = R.id.open_switch_button;
      RelativeLayout openSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (openSwitchButton == null) {
        break missingId;
      }

      id = R.id.power_history;
      TextView powerHistory = ViewBindings.findChildViewById(rootView, id);
      if (powerHistory == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.waring_setting;
      LinearLayout waringSetting = ViewBindings.findChildViewById(rootView, id);
      if (waringSetting == null) {
        break missingId;
      }

      id = R.id.waring_value;
      TextView waringValue = ViewBindings.findChildViewById(rootView, id);
      if (waringValue == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null views.
      return new ActivityColdMonitoringBinding((LinearLayout) rootView, chart1NoValue, chart1Toast,
          chart2NoValue, chart2Toast, coldTemperature, defrost, defrostTemperature, faultState,
          heatHistory, heatSetting, heatValue, ivBack, lineChart1, lineChart2, malfunction,
          openSwitch, openSwitchButton, powerHistory, swipe, title, waringSetting, waringValue);
    }
    // getResourceName turns the numeric id that failed into its readable package:type/name form,
    // so the message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException here, at bind time, rather than later
    // when a caller reads a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
