/*
 * Exposes ivThumbnail and viewSelectedBg of item_config_option_thumbnail, plus the static inflate
 * and bind entry points. Overloads without a component pass the library default to the deprecated
 * ones. Those give the layout id to the library so it builds and returns the concrete class.
 * viewSelectedBg is typed as a plain View, so the layout may use any view class for it, unlike
 * item_config_confirm, where the same id must be an ImageView.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in item_config_option_thumbnail. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ItemConfigOptionThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final View viewSelectedBg;

  /**
   * The concrete class passes 0 for _localFieldCount and the two views already located in the
   * inflated tree.
   */
  public ItemConfigOptionThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivThumbnail, View viewSelectedBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumbnail = ivThumbnail;
    this.viewSelectedBg = viewSelectedBg;
  }

  @NonNull
  public static ItemConfigOptionThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemConfigOptionThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemConfigOptionThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true requires a non-null root; the binding still refers to the inflated
    // layout's views.
    return ViewDataBinding.<ItemConfigOptionThumbnailBinding>inflateInternal(inflater, R.layout.item_config_option_thumbnail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemConfigOptionThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the item gets no layout params from its own XML width and height
    // attributes.
    return ViewDataBinding.<ItemConfigOptionThumbnailBinding>inflateInternal(inflater, R.layout.item_config_option_thumbnail, null, false, component);
  }

  public static ItemConfigOptionThumbnailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConfigOptionThumbnailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_config_option_thumbnail tree.
    return (ItemConfigOptionThumbnailBinding)bind(component, view, R.layout.item_config_option_thumbnail);
  }
}
