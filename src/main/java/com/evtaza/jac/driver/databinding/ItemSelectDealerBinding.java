/*
 * Gives callers typed access to the three text views of the item_select_dealer layout, plus the
 * entry points that create a binding for it. Each inflate overload ends in inflateInternal with
 * that layout id. Each bind overload ends in the base bind lookup. The overloads that take no
 * component pass DataBindingUtil's default component.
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
 * Declares the views with ids in item_select_dealer. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ItemSelectDealerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDealerName;

  @NonNull
  public final TextView tvDistance;

  /**
   * Subclasses pass in the views they resolved. The base constructor receives the component, the
   * root and how many observable fields the binding tracks.
   */
  public ItemSelectDealerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAddress, TextView tvDealerName, TextView tvDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvDealerName = tvDealerName;
    this.tvDistance = tvDistance;
  }

  @NonNull
  public static ItemSelectDealerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectDealerBinding>inflateInternal(inflater, R.layout.item_select_dealer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSelectDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The one-argument inflate lands here with no parent and no attach, so the caller must add the
    // root view to a hierarchy itself.
    return ViewDataBinding.<ItemSelectDealerBinding>inflateInternal(inflater, R.layout.item_select_dealer, null, false, component);
  }

  public static ItemSelectDealerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectDealerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding from the item_select_dealer layout id, and the cast
    // narrows the result to this type.
    return (ItemSelectDealerBinding)bind(component, view, R.layout.item_select_dealer);
  }
}
