/*
 * Binds the upgrade dialog's linear-layout root to two image views, an inner linear layout, a
 * progress bar and three text views, all exposed as typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up the seven children in a fixed order and creates the
 * binding only if all are present. A missing child stops the lookups at once, so later ids are not
 * checked and only that one is named in the exception.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class VehicleUpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivUpgradeIcon;

  /**
   * A LinearLayout found by id inside the root, distinct from rootView itself.
   */
  @NonNull
  public final LinearLayout llUpgradeProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private VehicleUpgradeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivUpgradeIcon, @NonNull LinearLayout llUpgradeProgress,
      @NonNull ProgressBar progressBar, @NonNull TextView tvContent,
      @NonNull TextView tvProgressText, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivUpgradeIcon = ivUpgradeIcon;
    this.llUpgradeProgress = llUpgradeProgress;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvProgressText = tvProgressText;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below, and only if asked.
    View root = inflater.inflate(R.layout.vehicle_upgrade_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleUpgradeDialogBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this block skips the constructor; id keeps the last id tried, which is the
    // one not found.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_icon;
      ImageView ivUpgradeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeIcon == null) {
        break missingId;
      }

      id = R.id.ll_upgrade_progress;
      LinearLayout llUpgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_progress_text;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new VehicleUpgradeDialogBinding((LinearLayout) rootView, ivIcon, ivUpgradeIcon,
          llUpgradeProgress, progressBar, tvContent, tvProgressText, tvTip);
    }
    // Example: if only tv_tip is missing, the first six lookups pass, and the message carries the
    // full resource name of tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
