/*
 * Wraps the vechile_other_view layout, which has a LinearLayout root holding a TextView qtfw and a
 * RecyclerView rlQtfw. inflate builds the tree and hands it to bind. bind checks qtfw first, then
 * rl_qtfw, and throws naming the first one it cannot find.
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

public final class VechileOtherViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qtfw;

  /**
   * Only the view reference is stored; nothing here sets an adapter on it.
   */
  @NonNull
  public final RecyclerView rlQtfw;

  private VechileOtherViewBinding(@NonNull LinearLayout rootView, @NonNull TextView qtfw,
      @NonNull RecyclerView rlQtfw) {
    this.rootView = rootView;
    this.qtfw = qtfw;
    this.rlQtfw = rlQtfw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VechileOtherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VechileOtherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; the addView below attaches root when attachToParent is
    // true, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.vechile_other_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VechileOtherViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.qtfw;
      TextView qtfw = ViewBindings.findChildViewById(rootView, id);
      if (qtfw == null) {
        break missingId;
      }

      id = R.id.rl_qtfw;
      // The generic lookup casts to RecyclerView, so an element of another class with id rl_qtfw
      // throws ClassCastException instead of breaking out.
      RecyclerView rlQtfw = ViewBindings.findChildViewById(rootView, id);
      if (rlQtfw == null) {
        break missingId;
      }

      // The cast requires the layout's own root to be a LinearLayout.
      return new VechileOtherViewBinding((LinearLayout) rootView, qtfw, rlQtfw);
    }
    // Reached only after a break; the resource name of the id left in `id` goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
