/*
 * Wraps the vechile_tool_view layout, whose single bound child is the RecyclerView rlTools under a
 * LinearLayout root. Both inflate methods end in bind. With only one view to check, bind tests it
 * directly and throws at once if it is absent, so it needs no labeled block.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class VechileToolViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlTools;

  private VechileToolViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlTools) {
    this.rootView = rootView;
    this.rlTools = rlTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VechileToolViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VechileToolViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the LayoutParams; root is added through addView below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.vechile_tool_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VechileToolViewBinding bind(@NonNull View rootView) {
    int id = R.id.rlTools;
    // The assignment casts the generic result to RecyclerView, so another class under id rlTools
    // throws ClassCastException.
    RecyclerView rlTools = ViewBindings.findChildViewById(rootView, id);
    if (rlTools == null) {
      // The message ends with the full resource name of rlTools, so it points at the layout entry
      // involved.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The cast requires the inflated root to be a LinearLayout.
    return new VechileToolViewBinding((LinearLayout) rootView, rlTools);
  }
}
