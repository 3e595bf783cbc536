/*
 * Wraps the dialog_score_describe layout so callers reach its back image, its submit TextView and
 * its content TextView as typed fields instead of searching the view tree. inflate builds the
 * views, adds them to the parent only on request, and delegates to bind. bind either fills the
 * private constructor or throws a NullPointerException naming the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * Binding for R.layout.dialog_score_describe: the score description with its back and confirm buttons.
 */
public final class DialogScoreDescribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvContent;

  private DialogScoreDescribeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull TextView submit,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.submit = submit;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScoreDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScoreDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching; parent still supplies layout parameters to the
    // root.
    View root = inflater.inflate(R.layout.dialog_score_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScoreDescribeBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its id.
    int id;
    // Three lookups run in the order ivBack, submit, tv_content; a layout missing only tv_content
    // passes the first two and breaks with id = R.id.tv_content.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogScoreDescribeBinding((LinearLayout) rootView, ivBack, submit, tvContent);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
