/*
 * Binds the popup_box_type_list layout: a LinearLayout root containing an ImageView, a
 * RecyclerView, a RelativeLayout and a TextView. bind resolves these four children in field order
 * and either returns a binding holding them or throws on the first absent one; both inflate
 * overloads route through it.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class PopupBoxTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAllCheck;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final TextView tvAll;

  private PopupBoxTypeListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAllCheck,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAll, @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.ivAllCheck = ivAllCheck;
    this.recyclerView = recyclerView;
    this.rlAll = rlAll;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBoxTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBoxTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below dereferences
    // it.
    View root = inflater.inflate(R.layout.popup_box_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBoxTypeListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so leaving this block early carries the failed ID to
    // the throw; for instance, a missing rlAll skips the tvAll lookup and reports R.id.rlAll.
    missingId: {
      id = R.id.ivAllCheck;
      ImageView ivAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAllCheck == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlAll;
      // A view with this ID but of another type fails the implicit cast to RelativeLayout with
      // ClassCastException.
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      return new PopupBoxTypeListBinding((LinearLayout) rootView, ivAllCheck, recyclerView, rlAll,
          tvAll);
    }
    // The thrown message is the fixed prefix followed by the resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
