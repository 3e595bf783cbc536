/*
 * Holds typed references to an ImageView, a LinearLayout, a RecyclerView and a SmartRefreshLayout
 * of activity_upgrade_record. Static factories either inflate that layout or bind an existing
 * view. Each non-deprecated factory fills in DataBindingUtil.getDefaultComponent() and hands over
 * to a deprecated overload. That overload calls inflateInternal or bind with
 * R.layout.activity_upgrade_record and casts the result to this type.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evtaza.jac.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 升级记录页面 DataBinding
 */
public abstract class ActivityUpgradeRecordBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The Impl subclass calls this with views it has already resolved from the layout.
     */
    public ActivityUpgradeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, LinearLayout llEmpty, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.llEmpty = llEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static ActivityUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the deprecated (inflater, Object) overload, which inflates with no parent
        // and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // inflateInternal gets no type argument here, so the explicit cast is what yields
        // ActivityUpgradeRecordBinding. The cast holds because the library builds the subclass for
        // this layout id.
        return (ActivityUpgradeRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_upgrade_record, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root; with false and a non-null
        // root, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityUpgradeRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_upgrade_record, root, attachToRoot, bindingComponent);
    }

    public static ActivityUpgradeRecordBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_upgrade_record instead of creating new
        // views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpgradeRecordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityUpgradeRecordBinding) bind(bindingComponent, view, R.layout.activity_upgrade_record);
    }
}
