/*
 * Binds a title bar layout with back and action icons, an action label and a title. inflate
 * creates common_title_action_bar and passes the root to bind. bind finds the four children by ID
 * in order and builds the binding only if all exist; otherwise it throws with the first missing
 * ID. The root itself is exposed both through getRoot and as rlTitleBar.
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
public final class CommonTitleActionBarBinding implements ViewBinding{
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final ImageView ivBack;

    /**
     * Same object as the root; bind assigns it from the cast root, not from a lookup.
     */
    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so callers obtain instances only from bind.
     */
    private CommonTitleActionBarBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAction, @NonNull ImageView ivBack,
            @NonNull RelativeLayout rlTitleBar, @NonNull TextView tvAction,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivAction = ivAction;
        this.ivBack = ivBack;
        this.rlTitleBar = rlTitleBar;
        this.tvAction = tvAction;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTitleActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTitleActionBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the layout's root, while the parent still
        // shapes its layout params.
        View root = inflater.inflate(R.layout.common_title_action_bar, parent, false);
        // Needs a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTitleActionBarBinding bind(@NonNull View rootView) {
        // Looks up each required child; on a miss, id holds the ID of the missing view.
        int id;
        // A miss jumps past the return to the throw. If iv_back and tv_title are both absent, only
        // iv_back is reported, because lookups stop at the first miss.
        missingId: {
            id = R.id.iv_action;
            ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
            if (ivAction == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // No lookup here: the cast root serves as rlTitleBar, so this line throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout rlTitleBar = (RelativeLayout) rootView;

            id = R.id.tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CommonTitleActionBarBinding((RelativeLayout) rootView, ivAction, ivBack,
                    rlTitleBar, tvAction, tvTitle);
        }
        // Converts the failing ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
