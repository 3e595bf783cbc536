/*
 * Exposes the views of activity_main as non-null fields: a fragment container, a login tip view, a
 * bottom bar, and five tabs. Each tab is represented by a LinearLayout, a LottieAnimationView and
 * a TextView that share its number. Static bind and inflate overloads fill in the default binding
 * component where none is given. They then go to the library's bind or to inflateInternal with
 * R.layout.activity_main, and the result is cast to this type.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.main.ui.LoginTipView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLottieBar;

  /**
   * LoginTipView and FragmentContainerView are specific types, so the layout's views under these
   * ids must be of those classes for the subclass's casts to hold.
   */
  @NonNull
  public final LoginTipView loginTipView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final LottieAnimationView tab1;

  @NonNull
  public final LottieAnimationView tab2;

  @NonNull
  public final LottieAnimationView tab3;

  @NonNull
  public final LottieAnimationView tab4;

  @NonNull
  public final LottieAnimationView tab5;

  @NonNull
  public final LinearLayout tabHome1;

  @NonNull
  public final LinearLayout tabHome2;

  @NonNull
  public final LinearLayout tabHome3;

  @NonNull
  public final LinearLayout tabHome4;

  @NonNull
  public final LinearLayout tabHome5;

  @NonNull
  public final TextView tabText1;

  @NonNull
  public final TextView tabText2;

  @NonNull
  public final TextView tabText3;

  @NonNull
  public final TextView tabText4;

  @NonNull
  public final TextView tabText5;

  /**
   * Stores the resolved views in parameter order. The five tab groups arrive as all animations,
   * then all containers, then all labels, each numbered 1 to 5.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLottieBar, LoginTipView loginTipView, FragmentContainerView navHostFragment,
      LottieAnimationView tab1, LottieAnimationView tab2, LottieAnimationView tab3,
      LottieAnimationView tab4, LottieAnimationView tab5, LinearLayout tabHome1, LinearLayout tabHome2,
      LinearLayout tabHome3, LinearLayout tabHome4, LinearLayout tabHome5, TextView tabText1,
      TextView tabText2, TextView tabText3, TextView tabText4, TextView tabText5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLottieBar = bottomLottieBar;
    this.loginTipView = loginTipView;
    this.navHostFragment = navHostFragment;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.tabHome1 = tabHome1;
    this.tabHome2 = tabHome2;
    this.tabHome3 = tabHome3;
    this.tabHome4 = tabHome4;
    this.tabHome5 = tabHome5;
    this.tabText1 = tabText1;
    this.tabText2 = tabText2;
    this.tabText3 = tabText3;
    this.tabText4 = tabText4;
    this.tabText5 = tabText5;
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Uses the default component held by DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for activity_main, so the view must have come from that layout.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates through the component overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attach returns a detached root that gets no parent layout params.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with layout id activity_main.
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }
}
