/*
 * Exposes nineteen views of activity_person_msg as public final fields of a ViewDataBinding: two
 * ImageViews, one LinearLayout, six RelativeLayouts and ten TextViews. The constructor receives
 * them from a subclass and stores each in the field of the same name. Instances come from the
 * static inflate and bind overloads. The short forms add DataBindingUtil.getDefaultComponent() and
 * forward, and the long forms call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_person_msg and return the typed result.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in activity_person_msg. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityPersonMsgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llBirthSetting2;

  @NonNull
  public final RelativeLayout rlArea;

  @NonNull
  public final RelativeLayout rlDriving;

  @NonNull
  public final RelativeLayout rlHobby;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlSignature;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvBirthSetting;

  @NonNull
  public final TextView tvBirthTit;

  @NonNull
  public final TextView tvDriving;

  @NonNull
  public final TextView tvHobby;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSignature;

  /**
   * Takes nineteen views by position. Ten share the TextView type and six share RelativeLayout, so
   * swapping two arguments of one type compiles but binds the wrong views. Each argument goes to
   * the field of the same name.
   */
  public ActivityPersonMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivIcon, LinearLayout llBirthSetting2, RelativeLayout rlArea, RelativeLayout rlDriving, RelativeLayout rlHobby, RelativeLayout rlNickName, RelativeLayout rlSex, RelativeLayout rlSignature, TextView save, TextView tvArea, TextView tvBirth, TextView tvBirthSetting, TextView tvBirthTit, TextView tvDriving, TextView tvHobby, TextView tvNickName, TextView tvSex, TextView tvSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.llBirthSetting2 = llBirthSetting2;
    this.rlArea = rlArea;
    this.rlDriving = rlDriving;
    this.rlHobby = rlHobby;
    this.rlNickName = rlNickName;
    this.rlSex = rlSex;
    this.rlSignature = rlSignature;
    this.save = save;
    this.tvArea = tvArea;
    this.tvBirth = tvBirth;
    this.tvBirthSetting = tvBirthSetting;
    this.tvBirthTit = tvBirthTit;
    this.tvDriving = tvDriving;
    this.tvHobby = tvHobby;
    this.tvNickName = tvNickName;
    this.tvSex = tvSex;
    this.tvSignature = tvSignature;
  }

  @NonNull
  public static ActivityPersonMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot true adds the inflated view to root, false
    // uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type witness makes inflateInternal return ActivityPersonMsgBinding, so no cast is needed
    // here.
    return ViewDataBinding.<ActivityPersonMsgBinding>inflateInternal(inflater, R.layout.activity_person_msg, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPersonMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the returned root to a
    // hierarchy.
    return ViewDataBinding.<ActivityPersonMsgBinding>inflateInternal(inflater, R.layout.activity_person_msg, null, false, component);
  }

  public static ActivityPersonMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an activity_person_msg layout; the cast narrows the library's
    // ViewDataBinding result.
    return (ActivityPersonMsgBinding)bind(component, view, R.layout.activity_person_msg);
  }
}
