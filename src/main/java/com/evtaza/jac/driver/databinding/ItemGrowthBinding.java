/*
 * Binds the growth item layout, a LinearLayout with TextViews for obtain date, type and value,
 * into final fields set by bind. It shares the tv_growth_obtain_date and tv_growth_value IDs with
 * the expiring item layout. bind searches only under the root it is given, so the same IDs in that
 * other layout do not interfere.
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

public final class ItemGrowthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGrowthObtainDate;

  @NonNull
  public final TextView tvGrowthType;

  @NonNull
  public final TextView tvGrowthValue;

  private ItemGrowthBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGrowthObtainDate,
      @NonNull TextView tvGrowthType, @NonNull TextView tvGrowthValue) {
    this.rootView = rootView;
    this.tvGrowthObtainDate = tvGrowthObtainDate;
    this.tvGrowthType = tvGrowthType;
    this.tvGrowthValue = tvGrowthValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrowthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters during inflation. The root is attached through
    // addView below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_growth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrowthBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The ID is written to id before each lookup, so on failure it names the first missing child
    // in the order obtain date, type, value.
    missingId: {
      id = R.id.tv_growth_obtain_date;
      TextView tvGrowthObtainDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthObtainDate == null) {
        break missingId;
      }

      id = R.id.tv_growth_type;
      TextView tvGrowthType = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthType == null) {
        break missingId;
      }

      id = R.id.tv_growth_value;
      TextView tvGrowthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthValue == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root is another view type.
      return new ItemGrowthBinding((LinearLayout) rootView, tvGrowthObtainDate, tvGrowthType,
          tvGrowthValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
