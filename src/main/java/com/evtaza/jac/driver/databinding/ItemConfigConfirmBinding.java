/*
 * Exposes the two image views and two text views of item_config_confirm as final fields, and
 * supplies the static entry points that obtain a binding. The non-deprecated overloads fill in the
 * library's default component and delegate. The deprecated ones pass the layout id to the library,
 * which creates the concrete class for it. The field types fix what the layout must hold:
 * viewSelectedBg must be an ImageView here, and a mismatch shows up as a ClassCastException when
 * the concrete class casts its slots.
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

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in item_config_confirm. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ItemConfigConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ImageView viewSelectedBg;

  /**
   * The concrete class passes 0 for _localFieldCount, as it observes no fields.
   */
  public ItemConfigConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage, TextView tvName, TextView tvPrice, ImageView viewSelectedBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.viewSelectedBg = viewSelectedBg;
  }

  @NonNull
  public static ItemConfigConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemConfigConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemConfigConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument to inflateInternal stands in for a cast; the result is whatever
    // concrete class the library builds for item_config_confirm.
    return ViewDataBinding.<ItemConfigConfirmBinding>inflateInternal(inflater, R.layout.item_config_confirm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemConfigConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root gets no layout params from its XML width and height attributes.
    return ViewDataBinding.<ItemConfigConfirmBinding>inflateInternal(inflater, R.layout.item_config_confirm, null, false, component);
  }

  public static ItemConfigConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConfigConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_config_confirm tree.
    return (ItemConfigConfirmBinding)bind(component, view, R.layout.item_config_confirm);
  }
}
