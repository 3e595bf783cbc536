/*
 * Holds direct references to the views of the points-consume item layout, rooted at a
 * ConstraintLayout. The two inflate overloads create the view tree and pass its root to bind. bind
 * finds five required children by id in a fixed order. It returns the holder only when every one
 * is present, and otherwise throws naming the first id it could not find.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * The view binding item_my_points_consume.
 */
public final class ItemMyPointsConsumeBinding implements ViewBinding {

    /**
     * getRoot returns this view, and the fields below are views beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a TextView even though the id is named like a button; bind looks it up as a
     * TextView.
     */
    @NonNull
    public final TextView btnMyPointsGet;

    @NonNull
    public final ImageView ivItemMyPointsConsumeBg;

    @NonNull
    public final TextView tvItemMyPointsConsumeContent;

    @NonNull
    public final TextView tvItemMyPointsConsumeHint;

    @NonNull
    public final TextView tvItemMyPointsConsumeTitle;

    private ItemMyPointsConsumeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnMyPointsGet, @NonNull ImageView ivItemMyPointsConsumeBg,
            @NonNull TextView tvItemMyPointsConsumeContent,
            @NonNull TextView tvItemMyPointsConsumeHint,
            @NonNull TextView tvItemMyPointsConsumeTitle) {
        this.rootView = rootView;
        this.btnMyPointsGet = btnMyPointsGet;
        this.ivItemMyPointsConsumeBg = ivItemMyPointsConsumeBg;
        this.tvItemMyPointsConsumeContent = tvItemMyPointsConsumeContent;
        this.tvItemMyPointsConsumeHint = tvItemMyPointsConsumeHint;
        this.tvItemMyPointsConsumeTitle = tvItemMyPointsConsumeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyPointsConsumeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view stays detached and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyPointsConsumeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled after inflation, so a null parent combined with true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_my_points_consume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyPointsConsumeBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it holds the id that was missing.
        int id;
        missingId: {
            // Lookups run in this order, so if both btn_my_points_get and the title are absent,
            // only btn_my_points_get is reported.
            id = R.id.btn_my_points_get;
            TextView btnMyPointsGet = ViewBindings.findChildViewById(rootView, id);
            if (btnMyPointsGet == null) {
                break missingId;
            }

            id = R.id.iv_item_my_points_consume_bg;
            ImageView ivItemMyPointsConsumeBg = ViewBindings.findChildViewById(rootView, id);
            if (ivItemMyPointsConsumeBg == null) {
                break missingId;
            }

            id = R.id.tv_item_my_points_consume_content;
            TextView tvItemMyPointsConsumeContent = ViewBindings.findChildViewById(rootView, id);
            if (tvItemMyPointsConsumeContent == null) {
                break missingId;
            }

            id = R.id.tv_item_my_points_consume_hint;
            TextView tvItemMyPointsConsumeHint = ViewBindings.findChildViewById(rootView, id);
            if (tvItemMyPointsConsumeHint == null) {
                break missingId;
            }

            id = R.id.tv_item_my_points_consume_title;
            TextView tvItemMyPointsConsumeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemMyPointsConsumeTitle == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens last, after all five children are confirmed
            // present.
            return new ItemMyPointsConsumeBinding((ConstraintLayout) rootView, btnMyPointsGet,
                    ivItemMyPointsConsumeBg, tvItemMyPointsConsumeContent,
                    tvItemMyPointsConsumeHint, tvItemMyPointsConsumeTitle);
        }
        // getResourceName gives the full resource name of the missing id, which is added to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
