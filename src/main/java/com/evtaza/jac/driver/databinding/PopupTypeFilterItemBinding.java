/*
 * Binds the popup_type_filter_item layout, a LinearLayout root with one ImageView and one
 * TextView, and holds both as final fields. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the first id it cannot find, so a returned instance always has both
 * views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class PopupTypeFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Bound to the id tvAll, the same id name that PopupTypeFilterBinding binds; each lookup
   * searches only its own root, so the two layouts do not clash.
   */
  @NonNull
  public final TextView tvAll;

  private PopupTypeFilterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTypeFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTypeFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; adding it is decided by attachToParent,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.popup_type_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTypeFilterItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.ivCheck;
      // The search covers rootView's children and their subtrees, not rootView itself, so ivCheck
      // must sit below the root.
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after both children
      // were found.
      return new PopupTypeFilterItemBinding((LinearLayout) rootView, ivCheck, tvAll);
    }
    // id holds the constant of the failed lookup: if ivCheck is absent, tvAll is never searched
    // and the message names ivCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
