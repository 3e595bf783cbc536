/*
 * Gives typed access to the children of the activity_dirver_score layout: its score charts, lists,
 * progress bars, text views, images and share controls. The one-argument inflate calls the
 * three-argument form with no parent. That form inflates the layout without attaching it, adds it
 * to the parent itself only when asked, and then hands the root to bind. bind looks up every
 * required child by ID and builds an instance only when all of them are found. Otherwise it throws
 * a NullPointerException naming the first missing ID. The root must be a ConstraintLayout, because
 * bind casts it to one.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Once built, every public field points at a view that was found under the root, so callers can
 * use the fields without null checks.
 */
public final class ActivityDirverScoreBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the View passed to bind, cast to ConstraintLayout, so a different
   * root element in the layout makes bind fail with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomMonthly;

  @NonNull
  public final TextView bottomMonthlyCompare;

  @NonNull
  public final ImageView bottomMonthlyCompareFlag;

  /**
   * LineChart and HorizontalBarChart come from the MPAndroidChart library, so chart1, chart2 and
   * chart3 are configured through that library's API, not plain Android views.
   */
  @NonNull
  public final LineChart chart1;

  @NonNull
  public final LinearLayout chart1OutView;

  @NonNull
  public final LineChart chart2;

  @NonNull
  public final LinearLayout chart2OutView;

  @NonNull
  public final HorizontalBarChart chart3;

  @NonNull
  public final RelativeLayout dateSelect;

  @NonNull
  public final TextView dateText;

  /**
   * dayDetailList and operationValueList are RecyclerViews, so they show nothing until the caller
   * gives each one an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView dayDetailList;

  @NonNull
  public final TextView dayDirverTime;

  @NonNull
  public final TextView dayProgressText;

  @NonNull
  public final ProgressBar dirverTimeProgress;

  @NonNull
  public final TextView driverNumber;

  @NonNull
  public final TextView driverNumberCompare;

  @NonNull
  public final ImageView driverNumberCompareFlag;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView leadingValue;

  @NonNull
  public final TextView monthly;

  @NonNull
  public final TextView monthlyChanger;

  @NonNull
  public final TextView nightDirverTime;

  @NonNull
  public final TextView nightProgressText;

  @NonNull
  public final RelativeLayout noValueChar1;

  @NonNull
  public final RelativeLayout noValueChar2;

  @NonNull
  public final TextView oldMonthly;

  @NonNull
  public final RecyclerView operationValueList;

  @NonNull
  public final ProgressBar percentageProgress;

  @NonNull
  public final TextView sameLeadingValue;

  @NonNull
  public final TextView scoreDescribe;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final RelativeLayout shareView;

  @NonNull
  public final RelativeLayout title;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup succeeded.
   */
  private ActivityDirverScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomMonthly, @NonNull TextView bottomMonthlyCompare,
      @NonNull ImageView bottomMonthlyCompareFlag, @NonNull LineChart chart1,
      @NonNull LinearLayout chart1OutView, @NonNull LineChart chart2,
      @NonNull LinearLayout chart2OutView, @NonNull HorizontalBarChart chart3,
      @NonNull RelativeLayout dateSelect, @NonNull TextView dateText,
      @NonNull RecyclerView dayDetailList, @NonNull TextView dayDirverTime,
      @NonNull TextView dayProgressText, @NonNull ProgressBar dirverTimeProgress,
      @NonNull TextView driverNumber, @NonNull TextView driverNumberCompare,
      @NonNull ImageView driverNumberCompareFlag, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView imageSelect, @NonNull ImageView ivBack,
      @NonNull TextView leadingValue, @NonNull TextView monthly, @NonNull TextView monthlyChanger,
      @NonNull TextView nightDirverTime, @NonNull TextView nightProgressText,
      @NonNull RelativeLayout noValueChar1, @NonNull RelativeLayout noValueChar2,
      @NonNull TextView oldMonthly, @NonNull RecyclerView operationValueList,
      @NonNull ProgressBar percentageProgress, @NonNull TextView sameLeadingValue,
      @NonNull TextView scoreDescribe, @NonNull Button shareButton,
      @NonNull RelativeLayout shareView, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.bottomMonthly = bottomMonthly;
    this.bottomMonthlyCompare = bottomMonthlyCompare;
    this.bottomMonthlyCompareFlag = bottomMonthlyCompareFlag;
    this.chart1 = chart1;
    this.chart1OutView = chart1OutView;
    this.chart2 = chart2;
    this.chart2OutView = chart2OutView;
    this.chart3 = chart3;
    this.dateSelect = dateSelect;
    this.dateText = dateText;
    this.dayDetailList = dayDetailList;
    this.dayDirverTime = dayDirverTime;
    this.dayProgressText = dayProgressText;
    this.dirverTimeProgress = dirverTimeProgress;
    this.driverNumber = driverNumber;
    this.driverNumberCompare = driverNumberCompare;
    this.driverNumberCompareFlag = driverNumberCompareFlag;
    this.image1 = image1;
    this.image2 = image2;
    this.imageSelect = imageSelect;
    this.ivBack = ivBack;
    this.leadingValue = leadingValue;
    this.monthly = monthly;
    this.monthlyChanger = monthlyChanger;
    this.nightDirverTime = nightDirverTime;
    this.nightProgressText = nightProgressText;
    this.noValueChar1 = noValueChar1;
    this.noValueChar2 = noValueChar2;
    this.oldMonthly = oldMonthly;
    this.operationValueList = operationValueList;
    this.percentageProgress = percentageProgress;
    this.sameLeadingValue = sameLeadingValue;
    this.scoreDescribe = scoreDescribe;
    this.shareButton = shareButton;
    this.shareView = shareView;
    this.title = title;
  }

  /**
   * Callers pass this to setContentView or add it to a container; it is the same view that was
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the resulting root has no parent and no layout params
   * from one.
   */
  @NonNull
  public static ActivityDirverScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityDirverScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false stops
    // it from attaching. Attaching is done below, after inflation, so the order stays inflate,
    // attach, bind.
    View root = inflater.inflate(R.layout.activity_dirver_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout, for example one inflated elsewhere, as long as
   * every required ID is present under it.
   */
  @NonNull
  public static ActivityDirverScoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // A labelled block: each failed lookup breaks out past the return, so control reaches the
    // throw with id still holding the ID that was just tried.
    missingId: {
      id = R.id.bottom_monthly;
      // findChildViewById searches the views under rootView; a null result means the ID is absent
      // or not reachable from there.
      TextView bottomMonthly = ViewBindings.findChildViewById(rootView, id);
      if (bottomMonthly == null) {
        break missingId;
      }

      // The order of these checks decides which ID is reported when several are missing; with both
      // chart1 and title absent, chart1 is named because it is checked first.
      id = R.id.bottom_monthly_compare;
      TextView bottomMonthlyCompare = ViewBindings.findChildViewById(rootView, id);
      if (bottomMonthlyCompare == null) {
        break missingId;
      }

      id = R.id.bottom_monthly_compare_flag;
      ImageView bottomMonthlyCompareFlag = ViewBindings.findChildViewById(rootView, id);
      if (bottomMonthlyCompareFlag == null) {
        break missingId;
      }

      // The result is assigned to the declared chart type without a cast check, so a view with
      // this ID that is not a LineChart would fail with a ClassCastException, not the missing-view
      // error.
      id = R.id.chart1;
      LineChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.chart1_out_view;
      LinearLayout chart1OutView = ViewBindings.findChildViewById(rootView, id);
      if (chart1OutView == null) {
        break missingId;
      }

      id = R.id.chart2;
      LineChart chart2 = ViewBindings.findChildViewById(rootView, id);
      if (chart2 == null) {
        break missingId;
      }

      id = R.id.chart2_out_view;
      LinearLayout chart2OutView = ViewBindings.findChildViewById(rootView, id);
      if (chart2OutView == null) {
        break missingId;
      }

      id = R.id.chart3;
      HorizontalBarChart chart3 = ViewBindings.findChildViewById(rootView, id);
      if (chart3 == null) {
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

      id = R.id.day_detail_list;
      RecyclerView dayDetailList = ViewBindings.findChildViewById(rootView, id);
      if (dayDetailList == null) {
        break missingId;
      }

      id = R.id.day_dirver_time;
      TextView dayDirverTime = ViewBindings.findChildViewById(rootView, id);
      if (dayDirverTime == null) {
        break missingId;
      }

      id = R.id.day_progress_text;
      TextView dayProgressText = ViewBindings.findChildViewById(rootView, id);
      if (dayProgressText == null) {
        break missingId;
      }

      id = R.id.dirver_time_progress;
      ProgressBar dirverTimeProgress = ViewBindings.findChildViewById(rootView, id);
      if (dirverTimeProgress == null) {
        break missingId;
      }

      id = R.id.driver_number;
      TextView driverNumber = ViewBindings.findChildViewById(rootView, id);
      if (driverNumber == null) {
        break missingId;
      }

      id = R.id.driver_number_compare;
      TextView driverNumberCompare = ViewBindings.findChildViewById(rootView, id);
      if (driverNumberCompare == null) {
        break missingId;
      }

      id = R.id.driver_number_compare_flag;
      ImageView driverNumberCompareFlag = ViewBindings.findChildViewById(rootView, id);
      if (driverNumberCompareFlag == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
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

      id = R.id.leading_value;
      TextView leadingValue = ViewBindings.findChildViewById(rootView, id);
      if (leadingValue == null) {
        break missingId;
      }

      id = R.id.monthly;
      TextView monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.monthly_changer;
      TextView monthlyChanger = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChanger == null) {
        break missingId;
      }

      id = R.id.night_dirver_time;
      TextView nightDirverTime = ViewBindings.findChildViewById(rootView, id);
      if (nightDirverTime == null) {
        break missingId;
      }

      id = R.id.night_progress_text;
      TextView nightProgressText = ViewBindings.findChildViewById(rootView, id);
      if (nightProgressText == null) {
        break missingId;
      }

      // noValueChar1 and noValueChar2 are looked up like the other views, so the layout must
      // include both even when the charts have data.
      id = R.id.no_value_char1;
      RelativeLayout noValueChar1 = ViewBindings.findChildViewById(rootView, id);
      if (noValueChar1 == null) {
        break missingId;
      }

      id = R.id.no_value_char2;
      RelativeLayout noValueChar2 = ViewBindings.findChildViewById(rootView, id);
      if (noValueChar2 == null) {
        break missingId;
      }

      id = R.id.old_monthly;
      TextView oldMonthly = ViewBindings.findChildViewById(rootView, id);
      if (oldMonthly == null) {
        break missingId;
      }

      id = R.id.operation_value_list;
      RecyclerView operationValueList = ViewBindings.findChildViewById(rootView, id);
      if (operationValueList == null) {
        break missingId;
      }

      id = R.id.percentage_progress;
      ProgressBar percentageProgress = ViewBindings.findChildViewById(rootView, id);
      if (percentageProgress == null) {
        break missingId;
      }

      id = R.id.same_leading_value;
      TextView sameLeadingValue = ViewBindings.findChildViewById(rootView, id);
      if (sameLeadingValue == null) {
        break missingId;
      }

      id = R.id.score_describe;
      TextView scoreDescribe = ViewBindings.findChildViewById(rootView, id);
      if (scoreDescribe == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_view;
      RelativeLayout shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null, so the constructor receives no null
      // view.
      return new ActivityDirverScoreBinding((ConstraintLayout) rootView, bottomMonthly,
          bottomMonthlyCompare, bottomMonthlyCompareFlag, chart1, chart1OutView, chart2,
          chart2OutView, chart3, dateSelect, dateText, dayDetailList, dayDirverTime,
          dayProgressText, dirverTimeProgress, driverNumber, driverNumberCompare,
          driverNumberCompareFlag, image1, image2, imageSelect, ivBack, leadingValue, monthly,
          monthlyChanger, nightDirverTime, nightProgressText, noValueChar1, noValueChar2, oldMonthly,
          operationValueList, percentageProgress, sameLeadingValue, scoreDescribe, shareButton,
          shareView, title);
    }
    // Turns the numeric ID into a readable "package:type/entry" name, e.g.
    // "com.evtaza.jac.driver:id/chart1", so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is never left unset here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
