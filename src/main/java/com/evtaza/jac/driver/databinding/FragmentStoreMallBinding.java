/*
 * Gives typed access to four views of the fragment_store_mall layout: a search image, a status bar
 * spacer view, a tab strip and a ViewPager2. The fields are final and set once by the constructor
 * from views the subclass finds. The inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_store_mall.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtaza.jac.driver.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentStoreMallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSearch;

  /**
   * Declared as a plain View, so only the base View methods, such as those for size and
   * visibility, are available on it.
   */
  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameters are positional and match the field order. The subclass must pass its views in
   * this order.
   */
  public FragmentStoreMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSearch, View statusBarPlaceholder, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearch = ivSearch;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentStoreMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStoreMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoreMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_store_mall under the given parent, which may be null, and returns
    // the binding created for it.
    return ViewDataBinding.<FragmentStoreMallBinding>inflateInternal(inflater, R.layout.fragment_store_mall, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStoreMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreMallBinding>inflateInternal(inflater, R.layout.fragment_store_mall, null, false, component);
  }

  public static FragmentStoreMallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoreMallBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to the view, or creates one for
    // R.layout.fragment_store_mall, then casts it to this class.
    return (FragmentStoreMallBinding)bind(component, view, R.layout.fragment_store_mall);
  }
}
