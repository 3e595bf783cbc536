/*
 * Binds item_voucher_option, which is rooted in a RelativeLayout, to a holder for a radio button
 * and a text view. Inflation always goes through bind. bind fetches rbVoucher and then
 * tvVoucherName, and throws NullPointerException naming the first one it cannot find. Both public
 * fields are therefore non-null once construction succeeds.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ItemVoucherOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbVoucher;

  @NonNull
  public final TextView tvVoucherName;

  private ItemVoucherOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton rbVoucher, @NonNull TextView tvVoucherName) {
    this.rootView = rootView;
    this.rbVoucher = rbVoucher;
    this.tvVoucherName = tvVoucherName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives the layout's own root. When
    // attachToParent is true the root is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_voucher_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherOptionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A break leaves the block with id set to the lookup that failed; for example, if rbVoucher is
    // found but tvVoucherName is not, id holds R.id.tvVoucherName for the message.
    missingId: {
      id = R.id.rbVoucher;
      RadioButton rbVoucher = ViewBindings.findChildViewById(rootView, id);
      if (rbVoucher == null) {
        break missingId;
      }

      id = R.id.tvVoucherName;
      TextView tvVoucherName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherName == null) {
        break missingId;
      }

      // The cast to RelativeLayout only holds if the view passed to bind is that layout's root;
      // binding a child or another layout's root throws ClassCastException.
      return new ItemVoucherOptionBinding((RelativeLayout) rootView, rbVoucher, tvVoucherName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
