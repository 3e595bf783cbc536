/*
 * Holds typed references to the fifty id-bearing views of the fragment_mine layout, and offers
 * static ways to get a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_mine. Every bind overload ends in
 * ViewDataBinding.bind with the same layout id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the views it is handed, so
 * the subclass that calls it decides which found view lands in which field. Every field is final
 * and fixed once construction ends.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in fragment_mine. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivIcan;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMemberLevelBadge;

  @NonNull
  public final ImageView ivMsgCount;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSignInBg;

  @NonNull
  public final ImageView ivVipBadge;

  @NonNull
  public final LinearLayout llCarList;

  @NonNull
  public final LinearLayout llCzz;

  @NonNull
  public final LinearLayout llGcyhq;

  @NonNull
  public final LinearLayout llMinePoints;

  @NonNull
  public final LinearLayout llVipSection;

  @NonNull
  public final LinearLayout llWbq;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAttention;

  @NonNull
  public final RelativeLayout rlCollect;

  @NonNull
  public final RelativeLayout rlFans;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlSend;

  @NonNull
  public final RelativeLayout rlUserMessage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAttentionNum;

  @NonNull
  public final TextView tvCarEmpty;

  @NonNull
  public final TextView tvCarGoodsHelp;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvCzzNum;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvGcyhqNum;

  @NonNull
  public final TextView tvGrowthValue;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvJrsq;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMinePoints;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSendNum;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignInDone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipLevel;

  @NonNull
  public final TextView tvWbqNum;

  @NonNull
  public final TextView tvWorkOrder;

  /**
   * This RelativeLayout sits apart from the other RelativeLayout fields and comes after every
   * TextView, so its value is the constructor's last argument.
   */
  @NonNull
  public final RelativeLayout vipBackground;

  /**
   * Takes the views by position. Many arguments share a type (twenty-five TextViews, and
   * RelativeLayouts on both sides of them), so swapping two of the same type still compiles but
   * wires the wrong view to a field. _localFieldCount goes to ViewDataBinding, which uses it to
   * size its tracking of observable fields.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAdd, ImageView ivIcan, ImageView ivIcon, ImageView ivMemberLevelBadge, ImageView ivMsgCount, ImageView ivSetting, ImageView ivSignInBg, ImageView ivVipBadge, LinearLayout llCarList, LinearLayout llCzz, LinearLayout llGcyhq, LinearLayout llMinePoints, LinearLayout llVipSection, LinearLayout llWbq, ProgressBar progressBar, RecyclerView recyclerView, RelativeLayout rlAttention, RelativeLayout rlCollect, RelativeLayout rlFans, RelativeLayout rlLike, RelativeLayout rlLogin, RelativeLayout rlSend, RelativeLayout rlUserMessage, SwipeRefreshLayout swipeRefreshLayout, TextView tvAttentionNum, TextView tvCarEmpty, TextView tvCarGoodsHelp, TextView tvCollectNum, TextView tvCzzNum, TextView tvFansNum, TextView tvFeedBack, TextView tvGcyhqNum, TextView tvGrowthValue, TextView tvIntroduce, TextView tvJrsq, TextView tvLikeNum, TextView tvLogin, TextView tvMinePoints, TextView tvMore, TextView tvName, TextView tvOrder, TextView tvPhone, TextView tvSendNum, TextView tvSignIn, TextView tvSignInDone, TextView tvTitle, TextView tvVipLevel, TextView tvWbqNum, TextView tvWorkOrder, RelativeLayout vipBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no null checks; each view is stored as given.
    this.ivAdd = ivAdd;
    this.ivIcan = ivIcan;
    this.ivIcon = ivIcon;
    this.ivMemberLevelBadge = ivMemberLevelBadge;
    this.ivMsgCount = ivMsgCount;
    this.ivSetting = ivSetting;
    this.ivSignInBg = ivSignInBg;
    this.ivVipBadge = ivVipBadge;
    this.llCarList = llCarList;
    this.llCzz = llCzz;
    this.llGcyhq = llGcyhq;
    this.llMinePoints = llMinePoints;
    this.llVipSection = llVipSection;
    this.llWbq = llWbq;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rlAttention = rlAttention;
    this.rlCollect = rlCollect;
    this.rlFans = rlFans;
    this.rlLike = rlLike;
    this.rlLogin = rlLogin;
    this.rlSend = rlSend;
    this.rlUserMessage = rlUserMessage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAttentionNum = tvAttentionNum;
    this.tvCarEmpty = tvCarEmpty;
    this.tvCarGoodsHelp = tvCarGoodsHelp;
    this.tvCollectNum = tvCollectNum;
    this.tvCzzNum = tvCzzNum;
    this.tvFansNum = tvFansNum;
    this.tvFeedBack = tvFeedBack;
    this.tvGcyhqNum = tvGcyhqNum;
    this.tvGrowthValue = tvGrowthValue;
    this.tvIntroduce = tvIntroduce;
    this.tvJrsq = tvJrsq;
    this.tvLikeNum = tvLikeNum;
    this.tvLogin = tvLogin;
    this.tvMinePoints = tvMinePoints;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvOrder = tvOrder;
    this.tvPhone = tvPhone;
    this.tvSendNum = tvSendNum;
    this.tvSignIn = tvSignIn;
    this.tvSignInDone = tvSignInDone;
    this.tvTitle = tvTitle;
    this.tvVipLevel = tvVipLevel;
    this.tvWbqNum = tvWbqNum;
    this.tvWorkOrder = tvWorkOrder;
    this.vipBackground = vipBackground;
  }

  /**
   * Inflates with no parent and no attaching, by way of the two-argument overload below, using
   * whatever default component is set app-wide.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this when the parent is known: the root's layout_ attributes are resolved against root,
   * and with attachToRoot true the inflated tree is also added to root.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because component is typed Object. It is passed on unchanged to inflateInternal,
   * which inflates R.layout.fragment_mine and returns the binding for it.
   */
  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false, so the returned root
   * view has no parent and the caller must add it somewhere.
   */
  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * Binds a view tree already inflated from fragment_mine instead of inflating a new one.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the library returns for R.layout.fragment_mine to
    // this type.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
