/*
 * Declares typed view fields for the dialog_select_truck data-binding layout, along with static
 * factories that create a binding for it. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with the layout id, and every bind overload reaches
 * ViewDataBinding.bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the object these calls return
 * is a subclass that the data binding library picks from the layout id.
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

public abstract class DialogSelectTruckBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable local fields.
   * The view arguments are stored exactly as given.
   */
  public DialogSelectTruckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivClose, LinearLayout llEmpty, RecyclerView recyclerView,
      TextView tvSearch, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSelectTruckBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and defers to the two-argument overload, which inflates with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so callers pass only the
    // inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library creates the concrete binding from the layout id. The type argument only fixes
    // the declared return type.
    return ViewDataBinding.<DialogSelectTruckBinding>inflateInternal(inflater, R.layout.dialog_select_truck, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSelectTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root's XML layout params are not applied.
    return ViewDataBinding.<DialogSelectTruckBinding>inflateInternal(inflater, R.layout.dialog_select_truck, null, false, component);
  }

  public static DialogSelectTruckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectTruckBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the library's base type, hence the cast. view is expected to be
    // the root inflated from dialog_select_truck.
    return (DialogSelectTruckBinding)bind(component, view, R.layout.dialog_select_truck);
  }
}
