/*
 * Concrete binding for the car physical examination layout: mapBindings fills a nine-slot array,
 * the private constructor hands slots 1 to 8 to the superclass in its parameter order, and slot 0
 * becomes the root LinearLayout. A single dirty flag is kept, and executeBindings only clears it,
 * so a rebind writes nothing into the views.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 车辆体检页面 ViewBinding 实现类
 */
public class ActivityCarPhysicalExaminationBindingImpl extends ActivityCarPhysicalExaminationBinding  {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot from 1 to 8; the private constructor reads the slots by
        // these numbers, so a change here needs the matching index changed there.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.btnSearch, 3);
        sViewsWithIds.put(R.id.tvCarNumber, 4);
        sViewsWithIds.put(R.id.tvFaultCarNumber, 5);
        sViewsWithIds.put(R.id.tvFaultNumber, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }
    // views
    private final @NonNull LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityCarPhysicalExaminationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: slot 0 for the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityCarPhysicalExaminationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is wrapped as a CommonTitleActionBarBinding when present and passed as null
        // otherwise; the other slots are cast to the view types the superclass expects.
        super(bindingComponent, root, 0, (TextView) bindings[3], (EditText) bindings[2], (RecyclerView) bindings[8], (SmartRefreshLayout) bindings[7], bindings[1] != null ? CommonTitleActionBarBinding.bind((View) bindings[1]) : null, (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            mDirtyFlags = 0;
        }
    }
}
