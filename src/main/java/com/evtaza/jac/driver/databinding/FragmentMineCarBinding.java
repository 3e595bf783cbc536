package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;

/**
 * Holds the six views of fragment_mine_car by direct reference. Get instances through inflate or
 * bind.
 */
public abstract class FragmentMineCarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCarSum;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvOnline;

  /**
   * Views come in alphabetical field order. Four TextViews sit side by side, so a swapped argument
   * would compile and bind the wrong view.
   */
  public FragmentMineCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llData, RecyclerView recyclerView, TextView tvCarSum, TextView tvEmpty,
      TextView tvKey, TextView tvOnline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llData = llData;
    this.recyclerView = recyclerView;
    this.tvCarSum = tvCarSum;
    this.tvEmpty = tvEmpty;
    this.tvKey = tvKey;
    this.tvOnline = tvOnline;
  }

  @NonNull
  public static FragmentMineCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason in one of the dependencies.

   * @param component The bindings used for this DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMineCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds getRoot() to a container itself, and
    // root-element layout params are not applied at inflation.
    return ViewDataBinding.<FragmentMineCarBinding>inflateInternal(inflater, R.layout.fragment_mine_car, null, false, component);
  }

  @NonNull
  public static FragmentMineCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason in one of the dependencies.

   * @param component The bindings used for this DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMineCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params even when attachToRoot is false.
    return ViewDataBinding.<FragmentMineCarBinding>inflateInternal(inflater, R.layout.fragment_mine_car, root, attachToRoot, component);
  }

  public static FragmentMineCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason in one of the dependencies.

   * @param component The bindings used for this DataBindingComponent.
   */
  @Deprecated
  public static FragmentMineCarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of fragment_mine_car.
    return (FragmentMineCarBinding)bind(component, view, R.layout.fragment_mine_car);
  }
}
