/*
 * Gives typed access to the twenty-one child views of the dynamic_list_list layout, whose root
 * must be a ConstraintLayout. Both inflate overloads inflate the layout without attaching it, add
 * it to the parent if asked, and pass the root to bind. bind looks up each child by id in a fixed
 * order and builds an instance only when every lookup succeeds. Callers then read the final fields
 * or getRoot, and each instance stays tied to the one view tree it was bound to.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DynamicListListBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ConstraintLayout clImagesContainer;

  @NonNull
  public final ComposeView composeViewTopic;

  @NonNull
  public final FrameLayout flPic3;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivPic1;

  @NonNull
  public final ShapeableImageView ivPic2;

  @NonNull
  public final ShapeableImageView ivPic3;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ConstraintLayout llAuthorInfo;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEssenceTag;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMorePicsCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final View vItemDivider;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null; the constructor itself checks nothing and only stores the references.
   */
  private DynamicListListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDelete,
      @NonNull ConstraintLayout clImagesContainer, @NonNull ComposeView composeViewTopic,
      @NonNull FrameLayout flPic3, @NonNull ShapeableImageView ivAvatar,
      @NonNull ShapeableImageView ivPic1, @NonNull ShapeableImageView ivPic2,
      @NonNull ShapeableImageView ivPic3, @NonNull ImageView ivVip,
      @NonNull ConstraintLayout llAuthorInfo, @NonNull TextView tvCommentCount,
      @NonNull TextView tvContent, @NonNull TextView tvEssenceTag, @NonNull TextView tvLikeCount,
      @NonNull TextView tvMorePicsCount, @NonNull TextView tvName, @NonNull TextView tvSignature,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvViewCount,
      @NonNull View vItemDivider) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.clImagesContainer = clImagesContainer;
    this.composeViewTopic = composeViewTopic;
    this.flPic3 = flPic3;
    this.ivAvatar = ivAvatar;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.ivPic3 = ivPic3;
    this.ivVip = ivVip;
    this.llAuthorInfo = llAuthorInfo;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvEssenceTag = tvEssenceTag;
    this.tvLikeCount = tvLikeCount;
    this.tvMorePicsCount = tvMorePicsCount;
    this.tvName = tvName;
    this.tvSignature = tvSignature;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
    this.vItemDivider = vItemDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicListListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given layout params by a parent; it
    // then goes through bind like the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicListListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching is wanted, so the inflater returns the
    // layout's own root rather than the parent, which is what bind needs; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dynamic_list_list, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw, so inflate never returns a partly filled binding.
    return bind(root);
  }

  @NonNull
  public static DynamicListListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before it searches, so a break leaves id at the view that failed; e.g.
    // if btn_delete is found but cl_images_container is not, id is R.id.cl_images_container when
    // control leaves the block.
    missingId: {
      id = R.id.btn_delete;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view of
      // another type under this id fails the cast with a ClassCastException rather than giving
      // null.
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cl_images_container;
      ConstraintLayout clImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (clImagesContainer == null) {
        break missingId;
      }

      id = R.id.composeView_topic;
      ComposeView composeViewTopic = ViewBindings.findChildViewById(rootView, id);
      if (composeViewTopic == null) {
        break missingId;
      }

      id = R.id.fl_pic_3;
      FrameLayout flPic3 = ViewBindings.findChildViewById(rootView, id);
      if (flPic3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_pic_1;
      ShapeableImageView ivPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1 == null) {
        break missingId;
      }

      id = R.id.iv_pic_2;
      ShapeableImageView ivPic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic2 == null) {
        break missingId;
      }

      id = R.id.iv_pic_3;
      ShapeableImageView ivPic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic3 == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_author_info;
      ConstraintLayout llAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorInfo == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_essence_tag;
      TextView tvEssenceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEssenceTag == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_more_pics_count;
      TextView tvMorePicsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMorePicsCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.v_item_divider;
      View vItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (vItemDivider == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The cast requires the root itself to be
      // a ConstraintLayout, or it throws a ClassCastException.
      return new DynamicListListBinding((ConstraintLayout) rootView, btnDelete, clImagesContainer,
          composeViewTopic, flPic3, ivAvatar, ivPic1, ivPic2, ivPic3, ivVip, llAuthorInfo,
          tvCommentCount, tvContent, tvEssenceTag, tvLikeCount, tvMorePicsCount, tvName,
          tvSignature, tvTime, tvTitle, tvViewCount, vItemDivider);
    }
    // Turns the failing integer id into its full resource name, e.g.
    // com.evtaza.jac.driver:id/tv_title, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout that lacks a required view fails at once rather than at a
    // later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
