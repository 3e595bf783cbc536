/*
 * Holds direct references to the views of the order-list item layout, either by inflating that
 * layout or by wrapping a view that is already inflated. Both inflate overloads end in bind. bind
 * looks up each required child by id in a fixed order and builds the holder only when all of them
 * are found. Otherwise it throws with the resource name of the first missing id. The root
 * LinearLayout serves both as getRoot and as llDetail.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * The view binding item_my_order_list.
 */
public final class ItemMyOrderListBinding implements ViewBinding {

    /**
     * This is the same object as llDetail; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout llDetail;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView tvCarCode;

    @NonNull
    public final TextView tvOrderNum;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvType;

    private ItemMyOrderListBinding(@NonNull LinearLayout rootView, @NonNull TextView companyName, @NonNull ImageView icon, @NonNull LinearLayout llDetail, @NonNull TextView time, @NonNull TextView tvCarCode, @NonNull TextView tvOrderNum, @NonNull TextView tvStatus, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.companyName = companyName;
        this.icon = icon;
        this.llDetail = llDetail;
        this.time = time;
        this.tvCarCode = tvCarCode;
        this.tvOrderNum = tvOrderNum;
        this.tvStatus = tvStatus;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyOrderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false, so the returned view is always the layout
        // root, while parent still lets the inflater build layout params for it. When attaching is
        // asked for, the view is added by hand, and a null parent then throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_my_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyOrderListBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.companyName;
            TextView companyName = ViewBindings.findChildViewById(rootView, id);
            if (companyName == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // llDetail is the root itself, so it needs no lookup and can never be missing. This
            // cast throws ClassCastException if root is not a LinearLayout.
            LinearLayout llDetail = (LinearLayout) rootView;

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tvCarCode;
            TextView tvCarCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCarCode == null) {
                break missingId;
            }

            id = R.id.tvOrderNum;
            TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNum == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            return new ItemMyOrderListBinding((LinearLayout) rootView, companyName, icon,
                    llDetail, time, tvCarCode, tvOrderNum, tvStatus, tvType);
        }
        // For example, if time is absent, the break happens with id equal to R.id.time, and the
        // message ends with that id's full resource name. companyName and icon have already been
        // found by then.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
