/*
 * Wraps the popup_car_goods_aid_publish_options layout, a LinearLayout root with three TextView
 * children, in one object that holds direct references to them. Both inflate overloads end in
 * bind, which finds each child by id once and passes them to the private constructor, so every
 * instance has all three views set. A layout that lacks any of the ids fails inside bind with a
 * NullPointerException naming that id, not later when the view is first used.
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

public final class PopupCarGoodsAidPublishOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPublishCar;

  @NonNull
  public final TextView tvPublishGoods;

  private PopupCarGoodsAidPublishOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvPublishCar,
      @NonNull TextView tvPublishGoods) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvPublishCar = tvPublishCar;
    this.tvPublishGoods = tvPublishGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCarGoodsAidPublishOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCarGoodsAidPublishOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params suited to parent
    // without adding it; attaching is done separately just below.
    View root = inflater.inflate(R.layout.popup_car_goods_aid_publish_options, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCarGoodsAidPublishOptionsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPublishCar;
      TextView tvPublishCar = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishCar == null) {
        break missingId;
      }

      id = R.id.tvPublishGoods;
      TextView tvPublishGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishGoods == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new PopupCarGoodsAidPublishOptionsBinding((LinearLayout) rootView, tvCancel,
          tvPublishCar, tvPublishGoods);
    }
    // id still holds the constant set before the failed lookup: if tvPublishCar is absent, id is
    // R.id.tvPublishCar, tvPublishGoods is never searched, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
