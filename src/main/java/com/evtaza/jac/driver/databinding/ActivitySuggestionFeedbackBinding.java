/*
 * Gives typed access to the suggestion feedback screen's six id-bearing views: a submit button, a
 * text field, a back icon, a list, a counter and a record label. The inflate overloads create the
 * tree, and the bind overloads wrap an existing one. Overloads without a component argument supply
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * R.layout.activity_suggestion_feedback to ViewDataBinding.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in activity_suggestion_feedback. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivitySuggestionFeedbackBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once by the constructor.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvRecord;

  /**
   * The subclass passes views in its slot order, btnSubmit from slot 1 through tvRecord from slot
   * 6.
   */
  public ActivitySuggestionFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, EditText editText, ImageView ivBack, RecyclerView recyclerView, TextView tvCounter, TextView tvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.editText = editText;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvCounter = tvCounter;
    this.tvRecord = tvRecord;
  }

  @NonNull
  public static ActivitySuggestionFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters apply to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySuggestionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, its layout parameters are used; attachToRoot true also adds the tree
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuggestionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument makes inflateInternal return this type without a cast.
    return ViewDataBinding.<ActivitySuggestionFeedbackBinding>inflateInternal(inflater, R.layout.activity_suggestion_feedback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySuggestionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and no attachment.
    return ViewDataBinding.<ActivitySuggestionFeedbackBinding>inflateInternal(inflater, R.layout.activity_suggestion_feedback, null, false, component);
  }

  public static ActivitySuggestionFeedbackBinding bind(@NonNull View view) {
    // The view is expected to be the root of an activity_suggestion_feedback tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuggestionFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding returned by the base class is cast to this type.
    return (ActivitySuggestionFeedbackBinding)bind(component, view, R.layout.activity_suggestion_feedback);
  }
}
