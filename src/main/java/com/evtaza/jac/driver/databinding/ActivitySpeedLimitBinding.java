/*
 * Gives typed access to the speed limit screen's eight id-bearing views, such as a SeekBar, a
 * Switch, a set Button and the speed and history text. Creating the binding either inflates
 * activity_speed_limit or binds an existing tree of it. Overloads without a component argument add
 * DataBindingUtil's default component and forward to the deprecated overloads.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in activity_speed_limit. The data binding library picks the concrete class from the layout id.
 */
public abstract class ActivitySpeedLimitBinding extends ViewDataBinding {
  /**
   * Each field is final and filled once by the constructor from the subclass's mapped views.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final TextView history;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Button set;

  @NonNull
  public final TextView speed;

  @NonNull
  public final Switch switck;

  @NonNull
  public final View view;

  /**
   * The view arguments must come in the subclass's slot order, from ivBack at slot 1 to view at
   * slot 8.
   */
  public ActivitySpeedLimitBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, LinearLayout group, TextView history, SeekBar seekBar, Button set, TextView speed, Switch switck, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.group = group;
    this.history = history;
    this.seekBar = seekBar;
    this.set = set;
    this.speed = speed;
    this.switck = switck;
    this.view = view;
  }

  @NonNull
  public static ActivitySpeedLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root receives no layout parameters from a view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySpeedLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when non-null, provides layout parameters; attachToRoot true also adds the result to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySpeedLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument on the generic inflateInternal returns this type directly, so no
    // cast is written.
    return ViewDataBinding.<ActivitySpeedLimitBinding>inflateInternal(inflater, R.layout.activity_speed_limit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySpeedLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attachment.
    return ViewDataBinding.<ActivitySpeedLimitBinding>inflateInternal(inflater, R.layout.activity_speed_limit, null, false, component);
  }

  public static ActivitySpeedLimitBinding bind(@NonNull View view) {
    // Expects the root view of an activity_speed_limit tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeedLimitBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, so the result is cast to this type.
    return (ActivitySpeedLimitBinding)bind(component, view, R.layout.activity_speed_limit);
  }
}
