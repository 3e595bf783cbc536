/*
 * Binds layout_custom_city_picker, which has a LinearLayout root, to a holder for a picker. The
 * holder has three WheelView columns, an inner LinearLayout named optionspicker, cancel and
 * confirm text views, a title text view, and a plain View named viewSelectedBg. The field set and
 * ids match LayoutCustomCityAreaPickerBinding, but this class inflates a different layout
 * resource. bind resolves all eight views in order and throws on the first one missing, so either
 * every field is set or no instance exists.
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

import com.contrarywind.view.WheelView;
import com.evtaza.jac.driver.R;

public final class LayoutCustomCityPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPickerCancel;

  @NonNull
  public final TextView btnPickerConfirm;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final TextView tvPickerTitle;

  /**
   * Typed as View, so any widget carrying the view_selected_bg id satisfies bind; callers must
   * cast it themselves to use anything beyond View.
   */
  @NonNull
  public final View viewSelectedBg;

  private LayoutCustomCityPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPickerCancel, @NonNull TextView btnPickerConfirm,
      @NonNull WheelView options1, @NonNull WheelView options2, @NonNull WheelView options3,
      @NonNull LinearLayout optionspicker, @NonNull TextView tvPickerTitle,
      @NonNull View viewSelectedBg) {
    this.rootView = rootView;
    this.btnPickerCancel = btnPickerCancel;
    this.btnPickerConfirm = btnPickerConfirm;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
    this.tvPickerTitle = tvPickerTitle;
    this.viewSelectedBg = viewSelectedBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomCityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params derived from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomCityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is the layout root, which is what
    // bind casts; any attaching happens afterwards.
    View root = inflater.inflate(R.layout.layout_custom_city_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomCityPickerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each step reassigns id and then breaks on null. For example, if all ids through options3 are
    // found but optionspicker is not, id holds R.id.optionspicker when the block exits.
    missingId: {
      id = R.id.btn_picker_cancel;
      TextView btnPickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPickerCancel == null) {
        break missingId;
      }

      id = R.id.btn_picker_confirm;
      TextView btnPickerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPickerConfirm == null) {
        break missingId;
      }

      id = R.id.options1;
      // A view found under an id but of a different class throws ClassCastException on this typed
      // assignment, not the missing-view NullPointerException.
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = ViewBindings.findChildViewById(rootView, id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      // Lookups go through the descendants of the root's children, so the wheels are found even
      // when they sit inside optionspicker, while the root itself is never returned.
      LinearLayout optionspicker = ViewBindings.findChildViewById(rootView, id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.tv_picker_title;
      TextView tvPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerTitle == null) {
        break missingId;
      }

      id = R.id.view_selected_bg;
      View viewSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedBg == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given anything other than this layout's
      // LinearLayout root.
      return new LayoutCustomCityPickerBinding((LinearLayout) rootView, btnPickerCancel,
          btnPickerConfirm, options1, options2, options3, optionspicker, tvPickerTitle,
          viewSelectedBg);
    }
    // This is reached only after a break, so the message names the first id that was not found,
    // resolved to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
