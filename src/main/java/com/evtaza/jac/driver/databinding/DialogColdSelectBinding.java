/*
 * Binds the cold selection dialog layout, exposing a title, a NumberPicker and cancel and ok
 * TextViews under a LinearLayout root. inflate creates the tree without attaching and then defers
 * to bind, which can also be used on an already inflated view. bind resolves cancel, ok, picker
 * and title in that order and returns a holder only when all four exist.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * Binding for R.layout.dialog_cold_select: a title, a number picker and cancel/ok.
 */
public final class DialogColdSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final TextView title;

  private DialogColdSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel,
      @NonNull TextView ok,
      @NonNull NumberPicker picker,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.picker = picker;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColdSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColdSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater returns the layout root rather than the
    // parent, and bind casts the right view.
    View root = inflater.inflate(R.layout.dialog_cold_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColdSelectBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call at its end.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.picker;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than the
      // NullPointerException below.
      return new DialogColdSelectBinding((LinearLayout) rootView, cancel, ok, picker, title);
    }
    // For example, a layout without ok ends with id set to R.id.ok, and the message carries that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
