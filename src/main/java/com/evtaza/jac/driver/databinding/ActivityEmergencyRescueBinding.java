/*
 * Wraps the activity_emergency_rescue layout in a holder of nineteen required child views plus its
 * ConstraintLayout root. inflate builds the view tree and hands it to bind, which resolves each
 * view by id in the order the fields are declared. It returns a new instance only when every
 * lookup succeeds. A null lookup breaks out of the labelled block with its id still in the local
 * variable, and that id's resource name goes into a NullPointerException. The message therefore
 * names only the first missing view in that order, not all of them.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.view.ScrollableEditText;

public final class ActivityEmergencyRescueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ScrollableEditText etFaultDescription;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelShowPhone;

  @NonNull
  public final LinearLayout layoutBottomButton;

  @NonNull
  public final LinearLayout layoutSelectCar;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final LinearLayout llGotoLocation;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvFaultCount;

  @NonNull
  public final TextView tvRelocate;

  @NonNull
  public final TextView tvRescueAddress;

  @NonNull
  public final TextView tvSelectedCar;

  @NonNull
  public final TextView tvShowPhone;

  @NonNull
  public final TextView tvStationAddress;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after all nineteen views were found.
   */
  private ActivityEmergencyRescueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ScrollableEditText etFaultDescription,
      @NonNull EditText etPhone, @NonNull EditText etUserName, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelShowPhone, @NonNull LinearLayout layoutBottomButton,
      @NonNull LinearLayout layoutSelectCar, @NonNull RelativeLayout layoutTitleBar,
      @NonNull LinearLayout llGotoLocation, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvFaultCount, @NonNull TextView tvRelocate,
      @NonNull TextView tvRescueAddress, @NonNull TextView tvSelectedCar,
      @NonNull TextView tvShowPhone, @NonNull TextView tvStationAddress,
      @NonNull TextView tvStationName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFaultDescription = etFaultDescription;
    this.etPhone = etPhone;
    this.etUserName = etUserName;
    this.ivBack = ivBack;
    this.ivDelShowPhone = ivDelShowPhone;
    this.layoutBottomButton = layoutBottomButton;
    this.layoutSelectCar = layoutSelectCar;
    this.layoutTitleBar = layoutTitleBar;
    this.llGotoLocation = llGotoLocation;
    this.scrollContent = scrollContent;
    this.tvFaultCount = tvFaultCount;
    this.tvRelocate = tvRelocate;
    this.tvRescueAddress = tvRescueAddress;
    this.tvSelectedCar = tvSelectedCar;
    this.tvShowPhone = tvShowPhone;
    this.tvStationAddress = tvStationAddress;
    this.tvStationName = tvStationName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmergencyRescueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent's layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencyRescueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the view itself. Calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_emergency_rescue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Resolves the children of the new root; a missing one makes bind throw instead of returning.
    return bind(root);
  }

  @NonNull
  public static ActivityEmergencyRescueBinding bind(@NonNull View rootView) {
    // Declared outside the block so the id of the failed lookup is still readable after the break.
    int id;
    // Falling out of this block means a lookup failed; success returns from inside it.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id.
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_fault_description;
      // The result type comes from the variable. A view with this id that is not a
      // ScrollableEditText fails here with ClassCastException rather than with the missing-view
      // message.
      ScrollableEditText etFaultDescription = ViewBindings.findChildViewById(rootView, id);
      if (etFaultDescription == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_del_show_phone;
      ImageView ivDelShowPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivDelShowPhone == null) {
        break missingId;
      }

      id = R.id.layout_bottom_button;
      LinearLayout layoutBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButton == null) {
        break missingId;
      }

      id = R.id.layout_select_car;
      LinearLayout layoutSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCar == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      RelativeLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_goto_location;
      LinearLayout llGotoLocation = ViewBindings.findChildViewById(rootView, id);
      if (llGotoLocation == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      // Views placed inside scrollContent are still found by the later lookups, since the search
      // covers the whole subtree below rootView.
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_fault_count;
      TextView tvFaultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCount == null) {
        break missingId;
      }

      id = R.id.tv_relocate;
      TextView tvRelocate = ViewBindings.findChildViewById(rootView, id);
      if (tvRelocate == null) {
        break missingId;
      }

      id = R.id.tv_rescue_address;
      TextView tvRescueAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRescueAddress == null) {
        break missingId;
      }

      id = R.id.tv_selected_car;
      TextView tvSelectedCar = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCar == null) {
        break missingId;
      }

      id = R.id.tv_show_phone;
      TextView tvShowPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPhone == null) {
        break missingId;
      }

      id = R.id.tv_station_address;
      TextView tvStationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStationAddress == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException.
      return new ActivityEmergencyRescueBinding((ConstraintLayout) rootView, btnSubmit,
          etFaultDescription, etPhone, etUserName, ivBack, ivDelShowPhone, layoutBottomButton,
          layoutSelectCar, layoutTitleBar, llGotoLocation, scrollContent, tvFaultCount, tvRelocate,
          tvRescueAddress, tvSelectedCar, tvShowPhone, tvStationAddress, tvStationName, tvTitle);
    }
    // For example, if et_phone and tv_title were both absent, the et_phone lookup breaks first and
    // the message ends in id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
