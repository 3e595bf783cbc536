/*
 * Gives typed access to the three views with ids in the fragment_my_points_detail layout: a
 * RecyclerView, a SmartRefreshLayout and a TextView. The inflate and bind overloads without a
 * component fill in DataBindingUtil's default component and pass on to the deprecated overloads,
 * which hand the layout id to ViewDataBinding. The library then builds
 * FragmentMyPointsDetailBindingImpl, whose constructor casts the mapped views and passes them to
 * the constructor here.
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
 * Declares the views with ids in fragment_my_points_detail. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class FragmentMyPointsDetailBinding extends ViewDataBinding {
  /**
   * Set once from slot 1 of the Impl's bindings array; slots 2 and 3 feed the two fields below, so
   * the three stay in that order.
   */
  @NonNull
  public final RecyclerView rvMyPointsDetail;

  @NonNull
  public final SmartRefreshLayout srlMyPointsDetail;

  @NonNull
  public final TextView tvMyPointsDetailEmpty;

  /**
   * Called only by the Impl; _localFieldCount is how many observable fields the binding watches,
   * and the Impl passes 0.
   */
  public FragmentMyPointsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvMyPointsDetail, SmartRefreshLayout srlMyPointsDetail, TextView tvMyPointsDetailEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMyPointsDetail = rvMyPointsDetail;
    this.srlMyPointsDetail = srlMyPointsDetail;
    this.tvMyPointsDetailEmpty = tvMyPointsDetailEmpty;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentMyPointsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyPointsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyPointsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyPointsDetailBinding>inflateInternal(inflater, R.layout.fragment_my_points_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMyPointsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyPointsDetailBinding>inflateInternal(inflater, R.layout.fragment_my_points_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentMyPointsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPointsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyPointsDetailBinding)bind(component, view, R.layout.fragment_my_points_detail);
  }
}
