/*
 * Gives typed access to eight child views of the dialog_my_edit layout, whose root must be a
 * LinearLayout: three Buttons, two RelativeLayouts and three TextViews. inflate creates the tree
 * and forwards its root to bind. bind finds each view by ID and throws on the first that is
 * missing; otherwise it builds the instance through the private constructor.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class DialogMyEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final RelativeLayout choseButtonView;

  /**
   * close is a RelativeLayout, and closeButton is a separate Button with its own ID. Both must be
   * present for bind to succeed.
   */
  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView dialogValue;

  @NonNull
  public final TextView dialogValueType2;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView title;

  private DialogMyEditBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull RelativeLayout choseButtonView, @NonNull RelativeLayout close,
      @NonNull Button closeButton, @NonNull TextView dialogValue,
      @NonNull TextView dialogValueType2, @NonNull Button submit, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.choseButtonView = choseButtonView;
    this.close = close;
    this.closeButton = closeButton;
    this.dialogValue = dialogValue;
    this.dialogValueType2 = dialogValueType2;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload equal to inflate(inflater, null, false): there is no parent and nothing
   * is attached.
   */
  @NonNull
  public static DialogMyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root that bind expects. Attaching is done by
    // addView afterwards, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_my_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyEditBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    // The labeled block gives every failed lookup one shared error path: break skips the return,
    // and id still holds the last ID tried. For example, if dialog_value_type2 is absent after
    // dialog_value was found, the exception names dialog_value_type2.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.chose_button_view;
      RelativeLayout choseButtonView = ViewBindings.findChildViewById(rootView, id);
      if (choseButtonView == null) {
        break missingId;
      }

      id = R.id.close;
      RelativeLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_value;
      TextView dialogValue = ViewBindings.findChildViewById(rootView, id);
      if (dialogValue == null) {
        break missingId;
      }

      id = R.id.dialog_value_type2;
      TextView dialogValueType2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogValueType2 == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogMyEditBinding((LinearLayout) rootView, cancel, choseButtonView, close,
          closeButton, dialogValue, dialogValueType2, submit, title);
    }
    // Resolves the numeric ID through the root's Resources into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
