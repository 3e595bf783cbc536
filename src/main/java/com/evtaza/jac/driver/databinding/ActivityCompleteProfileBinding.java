/*
 * Wraps the inflated activity_complete_profile layout in typed references to thirteen of its child
 * views plus its LinearLayout root. Both inflate overloads inflate the layout detached and pass
 * the result to bind. bind looks up each required view by id and either builds the binding through
 * the private constructor or throws, naming the first id it could not find. Callers then reach the
 * views through the public final fields, which are set once in the constructor.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ActivityCompleteProfileBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to LinearLayout, so a layout whose top
   * element is another type fails with a ClassCastException rather than a missing-id error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etColor;

  @NonNull
  public final EditText etEngineNum;

  @NonNull
  public final EditText etIndustry;

  @NonNull
  public final EditText etLicense;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSimAuth;

  @NonNull
  public final LinearLayout llVehicleUse;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvVehicleUse;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * views is null.
   */
  private ActivityCompleteProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etColor, @NonNull EditText etEngineNum, @NonNull EditText etIndustry,
      @NonNull EditText etLicense, @NonNull ImageView ivBack, @NonNull LinearLayout llSimAuth,
      @NonNull LinearLayout llVehicleUse, @NonNull RelativeLayout title, @NonNull TextView tvBrand,
      @NonNull TextView tvProvince, @NonNull TextView tvSeries, @NonNull TextView tvVehicleUse) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etColor = etColor;
    this.etEngineNum = etEngineNum;
    this.etIndustry = etIndustry;
    this.etLicense = etLicense;
    this.ivBack = ivBack;
    this.llSimAuth = llSimAuth;
    this.llVehicleUse = llVehicleUse;
    this.title = title;
    this.tvBrand = tvBrand;
    this.tvProvince = tvProvince;
    this.tvSeries = tvSeries;
    this.tvVehicleUse = tvVehicleUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating without a parent: the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the root handed to bind is the
    // layout's own root and not the parent; attaching is done by hand below. When attachToParent
    // is true the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_complete_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteProfileBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so that, after a break, the error can name the view
    // that was missing.
    int id;
    // Lookups run in order, and the first null result leaves the block without searching the views
    // after it. For example, if et_engine_num is absent, btn_confirm and et_color are found, the
    // third lookup returns null, id still equals R.id.et_engine_num, and the message below names
    // that id.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_color;
      EditText etColor = ViewBindings.findChildViewById(rootView, id);
      if (etColor == null) {
        break missingId;
      }

      id = R.id.et_engine_num;
      EditText etEngineNum = ViewBindings.findChildViewById(rootView, id);
      if (etEngineNum == null) {
        break missingId;
      }

      id = R.id.et_industry;
      EditText etIndustry = ViewBindings.findChildViewById(rootView, id);
      if (etIndustry == null) {
        break missingId;
      }

      id = R.id.et_license;
      EditText etLicense = ViewBindings.findChildViewById(rootView, id);
      if (etLicense == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_sim_auth;
      LinearLayout llSimAuth = ViewBindings.findChildViewById(rootView, id);
      if (llSimAuth == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_use;
      LinearLayout llVehicleUse = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleUse == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_use;
      TextView tvVehicleUse = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleUse == null) {
        break missingId;
      }

      return new ActivityCompleteProfileBinding((LinearLayout) rootView, btnConfirm, etColor,
          etEngineNum, etIndustry, etLicense, ivBack, llSimAuth, llVehicleUse, title, tvBrand,
          tvProvince, tvSeries, tvVehicleUse);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
