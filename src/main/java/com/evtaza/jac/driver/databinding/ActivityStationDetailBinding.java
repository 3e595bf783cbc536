/*
 * Looks up and holds the ten views the station detail screen needs under a LinearLayout root.
 * inflate creates the tree from R.layout.activity_station_detail and then calls bind. bind
 * searches the tree for each required id in a fixed order and stops at the first one it cannot
 * find. When all ten are found, the private constructor stores them in final fields and getRoot
 * returns the root. A missing view fails binding immediately with a NullPointerException that
 * names the missing id's resource.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityStationDetailBinding implements ViewBinding {
  /**
   * Private because callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final RecyclerView rvEvaluates;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEmptyEvaluates;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final ImageView ivStationPhoto;

  @NonNull
  public final LinearLayout layoutBottomButton;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so none of the fields can
   * be null.
   */
  private ActivityStationDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull Button btnAction, @NonNull ImageView ivNavigation, @NonNull ImageView ivPhone, @NonNull RecyclerView rvEvaluates, @NonNull TextView tvAddress, @NonNull TextView tvEmptyEvaluates, @NonNull TextView tvStationName, @NonNull ImageView ivStationPhoto, @NonNull LinearLayout layoutBottomButton) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.btnAction = btnAction;
    this.ivNavigation = ivNavigation;
    this.ivPhone = ivPhone;
    this.rvEvaluates = rvEvaluates;
    this.tvAddress = tvAddress;
    this.tvEmptyEvaluates = tvEmptyEvaluates;
    this.tvStationName = tvStationName;
    this.ivStationPhoto = ivStationPhoto;
    this.layoutBottomButton = layoutBottomButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so LayoutInflater returns the layout's own root rather
    // than the parent. The parent still supplies layout parameters during inflation.
    View root = inflater.inflate(R.layout.activity_station_detail, parent, false);
    // When attachToParent is true, parent must be non-null; the tree is added here, after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationDetailBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so when a lookup fails, id still holds the id that
    // could not be found.
    int id;
    // Leaving this labeled block with break is the only route to the error below; success returns
    // from inside the block.
    missingId: {
      id = R.id.ivBack;
      // ViewBindings.findChildViewById searches the views beneath rootView, so the root itself is
      // never matched.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      // The checks run in a fixed order, so if several views are missing, the first one checked is
      // the one reported.
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.rv_evaluates;
      RecyclerView rvEvaluates = ViewBindings.findChildViewById(rootView, id);
      if (rvEvaluates == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_empty_evaluates;
      TextView tvEmptyEvaluates = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyEvaluates == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.iv_station_photo;
      ImageView ivStationPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivStationPhoto == null) {
        break missingId;
      }

      id = R.id.layout_bottom_button;
      LinearLayout layoutBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new ActivityStationDetailBinding((LinearLayout) rootView, ivBack, btnAction, ivNavigation, ivPhone, rvEvaluates, tvAddress, tvEmptyEvaluates, tvStationName, ivStationPhoto, layoutBottomButton);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing rv_evaluates
    // produces a message ending in id/rv_evaluates.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
