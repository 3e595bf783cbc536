/*
 * Declares the data-binding class for the financial details layout: typed references to 19 child
 * views plus the inflate and bind entry points. Unlike a plain view binding, it extends
 * ViewDataBinding and is abstract. Every inflate and bind overload therefore hands the layout id
 * to the data binding framework, which builds the concrete instance for this layout. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * variants that take one.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

public abstract class ActivityFinancialDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackDetail;

  @NonNull
  public final ImageView ivCarBg;

  @NonNull
  public final ImageView ivCarImageUrl;

  @NonNull
  public final ImageView ivReviewStatus;

  @NonNull
  public final LinearLayout llReviewContent;

  @NonNull
  public final View statusBarInset;

  @NonNull
  public final TextView tvCarAmount;

  @NonNull
  public final TextView tvCarConfig;

  @NonNull
  public final TextView tvCarModelLabel;

  @NonNull
  public final TextView tvDealerName;

  @NonNull
  public final TextView tvDownScale;

  @NonNull
  public final TextView tvLoanAmount;

  @NonNull
  public final TextView tvMonthlyPayment;

  @NonNull
  public final TextView tvPatternName;

  @NonNull
  public final TextView tvPeriods;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvReviewContent;

  @NonNull
  public final TextView tvReviewStatus;

  @NonNull
  public final TextView tvUserName;

  /**
   * Passes the binding component, the root view and the count of observable local fields to
   * ViewDataBinding before storing each child. The base class uses that count to size its tracking
   * of observed variables.
   */
  public ActivityFinancialDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackDetail, ImageView ivCarBg, ImageView ivCarImageUrl, ImageView ivReviewStatus,
      LinearLayout llReviewContent, View statusBarInset, TextView tvCarAmount, TextView tvCarConfig,
      TextView tvCarModelLabel, TextView tvDealerName, TextView tvDownScale, TextView tvLoanAmount,
      TextView tvMonthlyPayment, TextView tvPatternName, TextView tvPeriods, TextView tvPhone,
      TextView tvReviewContent, TextView tvReviewStatus, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackDetail = ivBackDetail;
    this.ivCarBg = ivCarBg;
    this.ivCarImageUrl = ivCarImageUrl;
    this.ivReviewStatus = ivReviewStatus;
    this.llReviewContent = llReviewContent;
    this.statusBarInset = statusBarInset;
    this.tvCarAmount = tvCarAmount;
    this.tvCarConfig = tvCarConfig;
    this.tvCarModelLabel = tvCarModelLabel;
    this.tvDealerName = tvDealerName;
    this.tvDownScale = tvDownScale;
    this.tvLoanAmount = tvLoanAmount;
    this.tvMonthlyPayment = tvMonthlyPayment;
    this.tvPatternName = tvPatternName;
    this.tvPeriods = tvPeriods;
    this.tvPhone = tvPhone;
    this.tvReviewContent = tvReviewContent;
    this.tvReviewStatus = tvReviewStatus;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ActivityFinancialDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFinancialDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and detached, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFinancialDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal hands the layout id to DataBindingUtil, which inflates it and returns the
    // binding rather than the raw view. So even when attachToRoot is true, the caller gets this
    // binding and not the parent.
    return ViewDataBinding.<ActivityFinancialDetailsBinding>inflateInternal(inflater, R.layout.activity_financial_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFinancialDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFinancialDetailsBinding>inflateInternal(inflater, R.layout.activity_financial_details, null, false, component);
  }

  public static ActivityFinancialDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFinancialDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind maps the view to a binding using layout activity_financial_details. The
    // cast narrows its ViewDataBinding result to this type.
    return (ActivityFinancialDetailsBinding)bind(component, view, R.layout.activity_financial_details);
  }
}
