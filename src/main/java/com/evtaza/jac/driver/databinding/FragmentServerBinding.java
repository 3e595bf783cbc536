/*
 * Gives typed access to the views of the fragment_server layout through the data binding library.
 * Each field is final and is filled once by the constructor, so a binding keeps the same view
 * objects for its whole life. A concrete subclass finds the views in the inflated tree and passes
 * them up to this constructor. The static inflate overloads reach ViewDataBinding.inflateInternal
 * with R.layout.fragment_server, and the bind overloads reach ViewDataBinding.bind, so every entry
 * point returns a binding whose root came from that one layout.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evtaza.jac.driver.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The class is abstract and does no view lookup of its own. The subclass supplies every view,
 * already cast to the type declared here, through the constructor.
 */
public abstract class FragmentServerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout consShopDetail;

  @NonNull
  public final FrameLayout flBuyNewCar;

  @NonNull
  public final FrameLayout flRecommendCar;

  /**
   * A constraint layout Flow helper that lays out the views it references. It draws nothing of its
   * own.
   */
  @NonNull
  public final Flow flowMoreService;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivNavigate;

  @NonNull
  public final ShapeableImageView ivStoreImage;

  @NonNull
  public final ImageView ivWorkOrderLogo;

  @NonNull
  public final ShapeableImageView ivWorkOrderVehicle;

  @NonNull
  public final ConstraintLayout layoutBoundVehicleTop;

  @NonNull
  public final LinearLayout layoutNoVehicleTop;

  @NonNull
  public final ConstraintLayout layoutWorkOrder;

  @NonNull
  public final LinearLayout llAddVehicle;

  @NonNull
  public final LinearLayout llCarGoodsHelp;

  @NonNull
  public final LinearLayout llDataRecharge;

  @NonNull
  public final LinearLayout llDrivingAssistant;

  @NonNull
  public final LinearLayout llEmergencyRescue;

  @NonNull
  public final LinearLayout llEtc;

  @NonNull
  public final LinearLayout llFaultCode;

  @NonNull
  public final LinearLayout llMaintenanceAppointment;

  @NonNull
  public final LinearLayout llMaintenanceManual;

  @NonNull
  public final LinearLayout llPartsQuery;

  @NonNull
  public final LinearLayout llRealName;

  @NonNull
  public final LinearLayout llSunshineParts;

  @NonNull
  public final LinearLayout llUsedCar;

  @NonNull
  public final LinearLayout llVehicleCheck;

  @NonNull
  public final LinearLayout llVehicleSelector;

  @NonNull
  public final LinearLayout llVehicleVideo;

  @NonNull
  public final LinearLayout llViolationQuery;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * The pull-to-refresh container. A caller that starts a refresh through its gesture has to clear
   * the refreshing state itself when the work ends.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * This is declared as a TextView, not as a selection widget, so callers can use only TextView
   * methods on it.
   */
  @NonNull
  public final TextView spinner;

  @NonNull
  public final TextView tvNearbyStore;

  @NonNull
  public final TextView tvNoVehicleNearbyStore;

  @NonNull
  public final TextView tvNotGetLocation;

  @NonNull
  public final TextView tvOpenLocation;

  @NonNull
  public final TextView tvOpenTime;

  /**
   * This is declared as an ImageView despite its tv prefix, so the TextView setters used on the
   * fields around it do not apply here.
   */
  @NonNull
  public final ImageView tvOpenVip;

  @NonNull
  public final TextView tvRatingScore;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvWorkOrderCompany;

  @NonNull
  public final TextView tvWorkOrderDate;

  @NonNull
  public final TextView tvWorkOrderNo;

  @NonNull
  public final TextView tvWorkOrderPlate;

  @NonNull
  public final TextView tvWorkOrderStatus;

  @NonNull
  public final TextView tvWorkOrderType;

  /**
   * This field and the ones after it are declared after tvWorkOrderType, outside the order of the
   * fields above. The constructor takes them in this same trailing order.
   */
  @NonNull
  public final FrameLayout fragmentCardHostCard;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreTime;

  @NonNull
  public final TextView tvVehiclePlate;

  @NonNull
  public final TextView tvWorkOrder;

  @NonNull
  public final TextView tvWorkStation;

  @NonNull
  public final TextView tvWorkStatus;

  @NonNull
  public final TextView tvWorkTime;

  /**
   * All the parameters are positional, and many neighbours share a type, such as the long run of
   * TextViews. If two of them are swapped here or at the call site, the code still compiles, but
   * each field then holds the other's view. The order must stay matched to the subclass's super
   * call.
   */
  public FragmentServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout consShopDetail, FrameLayout flBuyNewCar, FrameLayout flRecommendCar,
      Flow flowMoreService, ImageView ivCall, ImageView ivNavigate, ShapeableImageView ivStoreImage,
      ImageView ivWorkOrderLogo, ShapeableImageView ivWorkOrderVehicle,
      ConstraintLayout layoutBoundVehicleTop, LinearLayout layoutNoVehicleTop,
      ConstraintLayout layoutWorkOrder, LinearLayout llAddVehicle, LinearLayout llCarGoodsHelp,
      LinearLayout llDataRecharge, LinearLayout llDrivingAssistant, LinearLayout llEmergencyRescue,
      LinearLayout llEtc, LinearLayout llFaultCode, LinearLayout llMaintenanceAppointment,
      LinearLayout llMaintenanceManual, LinearLayout llPartsQuery, LinearLayout llRealName,
      LinearLayout llSunshineParts, LinearLayout llUsedCar, LinearLayout llVehicleCheck,
      LinearLayout llVehicleSelector, LinearLayout llVehicleVideo, LinearLayout llViolationQuery,
      RatingBar ratingBar, SwipeRefreshLayout refreshLayout, TextView spinner, TextView tvNearbyStore,
      TextView tvNoVehicleNearbyStore, TextView tvNotGetLocation, TextView tvOpenLocation,
      TextView tvOpenTime, ImageView tvOpenVip, TextView tvRatingScore, TextView tvShopAddress,
      TextView tvStoreName, TextView tvWorkOrderCompany, TextView tvWorkOrderDate,
      TextView tvWorkOrderNo, TextView tvWorkOrderPlate, TextView tvWorkOrderStatus,
      TextView tvWorkOrderType, FrameLayout fragmentCardHostCard, TextView tvDistance, TextView tvStoreAddress, TextView tvStoreTime, TextView tvVehiclePlate, TextView tvWorkOrder, TextView tvWorkStation, TextView tvWorkStatus, TextView tvWorkTime) {
    // Runs before any field is assigned. It hands the binding component, root view and
    // observed-field count to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.consShopDetail = consShopDetail;
    this.flBuyNewCar = flBuyNewCar;
    this.flRecommendCar = flRecommendCar;
    this.flowMoreService = flowMoreService;
    this.ivCall = ivCall;
    this.ivNavigate = ivNavigate;
    this.ivStoreImage = ivStoreImage;
    this.ivWorkOrderLogo = ivWorkOrderLogo;
    this.ivWorkOrderVehicle = ivWorkOrderVehicle;
    this.layoutBoundVehicleTop = layoutBoundVehicleTop;
    this.layoutNoVehicleTop = layoutNoVehicleTop;
    this.layoutWorkOrder = layoutWorkOrder;
    this.llAddVehicle = llAddVehicle;
    this.llCarGoodsHelp = llCarGoodsHelp;
    this.llDataRecharge = llDataRecharge;
    this.llDrivingAssistant = llDrivingAssistant;
    this.llEmergencyRescue = llEmergencyRescue;
    this.llEtc = llEtc;
    this.llFaultCode = llFaultCode;
    this.llMaintenanceAppointment = llMaintenanceAppointment;
    this.llMaintenanceManual = llMaintenanceManual;
    this.llPartsQuery = llPartsQuery;
    this.llRealName = llRealName;
    this.llSunshineParts = llSunshineParts;
    this.llUsedCar = llUsedCar;
    this.llVehicleCheck = llVehicleCheck;
    this.llVehicleSelector = llVehicleSelector;
    this.llVehicleVideo = llVehicleVideo;
    this.llViolationQuery = llViolationQuery;
    this.ratingBar = ratingBar;
    this.refreshLayout = refreshLayout;
    this.spinner = spinner;
    this.tvNearbyStore = tvNearbyStore;
    this.tvNoVehicleNearbyStore = tvNoVehicleNearbyStore;
    this.tvNotGetLocation = tvNotGetLocation;
    this.tvOpenLocation = tvOpenLocation;
    this.tvOpenTime = tvOpenTime;
    this.tvOpenVip = tvOpenVip;
    this.tvRatingScore = tvRatingScore;
    this.tvShopAddress = tvShopAddress;
    this.tvStoreName = tvStoreName;
    this.tvWorkOrderCompany = tvWorkOrderCompany;
    this.tvWorkOrderDate = tvWorkOrderDate;
    this.tvWorkOrderNo = tvWorkOrderNo;
    this.tvWorkOrderPlate = tvWorkOrderPlate;
    this.tvWorkOrderStatus = tvWorkOrderStatus;
    this.tvWorkOrderType = tvWorkOrderType;
    this.fragmentCardHostCard = fragmentCardHostCard;
    this.tvDistance = tvDistance;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreTime = tvStoreTime;
    this.tvVehiclePlate = tvVehiclePlate;
    this.tvWorkOrder = tvWorkOrder;
    this.tvWorkStation = tvWorkStation;
    this.tvWorkStatus = tvWorkStatus;
    this.tvWorkTime = tvWorkTime;
  }

  /**
   * Uses the default component from DataBindingUtil, which may be null if none was set. When
   * attachToRoot is true and root is non-null, the inflated view is added to root.
   */
  @NonNull
  public static FragmentServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach. Because there is no parent, the layout params on
   * the layout's root element are not resolved against one.
   */
  @NonNull
  public static FragmentServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object. inflateInternal inflates R.layout.fragment_server and
   * returns the binding created for it.
   */
  @Deprecated
  @NonNull
  public static FragmentServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServerBinding>inflateInternal(inflater, R.layout.fragment_server, root, attachToRoot, component);
  }

  /**
   * The same as the overload above, with a null parent and attachToRoot set to false.
   */
  @Deprecated
  @NonNull
  public static FragmentServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentServerBinding>inflateInternal(inflater, R.layout.fragment_server, null, false, component);
  }

  /**
   * For a view tree that has already been inflated from fragment_server. The default component is
   * used.
   */
  public static FragmentServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Through DataBindingUtil, this returns the binding already attached to the view if there is
   * one, or else creates one for R.layout.fragment_server. The cast holds because that layout id
   * maps to a subclass of this class.
   */
  @Deprecated
  public static FragmentServerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentServerBinding)bind(component, view, R.layout.fragment_server);
  }
}
