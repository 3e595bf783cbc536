/*
 * Abstract data-binding type for the menu-edit layout, giving typed access to a back icon, a
 * function container, a list and a save text view. Its static factories either inflate
 * R.layout.activity_menu_view_edit or wrap a view that already exists. Both paths go through the
 * ViewDataBinding base, which picks the concrete binding for that layout ID. The overloads without
 * a component argument pass DataBindingUtil's default component.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;

public abstract class ActivityMenuViewEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAllFunction;

  @NonNull
  public final RecyclerView rvBig;

  @NonNull
  public final TextView saveValue;

  /**
   * Subclasses supply views already located in the inflated tree; _localFieldCount is forwarded so
   * the base knows how many observable fields to watch.
   */
  public ActivityMenuViewEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llAllFunction, RecyclerView rvBig, TextView saveValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llAllFunction = llAllFunction;
    this.rvBig = rvBig;
    this.saveValue = saveValue;
  }

  @NonNull
  public static ActivityMenuViewEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenuViewEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base inflates under root, attaching when attachToRoot is true, then binds the new tree
    // with component.
    return ViewDataBinding.<ActivityMenuViewEditBinding>inflateInternal(inflater, R.layout.activity_menu_view_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMenuViewEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent argument, the root stays detached, and the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenuViewEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the inflated view is returned detached, without layout parameters
    // from a container.
    return ViewDataBinding.<ActivityMenuViewEditBinding>inflateInternal(inflater, R.layout.activity_menu_view_edit, null, false, component);
  }

  public static ActivityMenuViewEditBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere; it must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMenuViewEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The base's static bind creates the binding registered for this layout ID; the cast narrows
    // its result to this type.
    return (ActivityMenuViewEditBinding)bind(component, view, R.layout.activity_menu_view_edit);
  }
}
