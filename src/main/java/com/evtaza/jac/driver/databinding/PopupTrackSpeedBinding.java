/*
 * Binds the popup_track_speed layout, a FrameLayout root holding six TextViews and one plain View,
 * and exposes each as a final field. The inflate overloads inflate the layout, optionally add it
 * to a parent, and hand the root to bind, which finds the seven children in a fixed order. The
 * first child not found ends the lookups and raises a NullPointerException naming its id, so no
 * partly filled binding is ever returned.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class PopupTrackSpeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView; since Button extends TextView, the view with id btn_cancel may be a
   * plain TextView or a Button.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView tvSpeed05;

  @NonNull
  public final TextView tvSpeed1;

  @NonNull
  public final TextView tvSpeed15;

  @NonNull
  public final TextView tvSpeed2;

  /**
   * Several adjacent parameters share the TextView type, so the compiler cannot catch a swapped
   * pair; the call at the end of bind must keep this order.
   */
  private PopupTrackSpeedBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull View overlay, @NonNull TextView tvSpeed05,
      @NonNull TextView tvSpeed1, @NonNull TextView tvSpeed15, @NonNull TextView tvSpeed2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.overlay = overlay;
    this.tvSpeed05 = tvSpeed05;
    this.tvSpeed1 = tvSpeed1;
    this.tvSpeed15 = tvSpeed15;
    this.tvSpeed2 = tvSpeed2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrackSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root carries no layout params from a container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_track_speed, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrackSpeedBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The lookup runs over rootView's children, so the ids must sit below the root, not on it.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tv_speed_05;
      TextView tvSpeed05 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed05 == null) {
        break missingId;
      }

      id = R.id.tv_speed_1;
      TextView tvSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed1 == null) {
        break missingId;
      }

      id = R.id.tv_speed_15;
      TextView tvSpeed15 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed15 == null) {
        break missingId;
      }

      id = R.id.tv_speed_2;
      TextView tvSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed2 == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even though all seven
      // children were found.
      return new PopupTrackSpeedBinding((FrameLayout) rootView, btnCancel, btnConfirm, overlay,
          tvSpeed05, tvSpeed1, tvSpeed15, tvSpeed2);
    }
    // Example: with tv_speed_15 absent, tvSpeed05 and tvSpeed1 are found, tv_speed_2 is never
    // searched, and the message names tv_speed_15.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
