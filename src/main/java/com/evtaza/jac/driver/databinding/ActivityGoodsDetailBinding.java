/*
 * Exposes the views of the goods-detail layout as public final fields and offers the static ways
 * to get a binding. The inflate overloads inflate R.layout.activity_goods_detail through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated. Each
 * overload without a component fills in DataBindingUtil.getDefaultComponent() and delegates to the
 * overload that takes one. The fields are assigned once, in the constructor, which
 * ActivityGoodsDetailBindingImpl calls with the views it collected by id.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of layout/activity_goods_detail (data-binding layout: the Impl resolves the views). */
public abstract class ActivityGoodsDetailBinding extends ViewDataBinding {

    @NonNull
    public final Button btnAgree;
    @NonNull
    public final Button btnCancelOrder;
    @NonNull
    public final Button btnOrder;
    @NonNull
    public final Button btnReject;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivCall;
    @NonNull
    public final ImageView ivGoodsSourceIcon;
    @NonNull
    public final LinearLayout llDriverAction;
    @NonNull
    public final LinearLayout llOwnerAction;
    @NonNull
    public final LinearLayout llReDriverAction;
    @NonNull
    public final TextView tvCarTypeInfo;
    @NonNull
    public final TextView tvContactDriver;
    @NonNull
    public final TextView tvContactOwner;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvDeliverTime;
    @NonNull
    public final TextView tvEndAddress;
    @NonNull
    public final TextView tvEndAddressDetail;
    @NonNull
    public final TextView tvFreight;
    @NonNull
    public final TextView tvGoodsInfo;
    @NonNull
    public final TextView tvGoodsSourceTitle;
    @NonNull
    public final TextView tvReContactOwner;
    @NonNull
    public final TextView tvStartAddress;
    @NonNull
    public final TextView tvStartAddressDetail;
    @NonNull
    public final TextView tvUserName;

    /**
     * Parameters follow the field order, and ActivityGoodsDetailBindingImpl passes its slots 1 to
     * 24 in this same order. So btnAgree receives slot 1, llDriverAction slot 8 and tvUserName
     * slot 24. Inserting or reordering a parameter needs the same change in that call and in its
     * id table. _localFieldCount is the number of observable fields watched; the Impl passes 0.
     */
    public ActivityGoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAgree, Button btnCancelOrder, Button btnOrder, Button btnReject, ImageView ivAvatar, ImageView ivCall, ImageView ivGoodsSourceIcon, LinearLayout llDriverAction, LinearLayout llOwnerAction, LinearLayout llReDriverAction, TextView tvCarTypeInfo, TextView tvContactDriver, TextView tvContactOwner, TextView tvCreateTime, TextView tvDeliverTime, TextView tvEndAddress, TextView tvEndAddressDetail, TextView tvFreight, TextView tvGoodsInfo, TextView tvGoodsSourceTitle, TextView tvReContactOwner, TextView tvStartAddress, TextView tvStartAddressDetail, TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAgree = btnAgree;
        this.btnCancelOrder = btnCancelOrder;
        this.btnOrder = btnOrder;
        this.btnReject = btnReject;
        this.ivAvatar = ivAvatar;
        this.ivCall = ivCall;
        this.ivGoodsSourceIcon = ivGoodsSourceIcon;
        this.llDriverAction = llDriverAction;
        this.llOwnerAction = llOwnerAction;
        this.llReDriverAction = llReDriverAction;
        this.tvCarTypeInfo = tvCarTypeInfo;
        this.tvContactDriver = tvContactDriver;
        this.tvContactOwner = tvContactOwner;
        this.tvCreateTime = tvCreateTime;
        this.tvDeliverTime = tvDeliverTime;
        this.tvEndAddress = tvEndAddress;
        this.tvEndAddressDetail = tvEndAddressDetail;
        this.tvFreight = tvFreight;
        this.tvGoodsInfo = tvGoodsInfo;
        this.tvGoodsSourceTitle = tvGoodsSourceTitle;
        this.tvReContactOwner = tvReContactOwner;
        this.tvStartAddress = tvStartAddress;
        this.tvStartAddressDetail = tvStartAddressDetail;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null root with attachToRoot false, so the returned binding's root view is
        // detached. The cast relies on inflateInternal returning the binding the library builds
        // for this layout id.
        return (ActivityGoodsDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_goods_detail, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is whatever DataBindingUtil.setDefaultComponent last
        // installed, or null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root, which then must be non-null.
        // With false, root only supplies layout params.
        return (ActivityGoodsDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_goods_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityGoodsDetailBinding bind(@NonNull View view) {
        // Expects a view that was inflated from activity_goods_detail, and uses the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGoodsDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Calls the inherited ViewDataBinding.bind helper. The layout id tells the library which
        // binding class to build for this view.
        return (ActivityGoodsDetailBinding) bind(bindingComponent, view, R.layout.activity_goods_detail);
    }
}
