/*
 * Binds the popup_type_filter layout, a LinearLayout root holding three RelativeLayouts, three
 * ImageViews and three TextViews, and exposes all nine as final fields. Inflation always goes
 * through bind, which finds the children in a fixed order and stops at the first one absent. That
 * child's id is then reported through a NullPointerException with its resource name, so no binding
 * is returned with a field left unset.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class PopupTypeFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAllCheck;

  @NonNull
  public final ImageView ivCarCheck;

  @NonNull
  public final ImageView ivGoodsCheck;

  /**
   * Typed as RelativeLayout, so the rlAll view must be a RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlCar;

  @NonNull
  public final RelativeLayout rlGoods;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvGoods;

  /**
   * Parameters of the same type sit next to each other in groups of three, so a swapped pair
   * compiles silently; the call in bind must keep this order.
   */
  private PopupTypeFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAllCheck,
      @NonNull ImageView ivCarCheck, @NonNull ImageView ivGoodsCheck,
      @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlCar,
      @NonNull RelativeLayout rlGoods, @NonNull TextView tvAll, @NonNull TextView tvCar,
      @NonNull TextView tvGoods) {
    this.rootView = rootView;
    this.ivAllCheck = ivAllCheck;
    this.ivCarCheck = ivCarCheck;
    this.ivGoodsCheck = ivGoodsCheck;
    this.rlAll = rlAll;
    this.rlCar = rlCar;
    this.rlGoods = rlGoods;
    this.tvAll = tvAll;
    this.tvCar = tvCar;
    this.tvGoods = tvGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTypeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a container until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_type_filter, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTypeFilterBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.ivAllCheck;
      // If the view with id ivAllCheck is not an ImageView, assigning it here throws
      // ClassCastException instead of the missing-view error.
      ImageView ivAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAllCheck == null) {
        break missingId;
      }

      id = R.id.ivCarCheck;
      ImageView ivCarCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCarCheck == null) {
        break missingId;
      }

      id = R.id.ivGoodsCheck;
      ImageView ivGoodsCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsCheck == null) {
        break missingId;
      }

      id = R.id.rlAll;
      // findChildViewById looks only below rootView; with duplicate ids the first child subtree
      // holding a match wins.
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rlCar;
      RelativeLayout rlCar = ViewBindings.findChildViewById(rootView, id);
      if (rlCar == null) {
        break missingId;
      }

      id = R.id.rlGoods;
      RelativeLayout rlGoods = ViewBindings.findChildViewById(rootView, id);
      if (rlGoods == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvCar;
      TextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tvGoods;
      TextView tvGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvGoods == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all nine
      // lookups succeed.
      return new PopupTypeFilterBinding((LinearLayout) rootView, ivAllCheck, ivCarCheck,
          ivGoodsCheck, rlAll, rlCar, rlGoods, tvAll, tvCar, tvGoods);
    }
    // Example: with rlCar absent, the three ImageViews and rlAll are found, the last four ids are
    // never searched, and the message names rlCar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
