/*
 * Wraps the activity_eletronic_fence layout in a holder of nine required child views plus its
 * RelativeLayout root. inflate creates the view tree and passes it to bind, which looks up each
 * view by id in a fixed order inside a labelled block. The first lookup that returns null breaks
 * out, and the id left in the local variable becomes a resource name in a NullPointerException.
 * Only a complete pass reaches the private constructor, so every field of a returned instance is
 * non-null.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.evtaza.jac.driver.R;

public final class ActivityEletronicFenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MapView amap;

  @NonNull
  public final Button btnSaveCreate;

  @NonNull
  public final CheckBox cbNotify;

  @NonNull
  public final EditText edtDistance;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvCenterPoint;

  @NonNull
  public final TextView tvKm;

  /**
   * Private, so instances come only from bind after all nine lookups succeeded.
   */
  private ActivityEletronicFenceBinding(@NonNull RelativeLayout rootView, @NonNull MapView amap,
      @NonNull Button btnSaveCreate, @NonNull CheckBox cbNotify, @NonNull EditText edtDistance,
      @NonNull ImageView ivBack, @NonNull RelativeLayout title, @NonNull TextView tv,
      @NonNull TextView tvCenterPoint, @NonNull TextView tvKm) {
    this.rootView = rootView;
    this.amap = amap;
    this.btnSaveCreate = btnSaveCreate;
    this.cbNotify = cbNotify;
    this.edtDistance = edtDistance;
    this.ivBack = ivBack;
    this.title = title;
    this.tv = tv;
    this.tvCenterPoint = tvCenterPoint;
    this.tvKm = tvKm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEletronicFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEletronicFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view separately afterwards, while
    // parent still supplies layout parameters. Calling with attachToParent true and a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_eletronic_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Resolves the children of the new root; any missing one makes bind throw.
    return bind(root);
  }

  @NonNull
  public static ActivityEletronicFenceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Falling out of this block means a lookup failed; success returns from inside it.
    missingId: {
      id = R.id.amap;
      // findChildViewById searches the root's descendants by id and returns null when none
      // matches.
      MapView amap = ViewBindings.findChildViewById(rootView, id);
      if (amap == null) {
        break missingId;
      }

      id = R.id.btn_save_create;
      Button btnSaveCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCreate == null) {
        break missingId;
      }

      id = R.id.cb_notify;
      CheckBox cbNotify = ViewBindings.findChildViewById(rootView, id);
      if (cbNotify == null) {
        break missingId;
      }

      id = R.id.edt_distance;
      EditText edtDistance = ViewBindings.findChildViewById(rootView, id);
      if (edtDistance == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_center_point;
      TextView tvCenterPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterPoint == null) {
        break missingId;
      }

      id = R.id.tvKm;
      TextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of any other type throws ClassCastException
      // here.
      return new ActivityEletronicFenceBinding((RelativeLayout) rootView, amap, btnSaveCreate,
          cbNotify, edtDistance, ivBack, title, tv, tvCenterPoint, tvKm);
    }
    // Reached only after a break. For example, a missing cb_notify gives a message ending in
    // id/cb_notify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
