/*
 * Declares the binding for item_car_model_small, which exposes the same five views and field names
 * as the item_car_model binding: a ConstraintLayout, an ImageView and three TextViews. The public
 * inflate and bind overloads add DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * item_car_model_small layout id to get the concrete class.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in item_car_model_small. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ItemCarModelSmallBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout consItem;

  @NonNull
  public final ImageView ivCarImage;

  @NonNull
  public final TextView tvBrandSeries;

  @NonNull
  public final TextView tvModelDesc;

  @NonNull
  public final TextView tvModelName;

  /**
   * Views come in alphabetical field order. The subclass must cast each slot to the matching type,
   * since three arguments share TextView and a mix-up would not fail at compile time.
   */
  public ItemCarModelSmallBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout consItem, ImageView ivCarImage, TextView tvBrandSeries, TextView tvModelDesc, TextView tvModelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consItem = consItem;
    this.ivCarImage = ivCarImage;
    this.tvBrandSeries = tvBrandSeries;
    this.tvModelDesc = tvModelDesc;
    this.tvModelName = tvModelName;
  }

  @NonNull
  public static ItemCarModelSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCarModelSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When given, root provides layout params; attachToRoot controls whether the tree is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCarModelSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCarModelSmallBinding>inflateInternal(inflater, R.layout.item_car_model_small, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCarModelSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCarModelSmallBinding>inflateInternal(inflater, R.layout.item_car_model_small, null, false, component);
  }

  public static ItemCarModelSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCarModelSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only when view is the root of an item_car_model_small layout, since that id picks the
    // class being cast to.
    return (ItemCarModelSmallBinding)bind(component, view, R.layout.item_car_model_small);
  }
}
