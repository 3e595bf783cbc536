/*
 * Inflates dialog_app_update and finds its eleven required children: two buttons, two containers,
 * a progress bar and six text views. bind resolves them in a fixed order, from btnCancel through
 * tv_version, and builds the binding only after the last one is found. A missing view stops the
 * lookup at once and raises a NullPointerException with that view's resource name. Both inflate
 * overloads reuse bind, so inflating and binding an existing tree run the same checks.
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
 * Holds the views of dialog_app_update. Every field is non-null once bind returns, because any missing view
 * makes bind throw.
 */
public final class DialogAppUpdateBinding implements ViewBinding {
  /**
   * The dialog's root view, returned by getRoot; bind casts the root to LinearLayout before
   * storing it here.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.Button btnPrimary;

  @NonNull
  public final android.widget.LinearLayout layoutActions;

  @NonNull
  public final android.widget.LinearLayout layoutProgress;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvCopy;

  @NonNull
  public final android.widget.TextView tvDownloadUrl;

  @NonNull
  public final android.widget.TextView tvProgressLabel;

  @NonNull
  public final android.widget.TextView tvProgressPercent;

  @NonNull
  public final android.widget.TextView tvVersion;

  /**
   * Private, so the null checks in bind always run before an instance exists. The argument order
   * must match the order of the fields it sets.
   */
  private DialogAppUpdateBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button btnCancel, @NonNull android.widget.Button btnPrimary, @NonNull android.widget.LinearLayout layoutActions, @NonNull android.widget.LinearLayout layoutProgress, @NonNull android.widget.ProgressBar progressBar, @NonNull android.widget.TextView tvContent, @NonNull android.widget.TextView tvCopy, @NonNull android.widget.TextView tvDownloadUrl, @NonNull android.widget.TextView tvProgressLabel, @NonNull android.widget.TextView tvProgressPercent, @NonNull android.widget.TextView tvVersion) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPrimary = btnPrimary;
    this.layoutActions = layoutActions;
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvCopy = tvCopy;
    this.tvDownloadUrl = tvDownloadUrl;
    this.tvProgressLabel = tvProgressLabel;
    this.tvProgressPercent = tvProgressPercent;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only supplies layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Every inflated tree goes through the same required-view checks as a tree passed to bind
    // directly.
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each step writes id before searching, so after a break the message names exactly the view
      // that failed.
      id = R.id.btnCancel;
      android.widget.Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // If btnCancel was found and btnPrimary is missing, the block ends here with id set to
      // R.id.btnPrimary, and the nine later lookups never run.
      id = R.id.btnPrimary;
      android.widget.Button btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      android.widget.LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      // Both container views are required, as are the views that follow.
      id = R.id.layout_progress;
      android.widget.LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      // The progress bar is looked up by its own id like the other views; its progress value is
      // not read or set here.
      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      android.widget.TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      // The text fields from tv_content through tv_version are required as well, and any one of
      // them missing ends the bind.
      id = R.id.tvDownloadUrl;
      android.widget.TextView tvDownloadUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadUrl == null) {
        break missingId;
      }

      id = R.id.tvProgressLabel;
      android.widget.TextView tvProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressLabel == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      android.widget.TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      // The last lookup; passing it means all eleven views were found.
      id = R.id.tv_version;
      android.widget.TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // All eleven arguments are non-null at this point. The cast requires the layout's root to be
      // a LinearLayout.
      return new DialogAppUpdateBinding((android.widget.LinearLayout) rootView, btnCancel, btnPrimary, layoutActions, layoutProgress, progressBar, tvContent, tvCopy, tvDownloadUrl, tvProgressLabel, tvProgressPercent, tvVersion);
    }
    // getResourceName yields the package:type/entry form of the missing id, which the message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
