/*
 * Holds direct references to the views of the activity_vip_center layout, so callers reach them
 * without repeated lookups. The inflate overloads build the view tree from that layout and hand
 * its root to bind. bind finds each required child by id and throws at the first one that is
 * missing; otherwise it passes every view to the private constructor. The resulting object never
 * changes its references, and getRoot returns the LinearLayout at the top of the tree, which is
 * also exposed as main.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Final with a private constructor, so bind is the only way to get an instance, and once built
 * every field refers to a view that bind actually found.
 */
public final class ActivityVipCenterBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the same object as main; it is kept private and exposed through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVipBadge;

  @NonNull
  public final LinearLayout llGrowthGet;

  @NonNull
  public final LinearLayout llMemberBenefits;

  /**
   * Not looked up by id: bind casts the root itself to LinearLayout and stores it here, so main
   * and getRoot() return the same view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbMyPointsGetDay;

  @NonNull
  public final RadioButton rbMyPointsGetFeatured;

  @NonNull
  public final RadioButton rbMyPointsGetSingle;

  @NonNull
  public final RecyclerView recyclerViewBenefits;

  @NonNull
  public final RadioGroup rgMyPointsGet;

  @NonNull
  public final RecyclerView rvMyPointsGetList;

  @NonNull
  public final SmartRefreshLayout srlMyPointsGetList;

  @NonNull
  public final TextView tvGrowthValue;

  @NonNull
  public final TextView tvGrowthValueTitle;

  @NonNull
  public final TextView tvMemberBenefitTitle;

  @NonNull
  public final TextView tvMyPointsGetEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final TextView tvUpgradeStrategy;

  @NonNull
  public final TextView tvVipLevel;

  @NonNull
  public final RelativeLayout vipBackground;

  /**
   * Only stores the references. The null checks happen in bind before this runs, so it assumes
   * every argument is present.
   */
  private ActivityVipCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivVipBadge, @NonNull LinearLayout llGrowthGet,
      @NonNull LinearLayout llMemberBenefits, @NonNull LinearLayout main,
      @NonNull ProgressBar progressBar, @NonNull RadioButton rbMyPointsGetDay,
      @NonNull RadioButton rbMyPointsGetFeatured, @NonNull RadioButton rbMyPointsGetSingle,
      @NonNull RecyclerView recyclerViewBenefits, @NonNull RadioGroup rgMyPointsGet,
      @NonNull RecyclerView rvMyPointsGetList, @NonNull SmartRefreshLayout srlMyPointsGetList,
      @NonNull TextView tvGrowthValue, @NonNull TextView tvGrowthValueTitle,
      @NonNull TextView tvMemberBenefitTitle, @NonNull TextView tvMyPointsGetEmpty,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleRight, @NonNull TextView tvUpgradeStrategy,
      @NonNull TextView tvVipLevel, @NonNull RelativeLayout vipBackground) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivVipBadge = ivVipBadge;
    this.llGrowthGet = llGrowthGet;
    this.llMemberBenefits = llMemberBenefits;
    this.main = main;
    this.progressBar = progressBar;
    this.rbMyPointsGetDay = rbMyPointsGetDay;
    this.rbMyPointsGetFeatured = rbMyPointsGetFeatured;
    this.rbMyPointsGetSingle = rbMyPointsGetSingle;
    this.recyclerViewBenefits = recyclerViewBenefits;
    this.rgMyPointsGet = rgMyPointsGet;
    this.rvMyPointsGetList = rvMyPointsGetList;
    this.srlMyPointsGetList = srlMyPointsGetList;
    this.tvGrowthValue = tvGrowthValue;
    this.tvGrowthValueTitle = tvGrowthValueTitle;
    this.tvMemberBenefitTitle = tvMemberBenefitTitle;
    this.tvMyPointsGetEmpty = tvMyPointsGetEmpty;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
    this.tvUpgradeStrategy = tvUpgradeStrategy;
    this.tvVipLevel = tvVipLevel;
    this.vipBackground = vipBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must attach getRoot() itself, for example with setContentView.
   */
  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and the root is added to it by hand
   * when attachToParent is true. Passing true with a null parent therefore throws
   * NullPointerException from addView.
   */
  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than the parent, which bind needs
    // because it casts that view to LinearLayout.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids. Each required view is searched beneath
   * rootView in a fixed order, and the first null result leaves the labelled block with id still
   * set to that view's id.
   */
  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a failed lookup can name the missing view.
    int id;
    // The labelled block acts as the single failure exit. The String declared after it may reuse
    // the name missingId because Java keeps labels in a separate namespace from variables.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivVipBadge;
      ImageView ivVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBadge == null) {
        break missingId;
      }

      id = R.id.ll_growth_get;
      LinearLayout llGrowthGet = ViewBindings.findChildViewById(rootView, id);
      if (llGrowthGet == null) {
        break missingId;
      }

      id = R.id.ll_member_benefits;
      LinearLayout llMemberBenefits = ViewBindings.findChildViewById(rootView, id);
      if (llMemberBenefits == null) {
        break missingId;
      }

      // The cast happens in the middle of the lookups, so a root that is not a LinearLayout throws
      // ClassCastException here, even when the remaining ids would have been found.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rb_my_points_get_day;
      RadioButton rbMyPointsGetDay = ViewBindings.findChildViewById(rootView, id);
      if (rbMyPointsGetDay == null) {
        break missingId;
      }

      id = R.id.rb_my_points_get_featured;
      RadioButton rbMyPointsGetFeatured = ViewBindings.findChildViewById(rootView, id);
      if (rbMyPointsGetFeatured == null) {
        break missingId;
      }

      id = R.id.rb_my_points_get_single;
      RadioButton rbMyPointsGetSingle = ViewBindings.findChildViewById(rootView, id);
      if (rbMyPointsGetSingle == null) {
        break missingId;
      }

      id = R.id.recyclerViewBenefits;
      RecyclerView recyclerViewBenefits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBenefits == null) {
        break missingId;
      }

      id = R.id.rg_my_points_get;
      RadioGroup rgMyPointsGet = ViewBindings.findChildViewById(rootView, id);
      if (rgMyPointsGet == null) {
        break missingId;
      }

      id = R.id.rv_my_points_get_list;
      RecyclerView rvMyPointsGetList = ViewBindings.findChildViewById(rootView, id);
      if (rvMyPointsGetList == null) {
        break missingId;
      }

      id = R.id.srl_my_points_get_list;
      SmartRefreshLayout srlMyPointsGetList = ViewBindings.findChildViewById(rootView, id);
      if (srlMyPointsGetList == null) {
        break missingId;
      }

      id = R.id.tvGrowthValue;
      TextView tvGrowthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthValue == null) {
        break missingId;
      }

      id = R.id.tv_growth_value_title;
      TextView tvGrowthValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthValueTitle == null) {
        break missingId;
      }

      id = R.id.tv_member_benefit_title;
      TextView tvMemberBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberBenefitTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_points_get_Empty;
      TextView tvMyPointsGetEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPointsGetEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_strategy;
      TextView tvUpgradeStrategy = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeStrategy == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      TextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      id = R.id.vipBackground;
      RelativeLayout vipBackground = ViewBindings.findChildViewById(rootView, id);
      if (vipBackground == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned a view. rootView is cast again for the first
      // argument, so the same object fills both rootView and main.
      return new ActivityVipCenterBinding((LinearLayout) rootView, ivBack, ivVipBadge, llGrowthGet,
          llMemberBenefits, main, progressBar, rbMyPointsGetDay, rbMyPointsGetFeatured,
          rbMyPointsGetSingle, recyclerViewBenefits, rgMyPointsGet, rvMyPointsGetList,
          srlMyPointsGetList, tvGrowthValue, tvGrowthValueTitle, tvMemberBenefitTitle,
          tvMyPointsGetEmpty, tvTitle, tvTitleRight, tvUpgradeStrategy, tvVipLevel, vipBackground);
    }
    // Turns the failing id into its full resource name in package:type/entry form. For example, if
    // ll_member_benefits is absent, the first three lookups succeed, id stays
    // R.id.ll_member_benefits, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
