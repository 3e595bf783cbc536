/*
 * Declares typed view fields for the activity_setting layout as an abstract data-binding class,
 * and ActivitySettingBindingImpl fills them. All inflate and bind overloads pass this layout id to
 * ViewDataBinding helpers. The overloads without a component argument supply DataBindingUtil's
 * default component and delegate to the deprecated ones.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {
	@NonNull
	public final ImageView ivBack;
	/**
	 * The only Button among these fields; every other field except ivBack is a TextView.
	 */
	@NonNull
	public final Button logout;
	@NonNull
	public final TextView tvAboutUs;
	@NonNull
	public final TextView tvClean;
	@NonNull
	public final TextView tvContact;
	@NonNull
	public final TextView tvMessage;
	@NonNull
	public final TextView tvPermission;
	@NonNull
	public final TextView tvPolicy;
	@NonNull
	public final TextView tvPolicyZy;
	@NonNull
	public final TextView tvSoft;
	@NonNull
	public final TextView tvThird;
	@NonNull
	public final TextView tvUserMessage;
	@NonNull
	public final TextView tvUserMessageExport;
	@NonNull
	public final TextView tvUserService;
	@NonNull
	public final TextView tvVersion;
	/**
	 * The subclass passes views in the same order as these parameters, and _localFieldCount
	 * reaches the superclass unchanged.
	 */
	public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
		ImageView ivBack, Button logout, TextView tvAboutUs, TextView tvClean, TextView tvContact,
		TextView tvMessage, TextView tvPermission, TextView tvPolicy, TextView tvPolicyZy,
		TextView tvSoft, TextView tvThird, TextView tvUserMessage, TextView tvUserMessageExport,
		TextView tvUserService, TextView tvVersion) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivBack = ivBack;
		this.logout = logout;
		this.tvAboutUs = tvAboutUs;
		this.tvClean = tvClean;
		this.tvContact = tvContact;
		this.tvMessage = tvMessage;
		this.tvPermission = tvPermission;
		this.tvPolicy = tvPolicy;
		this.tvPolicyZy = tvPolicyZy;
		this.tvSoft = tvSoft;
		this.tvThird = tvThird;
		this.tvUserMessage = tvUserMessage;
		this.tvUserMessageExport = tvUserMessageExport;
		this.tvUserService = tvUserService;
		this.tvVersion = tvVersion;
	}

	@NonNull
	public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater){
		// Delegates with the default component registered in DataBindingUtil, which may be null.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent){
		// A null parent and false attach leave the new root detached; the result of
		// inflateInternal is cast from the base binding type.
		return (ActivitySettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, null, false, bindingComponent);
	}

	@NonNull
	public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup){
		// Same delegation as the one-argument form, but it keeps the caller's parent and attach
		// choice.
		return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup, @Nullable Object bindingComponent){
		// Attaching, when requested, happens inside inflateInternal rather than in this class.
		return (ActivitySettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, viewGroup, attachToViewGroup, bindingComponent);
	}

	public static ActivitySettingBinding bind(@NonNull View view){
		// Binds an already inflated view using the default component.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object bindingComponent){
		// The inherited bind resolves the binding for activity_setting; its base-typed result is
		// cast to this class.
		return (ActivitySettingBinding)bind(bindingComponent, view, R.layout.activity_setting);
	}
}
