/*
 * Holds direct references to the views of the points-detail item layout, rooted at a
 * ConstraintLayout. The inflate overloads build the tree and pass the root to bind. bind looks up
 * three TextViews and one plain View by id. It throws with the resource name of the first one it
 * cannot find.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * The view binding item_my_points_detail.
 */
public final class ItemMyPointsDetailBinding implements ViewBinding {

    /**
     * getRoot returns this view; the four fields are children found under it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvItemMyPointsDetail;

    @NonNull
    public final TextView tvItemMyPointsDetailNum;

    @NonNull
    public final TextView tvItemMyPointsDetailTime;

    /**
     * Typed as plain View, so any view class with this id satisfies the lookup.
     */
    @NonNull
    public final View viewItemMyPointsDetail;

    private ItemMyPointsDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvItemMyPointsDetail, @NonNull TextView tvItemMyPointsDetailNum,
            @NonNull TextView tvItemMyPointsDetailTime, @NonNull View viewItemMyPointsDetail) {
        this.rootView = rootView;
        this.tvItemMyPointsDetail = tvItemMyPointsDetail;
        this.tvItemMyPointsDetailNum = tvItemMyPointsDetailNum;
        this.tvItemMyPointsDetailTime = tvItemMyPointsDetailTime;
        this.viewItemMyPointsDetail = viewItemMyPointsDetail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyPointsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the result is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyPointsDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_my_points_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyPointsDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the failure message after a break names
        // exactly the absent view.
        int id;
        missingId: {
            id = R.id.tv_item_my_points_detail;
            TextView tvItemMyPointsDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvItemMyPointsDetail == null) {
                break missingId;
            }

            id = R.id.tv_item_my_points_detail_num;
            TextView tvItemMyPointsDetailNum = ViewBindings.findChildViewById(rootView, id);
            if (tvItemMyPointsDetailNum == null) {
                break missingId;
            }

            id = R.id.tv_item_my_points_detail_time;
            TextView tvItemMyPointsDetailTime = ViewBindings.findChildViewById(rootView, id);
            if (tvItemMyPointsDetailTime == null) {
                break missingId;
            }

            // This is the last lookup; reaching the constructor means all four ids resolved below
            // rootView.
            id = R.id.view_item_my_points_detail;
            View viewItemMyPointsDetail = ViewBindings.findChildViewById(rootView, id);
            if (viewItemMyPointsDetail == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException if the root is some other
            // layout type.
            return new ItemMyPointsDetailBinding((ConstraintLayout) rootView,
                    tvItemMyPointsDetail, tvItemMyPointsDetailNum, tvItemMyPointsDetailTime,
                    viewItemMyPointsDetail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
