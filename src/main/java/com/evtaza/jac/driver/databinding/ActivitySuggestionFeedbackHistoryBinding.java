/*
 * Holds typed references to four views of the activity_suggestion_feedback_history layout: an
 * ImageView, a RecyclerView, a SmartRefreshLayout and a TextView. Static factories either inflate
 * that layout or attach to a view already inflated from it. Every chain ends in the
 * ViewDataBinding helpers inflateInternal or bind, keyed by
 * R.layout.activity_suggestion_feedback_history. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() down the chain.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Declares the views with ids in activity_suggestion_feedback_history. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivitySuggestionFeedbackHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvSuggestionFeedbackHistory;

  @NonNull
  public final SmartRefreshLayout srlSuggestionFeedbackHistory;

  @NonNull
  public final TextView tvSuggestionFeedbackHistoryNodata;

  /**
   * The subclass resolves the four views and passes them in. _localFieldCount is the number of
   * observable fields the binding watches, handed straight to ViewDataBinding.
   */
  public ActivitySuggestionFeedbackHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, RecyclerView rvSuggestionFeedbackHistory, SmartRefreshLayout srlSuggestionFeedbackHistory, TextView tvSuggestionFeedbackHistoryNodata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvSuggestionFeedbackHistory = rvSuggestionFeedbackHistory;
    this.srlSuggestionFeedbackHistory = srlSuggestionFeedbackHistory;
    this.tvSuggestionFeedbackHistoryNodata = tvSuggestionFeedbackHistoryNodata;
  }

  /**
   * Goes through the two-argument overload below, so the layout is inflated with no parent and is
   * not attached; the caller must place the returned root itself.
   */
  @NonNull
  public static ActivitySuggestionFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false and a non-null root, root only supplies layout parameters; with true,
   * the inflated view is added to root.
   */
  @NonNull
  public static ActivitySuggestionFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuggestionFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySuggestionFeedbackHistoryBinding>inflateInternal(inflater, R.layout.activity_suggestion_feedback_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySuggestionFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySuggestionFeedbackHistoryBinding>inflateInternal(inflater, R.layout.activity_suggestion_feedback_history, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_suggestion_feedback_history instead of
   * inflating new views.
   */
  public static ActivitySuggestionFeedbackHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuggestionFeedbackHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySuggestionFeedbackHistoryBinding)bind(component, view, R.layout.activity_suggestion_feedback_history);
  }
}
