/*
 * Gives typed access to the car selection dialog: a search EditText and TextView, a close
 * ImageView, a RecyclerView for the car list and an empty-state LinearLayout. The inflate
 * overloads build the layout unattached and pass it to bind. bind resolves the five children by id
 * and returns a holder only when all are found. Each field is final and set in the private
 * constructor, so a holder always refers to one consistent view tree, whose root getRoot returns.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogCarSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvCarList;

  @NonNull
  public final TextView tvSearch;

  private DialogCarSelectBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull ImageView ivClose, @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView rvCarList, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.layoutEmpty = layoutEmpty;
    this.rvCarList = rvCarList;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs to cast
    // to LinearLayout. Attaching is done by addView afterwards.
    View root = inflater.inflate(R.layout.dialog_car_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCarSelectBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in the order etSearch, ivClose, layout_empty, rv_car_list, tv_search.
    // The first null jumps past the return to the error code.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rv_car_list;
      RecyclerView rvCarList = ViewBindings.findChildViewById(rootView, id);
      if (rvCarList == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new DialogCarSelectBinding((LinearLayout) rootView, etSearch, ivClose, layoutEmpty, rvCarList, tvSearch);
    }
    // This is reached only through a break, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
