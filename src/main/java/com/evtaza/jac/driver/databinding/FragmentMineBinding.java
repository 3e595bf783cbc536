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
 * Holds direct references to the views of the fragment_mine layout, so callers need no lookups by
 * id. Instances come only from the inflate and bind methods below, which return a concrete
 * subclass.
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

  @NonNull
  public final RelativeLayout vipBackground;

  /**
   * Views arrive in the same alphabetical order as the fields. A subclass must pass them in
   * exactly this order: many neighbours share a type, so a swap would still compile but wire the
   * wrong view. _localFieldCount is the number of observable fields the binding tracks.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdd, ImageView ivIcan, ImageView ivIcon, ImageView ivMemberLevelBadge,
      ImageView ivMsgCount, ImageView ivSetting, ImageView ivSignInBg, ImageView ivVipBadge,
      LinearLayout llCarList, LinearLayout llCzz, LinearLayout llGcyhq, LinearLayout llMinePoints,
      LinearLayout llVipSection, LinearLayout llWbq, ProgressBar progressBar,
      RecyclerView recyclerView, RelativeLayout rlAttention, RelativeLayout rlCollect,
      RelativeLayout rlFans, RelativeLayout rlLike, RelativeLayout rlLogin, RelativeLayout rlSend,
      RelativeLayout rlUserMessage, SwipeRefreshLayout swipeRefreshLayout,
      TextView tvAttentionNum, TextView tvCarEmpty, TextView tvCarGoodsHelp, TextView tvCollectNum,
      TextView tvCzzNum, TextView tvFansNum, TextView tvFeedBack, TextView tvGcyhqNum,
      TextView tvGrowthValue, TextView tvJrsq, TextView tvLikeNum, TextView tvLogin,
      TextView tvMinePoints, TextView tvMore, TextView tvName, TextView tvOrder, TextView tvPhone,
      TextView tvSendNum, TextView tvSignIn, TextView tvSignInDone, TextView tvTitle,
      TextView tvVipLevel, TextView tvWbqNum, TextView tvWorkOrder, RelativeLayout vipBackground) {
    // The superclass keeps the root view and the component used by later rebinds, so it is set up
    // before the view fields.
    super(_bindingComponent, _root, _localFieldCount);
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
   * Inflates without a parent, so layout params from the root element are not applied until the
   * returned root is added to a container.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason in one of the dependencies.

   * @param component The bindings used for this DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and a false attach flag, the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root also supplies layout params when attachToRoot is false; when it is true, the inflated
    // view is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason in one of the dependencies.

   * @param component The bindings used for this DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  /**
   * view must be the root of a fragment_mine layout, since the lookup is keyed by that layout id.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason in one of the dependencies.

   * @param component The bindings used for this DataBindingComponent.
   */
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the lookup is keyed to R.layout.fragment_mine.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
