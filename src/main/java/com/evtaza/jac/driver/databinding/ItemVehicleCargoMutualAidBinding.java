/*
 * Exposes the views of the item_vehicle_cargo_mutual_aid layout as typed public final fields and
 * offers static ways to obtain them. The bind overloads wrap a view that is already inflated,
 * while the inflate overloads create the view first. Every overload ends in a ViewDataBinding call
 * that carries R.layout.item_vehicle_cargo_mutual_aid, with DataBindingUtil's default component
 * filled in when the caller gives none. The data binding runtime picks the concrete class by that
 * layout id, and each cast here assumes the result is this type.
 * ItemVehicleCargoMutualAidBindingImpl in this package finds the views and passes them up to the
 * constructor below.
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

public abstract class ItemVehicleCargoMutualAidBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout carSourceTopContainer;

  @NonNull
  public final RelativeLayout goodsSourceTopContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llCarInfo;

  @NonNull
  public final LinearLayout llCarSourceInfo;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llVehicleInfo;

  @NonNull
  public final RelativeLayout rlGoodsInfo;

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
  public final View vLine;

  @NonNull
  public final View view;

  /**
   * Stores each view unchanged, taking them in the same order as the fields. _localFieldCount goes
   * to ViewDataBinding as the number of observable fields the subclass tracks, and the subclass in
   * this package passes 0. Most parameters share the TextView or LinearLayout type, so two views
   * swapped in the argument list still compile but show data in the wrong place.
   */
  public ItemVehicleCargoMutualAidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout carSourceTopContainer, RelativeLayout goodsSourceTopContainer, ImageView ivAvatar,
      LinearLayout llCarInfo, LinearLayout llCarSourceInfo, LinearLayout llDetail, LinearLayout llPrice,
      LinearLayout llVehicleInfo, RelativeLayout rlGoodsInfo, TextView tvCarLength, TextView tvCarLocation,
      TextView tvCarSourceArea, TextView tvCarSourceTime, TextView tvCarType, TextView tvCurrency, TextView tvEnd,
      TextView tvGoodsTime, TextView tvGoodsType, TextView tvPrice, TextView tvSendTime, TextView tvStart,
      TextView tvType, TextView tvUserName, View vLine, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carSourceTopContainer = carSourceTopContainer;
    this.goodsSourceTopContainer = goodsSourceTopContainer;
    this.ivAvatar = ivAvatar;
    this.llCarInfo = llCarInfo;
    this.llCarSourceInfo = llCarSourceInfo;
    this.llDetail = llDetail;
    this.llPrice = llPrice;
    this.llVehicleInfo = llVehicleInfo;
    this.rlGoodsInfo = rlGoodsInfo;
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
    this.vLine = vLine;
    this.view = view;
  }

  /**
   * Supplies DataBindingUtil's default component, which is nullable, so this gives the same result
   * as calling the two-argument form with that component.
   */
  public static ItemVehicleCargoMutualAidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVehicleCargoMutualAidBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_vehicle_cargo_mutual_aid layout, because the
    // layout id passed here is what the runtime matches to choose a binding class.
    return (ItemVehicleCargoMutualAidBinding)bind(component, view, R.layout.item_vehicle_cargo_mutual_aid);
  }

  @NonNull
  public static ItemVehicleCargoMutualAidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVehicleCargoMutualAidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root gets no LayoutParams from a
    // container until a caller adds it to one.
    return (ItemVehicleCargoMutualAidBinding)inflateInternal(inflater, R.layout.item_vehicle_cargo_mutual_aid, null, false, component);
  }

  @NonNull
  public static ItemVehicleCargoMutualAidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component and keeps the caller's parent and attach choice unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVehicleCargoMutualAidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With a non-null parent and attachToParent false, the inflater builds LayoutParams from the
    // parent but leaves adding the view to the caller, which is the usual mode for list rows.
    return (ItemVehicleCargoMutualAidBinding)inflateInternal(inflater, R.layout.item_vehicle_cargo_mutual_aid, parent, attachToParent, component);
  }
}
