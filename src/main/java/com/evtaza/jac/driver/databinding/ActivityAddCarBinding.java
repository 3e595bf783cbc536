/*
 * Gives typed access to the seventeen views with ids in activity_add_car and creates bindings for
 * that layout. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal with R.layout.activity_add_car. The bind overloads go through
 * ViewDataBinding.bind with the same id. The library then builds the concrete class, which looks
 * the views up and calls the constructor, so the fields are set once and never change.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in activity_add_car. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityAddCarBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etCarEngine;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFp;

  @NonNull
  public final ImageView ivFpPic;

  @NonNull
  public final ImageView ivXsz;

  @NonNull
  public final ImageView ivXszPic;

  @NonNull
  public final LinearLayout llFp;

  @NonNull
  public final LinearLayout llMsgXsz;

  @NonNull
  public final LinearLayout llXsz;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvCarCode;

  @NonNull
  public final TextView tvCarColor;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvVin;

  /**
   * Parameters follow the same order as the fields. A subclass that passes two views of the same
   * type in swapped positions compiles, but binds the wrong views.
   */
  public ActivityAddCarBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkbox, EditText etCarEngine, ImageView ivBack, ImageView ivFp, ImageView ivFpPic, ImageView ivXsz, ImageView ivXszPic, LinearLayout llFp, LinearLayout llMsgXsz, LinearLayout llXsz, TextView tvBrand, TextView tvCarCode, TextView tvCarColor, TextView tvCarType, TextView tvConfirm, TextView tvProtocol, TextView tvVin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.etCarEngine = etCarEngine;
    this.ivBack = ivBack;
    this.ivFp = ivFp;
    this.ivFpPic = ivFpPic;
    this.ivXsz = ivXsz;
    this.ivXszPic = ivXszPic;
    this.llFp = llFp;
    this.llMsgXsz = llMsgXsz;
    this.llXsz = llXsz;
    this.tvBrand = tvBrand;
    this.tvCarCode = tvCarCode;
    this.tvCarColor = tvCarColor;
    this.tvCarType = tvCarType;
    this.tvConfirm = tvConfirm;
    this.tvProtocol = tvProtocol;
    this.tvVin = tvVin;
  }

  @NonNull
  public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: with a non-null root and false, the root supplies
    // layout params but the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCarBinding>inflateInternal(inflater, R.layout.activity_add_car, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCarBinding>inflateInternal(inflater, R.layout.activity_add_car, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_add_car tree. The deprecated overload casts
   * the result of ViewDataBinding.bind to this type.
   */
  public static ActivityAddCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddCarBinding)bind(component, view, R.layout.activity_add_car);
  }
}
