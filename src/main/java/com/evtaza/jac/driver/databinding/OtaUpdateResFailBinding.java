/*
 * Binds the ota_update_res_fail layout, a LinearLayout root with a Button and a TextView, in the
 * same inflate-then-bind way; bind returns a binding only when both children exist and otherwise
 * throws with the missing view's resource name.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class OtaUpdateResFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView textTip;

  private OtaUpdateResFailBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView textTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaUpdateResFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaUpdateResFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The code attaches the view itself rather than letting the inflater do it, so a null parent
    // together with true makes addView throw.
    View root = inflater.inflate(R.layout.ota_update_res_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtaUpdateResFailBinding bind(@NonNull View rootView) {
    int id;
    // btn_confirm is checked before text_tip, so when both are absent the exception names
    // btn_confirm; id always holds the ID whose lookup just failed.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new OtaUpdateResFailBinding((LinearLayout) rootView, btnConfirm, textTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
