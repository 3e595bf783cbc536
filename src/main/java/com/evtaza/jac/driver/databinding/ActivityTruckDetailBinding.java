/*
 * Holds typed references to fourteen views of activity_truck_detail: a Banner, a ConstraintLayout,
 * a RecyclerView, a PlayerView, six ImageViews and four TextViews. Static factories either inflate
 * that layout or attach to a view already inflated from it. Each chain ends in inflateInternal or
 * bind keyed by R.layout.activity_truck_detail, and the data binding library returns the concrete
 * subclass for that layout. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.youth.banner.Banner;

/**
 * Declares the views with ids in activity_truck_detail. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityTruckDetailBinding extends ViewDataBinding {
  /**
   * Every field is final and set once in the constructor, so each one points at the same view
   * object for the life of the binding.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout consVideo;

  @NonNull
  public final RecyclerView introduceRecyclerview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOfficialAreaOne;

  @NonNull
  public final ImageView ivOfficialAreaThree;

  @NonNull
  public final ImageView ivOfficialAreaTwo;

  @NonNull
  public final ImageView ivVideoControl;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvBuyCar;

  @NonNull
  public final TextView tvOfficialMore;

  @NonNull
  public final TextView tvTestDrive;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the field order, which is alphabetical by field name (ivOfficialAreaOne,
   * then Three, then Two). The subclass must pass the views in exactly this order. Six parameters
   * share the ImageView type and four share TextView, so a swap among them still compiles.
   */
  public ActivityTruckDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner, ConstraintLayout consVideo, RecyclerView introduceRecyclerview, ImageView ivBack, ImageView ivOfficialAreaOne, ImageView ivOfficialAreaThree, ImageView ivOfficialAreaTwo, ImageView ivVideoControl, ImageView ivVideoCover, PlayerView playerView, TextView tvBuyCar, TextView tvOfficialMore, TextView tvTestDrive, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.consVideo = consVideo;
    this.introduceRecyclerview = introduceRecyclerview;
    this.ivBack = ivBack;
    this.ivOfficialAreaOne = ivOfficialAreaOne;
    this.ivOfficialAreaThree = ivOfficialAreaThree;
    this.ivOfficialAreaTwo = ivOfficialAreaTwo;
    this.ivVideoControl = ivVideoControl;
    this.ivVideoCover = ivVideoCover;
    this.playerView = playerView;
    this.tvBuyCar = tvBuyCar;
    this.tvOfficialMore = tvOfficialMore;
    this.tvTestDrive = tvTestDrive;
    this.tvTitle = tvTitle;
  }

  /**
   * Chains to the deprecated two-argument form below, which inflates with no parent and no
   * attachment.
   */
  @NonNull
  public static ActivityTruckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null; when it is given with attachToRoot false, it only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityTruckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflating overload ends here or in the overload below; the explicit type argument on
   * inflateInternal gives the return type without a cast.
   */
  @Deprecated
  @NonNull
  public static ActivityTruckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTruckDetailBinding>inflateInternal(inflater, R.layout.activity_truck_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTruckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTruckDetailBinding>inflateInternal(inflater, R.layout.activity_truck_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_truck_detail; no new views are created.
   */
  public static ActivityTruckDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTruckDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTruckDetailBinding)bind(component, view, R.layout.activity_truck_detail);
  }
}
