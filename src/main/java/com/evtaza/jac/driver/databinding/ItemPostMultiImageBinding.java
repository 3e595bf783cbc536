/*
 * Binds the item_post_multi_image layout, keeping eighteen child views found under a
 * ConstraintLayout root. They are ten TextViews, four ShapeableImageViews, one ImageView, a
 * FrameLayout, a nested ConstraintLayout and a ComposeView. Either inflate overload builds the
 * hierarchy and passes its root to bind, which looks up every id in a fixed order. The binding is
 * constructed only when all ids are present; otherwise bind throws, naming the first missing id.
 * The fields are final and set once, so a binding always refers to the views of a single inflated
 * root.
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

public final class ItemPostMultiImageBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout separate from rootView. bind searches for the picture views from the root,
   * not from inside this container.
   */
  @NonNull
  public final ConstraintLayout clImagesContainer;

  /**
   * Hosts Jetpack Compose content inside this View-based item; bind only checks that it exists and
   * sets no content on it.
   */
  @NonNull
  public final ComposeView composeTopic;

  @NonNull
  public final FrameLayout flPic3;

  @NonNull
  public final ShapeableImageView ivItemAvatar;

  @NonNull
  public final ImageView ivItemVip;

  @NonNull
  public final ShapeableImageView ivPic1;

  @NonNull
  public final ShapeableImageView ivPic2;

  @NonNull
  public final ShapeableImageView ivPic3;

  @NonNull
  public final TextView tvEssenceTag;

  @NonNull
  public final TextView tvItemComments;

  @NonNull
  public final TextView tvItemContent;

  @NonNull
  public final TextView tvItemDesc;

  @NonNull
  public final TextView tvItemLikes;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemViews;

  @NonNull
  public final TextView tvMorePicsCount;

  /**
   * Called only from bind, after every lookup has succeeded, with the views in the same order as
   * bind finds them and the root first.
   */
  private ItemPostMultiImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImagesContainer, @NonNull ComposeView composeTopic,
      @NonNull FrameLayout flPic3, @NonNull ShapeableImageView ivItemAvatar,
      @NonNull ImageView ivItemVip, @NonNull ShapeableImageView ivPic1,
      @NonNull ShapeableImageView ivPic2, @NonNull ShapeableImageView ivPic3,
      @NonNull TextView tvEssenceTag, @NonNull TextView tvItemComments,
      @NonNull TextView tvItemContent, @NonNull TextView tvItemDesc, @NonNull TextView tvItemLikes,
      @NonNull TextView tvItemName, @NonNull TextView tvItemTime, @NonNull TextView tvItemTitle,
      @NonNull TextView tvItemViews, @NonNull TextView tvMorePicsCount) {
    this.rootView = rootView;
    this.clImagesContainer = clImagesContainer;
    this.composeTopic = composeTopic;
    this.flPic3 = flPic3;
    this.ivItemAvatar = ivItemAvatar;
    this.ivItemVip = ivItemVip;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.ivPic3 = ivPic3;
    this.tvEssenceTag = tvEssenceTag;
    this.tvItemComments = tvItemComments;
    this.tvItemContent = tvItemContent;
    this.tvItemDesc = tvItemDesc;
    this.tvItemLikes = tvItemLikes;
    this.tvItemName = tvItemName;
    this.tvItemTime = tvItemTime;
    this.tvItemTitle = tvItemTitle;
    this.tvItemViews = tvItemViews;
    this.tvMorePicsCount = tvMorePicsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied as layout parameters until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostMultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off gives layout parameters that match the parent, while
    // still returning the layout root that bind needs.
    View root = inflater.inflate(R.layout.item_post_multi_image, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order below. If a layout variant lacked iv_pic_2, the first five
   * lookups and iv_pic_1 would succeed, and id would hold R.id.iv_pic_2 when the block is left.
   * The remaining ten ids would not be checked at all.
   */
  @NonNull
  public static ItemPostMultiImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.cl_images_container;
      ConstraintLayout clImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (clImagesContainer == null) {
        break missingId;
      }

      // ComposeView is looked up like any other view; finding it requires only that a view with
      // this id exists under the root.
      id = R.id.compose_topic;
      ComposeView composeTopic = ViewBindings.findChildViewById(rootView, id);
      if (composeTopic == null) {
        break missingId;
      }

      id = R.id.fl_pic_3;
      FrameLayout flPic3 = ViewBindings.findChildViewById(rootView, id);
      if (flPic3 == null) {
        break missingId;
      }

      id = R.id.iv_item_avatar;
      ShapeableImageView ivItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_vip;
      ImageView ivItemVip = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVip == null) {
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

      id = R.id.tv_essence_tag;
      TextView tvEssenceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEssenceTag == null) {
        break missingId;
      }

      id = R.id.tv_item_comments;
      TextView tvItemComments = ViewBindings.findChildViewById(rootView, id);
      if (tvItemComments == null) {
        break missingId;
      }

      id = R.id.tv_item_content;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      id = R.id.tv_item_desc;
      TextView tvItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_likes;
      TextView tvItemLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLikes == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_views;
      TextView tvItemViews = ViewBindings.findChildViewById(rootView, id);
      if (tvItemViews == null) {
        break missingId;
      }

      id = R.id.tv_more_pics_count;
      TextView tvMorePicsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMorePicsCount == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned a view. The cast throws
      // ClassCastException if the root passed in is not a ConstraintLayout.
      return new ItemPostMultiImageBinding((ConstraintLayout) rootView, clImagesContainer,
          composeTopic, flPic3, ivItemAvatar, ivItemVip, ivPic1, ivPic2, ivPic3, tvEssenceTag,
          tvItemComments, tvItemContent, tvItemDesc, tvItemLikes, tvItemName, tvItemTime,
          tvItemTitle, tvItemViews, tvMorePicsCount);
    }
    // The resource name, in package:type/entry form, goes into the message so the failing view can
    // be identified without mapping the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
