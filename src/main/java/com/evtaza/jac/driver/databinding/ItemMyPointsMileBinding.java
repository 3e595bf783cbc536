/*
 * Gives typed access to the four TextViews of the item_my_points_mile layout under its
 * ConstraintLayout root. inflate creates the view tree unattached, optionally adds it to a parent,
 * then passes the root to bind. bind can also be called directly on a tree inflated elsewhere; it
 * checks the four ids in declaration order and throws on the first absent one.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ItemMyPointsMileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemMyPointsMileCarNum;

  @NonNull
  public final TextView tvItemMyPointsMileNum;

  @NonNull
  public final TextView tvItemMyPointsMileScore;

  @NonNull
  public final TextView tvItemMyPointsMileState;

  private ItemMyPointsMileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemMyPointsMileCarNum, @NonNull TextView tvItemMyPointsMileNum,
      @NonNull TextView tvItemMyPointsMileScore, @NonNull TextView tvItemMyPointsMileState) {
    this.rootView = rootView;
    this.tvItemMyPointsMileCarNum = tvItemMyPointsMileCarNum;
    this.tvItemMyPointsMileNum = tvItemMyPointsMileNum;
    this.tvItemMyPointsMileScore = tvItemMyPointsMileScore;
    this.tvItemMyPointsMileState = tvItemMyPointsMileState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPointsMileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a free-standing root for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPointsMileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true instead would make the inflater return the parent, and bind would then cast the
    // parent to ConstraintLayout. Adding the root by hand keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.item_my_points_mile, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPointsMileBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so breaking out leaves that id for the message
    // below.
    missingId: {
      id = R.id.tv_item_my_points_mile_car_num;
      TextView tvItemMyPointsMileCarNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyPointsMileCarNum == null) {
        break missingId;
      }

      id = R.id.tv_item_my_points_mile_num;
      TextView tvItemMyPointsMileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyPointsMileNum == null) {
        break missingId;
      }

      id = R.id.tv_item_my_points_mile_score;
      TextView tvItemMyPointsMileScore = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyPointsMileScore == null) {
        break missingId;
      }

      id = R.id.tv_item_my_points_mile_state;
      TextView tvItemMyPointsMileState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyPointsMileState == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemMyPointsMileBinding((ConstraintLayout) rootView, tvItemMyPointsMileCarNum,
          tvItemMyPointsMileNum, tvItemMyPointsMileScore, tvItemMyPointsMileState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, when tv_item_my_points_mile_state is absent, the message ends with that entry's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
