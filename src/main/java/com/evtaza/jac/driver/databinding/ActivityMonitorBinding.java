/*
 * Exposes the views of the activity_monitor layout as final fields, so screen code can reach the
 * map, the zoom and location controls, the title row and the vehicle readout text views without
 * looking them up by id. The static inflate overloads build the view tree from
 * R.layout.activity_monitor, and the bind overloads wrap a tree that is already inflated. Each
 * path ends in ViewDataBinding, which creates the concrete ActivityMonitorBindingImpl and hands
 * the found views to the constructor below. Overloads without a component argument first take
 * DataBindingUtil.getDefaultComponent() and then delegate to the overload that accepts one.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.evtaza.jac.driver.R;

/**
 * Abstract, so callers get instances from the static factories, which return the concrete subclass
 * that fills these fields.
 */
public abstract class ActivityMonitorBinding extends ViewDataBinding {
  @NonNull
  public final MapView aMapView;

  @NonNull
  public final ImageView car;

  @NonNull
  public final LinearLayout divFive;

  @NonNull
  public final LinearLayout divFour;

  @NonNull
  public final LinearLayout divSix;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhoneLocal;

  @NonNull
  public final ImageView ivZoomBig;

  @NonNull
  public final ImageView ivZoomSmall;

  /**
   * Top container of the layout; the concrete subclass passes it from slot 0 of its view array,
   * the slot mapBindings keeps for the root view.
   */
  @NonNull
  public final RelativeLayout layoutZong;

  @NonNull
  public final LinearLayout lnlZoom;

  @NonNull
  public final LinearLayout location;

  @NonNull
  public final ImageView mine;

  @NonNull
  public final TextView mmlocation;

  @NonNull
  public final LinearLayout myLocation;

  @NonNull
  public final LinearLayout rllCurCar;

  @NonNull
  public final LinearLayout three;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titleFive;

  @NonNull
  public final TextView titleFour;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleSix;

  @NonNull
  public final TextView titleThree;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final TextView tvAllCar;

  @NonNull
  public final TextView tvCarDate;

  @NonNull
  public final TextView tvCarLocation;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvCarStatus;

  @NonNull
  public final TextView tvCoolingWaterTem;

  @NonNull
  public final TextView tvFuelPercent;

  @NonNull
  public final TextView tvMileageEngine;

  @NonNull
  public final TextView tvRotation;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvUreaLevel;

  /**
   * Stores each view handed over by the subclass, and each field is set only here. The parameter
   * order is fixed and must match the order of the casts in ActivityMonitorBindingImpl's super
   * call, or a view lands in the wrong field or a cast there fails. _localFieldCount is passed on
   * to ViewDataBinding as the number of observable fields this binding tracks.
   */
  public ActivityMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView aMapView, ImageView car, LinearLayout divFive, LinearLayout divFour,
      LinearLayout divSix, ImageView ivBack, ImageView ivPhoneLocal, ImageView ivZoomBig,
      ImageView ivZoomSmall, RelativeLayout layoutZong, LinearLayout lnlZoom, LinearLayout location,
      ImageView mine, TextView mmlocation, LinearLayout myLocation, LinearLayout rllCurCar,
      LinearLayout three, RelativeLayout title, TextView titleFive, TextView titleFour,
      TextView titleOne, TextView titleSix, TextView titleThree, TextView titleTwo,
      TextView tvAllCar, TextView tvCarDate, TextView tvCarLocation, TextView tvCarNumber,
      TextView tvCarStatus, TextView tvCoolingWaterTem, TextView tvFuelPercent,
      TextView tvMileageEngine, TextView tvRotation, TextView tvSpeed, TextView tvUreaLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aMapView = aMapView;
    this.car = car;
    this.divFive = divFive;
    this.divFour = divFour;
    this.divSix = divSix;
    this.ivBack = ivBack;
    this.ivPhoneLocal = ivPhoneLocal;
    this.ivZoomBig = ivZoomBig;
    this.ivZoomSmall = ivZoomSmall;
    this.layoutZong = layoutZong;
    this.lnlZoom = lnlZoom;
    this.location = location;
    this.mine = mine;
    this.mmlocation = mmlocation;
    this.myLocation = myLocation;
    this.rllCurCar = rllCurCar;
    this.three = three;
    this.title = title;
    this.titleFive = titleFive;
    this.titleFour = titleFour;
    this.titleOne = titleOne;
    this.titleSix = titleSix;
    this.titleThree = titleThree;
    this.titleTwo = titleTwo;
    this.tvAllCar = tvAllCar;
    this.tvCarDate = tvCarDate;
    this.tvCarLocation = tvCarLocation;
    this.tvCarNumber = tvCarNumber;
    this.tvCarStatus = tvCarStatus;
    this.tvCoolingWaterTem = tvCoolingWaterTem;
    this.tvFuelPercent = tvFuelPercent;
    this.tvMileageEngine = tvMileageEngine;
    this.tvRotation = tvRotation;
    this.tvSpeed = tvSpeed;
    this.tvUreaLevel = tvUreaLevel;
  }

  @NonNull
  public static ActivityMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes whatever component DataBindingUtil currently holds as its default, so callers need not
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component lookup as above, for the case with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_monitor into root, attaching it only when
    // attachToRoot is true, and returns the binding created for the inflated layout.
    return ViewDataBinding.<ActivityMonitorBinding>inflateInternal(inflater, R.layout.activity_monitor, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned binding's root is a detached view that the caller
    // must place itself.
    return ViewDataBinding.<ActivityMonitorBinding>inflateInternal(inflater, R.layout.activity_monitor, null, false, component);
  }

  public static ActivityMonitorBinding bind(@NonNull View view) {
    // Wraps a view tree that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMonitorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding; the layout id
    // tells it which layout the view was inflated from.
    return (ActivityMonitorBinding)bind(component, view, R.layout.activity_monitor);
  }
}
