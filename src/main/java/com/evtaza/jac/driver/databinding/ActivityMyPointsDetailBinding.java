/*
 * Holds the four id views of layout activity_my_points_detail: a tab strip, two TextViews and a
 * ViewPager2. It provides static factories to inflate that layout or wrap a view already inflated
 * from it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_my_points_detail, and the overloads without a component use DataBindingUtil's
 * default one. Both bind overloads end in the base class's three-argument bind.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtaza.jac.driver.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Declares the views with ids in activity_my_points_detail. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityMyPointsDetailBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the subclass's array; tvExpiring, tvMyPointsDetailTotal and
   * vpMyPointsDetail come from slots 2, 3 and 4.
   */
  @NonNull
  public final TabLayout tlMyPointsDetailTabLayout;

  @NonNull
  public final TextView tvExpiring;

  @NonNull
  public final TextView tvMyPointsDetailTotal;

  @NonNull
  public final ViewPager2 vpMyPointsDetail;

  /**
   * tvExpiring and tvMyPointsDetailTotal share a type, so only their position decides which field
   * each argument fills.
   */
  public ActivityMyPointsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tlMyPointsDetailTabLayout, TextView tvExpiring, TextView tvMyPointsDetailTotal, ViewPager2 vpMyPointsDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tlMyPointsDetailTabLayout = tlMyPointsDetailTabLayout;
    this.tvExpiring = tvExpiring;
    this.tvMyPointsDetailTotal = tvMyPointsDetailTotal;
    this.vpMyPointsDetail = vpMyPointsDetail;
  }

  @NonNull
  public static ActivityMyPointsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyPointsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyPointsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPointsDetailBinding>inflateInternal(inflater, R.layout.activity_my_points_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyPointsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller places the root view, and no container supplies layout
    // params for the XML root.
    return ViewDataBinding.<ActivityMyPointsDetailBinding>inflateInternal(inflater, R.layout.activity_my_points_detail, null, false, component);
  }

  public static ActivityMyPointsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPointsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Three arguments pick the inherited static bind rather than this overload.
    return (ActivityMyPointsDetailBinding)bind(component, view, R.layout.activity_my_points_detail);
  }
}
