/*
 * Binds the ota_update_res_up_success layout: a LinearLayout root, an AppCompatButton and a
 * TextView. Both inflate overloads finish in bind, which looks the two children up in a fixed
 * order and builds the binding, or throws naming the first one it cannot find.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class OtaUpdateResUpSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextView tvUpgradeContent;

  private OtaUpdateResUpSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull TextView tvUpgradeContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvUpgradeContent = tvUpgradeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaUpdateResUpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaUpdateResUpSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches the view; attaching is a
    // separate addView call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ota_update_res_up_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtaUpdateResUpSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips construction and jumps to the throw with id still
    // set; for example, a layout that has btn_confirm but lacks tv_upgrade_content reports
    // R.id.tv_upgrade_content.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_content;
      TextView tvUpgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeContent == null) {
        break missingId;
      }

      return new OtaUpdateResUpSuccessBinding((LinearLayout) rootView, btnConfirm,
          tvUpgradeContent);
    }
    // getResourceName turns the integer ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
