/*
 * Gives typed access to the nine child views of the spare-part item layout, one ImageView and
 * eight TextViews under a LinearLayout root. The two inflate overloads inflate item_spare_part,
 * optionally attach it, and pass the root to bind. bind can also be called directly on a tree that
 * is already inflated. It checks the ids in a fixed order and constructs the instance only once
 * all nine are found, so every public field is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ItemSparePartBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final TextView tvLinkPhone;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvSparePartCode;

  @NonNull
  public final TextView tvSparePartName;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvStockAddress;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvStockType;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ItemSparePartBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCall,
      @NonNull TextView tvLinkPhone, @NonNull TextView tvServer, @NonNull TextView tvSparePartCode,
      @NonNull TextView tvSparePartName, @NonNull TextView tvStock,
      @NonNull TextView tvStockAddress, @NonNull TextView tvStockName,
      @NonNull TextView tvStockType) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.tvLinkPhone = tvLinkPhone;
    this.tvServer = tvServer;
    this.tvSparePartCode = tvSparePartCode;
    this.tvSparePartName = tvSparePartName;
    this.tvStock = tvStock;
    this.tvStockAddress = tvStockAddress;
    this.tvStockName = tvStockName;
    this.tvStockType = tvStockType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSparePartBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSparePartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the parent only supplies layout
    // params and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_spare_part, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSparePartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Every lookup failure breaks out of this block with id set to the failing id; the block ends
    // in a return, so the code after it runs only through a break.
    missingId: {
      id = R.id.ivCall;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.tvLinkPhone;
      TextView tvLinkPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkPhone == null) {
        break missingId;
      }

      id = R.id.tvServer;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.tvSparePartCode;
      TextView tvSparePartCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSparePartCode == null) {
        break missingId;
      }

      id = R.id.tvSparePartName;
      TextView tvSparePartName = ViewBindings.findChildViewById(rootView, id);
      if (tvSparePartName == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tvStockAddress;
      TextView tvStockAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStockAddress == null) {
        break missingId;
      }

      id = R.id.tvStockName;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tvStockType;
      TextView tvStockType = ViewBindings.findChildViewById(rootView, id);
      if (tvStockType == null) {
        break missingId;
      }

      // ClassCastException results if the root view is not a LinearLayout.
      return new ItemSparePartBinding((LinearLayout) rootView, ivCall, tvLinkPhone, tvServer,
          tvSparePartCode, tvSparePartName, tvStock, tvStockAddress, tvStockName, tvStockType);
    }
    // For instance, if every view but tvStockType is present, id is R.id.tvStockType here and the
    // message ends in that resource name, id/tvStockType preceded by the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
