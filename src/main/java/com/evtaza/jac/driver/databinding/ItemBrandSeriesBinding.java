/*
 * Declares the binding type for the item_brand_series layout, exposing a single TextView. The
 * static factories bind an existing view or inflate the layout through the data binding library.
 * The overloads without a component pass the default component to the deprecated overloads, and
 * those call ViewDataBinding.bind or inflateInternal with R.layout.item_brand_series.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

public abstract class ItemBrandSeriesBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount sizes the observed-field slots in the base class; tvName is supplied by the
   * subclass after mapping.
   */
  public ItemBrandSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() and otherwise behaves like the deprecated
   * two-argument bind.
   */
  public static ItemBrandSeriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBrandSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBrandSeriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from item_brand_series, because the base bind picks the
    // binding class from that layout id.
    return (ItemBrandSeriesBinding)bind(component, view, R.layout.item_brand_series);
  }

  @Deprecated
  @NonNull
  public static ItemBrandSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemBrandSeriesBinding)inflateInternal(inflater, R.layout.item_brand_series, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBrandSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBrandSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root's XML layout parameters are not applied against a
    // container.
    return (ItemBrandSeriesBinding)inflateInternal(inflater, R.layout.item_brand_series, null, false, component);
  }
}
