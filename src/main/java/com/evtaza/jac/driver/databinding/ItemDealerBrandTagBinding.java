/*
 * Exposes tvBrandTag of item_dealer_brand_tag and the static entry points that produce a binding.
 * The overloads without a component pass the default component to the deprecated ones. Those give
 * the layout id to the library, which creates the registered concrete class and returns it typed
 * as this class.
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
 * Declares the views with ids in item_dealer_brand_tag. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ItemDealerBrandTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBrandTag;

  /**
   * The concrete class passes 0 for _localFieldCount and the text view found under tv_brand_tag.
   */
  public ItemDealerBrandTagBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBrandTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBrandTag = tvBrandTag;
  }

  @NonNull
  public static ItemDealerBrandTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDealerBrandTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDealerBrandTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true requires a non-null root; the binding still wraps the inflated item, not
    // the parent.
    return ViewDataBinding.<ItemDealerBrandTagBinding>inflateInternal(inflater, R.layout.item_dealer_brand_tag, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDealerBrandTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the item gets no layout params from its own XML width and height
    // attributes.
    return ViewDataBinding.<ItemDealerBrandTagBinding>inflateInternal(inflater, R.layout.item_dealer_brand_tag, null, false, component);
  }

  public static ItemDealerBrandTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDealerBrandTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_dealer_brand_tag tree.
    return (ItemDealerBrandTagBinding)bind(component, view, R.layout.item_dealer_brand_tag);
  }
}
