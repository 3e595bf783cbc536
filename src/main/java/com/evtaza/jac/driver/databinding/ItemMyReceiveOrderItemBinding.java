/*
 * Declares the 25 view fields of the item_my_receive_order_item data-binding layout and the static
 * entry points that create a binding for it. The fields are filled by the subclass
 * ItemMyReceiveOrderItemBindingImpl from the views the data-binding library maps out of the
 * layout. Every inflate and bind overload ends in a ViewDataBinding helper called with this
 * layout's id and an optional binding component; overloads without one use DataBindingUtil's
 * default component. Each result is cast from the general ViewDataBinding type those helpers
 * return.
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

public abstract class ItemMyReceiveOrderItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout carSourceTopContainer;

  @NonNull
  public final LinearLayout goodsSourceTopContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llCarInfo;

  @NonNull
  public final LinearLayout llCarSourceInfo;

  /**
   * The subclass passes bindings[0] here, which is the layout's root view, so this field and
   * getRoot() refer to the same view.
   */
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
  public final TextView tvCarLocation;

  @NonNull
  public final TextView tvCarSourceArea;

  @NonNull
  public final TextView tvCarSourceTime;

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

  @NonNull
  public final View view;

  /**
   * The generated subclass calls this with the views it mapped. _localFieldCount sizes
   * ViewDataBinding's table of observed fields and arrives as 0 from that subclass.
   */
  public ItemMyReceiveOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout carSourceTopContainer, LinearLayout goodsSourceTopContainer, ImageView ivAvatar,
      ImageView ivType, LinearLayout llCarInfo, LinearLayout llCarSourceInfo,
      LinearLayout llDetail, LinearLayout llPrice, RelativeLayout rlGoodsInfo,
      RelativeLayout rlView, TextView tvCarLength, TextView tvCarLocation,
      TextView tvCarSourceArea, TextView tvCarSourceTime, TextView tvCarType, TextView tvCurrency,
      TextView tvEnd, TextView tvGoodsTime, TextView tvGoodsType, TextView tvPrice,
      TextView tvSendTime, TextView tvStart, TextView tvType, TextView tvUserName, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carSourceTopContainer = carSourceTopContainer;
    this.goodsSourceTopContainer = goodsSourceTopContainer;
    this.ivAvatar = ivAvatar;
    this.ivType = ivType;
    this.llCarInfo = llCarInfo;
    this.llCarSourceInfo = llCarSourceInfo;
    this.llDetail = llDetail;
    this.llPrice = llPrice;
    this.rlGoodsInfo = rlGoodsInfo;
    this.rlView = rlView;
    this.tvCarLength = tvCarLength;
    this.tvCarLocation = tvCarLocation;
    this.tvCarSourceArea = tvCarSourceArea;
    this.tvCarSourceTime = tvCarSourceTime;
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

  /**
   * The default component is whatever was last set through DataBindingUtil.setDefaultComponent; it
   * is null when none was set.
   */
  public static ItemMyReceiveOrderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyReceiveOrderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind creates the binding class registered for this layout id on the given
    // view, and the cast narrows its general return type.
    return (ItemMyReceiveOrderItemBinding)bind(component, view, R.layout.item_my_receive_order_item);
  }

  @NonNull
  public static ItemMyReceiveOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the component overload with the default component, so there is one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyReceiveOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyReceiveOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout, passing root and attachToRoot through to the inflater,
    // and binds the result.
    return (ItemMyReceiveOrderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_my_receive_order_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMyReceiveOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attaching, so the inflated view stands alone until the caller adds
    // it to a container.
    return (ItemMyReceiveOrderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_my_receive_order_item, null, false, component);
  }
}
