/*
 * Exposes the nine views with ids in activity_permission — an ImageView, a RelativeLayout, a
 * Switch and six TextViews — as public final fields of a ViewDataBinding. A subclass resolves the
 * views and passes them to the constructor, which stores them in parameter order. Callers get
 * instances through the static inflate and bind overloads. Those without a component supply
 * DataBindingUtil.getDefaultComponent() and forward, and the rest call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_permission.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in activity_permission. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlPrivacyAgreement;

  /**
   * Typed as android.widget.Switch; the view under switch_open must be that class or a subclass,
   * or the subclass's cast fails.
   */
  @NonNull
  public final Switch switchOpen;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvPrivacyAgreementStatus;

  @NonNull
  public final TextView tvSetLocation;

  /**
   * Six TextView parameters sit side by side, so swapping two of them compiles yet binds the wrong
   * views.
   */
  public ActivityPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, RelativeLayout rlPrivacyAgreement, Switch switchOpen, TextView tvBluetooth, TextView tvCamera, TextView tvMessage, TextView tvPhoto, TextView tvPrivacyAgreementStatus, TextView tvSetLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlPrivacyAgreement = rlPrivacyAgreement;
    this.switchOpen = switchOpen;
    this.tvBluetooth = tvBluetooth;
    this.tvCamera = tvCamera;
    this.tvMessage = tvMessage;
    this.tvPhoto = tvPhoto;
    this.tvPrivacyAgreementStatus = tvPrivacyAgreementStatus;
    this.tvSetLocation = tvSetLocation;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, null, false, component);
  }

  public static ActivityPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from activity_permission; the cast narrows the library's result.
    return (ActivityPermissionBinding)bind(component, view, R.layout.activity_permission);
  }
}
