/*
 * Wraps an inflated item_editor_post tree and exposes its two image views and nine text views as
 * final fields. inflate creates the view tree and always passes it to bind. bind looks up each
 * required child in a fixed order. It returns a binding only when every child is found; otherwise
 * it throws with the first id that is missing. The private constructor only stores references, so
 * a binding can be had through bind alone.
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
 * Binding for item_editor_post. Every field is a required view, so bind throws rather than leave one null.
 */
public final class ItemEditorPostBinding implements ViewBinding {
  /**
   * The inflated root is cast to LinearLayout in bind. A layout whose root is another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivItemAvatar;

  @NonNull
  public final android.widget.ImageView ivItemCover;

  @NonNull
  public final android.widget.TextView tvItemComments;

  @NonNull
  public final android.widget.TextView tvItemContent;

  @NonNull
  public final android.widget.TextView tvItemDesc;

  @NonNull
  public final android.widget.TextView tvItemLikes;

  @NonNull
  public final android.widget.TextView tvItemName;

  @NonNull
  public final android.widget.TextView tvItemTag;

  @NonNull
  public final android.widget.TextView tvItemTime;

  @NonNull
  public final android.widget.TextView tvItemTitle;

  @NonNull
  public final android.widget.TextView tvItemViews;

  private ItemEditorPostBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivItemAvatar, @NonNull android.widget.ImageView ivItemCover, @NonNull android.widget.TextView tvItemComments, @NonNull android.widget.TextView tvItemContent, @NonNull android.widget.TextView tvItemDesc, @NonNull android.widget.TextView tvItemLikes, @NonNull android.widget.TextView tvItemName, @NonNull android.widget.TextView tvItemTag, @NonNull android.widget.TextView tvItemTime, @NonNull android.widget.TextView tvItemTitle, @NonNull android.widget.TextView tvItemViews) {
    this.rootView = rootView;
    this.ivItemAvatar = ivItemAvatar;
    this.ivItemCover = ivItemCover;
    this.tvItemComments = tvItemComments;
    this.tvItemContent = tvItemContent;
    this.tvItemDesc = tvItemDesc;
    this.tvItemLikes = tvItemLikes;
    this.tvItemName = tvItemName;
    this.tvItemTag = tvItemTag;
    this.tvItemTime = tvItemTime;
    this.tvItemTitle = tvItemTitle;
    this.tvItemViews = tvItemViews;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root's layout params are not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, so that parent is
    // used only for layout params. A null parent is allowed here.
    View root = inflater.inflate(R.layout.item_editor_post, parent, false);
    // Adds the view by hand so bind receives the item root and not the parent. With attachToParent
    // true the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes straight to bind, so a layout missing one of the ids fails right
    // here.
    return bind(root);
  }

  @NonNull
  public static ItemEditorPostBinding bind(@NonNull View rootView) {
    // Each lookup writes this id before searching, so the value left after a break names the view
    // that was not found.
    int id;
    // Any break leaves this labelled block and skips the return, so control reaches the throw only
    // on a failed lookup.
    missingId: {
      // The lookup order is the order of the checks. If both the avatar and the cover are absent,
      // the avatar's id is reported.
      id = R.id.iv_item_avatar;
      android.widget.ImageView ivItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_cover;
      android.widget.ImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      id = R.id.tv_item_comments;
      android.widget.TextView tvItemComments = ViewBindings.findChildViewById(rootView, id);
      if (tvItemComments == null) {
        break missingId;
      }

      id = R.id.tv_item_content;
      android.widget.TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      id = R.id.tv_item_desc;
      android.widget.TextView tvItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_likes;
      android.widget.TextView tvItemLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLikes == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      android.widget.TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_tag;
      android.widget.TextView tvItemTag = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTag == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      android.widget.TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      android.widget.TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_views;
      android.widget.TextView tvItemViews = ViewBindings.findChildViewById(rootView, id);
      if (tvItemViews == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new ItemEditorPostBinding((android.widget.LinearLayout) rootView, ivItemAvatar, ivItemCover, tvItemComments, tvItemContent, tvItemDesc, tvItemLikes, tvItemName, tvItemTag, tvItemTime, tvItemTitle, tvItemViews);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException and not as a null field, so callers never see
    // a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
