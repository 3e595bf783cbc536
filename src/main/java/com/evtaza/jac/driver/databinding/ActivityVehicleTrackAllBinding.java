/*
 * Binds the views of the track list layout (a back icon, a filter icon, a RecyclerView and three
 * text views) to final fields. inflate inflates the layout and passes its root to bind, which
 * looks up the six children in order and throws at the first missing one. Otherwise bind calls the
 * private constructor with the root cast to LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ActivityVehicleTrackAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RecyclerView rvTracks;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTrackCount1;

  @NonNull
  public final TextView tvTrackCount2;

  private ActivityVehicleTrackAllBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFilter, @NonNull RecyclerView rvTracks, @NonNull TextView tvSummary,
      @NonNull TextView tvTrackCount1, @NonNull TextView tvTrackCount2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.rvTracks = rvTracks;
    this.tvSummary = tvSummary;
    this.tvTrackCount1 = tvTrackCount1;
    this.tvTrackCount2 = tvTrackCount2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleTrackAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleTrackAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that inflate returns the layout root itself rather than
    // parent. Attachment is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vehicle_track_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleTrackAllBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first missing view. With iv_back
    // present and iv_filter absent, the error reports iv_filter even if later views are also
    // missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.rv_tracks;
      RecyclerView rvTracks = ViewBindings.findChildViewById(rootView, id);
      if (rvTracks == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_track_count1;
      TextView tvTrackCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackCount1 == null) {
        break missingId;
      }

      id = R.id.tv_track_count2;
      TextView tvTrackCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackCount2 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The RecyclerView is returned as found, with no
      // adapter or layout manager set here.
      return new ActivityVehicleTrackAllBinding((LinearLayout) rootView, ivBack, ivFilter,
          rvTracks, tvSummary, tvTrackCount1, tvTrackCount2);
    }
    // getResourceName turns the id into a package:id/entry name, so the exception message shows
    // the layout id, for example ending in ":id/tv_track_count2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
