/*
 * Binds the vechile_air_view layout. Its nine children are an ImageView, a LinearLayout, two
 * RelativeLayouts and five TextViews. inflate creates the tree and passes it to bind. bind
 * resolves the nine ids one after another against the tree under the root and stops at the first
 * that is not found. The private constructor stores the results with the root, so every public
 * field is non-null in any binding that is returned.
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

public final class VechileAirViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOff;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final RelativeLayout rlKt;

  @NonNull
  public final RelativeLayout rlLocal;

  @NonNull
  public final TextView tvCarAddress;

  @NonNull
  public final TextView tvCarAddressTitle;

  @NonNull
  public final TextView tvCold;

  @NonNull
  public final TextView tvDefrost;

  @NonNull
  public final TextView tvHot;

  private VechileAirViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOff,
      @NonNull LinearLayout llGroup, @NonNull RelativeLayout rlKt, @NonNull RelativeLayout rlLocal,
      @NonNull TextView tvCarAddress, @NonNull TextView tvCarAddressTitle, @NonNull TextView tvCold,
      @NonNull TextView tvDefrost, @NonNull TextView tvHot) {
    this.rootView = rootView;
    this.ivOff = ivOff;
    this.llGroup = llGroup;
    this.rlKt = rlKt;
    this.rlLocal = rlLocal;
    this.tvCarAddress = tvCarAddress;
    this.tvCarAddressTitle = tvCarAddressTitle;
    this.tvCold = tvCold;
    this.tvDefrost = tvDefrost;
    this.tvHot = tvHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VechileAirViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VechileAirViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than through the inflater, so the returned
    // root is always the layout's own top view and never the parent.
    View root = inflater.inflate(R.layout.vechile_air_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VechileAirViewBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: ivOff first, then
      // ll_group, rl_kt, rl_local, the two address texts, tv_cold, tv_defrost and tv_hot.
      id = R.id.ivOff;
      ImageView ivOff = ViewBindings.findChildViewById(rootView, id);
      if (ivOff == null) {
        break missingId;
      }

      id = R.id.ll_group;
      // findChildViewById returns whatever type the assignment asks for. If the view with this id
      // is not a LinearLayout, the assignment throws ClassCastException instead of taking the
      // missing-view path.
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.rl_kt;
      // Both RelativeLayout fields come from separate lookups, and a missing rl_kt stops the
      // search before rl_local is tried.
      RelativeLayout rlKt = ViewBindings.findChildViewById(rootView, id);
      if (rlKt == null) {
        break missingId;
      }

      id = R.id.rl_local;
      RelativeLayout rlLocal = ViewBindings.findChildViewById(rootView, id);
      if (rlLocal == null) {
        break missingId;
      }

      id = R.id.tv_car_address;
      TextView tvCarAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCarAddress == null) {
        break missingId;
      }

      id = R.id.tv_car_address_title;
      TextView tvCarAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_cold;
      TextView tvCold = ViewBindings.findChildViewById(rootView, id);
      if (tvCold == null) {
        break missingId;
      }

      id = R.id.tv_defrost;
      TextView tvDefrost = ViewBindings.findChildViewById(rootView, id);
      if (tvDefrost == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; a different root type
      // throws here after all nine children were found.
      return new VechileAirViewBinding((LinearLayout) rootView, ivOff, llGroup, rlKt, rlLocal,
          tvCarAddress, tvCarAddressTitle, tvCold, tvDefrost, tvHot);
    }
    // The message is built only on failure, from the single id left in id, for example
    // package:id/tv_defrost when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
