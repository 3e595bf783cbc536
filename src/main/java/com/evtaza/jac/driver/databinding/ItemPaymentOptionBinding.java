/*
 * Declares the eight views with ids in item_payment_option: a CheckBox, three ImageViews, a
 * RelativeLayout, two TextViews and a VideoView, each stored once by the constructor a subclass
 * calls. The inflate overloads default a missing parent to null, attachToRoot to false and the
 * component to DataBindingUtil.getDefaultComponent(). They then reach
 * ViewDataBinding.inflateInternal with R.layout.item_payment_option, and bind takes the same route
 * through ViewDataBinding.bind.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in item_payment_option. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ItemPaymentOptionBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox ivCheckbox;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlayBtn;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final RelativeLayout rlViedoView;

  @NonNull
  public final TextView tvOptionName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final VideoView videoView;

  /**
   * Parameters follow alphabetical field order. ivCover, ivPlayBtn and ivRecommend are all
   * ImageViews, and tvOptionName and tvPrice are both TextViews, so an order slip among them
   * compiles but binds the wrong view. ItemPaymentOptionBindingImpl passes slots 1 to 8 in this
   * same order.
   */
  public ItemPaymentOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox ivCheckbox, ImageView ivCover, ImageView ivPlayBtn, ImageView ivRecommend, RelativeLayout rlViedoView, TextView tvOptionName, TextView tvPrice, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckbox = ivCheckbox;
    this.ivCover = ivCover;
    this.ivPlayBtn = ivPlayBtn;
    this.ivRecommend = ivRecommend;
    this.rlViedoView = rlViedoView;
    this.tvOptionName = tvOptionName;
    this.tvPrice = tvPrice;
    this.videoView = videoView;
  }

  @NonNull
  public static ItemPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, so the root is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the inflated root is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemPaymentOptionBinding>inflateInternal(inflater, R.layout.item_payment_option, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root to a container itself.
    return ViewDataBinding.<ItemPaymentOptionBinding>inflateInternal(inflater, R.layout.item_payment_option, null, false, component);
  }

  public static ItemPaymentOptionBinding bind(@NonNull View view) {
    // Fills in the default component and otherwise binds the given tree as is.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here tells the library which concrete binding class to build for view.
    return (ItemPaymentOptionBinding)bind(component, view, R.layout.item_payment_option);
  }
}
