/*
 * Declares tvConfigName and tvConfigPrice, the two TextViews with ids in item_order_config, plus
 * the static factories that create or attach a binding for that layout. All four inflate overloads
 * end in ViewDataBinding.inflateInternal with R.layout.item_order_config. Both bind overloads end
 * in ViewDataBinding.bind with the same id. Each shorter overload fills in a null parent, false,
 * or the default component.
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

/**
 * Declares the views with ids in item_order_config. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ItemOrderConfigBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvConfigName;

  @NonNull
  public final TextView tvConfigPrice;

  /**
   * Both arguments are TextViews, so swapping them at a call site compiles but crosses the two
   * fields; ItemOrderConfigBindingImpl passes slots 1 and 2 in this order.
   */
  public ItemOrderConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvConfigName, TextView tvConfigPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfigName = tvConfigName;
    this.tvConfigPrice = tvConfigPrice;
  }

  @NonNull
  public static ItemOrderConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, which lands on the same inflateInternal call with no
    // parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderConfigBinding>inflateInternal(inflater, R.layout.item_order_config, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOrderConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no layout params from a container.
    return ViewDataBinding.<ItemOrderConfigBinding>inflateInternal(inflater, R.layout.item_order_config, null, false, component);
  }

  public static ItemOrderConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind takes component, view, then layout id, the reverse of this method's own
    // first two parameters.
    return (ItemOrderConfigBinding)bind(component, view, R.layout.item_order_config);
  }
}
