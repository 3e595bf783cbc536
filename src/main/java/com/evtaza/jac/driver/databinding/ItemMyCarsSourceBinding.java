/*
 * Gives typed entry points for the item_my_cars_source layout, which has no views with ids and no
 * variables, so the class holds no fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and both bind overloads end in
 * ViewDataBinding.bind with that id. Overloads without a component argument fill in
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
 * Declares the views with ids in item_my_cars_source. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ItemMyCarsSourceBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ItemMyCarsSourceBindingImpl passes 0.
   */
  public ItemMyCarsSourceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMyCarsSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent, so the result is
    // never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyCarsSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyCarsSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyCarsSourceBinding>inflateInternal(inflater, R.layout.item_my_cars_source, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMyCarsSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return ViewDataBinding.<ItemMyCarsSourceBinding>inflateInternal(inflater, R.layout.item_my_cars_source, null, false, component);
  }

  public static ItemMyCarsSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyCarsSourceBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind takes the component first, then the view, then the layout id.
    return (ItemMyCarsSourceBinding)bind(component, view, R.layout.item_my_cars_source);
  }
}
