/*
 * Inflates adapter_daily_socre_deatil_item and checks that its five required children exist before
 * exposing them as final fields. The inflate overloads inflate the layout detached, attach it by
 * hand when asked, then pass the root to bind. bind resolves out_view, t_v1, t_v2, t_v3 and
 * right_view in that order and stops at the first one that is absent. It throws with that id's
 * name, so a partial binding object is never built.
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

/**
 * Binding for R.layout.adapter_daily_socre_deatil_item: one three-column row of the daily score table with its arrow.
 */
public final class AdapterDailySocreDeatilItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout outView;

  @NonNull
  public final TextView tV1;

  @NonNull
  public final TextView tV2;

  @NonNull
  public final TextView tV3;

  @NonNull
  public final ImageView rightView;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private AdapterDailySocreDeatilItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout outView,
      @NonNull TextView tV1,
      @NonNull TextView tV2,
      @NonNull TextView tV3,
      @NonNull ImageView rightView) {
    this.rootView = rootView;
    this.outView = outView;
    this.tV1 = tV1;
    this.tV2 = tV2;
    this.tV3 = tV3;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDailySocreDeatilItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDailySocreDeatilItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.adapter_daily_socre_deatil_item, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    // Binding the inflated root checks the same required children as binding any other root of
    // this layout.
    return bind(root);
  }

  @NonNull
  public static AdapterDailySocreDeatilItemBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its id.
    int id;
    missingId: {
      // Worked case: if out_view and t_v1 are found but t_v2 is not, the break leaves id set to
      // R.id.t_v2, and t_v3 and right_view are never looked up.
      id = R.id.out_view;
      LinearLayout outView = ViewBindings.findChildViewById(rootView, id);
      if (outView == null) {
        break missingId;
      }

      id = R.id.t_v1;
      TextView tV1 = ViewBindings.findChildViewById(rootView, id);
      if (tV1 == null) {
        break missingId;
      }

      id = R.id.t_v2;
      TextView tV2 = ViewBindings.findChildViewById(rootView, id);
      if (tV2 == null) {
        break missingId;
      }

      id = R.id.t_v3;
      TextView tV3 = ViewBindings.findChildViewById(rootView, id);
      if (tV3 == null) {
        break missingId;
      }

      id = R.id.right_view;
      ImageView rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new AdapterDailySocreDeatilItemBinding((LinearLayout) rootView, outView, tV1, tV2, tV3, rightView);
    }
    // Runs only after a break, so id is always the first missing view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
