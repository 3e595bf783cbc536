/*
 * Binds the activity_maintenance_coupon_combination layout: a LinearLayout root with a back icon,
 * a title container, three RecyclerViews and several text fields. inflate builds the tree, and
 * bind resolves each required child by id, stopping at the first one that is absent and throwing
 * with its resource name. Only when all eleven are found does bind build the object, so its public
 * fields are all non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ActivityMaintenanceCouponCombinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCarServiceInfo;

  /**
   * A RecyclerView shows no items until an adapter and layout manager are attached, and this
   * binding attaches neither to any of the three lists.
   */
  @NonNull
  public final RecyclerView rvGiftRecord;

  @NonNull
  public final RecyclerView rvWriteOffRecord;

  @NonNull
  public final RecyclerView rvXmlist;

  /**
   * title is a RelativeLayout container, separate from the tvTitle TextView; bind requires both.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvActivateTime;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvServiceStation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, after all eleven lookups have
   * succeeded.
   */
  private ActivityMaintenanceCouponCombinationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llCarServiceInfo,
      @NonNull RecyclerView rvGiftRecord, @NonNull RecyclerView rvWriteOffRecord,
      @NonNull RecyclerView rvXmlist, @NonNull RelativeLayout title,
      @NonNull TextView tvActivateTime, @NonNull TextView tvCarType,
      @NonNull TextView tvPackageName, @NonNull TextView tvServiceStation,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llCarServiceInfo = llCarServiceInfo;
    this.rvGiftRecord = rvGiftRecord;
    this.rvWriteOffRecord = rvWriteOffRecord;
    this.rvXmlist = rvXmlist;
    this.title = title;
    this.tvActivateTime = tvActivateTime;
    this.tvCarType = tvCarType;
    this.tvPackageName = tvPackageName;
    this.tvServiceStation = tvServiceStation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceCouponCombinationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceCouponCombinationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attachment happens below; attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_maintenance_coupon_combination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceCouponCombinationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the missing view can be named in the exception.
    int id;
    // Labeled block: each miss breaks out to the throw with id holding the failed view, and the
    // return is reached only when every lookup succeeds.
    missingId: {
      // Lookups run in this fixed order. If iv_back and tv_title were both absent, the exception
      // would name iv_back because the search stops at the first miss.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_car_service_info;
      LinearLayout llCarServiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCarServiceInfo == null) {
        break missingId;
      }

      id = R.id.rv_gift_record;
      RecyclerView rvGiftRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftRecord == null) {
        break missingId;
      }

      id = R.id.rv_write_off_record;
      RecyclerView rvWriteOffRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvWriteOffRecord == null) {
        break missingId;
      }

      id = R.id.rv_xmlist;
      RecyclerView rvXmlist = ViewBindings.findChildViewById(rootView, id);
      if (rvXmlist == null) {
        break missingId;
      }

      id = R.id.title;
      // If the element with this id is not a RelativeLayout, the assignment fails with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_activate_time;
      TextView tvActivateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateTime == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_service_station;
      TextView tvServiceStation = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceStation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; otherwise this line throws
      // ClassCastException even when all children were found.
      return new ActivityMaintenanceCouponCombinationBinding((LinearLayout) rootView, ivBack,
          llCarServiceInfo, rvGiftRecord, rvWriteOffRecord, rvXmlist, title, tvActivateTime,
          tvCarType, tvPackageName, tvServiceStation, tvTitle);
    }
    // Reached only through a break; getResourceName converts the id of the first missing view into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; callers get either a complete object or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
