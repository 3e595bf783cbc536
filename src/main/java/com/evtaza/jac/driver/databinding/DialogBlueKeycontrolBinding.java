/*
 * Inflates dialog_blue_keycontrol and checks that its ImageView and tip text exist, holding them
 * as final fields under a LinearLayout root. The inflate overloads inflate the layout detached,
 * attach it only on request, then call bind. bind resolves iv_connectanim and then tv_tip, and
 * throws on the first one it cannot find, so a returned binding never holds a null view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** ViewBinding of layout/dialog_blue_keycontrol. */
public final class DialogBlueKeycontrolBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivConnectanim;
    @NonNull
    public final TextView tvTip;

    /**
     * Private, so instances come only from bind after both lookups succeed.
     */
    private DialogBlueKeycontrolBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivConnectanim, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivConnectanim = ivConnectanim;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBlueKeycontrolBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, giving a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBlueKeycontrolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachToRoot stays false.
        View root = inflater.inflate(R.layout.dialog_blue_keycontrol, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBlueKeycontrolBinding bind(@NonNull View rootView) {
        // Tracks the id being searched, so a break leaves it pointing at the missing view.
        int id;
        missingId: {
            id = R.id.iv_connectanim;
            ImageView ivConnectanim = ViewBindings.findChildViewById(rootView, id);
            if (ivConnectanim == null) {
                break missingId;
            }
            // Runs only if iv_connectanim was found; when tv_tip is the missing view, the message
            // names tv_tip.
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }
            // The LinearLayout cast requires the layout's root to have that type.
            return new DialogBlueKeycontrolBinding((LinearLayout) rootView, ivConnectanim, tvTip);
        }
        // Turns the missing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
