/*
 * Binds item_write_off_record, whose root is a LinearLayout, to a holder for three text views:
 * maintenance item, service station and time. inflate always inflates the layout detached,
 * optionally adds the root to parent, and then calls bind. bind checks tv_maintenance_item,
 * tv_service_station and tv_time in that order and throws NullPointerException naming the first
 * missing id. Callers therefore never receive a partly filled binding.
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

public final class ItemWriteOffRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMaintenanceItem;

  @NonNull
  public final TextView tvServiceStation;

  @NonNull
  public final TextView tvTime;

  private ItemWriteOffRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMaintenanceItem, @NonNull TextView tvServiceStation,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvMaintenanceItem = tvMaintenanceItem;
    this.tvServiceStation = tvServiceStation;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteOffRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // This one-argument form inflates with no parent and never attaches, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteOffRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than
    // parent; bind needs that root.
    View root = inflater.inflate(R.layout.item_write_off_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteOffRecordBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups stop at the first absent view, so any views after it are never searched.
    missingId: {
      id = R.id.tv_maintenance_item;
      TextView tvMaintenanceItem = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceItem == null) {
        break missingId;
      }

      id = R.id.tv_service_station;
      TextView tvServiceStation = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceStation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemWriteOffRecordBinding((LinearLayout) rootView, tvMaintenanceItem,
          tvServiceStation, tvTime);
    }
    // This line is reached only through a break, so id is the last id assigned. If
    // tv_service_station were absent, the message would end with its resource name and tv_time
    // would never have been looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
