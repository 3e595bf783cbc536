/*
 * Abstract data binding class for the activity_ota_center layout, exposing seventeen views,
 * buttons, text views, linear layouts and an image view, as public final fields. A concrete
 * subclass builds it and passes the views in the constructor's parameter order. The inflate and
 * bind overloads without a component supply DataBindingUtil's default component and forward to the
 * overloads that take one, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_ota_center. The data binding library then returns the binding that belongs to
 * that layout. No variables are declared, so the class only gives typed access to the views.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

public abstract class ActivityOtaCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout allButtons;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final Button btnImmediateUpdate;

  @NonNull
  public final Button btnScheduledUpdate;

  @NonNull
  public final TextView idCarNum;

  @NonNull
  public final TextView idContent;

  @NonNull
  public final LinearLayout idContentLayout;

  @NonNull
  public final TextView idIsNew;

  @NonNull
  public final LinearLayout idLayoutHaveTime;

  @NonNull
  public final LinearLayout idLayoutKnow;

  @NonNull
  public final TextView idTips;

  @NonNull
  public final TextView idUpdateTips;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAppointmentTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRecord;

  /**
   * _localFieldCount tells the base class how many observable fields to track;
   * ActivityOtaCenterBindingImpl passes 0. The seventeen view arguments are taken by position, so
   * their order must match what the subclass passes.
   */
  public ActivityOtaCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout allButtons, Button btnCancle, Button btnCheck, Button btnImmediateUpdate,
      Button btnScheduledUpdate, TextView idCarNum, TextView idContent,
      LinearLayout idContentLayout, TextView idIsNew, LinearLayout idLayoutHaveTime,
      LinearLayout idLayoutKnow, TextView idTips, TextView idUpdateTips, ImageView ivBack,
      TextView tvAppointmentTime, TextView tvCancel, TextView tvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allButtons = allButtons;
    this.btnCancle = btnCancle;
    this.btnCheck = btnCheck;
    this.btnImmediateUpdate = btnImmediateUpdate;
    this.btnScheduledUpdate = btnScheduledUpdate;
    this.idCarNum = idCarNum;
    this.idContent = idContent;
    this.idContentLayout = idContentLayout;
    this.idIsNew = idIsNew;
    this.idLayoutHaveTime = idLayoutHaveTime;
    this.idLayoutKnow = idLayoutKnow;
    this.idTips = idTips;
    this.idUpdateTips = idUpdateTips;
    this.ivBack = ivBack;
    this.tvAppointmentTime = tvAppointmentTime;
    this.tvCancel = tvCancel;
    this.tvRecord = tvRecord;
  }

  @NonNull
  public static ActivityOtaCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload at 523, so the layout is inflated without a parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOtaCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtaCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_ota_center under root and returns the binding for
    // the inflated view.
    return ViewDataBinding.<ActivityOtaCenterBinding>inflateInternal(inflater, R.layout.activity_ota_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOtaCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOtaCenterBinding>inflateInternal(inflater, R.layout.activity_ota_center, null, false, component);
  }

  public static ActivityOtaCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtaCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding made for R.layout.activity_ota_center for
    // this view.
    return (ActivityOtaCenterBinding)bind(component, view, R.layout.activity_ota_center);
  }
}
