/*
 * Holds typed references to the views of the activity_confirm_order layout. Every inflate and bind
 * entry point resolves through the data binding base class with R.layout.activity_confirm_order.
 * The views include EditText inputs, a CheckBox, three RadioGroups with six RadioButtons, two
 * RecyclerViews, image views and many TextViews. The class is abstract, so a concrete subclass
 * locates the views and passes them to the constructor, after which the public final fields stay
 * fixed.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;

public abstract class ActivityConfirmOrderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPay;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etEnterpriseCode;

  @NonNull
  public final EditText etEnterpriseName;

  @NonNull
  public final EditText etEnterprisePhone;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCarImage;

  @NonNull
  public final ImageView ivHandOverAddress;

  @NonNull
  public final LinearLayout layoutDealerInfo;

  @NonNull
  public final LinearLayout layoutEnterpriseForm;

  @NonNull
  public final LinearLayout layoutPersonalForm;

  @NonNull
  public final LinearLayout llHandOverAddress;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final RadioButton rbDirect;

  @NonNull
  public final RadioButton rbDistributor;

  @NonNull
  public final RadioButton rbEnterprise;

  @NonNull
  public final RadioButton rbFullPayment;

  @NonNull
  public final RadioButton rbLoan;

  @NonNull
  public final RadioButton rbPersonal;

  @NonNull
  public final RadioGroup rgChannel;

  @NonNull
  public final RadioGroup rgPaymentMethod;

  @NonNull
  public final RadioGroup rgPurchaseType;

  /**
   * Only the RecyclerView widgets are referenced here; this class sets no adapter or layout
   * manager on them, so the caller must attach those before any items can appear.
   */
  @NonNull
  public final RecyclerView rvBrandTags;

  @NonNull
  public final RecyclerView rvConfigList;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBuyCarMethod;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final TextView tvChangeDealer;

  @NonNull
  public final TextView tvDealerAddress;

  @NonNull
  public final TextView tvDealerName;

  @NonNull
  public final TextView tvDealerTag;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvHandOverAddress;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvRetailPrice;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTruckRemain;

  /**
   * All 43 views are positional arguments in alphabetical field order. Many share a type: six
   * EditTexts, six LinearLayouts, six RadioButtons and fifteen TextViews. A subclass that passes
   * two views of the same type in swapped positions still compiles but wires the wrong views.
   */
  public ActivityConfirmOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPay, CheckBox cbAgreement, EditText etEnterpriseCode, EditText etEnterpriseName,
      EditText etEnterprisePhone, EditText etIdCard, EditText etName, EditText etPhone,
      ImageView ivBack, ImageView ivCarImage, ImageView ivHandOverAddress,
      LinearLayout layoutDealerInfo, LinearLayout layoutEnterpriseForm,
      LinearLayout layoutPersonalForm, LinearLayout llHandOverAddress, LinearLayout llNotice,
      LinearLayout llProtocol, RadioButton rbDirect, RadioButton rbDistributor,
      RadioButton rbEnterprise, RadioButton rbFullPayment, RadioButton rbLoan,
      RadioButton rbPersonal, RadioGroup rgChannel, RadioGroup rgPaymentMethod,
      RadioGroup rgPurchaseType, RecyclerView rvBrandTags, RecyclerView rvConfigList,
      TextView tvAgreement, TextView tvBuyCarMethod, TextView tvCarName, TextView tvChangeDealer,
      TextView tvDealerAddress, TextView tvDealerName, TextView tvDealerTag, TextView tvDeposit,
      TextView tvHandOverAddress, TextView tvMinus, TextView tvPlus, TextView tvQuantity,
      TextView tvRetailPrice, TextView tvTotalPrice, TextView tvTruckRemain) {
    // The base class receives the component, root and local field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.cbAgreement = cbAgreement;
    this.etEnterpriseCode = etEnterpriseCode;
    this.etEnterpriseName = etEnterpriseName;
    this.etEnterprisePhone = etEnterprisePhone;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivCarImage = ivCarImage;
    this.ivHandOverAddress = ivHandOverAddress;
    this.layoutDealerInfo = layoutDealerInfo;
    this.layoutEnterpriseForm = layoutEnterpriseForm;
    this.layoutPersonalForm = layoutPersonalForm;
    this.llHandOverAddress = llHandOverAddress;
    this.llNotice = llNotice;
    this.llProtocol = llProtocol;
    this.rbDirect = rbDirect;
    this.rbDistributor = rbDistributor;
    this.rbEnterprise = rbEnterprise;
    this.rbFullPayment = rbFullPayment;
    this.rbLoan = rbLoan;
    this.rbPersonal = rbPersonal;
    this.rgChannel = rgChannel;
    this.rgPaymentMethod = rgPaymentMethod;
    this.rgPurchaseType = rgPurchaseType;
    this.rvBrandTags = rvBrandTags;
    this.rvConfigList = rvConfigList;
    this.tvAgreement = tvAgreement;
    this.tvBuyCarMethod = tvBuyCarMethod;
    this.tvCarName = tvCarName;
    this.tvChangeDealer = tvChangeDealer;
    this.tvDealerAddress = tvDealerAddress;
    this.tvDealerName = tvDealerName;
    this.tvDealerTag = tvDealerTag;
    this.tvDeposit = tvDeposit;
    this.tvHandOverAddress = tvHandOverAddress;
    this.tvMinus = tvMinus;
    this.tvPlus = tvPlus;
    this.tvQuantity = tvQuantity;
    this.tvRetailPrice = tvRetailPrice;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTruckRemain = tvTruckRemain;
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and the deprecated overload below, so both paths
    // inflate the same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the component-only overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityConfirmOrderBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_confirm_order with the given parent and attach
    // flag and returns the binding the library creates for that layout.
    return ViewDataBinding.<ActivityConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_confirm_order, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the result is the detached layout root without parent
    // layout params.
    return ViewDataBinding.<ActivityConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_confirm_order, null, false, bindingComponent);
  }

  @Deprecated
  public static ActivityConfirmOrderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind resolves a binding from the component, view and layout id; the cast assumes
    // that binding is of this class.
    return (ActivityConfirmOrderBinding)bind(bindingComponent, view, R.layout.activity_confirm_order);
  }
}
