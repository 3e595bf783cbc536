/*
 * Gives typed access to the views of the activity_order_detail layout through 49 public final
 * fields, 29 of them TextViews. The class holds no state beyond these references and does no
 * lookup itself. A subclass finds the views and passes them to the constructor in parameter order.
 * The public static factories pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads inflate R.layout.activity_order_detail, or bind an existing root to
 * it, through ViewDataBinding, which uses the layout id to choose the concrete class.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.view.StepProgressView;

@SuppressWarnings("unchecked")
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomActionLayout;

  @NonNull
  public final ConstraintLayout btnContainer;

  /**
   * Flow is a ConstraintLayout virtual helper: it draws nothing and has no children. It only
   * positions the views it references inside the ConstraintLayout that contains it.
   */
  @NonNull
  public final Flow btnFlow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBuyerType;

  @NonNull
  public final ImageView ivDealerNavi;

  @NonNull
  public final ImageView ivDealerPhone;

  @NonNull
  public final ImageView ivTruckImage;

  @NonNull
  public final LinearLayout llBalanceOrder;

  @NonNull
  public final LinearLayout llBigOrder;

  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final LinearLayout llDelivery;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final LinearLayout llSmallOrder;

  /**
   * A RecyclerView shows nothing until a layout manager and adapter are set, and nothing in this
   * class sets either for this list or rvConfigList.
   */
  @NonNull
  public final RecyclerView rvBrandTags;

  @NonNull
  public final RecyclerView rvConfigList;

  /**
   * NestedScrollView accepts only one direct child, so content added to it must go inside that
   * child.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final StepProgressView stepProgress;

  /**
   * This is the androidx appcompat Toolbar, not the framework android.widget.Toolbar. It is the
   * type AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * This field and the 28 after it are all TextViews, so the compiler cannot catch two of them
   * being passed in each other's constructor position.
   */
  @NonNull
  public final TextView tvBalancePayment;

  @NonNull
  public final TextView tvBalanceStatus;

  @NonNull
  public final TextView tvBigOrderStatus;

  @NonNull
  public final TextView tvBigPrice;

  @NonNull
  public final TextView tvCarCount;

  @NonNull
  public final TextView tvChangeDelivery;

  @NonNull
  public final TextView tvChangeInfo;

  @NonNull
  public final TextView tvCompanyCode;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCompanyPhone;

  @NonNull
  public final TextView tvConfigTags;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvDealerAddress;

  @NonNull
  public final TextView tvDealerName;

  @NonNull
  public final TextView tvDealerType;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvDeliveryType;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPatternName;

  @NonNull
  public final TextView tvPayCountdown;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvRetailPrice;

  @NonNull
  public final TextView tvSmallOrderStatus;

  @NonNull
  public final TextView tvSmallPrice;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Typed only as View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  public ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomActionLayout, ConstraintLayout btnContainer, Flow btnFlow, ImageView ivBack,
      ImageView ivBuyerType, ImageView ivDealerNavi, ImageView ivDealerPhone,
      ImageView ivTruckImage, LinearLayout llBalanceOrder, LinearLayout llBigOrder,
      LinearLayout llCompany, LinearLayout llDelivery, LinearLayout llPerson,
      LinearLayout llSmallOrder, RecyclerView rvBrandTags, RecyclerView rvConfigList,
      NestedScrollView scrollContent, StepProgressView stepProgress, Toolbar toolbar,
      TextView tvBalancePayment, TextView tvBalanceStatus, TextView tvBigOrderStatus,
      TextView tvBigPrice, TextView tvCarCount, TextView tvChangeDelivery, TextView tvChangeInfo,
      TextView tvCompanyCode, TextView tvCompanyName, TextView tvCompanyPhone,
      TextView tvConfigTags, TextView tvContactName, TextView tvContactPhone,
      TextView tvDealerAddress, TextView tvDealerName, TextView tvDealerType,
      TextView tvDeliveryAddress, TextView tvDeliveryType, TextView tvIdCard,
      TextView tvOrderNumber, TextView tvOrderStatus, TextView tvOrderTime,
      TextView tvPatternName, TextView tvPayCountdown, TextView tvPaymentType,
      TextView tvRetailPrice, TextView tvSmallOrderStatus, TextView tvSmallPrice,
      TextView tvTotalPrice, View viewLine) {
    // Java requires the parent constructor to run first. The parent records the root view and
    // component before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomActionLayout = bottomActionLayout;
    this.btnContainer = btnContainer;
    this.btnFlow = btnFlow;
    this.ivBack = ivBack;
    this.ivBuyerType = ivBuyerType;
    this.ivDealerNavi = ivDealerNavi;
    this.ivDealerPhone = ivDealerPhone;
    this.ivTruckImage = ivTruckImage;
    this.llBalanceOrder = llBalanceOrder;
    this.llBigOrder = llBigOrder;
    this.llCompany = llCompany;
    this.llDelivery = llDelivery;
    this.llPerson = llPerson;
    this.llSmallOrder = llSmallOrder;
    this.rvBrandTags = rvBrandTags;
    this.rvConfigList = rvConfigList;
    this.scrollContent = scrollContent;
    this.stepProgress = stepProgress;
    this.toolbar = toolbar;
    this.tvBalancePayment = tvBalancePayment;
    this.tvBalanceStatus = tvBalanceStatus;
    this.tvBigOrderStatus = tvBigOrderStatus;
    this.tvBigPrice = tvBigPrice;
    this.tvCarCount = tvCarCount;
    this.tvChangeDelivery = tvChangeDelivery;
    this.tvChangeInfo = tvChangeInfo;
    this.tvCompanyCode = tvCompanyCode;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyPhone = tvCompanyPhone;
    this.tvConfigTags = tvConfigTags;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.tvDealerAddress = tvDealerAddress;
    this.tvDealerName = tvDealerName;
    this.tvDealerType = tvDealerType;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvDeliveryType = tvDeliveryType;
    this.tvIdCard = tvIdCard;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvPatternName = tvPatternName;
    this.tvPayCountdown = tvPayCountdown;
    this.tvPaymentType = tvPaymentType;
    this.tvRetailPrice = tvRetailPrice;
    this.tvSmallOrderStatus = tvSmallOrderStatus;
    this.tvSmallPrice = tvSmallPrice;
    this.tvTotalPrice = tvTotalPrice;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters until it is placed in a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    // view should be the root of an already inflated activity_order_detail layout, because
    // ViewDataBinding looks the binding up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating entry point ends here. A null component means the binding has no binding
    // component.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
  }

  @Deprecated
  public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type. The concrete class
    // behind it is chosen from the layout id.
    return (ActivityOrderDetailBinding)bind(component, view, R.layout.activity_order_detail);
  }
}
