/*
 * Wraps the coupon-giving dialog layout as a typed holder of its LinearLayout root and fourteen
 * child views. Callers get an instance either from an inflate overload, which inflates the layout
 * and hands the result to bind, or by calling bind directly on a view that is already inflated.
 * bind looks up each child by ID in a fixed order and builds the holder only once every lookup has
 * succeeded, so all public fields are non-null after construction. The instance holds no other
 * state; the view references are set once and never change.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class DialogGiveCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMinus;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPlus;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final LinearLayout llCountControl;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final EditText tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemainingTimes;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which calls this after every lookup has returned a
   * view.
   */
  private DialogGiveCouponBinding(@NonNull LinearLayout rootView, @NonNull Button btnMinus,
      @NonNull Button btnNegative, @NonNull Button btnPlus, @NonNull Button btnPositive,
      @NonNull EditText etAccount, @NonNull LinearLayout llCountControl,
      @NonNull TextView tvAccount, @NonNull EditText tvCount, @NonNull TextView tvDesc,
      @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull TextView tvRemainingTimes,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnNegative = btnNegative;
    this.btnPlus = btnPlus;
    this.btnPositive = btnPositive;
    this.etAccount = etAccount;
    this.llCountControl = llCountControl;
    this.tvAccount = tvAccount;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvRemainingTimes = tvRemainingTimes;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiveCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to take layout parameters from, and the
    // view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiveCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so the inflater returns the
    // layout's own root rather than the parent. The parent can still supply layout parameters, and
    // the view is added by hand below.
    View root = inflater.inflate(R.layout.dialog_give_coupon, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise this call throws
      // a NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiveCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each ID is assigned before its lookup, so on a break the variable names exactly the view
      // that was not found. For example, if btn_minus is found but btnNegative is not, id holds
      // R.id.btnNegative at the throw.
      id = R.id.btn_minus;
      Button btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      Button btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.ll_count_control;
      LinearLayout llCountControl = ViewBindings.findChildViewById(rootView, id);
      if (llCountControl == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      EditText tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remaining_times;
      TextView tvRemainingTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTimes == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have returned views.
      return new DialogGiveCouponBinding((LinearLayout) rootView, btnMinus, btnNegative, btnPlus,
          btnPositive, etAccount, llCountControl, tvAccount, tvCount, tvDesc, tvLocation, tvName,
          tvRemainingTimes, tvTime, tvTitle);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the exception
    // message names the missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
