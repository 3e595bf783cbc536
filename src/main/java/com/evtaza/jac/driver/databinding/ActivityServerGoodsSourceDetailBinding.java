/*
 * Declares the fields for the views of activity_server_goods_source_detail and the static ways to
 * get a binding for it. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.activity_server_goods_source_detail. Both bind overloads reach ViewDataBinding.bind
 * with that id. The library then returns the concrete subclass, which fills the fields through the
 * constructor. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

/** Binding of layout/activity_server_goods_source_detail (data-binding layout: the Impl resolves the views). */
public abstract class ActivityServerGoodsSourceDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final Button btnReceiveOrder;
    @NonNull
    public final ImageView ivActionLike;
    @NonNull
    public final ImageView ivActionShare;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivCall;
    @NonNull
    public final TextView tvCarTypeInfo;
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
    public final TextView tvStartAddress;
    @NonNull
    public final TextView tvStartAddressDetail;
    @NonNull
    public final TextView tvUserName;

    /**
     * Parameter order decides which slot feeds which field, so it must stay in step with the
     * subclass's casts. _localFieldCount goes to ViewDataBinding as the number of observed fields.
     */
    public ActivityServerGoodsSourceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvTitle, Button btnReceiveOrder, ImageView ivActionLike, ImageView ivActionShare, ImageView ivAvatar, ImageView ivCall, TextView tvCarTypeInfo, TextView tvCreateTime, TextView tvDeliverTime, TextView tvEndAddress, TextView tvEndAddressDetail, TextView tvFreight, TextView tvGoodsInfo, TextView tvStartAddress, TextView tvStartAddressDetail, TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.btnReceiveOrder = btnReceiveOrder;
        this.ivActionLike = ivActionLike;
        this.ivActionShare = ivActionShare;
        this.ivAvatar = ivAvatar;
        this.ivCall = ivCall;
        this.tvCarTypeInfo = tvCarTypeInfo;
        this.tvCreateTime = tvCreateTime;
        this.tvDeliverTime = tvDeliverTime;
        this.tvEndAddress = tvEndAddress;
        this.tvEndAddressDetail = tvEndAddressDetail;
        this.tvFreight = tvFreight;
        this.tvGoodsInfo = tvGoodsInfo;
        this.tvStartAddress = tvStartAddress;
        this.tvStartAddressDetail = tvStartAddressDetail;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static ActivityServerGoodsSourceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: root is null and attachToRoot is false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityServerGoodsSourceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast narrows the general binding the library returns to this type.
        return (ActivityServerGoodsSourceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_server_goods_source_detail, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityServerGoodsSourceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps root and attachToRoot as given and only adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityServerGoodsSourceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityServerGoodsSourceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_server_goods_source_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityServerGoodsSourceDetailBinding bind(@NonNull View view) {
        // bind reuses an existing view tree instead of inflating; the default component is filled
        // in here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityServerGoodsSourceDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the layout id so the library can choose and build the concrete binding for view.
        return (ActivityServerGoodsSourceDetailBinding) bind(bindingComponent, view, R.layout.activity_server_goods_source_detail);
    }
}
