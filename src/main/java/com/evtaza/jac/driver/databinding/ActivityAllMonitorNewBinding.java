/*
 * Gives typed access to the activity_all_monitor_new view tree, a LinearLayout root with a back
 * ImageView and a MapView. Both inflate overloads build the tree and pass its root to bind. bind
 * is the one place where children are looked up and an instance is made, so a binding exists only
 * when every required view was found.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.evtaza.jac.driver.R;

/**
 * Binding for R.layout.activity_all_monitor_new: the back button and the map of all vehicles.
 */
public final class ActivityAllMonitorNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MapView mapView;

  /**
   * Private so that only bind constructs it, and only after both child lookups have succeeded.
   */
  private ActivityAllMonitorNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull MapView mapView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllMonitorNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllMonitorNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself, which bind needs.
    // A non-null parent still supplies layout params. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_all_monitor_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllMonitorNewBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its id.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. For example,
    // a missing map_view leaves id equal to R.id.map_view and skips the return.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout.
      return new ActivityAllMonitorNewBinding((LinearLayout) rootView, ivBack, mapView);
    }
    // getResourceName turns the integer id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
