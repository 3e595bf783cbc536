/*
 * Binds the activity_trip_analysis_info layout to final typed fields. The layout mixes standard
 * Android views with MPAndroidChart LineChart and RadarChart views. inflate builds the view tree
 * from the layout resource and passes it to bind. bind resolves the 36 required children by id in
 * a fixed order, and only when all of them resolve does it call the private constructor, which
 * stores them next to the ConstraintLayout root. No field changes afterwards, and a missing child
 * ends binding with a NullPointerException that names the first absent id.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;

/**
 * Instances are built only inside bind, so a caller either gets a binding whose every field is a
 * found view or gets an exception, never a partly filled object.
 */
public final class ActivityTripAnalysisInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot instead of being public; it is the same object bind received, after a cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout dateSelect;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as LineChart, so the view with id lc_speed_data must be that chart class or a subclass;
   * any other view class there fails in bind with a ClassCastException.
   */
  @NonNull
  public final LineChart lcSpeedData;

  /**
   * Same rule as lcSpeedData: the view with id lc_trip_data must be a LineChart, or bind fails
   * when it assigns the lookup result.
   */
  @NonNull
  public final LineChart lcTripData;

  /**
   * The LinearLayout fields from here down are looked up and null-checked like the text views; the
   * binding only stores them and does not touch their children or visibility.
   */
  @NonNull
  public final LinearLayout llBrakeTotalMileage;

  @NonNull
  public final LinearLayout llConsumeElectricityIdelElectricity;

  @NonNull
  public final LinearLayout llConsumeElectricityIdelElectricityUnit;

  @NonNull
  public final LinearLayout llConsumeOilLdleOil;

  @NonNull
  public final LinearLayout llConsumeOilLdleOilUnit;

  @NonNull
  public final LinearLayout llTripDistanceTimeSpeed;

  @NonNull
  public final TextView monthlyChanger;

  /**
   * The single RadarChart in the binding; the view with id rc_trip_data has to be a RadarChart for
   * bind to succeed.
   */
  @NonNull
  public final RadarChart rcTripData;

  /**
   * Bound from R.id.title as a RelativeLayout; the field name and the id name are the same here.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvAveFuelOil;

  @NonNull
  public final TextView tvAverageElectricity;

  @NonNull
  public final TextView tvBrakeMileage;

  @NonNull
  public final TextView tvConsumeElectricity;

  @NonNull
  public final TextView tvConsumeElectricityUnit;

  @NonNull
  public final TextView tvConsumeOil;

  @NonNull
  public final TextView tvConsumeOilUnit;

  @NonNull
  public final TextView tvDistanceKm;

  @NonNull
  public final TextView tvDistanceTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvIdelElectricity;

  @NonNull
  public final TextView tvLdleOil;

  @NonNull
  public final TextView tvSpeedAvg;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotalMileage;

  @NonNull
  public final TextView tvTripSuggestion;

  /**
   * Parameters follow the same sequence as the lookups in bind and the arguments of its final
   * return. Adding or removing a view means changing the field, this parameter, its assignment,
   * its lookup and that call together, or the arguments no longer line up with the parameters.
   */
  private ActivityTripAnalysisInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout dateSelect, @NonNull TextView dateText, @NonNull ImageView imageSelect,
      @NonNull ImageView ivBack, @NonNull LineChart lcSpeedData, @NonNull LineChart lcTripData,
      @NonNull LinearLayout llBrakeTotalMileage, @NonNull LinearLayout llConsumeElectricityIdelElectricity,
      @NonNull LinearLayout llConsumeElectricityIdelElectricityUnit,
      @NonNull LinearLayout llConsumeOilLdleOil, @NonNull LinearLayout llConsumeOilLdleOilUnit,
      @NonNull LinearLayout llTripDistanceTimeSpeed, @NonNull TextView monthlyChanger,
      @NonNull RadarChart rcTripData, @NonNull RelativeLayout title, @NonNull TextView tvAveFuelOil,
      @NonNull TextView tvAverageElectricity, @NonNull TextView tvBrakeMileage,
      @NonNull TextView tvConsumeElectricity, @NonNull TextView tvConsumeElectricityUnit,
      @NonNull TextView tvConsumeOil, @NonNull TextView tvConsumeOilUnit,
      @NonNull TextView tvDistanceKm, @NonNull TextView tvDistanceTime,
      @NonNull TextView tvDuration, @NonNull TextView tvEndAddress,
      @NonNull TextView tvEndLocation, @NonNull TextView tvEndTime,
      @NonNull TextView tvIdelElectricity, @NonNull TextView tvLdleOil,
      @NonNull TextView tvSpeedAvg, @NonNull TextView tvStartAddress,
      @NonNull TextView tvStartLocation, @NonNull TextView tvStartTime,
      @NonNull TextView tvTotalMileage, @NonNull TextView tvTripSuggestion) {
    // Plain assignments with no checks; bind has already guaranteed that none of these arguments
    // is null.
    this.rootView = rootView;
    this.dateSelect = dateSelect;
    this.dateText = dateText;
    this.imageSelect = imageSelect;
    this.ivBack = ivBack;
    this.lcSpeedData = lcSpeedData;
    this.lcTripData = lcTripData;
    this.llBrakeTotalMileage = llBrakeTotalMileage;
    this.llConsumeElectricityIdelElectricity = llConsumeElectricityIdelElectricity;
    this.llConsumeElectricityIdelElectricityUnit = llConsumeElectricityIdelElectricityUnit;
    this.llConsumeOilLdleOil = llConsumeOilLdleOil;
    this.llConsumeOilLdleOilUnit = llConsumeOilLdleOilUnit;
    this.llTripDistanceTimeSpeed = llTripDistanceTimeSpeed;
    this.monthlyChanger = monthlyChanger;
    this.rcTripData = rcTripData;
    this.title = title;
    this.tvAveFuelOil = tvAveFuelOil;
    this.tvAverageElectricity = tvAverageElectricity;
    this.tvBrakeMileage = tvBrakeMileage;
    this.tvConsumeElectricity = tvConsumeElectricity;
    this.tvConsumeElectricityUnit = tvConsumeElectricityUnit;
    this.tvConsumeOil = tvConsumeOil;
    this.tvConsumeOilUnit = tvConsumeOilUnit;
    this.tvDistanceKm = tvDistanceKm;
    this.tvDistanceTime = tvDistanceTime;
    this.tvDuration = tvDuration;
    this.tvEndAddress = tvEndAddress;
    this.tvEndLocation = tvEndLocation;
    this.tvEndTime = tvEndTime;
    this.tvIdelElectricity = tvIdelElectricity;
    this.tvLdleOil = tvLdleOil;
    this.tvSpeedAvg = tvSpeedAvg;
    this.tvStartAddress = tvStartAddress;
    this.tvStartLocation = tvStartLocation;
    this.tvStartTime = tvStartTime;
    this.tvTotalMileage = tvTotalMileage;
    this.tvTripSuggestion = tvTripSuggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives the ConstraintLayout root, which the caller places on screen or attaches to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityTripAnalysisInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no LayoutParams derived from
    // a container and the layout's own root width and height take effect only once some container
    // supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripAnalysisInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; parent only lets LayoutInflater build fitting
    // LayoutParams, and attaching happens through the separate addView below.
    View root = inflater.inflate(R.layout.activity_trip_analysis_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this line throws a NullPointerException
      // before bind is reached.
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing child throws only after the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTripAnalysisInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value names the failing lookup after a break;
    // it is always assigned before use because the first step sets it.
    int id;
    // Each of the 36 steps sets id, looks up the view and breaks on null. Lookups run in this
    // fixed order, so when several views are absent, only the first one in this sequence is
    // reported.
    missingId: {
      id = R.id.date_select;
      RelativeLayout dateSelect = ViewBindings.findChildViewById(rootView, id);
      if (dateSelect == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.image_select;
      ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lc_speed_data;
      // The generic lookup returns whatever view has this id; the cast to LineChart happens at
      // this assignment, so a view of another class throws here instead of reaching the null
      // check.
      LineChart lcSpeedData = ViewBindings.findChildViewById(rootView, id);
      if (lcSpeedData == null) {
        break missingId;
      }

      id = R.id.lc_trip_data;
      LineChart lcTripData = ViewBindings.findChildViewById(rootView, id);
      if (lcTripData == null) {
        break missingId;
      }

      id = R.id.ll_brake_total_mileage;
      LinearLayout llBrakeTotalMileage = ViewBindings.findChildViewById(rootView, id);
      if (llBrakeTotalMileage == null) {
        break missingId;
      }

      id = R.id.ll_consume_electricity_idel_electricity;
      LinearLayout llConsumeElectricityIdelElectricity = ViewBindings.findChildViewById(rootView, id);
      if (llConsumeElectricityIdelElectricity == null) {
        break missingId;
      }

      id = R.id.ll_consume_electricity_idel_electricity_unit;
      LinearLayout llConsumeElectricityIdelElectricityUnit = ViewBindings.findChildViewById(rootView, id);
      if (llConsumeElectricityIdelElectricityUnit == null) {
        break missingId;
      }

      id = R.id.ll_consume_oil_ldle_oil;
      LinearLayout llConsumeOilLdleOil = ViewBindings.findChildViewById(rootView, id);
      if (llConsumeOilLdleOil == null) {
        break missingId;
      }

      id = R.id.ll_consume_oil_ldle_oil_unit;
      LinearLayout llConsumeOilLdleOilUnit = ViewBindings.findChildViewById(rootView, id);
      if (llConsumeOilLdleOilUnit == null) {
        break missingId;
      }

      id = R.id.ll_trip_distance_time_speed;
      LinearLayout llTripDistanceTimeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llTripDistanceTimeSpeed == null) {
        break missingId;
      }

      id = R.id.monthly_changer;
      TextView monthlyChanger = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChanger == null) {
        break missingId;
      }

      id = R.id.rc_trip_data;
      // A RadarChart lookup works the same way: a missing view ends binding at the null check, and
      // a view of the wrong type throws ClassCastException at this assignment.
      RadarChart rcTripData = ViewBindings.findChildViewById(rootView, id);
      if (rcTripData == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ave_fuel_oil;
      TextView tvAveFuelOil = ViewBindings.findChildViewById(rootView, id);
      if (tvAveFuelOil == null) {
        break missingId;
      }

      id = R.id.tv_average_electricity;
      TextView tvAverageElectricity = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageElectricity == null) {
        break missingId;
      }

      id = R.id.tv_brake_mileage;
      TextView tvBrakeMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvBrakeMileage == null) {
        break missingId;
      }

      id = R.id.tv_consume_electricity;
      TextView tvConsumeElectricity = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeElectricity == null) {
        break missingId;
      }

      id = R.id.tv_consume_electricity_unit;
      TextView tvConsumeElectricityUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeElectricityUnit == null) {
        break missingId;
      }

      id = R.id.tv_consume_oil;
      TextView tvConsumeOil = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeOil == null) {
        break missingId;
      }

      id = R.id.tv_consume_oil_unit;
      TextView tvConsumeOilUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeOilUnit == null) {
        break missingId;
      }

      id = R.id.tv_distance_km;
      TextView tvDistanceKm = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceKm == null) {
        break missingId;
      }

      id = R.id.tv_distance_time;
      TextView tvDistanceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_end_address;
      TextView tvEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAddress == null) {
        break missingId;
      }

      id = R.id.tv_end_location;
      TextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_idel_electricity;
      TextView tvIdelElectricity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdelElectricity == null) {
        break missingId;
      }

      id = R.id.tv_ldle_oil;
      TextView tvLdleOil = ViewBindings.findChildViewById(rootView, id);
      if (tvLdleOil == null) {
        break missingId;
      }

      id = R.id.tv_speed_avg;
      TextView tvSpeedAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedAvg == null) {
        break missingId;
      }

      id = R.id.tv_start_address;
      TextView tvStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddress == null) {
        break missingId;
      }

      id = R.id.tv_start_location;
      TextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_total_mileage;
      TextView tvTotalMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMileage == null) {
        break missingId;
      }

      id = R.id.tv_trip_suggestion;
      TextView tvTripSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvTripSuggestion == null) {
        break missingId;
      }

      // Runs only when no step broke out, so all 36 found views are passed along with the casted
      // root. The argument order matches the constructor's parameter order.
      return new ActivityTripAnalysisInfoBinding((ConstraintLayout) rootView, dateSelect, dateText,
          imageSelect, ivBack, lcSpeedData, lcTripData, llBrakeTotalMileage,
          llConsumeElectricityIdelElectricity, llConsumeElectricityIdelElectricityUnit,
          llConsumeOilLdleOil, llConsumeOilLdleOilUnit, llTripDistanceTimeSpeed, monthlyChanger,
          rcTripData, title, tvAveFuelOil, tvAverageElectricity, tvBrakeMileage,
          tvConsumeElectricity, tvConsumeElectricityUnit, tvConsumeOil, tvConsumeOilUnit,
          tvDistanceKm, tvDistanceTime, tvDuration, tvEndAddress, tvEndLocation, tvEndTime,
          tvIdelElectricity, tvLdleOil, tvSpeedAvg, tvStartAddress, tvStartLocation, tvStartTime,
          tvTotalMileage, tvTripSuggestion);
    }
    // For example, if date_select, date_text and image_select are found but iv_back is missing, id
    // holds R.id.iv_back, and getResourceName turns it into the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on bind, so callers never
    // need a null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
