/*
 * Wraps an inflated item_personal_freight layout and keeps direct references to its fourteen child
 * views, so callers can fill them without repeated id lookups. Both inflate overloads build the
 * hierarchy from the layout resource and pass its root to bind. bind resolves every child by id
 * and calls the private constructor only after all of them are found. A caller that already has
 * the root view can call bind directly. The fields are final, so a binding refers to the views of
 * one root for its whole lifetime, and getRoot returns that root for placing on screen.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ItemPersonalFreightBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as ConstraintLayout because bind casts the root view
   * to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSpecs;

  @NonNull
  public final TextView tvCarSpec;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvEndLoc;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvPriceValue;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvStartLoc;

  @NonNull
  public final TextView tvTagType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vEndDot;

  @NonNull
  public final View vStartDot;

  @NonNull
  public final View vTopDivider;

  /**
   * Private, so an instance exists only after bind has found every view; each argument is stored
   * unchanged in the matching final field.
   */
  private ItemPersonalFreightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSpecs, @NonNull TextView tvCarSpec, @NonNull TextView tvCategory,
      @NonNull TextView tvCurrency, @NonNull TextView tvEndLoc, @NonNull TextView tvPriceLabel,
      @NonNull TextView tvPriceValue, @NonNull TextView tvPublishTime,
      @NonNull TextView tvStartLoc, @NonNull TextView tvTagType, @NonNull TextView tvTitle,
      @NonNull View vEndDot, @NonNull View vStartDot, @NonNull View vTopDivider) {
    this.rootView = rootView;
    this.llSpecs = llSpecs;
    this.tvCarSpec = tvCarSpec;
    this.tvCategory = tvCategory;
    this.tvCurrency = tvCurrency;
    this.tvEndLoc = tvEndLoc;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPriceValue = tvPriceValue;
    this.tvPublishTime = tvPublishTime;
    this.tvStartLoc = tvStartLoc;
    this.tvTagType = tvTagType;
    this.tvTitle = tvTitle;
    this.vEndDot = vEndDot;
    this.vStartDot = vStartDot;
    this.vTopDivider = vTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent means the layout_* attributes on the layout's root element are
   * not turned into layout parameters.
   */
  @NonNull
  public static ItemPersonalFreightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalFreightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout parameters, but attachment
    // is left off. With attachment on, the inflater would return the parent rather than the layout
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_personal_freight, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Suppose ll_specs, tv_car_spec and tv_category are found but tv_currency is not: id still holds
   * R.id.tv_currency when the block is left, and the later ids are never looked up.
   */
  @NonNull
  public static ItemPersonalFreightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.ll_specs;
      LinearLayout llSpecs = ViewBindings.findChildViewById(rootView, id);
      if (llSpecs == null) {
        break missingId;
      }

      id = R.id.tv_car_spec;
      TextView tvCarSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvCarSpec == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_end_loc;
      TextView tvEndLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLoc == null) {
        break missingId;
      }

      id = R.id.tv_price_label;
      TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_start_loc;
      TextView tvStartLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLoc == null) {
        break missingId;
      }

      id = R.id.tv_tag_type;
      TextView tvTagType = ViewBindings.findChildViewById(rootView, id);
      if (tvTagType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_end_dot;
      View vEndDot = ViewBindings.findChildViewById(rootView, id);
      if (vEndDot == null) {
        break missingId;
      }

      id = R.id.v_start_dot;
      View vStartDot = ViewBindings.findChildViewById(rootView, id);
      if (vStartDot == null) {
        break missingId;
      }

      id = R.id.v_top_divider;
      View vTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivider == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ItemPersonalFreightBinding((ConstraintLayout) rootView, llSpecs, tvCarSpec,
          tvCategory, tvCurrency, tvEndLoc, tvPriceLabel, tvPriceValue, tvPublishTime, tvStartLoc,
          tvTagType, tvTitle, vEndDot, vStartDot, vTopDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
