/*
 * Gives typed access to the three children of the activity_driving_assistant_detail layout, whose
 * root must be a LinearLayout. The one-argument inflate calls the three-argument form with no
 * parent. That form inflates without attaching, adds the root to the parent only when asked, and
 * then calls bind. bind looks up the list and both text views by ID, in order. It builds an
 * instance only when all three are found; otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ActivityDrivingAssistantDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMaintainItems;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvTotalMileage;

  /**
   * Private, so instances come only from bind after all three lookups succeeded.
   */
  private ActivityDrivingAssistantDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMaintainItems, @NonNull TextView tvCarNumber,
      @NonNull TextView tvTotalMileage) {
    this.rootView = rootView;
    this.rvMaintainItems = rvMaintainItems;
    this.tvCarNumber = tvCarNumber;
    this.tvTotalMileage = tvTotalMileage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrivingAssistantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityDrivingAssistantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens on the next lines, before bind runs.
    View root = inflater.inflate(R.layout.activity_driving_assistant_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout at construction, so a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  public static ActivityDrivingAssistantDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // A failed lookup breaks out with id holding that view's ID; if rvMaintainItems and
    // tvTotalMileage are both missing, rvMaintainItems is reported because it is checked first.
    missingId: {
      id = R.id.rvMaintainItems;
      RecyclerView rvMaintainItems = ViewBindings.findChildViewById(rootView, id);
      if (rvMaintainItems == null) {
        break missingId;
      }

      id = R.id.tvCarNumber;
      TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tvTotalMileage;
      TextView tvTotalMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMileage == null) {
        break missingId;
      }

      return new ActivityDrivingAssistantDetailBinding((LinearLayout) rootView, rvMaintainItems,
          tvCarNumber, tvTotalMileage);
    }
    // Readable resource name of the first missing ID, e.g. "com.evtaza.jac.driver:id/tvCarNumber".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
