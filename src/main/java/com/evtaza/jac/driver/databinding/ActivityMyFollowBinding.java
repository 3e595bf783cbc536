/*
 * Holds typed, final references to the five views with ids in layout activity_my_follow. It also
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_my_follow, and both bind overloads end in the base class's three-argument
 * bind. The shorter overloads only add DataBindingUtil's default component and delegate to the
 * deprecated ones.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in activity_my_follow. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityMyFollowBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; in the concrete subclass it comes from slot 1 of the view array,
   * and slots 2 to 5 feed the next four fields in declaration order.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.LinearLayout llData;

  @NonNull
  public final android.widget.LinearLayout llEmptyView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Parameter order is the contract with the subclass's super call: each view argument lands in
   * the field of the same name, and _localFieldCount goes to the base class unchanged.
   */
  public ActivityMyFollowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.LinearLayout llData, android.widget.LinearLayout llEmptyView, com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llData = llData;
    this.llEmptyView = llEmptyView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container; use the
    // three-argument overload to supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyFollowBinding>inflateInternal(inflater, R.layout.activity_my_follow, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyFollowBinding>inflateInternal(inflater, R.layout.activity_my_follow, null, false, component);
  }

  public static ActivityMyFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // Three arguments select ViewDataBinding's static bind(Object, View, int) rather than
    // recursing into this overload.
    return (ActivityMyFollowBinding)bind(component, view, R.layout.activity_my_follow);
  }
}
