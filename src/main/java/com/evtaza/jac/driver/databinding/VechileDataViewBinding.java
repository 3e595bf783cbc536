/*
 * Wraps the vechile_data_view layout in one object whose final fields hold sixteen child views
 * under a LinearLayout root. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated tree straight to bind. bind
 * looks each child up by id in a fixed order and builds the object only if every lookup succeeds.
 * Otherwise it throws, naming the first id it could not find. The private constructor sets every
 * field once, so a binding keeps pointing at the same views for its whole life.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class VechileDataViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; it is the same object bind received,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCoolingWaterTem;

  /**
   * Typed LinearLayout, unlike the TextView fields beside it, so the element with id
   * tv_coolingWaterTemUnit must be a LinearLayout or a subclass; the same holds for every
   * LinearLayout field below.
   */
  @NonNull
  public final LinearLayout tvCoolingWaterTemUnit;

  @NonNull
  public final TextView tvMileageEngine;

  @NonNull
  public final LinearLayout tvMileageEngineUnit;

  @NonNull
  public final TextView tvRotation;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final LinearLayout tvSpeedUnit;

  @NonNull
  public final TextView tvUreaLevel;

  @NonNull
  public final LinearLayout tvUreaLevelUnit;

  @NonNull
  public final TextView tvXhlc;

  @NonNull
  public final LinearLayout tvxXhlc;

  @NonNull
  public final TextView txCoolingWaterTem;

  @NonNull
  public final TextView txMileageEngine;

  @NonNull
  public final TextView txSpeed;

  @NonNull
  public final TextView txUreaLevel;

  @NonNull
  public final TextView txXhlc;

  /**
   * Private, so instances come only from bind, which passes a view it has already checked for null
   * in every argument.
   */
  private VechileDataViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCoolingWaterTem, @NonNull LinearLayout tvCoolingWaterTemUnit,
      @NonNull TextView tvMileageEngine, @NonNull LinearLayout tvMileageEngineUnit,
      @NonNull TextView tvRotation, @NonNull TextView tvSpeed, @NonNull LinearLayout tvSpeedUnit,
      @NonNull TextView tvUreaLevel, @NonNull LinearLayout tvUreaLevelUnit, @NonNull TextView tvXhlc,
      @NonNull LinearLayout tvxXhlc, @NonNull TextView txCoolingWaterTem,
      @NonNull TextView txMileageEngine, @NonNull TextView txSpeed, @NonNull TextView txUreaLevel,
      @NonNull TextView txXhlc) {
    this.rootView = rootView;
    this.tvCoolingWaterTem = tvCoolingWaterTem;
    this.tvCoolingWaterTemUnit = tvCoolingWaterTemUnit;
    this.tvMileageEngine = tvMileageEngine;
    this.tvMileageEngineUnit = tvMileageEngineUnit;
    this.tvRotation = tvRotation;
    this.tvSpeed = tvSpeed;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvUreaLevel = tvUreaLevel;
    this.tvUreaLevelUnit = tvUreaLevelUnit;
    this.tvXhlc = tvXhlc;
    this.tvxXhlc = tvxXhlc;
    this.txCoolingWaterTem = txCoolingWaterTem;
    this.txMileageEngine = txMileageEngine;
    this.txSpeed = txSpeed;
    this.txUreaLevel = txUreaLevel;
    this.txXhlc = txXhlc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VechileDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the layout root's layout_ attributes into
    // LayoutParams; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VechileDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot stays false lets the inflater build LayoutParams that suit
    // parent without adding the view. Attaching then happens only through the addView below, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.vechile_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child makes it throw while root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static VechileDataViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in `id`.
    int id;
    // Each step writes its id into `id` before searching, so after a break `id` always names the
    // view whose lookup failed.
    missingId: {
      id = R.id.tv_coolingWaterTem;
      // findChildViewById is generic, so this assignment casts to TextView; a view with this id
      // but another class throws ClassCastException here rather than yielding null.
      TextView tvCoolingWaterTem = ViewBindings.findChildViewById(rootView, id);
      if (tvCoolingWaterTem == null) {
        break missingId;
      }

      id = R.id.tv_coolingWaterTemUnit;
      LinearLayout tvCoolingWaterTemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCoolingWaterTemUnit == null) {
        break missingId;
      }

      id = R.id.tv_mileageEngine;
      TextView tvMileageEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageEngine == null) {
        break missingId;
      }

      id = R.id.tv_mileageEngineUnit;
      LinearLayout tvMileageEngineUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageEngineUnit == null) {
        break missingId;
      }

      id = R.id.tv_rotation;
      TextView tvRotation = ViewBindings.findChildViewById(rootView, id);
      if (tvRotation == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speedUnit;
      LinearLayout tvSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_ureaLevel;
      TextView tvUreaLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUreaLevel == null) {
        break missingId;
      }

      id = R.id.tv_ureaLevelUnit;
      LinearLayout tvUreaLevelUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUreaLevelUnit == null) {
        break missingId;
      }

      id = R.id.tv_xhlc;
      TextView tvXhlc = ViewBindings.findChildViewById(rootView, id);
      if (tvXhlc == null) {
        break missingId;
      }

      id = R.id.tvx_xhlc;
      LinearLayout tvxXhlc = ViewBindings.findChildViewById(rootView, id);
      if (tvxXhlc == null) {
        break missingId;
      }

      id = R.id.tx_coolingWaterTem;
      TextView txCoolingWaterTem = ViewBindings.findChildViewById(rootView, id);
      if (txCoolingWaterTem == null) {
        break missingId;
      }

      id = R.id.tx_mileageEngine;
      TextView txMileageEngine = ViewBindings.findChildViewById(rootView, id);
      if (txMileageEngine == null) {
        break missingId;
      }

      id = R.id.tx_speed;
      TextView txSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txSpeed == null) {
        break missingId;
      }

      id = R.id.tx_ureaLevel;
      TextView txUreaLevel = ViewBindings.findChildViewById(rootView, id);
      if (txUreaLevel == null) {
        break missingId;
      }

      id = R.id.tx_xhlc;
      TextView txXhlc = ViewBindings.findChildViewById(rootView, id);
      if (txXhlc == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list exactly: many neighbouring
      // parameters share a type, so a swap would still compile and bind the wrong views. The cast
      // also requires the layout's own root to be a LinearLayout.
      return new VechileDataViewBinding((LinearLayout) rootView, tvCoolingWaterTem,
          tvCoolingWaterTemUnit, tvMileageEngine, tvMileageEngineUnit, tvRotation, tvSpeed,
          tvSpeedUnit, tvUreaLevel, tvUreaLevelUnit, tvXhlc, tvxXhlc, txCoolingWaterTem,
          txMileageEngine, txSpeed, txUreaLevel, txXhlc);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name,
    // which ends in id/tv_speed if, for example, tv_speed was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
