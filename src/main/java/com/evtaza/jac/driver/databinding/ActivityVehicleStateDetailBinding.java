/*
 * Binds the views of the vehicle state detail layout to typed fields so callers can reach them
 * without repeated lookups. Callers get an instance from inflate, which inflates the layout
 * resource and hands its root to bind, or they call bind directly on a root that is already
 * inflated. bind looks up thirty-eight child views in a fixed order and stops at the first one it
 * cannot find, throwing with that view's resource name. Only when all are present does it call the
 * private constructor. The fields never change afterwards, so one instance stays tied to one
 * inflated view tree.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Every public field is
 * final and assigned once in the private constructor, so bind is the only way to produce an
 * instance.
 */
public final class ActivityVehicleStateDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, which is not looked up. bind casts the view it receives to
   * LinearLayout, so this is the very object passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupBoxF;

  /**
   * The six pressure groups (Lf, Rf, LrInner, LrOuter, RrInner, RrOuter) each have a matching
   * label, unit and value TextView below. That gives three text views per position, eighteen in
   * all.
   */
  @NonNull
  public final LinearLayout groupPressureLf;

  @NonNull
  public final LinearLayout groupPressureLrInner;

  @NonNull
  public final LinearLayout groupPressureLrOuter;

  @NonNull
  public final LinearLayout groupPressureRf;

  @NonNull
  public final LinearLayout groupPressureRrInner;

  @NonNull
  public final LinearLayout groupPressureRrOuter;

  @NonNull
  public final LinearLayout groupStatusCards;

  @NonNull
  public final ImageView ivStateBackground;

  /**
   * Found as a descendant of the root rather than being the root itself, so getRoot returns the
   * enclosing LinearLayout, not this refresh container.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAirLabel;

  @NonNull
  public final TextView tvAirValue;

  @NonNull
  public final TextView tvDoorLockLabel;

  @NonNull
  public final TextView tvDoorLockValue;

  @NonNull
  public final TextView tvFrontHumValue;

  @NonNull
  public final TextView tvFrontTempValue;

  @NonNull
  public final TextView tvPressureLfLabel;

  @NonNull
  public final TextView tvPressureLfUnit;

  @NonNull
  public final TextView tvPressureLfValue;

  @NonNull
  public final TextView tvPressureLrInnerLabel;

  @NonNull
  public final TextView tvPressureLrInnerUnit;

  @NonNull
  public final TextView tvPressureLrInnerValue;

  @NonNull
  public final TextView tvPressureLrOuterLabel;

  @NonNull
  public final TextView tvPressureLrOuterUnit;

  @NonNull
  public final TextView tvPressureLrOuterValue;

  @NonNull
  public final TextView tvPressureRfLabel;

  @NonNull
  public final TextView tvPressureRfUnit;

  @NonNull
  public final TextView tvPressureRfValue;

  @NonNull
  public final TextView tvPressureRrInnerLabel;

  @NonNull
  public final TextView tvPressureRrInnerUnit;

  @NonNull
  public final TextView tvPressureRrInnerValue;

  @NonNull
  public final TextView tvPressureRrOuterLabel;

  @NonNull
  public final TextView tvPressureRrOuterUnit;

  @NonNull
  public final TextView tvPressureRrOuterValue;

  @NonNull
  public final TextView tvRearHumValue;

  @NonNull
  public final TextView tvRearTempValue;

  @NonNull
  public final TextView tvWindowLabel;

  @NonNull
  public final TextView tvWindowValue;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null. The parameter order must match the call in bind exactly: most parameters share
   * the type TextView, so a swap would still compile but wire views to the wrong fields.
   */
  private ActivityVehicleStateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupBoxF, @NonNull LinearLayout groupPressureLf,
      @NonNull LinearLayout groupPressureLrInner, @NonNull LinearLayout groupPressureLrOuter,
      @NonNull LinearLayout groupPressureRf, @NonNull LinearLayout groupPressureRrInner,
      @NonNull LinearLayout groupPressureRrOuter, @NonNull LinearLayout groupStatusCards,
      @NonNull ImageView ivStateBackground, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvAirLabel, @NonNull TextView tvAirValue, @NonNull TextView tvDoorLockLabel,
      @NonNull TextView tvDoorLockValue, @NonNull TextView tvFrontHumValue,
      @NonNull TextView tvFrontTempValue, @NonNull TextView tvPressureLfLabel,
      @NonNull TextView tvPressureLfUnit, @NonNull TextView tvPressureLfValue,
      @NonNull TextView tvPressureLrInnerLabel, @NonNull TextView tvPressureLrInnerUnit,
      @NonNull TextView tvPressureLrInnerValue, @NonNull TextView tvPressureLrOuterLabel,
      @NonNull TextView tvPressureLrOuterUnit, @NonNull TextView tvPressureLrOuterValue,
      @NonNull TextView tvPressureRfLabel, @NonNull TextView tvPressureRfUnit,
      @NonNull TextView tvPressureRfValue, @NonNull TextView tvPressureRrInnerLabel,
      @NonNull TextView tvPressureRrInnerUnit, @NonNull TextView tvPressureRrInnerValue,
      @NonNull TextView tvPressureRrOuterLabel, @NonNull TextView tvPressureRrOuterUnit,
      @NonNull TextView tvPressureRrOuterValue, @NonNull TextView tvRearHumValue,
      @NonNull TextView tvRearTempValue, @NonNull TextView tvWindowLabel,
      @NonNull TextView tvWindowValue) {
    this.rootView = rootView;
    this.groupBoxF = groupBoxF;
    this.groupPressureLf = groupPressureLf;
    this.groupPressureLrInner = groupPressureLrInner;
    this.groupPressureLrOuter = groupPressureLrOuter;
    this.groupPressureRf = groupPressureRf;
    this.groupPressureRrInner = groupPressureRrInner;
    this.groupPressureRrOuter = groupPressureRrOuter;
    this.groupStatusCards = groupStatusCards;
    this.ivStateBackground = ivStateBackground;
    this.swipeRefresh = swipeRefresh;
    this.tvAirLabel = tvAirLabel;
    this.tvAirValue = tvAirValue;
    this.tvDoorLockLabel = tvDoorLockLabel;
    this.tvDoorLockValue = tvDoorLockValue;
    this.tvFrontHumValue = tvFrontHumValue;
    this.tvFrontTempValue = tvFrontTempValue;
    this.tvPressureLfLabel = tvPressureLfLabel;
    this.tvPressureLfUnit = tvPressureLfUnit;
    this.tvPressureLfValue = tvPressureLfValue;
    this.tvPressureLrInnerLabel = tvPressureLrInnerLabel;
    this.tvPressureLrInnerUnit = tvPressureLrInnerUnit;
    this.tvPressureLrInnerValue = tvPressureLrInnerValue;
    this.tvPressureLrOuterLabel = tvPressureLrOuterLabel;
    this.tvPressureLrOuterUnit = tvPressureLrOuterUnit;
    this.tvPressureLrOuterValue = tvPressureLrOuterValue;
    this.tvPressureRfLabel = tvPressureRfLabel;
    this.tvPressureRfUnit = tvPressureRfUnit;
    this.tvPressureRfValue = tvPressureRfValue;
    this.tvPressureRrInnerLabel = tvPressureRrInnerLabel;
    this.tvPressureRrInnerUnit = tvPressureRrInnerUnit;
    this.tvPressureRrInnerValue = tvPressureRrInnerValue;
    this.tvPressureRrOuterLabel = tvPressureRrOuterLabel;
    this.tvPressureRrOuterUnit = tvPressureRrOuterUnit;
    this.tvPressureRrOuterValue = tvPressureRrOuterValue;
    this.tvRearHumValue = tvRearHumValue;
    this.tvRearTempValue = tvRearTempValue;
    this.tvWindowLabel = tvWindowLabel;
    this.tvWindowValue = tvWindowValue;
  }

  /**
   * Returns the root captured at construction. It is the view whose children bind searched, so
   * every field here is a descendant of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment. Because the parent is null, the
   * layout_ attributes on the layout's root element are not turned into layout parameters, and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityVehicleStateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachment off, so parent only supplies layout parameters for the root.
   * When attachToParent is true the root is added afterwards with addView, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static ActivityVehicleStateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vehicle_state_detail, parent, false);
    // Attaching by hand keeps root as the inflated layout itself. Had inflate attached it, inflate
    // would return the parent instead, and bind would search and cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups happen here, so a missing view fails only after the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Searches the children of rootView for each required id in the order below and returns a
   * binding only if all are found. rootView must be a LinearLayout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityVehicleStateDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because it is set before each lookup, a failed
    // lookup leaves the block with this variable naming exactly the missing view, which the code
    // after the block reports.
    int id;
    // A labeled block serves as the single exit for every failed lookup. break skips the return
    // and falls to the error path, so success and failure each have one place in the code.
    missingId: {
      id = R.id.group_box_f;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when no view with this id exists there.
      LinearLayout groupBoxF = ViewBindings.findChildViewById(rootView, id);
      if (groupBoxF == null) {
        break missingId;
      }

      id = R.id.group_pressure_lf;
      LinearLayout groupPressureLf = ViewBindings.findChildViewById(rootView, id);
      if (groupPressureLf == null) {
        break missingId;
      }

      id = R.id.group_pressure_lr_inner;
      LinearLayout groupPressureLrInner = ViewBindings.findChildViewById(rootView, id);
      if (groupPressureLrInner == null) {
        break missingId;
      }

      id = R.id.group_pressure_lr_outer;
      LinearLayout groupPressureLrOuter = ViewBindings.findChildViewById(rootView, id);
      if (groupPressureLrOuter == null) {
        break missingId;
      }

      id = R.id.group_pressure_rf;
      LinearLayout groupPressureRf = ViewBindings.findChildViewById(rootView, id);
      if (groupPressureRf == null) {
        break missingId;
      }

      id = R.id.group_pressure_rr_inner;
      LinearLayout groupPressureRrInner = ViewBindings.findChildViewById(rootView, id);
      if (groupPressureRrInner == null) {
        break missingId;
      }

      id = R.id.group_pressure_rr_outer;
      LinearLayout groupPressureRrOuter = ViewBindings.findChildViewById(rootView, id);
      if (groupPressureRrOuter == null) {
        break missingId;
      }

      id = R.id.group_status_cards;
      LinearLayout groupStatusCards = ViewBindings.findChildViewById(rootView, id);
      if (groupStatusCards == null) {
        break missingId;
      }

      id = R.id.iv_state_background;
      ImageView ivStateBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivStateBackground == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing. If both tv_air_label
      // and tv_window_value were absent, the error names tv_air_label because it is checked first.
      id = R.id.tv_air_label;
      TextView tvAirLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAirLabel == null) {
        break missingId;
      }

      id = R.id.tv_air_value;
      TextView tvAirValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAirValue == null) {
        break missingId;
      }

      id = R.id.tv_door_lock_label;
      TextView tvDoorLockLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorLockLabel == null) {
        break missingId;
      }

      id = R.id.tv_door_lock_value;
      TextView tvDoorLockValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorLockValue == null) {
        break missingId;
      }

      id = R.id.tv_front_hum_value;
      TextView tvFrontHumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontHumValue == null) {
        break missingId;
      }

      id = R.id.tv_front_temp_value;
      TextView tvFrontTempValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontTempValue == null) {
        break missingId;
      }

      id = R.id.tv_pressure_lf_label;
      TextView tvPressureLfLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureLfLabel == null) {
        break missingId;
      }

      id = R.id.tv_pressure_lf_unit;
      TextView tvPressureLfUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureLfUnit == null) {
        break missingId;
      }

      id = R.id.tv_pressure_lf_value;
      TextView tvPressureLfValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureLfValue == null) {
        break missingId;
      }

      id = R.id.tv_pressure_lr_inner_label;
      TextView tvPressureLrInnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureLrInnerLabel == null) {
        break missingId;
      }

      id = R.id.tv_pressure_lr_inner_unit;
      TextView tvPressureLrInnerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureLrInnerUnit == null) {
        break missingId;
      }

      id = R.id.tv_pressure_lr_inner_value;
      TextView tvPressureLrInnerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureLrInnerValue == null) {
        break missingId;
      }

      id = R.id.tv_pressure_lr_outer_label;
      TextView tvPressureLrOuterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureLrOuterLabel == null) {
        break missingId;
      }

      id = R.id.tv_pressure_lr_outer_unit;
      TextView tvPressureLrOuterUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureLrOuterUnit == null) {
        break missingId;
      }

      id = R.id.tv_pressure_lr_outer_value;
      TextView tvPressureLrOuterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureLrOuterValue == null) {
        break missingId;
      }

      id = R.id.tv_pressure_rf_label;
      TextView tvPressureRfLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureRfLabel == null) {
        break missingId;
      }

      id = R.id.tv_pressure_rf_unit;
      TextView tvPressureRfUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureRfUnit == null) {
        break missingId;
      }

      id = R.id.tv_pressure_rf_value;
      TextView tvPressureRfValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureRfValue == null) {
        break missingId;
      }

      id = R.id.tv_pressure_rr_inner_label;
      TextView tvPressureRrInnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureRrInnerLabel == null) {
        break missingId;
      }

      id = R.id.tv_pressure_rr_inner_unit;
      TextView tvPressureRrInnerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureRrInnerUnit == null) {
        break missingId;
      }

      id = R.id.tv_pressure_rr_inner_value;
      TextView tvPressureRrInnerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureRrInnerValue == null) {
        break missingId;
      }

      id = R.id.tv_pressure_rr_outer_label;
      TextView tvPressureRrOuterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureRrOuterLabel == null) {
        break missingId;
      }

      id = R.id.tv_pressure_rr_outer_unit;
      TextView tvPressureRrOuterUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureRrOuterUnit == null) {
        break missingId;
      }

      id = R.id.tv_pressure_rr_outer_value;
      TextView tvPressureRrOuterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureRrOuterValue == null) {
        break missingId;
      }

      id = R.id.tv_rear_hum_value;
      TextView tvRearHumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRearHumValue == null) {
        break missingId;
      }

      id = R.id.tv_rear_temp_value;
      TextView tvRearTempValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRearTempValue == null) {
        break missingId;
      }

      id = R.id.tv_window_label;
      TextView tvWindowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowLabel == null) {
        break missingId;
      }

      id = R.id.tv_window_value;
      TextView tvWindowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowValue == null) {
        break missingId;
      }

      // Reached only when none of the thirty-eight lookups returned null. The cast of rootView is
      // not checked beforehand, so a root of another type fails here, after all lookups have
      // succeeded.
      return new ActivityVehicleStateDetailBinding((LinearLayout) rootView, groupBoxF,
          groupPressureLf, groupPressureLrInner, groupPressureLrOuter, groupPressureRf,
          groupPressureRrInner, groupPressureRrOuter, groupStatusCards, ivStateBackground,
          swipeRefresh, tvAirLabel, tvAirValue, tvDoorLockLabel, tvDoorLockValue, tvFrontHumValue,
          tvFrontTempValue, tvPressureLfLabel, tvPressureLfUnit, tvPressureLfValue,
          tvPressureLrInnerLabel, tvPressureLrInnerUnit, tvPressureLrInnerValue, tvPressureLrOuterLabel,
          tvPressureLrOuterUnit, tvPressureLrOuterValue, tvPressureRfLabel, tvPressureRfUnit,
          tvPressureRfValue, tvPressureRrInnerLabel, tvPressureRrInnerUnit, tvPressureRrInnerValue,
          tvPressureRrOuterLabel, tvPressureRrOuterUnit, tvPressureRrOuterValue, tvRearHumValue,
          tvRearTempValue, tvWindowLabel, tvWindowValue);
    }
    // Converts the numeric id into its resource name in the form package:type/entry. For example,
    // a missing tv_window_value yields a name ending in ":id/tv_window_value".
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, so a caller never gets a partial binding.
    // The message is the fixed prefix followed by the resource name computed above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
