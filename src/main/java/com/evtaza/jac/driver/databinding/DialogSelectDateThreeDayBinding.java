/*
 * Binds the dialog_select_date_three_day layout, whose root is a LinearLayout, to typed child
 * fields. inflate builds the view tree and passes its root to bind. bind checks date_menu,
 * image_close, submit and time_select in that order and stops at the first one missing. The
 * resulting object returns the root from getRoot for the caller to show.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class DialogSelectDateThreeDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateMenu;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView submit;

  @NonNull
  public final RecyclerView timeSelect;

  private DialogSelectDateThreeDayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateMenu, @NonNull ImageView imageClose, @NonNull TextView submit,
      @NonNull RecyclerView timeSelect) {
    this.rootView = rootView;
    this.dateMenu = dateMenu;
    this.imageClose = imageClose;
    this.submit = submit;
    this.timeSelect = timeSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDateThreeDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDateThreeDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root rather than parent, while
    // parent still supplies layout params. parent must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_select_date_three_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDateThreeDayBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id kept for the error message.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. Only when all
    // four views are found does the block return a binding.
    missingId: {
      id = R.id.date_menu;
      LinearLayout dateMenu = ViewBindings.findChildViewById(rootView, id);
      if (dateMenu == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.time_select;
      RecyclerView timeSelect = ViewBindings.findChildViewById(rootView, id);
      if (timeSelect == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws a ClassCastException if bind is handed a view of
      // another type.
      return new DialogSelectDateThreeDayBinding((LinearLayout) rootView, dateMenu, imageClose,
          submit, timeSelect);
    }
    // The numeric id is turned into its resource name, so the NullPointerException message states
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
