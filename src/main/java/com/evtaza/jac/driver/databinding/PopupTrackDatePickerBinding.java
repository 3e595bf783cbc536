/*
 * Binds the popup_track_date_picker layout, a FrameLayout root with two Buttons, a LinearLayout
 * and a plain View, and holds references to all four. Both inflate overloads pass the new root to
 * bind, which looks the children up in a fixed order and stops at the first one missing, throwing
 * a NullPointerException with that id's resource name. A returned instance therefore always has
 * every field set.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class PopupTrackDatePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as LinearLayout, so the view with id ll_wheel_container must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout llWheelContainer;

  /**
   * Typed only as View, so any view class carrying the overlay id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  private PopupTrackDatePickerBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull LinearLayout llWheelContainer, @NonNull View overlay) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llWheelContainer = llWheelContainer;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrackDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrackDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_track_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrackDatePickerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById returns whatever type the variable asks for; if the view with btn_cancel
      // is not a Button, assigning it here throws ClassCastException instead of the missing-view
      // error.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_wheel_container;
      LinearLayout llWheelContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWheelContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; binding a view inflated from another layout with the
      // same child ids still fails here.
      return new PopupTrackDatePickerBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          llWheelContainer, overlay);
    }
    // Example: with btn_confirm absent, btn_cancel has been found, ll_wheel_container and overlay
    // are never searched, and the message names btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
