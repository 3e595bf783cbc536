/*
 * Wraps the vechile_source_view layout, which has a LinearLayout root holding eleven bound
 * children: two ProgressBars, six TextViews and three LinearLayouts. Both inflate methods end in
 * bind. bind looks the children up by id in field order and throws at the first one it cannot
 * find. Fields are final and set once, so the binding stays tied to the views it was built from.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class VechileSourceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ProgressBar field; the element with id eleProgress must be a ProgressBar or a subclass, and
   * oilProgress below follows the same rule.
   */
  @NonNull
  public final ProgressBar eleProgress;

  @NonNull
  public final TextView eleValue;

  /**
   * The containers are found by id anywhere under the root, so bind does not depend on whether the
   * other views sit inside them.
   */
  @NonNull
  public final LinearLayout electricContainer;

  @NonNull
  public final LinearLayout fuelContainer;

  @NonNull
  public final ProgressBar oilProgress;

  @NonNull
  public final TextView oilValue;

  @NonNull
  public final LinearLayout rangeContainer;

  @NonNull
  public final TextView tvEle;

  @NonNull
  public final TextView tvOil;

  /**
   * Its id constant is tvRange with no underscore, unlike tv_ele and tv_oil, so the layout must
   * use exactly that spelling.
   */
  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvUnit;

  private VechileSourceViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar eleProgress, @NonNull TextView eleValue,
      @NonNull LinearLayout electricContainer, @NonNull LinearLayout fuelContainer,
      @NonNull ProgressBar oilProgress, @NonNull TextView oilValue,
      @NonNull LinearLayout rangeContainer, @NonNull TextView tvEle, @NonNull TextView tvOil,
      @NonNull TextView tvRange, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.eleProgress = eleProgress;
    this.eleValue = eleValue;
    this.electricContainer = electricContainer;
    this.fuelContainer = fuelContainer;
    this.oilProgress = oilProgress;
    this.oilValue = oilValue;
    this.rangeContainer = rangeContainer;
    this.tvEle = tvEle;
    this.tvOil = tvOil;
    this.tvRange = tvRange;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VechileSourceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VechileSourceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields matching LayoutParams without adding the view;
    // the addView below does that only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.vechile_source_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VechileSourceViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // The generic lookup casts to ProgressBar; a different class under this id throws
      // ClassCastException rather than taking the break.
      id = R.id.eleProgress;
      ProgressBar eleProgress = ViewBindings.findChildViewById(rootView, id);
      if (eleProgress == null) {
        break missingId;
      }

      id = R.id.eleValue;
      TextView eleValue = ViewBindings.findChildViewById(rootView, id);
      if (eleValue == null) {
        break missingId;
      }

      id = R.id.electricContainer;
      LinearLayout electricContainer = ViewBindings.findChildViewById(rootView, id);
      if (electricContainer == null) {
        break missingId;
      }

      id = R.id.fuelContainer;
      LinearLayout fuelContainer = ViewBindings.findChildViewById(rootView, id);
      if (fuelContainer == null) {
        break missingId;
      }

      id = R.id.oilProgress;
      ProgressBar oilProgress = ViewBindings.findChildViewById(rootView, id);
      if (oilProgress == null) {
        break missingId;
      }

      id = R.id.oilValue;
      TextView oilValue = ViewBindings.findChildViewById(rootView, id);
      if (oilValue == null) {
        break missingId;
      }

      id = R.id.rangeContainer;
      LinearLayout rangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rangeContainer == null) {
        break missingId;
      }

      id = R.id.tv_ele;
      TextView tvEle = ViewBindings.findChildViewById(rootView, id);
      if (tvEle == null) {
        break missingId;
      }

      id = R.id.tv_oil;
      TextView tvOil = ViewBindings.findChildViewById(rootView, id);
      if (tvOil == null) {
        break missingId;
      }

      // Here the id and the field share the same camel-case name, while the neighbouring tv_ele
      // and tv_oil ids use underscores.
      id = R.id.tvRange;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Order must match the constructor: electricContainer and fuelContainer share a type, and so
      // do the four closing TextViews, so a swap among them would compile unnoticed. The cast
      // requires a LinearLayout root.
      return new VechileSourceViewBinding((LinearLayout) rootView, eleProgress, eleValue,
          electricContainer, fuelContainer, oilProgress, oilValue, rangeContainer, tvEle, tvOil,
          tvRange, tvUnit);
    }
    // Only a break leads here; the message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
