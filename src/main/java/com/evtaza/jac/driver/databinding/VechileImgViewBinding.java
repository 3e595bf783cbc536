/*
 * Wraps the vechile_img_view layout, which has a LinearLayout root and three bound children: a
 * Lottie animation view, an ImageView and a TextView. Both inflate methods end in bind, which
 * looks up each child by id and throws on the first one it cannot find. A returned binding
 * therefore never holds a null field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.evtaza.jac.driver.R;

public final class VechileImgViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LottieAnimationView, so the element with id chargingEffectView must be that class
   * or a subclass; bind's generic lookup casts to it.
   */
  @NonNull
  public final LottieAnimationView chargingEffectView;

  @NonNull
  public final ImageView ivCarIcon;

  @NonNull
  public final TextView tvAddress;

  private VechileImgViewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView chargingEffectView, @NonNull ImageView ivCarIcon,
      @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.chargingEffectView = chargingEffectView;
    this.ivCarIcon = ivCarIcon;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VechileImgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VechileImgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. The view joins parent through addView below, and
    // only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.vechile_img_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VechileImgViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in `id`.
    int id;
    // Lookups follow field order, so if both ivCarIcon and tv_address are absent, the error names
    // ivCarIcon.
    missingId: {
      id = R.id.chargingEffectView;
      LottieAnimationView chargingEffectView = ViewBindings.findChildViewById(rootView, id);
      if (chargingEffectView == null) {
        break missingId;
      }

      id = R.id.ivCarIcon;
      ImageView ivCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCarIcon == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast requires the layout root
      // to be a LinearLayout.
      return new VechileImgViewBinding((LinearLayout) rootView, chargingEffectView, ivCarIcon,
          tvAddress);
    }
    // Gives the full resource name of the id left by the break, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
