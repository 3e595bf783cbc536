/*
 * Gives activity_goods_edit a binding with no view fields. Every inflate and bind overload ends in
 * a ViewDataBinding call with R.layout.activity_goods_edit. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in activity_goods_edit. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityGoodsEditBinding extends ViewDataBinding {
  /**
   * _localFieldCount goes straight to ViewDataBinding; ActivityGoodsEditBindingImpl passes 0.
   */
  public ActivityGoodsEditBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityGoodsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, root must be non-null because the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal's generic return be used without a cast,
    // unlike the bind overload below.
    return ViewDataBinding.<ActivityGoodsEditBinding>inflateInternal(inflater, R.layout.activity_goods_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns the layout's own root view, unattached and with no parent
    // layout params.
    return ViewDataBinding.<ActivityGoodsEditBinding>inflateInternal(inflater, R.layout.activity_goods_edit, null, false, component);
  }

  public static ActivityGoodsEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoodsEditBinding)bind(component, view, R.layout.activity_goods_edit);
  }
}
