/*
 * Holds the inflated item_phone_list layout together with its two children, an ImageView and a
 * TextView, both found by id under the ConstraintLayout root. inflate builds the hierarchy and
 * hands its root to bind. bind checks both ids before constructing the binding, so neither field
 * is ever null.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ItemPhoneListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoneCall;

  @NonNull
  public final TextView tvPhoneName;

  private ItemPhoneListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoneCall,
      @NonNull TextView tvPhoneName) {
    this.rootView = rootView;
    this.ivPhoneCall = ivPhoneCall;
    this.tvPhoneName = tvPhoneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not delegated to the inflater, because it would then return the parent instead
    // of the layout root. It is done by addView when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_phone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // The image view is looked up first, so if both views are absent the exception names
    // iv_phone_call.
    missingId: {
      id = R.id.iv_phone_call;
      ImageView ivPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneCall == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a
      // ConstraintLayout.
      return new ItemPhoneListBinding((ConstraintLayout) rootView, ivPhoneCall, tvPhoneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
