/*
 * Declares the two views with ids in item_official_img: cardViewImage, typed only as View, and the
 * ImageView ivImage. A subclass passes both to the constructor, which stores them after the
 * superclass setup. The inflate overloads differ only in which arguments they default: parent to
 * null with attachToRoot false, and the component to DataBindingUtil.getDefaultComponent(). All of
 * them reach ViewDataBinding.inflateInternal with the same layout id.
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
 * Declares the views with ids in item_official_img. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ItemOfficialImgBinding extends ViewDataBinding {
  /**
   * Declared as View, so any widget type at that id fits, but its own methods need a cast.
   */
  @NonNull
  public final View cardViewImage;

  @NonNull
  public final ImageView ivImage;

  /**
   * Argument order is cardViewImage then ivImage; ItemOfficialImgBindingImpl takes them from
   * binding slots 2 and 1.
   */
  public ItemOfficialImgBinding(Object _bindingComponent, View _root, int _localFieldCount, View cardViewImage, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewImage = cardViewImage;
    this.ivImage = ivImage;
  }

  @NonNull
  public static ItemOfficialImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOfficialImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOfficialImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the root is added to it only when attachToRoot is true.
    return ViewDataBinding.<ItemOfficialImgBinding>inflateInternal(inflater, R.layout.item_official_img, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOfficialImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and false.
    return ViewDataBinding.<ItemOfficialImgBinding>inflateInternal(inflater, R.layout.item_official_img, null, false, component);
  }

  public static ItemOfficialImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOfficialImgBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated tree instead of inflating; the layout id tells the library which
    // binding class to build.
    return (ItemOfficialImgBinding)bind(component, view, R.layout.item_official_img);
  }
}
