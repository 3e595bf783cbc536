/*
 * Gives the user agreement dialog typed access to its agree and cancel buttons and to its
 * privacy-policy and user-agreement TextViews under a LinearLayout root. inflate turns the layout
 * into views, attaches them only when asked, and passes the root to bind. bind looks the four
 * children up by id in a fixed order and builds the binding only after all of them are found.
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
 * Holds the views of dialog_user_agreement. Every field is non-null once bind returns, because any missing view
 * makes bind throw.
 */
public final class DialogUserAgreementBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button btnAgree;

  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.TextView tvPrivacyPolicy;

  @NonNull
  public final android.widget.TextView tvUserAgreement;

  /**
   * Private: bind is the only place instances are made, so the fields are filled only from lookups
   * that succeeded.
   */
  private DialogUserAgreementBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button btnAgree, @NonNull android.widget.Button btnCancel, @NonNull android.widget.TextView tvPrivacyPolicy, @NonNull android.widget.TextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below gives the same tree as inflating with
    // attachment, while root stays the layout's own root rather than the parent the inflater would
    // return.
    View root = inflater.inflate(R.layout.dialog_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // With all four views present the block returns; a layout without btnCancel breaks at the
    // second check, and the message names R.id.btnCancel.
    missingId: {
      id = R.id.btnAgree;
      android.widget.Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      android.widget.Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      android.widget.TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_userAgreement;
      android.widget.TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      return new DialogUserAgreementBinding((android.widget.LinearLayout) rootView, btnAgree, btnCancel, tvPrivacyPolicy, tvUserAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
