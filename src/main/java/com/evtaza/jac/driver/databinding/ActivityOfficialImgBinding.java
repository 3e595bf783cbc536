/*
 * Gives typed access to the views of the activity_official_img layout through six public final
 * fields: a clickable area and its back image, a title, a SmartRefreshLayout, a RecyclerView and a
 * LinearLayout named llEmpty. Static factories either inflate that layout or wrap a root view that
 * is already inflated. The public factories use DataBindingUtil's default component and pass it to
 * the deprecated overloads. Those overloads pass R.layout.activity_official_img to
 * ViewDataBinding, which uses the layout id to choose the subclass that fills the fields.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityOfficialImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the views it is given; locating them is the subclass's job. Arguments are
   * positional and follow field-name order. rlBack and llEmpty are different layout types, so
   * swapping them fails to compile.
   */
  public ActivityOfficialImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llEmpty, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, RelativeLayout rlBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlBack = rlBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityOfficialImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters and the inflated view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOfficialImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout parameters are not resolved until a container
    // adopts it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOfficialImgBinding bind(@NonNull View view) {
    // view should be the root of an inflated activity_official_img layout, since the lookup is
    // checked against that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfficialImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation ends here. A null component leaves the binding without a binding component.
    return ViewDataBinding.<ActivityOfficialImgBinding>inflateInternal(inflater, R.layout.activity_official_img, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityOfficialImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOfficialImgBinding>inflateInternal(inflater, R.layout.activity_official_img, null, false, component);
  }

  @Deprecated
  public static ActivityOfficialImgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOfficialImgBinding)bind(component, view, R.layout.activity_official_img);
  }
}
