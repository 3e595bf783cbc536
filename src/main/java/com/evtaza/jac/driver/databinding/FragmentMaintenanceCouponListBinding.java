/*
 * Wraps fragment_maintenance_coupon_list in a typed holder. inflate builds the tree detached, adds
 * it to the parent when asked, and passes the root to bind. bind looks up the empty-state layout,
 * the recycler view and the refresh layout in that order. It stops at the first missing view and
 * throws with its resource name.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of fragment_maintenance_coupon_list whose root is a LinearLayout. Every field is set once by bind and is
 * non-null, because bind throws instead of building a partial binding.
 */
public final class FragmentMaintenanceCouponListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoneView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentMaintenanceCouponListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNoneView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.llNoneView = llNoneView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintenanceCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only to resolve layout params and attaches by hand afterwards, so bind gets
    // the layout root rather than the parent. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_maintenance_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintenanceCouponListBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup, so the error names the first view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw. The return inside is reached only
    // when all three views exist.
    missingId: {
      id = R.id.ll_none_view;
      // Searches the descendants of rootView. A view with this id but another class throws
      // ClassCastException at the assignment instead of giving the missing-view error.
      LinearLayout llNoneView = ViewBindings.findChildViewById(rootView, id);
      if (llNoneView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, after the child lookups, so a root of another type
      // fails only at this point.
      return new FragmentMaintenanceCouponListBinding((LinearLayout) rootView, llNoneView, recyclerView, refreshLayout);
    }
    // For example, if refreshLayout is absent, id still holds R.id.refreshLayout and the message
    // ends with package:id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
