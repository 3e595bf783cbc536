/*
 * Binds the expiring item layout, a LinearLayout root with three TextViews for expire date, obtain
 * date and value. The one-argument inflate delegates to the three-argument form with no parent,
 * and both end in bind. bind finds the children in field order and fails fast on the first one
 * that is absent.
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

public final class ItemExpiringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGrowthExpireDate;

  @NonNull
  public final TextView tvGrowthObtainDate;

  @NonNull
  public final TextView tvGrowthValue;

  private ItemExpiringBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGrowthExpireDate,
      @NonNull TextView tvGrowthObtainDate, @NonNull TextView tvGrowthValue) {
    this.rootView = rootView;
    this.tvGrowthExpireDate = tvGrowthExpireDate;
    this.tvGrowthObtainDate = tvGrowthObtainDate;
    this.tvGrowthValue = tvGrowthValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpiringBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout parameters and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpiringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expiring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpiringBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping
    // construction. The return inside runs only when all three lookups succeed.
    missingId: {
      id = R.id.tv_growth_expire_date;
      TextView tvGrowthExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_growth_obtain_date;
      TextView tvGrowthObtainDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthObtainDate == null) {
        break missingId;
      }

      id = R.id.tv_growth_value;
      TextView tvGrowthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthValue == null) {
        break missingId;
      }

      return new ItemExpiringBinding((LinearLayout) rootView, tvGrowthExpireDate,
          tvGrowthObtainDate, tvGrowthValue);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
