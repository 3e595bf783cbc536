/*
 * Binds activity_user_profile without data binding: bind looks up twenty-four views by id under
 * the given root, and the private constructor stores them with the root as final fields. inflate
 * always inflates detached, adds the view itself when asked, and then calls bind, so both entry
 * points run the same lookups. The lookups run in a fixed order and the first absent id stops
 * them. The id variable then still holds that id and names it in the exception. The root is cast
 * to LinearLayout, so a layout whose top-level view has another type fails at that cast instead.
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
 * Binding for activity_user_profile. Every field is a required view, so bind throws rather than leave one null.
 */
public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * The view that bind received, returned by getRoot. It is the parent that is searched, not one
   * of the looked-up children.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final android.widget.Button btnFollow;

  @NonNull
  public final android.widget.LinearLayout groupUserStats;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivTopBack;

  @NonNull
  public final android.widget.ImageView ivVipBadge;

  @NonNull
  public final android.widget.LinearLayout llCollections;

  @NonNull
  public final android.widget.LinearLayout llFollowing;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.LinearLayout topBar;

  @NonNull
  public final android.widget.TextView tvCollectionsCount;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvFansCount;

  @NonNull
  public final android.widget.TextView tvFollowingCount;

  @NonNull
  public final android.widget.TextView tvLikes;

  @NonNull
  public final android.widget.TextView tvLikesCount;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPostsCount;

  @NonNull
  public final android.widget.TextView tvPostsLabel;

  @NonNull
  public final android.widget.TextView tvReport;

  @NonNull
  public final android.widget.TextView tvTopName;

  @NonNull
  public final android.widget.TextView tvTopReport;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind after every lookup succeeded, and no field can be
   * null.
   */
  private ActivityUserProfileBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivBack, @NonNull com.google.android.material.appbar.AppBarLayout appBarLayout, @NonNull android.widget.Button btnFollow, @NonNull android.widget.LinearLayout groupUserStats, @NonNull android.widget.ImageView ivAvatar, @NonNull android.widget.ImageView ivTopBack, @NonNull android.widget.ImageView ivVipBadge, @NonNull android.widget.LinearLayout llCollections, @NonNull android.widget.LinearLayout llFollowing, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull android.widget.LinearLayout topBar, @NonNull android.widget.TextView tvCollectionsCount, @NonNull android.widget.TextView tvDesc, @NonNull android.widget.TextView tvFansCount, @NonNull android.widget.TextView tvFollowingCount, @NonNull android.widget.TextView tvLikes, @NonNull android.widget.TextView tvLikesCount, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvPostsCount, @NonNull android.widget.TextView tvPostsLabel, @NonNull android.widget.TextView tvReport, @NonNull android.widget.TextView tvTopName, @NonNull android.widget.TextView tvTopReport, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.appBarLayout = appBarLayout;
    this.btnFollow = btnFollow;
    this.groupUserStats = groupUserStats;
    this.ivAvatar = ivAvatar;
    this.ivTopBack = ivTopBack;
    this.ivVipBadge = ivVipBadge;
    this.llCollections = llCollections;
    this.llFollowing = llFollowing;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.tvCollectionsCount = tvCollectionsCount;
    this.tvDesc = tvDesc;
    this.tvFansCount = tvFansCount;
    this.tvFollowingCount = tvFollowingCount;
    this.tvLikes = tvLikes;
    this.tvLikesCount = tvLikesCount;
    this.tvName = tvName;
    this.tvPostsCount = tvPostsCount;
    this.tvPostsLabel = tvPostsLabel;
    this.tvReport = tvReport;
    this.tvTopName = tvTopName;
    this.tvTopReport = tvTopReport;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // Returns the LinearLayout the binding was built on, ready to pass to setContentView or add to
    // a container.
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false: the root is created without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach, so that the view is added by one explicit
    // addView below; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null here or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // The lookups run against the root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and names the absent
    // view.
    int id;
    // Each break skips the return and lands on the throw below; reaching the end of the block
    // means all twenty-four lookups found their view.
    missingId: {
      id = R.id.ivBack;
      // findChildViewById searches the subtrees of the root's children by id. A match of another
      // view type fails at this assignment with ClassCastException.
      android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The order of the lookups decides which id is reported. If both appBarLayout and viewPager
      // are absent, only appBarLayout is named, because the search stops at the first failure.
      id = R.id.appBarLayout;
      com.google.android.material.appbar.AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      android.widget.Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.group_user_stats;
      android.widget.LinearLayout groupUserStats = ViewBindings.findChildViewById(rootView, id);
      if (groupUserStats == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      android.widget.ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_top_back;
      android.widget.ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.ivVipBadge;
      android.widget.ImageView ivVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBadge == null) {
        break missingId;
      }

      id = R.id.ll_collections;
      android.widget.LinearLayout llCollections = ViewBindings.findChildViewById(rootView, id);
      if (llCollections == null) {
        break missingId;
      }

      id = R.id.ll_following;
      android.widget.LinearLayout llFollowing = ViewBindings.findChildViewById(rootView, id);
      if (llFollowing == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      android.widget.LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_collections_count;
      android.widget.TextView tvCollectionsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionsCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      android.widget.TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      android.widget.TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_following_count;
      android.widget.TextView tvFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingCount == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      android.widget.TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_likes_count;
      android.widget.TextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_posts_count;
      android.widget.TextView tvPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPostsCount == null) {
        break missingId;
      }

      id = R.id.tv_posts_label;
      android.widget.TextView tvPostsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPostsLabel == null) {
        break missingId;
      }

      id = R.id.tv_report;
      android.widget.TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_top_name;
      android.widget.TextView tvTopName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopName == null) {
        break missingId;
      }

      id = R.id.tv_top_report;
      android.widget.TextView tvTopReport = ViewBindings.findChildViewById(rootView, id);
      if (tvTopReport == null) {
        break missingId;
      }

      // The last lookup: if it fails, id ends as R.id.viewPager and the message names that id.
      id = R.id.viewPager;
      androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly, since many of them
      // share a type and a swap would still compile. The root cast throws ClassCastException if
      // the top-level view is not a LinearLayout.
      return new ActivityUserProfileBinding((android.widget.LinearLayout) rootView, ivBack, appBarLayout, btnFollow, groupUserStats, ivAvatar, ivTopBack, ivVipBadge, llCollections, llFollowing, tabLayout, topBar, tvCollectionsCount, tvDesc, tvFansCount, tvFollowingCount, tvLikes, tvLikesCount, tvName, tvPostsCount, tvPostsLabel, tvReport, tvTopName, tvTopReport, viewPager);
    }
    // getResourceName gives the full package:type/entry form; for an absent tv_desc the name ends
    // in :id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException, so any caller that catches the failure must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
