/*
 * Binds the activity_vehicle_track_single layout, a RelativeLayout root with an AMap MapView, a
 * playback SeekBar and text views for start and end location, time range, mileage and speed.
 * inflate builds the layout without attaching it during inflation, optionally adds it to a parent,
 * and then delegates to bind. bind resolves sixteen child views in a fixed sequence. It returns a
 * fully populated instance only when every one of them exists, and otherwise reports the first
 * missing id.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.evtaza.jac.driver.R;

public final class ActivityVehicleTrackSingleBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the type is RelativeLayout because bind casts the view it
   * receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView carname;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final LinearLayout lnlMonitorTrackTimeInfo;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final SeekBar processBar;

  @NonNull
  public final LinearLayout rllTrackOperation;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvSpeedInfo;

  @NonNull
  public final TextView tvSpeedValue;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvTimeRange;

  /**
   * Only bind calls this constructor, after it has confirmed that each argument view was found, so
   * none of the public fields can hold null.
   */
  private ActivityVehicleTrackSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView carname, @NonNull ImageView ivBack, @NonNull ImageView ivPlay,
      @NonNull ImageView ivSpeed, @NonNull LinearLayout lnlMonitorTrackTimeInfo,
      @NonNull MapView mapView, @NonNull SeekBar processBar,
      @NonNull LinearLayout rllTrackOperation, @NonNull RelativeLayout title,
      @NonNull LinearLayout top, @NonNull TextView tvEndLocation, @NonNull TextView tvMileage,
      @NonNull TextView tvSpeedInfo, @NonNull TextView tvSpeedValue,
      @NonNull TextView tvStartLocation, @NonNull TextView tvTimeRange) {
    this.rootView = rootView;
    this.carname = carname;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.ivSpeed = ivSpeed;
    this.lnlMonitorTrackTimeInfo = lnlMonitorTrackTimeInfo;
    this.mapView = mapView;
    this.processBar = processBar;
    this.rllTrackOperation = rllTrackOperation;
    this.title = title;
    this.top = top;
    this.tvEndLocation = tvEndLocation;
    this.tvMileage = tvMileage;
    this.tvSpeedInfo = tvSpeedInfo;
    this.tvSpeedValue = tvSpeedValue;
    this.tvStartLocation = tvStartLocation;
    this.tvTimeRange = tvTimeRange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // getRoot hands back the stored root unchanged, so repeated calls return one view instance.
    return rootView;
  }

  @NonNull
  public static ActivityVehicleTrackSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment; the caller must place
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleTrackSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, because with true inflate would return the parent
    // and bind would search the wrong view. Passing the parent still lets its layout params be
    // applied to the root.
    View root = inflater.inflate(R.layout.activity_vehicle_track_single, parent, false);
    // When attachToParent is true, parent must not be null, since addView is invoked on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups and the missing-view check happen in bind, so both inflate paths fail in
    // the same way for an incomplete layout.
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleTrackSingleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Breaking out of this block is the single failure path. Any null lookup jumps past the return
    // to the error reporting below, with id holding the last id that was tried.
    missingId: {
      // Order matters only for the error text. If both tv_mileage and tv_time_range were missing,
      // the message would name tv_mileage, because it is looked up first.
      id = R.id.carname;
      TextView carname = ViewBindings.findChildViewById(rootView, id);
      if (carname == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.lnl_monitor_track_time_info;
      LinearLayout lnlMonitorTrackTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (lnlMonitorTrackTimeInfo == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.process_bar;
      SeekBar processBar = ViewBindings.findChildViewById(rootView, id);
      if (processBar == null) {
        break missingId;
      }

      id = R.id.rll_track_operation;
      LinearLayout rllTrackOperation = ViewBindings.findChildViewById(rootView, id);
      if (rllTrackOperation == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_end_location;
      TextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tv_speed_info;
      TextView tvSpeedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedInfo == null) {
        break missingId;
      }

      id = R.id.tv_speed_value;
      TextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_start_location;
      TextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout at this point; a root of another type causes a
      // ClassCastException here, after all the child lookups have succeeded.
      return new ActivityVehicleTrackSingleBinding((RelativeLayout) rootView, carname, ivBack,
          ivPlay, ivSpeed, lnlMonitorTrackTimeInfo, mapView, processBar, rllTrackOperation, title,
          top, tvEndLocation, tvMileage, tvSpeedInfo, tvSpeedValue, tvStartLocation, tvTimeRange);
    }
    // getResourceName turns the integer id into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException carrying the resource name, not as a null return,
    // so callers never receive a half-built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
