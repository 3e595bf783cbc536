/*
 * Wraps the item_neayby_dealer layout, whose root is a LinearLayout. It exposes two ImageViews, a
 * RecyclerView, four TextViews, and the root itself as layoutDealerInfo. inflate leaves the tree
 * unattached, optionally adds it to the parent, and calls bind, which looks up each child id in
 * order and throws on the first one missing.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ItemNeaybyDealerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShopCall;

  @NonNull
  public final ImageView ivShopNavi;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutDealerInfo;

  @NonNull
  public final RecyclerView rvBrandTags;

  @NonNull
  public final TextView tvDealerAddress;

  @NonNull
  public final TextView tvDealerName;

  @NonNull
  public final TextView tvDealerTag;

  @NonNull
  public final TextView tvOrderDrive;

  private ItemNeaybyDealerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShopCall,
      @NonNull ImageView ivShopNavi, @NonNull LinearLayout layoutDealerInfo,
      @NonNull RecyclerView rvBrandTags, @NonNull TextView tvDealerAddress,
      @NonNull TextView tvDealerName, @NonNull TextView tvDealerTag,
      @NonNull TextView tvOrderDrive) {
    this.rootView = rootView;
    this.ivShopCall = ivShopCall;
    this.ivShopNavi = ivShopNavi;
    this.layoutDealerInfo = layoutDealerInfo;
    this.rvBrandTags = rvBrandTags;
    this.tvDealerAddress = tvDealerAddress;
    this.tvDealerName = tvDealerName;
    this.tvDealerTag = tvDealerTag;
    this.tvOrderDrive = tvOrderDrive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNeaybyDealerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNeaybyDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only for the root's layout params. Attaching happens
    // below, so bind gets the layout root.
    View root = inflater.inflate(R.layout.item_neayby_dealer, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNeaybyDealerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path below can name whichever id came back null.
    int id;
    missingId: {
      id = R.id.iv_shop_call;
      ImageView ivShopCall = ViewBindings.findChildViewById(rootView, id);
      if (ivShopCall == null) {
        break missingId;
      }

      id = R.id.iv_shop_navi;
      ImageView ivShopNavi = ViewBindings.findChildViewById(rootView, id);
      if (ivShopNavi == null) {
        break missingId;
      }

      // The root is cast directly, without a lookup. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining ids are checked.
      LinearLayout layoutDealerInfo = (LinearLayout) rootView;

      id = R.id.rvBrandTags;
      RecyclerView rvBrandTags = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandTags == null) {
        break missingId;
      }

      id = R.id.tvDealerAddress;
      TextView tvDealerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerAddress == null) {
        break missingId;
      }

      id = R.id.tvDealerName;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      id = R.id.tvDealerTag;
      TextView tvDealerTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerTag == null) {
        break missingId;
      }

      id = R.id.tv_order_drive;
      TextView tvOrderDrive = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDrive == null) {
        break missingId;
      }

      // rootView and layoutDealerInfo receive the same cast root object.
      return new ItemNeaybyDealerBinding((LinearLayout) rootView, ivShopCall, ivShopNavi,
          layoutDealerInfo, rvBrandTags, tvDealerAddress, tvDealerName, tvDealerTag, tvOrderDrive);
    }
    // getResourceName gives the id's full resource name, which becomes the exception message. For
    // example, it holds the tv_order_drive entry when that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
