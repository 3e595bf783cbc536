/*
 * Declares typed references to eleven views of the activity_config_truck layout on top of the data
 * binding base class. It routes every inflate and bind overload to that base class with the layout
 * id. The overloads without a component argument fill in DataBindingUtil's default component and
 * delegate to the deprecated ones that take it explicitly. Because the class is abstract,
 * instances come from a concrete subclass that supplies the views to the constructor.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityConfigTruckBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOrder;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final HorizontalScrollView hsvTabs;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout llTitleBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Arguments are positional, so a subclass must pass each view in exactly this order. Swapping
   * two of the same type, such as tvTitle and tvTotalPrice, still compiles but binds the wrong
   * views. _localFieldCount is passed to the base class unchanged.
   */
  public ActivityConfigTruckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOrder, FrameLayout fragmentContainer, HorizontalScrollView hsvTabs,
      ImageView ivBack, View line, LinearLayout llBottom, LinearLayout llEmpty,
      RelativeLayout llTitleBar, TabLayout tabLayout, TextView tvTitle, TextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOrder = btnOrder;
    this.fragmentContainer = fragmentContainer;
    this.hsvTabs = hsvTabs;
    this.ivBack = ivBack;
    this.line = line;
    this.llBottom = llBottom;
    this.llEmpty = llEmpty;
    this.llTitleBar = llTitleBar;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
  }

  @NonNull
  public static ActivityConfigTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so this and the four-argument overload inflate
    // the layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfigTruckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the component-only overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityConfigTruckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConfigTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_config_truck with the given parent and attach
    // flag and returns the binding the library creates for that layout.
    return ViewDataBinding.<ActivityConfigTruckBinding>inflateInternal(inflater, R.layout.activity_config_truck, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityConfigTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityConfigTruckBinding>inflateInternal(inflater, R.layout.activity_config_truck, null, false, bindingComponent);
  }

  @Deprecated
  public static ActivityConfigTruckBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from this layout by passing the layout id to the base class;
    // the cast assumes the resulting binding is of this class.
    return (ActivityConfigTruckBinding)bind(bindingComponent, view, R.layout.activity_config_truck);
  }
}
