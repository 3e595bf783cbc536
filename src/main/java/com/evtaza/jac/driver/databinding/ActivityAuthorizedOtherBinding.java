/*
 * Declares the fourteen views with ids in activity_authorized_other as public non-null fields,
 * among them a phone EditText, a confirm Button and two RecyclerViews. This abstract class only
 * holds the references; the concrete subclass finds them in one walk of the tree and passes them
 * to the constructor. Each inflate and bind overload funnels into ViewDataBinding.inflateInternal
 * or the static bind with this layout id, which lets the library choose that subclass. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(), which is null unless
 * one was set.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of layout/activity_authorized_other (data-binding layout: the Impl resolves the views). */
public abstract class ActivityAuthorizedOtherBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final Button butConfirm;
    @NonNull
    public final RecyclerView controlRecyclerView;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final RecyclerView keyRecyclerView;
    @NonNull
    public final LinearLayout layoutPhoneSection;
    @NonNull
    public final LinearLayout psLayout;
    @NonNull
    public final TextView tvAuthorityTime;
    @NonNull
    public final TextView tvKeyAuthorityTitle;
    @NonNull
    public final TextView tvRemoteAuthorityTitle;
    @NonNull
    public final TextView tvShareUser;
    @NonNull
    public final TextView tvStartTime;
    /**
     * Typed as a plain View, so the layout may use any view class for this id without breaking the
     * cast in the subclass.
     */
    @NonNull
    public final View viewPermissionDivider;

    /**
     * Parameter order must match slot order 1 through 14 in the subclass, because views are passed
     * by position. A swapped pair of same-typed views would still compile but bind the wrong
     * widgets.
     */
    public ActivityAuthorizedOtherBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, Button butConfirm, RecyclerView controlRecyclerView, EditText etPhone, ImageView iconLeft, RecyclerView keyRecyclerView, LinearLayout layoutPhoneSection, LinearLayout psLayout, TextView tvAuthorityTime, TextView tvKeyAuthorityTitle, TextView tvRemoteAuthorityTitle, TextView tvShareUser, TextView tvStartTime, View viewPermissionDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.butConfirm = butConfirm;
        this.controlRecyclerView = controlRecyclerView;
        this.etPhone = etPhone;
        this.iconLeft = iconLeft;
        this.keyRecyclerView = keyRecyclerView;
        this.layoutPhoneSection = layoutPhoneSection;
        this.psLayout = psLayout;
        this.tvAuthorityTime = tvAuthorityTime;
        this.tvKeyAuthorityTitle = tvKeyAuthorityTitle;
        this.tvRemoteAuthorityTitle = tvRemoteAuthorityTitle;
        this.tvShareUser = tvShareUser;
        this.tvStartTime = tvStartTime;
        this.viewPermissionDivider = viewPermissionDivider;
    }

    @NonNull
    public static ActivityAuthorizedOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAuthorizedOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false give a detached tree with no parent layout params.
        return (ActivityAuthorizedOtherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_authorized_other, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityAuthorizedOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAuthorizedOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true and a non-null root, the inflated tree is added to root.
        return (ActivityAuthorizedOtherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_authorized_other, root, attachToRoot, bindingComponent);
    }

    public static ActivityAuthorizedOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthorizedOtherBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing tree; its root must come from this layout for the cast to hold.
        return (ActivityAuthorizedOtherBinding) bind(bindingComponent, view, R.layout.activity_authorized_other);
    }
}
