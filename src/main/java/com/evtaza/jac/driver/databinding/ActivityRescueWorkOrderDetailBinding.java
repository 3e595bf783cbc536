/*
 * Holds typed, non-null references to the views of the rescue work order detail layout, including
 * two nested bindings for included sections (maintenanceFlow and trajectoryView), and offers
 * static factories that create or attach it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the activity_rescue_work_order_detail layout, filling in
 * DataBindingUtil's default component when the caller gives none. Both bind overloads reach the
 * base bind with that layout id and cast the result. The class is abstract, so the concrete object
 * comes from a subclass that hands each view to the constructor, where the final fields are set
 * once.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.view.StepProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityRescueWorkOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llCarInfo;

  /**
   * A binding object for an included layout, not a View; its views are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutRescueMaintenanceFlowBinding maintenanceFlow;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlCarInfo;

  @NonNull
  public final StepProgressView stepProgressView;

  /**
   * Like maintenanceFlow, this is a nested binding rather than a view.
   */
  @NonNull
  public final ItemRescueTrajectoryBinding trajectoryView;

  /**
   * Despite the tv prefix, this is a LinearLayout, not a TextView.
   */
  @NonNull
  public final LinearLayout tvAction;

  @NonNull
  public final TextView tvAuditPhone;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvRescueAddress;

  @NonNull
  public final TextView tvReserveName;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVin;

  @NonNull
  public final TextView tvWoCode;

  @NonNull
  public final TextView tvWoStatus;

  /**
   * _localFieldCount goes straight to the base class; the view arguments are stored unchanged, in
   * the same order as the fields.
   */
  public ActivityRescueWorkOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, ImageView ivPhone, LinearLayout llAction,
      LinearLayout llCarInfo, LayoutRescueMaintenanceFlowBinding maintenanceFlow,
      SmartRefreshLayout refreshLayout, RelativeLayout rlCarInfo, StepProgressView stepProgressView,
      ItemRescueTrajectoryBinding trajectoryView, LinearLayout tvAction, TextView tvAuditPhone,
      TextView tvCancel, TextView tvCarNumber, TextView tvConfirm, TextView tvCreateTime,
      TextView tvDes, TextView tvEvaluate, TextView tvPay, TextView tvRefuse,
      TextView tvRescueAddress, TextView tvReserveName, TextView tvStationName, TextView tvType,
      TextView tvVin, TextView tvWoCode, TextView tvWoStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.ivPhone = ivPhone;
    this.llAction = llAction;
    this.llCarInfo = llCarInfo;
    this.maintenanceFlow = maintenanceFlow;
    this.refreshLayout = refreshLayout;
    this.rlCarInfo = rlCarInfo;
    this.stepProgressView = stepProgressView;
    this.trajectoryView = trajectoryView;
    this.tvAction = tvAction;
    this.tvAuditPhone = tvAuditPhone;
    this.tvCancel = tvCancel;
    this.tvCarNumber = tvCarNumber;
    this.tvConfirm = tvConfirm;
    this.tvCreateTime = tvCreateTime;
    this.tvDes = tvDes;
    this.tvEvaluate = tvEvaluate;
    this.tvPay = tvPay;
    this.tvRefuse = tvRefuse;
    this.tvRescueAddress = tvRescueAddress;
    this.tvReserveName = tvReserveName;
    this.tvStationName = tvStationName;
    this.tvType = tvType;
    this.tvVin = tvVin;
    this.tvWoCode = tvWoCode;
    this.tvWoStatus = tvWoStatus;
  }

  @NonNull
  public static ActivityRescueWorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRescueWorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when given, is where the view can be attached if attachToRoot is true; the default
    // binding component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRescueWorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads call inflateInternal directly; component may be null, as the
    // annotation allows.
    return ViewDataBinding.<ActivityRescueWorkOrderDetailBinding>inflateInternal(inflater, R.layout.activity_rescue_work_order_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRescueWorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRescueWorkOrderDetailBinding>inflateInternal(inflater, R.layout.activity_rescue_work_order_detail, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityRescueWorkOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRescueWorkOrderDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_rescue_work_order_detail, since that layout id
    // is the one passed to the base bind.
    return (ActivityRescueWorkOrderDetailBinding)bind(component, view, R.layout.activity_rescue_work_order_detail);
  }
}
