/*
 * Binds the suggestion-feedback history item, a ConstraintLayout root with a Barrier, four
 * ImageViews and two TextViews, to final fields. inflate inflates item_suggestion_feedback_history
 * and passes the tree to bind. bind resolves the seven children in a fixed order and only then
 * calls the private constructor. A failed lookup ends bind with a NullPointerException carrying
 * the resource name of the first id not found, so all seven fields of any returned instance are
 * non-null. The Barrier is bound like any other child because it is a View in the tree.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ItemSuggestionFeedbackHistoryBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper view, found by id like the other children, so the layout must
   * declare it under this id or bind fails.
   */
  @NonNull
  public final Barrier barrierItemSuggestionFeedbackHistoryImageBottom;

  @NonNull
  public final ImageView ivItemSuggestionFeedbackHistory1;

  @NonNull
  public final ImageView ivItemSuggestionFeedbackHistory2;

  @NonNull
  public final ImageView ivItemSuggestionFeedbackHistory3;

  @NonNull
  public final ImageView ivItemSuggestionFeedbackHistory4;

  @NonNull
  public final TextView tvItemSuggestionFeedbackHistory;

  @NonNull
  public final TextView tvItemSuggestionFeedbackHistoryTime;

  /**
   * Callable only from bind, which guarantees non-null arguments.
   */
  private ItemSuggestionFeedbackHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierItemSuggestionFeedbackHistoryImageBottom,
      @NonNull ImageView ivItemSuggestionFeedbackHistory1,
      @NonNull ImageView ivItemSuggestionFeedbackHistory2,
      @NonNull ImageView ivItemSuggestionFeedbackHistory3,
      @NonNull ImageView ivItemSuggestionFeedbackHistory4,
      @NonNull TextView tvItemSuggestionFeedbackHistory,
      @NonNull TextView tvItemSuggestionFeedbackHistoryTime) {
    this.rootView = rootView;
    this.barrierItemSuggestionFeedbackHistoryImageBottom = barrierItemSuggestionFeedbackHistoryImageBottom;
    this.ivItemSuggestionFeedbackHistory1 = ivItemSuggestionFeedbackHistory1;
    this.ivItemSuggestionFeedbackHistory2 = ivItemSuggestionFeedbackHistory2;
    this.ivItemSuggestionFeedbackHistory3 = ivItemSuggestionFeedbackHistory3;
    this.ivItemSuggestionFeedbackHistory4 = ivItemSuggestionFeedbackHistory4;
    this.tvItemSuggestionFeedbackHistory = tvItemSuggestionFeedbackHistory;
    this.tvItemSuggestionFeedbackHistoryTime = tvItemSuggestionFeedbackHistoryTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params, while attaching
    // stays under the flag below.
    View root = inflater.inflate(R.layout.item_suggestion_feedback_history, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionFeedbackHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each break here leaves id at the value that failed, which the code after the block reports.
    missingId: {
      id = R.id.barrier_item_suggestion_feedback_history_image_bottom;
      Barrier barrierItemSuggestionFeedbackHistoryImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierItemSuggestionFeedbackHistoryImageBottom == null) {
        break missingId;
      }

      // The four image views are looked up in number order, so when more than one of them is
      // missing the lowest-numbered one is named.
      id = R.id.iv_item_suggestion_feedback_history_1;
      ImageView ivItemSuggestionFeedbackHistory1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSuggestionFeedbackHistory1 == null) {
        break missingId;
      }

      id = R.id.iv_item_suggestion_feedback_history_2;
      ImageView ivItemSuggestionFeedbackHistory2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSuggestionFeedbackHistory2 == null) {
        break missingId;
      }

      id = R.id.iv_item_suggestion_feedback_history_3;
      ImageView ivItemSuggestionFeedbackHistory3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSuggestionFeedbackHistory3 == null) {
        break missingId;
      }

      id = R.id.iv_item_suggestion_feedback_history_4;
      ImageView ivItemSuggestionFeedbackHistory4 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSuggestionFeedbackHistory4 == null) {
        break missingId;
      }

      id = R.id.tv_item_suggestion_feedback_history;
      TextView tvItemSuggestionFeedbackHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSuggestionFeedbackHistory == null) {
        break missingId;
      }

      id = R.id.tv_item_suggestion_feedback_history_time;
      TextView tvItemSuggestionFeedbackHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSuggestionFeedbackHistoryTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSuggestionFeedbackHistoryBinding((ConstraintLayout) rootView,
          barrierItemSuggestionFeedbackHistoryImageBottom, ivItemSuggestionFeedbackHistory1,
          ivItemSuggestionFeedbackHistory2, ivItemSuggestionFeedbackHistory3,
          ivItemSuggestionFeedbackHistory4, tvItemSuggestionFeedbackHistory,
          tvItemSuggestionFeedbackHistoryTime);
    }
    // For example, with only the time TextView absent, the reported name ends in
    // id/tv_item_suggestion_feedback_history_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
