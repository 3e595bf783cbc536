/*
 * Holds the six id views of layout activity_my_points, one of them an included title bar held as
 * its own CommonTitleActionBarBinding. It offers static factories that inflate the layout or bind
 * an existing view. The overloads without a component fetch DataBindingUtil's default component
 * and delegate to the deprecated overloads, which hand R.layout.activity_my_points to the base
 * class.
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
 * Declares the views with ids in activity_my_points. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityMyPointsBinding extends ViewDataBinding {
  /**
   * A nested binding, not a View: the subclass builds it by binding the included view found in
   * slot 1, so its own fields reach into the title bar.
   */
  @NonNull
  public final CommonTitleActionBarBinding rlMyPointsTitle;

  /**
   * Slots 2 to 6 of the subclass's array feed this field and the next four in declaration order.
   */
  @NonNull
  public final TabLayout tlMyPointsTabLayout;

  @NonNull
  public final TextView tvMyPointsTotal;

  @NonNull
  public final TextView tvMyPointsTotalDetail;

  @NonNull
  public final TextView tvMyPointsUpdateTime;

  @NonNull
  public final ViewPager2 vpMyPoints;

  /**
   * Parameters follow the field order; swapping two TextView arguments would still compile but
   * would wire the wrong views.
   */
  public ActivityMyPointsBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTitleActionBarBinding rlMyPointsTitle, TabLayout tlMyPointsTabLayout, TextView tvMyPointsTotal, TextView tvMyPointsTotalDetail, TextView tvMyPointsUpdateTime, ViewPager2 vpMyPoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlMyPointsTitle = rlMyPointsTitle;
    this.tlMyPointsTabLayout = tlMyPointsTabLayout;
    this.tvMyPointsTotal = tvMyPointsTotal;
    this.tvMyPointsTotalDetail = tvMyPointsTotalDetail;
    this.tvMyPointsUpdateTime = tvMyPointsUpdateTime;
    this.vpMyPoints = vpMyPoints;
  }

  @NonNull
  public static ActivityMyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false lets the inflater apply the parent's layout params
    // without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPointsBinding>inflateInternal(inflater, R.layout.activity_my_points, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPointsBinding>inflateInternal(inflater, R.layout.activity_my_points, null, false, component);
  }

  public static ActivityMyPointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPointsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyPointsBinding)bind(component, view, R.layout.activity_my_points);
  }
}
