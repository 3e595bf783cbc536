/*
 * Wraps the labor-discount dialog layout as a holder of its LinearLayout root and eight children.
 * These are two TextViews for cancel and confirm, a RadioGroup with two RadioButtons, and three
 * more TextViews. Callers get it from an inflate overload or from bind on an existing view. bind
 * checks each child in a fixed order and throws on the first one missing, so a constructed holder
 * always has every field set. Its only state is these view references.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class DialogLaborDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, as is btnConfirm, so callers get only TextView methods on it.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RadioButton rbNotUseDiscount;

  @NonNull
  public final RadioButton rbUseDiscount;

  @NonNull
  public final RadioGroup rgLaborDiscount;

  @NonNull
  public final TextView tvNotUseDiscount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseDiscount;

  /**
   * Private; bind is the only caller and passes a view for every parameter once all lookups have
   * succeeded.
   */
  private DialogLaborDiscountBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull RadioButton rbNotUseDiscount,
      @NonNull RadioButton rbUseDiscount, @NonNull RadioGroup rgLaborDiscount,
      @NonNull TextView tvNotUseDiscount, @NonNull TextView tvTitle,
      @NonNull TextView tvUseDiscount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.rbNotUseDiscount = rbNotUseDiscount;
    this.rbUseDiscount = rbUseDiscount;
    this.rgLaborDiscount = rgLaborDiscount;
    this.tvNotUseDiscount = tvNotUseDiscount;
    this.tvTitle = tvTitle;
    this.tvUseDiscount = tvUseDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLaborDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root receives no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLaborDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root; attaching, if asked for, happens by
    // hand next.
    View root = inflater.inflate(R.layout.dialog_labor_discount, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLaborDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which missing view is reported. With both btnCancel and
      // rbUseDiscount absent, the block breaks at btnCancel first, and only that ID appears in the
      // exception.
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

      id = R.id.rbNotUseDiscount;
      RadioButton rbNotUseDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rbNotUseDiscount == null) {
        break missingId;
      }

      id = R.id.rbUseDiscount;
      RadioButton rbUseDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rbUseDiscount == null) {
        break missingId;
      }

      id = R.id.rgLaborDiscount;
      RadioGroup rgLaborDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rgLaborDiscount == null) {
        break missingId;
      }

      id = R.id.tvNotUseDiscount;
      TextView tvNotUseDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotUseDiscount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUseDiscount;
      TextView tvUseDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvUseDiscount == null) {
        break missingId;
      }

      // Runs only after all eight children were found; the cast assumes the layout root is a
      // LinearLayout.
      return new DialogLaborDiscountBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          rbNotUseDiscount, rbUseDiscount, rgLaborDiscount, tvNotUseDiscount, tvTitle,
          tvUseDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
