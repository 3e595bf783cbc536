/*
 * Exposes the recycler view and refresh layout of fragment_my_points_consume as final fields.
 * Every static inflate and bind overload ends in ViewDataBinding with this layout's id. The
 * overloads without a component argument fill it from DataBindingUtil.getDefaultComponent(). The
 * concrete subclass passes already-found views into the constructor.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Declares the views with ids in fragment_my_points_consume. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class FragmentMyPointsConsumeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMyPointsConsumeList;

  @NonNull
  public final SmartRefreshLayout srlMyPointsConsumeList;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The two views arrive
   * already found and are only stored here.
   */
  public FragmentMyPointsConsumeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvMyPointsConsumeList, SmartRefreshLayout srlMyPointsConsumeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMyPointsConsumeList = rvMyPointsConsumeList;
    this.srlMyPointsConsumeList = srlMyPointsConsumeList;
  }

  @NonNull
  public static FragmentMyPointsConsumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyPointsConsumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when given, supplies layout params, and attachToRoot decides whether the tree is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyPointsConsumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding tied to its root.
    return ViewDataBinding.<FragmentMyPointsConsumeBinding>inflateInternal(inflater, R.layout.fragment_my_points_consume, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMyPointsConsumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attachment, so the root's layout params
    // from XML are not applied.
    return ViewDataBinding.<FragmentMyPointsConsumeBinding>inflateInternal(inflater, R.layout.fragment_my_points_consume, null, false, component);
  }

  public static FragmentMyPointsConsumeBinding bind(@NonNull View view) {
    // For a view already inflated from this layout. It carries no @NonNull, unlike the inflate
    // overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPointsConsumeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding, so the view should come from
    // fragment_my_points_consume for the cast to hold.
    return (FragmentMyPointsConsumeBinding)bind(component, view, R.layout.fragment_my_points_consume);
  }
}
