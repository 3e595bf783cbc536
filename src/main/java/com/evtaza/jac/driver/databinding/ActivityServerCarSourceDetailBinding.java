/*
 * Declares typed references to the 24 views of the car source detail layout and static factories
 * that inflate or bind it through the data binding library. Unlike the other fields, title holds a
 * CommonTitleActionBarBinding for an included layout rather than a view. A subclass constructor
 * receives every reference and passes it up, where they are stored in public final fields. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which call ViewDataBinding's bind or inflateInternal with
 * R.layout.activity_server_car_source_detail and cast the result.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

public abstract class ActivityServerCarSourceDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivCarSourceIcon;

  /**
   * This field is a RelativeLayout despite its ll prefix.
   */
  @NonNull
  public final RelativeLayout llIcon;

  @NonNull
  public final RelativeLayout rlLocationContainer;

  @NonNull
  public final RelativeLayout rlUserMessage;

  /**
   * Holds the included title bar's binding rather than a view, so callers reach the title's views
   * through this object.
   */
  @NonNull
  public final CommonTitleActionBarBinding title;

  @NonNull
  public final TextView tvCarInfoLabel;

  @NonNull
  public final TextView tvCarSourceRange;

  @NonNull
  public final TextView tvCarSourceTitle;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvFreeTime;

  @NonNull
  public final TextView tvFreeTimeTitle;

  @NonNull
  public final TextView tvGoodsNotPulled;

  @NonNull
  public final TextView tvGoodsNotPulledTitle;

  @NonNull
  public final TextView tvLoadCapacity;

  @NonNull
  public final TextView tvLoadCapacityVolume;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSeekArea;

  @NonNull
  public final TextView tvSeekAreaLabel;

  @NonNull
  public final TextView tvSeekAreaSubLabel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWarning;

  /**
   * Parameters run in alphabetical order by field name and are matched by position. Seventeen of
   * them are TextViews in a row, so passing two in the wrong order would bind the wrong views with
   * no error. _localFieldCount is the number of observable fields the binding tracks.
   */
  public ActivityServerCarSourceDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, ImageView ivCall, ImageView ivCarSourceIcon,
      RelativeLayout llIcon, RelativeLayout rlLocationContainer, RelativeLayout rlUserMessage,
      CommonTitleActionBarBinding title, TextView tvCarInfoLabel, TextView tvCarSourceRange,
      TextView tvCarSourceTitle, TextView tvCarType, TextView tvCreateTime, TextView tvFreeTime,
      TextView tvFreeTimeTitle, TextView tvGoodsNotPulled, TextView tvGoodsNotPulledTitle,
      TextView tvLoadCapacity, TextView tvLoadCapacityVolume, TextView tvLocation,
      TextView tvSeekArea, TextView tvSeekAreaLabel, TextView tvSeekAreaSubLabel,
      TextView tvUserName, TextView tvWarning) {
    // The superclass keeps the component and root; the remaining lines only copy the references
    // into the fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivCall = ivCall;
    this.ivCarSourceIcon = ivCarSourceIcon;
    this.llIcon = llIcon;
    this.rlLocationContainer = rlLocationContainer;
    this.rlUserMessage = rlUserMessage;
    this.title = title;
    this.tvCarInfoLabel = tvCarInfoLabel;
    this.tvCarSourceRange = tvCarSourceRange;
    this.tvCarSourceTitle = tvCarSourceTitle;
    this.tvCarType = tvCarType;
    this.tvCreateTime = tvCreateTime;
    this.tvFreeTime = tvFreeTime;
    this.tvFreeTimeTitle = tvFreeTimeTitle;
    this.tvGoodsNotPulled = tvGoodsNotPulled;
    this.tvGoodsNotPulledTitle = tvGoodsNotPulledTitle;
    this.tvLoadCapacity = tvLoadCapacity;
    this.tvLoadCapacityVolume = tvLoadCapacityVolume;
    this.tvLocation = tvLocation;
    this.tvSeekArea = tvSeekArea;
    this.tvSeekAreaLabel = tvSeekAreaLabel;
    this.tvSeekAreaSubLabel = tvSeekAreaSubLabel;
    this.tvUserName = tvUserName;
    this.tvWarning = tvWarning;
  }

  public static ActivityServerCarSourceDetailBinding bind(@NonNull View view) {
    // Uses the application-wide default component, which may be null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityServerCarSourceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServerCarSourceDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library resolves the binding class from the layout ID. The cast relies on that mapping
    // producing this type for this layout.
    return (ActivityServerCarSourceDetailBinding)bind(component, view, R.layout.activity_server_car_source_detail);
  }

  @Deprecated
  @NonNull
  public static ActivityServerCarSourceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding for it.
    return (ActivityServerCarSourceDetailBinding)inflateInternal(inflater, R.layout.activity_server_car_source_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServerCarSourceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the result is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServerCarSourceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated tree detached, so the caller adds it to a parent
    // later if needed.
    return (ActivityServerCarSourceDetailBinding)inflateInternal(inflater, R.layout.activity_server_car_source_detail, null, false, component);
  }
}
