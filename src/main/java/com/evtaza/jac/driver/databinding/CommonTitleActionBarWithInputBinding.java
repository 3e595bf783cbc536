/*
 * Binds common_title_action_bar_with_input and exposes the same five views, under the same IDs, as
 * CommonTitleActionBarBinding; only the inflated layout resource differs. bind looks up the back
 * and action icons, the action label and the title in order, and uses the cast root as rlTitleBar.
 * If any lookup fails, it throws naming the first missing ID. No field here refers to an input
 * view.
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
public final class CommonTitleActionBarWithInputBinding implements ViewBinding{
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final ImageView ivBack;

    /**
     * The root itself, assigned from the cast in bind.
     */
    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only way in, after all lookups succeed.
     */
    private CommonTitleActionBarWithInputBinding(@NonNull RelativeLayout rootView,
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
    public static CommonTitleActionBarWithInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTitleActionBarWithInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout's root is returned; attachment, if
        // requested, happens next.
        View root = inflater.inflate(R.layout.common_title_action_bar_with_input, parent, false);
        // attachToParent true with a null parent fails at addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTitleActionBarWithInputBinding bind(@NonNull View rootView) {
        // Looks up each required child; on a miss, id holds the ID of the missing view.
        int id;
        // A miss breaks to the throw after the block; the first absent ID in lookup order is the
        // one reported.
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

            // Fails with ClassCastException if the layout root is not a RelativeLayout.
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

            // Every reference is non-null here, matching the constructor's annotations.
            return new CommonTitleActionBarWithInputBinding((RelativeLayout) rootView, ivAction,
                    ivBack, rlTitleBar, tvAction, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
