/*
 * Wraps a LinearLayout root and six views found by id: a ConstraintLayout, two ImageViews, a
 * ProgressBar, a TextView and a WebView. Both inflate overloads inflate R.layout.activity_h5
 * unattached and then call bind. bind checks the ids in order and throws, naming the first missing
 * one, so a binding it returns has no null field.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * Holds the views of activity_h5. Each field is set once through bind.
 */
public final class ActivityH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout consTopTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final WebView webView;

  private ActivityH5Binding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout consTopTitle, @NonNull ImageView ivBack, @NonNull ImageView ivTopBack, @NonNull ProgressBar progressBar, @NonNull TextView tvTopTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.consTopTitle = consTopTitle;
    this.ivBack = ivBack;
    this.ivTopBack = ivTopBack;
    this.progressBar = progressBar;
    this.tvTopTitle = tvTopTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root for bind. Attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_h5, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5Binding bind(@NonNull View rootView) {
    // Holds the id being looked up when the block is left. If ivBack is found but iv_top_back is
    // not, id is R.id.iv_top_back at the throw, and the message names that view.
    int id;
    missingId: {
      id = R.id.cons_top_title;
      ConstraintLayout consTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (consTopTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_back;
      ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityH5Binding((LinearLayout) rootView, consTopTitle, ivBack, ivTopBack, progressBar, tvTopTitle, webView);
    }
    // Turns the numeric id into its full resource name of the form <package>:id/<entry>, so the
    // exception text names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
