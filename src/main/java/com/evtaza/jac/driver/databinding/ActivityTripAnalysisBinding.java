/*
 * Binds the activity_trip_analysis layout to typed view references. inflate turns the layout
 * resource into a view tree and passes it to bind; bind looks up each of the 18 required children
 * by R.id and hands them to the private constructor; getRoot returns the top-level
 * ConstraintLayout. Every field is final and set once, in the constructor, so a binding always
 * refers to the view tree it was built from. The first id missing in lookup order stops binding
 * with a NullPointerException that names that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * An instance holds nothing but view references, so it stays tied to one inflated tree; keeping it
 * after that tree is discarded still returns the old views.
 */
public final class ActivityTripAnalysisBinding implements ViewBinding {
  /**
   * Top of the tree, exposed through getRoot rather than as a public field; bind casts the view it
   * receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout dateSelect;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView monthlyChanger;

  @NonNull
  public final RecyclerView rvTripAnalysis;

  /**
   * Declared as plain View, so a view of any class carrying status_bar_view passes the lookup.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RelativeLayout titleContent;

  @NonNull
  public final TextView tvAverageSpeed;

  @NonNull
  public final TextView tvConsumeElectricity;

  @NonNull
  public final TextView tvConsumeElectricityUnit;

  @NonNull
  public final TextView tvConsumeOil;

  @NonNull
  public final TextView tvConsumeOilUnit;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTripCount;

  @NonNull
  public final TextView tvTripDescription;

  /**
   * Private so instances come only from bind, which has already rejected every null; the
   * constructor itself checks nothing. Its parameter order must match the argument order of bind's
   * final return.
   */
  private ActivityTripAnalysisBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout dateSelect, @NonNull TextView dateText, @NonNull ImageView imageSelect,
      @NonNull LinearLayout llContent, @NonNull TextView monthlyChanger,
      @NonNull RecyclerView rvTripAnalysis, @NonNull View statusBarView,
      @NonNull RelativeLayout titleBar, @NonNull RelativeLayout titleContent,
      @NonNull TextView tvAverageSpeed, @NonNull TextView tvConsumeElectricity,
      @NonNull TextView tvConsumeElectricityUnit, @NonNull TextView tvConsumeOil,
      @NonNull TextView tvConsumeOilUnit, @NonNull TextView tvDistance,
      @NonNull TextView tvTripCount, @NonNull TextView tvTripDescription) {
    this.rootView = rootView;
    this.back = back;
    this.dateSelect = dateSelect;
    this.dateText = dateText;
    this.imageSelect = imageSelect;
    this.llContent = llContent;
    this.monthlyChanger = monthlyChanger;
    this.rvTripAnalysis = rvTripAnalysis;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
    this.titleContent = titleContent;
    this.tvAverageSpeed = tvAverageSpeed;
    this.tvConsumeElectricity = tvConsumeElectricity;
    this.tvConsumeElectricityUnit = tvConsumeElectricityUnit;
    this.tvConsumeOil = tvConsumeOil;
    this.tvConsumeOilUnit = tvConsumeOilUnit;
    this.tvDistance = tvDistance;
    this.tvTripCount = tvTripCount;
    this.tvTripDescription = tvTripDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, which is the view a caller places on
    // screen.
    return rootView;
  }

  @NonNull
  public static ActivityTripAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build LayoutParams from, so the
    // root's layout width and height from the XML are not applied until some container supplies
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can create matching LayoutParams for the root;
    // attaching is left to the explicit addView below. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_trip_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child is reported only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTripAnalysisBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step assigns id before looking it up and breaks out on null. The block ends in a
    // return, so code after it runs only when a view is missing.
    missingId: {
      id = R.id.back;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment; a view
      // with this id but of another class throws ClassCastException instead of reaching the null
      // check.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.monthly_changer;
      TextView monthlyChanger = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChanger == null) {
        break missingId;
      }

      id = R.id.rv_trip_analysis;
      RecyclerView rvTripAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (rvTripAnalysis == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_content;
      RelativeLayout titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.tv_average_speed;
      TextView tvAverageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageSpeed == null) {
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

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_trip_count;
      TextView tvTripCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTripCount == null) {
        break missingId;
      }

      id = R.id.tv_trip_description;
      TextView tvTripDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDescription == null) {
        break missingId;
      }

      // Reached only when all 18 lookups returned non-null, so every argument here is a found
      // view.
      return new ActivityTripAnalysisBinding((ConstraintLayout) rootView, back, dateSelect,
          dateText, imageSelect, llContent, monthlyChanger, rvTripAnalysis, statusBarView,
          titleBar, titleContent, tvAverageSpeed, tvConsumeElectricity, tvConsumeElectricityUnit,
          tvConsumeOil, tvConsumeOilUnit, tvDistance, tvTripCount, tvTripDescription);
    }
    // For example, if back and date_select are found but date_text is not, id holds R.id.date_text
    // here and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
