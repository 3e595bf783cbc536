/*
 * Builds a typed view holder for the coupon QR code dialog: a close button, a QR ImageView, a
 * used-mask LinearLayout and three TextViews for code, remaining times and title. Both inflate
 * overloads create the tree unattached and end in bind, and bind can also be called on a view the
 * caller inflated. bind checks the six children in declaration order and throws a
 * NullPointerException naming the first missing one.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * Holds the views of dialog_coupon_qr_code whose root is a LinearLayout. Every field is set once by bind and is
 * non-null, because bind throws instead of building a partial binding.
 */
public final class DialogCouponQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llUsedMask;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvRemainingTimes;

  @NonNull
  public final TextView tvTitle;

  private DialogCouponQrCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose, @NonNull ImageView ivQrCode, @NonNull LinearLayout llUsedMask, @NonNull TextView tvCouponCode, @NonNull TextView tvRemainingTimes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivQrCode = ivQrCode;
    this.llUsedMask = llUsedMask;
    this.tvCouponCode = tvCouponCode;
    this.tvRemainingTimes = tvRemainingTimes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the dialog root, not the parent. When the caller asks
    // for attaching, addView adds that root to the parent instead.
    View root = inflater.inflate(R.layout.dialog_coupon_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponQrCodeBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup, so the error names the first view that was not found.
    int id;
    // A break from any check lands after this block, skipping the constructor, so no holder exists
    // with a null field.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_used_mask;
      LinearLayout llUsedMask = ViewBindings.findChildViewById(rootView, id);
      if (llUsedMask == null) {
        break missingId;
      }

      // For example, if tv_coupon_code is missing, btnClose, iv_qr_code and ll_used_mask are found
      // first. id then ends as R.id.tv_coupon_code, and the last two ids are never looked up.
      id = R.id.tv_coupon_code;
      TextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_remaining_times;
      TextView tvRemainingTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTimes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; otherwise ClassCastException is thrown
      // after every child lookup has succeeded.
      return new DialogCouponQrCodeBinding((LinearLayout) rootView, btnClose, ivQrCode, llUsedMask, tvCouponCode, tvRemainingTimes, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
