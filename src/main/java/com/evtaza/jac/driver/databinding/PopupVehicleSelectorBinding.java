/*
 * Wraps the popup_vehicle_selector layout so code can reach its vehicle ListView as a typed field
 * instead of looking it up by id. Either inflate overload builds the view tree and passes it to
 * bind. bind finds the list beneath the root, casts the root to LinearLayout and returns an
 * immutable holder. bind can also be called on a tree that was inflated elsewhere.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class PopupVehicleSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvVehicleList;

  private PopupVehicleSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvVehicleList) {
    this.rootView = rootView;
    this.lvVehicleList = lvVehicleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVehicleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVehicleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; attaching
    // happens below, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_vehicle_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVehicleSelectorBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.lv_vehicle_list;
      ListView lvVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (lvVehicleList == null) {
        break missingId;
      }

      return new PopupVehicleSelectorBinding((LinearLayout) rootView, lvVehicleList);
    }
    // getResourceName turns the numeric id into its full name, such as package:id/lv_vehicle_list,
    // so the message names the absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
