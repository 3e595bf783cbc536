/*
 * Declares typed fields for the four views of the activity_soft layout as an abstract data-binding
 * class. Every static inflate and bind overload passes that layout id to ViewDataBinding helpers,
 * and the overloads without a component argument fill in DataBindingUtil's default one.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

public abstract class ActivitySoftBinding extends ViewDataBinding {
	@NonNull
	public final ImageView ivBack;
	@NonNull
	public final TextView tvCancel;
	@NonNull
	public final TextView tvChangePwd;
	@NonNull
	public final TextView tvYkPwd;
	/**
	 * Called with views already resolved by a subclass; _localFieldCount goes unchanged to the
	 * superclass.
	 */
	public ActivitySoftBinding(Object _bindingComponent, View _root, int _localFieldCount,
		ImageView ivBack, TextView tvCancel, TextView tvChangePwd, TextView tvYkPwd) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivBack = ivBack;
		this.tvCancel = tvCancel;
		this.tvChangePwd = tvChangePwd;
		this.tvYkPwd = tvYkPwd;
	}

	@NonNull
	public static ActivitySoftBinding inflate(@NonNull LayoutInflater inflater){
		// Uses the default component from DataBindingUtil, which is null unless one was set.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivitySoftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent){
		// Inflates detached, with no parent, and casts the base-typed result of inflateInternal.
		return (ActivitySoftBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_soft, null, false, bindingComponent);
	}

	@NonNull
	public static ActivitySoftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup){
		return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivitySoftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup, @Nullable Object bindingComponent){
		// The parent and attach flag go straight through, so inflateInternal decides the
		// attaching.
		return (ActivitySoftBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_soft, viewGroup, attachToViewGroup, bindingComponent);
	}

	public static ActivitySoftBinding bind(@NonNull View view){
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivitySoftBinding bind(@NonNull View view, @Nullable Object bindingComponent){
		// Binds an existing view tree for activity_soft and casts the base binding returned.
		return (ActivitySoftBinding)bind(bindingComponent, view, R.layout.activity_soft);
	}
}
