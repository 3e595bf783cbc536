/*
 * Exposes the views of the points deduction dialog: a radio group with two radio buttons, two
 * RelativeLayout rows, three points labels and cancel and confirm controls, under a LinearLayout
 * root. inflate builds R.layout.dialog_points_deduction, attaches it to parent only when asked,
 * and calls bind. bind checks ten ids in a fixed order and builds the binding only when every one
 * is found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class DialogPointsDeductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * The radio buttons are held as their own fields beside rgPointsOption, so callers can query or
   * set each one directly instead of going through the group.
   */
  @NonNull
  public final RadioButton rbNotUsePoints;

  @NonNull
  public final RadioButton rbUsePoints;

  @NonNull
  public final RadioGroup rgPointsOption;

  /**
   * bind checks only that each row id exists under the root; it does not check how the rows and
   * the radio buttons nest.
   */
  @NonNull
  public final RelativeLayout rlNotUsePoints;

  @NonNull
  public final RelativeLayout rlUsePoints;

  @NonNull
  public final TextView tvAccountPoints;

  @NonNull
  public final TextView tvAvailablePoints;

  @NonNull
  public final TextView tvUsePointsLabel;

  private DialogPointsDeductionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull RadioButton rbNotUsePoints,
      @NonNull RadioButton rbUsePoints, @NonNull RadioGroup rgPointsOption,
      @NonNull RelativeLayout rlNotUsePoints, @NonNull RelativeLayout rlUsePoints,
      @NonNull TextView tvAccountPoints, @NonNull TextView tvAvailablePoints,
      @NonNull TextView tvUsePointsLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.rbNotUsePoints = rbNotUsePoints;
    this.rbUsePoints = rbUsePoints;
    this.rgPointsOption = rgPointsOption;
    this.rlNotUsePoints = rlNotUsePoints;
    this.rlUsePoints = rlUsePoints;
    this.tvAccountPoints = tvAccountPoints;
    this.tvAvailablePoints = tvAvailablePoints;
    this.tvUsePointsLabel = tvUsePointsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointsDeductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointsDeductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params because attachToRoot is false; attaching is the separate
    // addView step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_points_deduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointsDeductionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The lookup order sets which id is reported. If btnCancel and tvUsePointsLabel are both
      // absent, btnCancel is named because it is checked first.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rbNotUsePoints;
      RadioButton rbNotUsePoints = ViewBindings.findChildViewById(rootView, id);
      if (rbNotUsePoints == null) {
        break missingId;
      }

      id = R.id.rbUsePoints;
      RadioButton rbUsePoints = ViewBindings.findChildViewById(rootView, id);
      if (rbUsePoints == null) {
        break missingId;
      }

      id = R.id.rgPointsOption;
      RadioGroup rgPointsOption = ViewBindings.findChildViewById(rootView, id);
      if (rgPointsOption == null) {
        break missingId;
      }

      id = R.id.rlNotUsePoints;
      RelativeLayout rlNotUsePoints = ViewBindings.findChildViewById(rootView, id);
      if (rlNotUsePoints == null) {
        break missingId;
      }

      id = R.id.rlUsePoints;
      RelativeLayout rlUsePoints = ViewBindings.findChildViewById(rootView, id);
      if (rlUsePoints == null) {
        break missingId;
      }

      id = R.id.tvAccountPoints;
      TextView tvAccountPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountPoints == null) {
        break missingId;
      }

      id = R.id.tvAvailablePoints;
      TextView tvAvailablePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailablePoints == null) {
        break missingId;
      }

      id = R.id.tvUsePointsLabel;
      TextView tvUsePointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUsePointsLabel == null) {
        break missingId;
      }

      // All ten references are non-null at this point. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new DialogPointsDeductionBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          rbNotUsePoints, rbUsePoints, rgPointsOption, rlNotUsePoints, rlUsePoints, tvAccountPoints,
          tvAvailablePoints, tvUsePointsLabel);
    }
    // id still holds the value assigned just before the failed lookup, so the name matches that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
