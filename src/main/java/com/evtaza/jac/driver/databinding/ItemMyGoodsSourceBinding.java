/*
 * Declares the twenty views with ids in item_my_goods_source as public final fields: four
 * LinearLayouts, two ImageViews, two RelativeLayouts, eleven TextViews and one plain View. A
 * subclass constructor receives them in one argument list and they are stored once. The static
 * inflate and bind overloads resolve the layout through ViewDataBinding using
 * R.layout.item_my_goods_source. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(), and those without a parent inflate detached.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in item_my_goods_source. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ItemMyGoodsSourceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout goodsSourceTopContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llCarInfo;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final RelativeLayout rlGoodsInfo;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvCarLength;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvGoodsTime;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as plain View, so any widget-specific method on it needs a cast.
   */
  @NonNull
  public final View view;

  /**
   * Parameters come in alphabetical order of field name, not layout order. Eleven of them are
   * TextViews and the rest share types in pairs or fours, so swapping two same-typed arguments
   * still compiles but points each field at the other view.
   */
  public ItemMyGoodsSourceBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout goodsSourceTopContainer, ImageView ivAvatar, ImageView ivType, LinearLayout llCarInfo, LinearLayout llDetail, LinearLayout llPrice, RelativeLayout rlGoodsInfo, RelativeLayout rlView, TextView tvCarLength, TextView tvCarType, TextView tvCurrency, TextView tvEnd, TextView tvGoodsTime, TextView tvGoodsType, TextView tvPrice, TextView tvSendTime, TextView tvStart, TextView tvType, TextView tvUserName, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsSourceTopContainer = goodsSourceTopContainer;
    this.ivAvatar = ivAvatar;
    this.ivType = ivType;
    this.llCarInfo = llCarInfo;
    this.llDetail = llDetail;
    this.llPrice = llPrice;
    this.rlGoodsInfo = rlGoodsInfo;
    this.rlView = rlView;
    this.tvCarLength = tvCarLength;
    this.tvCarType = tvCarType;
    this.tvCurrency = tvCurrency;
    this.tvEnd = tvEnd;
    this.tvGoodsTime = tvGoodsTime;
    this.tvGoodsType = tvGoodsType;
    this.tvPrice = tvPrice;
    this.tvSendTime = tvSendTime;
    this.tvStart = tvStart;
    this.tvType = tvType;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  @NonNull
  public static ItemMyGoodsSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload below, so the default component is used and the root is
    // created without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyGoodsSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and only supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyGoodsSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; the inflated root is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemMyGoodsSourceBinding>inflateInternal(inflater, R.layout.item_my_goods_source, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMyGoodsSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same call as the four-argument overload with a null parent and false, so the result is
    // always detached.
    return ViewDataBinding.<ItemMyGoodsSourceBinding>inflateInternal(inflater, R.layout.item_my_goods_source, null, false, component);
  }

  public static ItemMyGoodsSourceBinding bind(@NonNull View view) {
    // Uses the default component; another component can only be given through the deprecated
    // two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyGoodsSourceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyGoodsSourceBinding)bind(component, view, R.layout.item_my_goods_source);
  }
}
