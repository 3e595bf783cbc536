/*
 * Gives typed, non-null handles to the views of the activity_login layout, plus static factories
 * that produce them. Each bind and inflate overload that takes no component fills in the default
 * binding component. Each then ends in either the library's bind or inflateInternal with
 * R.layout.activity_login, and the result is cast to this type. The constructor only stores view
 * references that a subclass has already found, so no view lookup happens here. Callers can read
 * the fields straight after creation without any further setup call.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.view.CountDownTextView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button butLogin;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etTele;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final View linePasswordLogin;

  @NonNull
  public final View lineTeleLogin;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llPasswordLogin;

  @NonNull
  public final LinearLayout llTeleLogin;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvPasswordLogin;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Typed as CountDownTextView rather than TextView, so the view under this id in the layout must
   * be that class for the subclass's cast to succeed.
   */
  @NonNull
  public final CountDownTextView tvSendCode;

  @NonNull
  public final TextView tvTeleLogin;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Views arrive already resolved, and each is stored in its same-named field with no null check,
   * so a subclass must pass them in exactly this parameter order. _localFieldCount goes to
   * ViewDataBinding, which uses it to size its table of observed fields; zero means none are
   * watched.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button butLogin, CheckBox cbAgree, EditText etCode, EditText etPwd, EditText etTele,
      ImageView ivBack, ImageView ivPwd, View linePasswordLogin, View lineTeleLogin,
      LinearLayout llAgreement, LinearLayout llPasswordLogin, LinearLayout llTeleLogin,
      RelativeLayout rlPwd, ScrollView svContent, TextView textView3, TextView textView4,
      TextView tvForgetPwd, TextView tvPasswordLogin, TextView tvPolicy,
      CountDownTextView tvSendCode, TextView tvTeleLogin, TextView tvTips, TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.butLogin = butLogin;
    this.cbAgree = cbAgree;
    this.etCode = etCode;
    this.etPwd = etPwd;
    this.etTele = etTele;
    this.ivBack = ivBack;
    this.ivPwd = ivPwd;
    this.linePasswordLogin = linePasswordLogin;
    this.lineTeleLogin = lineTeleLogin;
    this.llAgreement = llAgreement;
    this.llPasswordLogin = llPasswordLogin;
    this.llTeleLogin = llTeleLogin;
    this.rlPwd = rlPwd;
    this.svContent = svContent;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvForgetPwd = tvForgetPwd;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvPolicy = tvPolicy;
    this.tvSendCode = tvSendCode;
    this.tvTeleLogin = tvTeleLogin;
    this.tvTips = tvTips;
    this.tvUserAgreement = tvUserAgreement;
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Uses whatever default component DataBindingUtil currently holds, so callers need not supply
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding of layout activity_login and casts it, so the cast assumes
    // the view was inflated from that layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates through the component overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false creates the view tree detached, so no parent layout
    // params are applied and the caller must add the root view itself.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here: inflateInternal inflates activity_login and builds its binding,
    // which is cast to this type.
    return (ActivityLoginBinding)inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }
}
