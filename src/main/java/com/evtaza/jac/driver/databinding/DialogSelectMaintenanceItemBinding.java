/*
 * Binds the dialog_select_maintenance_item layout, whose root is a LinearLayout, to typed fields
 * for its confirm button, select-all checkbox, close icon, item list and selected-count text. The
 * inflate overloads build the view tree and pass its root to bind. bind checks each id in order
 * and either returns a complete binding or throws, naming the first id it could not find. getRoot
 * gives back the root for the caller to display.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class DialogSelectMaintenanceItemBinding implements ViewBinding {
  /**
   * Held so that getRoot returns the same LinearLayout that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvMaintenanceItems;

  @NonNull
  public final TextView tvSelectedCount;

  /**
   * Private; bind is the only caller, and it passes only views it has already checked against
   * null.
   */
  private DialogSelectMaintenanceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull CheckBox cbSelectAll, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvMaintenanceItems, @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbSelectAll = cbSelectAll;
    this.ivClose = ivClose;
    this.rvMaintenanceItems = rvMaintenanceItems;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMaintenanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMaintenanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflate returns the layout root rather than parent. When
    // attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_select_maintenance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMaintenanceItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id kept for the error message.
    int id;
    // id is assigned before each lookup. If, say, cbSelectAll is missing, the btnConfirm check has
    // already passed, id holds R.id.cbSelectAll, and the break carries that value to the error
    // below. The return inside the block runs only when all five views exist.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvMaintenanceItems;
      RecyclerView rvMaintenanceItems = ViewBindings.findChildViewById(rootView, id);
      if (rvMaintenanceItems == null) {
        break missingId;
      }

      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws a ClassCastException if the view passed to bind
      // has another root type.
      return new DialogSelectMaintenanceItemBinding((LinearLayout) rootView, btnConfirm,
          cbSelectAll, ivClose, rvMaintenanceItems, tvSelectedCount);
    }
    // Converts the numeric id to its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
