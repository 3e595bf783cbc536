/*
 * Binds activity_location, a LinearLayout root holding a MapView, a RecyclerView, a TextView and a
 * Button, by plain id lookups with no binding expressions. inflate always inflates without
 * attaching and then calls bind. bind resolves the four children in order and either builds the
 * instance or throws, naming the first id it could not find.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.maps.MapView;

/**
 * Instances come only from bind, because the constructor is private and takes views that have
 * already been found.
 */
public final class ActivityLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView rvPoi;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final Button btnConfirm;

  private ActivityLocationBinding(@NonNull LinearLayout rootView, @NonNull MapView mapView, @NonNull RecyclerView rvPoi, @NonNull TextView tvEmpty, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.rvPoi = rvPoi;
    this.tvEmpty = tvEmpty;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so the root is added
    // once. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to the view just tried, so the message names the first
    // missing child in the order map_view, rv_poi, tv_empty, btn_confirm.
    missingId: {
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rv_poi;
      RecyclerView rvPoi = ViewBindings.findChildViewById(rootView, id);
      if (rvPoi == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new ActivityLocationBinding((LinearLayout) rootView, mapView, rvPoi, tvEmpty, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
