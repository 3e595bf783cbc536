/*
 * Declares typed handles to thirteen views of the activity_electronic layout, plus static
 * factories that create or attach a binding for it. The inflate overloads without a component
 * fetch DataBindingUtil's default component. They forward to the component-taking overloads, which
 * call ViewDataBinding.inflateInternal with R.layout.activity_electronic. The bind methods follow
 * the same route through ViewDataBinding.bind. The view fields are final and set only by the
 * constructor, so a subclass must resolve every view before calling it.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.evtaza.jac.driver.R;

public abstract class ActivityElectronicBinding extends ViewDataBinding {
  @NonNull
  public final MapView aMapView;

  @NonNull
  public final TextView btnSaveCreate;

  @NonNull
  public final Switch cbElectronic;

  @NonNull
  public final Switch cbNotify;

  @NonNull
  public final EditText edtDistance;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutZong;

  @NonNull
  public final RelativeLayout rllCenterPoint;

  @NonNull
  public final LinearLayout rllCurCar;

  @NonNull
  public final RelativeLayout rllDistance;

  @NonNull
  public final RelativeLayout rllNotify;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCenterPoint;

  /**
   * Hands the component, root and count of observed fields to ViewDataBinding, then stores each
   * view. Callers must pass the views in this exact parameter order, because several parameters
   * share a type and a swapped pair would still compile.
   */
  public ActivityElectronicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView aMapView, TextView btnSaveCreate, Switch cbElectronic, Switch cbNotify,
      EditText edtDistance, ImageView ivBack, RelativeLayout layoutZong,
      RelativeLayout rllCenterPoint, LinearLayout rllCurCar, RelativeLayout rllDistance,
      RelativeLayout rllNotify, RelativeLayout title, TextView tvCenterPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aMapView = aMapView;
    this.btnSaveCreate = btnSaveCreate;
    this.cbElectronic = cbElectronic;
    this.cbNotify = cbNotify;
    this.edtDistance = edtDistance;
    this.ivBack = ivBack;
    this.layoutZong = layoutZong;
    this.rllCenterPoint = rllCenterPoint;
    this.rllCurCar = rllCurCar;
    this.rllDistance = rllDistance;
    this.rllNotify = rllNotify;
    this.title = title;
    this.tvCenterPoint = tvCenterPoint;
  }

  @NonNull
  public static ActivityElectronicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload, so callers need
    // not hold a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityElectronicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, going through the two-argument component
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityElectronicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_electronic, adding it to root only when attachToRoot is
    // true, and returns the binding for the new view cast to this type.
    return ViewDataBinding.<ActivityElectronicBinding>inflateInternal(inflater, R.layout.activity_electronic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityElectronicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not added to any parent.
    return ViewDataBinding.<ActivityElectronicBinding>inflateInternal(inflater, R.layout.activity_electronic, null, false, component);
  }

  public static ActivityElectronicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityElectronicBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from activity_electronic; the cast assumes that
    // layout id maps to this class.
    return (ActivityElectronicBinding)bind(component, view, R.layout.activity_electronic);
  }
}
