/*
 * Wraps the item_vehicle_check_fault row, a LinearLayout whose one required child is the
 * tvFaultDesc TextView. inflate builds the row detached and attaches it only on request. bind
 * looks up the child and throws a NullPointerException carrying the resource name when the child
 * is absent.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ItemVehicleCheckFaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFaultDesc;

  private ItemVehicleCheckFaultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFaultDesc) {
    this.rootView = rootView;
    this.tvFaultDesc = tvFaultDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleCheckFaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleCheckFaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vehicle_check_fault, parent, false);
    // A null parent combined with attachToParent true makes this addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleCheckFaultBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the block skips the return, so execution reaches the error path with id set
    // to R.id.tvFaultDesc.
    missingId: {
      id = R.id.tvFaultDesc;
      TextView tvFaultDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemVehicleCheckFaultBinding((LinearLayout) rootView, tvFaultDesc);
    }
    // Converts the numeric id to its package:type/name form so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
