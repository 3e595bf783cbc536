/*
 * Declares typed references to the views of the server car publish layout and static factories
 * that inflate or bind it through the data binding library. A subclass constructor receives each
 * view and passes it up, and the views are stored here in public final fields. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads that take one. Those call ViewDataBinding's bind or inflateInternal with
 * R.layout.activity_server_car_publish and cast the result to this type.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.view.CounterView;

public abstract class ActivityServerCarPublishBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  /**
   * CounterView is a project view class; both counter fields use it.
   */
  @NonNull
  public final CounterView counterVolume;

  @NonNull
  public final CounterView counterWeight;

  @NonNull
  public final EditText etGoodsNotPulled;

  @NonNull
  public final LinearLayout llFreeCycle;

  @NonNull
  public final LinearLayout llLocationArea;

  @NonNull
  public final LinearLayout llSeekArea;

  @NonNull
  public final LinearLayout llView;

  /**
   * Despite sharing a prefix with the RelativeLayout fields below, this field and rlCarType are
   * RecyclerViews.
   */
  @NonNull
  public final RecyclerView rlCarLength;

  @NonNull
  public final RecyclerView rlCarType;

  @NonNull
  public final RelativeLayout rlEndTime;

  @NonNull
  public final RelativeLayout rlFreeCycle;

  @NonNull
  public final RelativeLayout rlLocationArea;

  @NonNull
  public final RelativeLayout rlSeekArea;

  @NonNull
  public final RelativeLayout rlStartTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFreeCycle;

  @NonNull
  public final TextView tvGoodsNotPulled;

  @NonNull
  public final TextView tvLocationArea;

  @NonNull
  public final TextView tvSeekArea;

  @NonNull
  public final TextView tvStartTime;

  /**
   * The view parameters run in alphabetical order by field name, and subclasses pass arguments by
   * position. Swapping two parameters of the same type, such as two TextViews, would bind the
   * wrong view with no error. _localFieldCount is the number of observable fields the binding
   * tracks; ActivityServerCarPublishBindingImpl passes 0.
   */
  public ActivityServerCarPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, CounterView counterVolume,
      CounterView counterWeight, EditText etGoodsNotPulled, LinearLayout llFreeCycle,
      LinearLayout llLocationArea, LinearLayout llSeekArea, LinearLayout llView,
      RecyclerView rlCarLength, RecyclerView rlCarType, RelativeLayout rlEndTime,
      RelativeLayout rlFreeCycle, RelativeLayout rlLocationArea, RelativeLayout rlSeekArea,
      RelativeLayout rlStartTime, TextView tvEndTime, TextView tvFreeCycle,
      TextView tvGoodsNotPulled, TextView tvLocationArea, TextView tvSeekArea,
      TextView tvStartTime) {
    // The superclass keeps the component and root; the rest of the constructor only copies the
    // views into the fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.counterVolume = counterVolume;
    this.counterWeight = counterWeight;
    this.etGoodsNotPulled = etGoodsNotPulled;
    this.llFreeCycle = llFreeCycle;
    this.llLocationArea = llLocationArea;
    this.llSeekArea = llSeekArea;
    this.llView = llView;
    this.rlCarLength = rlCarLength;
    this.rlCarType = rlCarType;
    this.rlEndTime = rlEndTime;
    this.rlFreeCycle = rlFreeCycle;
    this.rlLocationArea = rlLocationArea;
    this.rlSeekArea = rlSeekArea;
    this.rlStartTime = rlStartTime;
    this.tvEndTime = tvEndTime;
    this.tvFreeCycle = tvFreeCycle;
    this.tvGoodsNotPulled = tvGoodsNotPulled;
    this.tvLocationArea = tvLocationArea;
    this.tvSeekArea = tvSeekArea;
    this.tvStartTime = tvStartTime;
  }

  public static ActivityServerCarPublishBinding bind(@NonNull View view) {
    // Uses the application-wide default component, which may be null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityServerCarPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServerCarPublishBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library resolves the binding class from the layout ID. The cast relies on that mapping
    // producing this type for this layout.
    return (ActivityServerCarPublishBinding)bind(component, view, R.layout.activity_server_car_publish);
  }

  @Deprecated
  @NonNull
  public static ActivityServerCarPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding for it.
    return (ActivityServerCarPublishBinding)inflateInternal(inflater, R.layout.activity_server_car_publish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServerCarPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the result is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServerCarPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated tree detached, so the caller adds it to a parent
    // later if needed.
    return (ActivityServerCarPublishBinding)inflateInternal(inflater, R.layout.activity_server_car_publish, null, false, component);
  }
}
