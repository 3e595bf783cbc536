/*
 * Declares typed view fields for the activity_set_yk_pwd layout as an abstract data-binding class,
 * and ActivitySetYkPwdBindingImpl fills them. Every static inflate and bind overload routes to
 * ViewDataBinding helpers with that layout id. The shorter overloads only add DataBindingUtil's
 * default binding component before delegating.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.view.CountDownTextView;

public abstract class ActivitySetYkPwdBinding extends ViewDataBinding {
	@NonNull
	public final Button butLogin;
	@NonNull
	public final CheckBox cbAgree;
	@NonNull
	public final EditText etCode;
	@NonNull
	public final EditText etNewPwd;
	@NonNull
	public final EditText etPwdComfirm;
	@NonNull
	public final ImageView ivBack;
	@NonNull
	public final ImageView ivConfirmPwd;
	@NonNull
	public final ImageView ivNewPwd;
	@NonNull
	public final TextView tvCode;
	@NonNull
	public final TextView tvNewPwd;
	@NonNull
	public final TextView tvPolicy;
	@NonNull
	public final TextView tvPwdComfirm;
	/**
	 * Typed as the app's CountDownTextView rather than a plain TextView, so callers reach that
	 * class's own methods through this field without a cast.
	 */
	@NonNull
	public final CountDownTextView tvSendCode;
	@NonNull
	public final TextView tvTele;
	@NonNull
	public final TextView tvUserAgreement;
	/**
	 * Receives views already resolved by the subclass. _localFieldCount goes to the superclass,
	 * which sizes its tracking of observed fields from it.
	 */
	public ActivitySetYkPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
		Button butLogin, CheckBox cbAgree, EditText etCode, EditText etNewPwd,
		EditText etPwdComfirm, ImageView ivBack, ImageView ivConfirmPwd, ImageView ivNewPwd,
		TextView tvCode, TextView tvNewPwd, TextView tvPolicy, TextView tvPwdComfirm,
		CountDownTextView tvSendCode, TextView tvTele, TextView tvUserAgreement) {
		super(_bindingComponent, _root, _localFieldCount);
		this.butLogin = butLogin;
		this.cbAgree = cbAgree;
		this.etCode = etCode;
		this.etNewPwd = etNewPwd;
		this.etPwdComfirm = etPwdComfirm;
		this.ivBack = ivBack;
		this.ivConfirmPwd = ivConfirmPwd;
		this.ivNewPwd = ivNewPwd;
		this.tvCode = tvCode;
		this.tvNewPwd = tvNewPwd;
		this.tvPolicy = tvPolicy;
		this.tvPwdComfirm = tvPwdComfirm;
		this.tvSendCode = tvSendCode;
		this.tvTele = tvTele;
		this.tvUserAgreement = tvUserAgreement;
	}

	@NonNull
	public static ActivitySetYkPwdBinding inflate(@NonNull LayoutInflater inflater){
		// Supplies whatever default component was registered with DataBindingUtil, which is null
		// when none was set.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivitySetYkPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent){
		// Inflates with no parent and no attach. inflateInternal returns the binding as the
		// general base type, hence the cast.
		return (ActivitySetYkPwdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_yk_pwd, null, false, bindingComponent);
	}

	@NonNull
	public static ActivitySetYkPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup){
		return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivitySetYkPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup, @Nullable Object bindingComponent){
		// viewGroup and attachToViewGroup go straight to inflateInternal, so any attaching happens
		// during library inflation rather than in this class.
		return (ActivitySetYkPwdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_yk_pwd, viewGroup, attachToViewGroup, bindingComponent);
	}

	public static ActivitySetYkPwdBinding bind(@NonNull View view){
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivitySetYkPwdBinding bind(@NonNull View view, @Nullable Object bindingComponent){
		// The inherited three-argument bind resolves the binding for this layout id and returns it
		// as the base type, which is cast here.
		return (ActivitySetYkPwdBinding)bind(bindingComponent, view, R.layout.activity_set_yk_pwd);
	}
}
