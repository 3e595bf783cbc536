/*
 * Holds the nine id views of layout activity_my_publication (an ImageView, a SwipeRefreshLayout, a
 * LinearLayout, a RecyclerView, three TextViews and two plain Views). It provides static factories
 * that inflate the layout or bind a view already inflated from it. The shorter factory overloads
 * add DataBindingUtil's default component and delegate to the deprecated ones, which pass
 * R.layout.activity_my_publication to inflateInternal or to the base class's bind.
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
 * Declares the views with ids in activity_my_publication. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityMyPublicationBinding extends ViewDataBinding {
  /**
   * Slot 1 of the subclass's array; the remaining eight fields take slots 2 to 9 in declaration
   * order.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final android.widget.LinearLayout llEmpty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDynamicList;

  @NonNull
  public final android.widget.TextView tvDynamic;

  @NonNull
  public final android.widget.TextView tvEmptyHint;

  @NonNull
  public final android.widget.TextView tvQa;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View vIndicatorDynamic;

  @NonNull
  public final android.view.View vIndicatorQa;

  /**
   * Argument order alone ties the three TextViews, and the two Views, to their fields; the
   * subclass passes them in slot order.
   */
  public ActivityMyPublicationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, android.widget.LinearLayout llEmpty, androidx.recyclerview.widget.RecyclerView rvDynamicList, android.widget.TextView tvDynamic, android.widget.TextView tvEmptyHint, android.widget.TextView tvQa, android.view.View vIndicatorDynamic, android.view.View vIndicatorQa) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.llEmpty = llEmpty;
    this.rvDynamicList = rvDynamicList;
    this.tvDynamic = tvDynamic;
    this.tvEmptyHint = tvEmptyHint;
    this.tvQa = tvQa;
    this.vIndicatorDynamic = vIndicatorDynamic;
    this.vIndicatorQa = vIndicatorQa;
  }

  @NonNull
  public static ActivityMyPublicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyPublicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent through so its layout params apply; attachToRoot decides whether the view
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyPublicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPublicationBinding>inflateInternal(inflater, R.layout.activity_my_publication, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyPublicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the root view is returned detached.
    return ViewDataBinding.<ActivityMyPublicationBinding>inflateInternal(inflater, R.layout.activity_my_publication, null, false, component);
  }

  public static ActivityMyPublicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPublicationBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument call resolves to the inherited static bind, not back to this method.
    return (ActivityMyPublicationBinding)bind(component, view, R.layout.activity_my_publication);
  }
}
