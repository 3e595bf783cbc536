/*
 * Binds R.layout.activity_cold_monitoring_malfunction, a LinearLayout root with back, emptyFault,
 * list and title. inflate creates the tree without attaching through the inflater, optionally adds
 * it to parent, then calls bind. bind checks the four ids in order, builds the binding once all
 * are present, and otherwise throws a NullPointerException carrying the resource name of the first
 * absent one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ActivityColdMonitoringMalfunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView emptyFault;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  private ActivityColdMonitoringMalfunctionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull TextView emptyFault, @NonNull RecyclerView list,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.emptyFault = emptyFault;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColdMonitoringMalfunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColdMonitoringMalfunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the inflater; attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cold_monitoring_malfunction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColdMonitoringMalfunctionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out here with id still holding that lookup's value, so one shared
    // path builds the error.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Checked before list, so if empty_fault and list are both missing, the error names
      // empty_fault.
      id = R.id.empty_fault;
      TextView emptyFault = ViewBindings.findChildViewById(rootView, id);
      if (emptyFault == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null views; the cast requires a
      // LinearLayout root.
      return new ActivityColdMonitoringMalfunctionBinding((LinearLayout) rootView, back, emptyFault,
          list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
