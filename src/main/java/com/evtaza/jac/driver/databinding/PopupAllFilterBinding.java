/*
 * Binds the popup_all_filter layout: a LinearLayout root holding a close ImageView, two
 * RecyclerViews and six TextViews. The inflate overloads inflate the layout and forward its root
 * to bind, which resolves the nine children one by one and returns a binding that exposes them as
 * public final fields. A missing child stops the lookups at once and throws a NullPointerException
 * naming that child's resource; nothing is cached between calls, so each bind repeats all nine
 * lookups.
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

public final class PopupAllFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvFilterBoxLength;

  @NonNull
  public final RecyclerView rvFilterBoxType;

  @NonNull
  public final TextView tvFilterAddress;

  @NonNull
  public final TextView tvFilterAllType;

  @NonNull
  public final TextView tvFilterCancel;

  @NonNull
  public final TextView tvFilterCarType;

  @NonNull
  public final TextView tvFilterConfirm;

  @NonNull
  public final TextView tvFilterGoodsType;

  /**
   * Takes the root and the nine children in the order bind finds them; callers pass views already
   * checked for null.
   */
  private PopupAllFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvFilterBoxLength, @NonNull RecyclerView rvFilterBoxType,
      @NonNull TextView tvFilterAddress, @NonNull TextView tvFilterAllType,
      @NonNull TextView tvFilterCancel, @NonNull TextView tvFilterCarType,
      @NonNull TextView tvFilterConfirm, @NonNull TextView tvFilterGoodsType) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvFilterBoxLength = rvFilterBoxLength;
    this.rvFilterBoxType = rvFilterBoxType;
    this.tvFilterAddress = tvFilterAddress;
    this.tvFilterAllType = tvFilterAllType;
    this.tvFilterCancel = tvFilterCancel;
    this.tvFilterCarType = tvFilterCarType;
    this.tvFilterConfirm = tvFilterConfirm;
    this.tvFilterGoodsType = tvFilterGoodsType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAllFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAllFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached; when attachToParent is true the root is added to parent afterwards,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.popup_all_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAllFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so at a break it holds the ID that failed. The order
    // decides which view is reported: if rvFilterBoxType and tvFilterCancel are both absent, only
    // rvFilterBoxType is named, since it is checked third and tvFilterCancel sixth.
    missingId: {
      // iv_close is the only ID here in snake case; the others match their field names exactly.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvFilterBoxLength;
      RecyclerView rvFilterBoxLength = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterBoxLength == null) {
        break missingId;
      }

      id = R.id.rvFilterBoxType;
      RecyclerView rvFilterBoxType = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterBoxType == null) {
        break missingId;
      }

      id = R.id.tvFilterAddress;
      TextView tvFilterAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAddress == null) {
        break missingId;
      }

      id = R.id.tvFilterAllType;
      TextView tvFilterAllType = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAllType == null) {
        break missingId;
      }

      id = R.id.tvFilterCancel;
      TextView tvFilterCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCancel == null) {
        break missingId;
      }

      id = R.id.tvFilterCarType;
      TextView tvFilterCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCarType == null) {
        break missingId;
      }

      id = R.id.tvFilterConfirm;
      TextView tvFilterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterConfirm == null) {
        break missingId;
      }

      id = R.id.tvFilterGoodsType;
      TextView tvFilterGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterGoodsType == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new PopupAllFilterBinding((LinearLayout) rootView, ivClose, rvFilterBoxLength,
          rvFilterBoxType, tvFilterAddress, tvFilterAllType, tvFilterCancel, tvFilterCarType,
          tvFilterConfirm, tvFilterGoodsType);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
