/*
 * Wraps the member benefit detail dialog layout as a holder of its LinearLayout root, an action
 * button, a close image, a NestedScrollView and three TextViews. memberBenefitRoot refers to the
 * same root object rather than a separate child. Callers go through an inflate overload or call
 * bind directly. bind checks the five looked-up children in order and throws on the first that is
 * missing, so a built holder has every field non-null.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class DialogMemberBenefitDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView ivClose;

  /**
   * The same object as rootView: bind assigns the root itself instead of searching for it by ID,
   * so both fields refer to one view.
   */
  @NonNull
  public final LinearLayout memberBenefitRoot;

  @NonNull
  public final NestedScrollView memberBenefitScrollContainer;

  @NonNull
  public final TextView tvBenefitDesc;

  @NonNull
  public final TextView tvBenefitIntro;

  @NonNull
  public final TextView tvBenefitName;

  /**
   * Private; only bind calls it, passing the root twice, once as rootView and once as
   * memberBenefitRoot.
   */
  private DialogMemberBenefitDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAction, @NonNull ImageView ivClose,
      @NonNull LinearLayout memberBenefitRoot,
      @NonNull NestedScrollView memberBenefitScrollContainer, @NonNull TextView tvBenefitDesc,
      @NonNull TextView tvBenefitIntro, @NonNull TextView tvBenefitName) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivClose = ivClose;
    this.memberBenefitRoot = memberBenefitRoot;
    this.memberBenefitScrollContainer = memberBenefitScrollContainer;
    this.tvBenefitDesc = tvBenefitDesc;
    this.tvBenefitIntro = tvBenefitIntro;
    this.tvBenefitName = tvBenefitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberBenefitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberBenefitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned for bind; attaching, when requested, happens
    // on the next lines.
    View root = inflater.inflate(R.layout.dialog_member_benefit_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView throws before
      // binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberBenefitDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Not looked up by ID, so this view can never be the one named in the missing-view
      // exception. If the root is not a LinearLayout, the cast fails here, before the remaining
      // lookups run.
      LinearLayout memberBenefitRoot = (LinearLayout) rootView;

      id = R.id.member_benefit_scroll_container;
      NestedScrollView memberBenefitScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberBenefitScrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_benefit_desc;
      TextView tvBenefitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitDesc == null) {
        break missingId;
      }

      id = R.id.tv_benefit_intro;
      TextView tvBenefitIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitIntro == null) {
        break missingId;
      }

      id = R.id.tv_benefit_name;
      TextView tvBenefitName = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new DialogMemberBenefitDetailBinding((LinearLayout) rootView, btnAction, ivClose,
          memberBenefitRoot, memberBenefitScrollContainer, tvBenefitDesc, tvBenefitIntro,
          tvBenefitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
