/*
 * Implements the set-password binding for a layout with no binding expressions. A static table
 * gives each view with an id a slot, and mapBindings walks the inflated tree into a 16-slot array
 * with the root in slot 0. The constructor then hands the slots to the base class in its parameter
 * order. The dirty flag only records whether a rebind is pending, and executeBindings has nothing
 * to apply beyond clearing it.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.jac.driver.R;

public class ActivitySetYkPwdBindingImpl extends ActivitySetYkPwdBinding {
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Slots start at 1 because slot 0 holds the root, so the size 16 given to mapBindings is
		// these 15 entries plus the root.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.iv_back, 1);
		sViewsWithIds.put(R.id.tv_tele, 2);
		sViewsWithIds.put(R.id.tv_code, 3);
		sViewsWithIds.put(R.id.et_code, 4);
		sViewsWithIds.put(R.id.tv_sendCode, 5);
		sViewsWithIds.put(R.id.tv_new_pwd, 6);
		sViewsWithIds.put(R.id.et_new_pwd, 7);
		sViewsWithIds.put(R.id.iv_newPwd, 8);
		sViewsWithIds.put(R.id.tv_pwd_comfirm, 9);
		sViewsWithIds.put(R.id.et_pwd_comfirm, 10);
		sViewsWithIds.put(R.id.iv_confirmPwd, 11);
		sViewsWithIds.put(R.id.but_login, 12);
		sViewsWithIds.put(R.id.cb_agree, 13);
		sViewsWithIds.put(R.id.tv_userAgreement, 14);
		sViewsWithIds.put(R.id.tv_policy, 15);
	}
	
	@NonNull
	private final android.widget.RelativeLayout mboundView0;

	public ActivitySetYkPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// For example, the view with id et_code lands in slot 4 and becomes etCode, the third view
		// argument of the base constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}
	private ActivitySetYkPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.Button) bindings[12]
			, (android.widget.CheckBox) bindings[13]
			, (android.widget.EditText) bindings[4]
			, (android.widget.EditText) bindings[7]
			, (android.widget.EditText) bindings[10]
			, (android.widget.ImageView) bindings[1]
			, (android.widget.ImageView) bindings[11]
			, (android.widget.ImageView) bindings[8]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[15]
			, (android.widget.TextView) bindings[9]
			, (com.evtaza.jac.driver.view.CountDownTextView) bindings[5]
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[14]
		);
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		// Clears the tag the inflated root carried; setRootTag then attaches this binding to the
		// root view.
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and requests a rebind, so a first pass runs after construction.
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// No expressions are evaluated, so executing only resets the flag, after which
			// hasPendingBindings reports false.
			mDirtyFlags = 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Sets a single bit rather than all of them; any nonzero value counts as pending
				// in hasPendingBindings.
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
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Returns true for any id and stores nothing, since this class has no variable fields to
		// hold it.
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local field count passed up is 0, so there are no observed fields and no change is
		// ever reported.
		return false;
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
