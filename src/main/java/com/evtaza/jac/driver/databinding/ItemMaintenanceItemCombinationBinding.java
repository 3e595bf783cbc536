/*
 * Binds the item_maintenance_item_combination layout, an item with two TextViews, tvExchangeTimes
 * and tvItemName. inflate produces the root and optionally adds it to a parent, then defers to
 * bind. bind looks up both children in a fixed order and returns a complete binding or throws
 * naming the first view it could not find.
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
 * Holds the views of item_maintenance_item_combination whose root is a LinearLayout. Every field is set once by bind and is
 * non-null, because bind throws instead of building a partial binding.
 */
public final class ItemMaintenanceItemCombinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExchangeTimes;

  @NonNull
  public final TextView tvItemName;

  private ItemMaintenanceItemCombinationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvExchangeTimes, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.tvExchangeTimes = tvExchangeTimes;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceItemCombinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceItemCombinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the item root itself. The optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_maintenance_item_combination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceItemCombinationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order: tv_exchange_times first, then tv_item_name. The first miss leaves
    // the block, so when both views are absent the message names tv_exchange_times.
    missingId: {
      id = R.id.tv_exchange_times;
      TextView tvExchangeTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeTimes == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // Both TextViews are non-null here. The cast requires the layout's root element to be a
      // LinearLayout.
      return new ItemMaintenanceItemCombinationBinding((LinearLayout) rootView, tvExchangeTimes, tvItemName);
    }
    // id still holds the id of the lookup that failed, and its resource name goes into the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
