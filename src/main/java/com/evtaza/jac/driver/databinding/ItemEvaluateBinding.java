/*
 * Holds the rating bar, date, rating text, user name and avatar views of item_evaluate. inflate
 * creates the tree detached, optionally adds it to a parent, and then calls bind. bind finds each
 * required child in order, builds the binding only when all are present, and otherwise throws
 * naming the first missing id.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Each public field is final and set once from bind, so a binding always refers to views inside
 * one inflated tree.
 */
public final class ItemEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView ivUserAvatar;

  private ItemEvaluateBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar, @NonNull TextView tvDate, @NonNull TextView tvRating, @NonNull TextView tvUserName, @NonNull ImageView ivUserAvatar) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.tvDate = tvDate;
    this.tvRating = tvRating;
    this.tvUserName = tvUserName;
    this.ivUserAvatar = ivUserAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done below so that bind gets the
    // item root.
    View root = inflater.inflate(R.layout.item_evaluate, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The rating bar is checked first, so if it is missing its id is reported even when later
      // views are also absent.
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // Every lookup has passed at this point. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ItemEvaluateBinding((LinearLayout) rootView, ratingBar, tvDate, tvRating, tvUserName, ivUserAvatar);
    }
    // id still holds the value from the failed lookup, because each check assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
