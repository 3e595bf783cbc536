/*
 * Exposes the ten views with ids in activity_my_collection as final fields: an ImageView, a
 * SwipeRefreshLayout, a LinearLayout, a RecyclerView, three TextViews and three plain Views. The
 * static inflate and bind methods hand R.layout.activity_my_collection to ViewDataBinding helpers
 * and return the instance built for that layout. The overloads without a component use
 * DataBindingUtil's default one.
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
 * Declares the views with ids in activity_my_collection. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityMyCollectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final android.widget.LinearLayout llEmpty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCollectionList;

  @NonNull
  public final android.widget.TextView tvTabDynamic;

  @NonNull
  public final android.widget.TextView tvTabMutual;

  @NonNull
  public final android.widget.TextView tvTabNews;

  /**
   * The three indicator fields are typed as plain View, so only View methods such as setVisibility
   * are available on them without a cast.
   */
  @NonNull
  public final android.view.View viewIndicatorDynamic;

  @NonNull
  public final android.view.View viewIndicatorMutual;

  @NonNull
  public final android.view.View viewIndicatorNews;

  /**
   * Reached only through super() from a subclass. Views are stored as given, in parameter order,
   * and _localFieldCount sizes ViewDataBinding's observed-field table.
   */
  public ActivityMyCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, android.widget.LinearLayout llEmpty, androidx.recyclerview.widget.RecyclerView rvCollectionList, android.widget.TextView tvTabDynamic, android.widget.TextView tvTabMutual, android.widget.TextView tvTabNews, android.view.View viewIndicatorDynamic, android.view.View viewIndicatorMutual, android.view.View viewIndicatorNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.llEmpty = llEmpty;
    this.rvCollectionList = rvCollectionList;
    this.tvTabDynamic = tvTabDynamic;
    this.tvTabMutual = tvTabMutual;
    this.tvTabNews = tvTabNews;
    this.viewIndicatorDynamic = viewIndicatorDynamic;
    this.viewIndicatorMutual = viewIndicatorMutual;
    this.viewIndicatorNews = viewIndicatorNews;
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and must be attached by
    // the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates into root, attaching only when attachToRoot is true, then returns
    // the binding for this layout.
    return ViewDataBinding.<ActivityMyCollectionBinding>inflateInternal(inflater, R.layout.activity_my_collection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityMyCollectionBinding>inflateInternal(inflater, R.layout.activity_my_collection, null, false, component);
  }

  public static ActivityMyCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base type returned by the inherited static bind; the view must be the root of an
    // inflated activity_my_collection.
    return (ActivityMyCollectionBinding)bind(component, view, R.layout.activity_my_collection);
  }
}
