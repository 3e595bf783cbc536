/*
 * Wraps the dialog_bottom_share_action layout in a typed holder with a LinearLayout root, a cancel
 * button and two LinearLayout share rows. Both inflate overloads end in bind. bind looks up each
 * required child by id and builds the holder only when all three are found, so the public fields
 * are set once and are non-null. A missing child stops bind with a NullPointerException naming
 * that id.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class DialogBottomShareActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout llShareMoments;

  @NonNull
  public final LinearLayout llShareWx;

  private DialogBottomShareActionBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull LinearLayout llShareMoments, @NonNull LinearLayout llShareWx) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llShareMoments = llShareMoments;
    this.llShareWx = llShareWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomShareActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomShareActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's own root rather than the parent.
    // Attaching is then done by hand, so bind still receives the LinearLayout it casts.
    View root = inflater.inflate(R.layout.dialog_bottom_share_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomShareActionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ll_share_moments;
      LinearLayout llShareMoments = ViewBindings.findChildViewById(rootView, id);
      if (llShareMoments == null) {
        break missingId;
      }

      id = R.id.ll_share_wx;
      LinearLayout llShareWx = ViewBindings.findChildViewById(rootView, id);
      if (llShareWx == null) {
        break missingId;
      }

      return new DialogBottomShareActionBinding((LinearLayout) rootView, btnCancel, llShareMoments, llShareWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
