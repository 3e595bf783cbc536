/*
 * Abstract data-binding holder for the config confirm dialog. It declares an order button, a close
 * icon, a total price row and text, and a RecyclerView. The non-deprecated inflate and bind
 * overloads fetch DataBindingUtil's default component and forward to their deprecated twins. Those
 * twins call ViewDataBinding's static helpers with this layout id and cast the result.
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
 * Declares the views with ids in dialog_config_confirm. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class DialogConfigConfirmBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnOrder;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout llTotalPrice;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvTotalPrice;

  /**
   * Fields are assigned once here from the views the subclass finds. _localFieldCount is passed to
   * ViewDataBinding as the number of observed fields.
   */
  public DialogConfigConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnOrder,
      android.widget.ImageView ivClose,
      android.widget.LinearLayout llTotalPrice,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOrder = btnOrder;
    this.ivClose = ivClose;
    this.llTotalPrice = llTotalPrice;
    this.recyclerView = recyclerView;
    this.tvTotalPrice = tvTotalPrice;
  }

  @NonNull
  public static DialogConfigConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfigConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the binding for its id, and the cast needs that
    // binding to extend this class.
    return (DialogConfigConfirmBinding)inflateInternal(inflater, R.layout.dialog_config_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfigConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfigConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, matching the three-argument form called with null
    // and false.
    return (DialogConfigConfirmBinding)inflateInternal(inflater, R.layout.dialog_config_confirm, null, false, component);
  }

  public static DialogConfigConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfigConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from this layout. Passing the layout id lets the library
    // choose which binding to create for it.
    return (DialogConfigConfirmBinding)bind(component, view, R.layout.dialog_config_confirm);
  }
}
