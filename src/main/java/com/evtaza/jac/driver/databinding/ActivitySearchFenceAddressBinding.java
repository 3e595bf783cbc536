/*
 * Gives typed access to the views of the fence-address search layout. The inflate overloads build
 * the view tree and hand its root to bind. bind looks up four required children by ID and returns
 * a binding holding them with the root, or throws if any one is absent. Instances come only from
 * bind, because the constructor is private.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ActivitySearchFenceAddressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText edtSearchKey;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvAddress;

    @NonNull
    public final RelativeLayout title;

    private ActivitySearchFenceAddressBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText edtSearchKey, @NonNull ImageView ivBack,
            @NonNull RecyclerView rvAddress, @NonNull RelativeLayout title) {
        this.rootView = rootView;
        this.edtSearchKey = edtSearchKey;
        this.ivBack = ivBack;
        this.rvAddress = rvAddress;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchFenceAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchFenceAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view by hand afterwards. When attachToParent is
        // true, parent must therefore be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_search_fence_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchFenceAddressBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup, so after a break it names the view that was
        // missing.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the throw.
        missingId: {
            id = R.id.edt_search_key;
            EditText edtSearchKey = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchKey == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rv_address;
            RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
            if (rvAddress == null) {
                break missingId;
            }

            id = R.id.title;
            RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the root view to be a RelativeLayout; any other type throws
            // ClassCastException.
            return new ActivitySearchFenceAddressBinding((RelativeLayout) rootView, edtSearchKey,
                    ivBack, rvAddress, title);
        }
        // Turns the numeric ID into its resource name. For example, a missing iv_back produces a
        // message ending in the package-qualified name for id/iv_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
