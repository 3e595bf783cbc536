/*
 * Binds the MapView and five TextViews of item_rescue_trajectory, whose root is a LinearLayout,
 * using plain view binding with no data binding runtime. Either inflate overload inflates the
 * layout without attaching it, adds the root to the parent only if asked, and hands it to bind.
 * bind looks up the six ids in a fixed order and returns a binding only when every one is found;
 * otherwise it throws NullPointerException naming the first missing id.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.maps.MapView;

/**
 * Every field is final and non-null, because bind is the only caller of the private constructor
 * and throws before constructing if any lookup fails.
 */
public final class ItemRescueTrajectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvDistance;

  private ItemRescueTrajectoryBinding(@NonNull LinearLayout rootView, @NonNull MapView mapView, @NonNull TextView tvStartAddress, @NonNull TextView tvStartTime, @NonNull TextView tvEndAddress, @NonNull TextView tvEndTime, @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.tvStartAddress = tvStartAddress;
    this.tvStartTime = tvStartTime;
    this.tvEndAddress = tvEndAddress;
    this.tvEndTime = tvEndTime;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRescueTrajectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRescueTrajectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is decided by the next step, so the root
    // is added at most once.
    View root = inflater.inflate(R.layout.item_rescue_trajectory, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRescueTrajectoryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; if map_view is found but tvStartAddress is not, the break
    // leaves R.id.tvStartAddress here for the error message.
    int id;
    missingId: {
      // Lookups run map_view, tvStartAddress, tvStartTime, tvEndAddress, tvEndTime, tvDistance in
      // that order, and the first null skips the rest.
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvStartAddress;
      TextView tvStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddress == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvEndAddress;
      TextView tvEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAddress == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here even though all six views were found.
      return new ItemRescueTrajectoryBinding((LinearLayout) rootView, mapView, tvStartAddress, tvStartTime, tvEndAddress, tvEndTime, tvDistance);
    }
    // getResourceName gives the full package:id/entry form, so a missing tvDistance alone yields
    // the prefix followed by the app package plus :id/tvDistance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
