/*
 * Gives typed access to the seven views with ids in the fragment_my_points_get layout: three
 * RadioButtons and their RadioGroup, a RecyclerView, a SmartRefreshLayout and a TextView. The
 * overloads without a component supply DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass the layout id to ViewDataBinding's inflateInternal or bind. The
 * library returns FragmentMyPointsGetBindingImpl, whose constructor hands the mapped views to the
 * constructor here in a fixed order.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Declares the views with ids in fragment_my_points_get. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class FragmentMyPointsGetBinding extends ViewDataBinding {
  /**
   * The three buttons come from slots 1 to 3 of the Impl's bindings array, the group from slot 4.
   */
  @NonNull
  public final RadioButton rbMyPointsGetDay;

  @NonNull
  public final RadioButton rbMyPointsGetFeatured;

  @NonNull
  public final RadioButton rbMyPointsGetSingle;

  @NonNull
  public final RadioGroup rgMyPointsGet;

  /**
   * Slots 5, 6 and 7 give this list, the refresh layout and the text view, in the parameter order
   * of the constructor.
   */
  @NonNull
  public final RecyclerView rvMyPointsGetList;

  @NonNull
  public final SmartRefreshLayout srlMyPointsGetList;

  @NonNull
  public final TextView tvMyPointsGetEmpty;

  /**
   * Only the Impl calls this; views must arrive in parameter order, since the three RadioButtons
   * share a type and a swap would still compile.
   */
  public FragmentMyPointsGetBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton rbMyPointsGetDay, RadioButton rbMyPointsGetFeatured, RadioButton rbMyPointsGetSingle, RadioGroup rgMyPointsGet, RecyclerView rvMyPointsGetList, SmartRefreshLayout srlMyPointsGetList, TextView tvMyPointsGetEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbMyPointsGetDay = rbMyPointsGetDay;
    this.rbMyPointsGetFeatured = rbMyPointsGetFeatured;
    this.rbMyPointsGetSingle = rbMyPointsGetSingle;
    this.rgMyPointsGet = rgMyPointsGet;
    this.rvMyPointsGetList = rvMyPointsGetList;
    this.srlMyPointsGetList = srlMyPointsGetList;
    this.tvMyPointsGetEmpty = tvMyPointsGetEmpty;
  }

  @NonNull
  public static FragmentMyPointsGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot false, the root's layout params come from root but the
   * view is not added to it.
   */
  @NonNull
  public static FragmentMyPointsGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyPointsGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyPointsGetBinding>inflateInternal(inflater, R.layout.fragment_my_points_get, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMyPointsGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyPointsGetBinding>inflateInternal(inflater, R.layout.fragment_my_points_get, null, false, component);
  }

  public static FragmentMyPointsGetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPointsGetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyPointsGetBinding)bind(component, view, R.layout.fragment_my_points_get);
  }
}
