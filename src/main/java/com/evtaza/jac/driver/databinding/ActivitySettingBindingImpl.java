/*
 * Implements the settings binding for a layout with no expressions to evaluate. Its static table
 * maps each view id to a slot, and mapBindings fills a 16-slot array from the inflated tree,
 * keeping the root in slot 0. The constructor casts each slot and passes it in the base class's
 * parameter order. The dirty flag only tracks whether a rebind is pending.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.jac.driver.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Slot 0 is left for the root, so 15 ids plus the root give the count of 16 used below.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.iv_back, 1);
		sViewsWithIds.put(R.id.tv_message, 2);
		sViewsWithIds.put(R.id.tv_soft, 3);
		sViewsWithIds.put(R.id.tv_permission, 4);
		sViewsWithIds.put(R.id.tv_clean, 5);
		sViewsWithIds.put(R.id.tv_aboutUs, 6);
		sViewsWithIds.put(R.id.tv_contact, 7);
		sViewsWithIds.put(R.id.tv_policy, 8);
		sViewsWithIds.put(R.id.tv_policy_zy, 9);
		sViewsWithIds.put(R.id.tv_user_service, 10);
		sViewsWithIds.put(R.id.tv_user_message, 11);
		sViewsWithIds.put(R.id.tv_user_message_export, 12);
		sViewsWithIds.put(R.id.tv_third, 13);
		sViewsWithIds.put(R.id.tv_version, 14);
		sViewsWithIds.put(R.id.logout, 15);
	}
	
	@NonNull
	private final android.widget.RelativeLayout mboundView0;

	public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// For example, logout sits in slot 15 but is the second view argument, and tv_version in
		// slot 14 becomes tvVersion, the last argument.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}
	private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[1]
			, (android.widget.Button) bindings[15]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[9]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[13]
			, (android.widget.TextView) bindings[11]
			, (android.widget.TextView) bindings[12]
			, (android.widget.TextView) bindings[10]
			, (android.widget.TextView) bindings[14]
		);
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		// Drops the tag the inflated root carried before setRootTag attaches this binding to the
		// root.
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Leaves the binding marked dirty with a rebind requested right after construction.
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// Nothing is bound, so clearing the flag is the whole of a rebind.
			mDirtyFlags = 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// A single set bit is enough, since hasPendingBindings only tests for nonzero.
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
		// Accepts any id and value without storing either.
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed (local field count 0), so this never reports a change.
		return false;
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
