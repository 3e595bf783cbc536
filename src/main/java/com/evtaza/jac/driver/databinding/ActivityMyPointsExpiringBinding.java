/*
 * Holds the four id views of layout activity_my_points_expiring (a RecyclerView, a
 * SmartRefreshLayout and two TextViews) and provides static factories for inflating that layout or
 * binding an existing view. All four inflate overloads end in inflateInternal with
 * R.layout.activity_my_points_expiring, and both bind overloads end in the base class's
 * three-argument bind. The shorter overloads only add DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Declares the views with ids in activity_my_points_expiring. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityMyPointsExpiringBinding extends ViewDataBinding {
  /**
   * Slot 1 in the subclass's array; srlMyPointsDetail, tvExpiring and tvMyPointsDetailEmpty follow
   * in slots 2 to 4.
   */
  @NonNull
  public final RecyclerView rvMyPointsDetail;

  @NonNull
  public final SmartRefreshLayout srlMyPointsDetail;

  @NonNull
  public final TextView tvExpiring;

  @NonNull
  public final TextView tvMyPointsDetailEmpty;

  /**
   * Each view argument is stored in the field of the same name; only their position tells the two
   * TextViews apart.
   */
  public ActivityMyPointsExpiringBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvMyPointsDetail, SmartRefreshLayout srlMyPointsDetail, TextView tvExpiring, TextView tvMyPointsDetailEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMyPointsDetail = rvMyPointsDetail;
    this.srlMyPointsDetail = srlMyPointsDetail;
    this.tvExpiring = tvExpiring;
    this.tvMyPointsDetailEmpty = tvMyPointsDetailEmpty;
  }

  @NonNull
  public static ActivityMyPointsExpiringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyPointsExpiringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with a non-null root and attachToRoot true, the inflated view is added to
    // root, otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyPointsExpiringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPointsExpiringBinding>inflateInternal(inflater, R.layout.activity_my_points_expiring, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyPointsExpiringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPointsExpiringBinding>inflateInternal(inflater, R.layout.activity_my_points_expiring, null, false, component);
  }

  public static ActivityMyPointsExpiringBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_my_points_expiring instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPointsExpiringBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyPointsExpiringBinding)bind(component, view, R.layout.activity_my_points_expiring);
  }
}
