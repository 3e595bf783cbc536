/*
 * Binds the three TextViews of the item_maintenance_project layout under a LinearLayout root.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up each view
 * by id in a fixed order, then returns a binding holding all three or throws NullPointerException
 * naming the first id it could not find. No other state is kept, and getRoot returns the same root
 * that bind received.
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

/**
 * Holds the views of item_maintenance_project whose root is a LinearLayout. Every field is set once by bind and is
 * non-null, because bind throws instead of building a partial binding.
 */
public final class ItemMaintenanceProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvSerialNumber;

  private ItemMaintenanceProjectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFrequency, @NonNull TextView tvProjectName, @NonNull TextView tvSerialNumber) {
    this.rootView = rootView;
    this.tvFrequency = tvFrequency;
    this.tvProjectName = tvProjectName;
    this.tvSerialNumber = tvSerialNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching is done
    // separately below, so the root is added at most once.
    View root = inflater.inflate(R.layout.item_maintenance_project, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceProjectBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup, so the error names the first view that was not found.
    int id;
    missingId: {
      // Lookups run tv_frequency, tv_project_name, tv_serial_number in that order, and the first
      // null skips the rest.
      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_project_name;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here even though every lookup succeeded.
      return new ItemMaintenanceProjectBinding((LinearLayout) rootView, tvFrequency, tvProjectName, tvSerialNumber);
    }
    // Example: if tv_frequency is found but tv_project_name is not, id still holds
    // R.id.tv_project_name, so the message is the fixed prefix followed by the full resource name
    // in package:id/tv_project_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
