/*
 * Wraps the dialog_score_share layout so that callers reach each of its child views through typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind. bind looks up
 * every required child by id in a fixed order and builds the object only when all are present;
 * otherwise it throws, naming the first id it could not find. getRoot returns the ConstraintLayout
 * that bind received, and that view is what the caller displays while it reads or updates the
 * child fields.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class DialogScoreShareBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts its argument to ConstraintLayout, so a view with
   * any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dCloseShare;

  @NonNull
  public final TextView dDayDirverTime;

  @NonNull
  public final TextView dDayProgressText;

  @NonNull
  public final ProgressBar dDirverTimeProgress;

  @NonNull
  public final ImageView dHeadImage;

  @NonNull
  public final ImageView dImage1;

  @NonNull
  public final ImageView dImage2;

  @NonNull
  public final TextView dNightDirverTime;

  @NonNull
  public final TextView dNightProgressText;

  @NonNull
  public final LinearLayout dShareDownload;

  @NonNull
  public final LinearLayout dShareImage;

  @NonNull
  public final TextView dShareTitle;

  @NonNull
  public final RelativeLayout dShareView;

  @NonNull
  public final LinearLayout dShareWx;

  @NonNull
  public final LinearLayout dShareWxMoments;

  @NonNull
  public final TextView dUserName;

  @NonNull
  public final RecyclerView dValueList;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private DialogScoreShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dCloseShare, @NonNull TextView dDayDirverTime,
      @NonNull TextView dDayProgressText, @NonNull ProgressBar dDirverTimeProgress,
      @NonNull ImageView dHeadImage, @NonNull ImageView dImage1, @NonNull ImageView dImage2,
      @NonNull TextView dNightDirverTime, @NonNull TextView dNightProgressText,
      @NonNull LinearLayout dShareDownload, @NonNull LinearLayout dShareImage,
      @NonNull TextView dShareTitle, @NonNull RelativeLayout dShareView,
      @NonNull LinearLayout dShareWx, @NonNull LinearLayout dShareWxMoments,
      @NonNull TextView dUserName, @NonNull RecyclerView dValueList) {
    this.rootView = rootView;
    this.dCloseShare = dCloseShare;
    this.dDayDirverTime = dDayDirverTime;
    this.dDayProgressText = dDayProgressText;
    this.dDirverTimeProgress = dDirverTimeProgress;
    this.dHeadImage = dHeadImage;
    this.dImage1 = dImage1;
    this.dImage2 = dImage2;
    this.dNightDirverTime = dNightDirverTime;
    this.dNightProgressText = dNightProgressText;
    this.dShareDownload = dShareDownload;
    this.dShareImage = dShareImage;
    this.dShareTitle = dShareTitle;
    this.dShareView = dShareView;
    this.dShareWx = dShareWx;
    this.dShareWxMoments = dShareWxMoments;
    this.dUserName = dUserName;
    this.dValueList = dValueList;
  }

  /**
   * Returns the same view that was given to bind, held in a field; this is the view to add to a
   * window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout params are not applied. The result is the
   * same as passing null and false.
   */
  @NonNull
  public static DialogScoreShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScoreShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach, because
    // LayoutInflater would otherwise return the parent instead of the layout root. The parent is
    // still passed so that the root's layout params are built from it.
    View root = inflater.inflate(R.layout.dialog_score_share, parent, false);
    // Attaching by hand keeps root pointing at the layout's own root. parent must be non-null
    // whenever attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout. Any required child id that is absent beneath it
   * causes a NullPointerException.
   */
  @NonNull
  public static DialogScoreShareBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id kept for the error message.
    int id;
    // Each lookup assigns id before it searches, so a break out of this labeled block leaves id
    // naming the missing view. For example, if d_head_image is absent, the four earlier lookups
    // succeed, id holds R.id.d_head_image, and the message names that resource. The return at the
    // end of the block is reached only when every lookup succeeds.
    missingId: {
      id = R.id.d_close_share;
      // ViewBindings.findChildViewById searches beneath rootView and returns null, rather than
      // throwing, when no view carries the id.
      ImageView dCloseShare = ViewBindings.findChildViewById(rootView, id);
      if (dCloseShare == null) {
        break missingId;
      }

      id = R.id.d_day_dirver_time;
      TextView dDayDirverTime = ViewBindings.findChildViewById(rootView, id);
      if (dDayDirverTime == null) {
        break missingId;
      }

      id = R.id.d_day_progress_text;
      TextView dDayProgressText = ViewBindings.findChildViewById(rootView, id);
      if (dDayProgressText == null) {
        break missingId;
      }

      id = R.id.d_dirver_time_progress;
      ProgressBar dDirverTimeProgress = ViewBindings.findChildViewById(rootView, id);
      if (dDirverTimeProgress == null) {
        break missingId;
      }

      id = R.id.d_head_image;
      ImageView dHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (dHeadImage == null) {
        break missingId;
      }

      id = R.id.d_image1;
      ImageView dImage1 = ViewBindings.findChildViewById(rootView, id);
      if (dImage1 == null) {
        break missingId;
      }

      id = R.id.d_image2;
      ImageView dImage2 = ViewBindings.findChildViewById(rootView, id);
      if (dImage2 == null) {
        break missingId;
      }

      id = R.id.d_night_dirver_time;
      TextView dNightDirverTime = ViewBindings.findChildViewById(rootView, id);
      if (dNightDirverTime == null) {
        break missingId;
      }

      id = R.id.d_night_progress_text;
      TextView dNightProgressText = ViewBindings.findChildViewById(rootView, id);
      if (dNightProgressText == null) {
        break missingId;
      }

      id = R.id.d_share_download;
      LinearLayout dShareDownload = ViewBindings.findChildViewById(rootView, id);
      if (dShareDownload == null) {
        break missingId;
      }

      id = R.id.d_share_image;
      LinearLayout dShareImage = ViewBindings.findChildViewById(rootView, id);
      if (dShareImage == null) {
        break missingId;
      }

      id = R.id.d_share_title;
      TextView dShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (dShareTitle == null) {
        break missingId;
      }

      id = R.id.d_share_view;
      RelativeLayout dShareView = ViewBindings.findChildViewById(rootView, id);
      if (dShareView == null) {
        break missingId;
      }

      id = R.id.d_share_wx;
      LinearLayout dShareWx = ViewBindings.findChildViewById(rootView, id);
      if (dShareWx == null) {
        break missingId;
      }

      id = R.id.d_share_wx_moments;
      LinearLayout dShareWxMoments = ViewBindings.findChildViewById(rootView, id);
      if (dShareWxMoments == null) {
        break missingId;
      }

      id = R.id.d_user_name;
      TextView dUserName = ViewBindings.findChildViewById(rootView, id);
      if (dUserName == null) {
        break missingId;
      }

      id = R.id.d_value_list;
      RecyclerView dValueList = ViewBindings.findChildViewById(rootView, id);
      if (dValueList == null) {
        break missingId;
      }

      // The child views are passed in the same order as the constructor's parameters, and the cast
      // relies on the layout's root type.
      return new DialogScoreShareBinding((ConstraintLayout) rootView, dCloseShare, dDayDirverTime,
          dDayProgressText, dDirverTimeProgress, dHeadImage, dImage1, dImage2, dNightDirverTime,
          dNightProgressText, dShareDownload, dShareImage, dShareTitle, dShareView, dShareWx,
          dShareWxMoments, dUserName, dValueList);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the error text
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the absent view, which matches the @NonNull contract on every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
