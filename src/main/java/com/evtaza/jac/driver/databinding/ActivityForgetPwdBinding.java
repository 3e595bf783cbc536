/*
 * Exposes the thirteen id-bearing views of activity_forget_pwd as final public fields, including a
 * CountDownTextView from the app's own view package, and offers static factories. Every inflate
 * overload chains to the deprecated four-argument form, which calls inflateInternal with
 * R.layout.activity_forget_pwd. Overloads without a component use the default one, and those
 * without a parent inflate a detached tree with attachToRoot false. bind wraps an existing view
 * through the same layout id.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Holds one final reference per id-bearing view of R.layout.activity_forget_pwd.
 */
public abstract class ActivityForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button butConfirm;

  @NonNull
  public final android.widget.CheckBox cbAgree;

  @NonNull
  public final android.widget.EditText etCode;

  @NonNull
  public final android.widget.EditText etNewPwd;

  @NonNull
  public final android.widget.EditText etPwdComfirm;

  @NonNull
  public final android.widget.EditText etTele;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivConfirmPwd;

  @NonNull
  public final android.widget.ImageView ivNewPwd;

  @NonNull
  public final android.widget.LinearLayout llAgree;

  @NonNull
  public final android.widget.TextView tvPolicy;

  @NonNull
  public final com.evtaza.jac.driver.view.CountDownTextView tvSendCode;

  @NonNull
  public final android.widget.TextView tvUserAgreement;

  /**
   * Views arrive by position, so a subclass that passes two EditTexts in swapped order still
   * compiles but puts each view on the other's field.
   */
  public ActivityForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button butConfirm,
      android.widget.CheckBox cbAgree,
      android.widget.EditText etCode,
      android.widget.EditText etNewPwd,
      android.widget.EditText etPwdComfirm,
      android.widget.EditText etTele,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivConfirmPwd,
      android.widget.ImageView ivNewPwd,
      android.widget.LinearLayout llAgree,
      android.widget.TextView tvPolicy,
      com.evtaza.jac.driver.view.CountDownTextView tvSendCode,
      android.widget.TextView tvUserAgreement) {
    // Each field is final and gets its value only here, so a binding's view references never
    // change.
    super(_bindingComponent, _root, _localFieldCount);
    this.butConfirm = butConfirm;
    this.cbAgree = cbAgree;
    this.etCode = etCode;
    this.etNewPwd = etNewPwd;
    this.etPwdComfirm = etPwdComfirm;
    this.etTele = etTele;
    this.ivBack = ivBack;
    this.ivConfirmPwd = ivConfirmPwd;
    this.ivNewPwd = ivNewPwd;
    this.llAgree = llAgree;
    this.tvPolicy = tvPolicy;
    this.tvSendCode = tvSendCode;
    this.tvUserAgreement = tvUserAgreement;
  }

  public static ActivityForgetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building this class for R.layout.activity_forget_pwd.
    return (ActivityForgetPwdBinding)bind(component, view, R.layout.activity_forget_pwd);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Unlike the two-argument form in the financial-list binding, this one reuses the
    // four-argument overload with a null parent and attachToRoot false.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, so this is the only place the layout id is named for inflation.
    return (ActivityForgetPwdBinding)inflateInternal(inflater, R.layout.activity_forget_pwd, root, attachToRoot, component);
  }
}
