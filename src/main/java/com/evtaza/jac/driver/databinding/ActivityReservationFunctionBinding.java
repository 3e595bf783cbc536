/*
 * Holds direct references to the views of the reservation function layout, whose root is a
 * LinearLayout, and builds itself either by inflating that layout or by binding a view already
 * inflated from it. Inflation always goes through bind, which looks up 21 child views by id in a
 * fixed order and passes them to the private constructor in that same order. If any one is absent,
 * bind stops at it and throws a NullPointerException naming its resource. A layout change that
 * drops or renames one of these ids therefore fails on the first bind, not later when the field is
 * read.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ActivityReservationFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonPowerSubmit;

  @NonNull
  public final TextView buttonSubmit;

  @NonNull
  public final TextView history;

  @NonNull
  public final LinearLayout hotTimeView;

  @NonNull
  public final LinearLayout hotView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Switch openSwitch;

  @NonNull
  public final RelativeLayout openSwitchButton;

  @NonNull
  public final Switch powerSwitch;

  @NonNull
  public final RelativeLayout powerSwitchButton;

  @NonNull
  public final LinearLayout powerTimeView;

  @NonNull
  public final TextView powerValue;

  @NonNull
  public final LinearLayout powerView;

  @NonNull
  public final RelativeLayout seekBarBackground;

  @NonNull
  public final RelativeLayout seekBarBackgroundView;

  @NonNull
  public final SeekBar seekValueBar;

  @NonNull
  public final LinearLayout selectDate;

  @NonNull
  public final TextView selectDateValue;

  @NonNull
  public final LinearLayout selectPowerDate;

  @NonNull
  public final TextView selectPowerDateValue;

  @NonNull
  public final RelativeLayout title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityReservationFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonPowerSubmit, @NonNull TextView buttonSubmit,
      @NonNull TextView history, @NonNull LinearLayout hotTimeView, @NonNull LinearLayout hotView,
      @NonNull ImageView ivBack, @NonNull Switch openSwitch,
      @NonNull RelativeLayout openSwitchButton, @NonNull Switch powerSwitch,
      @NonNull RelativeLayout powerSwitchButton, @NonNull LinearLayout powerTimeView,
      @NonNull TextView powerValue, @NonNull LinearLayout powerView,
      @NonNull RelativeLayout seekBarBackground, @NonNull RelativeLayout seekBarBackgroundView,
      @NonNull SeekBar seekValueBar, @NonNull LinearLayout selectDate,
      @NonNull TextView selectDateValue, @NonNull LinearLayout selectPowerDate,
      @NonNull TextView selectPowerDateValue, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.buttonPowerSubmit = buttonPowerSubmit;
    this.buttonSubmit = buttonSubmit;
    this.history = history;
    this.hotTimeView = hotTimeView;
    this.hotView = hotView;
    this.ivBack = ivBack;
    this.openSwitch = openSwitch;
    this.openSwitchButton = openSwitchButton;
    this.powerSwitch = powerSwitch;
    this.powerSwitchButton = powerSwitchButton;
    this.powerTimeView = powerTimeView;
    this.powerValue = powerValue;
    this.powerView = powerView;
    this.seekBarBackground = seekBarBackground;
    this.seekBarBackgroundView = seekBarBackgroundView;
    this.seekValueBar = seekValueBar;
    this.selectDate = selectDate;
    this.selectDateValue = selectDateValue;
    this.selectPowerDate = selectPowerDate;
    this.selectPowerDateValue = selectPowerDateValue;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReservationFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReservationFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so the call returns the layout's own root rather than
    // parent; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_reservation_function, parent, false);
    if (attachToParent) {
      // Attached by hand after inflation; attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    // Both inflate paths go through bind, so a freshly inflated view is also checked for every
    // required id.
    return bind(root);
  }

  @NonNull
  public static ActivityReservationFunctionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_power_submit;
      // findChildViewById searches among the root's children, not the root itself; null means this
      // required view is missing.
      TextView buttonPowerSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonPowerSubmit == null) {
        break missingId;
      }

      id = R.id.button_submit;
      TextView buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.hot_time_view;
      LinearLayout hotTimeView = ViewBindings.findChildViewById(rootView, id);
      if (hotTimeView == null) {
        break missingId;
      }

      id = R.id.hot_view;
      LinearLayout hotView = ViewBindings.findChildViewById(rootView, id);
      if (hotView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.open_switch;
      // A miss at any point discards the views already found; no partial binding is returned.
      Switch openSwitch = ViewBindings.findChildViewById(rootView, id);
      if (openSwitch == null) {
        break missingId;
      }

      id = R.id.open_switch_button;
      RelativeLayout openSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (openSwitchButton == null) {
        break missingId;
      }

      id = R.id.power_switch;
      Switch powerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (powerSwitch == null) {
        break missingId;
      }

      id = R.id.power_switch_button;
      RelativeLayout powerSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (powerSwitchButton == null) {
        break missingId;
      }

      id = R.id.power_time_view;
      LinearLayout powerTimeView = ViewBindings.findChildViewById(rootView, id);
      if (powerTimeView == null) {
        break missingId;
      }

      id = R.id.power_value;
      TextView powerValue = ViewBindings.findChildViewById(rootView, id);
      if (powerValue == null) {
        break missingId;
      }

      id = R.id.power_view;
      LinearLayout powerView = ViewBindings.findChildViewById(rootView, id);
      if (powerView == null) {
        break missingId;
      }

      id = R.id.seek_bar_background;
      RelativeLayout seekBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBackground == null) {
        break missingId;
      }

      id = R.id.seek_bar_background_view;
      RelativeLayout seekBarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBackgroundView == null) {
        break missingId;
      }

      id = R.id.seek_value_bar;
      SeekBar seekValueBar = ViewBindings.findChildViewById(rootView, id);
      if (seekValueBar == null) {
        break missingId;
      }

      id = R.id.select_date;
      LinearLayout selectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.select_date_value;
      TextView selectDateValue = ViewBindings.findChildViewById(rootView, id);
      if (selectDateValue == null) {
        break missingId;
      }

      id = R.id.select_power_date;
      LinearLayout selectPowerDate = ViewBindings.findChildViewById(rootView, id);
      if (selectPowerDate == null) {
        break missingId;
      }

      id = R.id.select_power_date_value;
      TextView selectPowerDateValue = ViewBindings.findChildViewById(rootView, id);
      if (selectPowerDateValue == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all 21 views were found.
      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of another type throws ClassCastException here
      // even when every id was found.
      return new ActivityReservationFunctionBinding((LinearLayout) rootView, buttonPowerSubmit,
          buttonSubmit, history, hotTimeView, hotView, ivBack, openSwitch, openSwitchButton,
          powerSwitch, powerSwitchButton, powerTimeView, powerValue, powerView, seekBarBackground,
          seekBarBackgroundView, seekValueBar, selectDate, selectDateValue, selectPowerDate,
          selectPowerDateValue, title);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if title is absent, the message ends with com.evtaza.jac.driver:id/title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
