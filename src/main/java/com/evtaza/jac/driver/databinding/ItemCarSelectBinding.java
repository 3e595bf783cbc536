/*
 * Holds the views of item_car_select, found by id, with no data-binding machinery. inflate always
 * inflates detached and then adds the root itself. bind looks up each required child in a fixed
 * order, and the first one missing ends the lookup and puts its resource name into a
 * NullPointerException. So a binding is only built when all four views exist and the root is a
 * LinearLayout.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemCarSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvCarVin;

  private ItemCarSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected, @NonNull LinearLayout layoutRoot, @NonNull TextView tvCarNumber, @NonNull TextView tvCarVin) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.layoutRoot = layoutRoot;
    this.tvCarNumber = tvCarNumber;
    this.tvCarVin = tvCarVin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params while the root
    // stays detached.
    View root = inflater.inflate(R.layout.item_car_select, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarSelectBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call; id then holds the last id
    // tried, which is the missing one.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.layout_root;
      // findChildViewById searches the children of rootView, so layout_root must be a descendant,
      // not the root itself.
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tvCarNumber;
      TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_car_vin;
      TextView tvCarVin = ViewBindings.findChildViewById(rootView, id);
      if (tvCarVin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCarSelectBinding((LinearLayout) rootView, ivSelected, layoutRoot, tvCarNumber, tvCarVin);
    }
    // Example: if tv_car_vin is absent, id still holds R.id.tv_car_vin, and the message ends with
    // its full resource name ending in id/tv_car_vin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
