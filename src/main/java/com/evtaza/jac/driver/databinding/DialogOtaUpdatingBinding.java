/*
 * Binds the three text views of the OTA progress dialog, whose root is a RelativeLayout. inflate
 * creates the views from R.layout.dialog_ota_updating and forwards the root to bind. bind looks up
 * tv_progress, tv_startend and tv_tip in that order and returns a binding only when all three
 * exist.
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

public final class DialogOtaUpdatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStartend;

  @NonNull
  public final TextView tvTip;

  private DialogOtaUpdatingBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvProgress,
      @NonNull TextView tvStartend, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvProgress = tvProgress;
    this.tvStartend = tvStartend;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtaUpdatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtaUpdatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only supplies layout params. The attach step
    // below adds root as the last child of parent.
    View root = inflater.inflate(R.layout.dialog_ota_updating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtaUpdatingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_startend;
      TextView tvStartend = ViewBindings.findChildViewById(rootView, id);
      if (tvStartend == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if bind is given a root of another
      // type.
      return new DialogOtaUpdatingBinding((RelativeLayout) rootView, tvProgress, tvStartend,
          tvTip);
    }
    // The message is the fixed prefix followed by the resource name of the failed id; when only
    // tv_tip is absent, it names the tv_tip entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
