/*
 * Declares the data-binding holder for the brand and series picker dialog, with two buttons and
 * two WheelView fields set once in the constructor. Each inflate and bind overload without a
 * component forwards to its deprecated twin, passing the default component from DataBindingUtil.
 * Those twins pass this layout id to the library, which builds the subclass and hands back the
 * result cast to this type.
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
 * Declares the views with ids in dialog_brand_series_picker. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class DialogBrandSeriesPickerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.Button btnConfirm;

  @NonNull
  public final com.github.gzuliyujiang.wheelview.widget.WheelView wvBrand;

  @NonNull
  public final com.github.gzuliyujiang.wheelview.widget.WheelView wvSeries;

  /**
   * Passes the component, the root and the count of locally observed fields to ViewDataBinding,
   * then keeps the child views that the subclass found.
   */
  public DialogBrandSeriesPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnCancel,
      android.widget.Button btnConfirm,
      com.github.gzuliyujiang.wheelview.widget.WheelView wvBrand,
      com.github.gzuliyujiang.wheelview.widget.WheelView wvSeries) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wvBrand = wvBrand;
    this.wvSeries = wvSeries;
  }

  @NonNull
  public static DialogBrandSeriesPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBrandSeriesPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only as long as this layout id maps to a subclass of this type. attachToRoot
    // is handed to the library unchanged.
    return (DialogBrandSeriesPickerBinding)inflateInternal(inflater, R.layout.dialog_brand_series_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBrandSeriesPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBrandSeriesPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the result is a
    // free-standing view tree.
    return (DialogBrandSeriesPickerBinding)inflateInternal(inflater, R.layout.dialog_brand_series_picker, null, false, component);
  }

  public static DialogBrandSeriesPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBrandSeriesPickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBrandSeriesPickerBinding)bind(component, view, R.layout.dialog_brand_series_picker);
  }
}
