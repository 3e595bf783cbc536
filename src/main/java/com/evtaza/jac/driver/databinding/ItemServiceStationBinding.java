/*
 * Wraps the service-station list item layout so callers reach its eight child views through final
 * fields instead of repeated id lookups. An instance comes either from inflate, which inflates
 * item_service_station and then delegates to bind, or from bind on an existing view tree. bind
 * resolves every child before the constructor runs, so a returned instance never has a null field.
 * A layout lacking any of the ids fails with a NullPointerException that names that id. The fields
 * are fixed after construction and point into the view tree held by rootView.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ItemServiceStationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot so the ViewBinding
   * contract returns the concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final View divider1;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvStationName;

  /**
   * Private so that only bind, after checking every view, can create instances.
   */
  private ItemServiceStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAction, @NonNull View divider1, @NonNull RatingBar ratingBar,
      @NonNull TextView tvAddress, @NonNull TextView tvNavigation, @NonNull TextView tvPhone,
      @NonNull TextView tvRating, @NonNull TextView tvStationName) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.divider1 = divider1;
    this.ratingBar = ratingBar;
    this.tvAddress = tvAddress;
    this.tvNavigation = tvNavigation;
    this.tvPhone = tvPhone;
    this.tvRating = tvRating;
    this.tvStationName = tvStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the root's layout params come
    // from the parent's type; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_service_station, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceStationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id still holding the id that failed to resolve.
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the passed tree is not a ConstraintLayout.
      return new ItemServiceStationBinding((ConstraintLayout) rootView, btnAction, divider1,
          ratingBar, tvAddress, tvNavigation, tvPhone, tvRating, tvStationName);
    }
    // Turns the numeric id into its resource name, for example package:id/tv_phone when only
    // tv_phone is absent, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
