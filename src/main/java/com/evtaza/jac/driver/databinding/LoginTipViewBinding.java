/*
 * Binds login_tip_view with view binding rather than data binding. inflate always inflates without
 * attaching and adds the root to parent itself when asked, then hands the tree to bind. bind looks
 * up three child ids in a fixed order and either builds the binding or throws NullPointerException
 * naming the first id not found.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * Holds the views of login_tip_view. Every field is non-null once bind returns, because any missing view
 * makes bind throw.
 */
public final class LoginTipViewBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivDel;

  @NonNull
  public final android.widget.TextView tvLogin;

  @NonNull
  public final android.widget.TextView tvTip;

  private LoginTipViewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivDel, @NonNull android.widget.TextView tvLogin, @NonNull android.widget.TextView tvTip) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.tvLogin = tvLogin;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still takes layout params from parent. When attachToParent is
    // true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.login_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTipViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order ivDel, tvLogin, tvTip decides which id is reported when several are
      // missing.
      id = R.id.iv_del;
      android.widget.ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.tv_login;
      android.widget.TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      android.widget.TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of another type fails here with
      // ClassCastException.
      return new LoginTipViewBinding((android.widget.LinearLayout) rootView, ivDel, tvLogin, tvTip);
    }
    // getResourceName gives the full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
