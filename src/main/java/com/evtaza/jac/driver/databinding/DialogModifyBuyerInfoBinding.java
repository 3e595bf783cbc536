/*
 * Gives typed access to the twenty child views of the dialog_modify_buyer_info layout, under a
 * LinearLayout root. They are two Buttons, six EditTexts, four ImageViews, two nested
 * LinearLayouts, a RadioGroup with two RadioButtons, and three TextViews. The inflate overloads
 * build the view tree and delegate to bind, and bind can also be used alone on a tree inflated
 * elsewhere. bind resolves every ID before it calls the private constructor, so an instance exists
 * only when all twenty views were found. The fields are final, so they keep pointing at that one
 * tree for the binding's lifetime.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class DialogModifyBuyerInfoBinding implements ViewBinding {
  /**
   * This is the view given to bind, stored as a LinearLayout after the cast. It is private and
   * reached only through getRoot, unlike the public child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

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
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelShowIdCard;

  @NonNull
  public final ImageView ivDelShowPhone;

  @NonNull
  public final ImageView ivEnterpriseDelShowPhone;

  @NonNull
  public final LinearLayout llEnterpriseFields;

  @NonNull
  public final LinearLayout llPersonalFields;

  @NonNull
  public final RadioButton rbEnterprise;

  @NonNull
  public final RadioButton rbPersonal;

  /**
   * rgBuyerType and the two RadioButtons are bound as separate fields, and the binding keeps no
   * link between them. Checked state must be read from the views themselves.
   */
  @NonNull
  public final RadioGroup rgBuyerType;

  @NonNull
  public final TextView tvEnterpriseShowPhone;

  @NonNull
  public final TextView tvShowIdCard;

  @NonNull
  public final TextView tvShowPhone;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already checked every argument for null.
   */
  private DialogModifyBuyerInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText etEnterpriseCode,
      @NonNull EditText etEnterpriseName, @NonNull EditText etEnterprisePhone,
      @NonNull EditText etIdCard, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull ImageView ivClose, @NonNull ImageView ivDelShowIdCard,
      @NonNull ImageView ivDelShowPhone, @NonNull ImageView ivEnterpriseDelShowPhone,
      @NonNull LinearLayout llEnterpriseFields, @NonNull LinearLayout llPersonalFields,
      @NonNull RadioButton rbEnterprise, @NonNull RadioButton rbPersonal,
      @NonNull RadioGroup rgBuyerType, @NonNull TextView tvEnterpriseShowPhone,
      @NonNull TextView tvShowIdCard, @NonNull TextView tvShowPhone) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etEnterpriseCode = etEnterpriseCode;
    this.etEnterpriseName = etEnterpriseName;
    this.etEnterprisePhone = etEnterprisePhone;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.ivDelShowIdCard = ivDelShowIdCard;
    this.ivDelShowPhone = ivDelShowPhone;
    this.ivEnterpriseDelShowPhone = ivEnterpriseDelShowPhone;
    this.llEnterpriseFields = llEnterpriseFields;
    this.llPersonalFields = llPersonalFields;
    this.rbEnterprise = rbEnterprise;
    this.rbPersonal = rbPersonal;
    this.rgBuyerType = rgBuyerType;
    this.tvEnterpriseShowPhone = tvEnterpriseShowPhone;
    this.tvShowIdCard = tvShowIdCard;
    this.tvShowPhone = tvShowPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. Use the
   * three-argument overload when a parent is known.
   */
  @NonNull
  public static DialogModifyBuyerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyBuyerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root, which bind needs. When
    // attachToParent is true the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_modify_buyer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyBuyerInfoBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    // Lookups run in alphabetical order of ID and stop at the first null. For example, with both
    // et_name and tv_show_phone absent, id is left at et_name and only that name appears in the
    // message.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_enterprise_code;
      EditText etEnterpriseCode = ViewBindings.findChildViewById(rootView, id);
      if (etEnterpriseCode == null) {
        break missingId;
      }

      id = R.id.et_enterprise_name;
      EditText etEnterpriseName = ViewBindings.findChildViewById(rootView, id);
      if (etEnterpriseName == null) {
        break missingId;
      }

      id = R.id.et_enterprise_phone;
      EditText etEnterprisePhone = ViewBindings.findChildViewById(rootView, id);
      if (etEnterprisePhone == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_del_show_id_card;
      ImageView ivDelShowIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivDelShowIdCard == null) {
        break missingId;
      }

      id = R.id.iv_del_show_phone;
      ImageView ivDelShowPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivDelShowPhone == null) {
        break missingId;
      }

      id = R.id.iv_enterprise_del_show_phone;
      ImageView ivEnterpriseDelShowPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterpriseDelShowPhone == null) {
        break missingId;
      }

      // The two LinearLayout containers are bound as plain views. This binding does not change
      // their visibility or their children.
      id = R.id.ll_enterprise_fields;
      LinearLayout llEnterpriseFields = ViewBindings.findChildViewById(rootView, id);
      if (llEnterpriseFields == null) {
        break missingId;
      }

      id = R.id.ll_personal_fields;
      LinearLayout llPersonalFields = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalFields == null) {
        break missingId;
      }

      id = R.id.rb_enterprise;
      RadioButton rbEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (rbEnterprise == null) {
        break missingId;
      }

      id = R.id.rb_personal;
      RadioButton rbPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rbPersonal == null) {
        break missingId;
      }

      id = R.id.rg_buyer_type;
      RadioGroup rgBuyerType = ViewBindings.findChildViewById(rootView, id);
      if (rgBuyerType == null) {
        break missingId;
      }

      id = R.id.tv_enterprise_show_phone;
      TextView tvEnterpriseShowPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseShowPhone == null) {
        break missingId;
      }

      id = R.id.tv_show_id_card;
      TextView tvShowIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvShowIdCard == null) {
        break missingId;
      }

      id = R.id.tv_show_phone;
      TextView tvShowPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPhone == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of any other type fails here with
      // ClassCastException, after every child was already found.
      return new DialogModifyBuyerInfoBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          etEnterpriseCode, etEnterpriseName, etEnterprisePhone, etIdCard, etName, etPhone, ivClose,
          ivDelShowIdCard, ivDelShowPhone, ivEnterpriseDelShowPhone, llEnterpriseFields,
          llPersonalFields, rbEnterprise, rbPersonal, rgBuyerType, tvEnterpriseShowPhone,
          tvShowIdCard, tvShowPhone);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the exception text
    // names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
