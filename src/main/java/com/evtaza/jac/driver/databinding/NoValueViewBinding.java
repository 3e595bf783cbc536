/*
 * Binds the no_value_view layout, whose root is a ConstraintLayout with no child views exposed;
 * both inflate overloads end in bind, which checks and casts the root.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtaza.jac.driver.R;

public final class NoValueViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NoValueViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoValueViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoValueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent still supplies layout
    // params; attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.no_value_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoValueViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a non-null root of another type fails at
    // the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NoValueViewBinding((ConstraintLayout) rootView);
  }
}
