/*
 * Binds item_view_evaluation_rating, which has a LinearLayout root, to a holder for its rating bar
 * and two text views. Both inflate overloads route through bind. bind looks up rating_bar,
 * tv_rating_score and tv_rating_title in that order and stops at the first one that is absent,
 * throwing with that id's resource name. A returned binding therefore never has a null field, and
 * getRoot returns the same LinearLayout that was bound.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ItemViewEvaluationRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvRatingScore;

  @NonNull
  public final TextView tvRatingTitle;

  private ItemViewEvaluationRatingBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar ratingBar, @NonNull TextView tvRatingScore,
      @NonNull TextView tvRatingTitle) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.tvRatingScore = tvRatingScore;
    this.tvRatingTitle = tvRatingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewEvaluationRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewEvaluationRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point, and attaching it in the next step needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_evaluation_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewEvaluationRatingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup reassigns id before it searches, so after a break id names exactly the view that
    // was not found. For example, if only tv_rating_title is absent, the first two lookups pass
    // and the message names tv_rating_title.
    missingId: {
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_rating_score;
      TextView tvRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingScore == null) {
        break missingId;
      }

      id = R.id.tv_rating_title;
      TextView tvRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTitle == null) {
        break missingId;
      }

      return new ItemViewEvaluationRatingBinding((LinearLayout) rootView, ratingBar, tvRatingScore,
          tvRatingTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; if
    // the id cannot be resolved it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
