/*
 * Declares the seven views with ids in activity_chose_truck: a search EditText, a back ImageView,
 * a LinearLayout, a RecyclerView, a SmartRefreshLayout and two TextViews. The concrete subclass
 * fills them once through the constructor. The overloads end in inflateInternal or the static bind
 * with this layout id, and getDefaultComponent() is used when no component is given.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in activity_chose_truck. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityChoseTruckBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the SmartRefreshLayout library class, so the layout must use that class for this id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvSearch;

  /**
   * The seven views are passed by position. The two TextView parameters are adjacent, so swapping
   * them compiles but binds the wrong view.
   */
  public ActivityChoseTruckBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearch, ImageView ivBack, LinearLayout llEmpty, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvFilter, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvFilter = tvFilter;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static ActivityChoseTruckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChoseTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChoseTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The typed inflateInternal returns the binding without a cast; attachToRoot true adds the
    // tree to a non-null root.
    return ViewDataBinding.<ActivityChoseTruckBinding>inflateInternal(inflater, R.layout.activity_chose_truck, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChoseTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ActivityChoseTruckBinding>inflateInternal(inflater, R.layout.activity_chose_truck, null, false, component);
  }

  public static ActivityChoseTruckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChoseTruckBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_chose_truck tree.
    return (ActivityChoseTruckBinding)bind(component, view, R.layout.activity_chose_truck);
  }
}
