/*
 * Concrete binding for activity_change_password. One walk fills a 13-slot array: slot 0 holds the
 * LinearLayout root and slots 1 to 12 hold the views listed in sViewsWithIds, which are cast and
 * passed to the parent constructor. A single dirty bit records a pending pass. That pass only
 * clears the flags, since the layout has no variables.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.jac.driver.R;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the bindings[] indices below; for example, R.id.tv_sendCode at
        // 10 is cast to CountDownTextView.
        sViewsWithIds.put(R.id.but_login, 1);
        sViewsWithIds.put(R.id.cb_agree, 2);
        sViewsWithIds.put(R.id.etCode, 3);
        sViewsWithIds.put(R.id.et_new_pwd, 4);
        sViewsWithIds.put(R.id.et_pwd_comfirm, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.iv_confirmPwd, 7);
        sViewsWithIds.put(R.id.iv_newPwd, 8);
        sViewsWithIds.put(R.id.tv_policy, 9);
        sViewsWithIds.put(R.id.tv_sendCode, 10);
        sViewsWithIds.put(R.id.tv_tele, 11);
        sViewsWithIds.put(R.id.tv_userAgreement, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.evtaza.jac.driver.view.CountDownTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the root's tag is cleared, setRootTag stores this binding on that root.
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
            // Any set bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, yet every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; resetting the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Holds all ones until the constructor's invalidateAll sets it to 0x1. Field initializers run
     * before the constructor body even though this declaration comes last.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
