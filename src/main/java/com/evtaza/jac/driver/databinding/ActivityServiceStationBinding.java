/*
 * Binds the views of the service-station screen into typed fields, with no data expressions
 * involved. Both inflate overloads end in bind, and callers that already hold an inflated tree can
 * call bind directly. bind looks up every required child by id and throws as soon as one is
 * missing. The root must be a LinearLayout, and getRoot returns that same instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.evtaza.jac.driver.R;

public final class ActivityServiceStationBinding implements ViewBinding {
  /**
   * bind casts the passed root to this type, so a tree whose outermost view is of another kind
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final RelativeLayout layoutCity;

  @NonNull
  public final RelativeLayout layoutSort;

  /**
   * Only the reference is stored; this class forwards no lifecycle events to the map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView rvStationList;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvEmptyStations;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is what lets
   * the non-null annotations on the public fields hold.
   */
  private ActivityServiceStationBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivCall, @NonNull RelativeLayout layoutCity,
      @NonNull RelativeLayout layoutSort, @NonNull MapView mapView,
      @NonNull RecyclerView rvStationList, @NonNull TextView tvCity, @NonNull TextView tvEmptyStations,
      @NonNull TextView tvLocation, @NonNull TextView tvSearch, @NonNull TextView tvSort,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivCall = ivCall;
    this.layoutCity = layoutCity;
    this.layoutSort = layoutSort;
    this.mapView = mapView;
    this.rvStationList = rvStationList;
    this.tvCity = tvCity;
    this.tvEmptyStations = tvEmptyStations;
    this.tvLocation = tvLocation;
    this.tvSearch = tvSearch;
    this.tvSort = tvSort;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceStationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done below with addView, so the
    // inflated root (not the parent) is what reaches bind.
    View root = inflater.inflate(R.layout.activity_service_station, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceStationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor call and landing on the
    // throw below. Lookups run in a fixed order and stop at the first null, so id holds the first
    // view that was not found.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.layout_city;
      RelativeLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      RelativeLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rv_station_list;
      RecyclerView rvStationList = ViewBindings.findChildViewById(rootView, id);
      if (rvStationList == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_empty_stations;
      TextView tvEmptyStations = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStations == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ActivityServiceStationBinding((LinearLayout) rootView, etSearch, ivBack, ivCall,
          layoutCity, layoutSort, mapView, rvStationList, tvCity, tvEmptyStations, tvLocation,
          tvSearch, tvSort, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name, so a layout lacking the map
    // gives a message ending in id/map_view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
