/*
 * Binds the popup_track_time_filter layout, a FrameLayout root with ten children, two Buttons, a
 * LinearLayout, a plain View and six TextViews, into one object. Both inflate overloads lead to
 * bind, which looks the children up one by one, in the same order as the constructor's parameters,
 * and stops at the first one missing. That missing id is then turned into its resource name and
 * thrown in a NullPointerException, so a returned binding always has all ten fields set.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class PopupTrackTimeFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as LinearLayout, so the ll_custom_time view must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout llCustomTime;

  /**
   * Held only as a View; any view class carrying the overlay id passes the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView tvEndTimePicker;

  @NonNull
  public final TextView tvOptionCustom;

  @NonNull
  public final TextView tvOptionDay1;

  @NonNull
  public final TextView tvOptionDay3;

  @NonNull
  public final TextView tvOptionDay7;

  @NonNull
  public final TextView tvStartTimePicker;

  /**
   * Six TextView parameters follow in a row, so a swapped pair would still compile and bind the
   * wrong views; the call in bind must list them in this same order, which follows the ids in
   * alphabetical order.
   */
  private PopupTrackTimeFilterBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull LinearLayout llCustomTime, @NonNull View overlay,
      @NonNull TextView tvEndTimePicker, @NonNull TextView tvOptionCustom,
      @NonNull TextView tvOptionDay1, @NonNull TextView tvOptionDay3,
      @NonNull TextView tvOptionDay7, @NonNull TextView tvStartTimePicker) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llCustomTime = llCustomTime;
    this.overlay = overlay;
    this.tvEndTimePicker = tvEndTimePicker;
    this.tvOptionCustom = tvOptionCustom;
    this.tvOptionDay1 = tvOptionDay1;
    this.tvOptionDay3 = tvOptionDay3;
    this.tvOptionDay7 = tvOptionDay7;
    this.tvStartTimePicker = tvStartTimePicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrackTimeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no layout params from a container, and the caller has to add
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrackTimeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; whether the root is added to it is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.popup_track_time_filter, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrackTimeFilterBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The variable's type fixes the expected class: if the btn_cancel view is not a Button, this
      // assignment throws ClassCastException rather than the missing-view error.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_custom_time;
      LinearLayout llCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTime == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tv_end_time_picker;
      TextView tvEndTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimePicker == null) {
        break missingId;
      }

      id = R.id.tv_option_custom;
      TextView tvOptionCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionCustom == null) {
        break missingId;
      }

      id = R.id.tv_option_day1;
      TextView tvOptionDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionDay1 == null) {
        break missingId;
      }

      id = R.id.tv_option_day3;
      TextView tvOptionDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionDay3 == null) {
        break missingId;
      }

      id = R.id.tv_option_day7;
      TextView tvOptionDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionDay7 == null) {
        break missingId;
      }

      id = R.id.tv_start_time_picker;
      TextView tvStartTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimePicker == null) {
        break missingId;
      }

      // The cast demands a FrameLayout root; any other root class throws ClassCastException after
      // all ten lookups have passed.
      return new PopupTrackTimeFilterBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          llCustomTime, overlay, tvEndTimePicker, tvOptionCustom, tvOptionDay1, tvOptionDay3,
          tvOptionDay7, tvStartTimePicker);
    }
    // id holds the constant from the failed step: with tv_option_day3 absent, seven children have
    // been found, tv_option_day7 and tv_start_time_picker are never searched, and the message
    // names tv_option_day3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
