/*
 * Inflates common_tool_bar and exposes its back and home icons, its right-side container and text,
 * and its title as final, non-null fields. The inflate overloads inflate the layout without
 * attaching it, attach it when asked and then call bind. bind looks up the five required children
 * one after another and returns a binding only when all five are present. On the first absent view
 * it throws a NullPointerException carrying that view's resource name. The root is cast to
 * RelativeLayout, which the layout's root must be.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class CommonToolBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarHome;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvToolbarRight;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, so the only path to an instance is bind with all five views found.
   */
  private CommonToolBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivToolbarBack, @NonNull ImageView ivToolbarHome, @NonNull LinearLayout llRight, @NonNull TextView tvToolbarRight, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarHome = ivToolbarHome;
    this.llRight = llRight;
    this.tvToolbarRight = tvToolbarRight;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params that fit the parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.common_tool_bar, parent, false);
    if (attachToParent) {
      // addView on a null parent throws, so a true attachToParent needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolBarBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the missing one.
    int id;
    missingId: {
      // Lookups run in a fixed order; for example, with iv_toolbar_home missing, the loop stops
      // there and ll_right is never searched.
      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_home;
      ImageView ivToolbarHome = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarHome == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_right;
      TextView tvToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarRight == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException for a tree of this layout with a
      // different root type.
      return new CommonToolBarBinding((RelativeLayout) rootView, ivToolbarBack, ivToolbarHome, llRight, tvToolbarRight, tvToolbarTitle);
    }
    // Reached only through a break, with id set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
