/*
 * Declares the data-binding holder for the activity_work_order_detail layout. It has typed fields
 * for that layout's views plus two nested bindings, maintenanceFlow and title. The class is
 * abstract, so its static factories return a concrete subtype, produced by
 * ViewDataBinding.inflateInternal or by bind. Each factory without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes one.
 * Both paths therefore end in the same runtime call with this layout id.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.view.StepProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Extends ViewDataBinding rather than implementing ViewBinding, so the root and binding component
 * are managed by that base class instead of a rootView field here.
 */
public abstract class ActivityWorkOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llCarInfo;

  @NonNull
  public final LinearLayout llFaultDesc;

  @NonNull
  public final LinearLayout llOrderTime;

  /**
   * A binding for an included layout rather than a View; reach that layout's views through its own
   * fields.
   */
  @NonNull
  public final LayoutMaintenanceFlowBinding maintenanceFlow;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlCarInfo;

  @NonNull
  public final StepProgressView stepProgressView;

  /**
   * Another nested binding, not a view: the title area's widgets are reached through its fields.
   */
  @NonNull
  public final CommonTitleActionBarBinding title;

  /**
   * Despite the tv prefix this is a LinearLayout, so TextView methods such as setText are not
   * available on it.
   */
  @NonNull
  public final LinearLayout tvAction;

  @NonNull
  public final TextView tvArriveTime;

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
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvReserveName;

  @NonNull
  public final TextView tvServiceType;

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

  public ActivityWorkOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView ivPhone, LinearLayout llAction, LinearLayout llCarInfo,
      LinearLayout llFaultDesc, LinearLayout llOrderTime, LayoutMaintenanceFlowBinding maintenanceFlow,
      NestedScrollView nestedScrollView, SmartRefreshLayout refreshLayout, RelativeLayout rlCarInfo,
      StepProgressView stepProgressView, CommonTitleActionBarBinding title, LinearLayout tvAction,
      TextView tvArriveTime, TextView tvAuditPhone, TextView tvCancel, TextView tvCarNumber,
      TextView tvConfirm, TextView tvCreateTime, TextView tvEvaluate, TextView tvFeedBack,
      TextView tvMsg, TextView tvOrderTime, TextView tvPay, TextView tvRefuse,
      TextView tvReserveName, TextView tvServiceType, TextView tvStationName, TextView tvType,
      TextView tvVin, TextView tvWoCode, TextView tvWoStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.ivPhone = ivPhone;
    this.llAction = llAction;
    this.llCarInfo = llCarInfo;
    this.llFaultDesc = llFaultDesc;
    this.llOrderTime = llOrderTime;
    this.maintenanceFlow = maintenanceFlow;
    this.nestedScrollView = nestedScrollView;
    this.refreshLayout = refreshLayout;
    this.rlCarInfo = rlCarInfo;
    this.stepProgressView = stepProgressView;
    this.title = title;
    this.tvAction = tvAction;
    this.tvArriveTime = tvArriveTime;
    this.tvAuditPhone = tvAuditPhone;
    this.tvCancel = tvCancel;
    this.tvCarNumber = tvCarNumber;
    this.tvConfirm = tvConfirm;
    this.tvCreateTime = tvCreateTime;
    this.tvEvaluate = tvEvaluate;
    this.tvFeedBack = tvFeedBack;
    this.tvMsg = tvMsg;
    this.tvOrderTime = tvOrderTime;
    this.tvPay = tvPay;
    this.tvRefuse = tvRefuse;
    this.tvReserveName = tvReserveName;
    this.tvServiceType = tvServiceType;
    this.tvStationName = tvStationName;
    this.tvType = tvType;
    this.tvVin = tvVin;
    this.tvWoCode = tvWoCode;
    this.tvWoStatus = tvWoStatus;
  }

  /**
   * Uses the process-wide default component, which is whatever DataBindingUtil currently holds,
   * possibly null.
   */
  @NonNull
  public static ActivityWorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attach set to false, so the root stays detached and gets no layout
   * params from a container.
   */
  @Deprecated
  @NonNull
  public static ActivityWorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWorkOrderDetailBinding>inflateInternal(inflater, R.layout.activity_work_order_detail, null, false, component);
  }

  @NonNull
  public static ActivityWorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes parent and the attach flag straight to inflateInternal, which does the attaching,
   * unlike the ViewBinding classes that call addView themselves.
   */
  @Deprecated
  @NonNull
  public static ActivityWorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityWorkOrderDetailBinding>inflateInternal(inflater, R.layout.activity_work_order_detail, parent, attachToParent, component);
  }

  public static ActivityWorkOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding's static bind with this layout id and casts the result; the view
   * passed in is expected to be the root of an activity_work_order_detail tree.
   */
  @Deprecated
  public static ActivityWorkOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWorkOrderDetailBinding)bind(component, view, R.layout.activity_work_order_detail);
  }
}
