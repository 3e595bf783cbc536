/*
 * Holds typed references to the views of the activity_maintenance_appointment layout, so callers
 * can reach them without repeated lookups. The inflate overloads build the view tree and pass its
 * root to bind. bind looks up every required child by id and wraps the included title bar in its
 * own binding before it calls the private constructor. If any child is absent, bind throws instead
 * of returning a half-filled object, so every public field is set once and is never null.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.view.ScrollableEditText;

public final class ActivityMaintenanceAppointmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is exposed through getRoot; it is the view
   * bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Typed as the app's ScrollableEditText, so the et_comment element must be that class or a
   * subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final ScrollableEditText etComment;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivDelShowPhone;

  @NonNull
  public final LinearLayout layoutBottomButton;

  @NonNull
  public final LinearLayout layoutSelectCar;

  @NonNull
  public final LinearLayout layoutSelectTime;

  @NonNull
  public final LinearLayout layoutServiceMode;

  @NonNull
  public final RadioButton rbInspection;

  @NonNull
  public final RadioButton rbMaintenance;

  @NonNull
  public final RadioButton rbRepair;

  @NonNull
  public final RadioGroup rgServiceType;

  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * A nested binding rather than a View: it wraps the included title bar and gives access to that
   * layout's own children.
   */
  @NonNull
  public final CommonTitleActionBarBinding titleBar;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvGetLocation;

  @NonNull
  public final TextView tvSelectedCar;

  @NonNull
  public final TextView tvSelectedTime;

  @NonNull
  public final TextView tvServiceMode;

  @NonNull
  public final TextView tvShowPhone;

  @NonNull
  public final TextView tvStationAddress;

  @NonNull
  public final TextView tvStationName;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it only stores the
   * references it is given.
   */
  private ActivityMaintenanceAppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ScrollableEditText etComment, @NonNull EditText etPhone,
      @NonNull EditText etUserName, @NonNull ImageView ivDelShowPhone,
      @NonNull LinearLayout layoutBottomButton, @NonNull LinearLayout layoutSelectCar,
      @NonNull LinearLayout layoutSelectTime, @NonNull LinearLayout layoutServiceMode,
      @NonNull RadioButton rbInspection, @NonNull RadioButton rbMaintenance,
      @NonNull RadioButton rbRepair, @NonNull RadioGroup rgServiceType,
      @NonNull NestedScrollView scrollContent, @NonNull CommonTitleActionBarBinding titleBar,
      @NonNull TextView tvCommentCount, @NonNull TextView tvGetLocation,
      @NonNull TextView tvSelectedCar, @NonNull TextView tvSelectedTime,
      @NonNull TextView tvServiceMode, @NonNull TextView tvShowPhone,
      @NonNull TextView tvStationAddress, @NonNull TextView tvStationName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etComment = etComment;
    this.etPhone = etPhone;
    this.etUserName = etUserName;
    this.ivDelShowPhone = ivDelShowPhone;
    this.layoutBottomButton = layoutBottomButton;
    this.layoutSelectCar = layoutSelectCar;
    this.layoutSelectTime = layoutSelectTime;
    this.layoutServiceMode = layoutServiceMode;
    this.rbInspection = rbInspection;
    this.rbMaintenance = rbMaintenance;
    this.rbRepair = rbRepair;
    this.rgServiceType = rgServiceType;
    this.scrollContent = scrollContent;
    this.titleBar = titleBar;
    this.tvCommentCount = tvCommentCount;
    this.tvGetLocation = tvGetLocation;
    this.tvSelectedCar = tvSelectedCar;
    this.tvSelectedTime = tvSelectedTime;
    this.tvServiceMode = tvServiceMode;
    this.tvShowPhone = tvShowPhone;
    this.tvStationAddress = tvStationAddress;
    this.tvStationName = tvStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was handed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root, but attachment
    // is done by hand below; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_maintenance_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind walks the fresh tree, so both inflation errors and missing-view errors surface from
    // this one call.
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceAppointmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, with id still holding the view
    // that failed. The return inside the block is reached only when every lookup finds its view.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both et_phone and
      // tv_station_name were absent, the exception would name only et_phone.
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_comment;
      ScrollableEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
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

      id = R.id.layout_select_time;
      LinearLayout layoutSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectTime == null) {
        break missingId;
      }

      id = R.id.layout_service_mode;
      LinearLayout layoutServiceMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceMode == null) {
        break missingId;
      }

      id = R.id.rb_inspection;
      RadioButton rbInspection = ViewBindings.findChildViewById(rootView, id);
      if (rbInspection == null) {
        break missingId;
      }

      id = R.id.rb_maintenance;
      RadioButton rbMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (rbMaintenance == null) {
        break missingId;
      }

      id = R.id.rb_repair;
      RadioButton rbRepair = ViewBindings.findChildViewById(rootView, id);
      if (rbRepair == null) {
        break missingId;
      }

      id = R.id.rg_service_type;
      RadioGroup rgServiceType = ViewBindings.findChildViewById(rootView, id);
      if (rgServiceType == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The root of the include is found as a plain View and checked for null before it is
      // wrapped, so a missing title bar is reported like any other missing id.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built here, before the remaining lookups, and is the object the
      // titleBar field stores.
      CommonTitleActionBarBinding binding_titleBar = CommonTitleActionBarBinding.bind(titleBar);

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_get_location;
      TextView tvGetLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvGetLocation == null) {
        break missingId;
      }

      id = R.id.tv_selected_car;
      TextView tvSelectedCar = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCar == null) {
        break missingId;
      }

      id = R.id.tv_selected_time;
      TextView tvSelectedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTime == null) {
        break missingId;
      }

      id = R.id.tv_service_mode;
      TextView tvServiceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMode == null) {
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

      // The cast requires the passed root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException even when every child was found.
      return new ActivityMaintenanceAppointmentBinding((ConstraintLayout) rootView, btnSubmit,
          etComment, etPhone, etUserName, ivDelShowPhone, layoutBottomButton, layoutSelectCar,
          layoutSelectTime, layoutServiceMode, rbInspection, rbMaintenance, rbRepair, rgServiceType,
          scrollContent, binding_titleBar, tvCommentCount, tvGetLocation, tvSelectedCar,
          tvSelectedTime, tvServiceMode, tvShowPhone, tvStationAddress, tvStationName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a caller either gets a fully populated object or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
