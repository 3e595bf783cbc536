/*
 * Binds a small linear-layout view made of a title text and a value text to typed fields. inflate
 * builds the tree and passes the root to bind, which needs both children, tries the title first
 * and then the value, and otherwise throws with the missing id's resource name.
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

public final class ViewValueEnergyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * eTitle and eValue are the views bind finds under the ids e_title and e_value.
   */
  @NonNull
  public final TextView eTitle;

  @NonNull
  public final TextView eValue;

  private ViewValueEnergyBinding(@NonNull LinearLayout rootView, @NonNull TextView eTitle,
      @NonNull TextView eValue) {
    this.rootView = rootView;
    this.eTitle = eTitle;
    this.eValue = eValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValueEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValueEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives only layout params; attaching is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_value_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValueEnergyBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Leaving this block early means a lookup failed, and id then names that view.
    missingId: {
      id = R.id.e_title;
      TextView eTitle = ViewBindings.findChildViewById(rootView, id);
      if (eTitle == null) {
        break missingId;
      }

      id = R.id.e_value;
      TextView eValue = ViewBindings.findChildViewById(rootView, id);
      if (eValue == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ViewValueEnergyBinding((LinearLayout) rootView, eTitle, eValue);
    }
    // If both views are missing, only e_title is reported, because the lookups stop at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
