/*
 * Holds the LinearLayout root of activity_kt_search_fence_address and its four children with ids,
 * found by plain lookups with no binding expressions. Both inflate overloads end in bind, which
 * looks up each child in a fixed order. bind builds the instance only when all four are found and
 * otherwise throws for the first one it could not find.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;
import com.evtaza.jac.driver.R;

/**
 * Binding for R.layout.activity_kt_search_fence_address: the search box, the address list and its empty view.
 */
public final class ActivityKtSearchFenceAddressBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText edtSearchKey;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView rvAddress;

  private ActivityKtSearchFenceAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull EditText edtSearchKey,
      @NonNull LinearLayout llEmptyView,
      @NonNull RecyclerView rvAddress) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.edtSearchKey = edtSearchKey;
    this.llEmptyView = llEmptyView;
    this.rvAddress = rvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKtSearchFenceAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the caller to attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKtSearchFenceAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params for the root without
    // adding it, so the addView below adds the view only once. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_kt_search_fence_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKtSearchFenceAddressBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried,
    // skipping the constructor. If only rv_address is absent, the first three lookups pass and the
    // message names rv_address.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.edt_search_key;
      EditText edtSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchKey == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_address;
      RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAddress == null) {
        break missingId;
      }

      return new ActivityKtSearchFenceAddressBinding((LinearLayout) rootView, ivBack, edtSearchKey, llEmptyView, rvAddress);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
