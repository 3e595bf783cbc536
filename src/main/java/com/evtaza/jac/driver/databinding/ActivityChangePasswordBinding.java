/*
 * Declares the twelve views with ids in activity_change_password as public non-null fields. These
 * are a Button, a CheckBox, three EditTexts, three ImageViews and four text views, one of them a
 * CountDownTextView. The inflate and bind overloads all reach ViewDataBinding.inflateInternal or
 * the static bind with this layout id. The forms without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.view.CountDownTextView;

/**
 * Declares the views with ids in activity_change_password. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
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
  public final TextView tvPolicy;

  /**
   * Typed as CountDownTextView, so tv_sendCode in the layout must be that class for the subclass's
   * cast to succeed.
   */
  @NonNull
  public final CountDownTextView tvSendCode;

  @NonNull
  public final TextView tvTele;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Views are passed by position in the subclass's slot order 1 to 12. Three EditText and three
   * ImageView parameters sit side by side, so a swap compiles but binds the wrong view.
   */
  public ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, Button butLogin, CheckBox cbAgree, EditText etCode, EditText etNewPwd, EditText etPwdComfirm, ImageView ivBack, ImageView ivConfirmPwd, ImageView ivNewPwd, TextView tvPolicy, CountDownTextView tvSendCode, TextView tvTele, TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.butLogin = butLogin;
    this.cbAgree = cbAgree;
    this.etCode = etCode;
    this.etNewPwd = etNewPwd;
    this.etPwdComfirm = etPwdComfirm;
    this.ivBack = ivBack;
    this.ivConfirmPwd = ivConfirmPwd;
    this.ivNewPwd = ivNewPwd;
    this.tvPolicy = tvPolicy;
    this.tvSendCode = tvSendCode;
    this.tvTele = tvTele;
    this.tvUserAgreement = tvUserAgreement;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this type without a cast.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree is inflated detached.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_change_password tree.
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
