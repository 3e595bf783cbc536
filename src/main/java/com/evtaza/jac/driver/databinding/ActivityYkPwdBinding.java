/*
 * Gives callers typed access to the back icon, switch and setting text of activity_yk_pwd, plus
 * static entry points to inflate or bind that layout. Each non-deprecated overload fills in
 * DataBindingUtil's default component and forwards to a deprecated overload. The deprecated
 * overload hands the layout id to the library and returns the result typed as this class. The
 * fields are set once in the constructor and are final.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in activity_yk_pwd. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityYkPwdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Switch switchOpen;

  @NonNull
  public final TextView tvSetYKPwd;

  /**
   * Subclasses pass their local field count through to ViewDataBinding and supply the three views
   * already found in the tree.
   */
  public ActivityYkPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, Switch switchOpen, TextView tvSetYKPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.switchOpen = switchOpen;
    this.tvSetYKPwd = tvSetYKPwd;
  }

  @NonNull
  public static ActivityYkPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityYkPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the library inflate R.layout.activity_yk_pwd and build the binding class registered for
   * that layout.
   */
  @Deprecated
  @NonNull
  public static ActivityYkPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityYkPwdBinding>inflateInternal(inflater, R.layout.activity_yk_pwd, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityYkPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload with a parent, but with a null parent and attachToRoot false, so the
    // root is returned detached.
    return ViewDataBinding.<ActivityYkPwdBinding>inflateInternal(inflater, R.layout.activity_yk_pwd, null, false, component);
  }

  public static ActivityYkPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYkPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Has the library find or create the binding for the view's layout, then casts it. The view
    // must come from activity_yk_pwd for the cast to hold.
    return (ActivityYkPwdBinding)bind(component, view, R.layout.activity_yk_pwd);
  }
}
