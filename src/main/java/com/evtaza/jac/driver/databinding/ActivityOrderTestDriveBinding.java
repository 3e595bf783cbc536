/*
 * View binding for the activity_order_test_drive layout, written by hand against ViewBindings
 * rather than through the data binding library. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up thirteen child views by id and, only if
 * every lookup succeeds, stores them in public final fields next to the root ConstraintLayout.
 * Callers read the typed views from those fields and show getRoot() as the screen content. The
 * layout and this class must agree on every id and view type, because the first id that bind
 * cannot find ends in a NullPointerException that names it.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ActivityOrderTestDriveBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts whatever view it is given to ConstraintLayout, so a root
   * of any other type fails with a ClassCastException even after all thirteen lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelShowPhone;

  @NonNull
  public final ImageView ivTruckSerie;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final RelativeLayout llTitleBar;

  @NonNull
  public final LinearLayout llTruckSelie;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBookDrive;

  /**
   * Holds an EditText, matching the cast made by the tv_name lookup in bind.
   */
  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvShowPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTurckSerie;

  private ActivityOrderTestDriveBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPhone,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelShowPhone,
      @NonNull ImageView ivTruckSerie, @NonNull LinearLayout llAddress,
      @NonNull RelativeLayout llTitleBar, @NonNull LinearLayout llTruckSelie,
      @NonNull TextView tvAddress, @NonNull TextView tvBookDrive, @NonNull EditText tvName,
      @NonNull TextView tvShowPhone, @NonNull TextView tvTitle, @NonNull TextView tvTurckSerie) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivDelShowPhone = ivDelShowPhone;
    this.ivTruckSerie = ivTruckSerie;
    this.llAddress = llAddress;
    this.llTitleBar = llTitleBar;
    this.llTruckSelie = llTruckSelie;
    this.tvAddress = tvAddress;
    this.tvBookDrive = tvBookDrive;
    this.tvName = tvName;
    this.tvShowPhone = tvShowPhone;
    this.tvTitle = tvTitle;
    this.tvTurckSerie = tvTurckSerie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderTestDriveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderTestDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater.inflate returns the parent
    // instead of the new view when it attaches; adding the view by hand keeps root as the layout's
    // own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_order_test_drive, parent, false);
    // With attachToParent true the parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderTestDriveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labelled block lets every failed lookup jump past the return to the code after it, with
    // id still holding the failing resource id; a full run returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.et_phone;
      // findChildViewById searches the root's descendants, and the checks run in this fixed order,
      // so when several views are missing only the first is reported, for example et_phone rather
      // than tv_name.
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_del_show_phone;
      ImageView ivDelShowPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivDelShowPhone == null) {
        break missingId;
      }

      id = R.id.iv_truck_serie;
      ImageView ivTruckSerie = ViewBindings.findChildViewById(rootView, id);
      if (ivTruckSerie == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      RelativeLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_truck_selie;
      LinearLayout llTruckSelie = ViewBindings.findChildViewById(rootView, id);
      if (llTruckSelie == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_book_drive;
      TextView tvBookDrive = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDrive == null) {
        break missingId;
      }

      id = R.id.tv_name;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_show_phone;
      TextView tvShowPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_turck_serie;
      TextView tvTurckSerie = ViewBindings.findChildViewById(rootView, id);
      if (tvTurckSerie == null) {
        break missingId;
      }

      return new ActivityOrderTestDriveBinding((ConstraintLayout) rootView, etPhone, ivBack,
          ivDelShowPhone, ivTruckSerie, llAddress, llTitleBar, llTruckSelie, tvAddress, tvBookDrive,
          tvName, tvShowPhone, tvTitle, tvTurckSerie);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact id
    // that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
