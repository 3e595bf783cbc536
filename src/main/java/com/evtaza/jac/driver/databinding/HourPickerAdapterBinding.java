/*
 * Typed access to the hour_picker_adapter layout, wrapping the root RelativeLayout and two
 * required TextViews. bind looks up the TextViews by id, throws NullPointerException naming the
 * first one missing, and takes timeOut from the root itself. inflate loads the layout and always
 * finishes through bind.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class HourPickerAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eValue;

  @NonNull
  public final TextView selectState;

  @NonNull
  public final RelativeLayout timeOut;

  private HourPickerAdapterBinding(@NonNull RelativeLayout rootView, @NonNull TextView eValue,
      @NonNull TextView selectState, @NonNull RelativeLayout timeOut) {
    this.rootView = rootView;
    this.eValue = eValue;
    this.selectState = selectState;
    this.timeOut = timeOut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourPickerAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourPickerAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand; a null parent together with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.hour_picker_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourPickerAdapterBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the error message names the missing view.
    int id;
    missingId: {
      id = R.id.e_value;
      TextView eValue = ViewBindings.findChildViewById(rootView, id);
      if (eValue == null) {
        break missingId;
      }

      id = R.id.select_state;
      TextView selectState = ViewBindings.findChildViewById(rootView, id);
      if (selectState == null) {
        break missingId;
      }

      // timeOut is not searched for: it is the root view, so getRoot() and timeOut refer to the
      // same object.
      RelativeLayout timeOut = (RelativeLayout) rootView;

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new HourPickerAdapterBinding((RelativeLayout) rootView, eValue, selectState, timeOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
