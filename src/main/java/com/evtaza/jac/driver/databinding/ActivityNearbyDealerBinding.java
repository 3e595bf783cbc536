/*
 * Holds typed references to the five views with ids in the nearby-dealer layout and offers static
 * ways to get a binding for it. Each inflate overload ends in inflateInternal with
 * R.layout.activity_nearby_dealer. Each bind overload ends in the base bind with the same layout
 * id. Overloads without a component only fill in DataBindingUtil's default one. The fields are
 * final and are set once in the constructor, which a concrete subclass calls with views it has
 * already looked up.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in activity_nearby_dealer. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityNearbyDealerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutCitySelector;

  @NonNull
  public final RecyclerView rvDealerList;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvLocation;

  /**
   * Arguments must arrive in the declared order ivBack, layoutCitySelector, rvDealerList, tvCity,
   * tvLocation, since all are positional; _localFieldCount goes straight to the base class.
   */
  public ActivityNearbyDealerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, LinearLayout layoutCitySelector, RecyclerView rvDealerList, TextView tvCity, TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutCitySelector = layoutCitySelector;
    this.rvDealerList = rvDealerList;
    this.tvCity = tvCity;
    this.tvLocation = tvLocation;
  }

  @NonNull
  public static ActivityNearbyDealerBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through inflate(inflater, component), which inflates with no parent and attachToRoot
    // false, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNearbyDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNearbyDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNearbyDealerBinding>inflateInternal(inflater, R.layout.activity_nearby_dealer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNearbyDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNearbyDealerBinding>inflateInternal(inflater, R.layout.activity_nearby_dealer, null, false, component);
  }

  /**
   * Routes through the two-argument bind with the default component; the base result is cast to
   * this type.
   */
  public static ActivityNearbyDealerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNearbyDealerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNearbyDealerBinding)bind(component, view, R.layout.activity_nearby_dealer);
  }
}
