/*
 * Holds direct references to the views of the item_my_points_get layout, one TextView field per
 * id, so callers avoid repeated findViewById lookups. Either inflate method builds the layout and
 * hands its root to bind. bind resolves each child id in a fixed order and stops at the first one
 * it cannot find, naming that id in a NullPointerException.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ItemMyPointsGetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMyPointsGet;

  @NonNull
  public final TextView tvItemMyPointsGetGrowth;

  @NonNull
  public final TextView tvItemMyPointsGetInfo;

  @NonNull
  public final TextView tvItemMyPointsGetPoints;

  @NonNull
  public final TextView tvItemMyPointsGetPointsNum;

  @NonNull
  public final TextView tvItemMyPointsGetTitle;

  private ItemMyPointsGetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMyPointsGet,
      @NonNull TextView tvItemMyPointsGetGrowth, @NonNull TextView tvItemMyPointsGetInfo,
      @NonNull TextView tvItemMyPointsGetPoints, @NonNull TextView tvItemMyPointsGetPointsNum,
      @NonNull TextView tvItemMyPointsGetTitle) {
    this.rootView = rootView;
    this.btnMyPointsGet = btnMyPointsGet;
    this.tvItemMyPointsGetGrowth = tvItemMyPointsGetGrowth;
    this.tvItemMyPointsGetInfo = tvItemMyPointsGetInfo;
    this.tvItemMyPointsGetPoints = tvItemMyPointsGetPoints;
    this.tvItemMyPointsGetPointsNum = tvItemMyPointsGetPointsNum;
    this.tvItemMyPointsGetTitle = tvItemMyPointsGetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPointsGetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the root's
    // layout_ attributes take effect only once some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPointsGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so the view
    // handed to bind is always the layout's own root.
    View root = inflater.inflate(R.layout.item_my_points_get, parent, false);
    // Asking to attach with a null parent fails on the addView call with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPointsGetBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    // Any failed lookup breaks out of this block to the shared error path. Falling through to the
    // return means all six views were found.
    missingId: {
      id = R.id.btn_my_points_get;
      TextView btnMyPointsGet = ViewBindings.findChildViewById(rootView, id);
      if (btnMyPointsGet == null) {
        break missingId;
      }

      id = R.id.tv_item_my_points_get_growth;
      TextView tvItemMyPointsGetGrowth = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyPointsGetGrowth == null) {
        break missingId;
      }

      id = R.id.tv_item_my_points_get_info;
      TextView tvItemMyPointsGetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyPointsGetInfo == null) {
        break missingId;
      }

      id = R.id.tv_item_my_points_get_points;
      TextView tvItemMyPointsGetPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyPointsGetPoints == null) {
        break missingId;
      }

      id = R.id.tv_item_my_points_get_points_num;
      TextView tvItemMyPointsGetPointsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyPointsGetPointsNum == null) {
        break missingId;
      }

      id = R.id.tv_item_my_points_get_title;
      TextView tvItemMyPointsGetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyPointsGetTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new ItemMyPointsGetBinding((ConstraintLayout) rootView, btnMyPointsGet,
          tvItemMyPointsGetGrowth, tvItemMyPointsGetInfo, tvItemMyPointsGetPoints,
          tvItemMyPointsGetPointsNum, tvItemMyPointsGetTitle);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
