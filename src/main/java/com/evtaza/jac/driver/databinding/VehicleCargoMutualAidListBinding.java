/*
 * Binds a relative-layout list item to its twelve text views, so callers reach them as typed
 * fields rather than looking each one up by id. A caller either inflates the layout with one of
 * the inflate methods, which then call bind, or passes an already inflated root straight to bind.
 * bind creates the object only when all twelve children exist, and otherwise throws instead of
 * returning. Once built, the fields and the root never change.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class VehicleCargoMutualAidListBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot; it must be a RelativeLayout or the
   * cast in bind fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each text view field is found by bind under the id matching its name, such as tvBoxLength
   * under tv_box_length, and none is null once the object exists.
   */
  @NonNull
  public final TextView tvBoxLength;

  @NonNull
  public final TextView tvBoxType;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDeliverAddress;

  @NonNull
  public final TextView tvDeliverInfo;

  @NonNull
  public final TextView tvDeliverTime;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvGoodsInfo;

  @NonNull
  public final TextView tvReceiptAddress;

  @NonNull
  public final TextView tvReceiptInfo;

  @NonNull
  public final TextView tvReceiptTime;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * Private, so the only way to build one is through bind, which has already found every argument.
   */
  private VehicleCargoMutualAidListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBoxLength, @NonNull TextView tvBoxType, @NonNull TextView tvCreateTime,
      @NonNull TextView tvDeliverAddress, @NonNull TextView tvDeliverInfo,
      @NonNull TextView tvDeliverTime, @NonNull TextView tvFreight, @NonNull TextView tvGoodsInfo,
      @NonNull TextView tvReceiptAddress, @NonNull TextView tvReceiptInfo,
      @NonNull TextView tvReceiptTime, @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.tvBoxLength = tvBoxLength;
    this.tvBoxType = tvBoxType;
    this.tvCreateTime = tvCreateTime;
    this.tvDeliverAddress = tvDeliverAddress;
    this.tvDeliverInfo = tvDeliverInfo;
    this.tvDeliverTime = tvDeliverTime;
    this.tvFreight = tvFreight;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvReceiptAddress = tvReceiptAddress;
    this.tvReceiptInfo = tvReceiptInfo;
    this.tvReceiptTime = tvReceiptTime;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleCargoMutualAidListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleCargoMutualAidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params suited to it;
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.vehicle_cargo_mutual_aid_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleCargoMutualAidListBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error code, with id still holding the id that failed.
    missingId: {
      id = R.id.tv_box_length;
      // A null result means no child of the root carries this id.
      TextView tvBoxLength = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxLength == null) {
        break missingId;
      }

      id = R.id.tv_box_type;
      TextView tvBoxType = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxType == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_deliver_address;
      TextView tvDeliverAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverAddress == null) {
        break missingId;
      }

      id = R.id.tv_deliver_info;
      TextView tvDeliverInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverInfo == null) {
        break missingId;
      }

      id = R.id.tv_deliver_time;
      TextView tvDeliverTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverTime == null) {
        break missingId;
      }

      id = R.id.tv_freight;
      TextView tvFreight = ViewBindings.findChildViewById(rootView, id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tv_goods_info;
      TextView tvGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsInfo == null) {
        break missingId;
      }

      id = R.id.tv_receipt_address;
      TextView tvReceiptAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptAddress == null) {
        break missingId;
      }

      id = R.id.tv_receipt_info;
      TextView tvReceiptInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptInfo == null) {
        break missingId;
      }

      id = R.id.tv_receipt_time;
      TextView tvReceiptTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptTime == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws a ClassCastException if
      // the root is not a RelativeLayout.
      return new VehicleCargoMutualAidListBinding((RelativeLayout) rootView, tvBoxLength, tvBoxType,
          tvCreateTime, tvDeliverAddress, tvDeliverInfo, tvDeliverTime, tvFreight, tvGoodsInfo,
          tvReceiptAddress, tvReceiptInfo, tvReceiptTime, tvUserInfo);
    }
    // Example: if tv_box_length is found but tv_box_type is not, id is R.id.tv_box_type here, and
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
