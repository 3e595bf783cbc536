/*
 * Binds the vechile_control_view layout, which has Bluetooth and Wi-Fi ImageViews, a container
 * LinearLayout and a RecyclerView. inflate creates the tree and delegates to bind. bind fetches
 * the four children in a fixed sequence and fails fast on the first absent id. The private
 * constructor is reachable only through bind, so every instance has all four views plus the root.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class VechileControlViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final LinearLayout llWifiOrbluetooth;

  @NonNull
  public final RecyclerView wifiOrBluetoothRecyclerView;

  private VechileControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivWifi,
      @NonNull LinearLayout llWifiOrbluetooth,
      @NonNull RecyclerView wifiOrBluetoothRecyclerView) {
    this.rootView = rootView;
    this.ivBluetooth = ivBluetooth;
    this.ivWifi = ivWifi;
    this.llWifiOrbluetooth = llWifiOrbluetooth;
    this.wifiOrBluetoothRecyclerView = wifiOrBluetoothRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VechileControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VechileControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given; parent.addView below runs only
    // for a true flag and would fail with a null parent.
    View root = inflater.inflate(R.layout.vechile_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VechileControlViewBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // Each step assigns id before searching, so a break leaves behind exactly the id that
      // failed; ivBluetooth is checked first and blocks the rest when missing.
      id = R.id.ivBluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.ll_wifiOrbluetooth;
      LinearLayout llWifiOrbluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llWifiOrbluetooth == null) {
        break missingId;
      }

      id = R.id.wifiOrBluetoothRecyclerView;
      // Example: with ll_wifiOrbluetooth present but this RecyclerView missing, the first three
      // lookups pass, id becomes R.id.wifiOrBluetoothRecyclerView, and the break sends control to
      // the throw.
      RecyclerView wifiOrBluetoothRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wifiOrBluetoothRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; child lookups do not check the
      // root's type.
      return new VechileControlViewBinding((LinearLayout) rootView, ivBluetooth, ivWifi,
          llWifiOrbluetooth, wifiOrBluetoothRecyclerView);
    }
    // The resource name is resolved through the root's Resources, so the message shows the id's
    // symbolic name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
