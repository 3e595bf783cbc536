/*
 * Gives typed, direct access to the views of the activity_vehicle_track layout, whose root is a
 * RelativeLayout holding an AMap MapView, a SeekBar, image buttons and speed and mileage text
 * views. Callers get an instance either from inflate, which builds the layout and hands its root
 * to bind, or from bind on a hierarchy inflated elsewhere. bind looks up all seventeen child views
 * before constructing anything, so a returned binding has no null field. If any view is absent,
 * bind throws instead of returning a partial binding.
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

public final class ActivityVehicleTrackBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot; bind casts it to
   * RelativeLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allmonitor;

  @NonNull
  public final TextView carname;

  @NonNull
  public final ImageView ivAcGjhfIconBszh;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSpeedIcon;

  @NonNull
  public final View ivSpeedLine;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final SeekBar processBar;

  @NonNull
  public final LinearLayout rllTrackOperation;

  @NonNull
  public final ImageView timeSel;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvMileageLabel;

  @NonNull
  public final TextView tvSpeedInfo;

  @NonNull
  public final TextView tvSpeedValue;

  @NonNull
  public final TextView tvTotalMileage;

  /**
   * Private so that bind is the only way to create an instance, which is what guarantees every
   * NonNull field below was actually found.
   */
  private ActivityVehicleTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allmonitor, @NonNull TextView carname,
      @NonNull ImageView ivAcGjhfIconBszh, @NonNull ImageView ivBack, @NonNull ImageView ivPlay,
      @NonNull ImageView ivSpeedIcon, @NonNull View ivSpeedLine, @NonNull MapView mapView,
      @NonNull SeekBar processBar, @NonNull LinearLayout rllTrackOperation,
      @NonNull ImageView timeSel, @NonNull RelativeLayout title, @NonNull LinearLayout top,
      @NonNull TextView tvMileageLabel, @NonNull TextView tvSpeedInfo,
      @NonNull TextView tvSpeedValue, @NonNull TextView tvTotalMileage) {
    this.rootView = rootView;
    this.allmonitor = allmonitor;
    this.carname = carname;
    this.ivAcGjhfIconBszh = ivAcGjhfIconBszh;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.ivSpeedIcon = ivSpeedIcon;
    this.ivSpeedLine = ivSpeedLine;
    this.mapView = mapView;
    this.processBar = processBar;
    this.rllTrackOperation = rllTrackOperation;
    this.timeSel = timeSel;
    this.title = title;
    this.top = top;
    this.tvMileageLabel = tvMileageLabel;
    this.tvSpeedInfo = tvSpeedInfo;
    this.tvSpeedValue = tvSpeedValue;
    this.tvTotalMileage = tvTotalMileage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view on every call; an activity would normally pass it to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityVehicleTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. attachToRoot stays
    // false so that inflate returns the layout root itself rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.activity_vehicle_track, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a freshly inflated layout goes through the same lookups, so a layout missing an
    // expected id fails here as well.
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleTrackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw below with id still set to the view that failed.
    missingId: {
      // The lookups run in a fixed order and stop at the first miss. For example, if both carname
      // and top were absent, only carname would be reported, because it is checked earlier.
      id = R.id.allmonitor;
      LinearLayout allmonitor = ViewBindings.findChildViewById(rootView, id);
      if (allmonitor == null) {
        break missingId;
      }

      id = R.id.carname;
      TextView carname = ViewBindings.findChildViewById(rootView, id);
      if (carname == null) {
        break missingId;
      }

      id = R.id.iv_ac_gjhf_icon_bszh;
      ImageView ivAcGjhfIconBszh = ViewBindings.findChildViewById(rootView, id);
      if (ivAcGjhfIconBszh == null) {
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

      id = R.id.iv_speed_icon;
      ImageView ivSpeedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedIcon == null) {
        break missingId;
      }

      id = R.id.iv_speed_line;
      View ivSpeedLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedLine == null) {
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

      id = R.id.time_sel;
      ImageView timeSel = ViewBindings.findChildViewById(rootView, id);
      if (timeSel == null) {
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

      id = R.id.tv_mileage_label;
      TextView tvMileageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageLabel == null) {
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

      id = R.id.tv_total_mileage;
      TextView tvTotalMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMileage == null) {
        break missingId;
      }

      // This cast throws ClassCastException rather than the missing-view error if bind is given a
      // root that is not a RelativeLayout.
      return new ActivityVehicleTrackBinding((RelativeLayout) rootView, allmonitor, carname,
          ivAcGjhfIconBszh, ivBack, ivPlay, ivSpeedIcon, ivSpeedLine, mapView, processBar,
          rllTrackOperation, timeSel, title, top, tvMileageLabel, tvSpeedInfo, tvSpeedValue,
          tvTotalMileage);
    }
    // getResourceName produces the full package:type/entry form of the id, such as a name ending
    // in id/carname, which makes the message readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for a missing view, so callers that catch by exception type
    // need to handle it under that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
