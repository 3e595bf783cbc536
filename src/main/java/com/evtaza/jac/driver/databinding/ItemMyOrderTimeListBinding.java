/*
 * Holds direct references to the views of the order timeline item layout, whose root is a
 * RelativeLayout. The inflate overloads produce the root view and pass it to bind. bind looks up
 * seven children by id in a fixed order and stops at the first one that is absent, throwing with
 * its resource name. Unlike the order-list holder, llDetail here is a child found by lookup rather
 * than the root.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * The view binding item_my_order_time_list.
 */
public final class ItemMyOrderTimeListBinding implements ViewBinding {

    /**
     * getRoot returns this view. It is never one of the looked-up children.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llDetail;

    @NonNull
    public final LinearLayout llRatingBar;

    @NonNull
    public final TextView message;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleIcon;

    private ItemMyOrderTimeListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llDetail, @NonNull LinearLayout llRatingBar, @NonNull TextView message, @NonNull RatingBar ratingBar, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTitleIcon) {
        this.rootView = rootView;
        this.llDetail = llDetail;
        this.llRatingBar = llRatingBar;
        this.message = message;
        this.ratingBar = ratingBar;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvTitleIcon = tvTitleIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyOrderTimeListBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the view is returned detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyOrderTimeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the root is always returned. If attachToParent is true, parent
        // must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_my_order_time_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyOrderTimeListBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so it names the failing id when the block is left by break.
        int id;
        missingId: {
            id = R.id.llDetail;
            // findChildViewById searches the views below rootView, not rootView itself.
            LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
            if (llDetail == null) {
                break missingId;
            }

            id = R.id.llRatingBar;
            LinearLayout llRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (llRatingBar == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitleIcon;
            TextView tvTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleIcon == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all seven lookups succeed. A root of the
            // wrong type that also lacks a child reports the missing child, not a
            // ClassCastException.
            return new ItemMyOrderTimeListBinding((RelativeLayout) rootView, llDetail, llRatingBar,
                    message, ratingBar, tvTime, tvTitle, tvTitleIcon);
        }
        // For example, a layout without tvTitle reaches this point with id equal to R.id.tvTitle,
        // after llDetail through tvTime were already found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
