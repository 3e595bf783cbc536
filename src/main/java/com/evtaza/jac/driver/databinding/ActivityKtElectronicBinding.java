/*
 * Exposes the eleven views with ids in activity_kt_electronic as final fields, which a subclass
 * fills once through the constructor. Every static entry point ends in a ViewDataBinding helper
 * given R.layout.activity_kt_electronic. The overloads without a component argument supply
 * DataBindingUtil's default component and forward to the deprecated ones, so all callers share one
 * inflate path and one bind path.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Declares the views with ids in activity_kt_electronic (the electronic fence screen). The data binding library picks the concrete class from the layout id.
 */
public abstract class ActivityKtElectronicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MapView aMapView;

  @NonNull
  public final Button btnSaveCreate;

  @NonNull
  public final Switch cbElectronic;

  @NonNull
  public final Switch cbNotify;

  @NonNull
  public final EditText edtDistance;

  @NonNull
  public final RelativeLayout rllCenterPoint;

  @NonNull
  public final RelativeLayout rllDistance;

  @NonNull
  public final RelativeLayout rllNotify;

  @NonNull
  public final TextView tvCenterPoint;

  @NonNull
  public final LinearLayout llBottomPanel;

  /**
   * Callable only through super() from a subclass, since the class is abstract. _localFieldCount
   * sizes ViewDataBinding's table of observed fields, and each view argument is stored as given,
   * without a null check.
   */
  public ActivityKtElectronicBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, MapView aMapView, Button btnSaveCreate, Switch cbElectronic, Switch cbNotify, EditText edtDistance, RelativeLayout rllCenterPoint, RelativeLayout rllDistance, RelativeLayout rllNotify, TextView tvCenterPoint, LinearLayout llBottomPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.aMapView = aMapView;
    this.btnSaveCreate = btnSaveCreate;
    this.cbElectronic = cbElectronic;
    this.cbNotify = cbNotify;
    this.edtDistance = edtDistance;
    this.rllCenterPoint = rllCenterPoint;
    this.rllDistance = rllDistance;
    this.rllNotify = rllNotify;
    this.tvCenterPoint = tvCenterPoint;
    this.llBottomPanel = llBottomPanel;
  }

  @NonNull
  public static ActivityKtElectronicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container and is left
    // for the caller to attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKtElectronicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityKtElectronicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for that layout id.
    return ViewDataBinding.<ActivityKtElectronicBinding>inflateInternal(inflater, R.layout.activity_kt_electronic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityKtElectronicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityKtElectronicBinding>inflateInternal(inflater, R.layout.activity_kt_electronic, null, false, component);
  }

  public static ActivityKtElectronicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKtElectronicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited static bind returns the base ViewDataBinding. The
    // view must be the root of an inflated activity_kt_electronic, since the layout id selects the
    // binding class.
    return (ActivityKtElectronicBinding)bind(component, view, R.layout.activity_kt_electronic);
  }
}
