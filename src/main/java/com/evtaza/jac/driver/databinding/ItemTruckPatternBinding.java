/*
 * Gives typed access to six views of the item_truck_pattern layout: the card, the two text views
 * named for chip groups, the radio image, and the name and price text. It also offers the ways to
 * obtain a binding for it. Every inflate overload ends in inflateInternal with that layout id, and
 * every bind overload ends in the base bind lookup. Overloads that take no component substitute
 * DataBindingUtil's default.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in item_truck_pattern. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ItemTruckPatternBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView chipGroupHighlights;

  @NonNull
  public final TextView chipGroupUsages;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final TextView tvPatternName;

  @NonNull
  public final TextView tvPrice;

  /**
   * The six views arrive in a fixed order that the subclass mirrors by slot: card 1, highlights 2,
   * usages 3, radio 4, name 5, price 6.
   */
  public ItemTruckPatternBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, TextView chipGroupHighlights, TextView chipGroupUsages, ImageView ivRadio, TextView tvPatternName, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.chipGroupHighlights = chipGroupHighlights;
    this.chipGroupUsages = chipGroupUsages;
    this.ivRadio = ivRadio;
    this.tvPatternName = tvPatternName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemTruckPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTruckPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTruckPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component overloads reach inflateInternal; this one lets the caller pick the parent and
    // whether to attach.
    return ViewDataBinding.<ItemTruckPatternBinding>inflateInternal(inflater, R.layout.item_truck_pattern, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTruckPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Used by the one-argument inflate, with no parent and no attach.
    return ViewDataBinding.<ItemTruckPatternBinding>inflateInternal(inflater, R.layout.item_truck_pattern, null, false, component);
  }

  public static ItemTruckPatternBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTruckPatternBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result, looked up by item_truck_pattern's id, to this type.
    return (ItemTruckPatternBinding)bind(component, view, R.layout.item_truck_pattern);
  }
}
