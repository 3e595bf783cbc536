/*
 * An abstract data-binding class for the activity_driving_assistant layout that exposes its
 * TabLayout and ViewPager2. ActivityDrivingAssistantBindingImpl below is its concrete form. The
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout's resource ID. The non-deprecated overloads fill in
 * DataBindingUtil.getDefaultComponent() as the binding component.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtaza.jac.driver.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityDrivingAssistantBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The subclass passes the two views it found in the inflated hierarchy, along with the count of
   * observable local fields.
   */
  public ActivityDrivingAssistantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityDrivingAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component argument defaults to the app-wide default binding component; the other
    // arguments go through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDrivingAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout must have been compiled as a data-binding layout; inflateInternal creates the
    // matching binding subclass for it.
    return ViewDataBinding.<ActivityDrivingAssistantBinding>inflateInternal(inflater, R.layout.activity_driving_assistant, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDrivingAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDrivingAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, like the other forms given a null root and
    // false.
    return ViewDataBinding.<ActivityDrivingAssistantBinding>inflateInternal(inflater, R.layout.activity_driving_assistant, null, false, component);
  }

  public static ActivityDrivingAssistantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDrivingAssistantBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the layout ID and casts the result to this class.
    return (ActivityDrivingAssistantBinding)bind(component, view, R.layout.activity_driving_assistant);
  }
}
