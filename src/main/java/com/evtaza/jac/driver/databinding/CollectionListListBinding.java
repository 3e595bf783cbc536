/*
 * Binds a list row layout that holds an avatar, a picture, a like icon and four text fields.
 * inflate builds the tree from collection_list_list and hands the root to bind. bind looks up all
 * seven children by ID in order and calls the private constructor only when every one is present;
 * otherwise it throws, naming the first missing ID. The root must be a RelativeLayout, because
 * bind casts it.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * View Binding 工具类
 */
public final class CollectionListListBinding implements ViewBinding{
    /**
     * Root RelativeLayout, reachable only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivLikeIcon;

    @NonNull
    public final ImageView ivPicture;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so every instance passes through bind's null checks first.
     */
    private CollectionListListBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivLikeIcon, @NonNull ImageView ivPicture,
            @NonNull TextView tvContent, @NonNull TextView tvLikeCount, @NonNull TextView tvName,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivLikeIcon = ivLikeIcon;
        this.ivPicture = ivPicture;
        this.tvContent = tvContent;
        this.tvLikeCount = tvLikeCount;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attachment.
     */
    @NonNull
    public static CollectionListListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollectionListListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Attachment is done separately below, so
        // the returned root is the layout's own view.
        View root = inflater.inflate(R.layout.collection_list_list, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of collection_list_list; passing a child view makes the lookups miss or the
     * final cast fail.
     */
    @NonNull
    public static CollectionListListBinding bind(@NonNull View rootView) {
        // Looks up each required child; on a miss, id holds the ID of the missing view.
        int id;
        // A break skips the return and lands on the throw. Checks run in declared order, so a
        // layout missing both iv_like_icon and tv_time reports iv_like_icon.
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_like_icon;
            ImageView ivLikeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLikeIcon == null) {
                break missingId;
            }

            id = R.id.iv_picture;
            ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout; it runs only
            // after all seven lookups succeed.
            return new CollectionListListBinding((RelativeLayout) rootView, ivAvatar, ivLikeIcon,
                    ivPicture, tvContent, tvLikeCount, tvName, tvTime);
        }
        // Builds the message from the resource's full name rather than the raw integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
