/*
 * Turns the coupon-detail layout into one object that holds its root LinearLayout and seventeen
 * child views, so callers reach each widget through a final field instead of repeated lookups.
 * Either inflate overload builds the view tree from R.layout.activity_maintenance_coupon_detail
 * and passes its root to bind. bind resolves every child by ID and only then calls the private
 * constructor. An instance therefore either exists with every field non-null or is never created,
 * because bind throws instead.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityMaintenanceCouponDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot so the ViewBinding contract
   * yields the concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnActivate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llCarServiceInfo;

  @NonNull
  public final LinearLayout llProjectList;

  @NonNull
  public final LinearLayout llRemo;

  @NonNull
  public final LinearLayout llUsedMask;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvActivateTime;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvProjectTitle;

  @NonNull
  public final TextView tvRemainingTimes;

  @NonNull
  public final TextView tvServiceStation;

  @NonNull
  public final TextView tvUsedText;

  /**
   * Private so that bind, which has already rejected any null view, is the only way to build an
   * instance.
   */
  private ActivityMaintenanceCouponDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnActivate, @NonNull ImageView ivBack, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llCarServiceInfo, @NonNull LinearLayout llProjectList,
      @NonNull LinearLayout llRemo, @NonNull LinearLayout llUsedMask,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout title,
      @NonNull TextView tvActivateTime, @NonNull TextView tvCarType,
      @NonNull TextView tvCouponCode, @NonNull TextView tvPackageName,
      @NonNull TextView tvProjectTitle, @NonNull TextView tvRemainingTimes,
      @NonNull TextView tvServiceStation, @NonNull TextView tvUsedText) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.ivBack = ivBack;
    this.ivQrCode = ivQrCode;
    this.llCarServiceInfo = llCarServiceInfo;
    this.llProjectList = llProjectList;
    this.llRemo = llRemo;
    this.llUsedMask = llUsedMask;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvActivateTime = tvActivateTime;
    this.tvCarType = tvCarType;
    this.tvCouponCode = tvCouponCode;
    this.tvPackageName = tvPackageName;
    this.tvProjectTitle = tvProjectTitle;
    this.tvRemainingTimes = tvRemainingTimes;
    this.tvServiceStation = tvServiceStation;
    this.tvUsedText = tvUsedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root gets no layout parameters from a container, and the
   * caller must add getRoot() to a window or view group itself.
   */
  @NonNull
  public static ActivityMaintenanceCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root rather than the parent, while a
    // non-null parent still supplies layout parameters. Attaching is done by hand below, so
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_maintenance_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceCouponDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up; after a break it still names the one that was
    // missing, and the exception message reports it.
    int id;
    // Labelled block: each lookup breaks out on its first null, skipping the constructor, so IDs
    // later in the sequence are never searched once one fails.
    missingId: {
      id = R.id.btn_activate;
      // The generic result is cast to the declared local type, so a view of another class
      // registered under this ID throws ClassCastException here rather than returning null.
      Button btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_car_service_info;
      LinearLayout llCarServiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCarServiceInfo == null) {
        break missingId;
      }

      id = R.id.ll_project_list;
      LinearLayout llProjectList = ViewBindings.findChildViewById(rootView, id);
      if (llProjectList == null) {
        break missingId;
      }

      id = R.id.llRemo;
      LinearLayout llRemo = ViewBindings.findChildViewById(rootView, id);
      if (llRemo == null) {
        break missingId;
      }

      id = R.id.ll_used_mask;
      LinearLayout llUsedMask = ViewBindings.findChildViewById(rootView, id);
      if (llUsedMask == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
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

      id = R.id.tv_coupon_code;
      TextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_project_title;
      TextView tvProjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining_times;
      TextView tvRemainingTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTimes == null) {
        break missingId;
      }

      id = R.id.tv_service_station;
      TextView tvServiceStation = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceStation == null) {
        break missingId;
      }

      id = R.id.tv_used_text;
      TextView tvUsedText = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedText == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so bind accepts only a root of that type.
      return new ActivityMaintenanceCouponDetailBinding((LinearLayout) rootView, btnActivate,
          ivBack, ivQrCode, llCarServiceInfo, llProjectList, llRemo, llUsedMask, recyclerView,
          title, tvActivateTime, tvCarType, tvCouponCode, tvPackageName, tvProjectTitle,
          tvRemainingTimes, tvServiceStation, tvUsedText);
    }
    // Example: if tv_car_type is absent, id still equals R.id.tv_car_type, getResourceName gives
    // the package-qualified name ending in id/tv_car_type, and the message is "Missing required
    // view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
