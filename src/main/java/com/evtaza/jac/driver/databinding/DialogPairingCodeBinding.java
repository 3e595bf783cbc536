/*
 * Wraps the views of the pairing code dialog: four TextViews (title, PIN text, copy status line
 * and close control) under a FrameLayout root. inflate and bind form one path. inflate builds
 * R.layout.dialog_pairing_code and optionally attaches it. bind checks all four ids before
 * constructing the binding.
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

public final class DialogPairingCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a TextView, not a Button, so callers get the TextView API for it.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView tvCopyStatus;

  @NonNull
  public final TextView tvPinCode;

  @NonNull
  public final TextView tvTitle;

  private DialogPairingCodeBinding(@NonNull FrameLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView tvCopyStatus, @NonNull TextView tvPinCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvCopyStatus = tvCopyStatus;
    this.tvPinCode = tvPinCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPairingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPairingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only shapes the layout params, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_pairing_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPairingCodeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block with its id.
    int id;
    // Every lookup is checked before the constructor runs, so no partly bound object exists:
    // either all four views are found or nothing is returned.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvCopyStatus;
      TextView tvCopyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyStatus == null) {
        break missingId;
      }

      id = R.id.tvPinCode;
      TextView tvPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, matching the type getRoot returns.
      return new DialogPairingCodeBinding((FrameLayout) rootView, btnClose, tvCopyStatus, tvPinCode,
          tvTitle);
    }
    // The exception names the first missing id in lookup order; with btnClose absent, it is
    // reported even if tvTitle is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
