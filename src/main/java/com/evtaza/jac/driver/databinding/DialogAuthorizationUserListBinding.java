/*
 * Inflates dialog_authorization_user_list and checks that its close icon and its RecyclerView
 * exist before exposing them as final fields. Both inflate overloads end in bind. bind looks up
 * ivClose and then recyclerView, and throws a NullPointerException naming the first one it cannot
 * find. The recyclerView field is returned as it is found in the layout, with no adapter or layout
 * manager set here.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * Binding for dialog_authorization_user_list, with two required child views under a LinearLayout root.
 */
public final class DialogAuthorizationUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so any instance has both views checked for null.
   */
  private DialogAuthorizationUserListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthorizationUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthorizationUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately.
    View root = inflater.inflate(R.layout.dialog_authorization_user_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthorizationUserListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If ivClose is missing, the lookup stops before recyclerView, and the message names
      // ivClose.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout for this cast.
      return new DialogAuthorizationUserListBinding((LinearLayout) rootView, ivClose, recyclerView);
    }
    // id still holds the view that broke the block, and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
