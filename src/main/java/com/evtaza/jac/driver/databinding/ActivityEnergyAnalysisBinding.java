/*
 * Wraps the inflated energy analysis layout and holds typed references to its 32 id-bearing child
 * views, plus the private root. A caller either inflates the layout through an inflate overload,
 * which funnels into bind, or passes an already inflated root straight to bind. bind resolves
 * every child by id in a fixed order and builds the object only when all of them are present;
 * otherwise it throws, naming the first absent id. Every reference is final and set once by the
 * private constructor, so none of them changes after construction.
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
import com.github.mikephil.charting.charts.LineChart;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Implements ViewBinding, so getRoot exposes the top-level RelativeLayout. Because the constructor
 * is private, instances come only from bind.
 */
public final class ActivityEnergyAnalysisBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final ImageView cancelSelect;

  /**
   * The chart is looked up as a LineChart from the MPAndroidChart library, so the view with id
   * chart must be that class or a subclass.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView dateDayText;

  @NonNull
  public final TextView dateMonthText;

  @NonNull
  public final ConstraintLayout dateSelect;

  @NonNull
  public final RelativeLayout dateSelectDay;

  @NonNull
  public final RelativeLayout dateSelectMonth;

  @NonNull
  public final LinearLayout driverPriceView;

  @NonNull
  public final ImageView editPrice;

  @NonNull
  public final RecyclerView energyDetailList;

  @NonNull
  public final RecyclerView energyView;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final ImageView imageSelect01;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView kilometersCharsTitle;

  @NonNull
  public final TextView leadingValue;

  /**
   * Typed as RelativeLayout, so the view with id linearLayout must be one for bind to succeed.
   */
  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final RelativeLayout noChart;

  @NonNull
  public final LinearLayout noPriceView;

  @NonNull
  public final ProgressBar percentageProgress;

  @NonNull
  public final TextView plusText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView priceView;

  @NonNull
  public final TextView queryDay;

  @NonNull
  public final TextView queryMonth;

  @NonNull
  public final TextView queryUsers;

  @NonNull
  public final TextView queryYear;

  @NonNull
  public final TextView rankingValue;

  @NonNull
  public final Button submitSelect;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView toRankWeb;

  /**
   * Stores each argument unchanged. The parameters follow the same id-sorted order in which bind
   * resolves them, and bind passes them by position, so adding a view means changing the field,
   * this signature and the call in bind together.
   */
  private ActivityEnergyAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull ImageView cancelSelect,
      @NonNull LineChart chart, @NonNull TextView dateDayText, @NonNull TextView dateMonthText,
      @NonNull ConstraintLayout dateSelect, @NonNull RelativeLayout dateSelectDay,
      @NonNull RelativeLayout dateSelectMonth, @NonNull LinearLayout driverPriceView,
      @NonNull ImageView editPrice, @NonNull RecyclerView energyDetailList,
      @NonNull RecyclerView energyView, @NonNull ImageView imageSelect,
      @NonNull ImageView imageSelect01, @NonNull ImageView ivBack,
      @NonNull TextView kilometersCharsTitle, @NonNull TextView leadingValue,
      @NonNull RelativeLayout linearLayout, @NonNull RelativeLayout noChart,
      @NonNull LinearLayout noPriceView, @NonNull ProgressBar percentageProgress,
      @NonNull TextView plusText, @NonNull TextView priceText, @NonNull RecyclerView priceView,
      @NonNull TextView queryDay, @NonNull TextView queryMonth, @NonNull TextView queryUsers,
      @NonNull TextView queryYear, @NonNull TextView rankingValue, @NonNull Button submitSelect,
      @NonNull RelativeLayout title, @NonNull TextView toRankWeb) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.cancelSelect = cancelSelect;
    this.chart = chart;
    this.dateDayText = dateDayText;
    this.dateMonthText = dateMonthText;
    this.dateSelect = dateSelect;
    this.dateSelectDay = dateSelectDay;
    this.dateSelectMonth = dateSelectMonth;
    this.driverPriceView = driverPriceView;
    this.editPrice = editPrice;
    this.energyDetailList = energyDetailList;
    this.energyView = energyView;
    this.imageSelect = imageSelect;
    this.imageSelect01 = imageSelect01;
    this.ivBack = ivBack;
    this.kilometersCharsTitle = kilometersCharsTitle;
    this.leadingValue = leadingValue;
    this.linearLayout = linearLayout;
    this.noChart = noChart;
    this.noPriceView = noPriceView;
    this.percentageProgress = percentageProgress;
    this.plusText = plusText;
    this.priceText = priceText;
    this.priceView = priceView;
    this.queryDay = queryDay;
    this.queryMonth = queryMonth;
    this.queryUsers = queryUsers;
    this.queryYear = queryYear;
    this.rankingValue = rankingValue;
    this.submitSelect = submitSelect;
    this.title = title;
    this.toRankWeb = toRankWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnergyAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // detached. The caller must then add getRoot() to a window or view itself, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnergyAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because LayoutInflater with true returns the
    // parent rather than the inflated layout, and bind needs the layout's own root. A given parent
    // still supplies LayoutParams for root.
    View root = inflater.inflate(R.layout.activity_energy_analysis, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root already inflated from activity_energy_analysis. Each child is found with
   * ViewBindings.findChildViewById, which searches the root's descendants by id and returns null
   * when none matches.
   */
  @NonNull
  public static ActivityEnergyAnalysisBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it holds the id that failed. Lookups
      // run in field order, so only the first absent view is reported. For example, if
      // calendarView and cancel_select exist but chart does not, id equals R.id.chart when the
      // block exits, and no later id is checked.
      id = R.id.calendarView;
      // findChildViewById is generic and casts its result to the assigned type. A view with this
      // id but of another class therefore throws ClassCastException rather than breaking out of
      // the block.
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cancel_select;
      ImageView cancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (cancelSelect == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.date_day_text;
      TextView dateDayText = ViewBindings.findChildViewById(rootView, id);
      if (dateDayText == null) {
        break missingId;
      }

      id = R.id.date_month_text;
      TextView dateMonthText = ViewBindings.findChildViewById(rootView, id);
      if (dateMonthText == null) {
        break missingId;
      }

      id = R.id.date_select;
      ConstraintLayout dateSelect = ViewBindings.findChildViewById(rootView, id);
      if (dateSelect == null) {
        break missingId;
      }

      id = R.id.date_select_day;
      RelativeLayout dateSelectDay = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectDay == null) {
        break missingId;
      }

      id = R.id.date_select_month;
      RelativeLayout dateSelectMonth = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectMonth == null) {
        break missingId;
      }

      id = R.id.driver_price_view;
      LinearLayout driverPriceView = ViewBindings.findChildViewById(rootView, id);
      if (driverPriceView == null) {
        break missingId;
      }

      id = R.id.edit_price;
      ImageView editPrice = ViewBindings.findChildViewById(rootView, id);
      if (editPrice == null) {
        break missingId;
      }

      id = R.id.energy_detail_list;
      RecyclerView energyDetailList = ViewBindings.findChildViewById(rootView, id);
      if (energyDetailList == null) {
        break missingId;
      }

      id = R.id.energy_view;
      RecyclerView energyView = ViewBindings.findChildViewById(rootView, id);
      if (energyView == null) {
        break missingId;
      }

      id = R.id.image_select;
      ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      id = R.id.image_select_01;
      ImageView imageSelect01 = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect01 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.kilometers_chars_title;
      TextView kilometersCharsTitle = ViewBindings.findChildViewById(rootView, id);
      if (kilometersCharsTitle == null) {
        break missingId;
      }

      id = R.id.leading_value;
      TextView leadingValue = ViewBindings.findChildViewById(rootView, id);
      if (leadingValue == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.no_chart;
      RelativeLayout noChart = ViewBindings.findChildViewById(rootView, id);
      if (noChart == null) {
        break missingId;
      }

      id = R.id.no_price_view;
      LinearLayout noPriceView = ViewBindings.findChildViewById(rootView, id);
      if (noPriceView == null) {
        break missingId;
      }

      id = R.id.percentage_progress;
      ProgressBar percentageProgress = ViewBindings.findChildViewById(rootView, id);
      if (percentageProgress == null) {
        break missingId;
      }

      id = R.id.plus_text;
      TextView plusText = ViewBindings.findChildViewById(rootView, id);
      if (plusText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.price_view;
      RecyclerView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.query_day;
      TextView queryDay = ViewBindings.findChildViewById(rootView, id);
      if (queryDay == null) {
        break missingId;
      }

      id = R.id.query_month;
      TextView queryMonth = ViewBindings.findChildViewById(rootView, id);
      if (queryMonth == null) {
        break missingId;
      }

      id = R.id.query_users;
      TextView queryUsers = ViewBindings.findChildViewById(rootView, id);
      if (queryUsers == null) {
        break missingId;
      }

      id = R.id.query_year;
      TextView queryYear = ViewBindings.findChildViewById(rootView, id);
      if (queryYear == null) {
        break missingId;
      }

      id = R.id.ranking_value;
      TextView rankingValue = ViewBindings.findChildViewById(rootView, id);
      if (rankingValue == null) {
        break missingId;
      }

      id = R.id.submit_select;
      Button submitSelect = ViewBindings.findChildViewById(rootView, id);
      if (submitSelect == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_rank_web;
      TextView toRankWeb = ViewBindings.findChildViewById(rootView, id);
      if (toRankWeb == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. The cast requires the layout's top-level view
      // to be a RelativeLayout; any other root type throws ClassCastException here, after all the
      // lookups have run.
      return new ActivityEnergyAnalysisBinding((RelativeLayout) rootView, calendarView,
          cancelSelect, chart, dateDayText, dateMonthText, dateSelect, dateSelectDay,
          dateSelectMonth, driverPriceView, editPrice, energyDetailList, energyView, imageSelect,
          imageSelect01, ivBack, kilometersCharsTitle, leadingValue, linearLayout, noChart,
          noPriceView, percentageProgress, plusText, priceText, priceView, queryDay, queryMonth,
          queryUsers, queryYear, rankingValue, submitSelect, title, toRankWeb);
    }
    // Turns the failing numeric id into its full resource name, of the form package:id/entry, so
    // the message names the view; in the example above it ends in id/chart.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is signalled by this exception and nothing is returned, so a caller never
    // receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
