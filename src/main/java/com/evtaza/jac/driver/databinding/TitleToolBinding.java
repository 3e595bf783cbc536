/*
 * Binds the title_tool toolbar layout: back and end ImageViews, left, pin and right TextViews, and
 * the root RelativeLayout. inflate builds the tree and delegates to bind. bind searches for five
 * children in order and aborts at the first missing one. The root is exposed twice, through
 * getRoot and through the rlTop field.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class TitleToolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarEnd;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvPin;

  @NonNull
  public final TextView tvRight;

  private TitleToolBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivToolbarBack,
      @NonNull ImageView ivToolbarEnd, @NonNull RelativeLayout rlTop, @NonNull TextView tvLeft,
      @NonNull TextView tvPin, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarEnd = ivToolbarEnd;
    this.rlTop = rlTop;
    this.tvLeft = tvLeft;
    this.tvPin = tvPin;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, only shapes the layout parameters, and
    // attachToParent set to true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.title_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleToolBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_end;
      ImageView ivToolbarEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarEnd == null) {
        break missingId;
      }

      // rlTop is the root itself rather than a searched child, because findChildViewById looks
      // only beneath rootView; rlTop and getRoot() therefore return the same object, and no id is
      // set for it since this step cannot fail.
      RelativeLayout rlTop = (RelativeLayout) rootView;

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      // Example: if tv_pin is absent, id holds R.id.tv_pin when the block is left, tv_right is
      // never checked, and the exception names tv_pin.
      id = R.id.tv_pin;
      TextView tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new TitleToolBinding((RelativeLayout) rootView, ivToolbarBack, ivToolbarEnd, rlTop,
          tvLeft, tvPin, tvRight);
    }
    // id always holds the last id assigned before the break, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
