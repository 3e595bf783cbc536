/*
 * Concrete binding for activity_authorized_other. One walk of the tree fills a 15-slot array: slot
 * 0 holds the LinearLayout root and slots 1 to 14 hold the views keyed by id in sViewsWithIds.
 * Those slots are cast and handed to the parent constructor. The layout has no variables, so the
 * dirty flags only record that one empty pass is pending.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of layout/activity_authorized_other: slot 0 is the root, the views with ids follow; no variables. */
public class ActivityAuthorizedOtherBindingImpl extends ActivityAuthorizedOtherBinding {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot it will occupy, and the numbers must match the bindings[]
        // indices in the constructor. For example, R.id.etPhone at 4 becomes the EditText
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.butConfirm, 2);
        sViewsWithIds.put(R.id.controlRecyclerView, 3);
        sViewsWithIds.put(R.id.etPhone, 4);
        sViewsWithIds.put(R.id.icon_left, 5);
        sViewsWithIds.put(R.id.keyRecyclerView, 6);
        sViewsWithIds.put(R.id.layout_phone_section, 7);
        sViewsWithIds.put(R.id.ps_layout, 8);
        sViewsWithIds.put(R.id.tv_authority_time, 9);
        sViewsWithIds.put(R.id.tv_key_authority_title, 10);
        sViewsWithIds.put(R.id.tv_remote_authority_title, 11);
        sViewsWithIds.put(R.id.tv_share_user, 12);
        sViewsWithIds.put(R.id.tv_start_time, 13);
        sViewsWithIds.put(R.id.view_permission_divider, 14);
    }
    private final @NonNull LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityAuthorizedOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus the 14 mapped ids; a smaller size would leave the later slots out of
        // range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityAuthorizedOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout gives that id a different view class.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (Button) bindings[2], (RecyclerView) bindings[3], (EditText) bindings[4], (ImageView) bindings[5], (RecyclerView) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (View) bindings[14]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup of the root returns it instead
        // of building another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
