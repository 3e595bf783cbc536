/*
 * Binds the time-picker item, whose layout is a single TextView, so the root itself serves as the
 * only bound view. bind does no child lookup: it casts the given view and stores it in both
 * fields.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtaza.jac.driver.R;

public final class ItemTimePickerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTime;

  private ItemTimePickerBinding(@NonNull TextView rootView, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimePickerBinding bind(@NonNull View rootView) {
    // An explicit check, because there is no child lookup that could fail; a null root is reported
    // here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTime and rootView end up as the same object; a root that is not a TextView makes this cast
    // throw ClassCastException.
    TextView tvTime = (TextView) rootView;

    return new ItemTimePickerBinding((TextView) rootView, tvTime);
  }
}
