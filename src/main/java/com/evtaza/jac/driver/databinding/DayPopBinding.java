/*
 * Inflates day_pop and checks that its five text views, with ids t1 to t5, exist, then holds them
 * as final fields under a LinearLayout root. Inflation always goes through bind. bind looks the
 * five views up in order and throws on the first one that is absent, so a returned instance never
 * holds a null field.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class DayPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  @NonNull
  public final TextView t5;

  /**
   * Private, so instances come only from bind.
   */
  private DayPopBinding(@NonNull LinearLayout rootView, @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView t3, @NonNull TextView t4, @NonNull TextView t5) {
    this.rootView = rootView;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
    this.t5 = t5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; the parent only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.day_pop, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Worked case: with t1 to t3 present and t4 absent, id ends as R.id.t4, t5 is skipped, and
      // the exception names t4.
      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView t4 = ViewBindings.findChildViewById(rootView, id);
      if (t4 == null) {
        break missingId;
      }

      id = R.id.t5;
      TextView t5 = ViewBindings.findChildViewById(rootView, id);
      if (t5 == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout for this cast.
      return new DayPopBinding((LinearLayout) rootView, t1, t2, t3, t4, t5);
    }
    // Converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
