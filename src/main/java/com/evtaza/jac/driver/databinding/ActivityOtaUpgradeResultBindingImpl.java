/*
 * Concrete binding for activity_ota_upgrade_result. The static sViewsWithIds table maps each view
 * id to a slot, and the public constructor has mapBindings fill a ten-slot array from the view
 * tree. The private constructor casts slots 1 to 9 into the parent's fields and keeps slot 0 as
 * the root LinearLayout. With no variables, the only state is mDirtyFlags: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evtaza.jac.driver.R;

/**
 * OTA升级结果页面 DataBinding（实现类）
 */
public class ActivityOtaUpgradeResultBindingImpl extends ActivityOtaUpgradeResultBinding  {

    /**
     * Null, so no included layout is bound.
     */
    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root view; the views with ids follow from slot 1.
        sViewsWithIds.put(R.id.btnConfirm, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.iv_status_icon, 3);
        sViewsWithIds.put(R.id.layout_upgrade_content, 4);
        sViewsWithIds.put(R.id.tv_content_title, 5);
        sViewsWithIds.put(R.id.tv_record, 6);
        sViewsWithIds.put(R.id.tv_status_desc, 7);
        sViewsWithIds.put(R.id.tv_status_title, 8);
        sViewsWithIds.put(R.id.tv_upgrade_content, 9);
    }
    // views
    private final @NonNull LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityOtaUpgradeResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 must exceed the largest slot in sViewsWithIds, which is 9; adding a view id
        // means raising this count and extending the constructor's casts together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityOtaUpgradeResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sViewsWithIds; for example, slot 3 is iv_status_icon and goes to
        // ivStatusIcon. A view whose type differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0, (Button) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding on the root can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No variables or expressions in this layout: executing only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
