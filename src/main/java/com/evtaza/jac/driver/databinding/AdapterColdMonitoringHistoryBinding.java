/*
 * Inflates adapter_cold_monitoring_history and checks that its chart, expand icon and time text
 * exist before handing them out as final fields. Both inflate overloads go through bind. bind
 * looks up the three required children in a fixed order and builds the object only if all are
 * found. Otherwise it throws a NullPointerException that names the first missing id. The root is
 * cast to LinearLayout, so binding a tree with a different root type throws ClassCastException.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.evtaza.jac.driver.R;

/**
 * Binding for R.layout.adapter_cold_monitoring_history: one history row with its time, chart and expand icon.
 */
public final class AdapterColdMonitoringHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ImageView showState;

  @NonNull
  public final TextView time;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private AdapterColdMonitoringHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chart,
      @NonNull ImageView showState,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.chart = chart;
    this.showState = showState;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterColdMonitoringHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterColdMonitoringHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the next step, so the returned root is always this layout's own root.
    View root = inflater.inflate(R.layout.adapter_cold_monitoring_history, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterColdMonitoringHistoryBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its id.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id holding the view that was not found.
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.show_state;
      ImageView showState = ViewBindings.findChildViewById(rootView, id);
      if (showState == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Runs only after all three lookups have returned non-null views.
      return new AdapterColdMonitoringHistoryBinding((LinearLayout) rootView, chart, showState, time);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
