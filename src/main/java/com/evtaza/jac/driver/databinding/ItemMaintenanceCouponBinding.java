/*
 * Binds an item_maintenance_coupon row: an activate button, an inner root layout, a status image
 * and seven text fields. inflate creates the tree detached, adds it to the parent when asked, and
 * then calls bind. bind searches for each required child in a fixed order. It either builds the
 * binding or throws naming the first missing id.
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
 * Holds the views of item_maintenance_coupon whose root is a LinearLayout. Every field is set once by bind and is
 * non-null, because bind throws instead of building a partial binding.
 */
public final class ItemMaintenanceCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of the eleven constructor arguments. Like the rest, it is only stored and never changed
   * after bind.
   */
  @NonNull
  public final Button btnActivate;

  /**
   * A child container with its own id, distinct from the rootView that getRoot returns.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvCouponZh;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDesc;

  private ItemMaintenanceCouponBinding(@NonNull LinearLayout rootView, @NonNull Button btnActivate, @NonNull LinearLayout itemRoot, @NonNull ImageView ivStatus, @NonNull TextView tvCouponZh, @NonNull TextView tvDesc, @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvTime, @NonNull TextView tvTimeDesc) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.itemRoot = itemRoot;
    this.ivStatus = ivStatus;
    this.tvCouponZh = tvCouponZh;
    this.tvDesc = tvDesc;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
    this.tvTimeDesc = tvTimeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and bind receives the item root itself.
    View root = inflater.inflate(R.layout.item_maintenance_coupon, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceCouponBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup, so the error names the first view that was not found.
    int id;
    missingId: {
      // The button is checked first, so its id is reported whenever it is missing, whatever else
      // is also absent.
      id = R.id.btn_activate;
      Button btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      // Each lookup reassigns id before searching, so a later failure overwrites the ids of
      // earlier successful ones.
      id = R.id.item_root;
      LinearLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_coupon_zh;
      TextView tvCouponZh = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponZh == null) {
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

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_desc;
      TextView tvTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDesc == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. The cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ItemMaintenanceCouponBinding((LinearLayout) rootView, btnActivate, itemRoot, ivStatus, tvCouponZh, tvDesc, tvLocation, tvName, tvPhone, tvTime, tvTimeDesc);
    }
    // Turns the failed id into its full resource name, so the message shows the view's name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not an unchecked lookup error of any other kind,
    // so callers catching failures must match it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
