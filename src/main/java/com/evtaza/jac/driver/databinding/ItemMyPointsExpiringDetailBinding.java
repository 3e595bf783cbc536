/*
 * Holds direct references to the views of the expiring-points detail item layout. It uses the same
 * four child ids as the points-detail holder but inflates its own layout resource. The inflate
 * overloads produce the root and call bind. bind finds the children by id in a fixed order and
 * throws with the resource name of the first absent one.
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
 * The view binding item_my_points_expiring_detail.
 */
public final class ItemMyPointsExpiringDetailBinding implements ViewBinding {

    /**
     * getRoot returns this view; the children below are looked up under it.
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
     * Declared as plain View, so the lookup accepts any view type with this id.
     */
    @NonNull
    public final View viewItemMyPointsDetail;

    private ItemMyPointsExpiringDetailBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemMyPointsExpiringDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent returns a detached view without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyPointsExpiringDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated from item_my_points_expiring_detail, not item_my_points_detail, even though the
        // ids match. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_my_points_expiring_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyPointsExpiringDetailBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a break it is the id of the missing view.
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

            id = R.id.view_item_my_points_detail;
            View viewItemMyPointsDetail = ViewBindings.findChildViewById(rootView, id);
            if (viewItemMyPointsDetail == null) {
                break missingId;
            }

            // The constructor runs only after all four lookups succeed. The root cast then fails
            // only if the root is not a ConstraintLayout.
            return new ItemMyPointsExpiringDetailBinding((ConstraintLayout) rootView,
                    tvItemMyPointsDetail, tvItemMyPointsDetailNum, tvItemMyPointsDetailTime,
                    viewItemMyPointsDetail);
        }
        // For example, a missing tv_item_my_points_detail_time stops the block with id equal to
        // that id, and its full resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
