/*
 * Exposes the five views with ids in activity_pay — an ImageView, a RadioButton and three
 * TextViews — as public final fields of a ViewDataBinding. A subclass supplies the views to the
 * constructor, which assigns them in parameter order. The static inflate and bind overloads create
 * instances. Those without a component use DataBindingUtil.getDefaultComponent(), and the others
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_pay.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in activity_pay. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityPayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbWeixin;

  /**
   * Named after the view id tv_confrim_pay, spelling included.
   */
  @NonNull
  public final TextView tvConfrimPay;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPayMoney;

  /**
   * Views are positional; swapping two TextView arguments compiles but leaves fields pointing at
   * the wrong views.
   */
  public ActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, RadioButton rbWeixin, TextView tvConfrimPay, TextView tvOrderNum, TextView tvPayMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rbWeixin = rbWeixin;
    this.tvConfrimPay = tvConfrimPay;
    this.tvOrderNum = tvOrderNum;
    this.tvPayMoney = tvPayMoney;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPayBinding>inflateInternal(inflater, R.layout.activity_pay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPayBinding>inflateInternal(inflater, R.layout.activity_pay, null, false, component);
  }

  public static ActivityPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayBinding bind(@NonNull View view, @Nullable Object component) {
    // Use for a view already inflated from activity_pay; the cast narrows the library's
    // ViewDataBinding result.
    return (ActivityPayBinding)bind(component, view, R.layout.activity_pay);
  }
}
