/*
 * Binds the setting_fee_dialog layout, whose children are two TextViews (cancel, submit) and three
 * EditTexts for electricity price, oil consumption and oil price. inflate creates the tree and
 * hands it to bind. bind looks up each child by id in a fixed order and stops at the first one
 * that is absent. All fields are final and are set once in the private constructor, so a binding
 * always refers to the same views for its whole life.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class SettingFeeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText electricityPrice;

  @NonNull
  public final EditText oilConsumption;

  @NonNull
  public final EditText oilPrice;

  @NonNull
  public final TextView submit;

  private SettingFeeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull EditText electricityPrice, @NonNull EditText oilConsumption,
      @NonNull EditText oilPrice, @NonNull TextView submit) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.electricityPrice = electricityPrice;
    this.oilConsumption = oilConsumption;
    this.oilPrice = oilPrice;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFeeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFeeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent shape the layout parameters without attaching; the explicit
    // addView below attaches only when asked, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_fee_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFeeDialogBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups run in the order cancel, electricity_price, oil_consumption, oil_price, submit. If
      // both oil_price and submit are missing, id still holds R.id.oil_price at the break, so only
      // that name is reported and submit is never searched.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.electricity_price;
      EditText electricityPrice = ViewBindings.findChildViewById(rootView, id);
      if (electricityPrice == null) {
        break missingId;
      }

      id = R.id.oil_consumption;
      EditText oilConsumption = ViewBindings.findChildViewById(rootView, id);
      if (oilConsumption == null) {
        break missingId;
      }

      id = R.id.oil_price;
      EditText oilPrice = ViewBindings.findChildViewById(rootView, id);
      if (oilPrice == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Every lookup succeeded, but rootView must still be a LinearLayout or this cast throws
      // ClassCastException.
      return new SettingFeeDialogBinding((LinearLayout) rootView, cancel, electricityPrice,
          oilConsumption, oilPrice, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as an unchecked NullPointerException carrying the resource name, not as a
    // null return, so bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
