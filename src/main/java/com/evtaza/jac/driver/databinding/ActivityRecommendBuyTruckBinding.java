/*
 * Creates the binding for activity_recommend_buy_truck, either by inflating the layout or from an
 * existing root, and holds its eleven id'd views plus the root. Both inflate paths end in bind.
 * bind fetches the views by id in declaration order and builds the object only once all of them
 * are found; otherwise it throws, naming the first absent id.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * Holds the views of activity_recommend_buy_truck whose root is a LinearLayout. Every field is set once by bind and is
 * non-null, because bind throws instead of building a partial binding.
 */
public final class ActivityRecommendBuyTruckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llTruckSelie;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBeRecommendName;

  @NonNull
  public final TextView tvBeRecommendPhone;

  @NonNull
  public final TextView tvQualified;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvRecommendName;

  @NonNull
  public final TextView tvTurckSerie;

  /**
   * Private, so bind is the only way in; it only stores views that bind has already checked.
   */
  private ActivityRecommendBuyTruckBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivWarn, @NonNull LinearLayout llAddress, @NonNull LinearLayout llTruckSelie, @NonNull TextView tvAddress, @NonNull TextView tvBeRecommendName, @NonNull TextView tvBeRecommendPhone, @NonNull TextView tvQualified, @NonNull TextView tvRecommend, @NonNull TextView tvRecommendName, @NonNull TextView tvTurckSerie) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivWarn = ivWarn;
    this.llAddress = llAddress;
    this.llTruckSelie = llTruckSelie;
    this.tvAddress = tvAddress;
    this.tvBeRecommendName = tvBeRecommendName;
    this.tvBeRecommendPhone = tvBeRecommendPhone;
    this.tvQualified = tvQualified;
    this.tvRecommend = tvRecommend;
    this.tvRecommendName = tvRecommendName;
    this.tvTurckSerie = tvTurckSerie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendBuyTruckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendBuyTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by addView below, so inflate still
    // returns the layout's own root, which bind needs. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_recommend_buy_truck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendBuyTruckBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup, so the error names the first view that was not found.
    int id;
    missingId: {
      id = R.id.ivBack;
      // Each lookup searches within rootView. A null result ends the block at once, so views after
      // the missing one are never looked up.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        // Example: if ll_address is absent, ivBack and ivWarn were already found, id now holds
        // R.id.ll_address, and that name appears in the exception.
        break missingId;
      }

      id = R.id.ll_truck_selie;
      LinearLayout llTruckSelie = ViewBindings.findChildViewById(rootView, id);
      if (llTruckSelie == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_be_recommend_name;
      TextView tvBeRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (tvBeRecommendName == null) {
        break missingId;
      }

      id = R.id.tv_be_recommend_phone;
      TextView tvBeRecommendPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBeRecommendPhone == null) {
        break missingId;
      }

      id = R.id.tv_qualified;
      TextView tvQualified = ViewBindings.findChildViewById(rootView, id);
      if (tvQualified == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_recommend_name;
      TextView tvRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendName == null) {
        break missingId;
      }

      id = R.id.tv_turck_serie;
      TextView tvTurckSerie = ViewBindings.findChildViewById(rootView, id);
      if (tvTurckSerie == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityRecommendBuyTruckBinding((LinearLayout) rootView, ivBack, ivWarn, llAddress, llTruckSelie, tvAddress, tvBeRecommendName, tvBeRecommendPhone, tvQualified, tvRecommend, tvRecommendName, tvTurckSerie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name of the absent id, such as one ending in
    // id/tv_turck_serie, which is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
