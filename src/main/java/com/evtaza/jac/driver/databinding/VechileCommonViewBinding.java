/*
 * Binds the vechile_common_view layout, which has a TextView named cyfw, a RecyclerView rlCyfw and
 * an edit TextView. inflate builds the view tree and hands it to bind. bind resolves the three
 * children in order, casts the root to LinearLayout and returns a holder whose fields never
 * change.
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

public final class VechileCommonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cyfw;

  @NonNull
  public final RecyclerView rlCyfw;

  @NonNull
  public final TextView tvEdit;

  private VechileCommonViewBinding(@NonNull LinearLayout rootView, @NonNull TextView cyfw,
      @NonNull RecyclerView rlCyfw, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.cyfw = cyfw;
    this.rlCyfw = rlCyfw;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VechileCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VechileCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent's layout parameters available while leaving the
    // decision to attach to the flag below.
    View root = inflater.inflate(R.layout.vechile_common_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VechileCommonViewBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cyfw;
      // The search covers views beneath rootView, not rootView itself, so an id carried only by
      // the root would count as missing.
      TextView cyfw = ViewBindings.findChildViewById(rootView, id);
      if (cyfw == null) {
        break missingId;
      }

      id = R.id.rl_cyfw;
      // The androidx RecyclerView type is required here. A view with this id of another class
      // throws ClassCastException at this assignment.
      RecyclerView rlCyfw = ViewBindings.findChildViewById(rootView, id);
      if (rlCyfw == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The binding is built only after all three lookups succeed, so a caller never receives one
      // with a null child.
      return new VechileCommonViewBinding((LinearLayout) rootView, cyfw, rlCyfw, tvEdit);
    }
    // With tv_edit absent but the other two present, id is R.id.tv_edit here and the exception
    // message ends in id/tv_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
