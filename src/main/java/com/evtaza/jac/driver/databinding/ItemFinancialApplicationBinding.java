/*
 * Binds the financial application item layout, whose root is a CardView that also serves as
 * cv_root and contains two ImageViews and five TextViews. The views cover car image, date icon,
 * title, date, dealer, loan info and status. inflate passes the parent only for layout parameters,
 * attaches on request, then calls bind. bind casts the root first, then resolves the seven
 * children in a fixed order, stopping at the first absent one and reporting its resource name.
 * Only a complete set reaches the constructor.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class ItemFinancialApplicationBinding implements ViewBinding {
  /**
   * rootView and cvRoot always refer to the same CardView instance, since bind passes the cast
   * root for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView ivCarImage;

  @NonNull
  public final ImageView ivIconDate;

  @NonNull
  public final TextView tvCarTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDealerName;

  @NonNull
  public final TextView tvLoanInfo;

  @NonNull
  public final TextView tvStatus;

  private ItemFinancialApplicationBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
      @NonNull ImageView ivCarImage, @NonNull ImageView ivIconDate, @NonNull TextView tvCarTitle,
      @NonNull TextView tvDate, @NonNull TextView tvDealerName, @NonNull TextView tvLoanInfo,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.ivCarImage = ivCarImage;
    this.ivIconDate = ivIconDate;
    this.tvCarTitle = tvCarTitle;
    this.tvDate = tvDate;
    this.tvDealerName = tvDealerName;
    this.tvLoanInfo = tvLoanInfo;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinancialApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinancialApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the card layout parameters for that
    // parent. addView attaches it only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_financial_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinancialApplicationBinding bind(@NonNull View rootView) {
    // The root view itself is the cv_root card.
    CardView cvRoot = (CardView) rootView;

    // On a missing view, id holds the ID that was not found.
    int id;
    // The cast above runs first, so a root that is not a CardView fails with ClassCastException
    // before any child is looked up. After that, children are checked in the order iv_car_image,
    // iv_icon_date, tv_car_title, tv_date, tv_dealer_name, tv_loan_info, tv_status, and the first
    // missing one is the one named.
    missingId: {
      id = R.id.iv_car_image;
      ImageView ivCarImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCarImage == null) {
        break missingId;
      }

      id = R.id.iv_icon_date;
      ImageView ivIconDate = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDate == null) {
        break missingId;
      }

      id = R.id.tv_car_title;
      TextView tvCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_dealer_name;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      id = R.id.tv_loan_info;
      TextView tvLoanInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanInfo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, which yields the same object cvRoot
      // already holds.
      return new ItemFinancialApplicationBinding((CardView) rootView, cvRoot, ivCarImage, ivIconDate,
          tvCarTitle, tvDate, tvDealerName, tvLoanInfo, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
