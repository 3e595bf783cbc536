/*
 * Holds typed references to the gift record item layout, a LinearLayout with TextViews for count,
 * time and recipient. Both inflate overloads finish in bind. bind resolves the three children
 * once, so later updates to a row go through the fields with no further view search.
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

public final class ItemGiftRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftTime;

  @NonNull
  public final TextView tvRecipient;

  private ItemGiftRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGiftCount,
      @NonNull TextView tvGiftTime, @NonNull TextView tvRecipient) {
    this.rootView = rootView;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftTime = tvGiftTime;
    this.tvRecipient = tvRecipient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters for the root. Attaching is done
    // separately by addView when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftRecordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Lookups run count, time, recipient. If only tv_recipient is absent, the first two succeed,
    // id ends as R.id.tv_recipient, and the exception message names that resource.
    missingId: {
      id = R.id.tv_gift_count;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_time;
      TextView tvGiftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTime == null) {
        break missingId;
      }

      id = R.id.tv_recipient;
      TextView tvRecipient = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipient == null) {
        break missingId;
      }

      return new ItemGiftRecordBinding((LinearLayout) rootView, tvGiftCount, tvGiftTime,
          tvRecipient);
    }
    // This line is reached only by a break, since success returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
