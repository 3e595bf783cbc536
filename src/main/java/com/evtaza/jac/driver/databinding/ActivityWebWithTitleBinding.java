/*
 * Binds the activity_web_with_title layout into one object whose references never change. Its
 * LinearLayout root holds a RelativeLayout, text and image views, a WebView, a ComposeView, a
 * Button and a plain View. inflate builds the tree and delegates to bind, which looks up each
 * child by id in a fixed order and throws, naming the first one that is absent. getRoot returns
 * the root LinearLayout.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ActivityWebWithTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button reAgreeButton;

  /**
   * Typed only as View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private ActivityWebWithTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull ImageView ivBack, @NonNull Button reAgreeButton,
      @NonNull View statusBarPlaceholder, @NonNull RelativeLayout title, @NonNull TextView tvTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.ivBack = ivBack;
    this.reAgreeButton = reAgreeButton;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.title = title;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The false flag returns the layout root itself, and attaching happens afterwards by hand. A
   * true flag with a null parent throws NullPointerException from addView.
   */
  @NonNull
  public static ActivityWebWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from composeView first to webView last, and id is reassigned before each one. On a
   * null result the block exits, and the message names exactly the view that failed. The root is
   * cast to LinearLayout only after all seven are found, so a root of the wrong type fails there
   * with ClassCastException.
   */
  @NonNull
  public static ActivityWebWithTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a failed lookup can name the missing view.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.re_agree_button;
      Button reAgreeButton = ViewBindings.findChildViewById(rootView, id);
      if (reAgreeButton == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebWithTitleBinding((LinearLayout) rootView, composeView, ivBack,
          reAgreeButton, statusBarPlaceholder, title, tvTitle, webView);
    }
    // The failure is reported as an unchecked NullPointerException, so callers are not forced to
    // catch it and a malformed layout fails at bind time, not on first use of a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
