/*
 * Declares the abstract data-binding type for the maintenance-manual layout, exposing a back icon,
 * a list, a refresh container and a title as public final fields. Every static inflate and bind
 * overload ends in the ViewDataBinding base. The base inflates or maps
 * R.layout.activity_maintenance_manual and returns the concrete binding for that layout. The
 * non-deprecated overloads only add DataBindingUtil's default component.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMaintenanceManualBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass in views already found in the tree; _localFieldCount tells the base how many
   * observable fields it must track.
   */
  public ActivityMaintenanceManualBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMaintenanceManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintenanceManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it when attachToRoot is true, and
    // binds the result with the given component.
    return ViewDataBinding.<ActivityMaintenanceManualBinding>inflateInternal(inflater, R.layout.activity_maintenance_manual, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMaintenanceManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintenanceManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is unattached and gets no layout
    // parameters from a container.
    return ViewDataBinding.<ActivityMaintenanceManualBinding>inflateInternal(inflater, R.layout.activity_maintenance_manual, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating one; that view must be the root of this
   * layout.
   */
  public static ActivityMaintenanceManualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaintenanceManualBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class's static bind, which creates a binding for the given layout ID;
    // the cast narrows its ViewDataBinding result to this type.
    return (ActivityMaintenanceManualBinding)bind(component, view, R.layout.activity_maintenance_manual);
  }
}
