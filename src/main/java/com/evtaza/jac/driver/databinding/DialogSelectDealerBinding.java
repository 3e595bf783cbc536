/*
 * Declares typed view fields for the dialog_select_dealer data-binding layout, along with static
 * factories that create a binding for it. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with the layout id, and every bind overload reaches
 * ViewDataBinding.bind. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract; DialogSelectDealerBindingImpl
 * extends it and supplies the views through the constructor.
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

import com.evtaza.jac.driver.R;

public abstract class DialogSelectDealerBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutCitySelector;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvDealerList;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvSearch;

  /**
   * _localFieldCount is handed straight to ViewDataBinding as the number of observable local
   * fields the subclass tracks; the Impl passes 0. The view arguments are stored exactly as given.
   */
  public DialogSelectDealerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivBack, LinearLayout layoutCitySelector, LinearLayout llEmpty,
      RecyclerView rvDealerList, TextView tvCity, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.layoutCitySelector = layoutCitySelector;
    this.llEmpty = llEmpty;
    this.rvDealerList = rvDealerList;
    this.tvCity = tvCity;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static DialogSelectDealerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component, so callers do not have to
    // choose one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so the caller needs only the inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library creates the concrete binding object from the layout id. The type argument only
    // fixes the declared return type.
    return ViewDataBinding.<DialogSelectDealerBinding>inflateInternal(inflater, R.layout.dialog_select_dealer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSelectDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the root's XML layout
    // params are not applied.
    return ViewDataBinding.<DialogSelectDealerBinding>inflateInternal(inflater, R.layout.dialog_select_dealer, null, false, component);
  }

  public static DialogSelectDealerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectDealerBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the library's base type, hence the cast. view is expected to be
    // the root inflated from dialog_select_dealer.
    return (DialogSelectDealerBinding)bind(component, view, R.layout.dialog_select_dealer);
  }
}
