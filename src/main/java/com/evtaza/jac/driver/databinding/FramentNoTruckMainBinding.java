/*
 * Declares the typed view holder for the frament_no_truck_main layout, exposing the refresh
 * layout, scroll view, tab strip, pager, an image view and two nested bindings for included
 * layouts as public final fields. Static factories either inflate the layout or bind an existing
 * view, and each one ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.frament_no_truck_main, which returns the concrete binding that is then cast to this
 * type. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take one.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.evtaza.jac.driver.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FramentNoTruckMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTopNav;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tlTruck;

  @NonNull
  public final ImageView tvAll;

  @NonNull
  public final LayoutBuyTruckHelpBinding viewBuyTruck;

  @NonNull
  public final LayoutTestDriveShopBinding viewTestDrive;

  @NonNull
  public final ViewPager2 viewpagerTruck;

  /**
   * Receives views that a subclass has already located; _localFieldCount tells the base class how
   * many observed-field slots to reserve for change tracking.
   */
  public FramentNoTruckMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTopNav, NestedScrollView nestedScrollView, SwipeRefreshLayout refreshLayout,
      TabLayout tlTruck, ImageView tvAll, LayoutBuyTruckHelpBinding viewBuyTruck,
      LayoutTestDriveShopBinding viewTestDrive, ViewPager2 viewpagerTruck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTopNav = llTopNav;
    this.nestedScrollView = nestedScrollView;
    this.refreshLayout = refreshLayout;
    this.tlTruck = tlTruck;
    this.tvAll = tvAll;
    this.viewBuyTruck = viewBuyTruck;
    this.viewTestDrive = viewTestDrive;
    this.viewpagerTruck = viewpagerTruck;
  }

  /**
   * Delegates with the default component, so results match calling the deprecated overload with
   * DataBindingUtil.getDefaultComponent().
   */
  public static FramentNoTruckMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FramentNoTruckMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FramentNoTruckMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from frament_no_truck_main; the base bind resolves
    // the binding class from that layout id.
    return (FramentNoTruckMainBinding)bind(component, view, R.layout.frament_no_truck_main);
  }

  @Deprecated
  @NonNull
  public static FramentNoTruckMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; root may be null only when
    // attachToRoot is false.
    return (FramentNoTruckMainBinding)inflateInternal(inflater, R.layout.frament_no_truck_main, root, attachToRoot, component);
  }

  @NonNull
  public static FramentNoTruckMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FramentNoTruckMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root's XML layout parameters are not
    // resolved against any container.
    return (FramentNoTruckMainBinding)inflateInternal(inflater, R.layout.frament_no_truck_main, null, false, component);
  }
}
