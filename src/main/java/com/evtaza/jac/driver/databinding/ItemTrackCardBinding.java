/*
 * Binds the track card item, a RelativeLayout holding eleven children of mixed types: nested
 * layouts, an image, a plain view and text views. inflate inflates item_track_card and defers to
 * bind, which can also wrap an existing tree. bind resolves the eleven ids in the listed order and
 * constructs the binding only when all are found. Otherwise it throws a NullPointerException that
 * names the first missing id. The fields are final and set once, so the card's views are looked up
 * only at bind time.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ItemTrackCardBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itLocation;

  @NonNull
  public final RelativeLayout itTitle;

  @NonNull
  public final ImageView ivSpeedIcon;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View ivSpeedLine;

  @NonNull
  public final LinearLayout llMileageBar;

  @NonNull
  public final TextView tvAvgSpeed;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvSpeedInfo;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvTimeRange;

  /**
   * Reached only through bind, with every argument already checked non-null.
   */
  private ItemTrackCardBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout itLocation,
      @NonNull RelativeLayout itTitle, @NonNull ImageView ivSpeedIcon, @NonNull View ivSpeedLine,
      @NonNull LinearLayout llMileageBar, @NonNull TextView tvAvgSpeed,
      @NonNull TextView tvEndLocation, @NonNull TextView tvMileage, @NonNull TextView tvSpeedInfo,
      @NonNull TextView tvStartLocation, @NonNull TextView tvTimeRange) {
    this.rootView = rootView;
    this.itLocation = itLocation;
    this.itTitle = itTitle;
    this.ivSpeedIcon = ivSpeedIcon;
    this.ivSpeedLine = ivSpeedLine;
    this.llMileageBar = llMileageBar;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvEndLocation = tvEndLocation;
    this.tvMileage = tvMileage;
    this.tvSpeedInfo = tvSpeedInfo;
    this.tvStartLocation = tvStartLocation;
    this.tvTimeRange = tvTimeRange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only contributes layout params; attaching is decided by
    // the flag.
    View root = inflater.inflate(R.layout.item_track_card, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A break here carries id, set just before the failed lookup, to the error path.
    missingId: {
      id = R.id.it_location;
      // The result is implicitly cast to LinearLayout, so a view of another type under this id
      // throws ClassCastException rather than yielding null.
      LinearLayout itLocation = ViewBindings.findChildViewById(rootView, id);
      if (itLocation == null) {
        break missingId;
      }

      id = R.id.it_title;
      RelativeLayout itTitle = ViewBindings.findChildViewById(rootView, id);
      if (itTitle == null) {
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

      id = R.id.ll_mileage_bar;
      LinearLayout llMileageBar = ViewBindings.findChildViewById(rootView, id);
      if (llMileageBar == null) {
        break missingId;
      }

      id = R.id.tv_avg_speed;
      TextView tvAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeed == null) {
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemTrackCardBinding((RelativeLayout) rootView, itLocation, itTitle, ivSpeedIcon,
          ivSpeedLine, llMileageBar, tvAvgSpeed, tvEndLocation, tvMileage, tvSpeedInfo,
          tvStartLocation, tvTimeRange);
    }
    // If, say, it_location and tv_mileage are both missing, only it_location is named, because its
    // lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
