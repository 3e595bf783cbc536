/*
 * Wraps the fragment_information layout in a typed holder. inflate builds the view tree without
 * attaching it, adds it to the parent when asked, and then hands the root to bind. bind looks up
 * each required child by id in a fixed order and returns an immutable binding holding all of them
 * plus the LinearLayout root. If any lookup fails, it throws with the name of the first id it
 * could not find.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * Binding for fragment_information. Every field is a required view, so bind throws rather than leave one null.
 */
public final class FragmentInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a root of another
   * type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView infoComposeView;

  @NonNull
  public final com.google.android.material.tabs.TabLayout infoTabLayout;

  @NonNull
  public final android.widget.ImageView ivAdd;

  @NonNull
  public final android.widget.ImageView ivSearch;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView likeEffectView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentInformationBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.AppBarLayout appBarLayout, @NonNull androidx.compose.ui.platform.ComposeView infoComposeView, @NonNull com.google.android.material.tabs.TabLayout infoTabLayout, @NonNull android.widget.ImageView ivAdd, @NonNull android.widget.ImageView ivSearch, @NonNull com.airbnb.lottie.LottieAnimationView likeEffectView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.infoComposeView = infoComposeView;
    this.infoTabLayout = infoTabLayout;
    this.ivAdd = ivAdd;
    this.ivSearch = ivSearch;
    this.likeEffectView = likeEffectView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout parameters declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true. parent is used only to resolve
    // layout params, and the root is added by hand afterwards, so bind receives the layout root
    // and not the parent. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, and the return inside is
    // reached only when every view was found.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the descendants of rootView. If a view with this id has another
      // class, the assignment throws ClassCastException instead of reaching the missing-view path.
      com.google.android.material.appbar.AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.infoComposeView;
      androidx.compose.ui.platform.ComposeView infoComposeView = ViewBindings.findChildViewById(rootView, id);
      if (infoComposeView == null) {
        break missingId;
      }

      id = R.id.infoTabLayout;
      com.google.android.material.tabs.TabLayout infoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoTabLayout == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      android.widget.ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      android.widget.ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // The layout id is like_effect_view with underscores, while the field is camel case.
      // Renaming the id in the layout means changing this line.
      id = R.id.like_effect_view;
      com.airbnb.lottie.LottieAnimationView likeEffectView = ViewBindings.findChildViewById(rootView, id);
      if (likeEffectView == null) {
        break missingId;
      }

      return new FragmentInformationBinding((android.widget.LinearLayout) rootView, appBarLayout, infoComposeView, infoTabLayout, ivAdd, ivSearch, likeEffectView);
    }
    // getResourceName gives the package:type/entry form. For example, if ivSearch is absent, id
    // still holds R.id.ivSearch and the message ends with package:id/ivSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
