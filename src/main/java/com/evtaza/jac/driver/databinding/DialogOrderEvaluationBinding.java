/*
 * Holds typed references to the views of the order evaluation dialog, so callers don't repeat id
 * lookups. inflate builds the view tree from R.layout.dialog_order_evaluation, adds it to a parent
 * only on request, and hands the root to bind. bind finds each required child by id and either
 * returns a binding holding them all or throws, naming the first id it could not find. The
 * constructor is private and every field is final, so instances come only from these static
 * methods and never change after creation.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.view.ScrollableEditText;

public final class DialogOrderEvaluationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ScrollableEditText etEvaluationContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRatingItemsContainer;

  /**
   * This is not a separate child: bind stores the root view itself here, so rootContainer and
   * getRoot() refer to the same object.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvWordCount;

  private DialogOrderEvaluationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnSubmit, @NonNull ScrollableEditText etEvaluationContent,
      @NonNull ImageView ivClose, @NonNull LinearLayout llRatingItemsContainer,
      @NonNull LinearLayout rootContainer, @NonNull RecyclerView rvImages,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etEvaluationContent = etEvaluationContent;
    this.ivClose = ivClose;
    this.llRatingItemsContainer = llRatingItemsContainer;
    this.rootContainer = rootContainer;
    this.rvImages = rvImages;
    this.scrollView = scrollView;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never letting the inflater attach gives the root layout params suited
    // to parent; attaching happens below only on request. When attachToParent is true, parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_order_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderEvaluationBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_evaluation_content;
      ScrollableEditText etEvaluationContent = ViewBindings.findChildViewById(rootView, id);
      if (etEvaluationContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_rating_items_container;
      LinearLayout llRatingItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRatingItemsContainer == null) {
        break missingId;
      }

      // The root is cast after the first five lookups but before the last three. A root that is
      // not a LinearLayout therefore throws ClassCastException here, even when rv_images or a
      // later view is also missing.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      return new DialogOrderEvaluationBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          etEvaluationContent, ivClose, llRatingItemsContainer, rootContainer, rvImages, scrollView,
          tvWordCount);
    }
    // id still holds the id of the failed lookup. If both btn_cancel and tv_word_count are absent,
    // btn_cancel is reported because it is checked first. getResourceName turns the id into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
