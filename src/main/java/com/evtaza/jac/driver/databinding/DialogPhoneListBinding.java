/*
 * Gives typed access to the phone list dialog's views: a drag handle, a RecyclerView for the list
 * and a cancel text, all under a ConstraintLayout root. inflate creates R.layout.dialog_phone_list
 * and hands the root to bind. bind looks up drag_handle, rv_phone_list and tv_cancel in that order
 * and throws on the first one missing.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class DialogPhoneListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any widget type the layout uses for drag_handle is accepted.
   */
  @NonNull
  public final View dragHandle;

  @NonNull
  public final RecyclerView rvPhoneList;

  @NonNull
  public final TextView tvCancel;

  private DialogPhoneListBinding(@NonNull ConstraintLayout rootView, @NonNull View dragHandle,
      @NonNull RecyclerView rvPhoneList, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.rvPhoneList = rvPhoneList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view directly; parent only contributes layout params, and the
    // optional addView below must have a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.rv_phone_list;
      RecyclerView rvPhoneList = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here after all three
      // children were found.
      return new DialogPhoneListBinding((ConstraintLayout) rootView, dragHandle, rvPhoneList,
          tvCancel);
    }
    // The message uses the resource name of the id from the failed lookup; if rv_phone_list alone
    // is missing, it names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
