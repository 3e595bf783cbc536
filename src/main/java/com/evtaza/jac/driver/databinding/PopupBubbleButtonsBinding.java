/*
 * Binds the popup_bubble_buttons layout: a LinearLayout root holding five TextView buttons, each
 * with a matching divider View. The inflate overloads inflate the layout and forward the root to
 * bind, which resolves the ten children in order, buttons first and then dividers, and returns the
 * binding or throws naming the first missing one. The ll field and getRoot return the same root
 * object, since bind fills ll by casting the root rather than by a lookup.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class PopupBubbleButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConnected;

  @NonNull
  public final TextView btnPerfectInfo;

  @NonNull
  public final TextView btnRevokeKey;

  @NonNull
  public final TextView btnSetSelfCalibration;

  @NonNull
  public final TextView btnViewAuth;

  @NonNull
  public final View dividerConnected;

  @NonNull
  public final View dividerPerfectInfo;

  @NonNull
  public final View dividerRevokeKey;

  @NonNull
  public final View dividerSetSelfCalibration;

  @NonNull
  public final View dividerViewAuth;

  /**
   * Same object as rootView; because it is never looked up, it can never be reported missing.
   */
  @NonNull
  public final LinearLayout ll;

  /**
   * Arguments follow the order of lookups in bind, with the root given twice, as rootView and as
   * ll.
   */
  private PopupBubbleButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConnected, @NonNull TextView btnPerfectInfo,
      @NonNull TextView btnRevokeKey, @NonNull TextView btnSetSelfCalibration,
      @NonNull TextView btnViewAuth, @NonNull View dividerConnected,
      @NonNull View dividerPerfectInfo, @NonNull View dividerRevokeKey,
      @NonNull View dividerSetSelfCalibration, @NonNull View dividerViewAuth,
      @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.btnConnected = btnConnected;
    this.btnPerfectInfo = btnPerfectInfo;
    this.btnRevokeKey = btnRevokeKey;
    this.btnSetSelfCalibration = btnSetSelfCalibration;
    this.btnViewAuth = btnViewAuth;
    this.dividerConnected = dividerConnected;
    this.dividerPerfectInfo = dividerPerfectInfo;
    this.dividerRevokeKey = dividerRevokeKey;
    this.dividerSetSelfCalibration = dividerSetSelfCalibration;
    this.dividerViewAuth = dividerViewAuth;
    this.ll = ll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBubbleButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBubbleButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps parent's layout params without adding the view; attaching with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_bubble_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBubbleButtonsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so the throw names the first failure: with btn_view_auth
    // absent, id is R.id.btn_view_auth and none of the five divider lookups run.
    missingId: {
      id = R.id.btn_connected;
      // The buttons are typed TextView, so a view with this ID of another kind throws
      // ClassCastException on assignment.
      TextView btnConnected = ViewBindings.findChildViewById(rootView, id);
      if (btnConnected == null) {
        break missingId;
      }

      id = R.id.btn_perfect_info;
      TextView btnPerfectInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnPerfectInfo == null) {
        break missingId;
      }

      id = R.id.btn_revoke_key;
      TextView btnRevokeKey = ViewBindings.findChildViewById(rootView, id);
      if (btnRevokeKey == null) {
        break missingId;
      }

      id = R.id.btn_set_self_calibration;
      TextView btnSetSelfCalibration = ViewBindings.findChildViewById(rootView, id);
      if (btnSetSelfCalibration == null) {
        break missingId;
      }

      id = R.id.btn_view_auth;
      TextView btnViewAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAuth == null) {
        break missingId;
      }

      id = R.id.divider_connected;
      // Dividers are typed as plain View, so any view type carrying these IDs is accepted.
      View dividerConnected = ViewBindings.findChildViewById(rootView, id);
      if (dividerConnected == null) {
        break missingId;
      }

      id = R.id.divider_perfect_info;
      View dividerPerfectInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerPerfectInfo == null) {
        break missingId;
      }

      id = R.id.divider_revoke_key;
      View dividerRevokeKey = ViewBindings.findChildViewById(rootView, id);
      if (dividerRevokeKey == null) {
        break missingId;
      }

      id = R.id.divider_set_self_calibration;
      View dividerSetSelfCalibration = ViewBindings.findChildViewById(rootView, id);
      if (dividerSetSelfCalibration == null) {
        break missingId;
      }

      id = R.id.divider_view_auth;
      View dividerViewAuth = ViewBindings.findChildViewById(rootView, id);
      if (dividerViewAuth == null) {
        break missingId;
      }

      // The root itself is used here, so this step cannot fail except at the cast, which throws
      // ClassCastException for a root that is not a LinearLayout.
      LinearLayout ll = (LinearLayout) rootView;

      return new PopupBubbleButtonsBinding((LinearLayout) rootView, btnConnected, btnPerfectInfo,
          btnRevokeKey, btnSetSelfCalibration, btnViewAuth, dividerConnected, dividerPerfectInfo,
          dividerRevokeKey, dividerSetSelfCalibration, dividerViewAuth, ll);
    }
    // Converts the failed ID to its package:type/entry resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
