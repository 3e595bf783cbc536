/*
 * Exposes the six views with ids in activity_usage_video_search as public final fields, and offers
 * static factories that inflate that layout or wrap a view already inflated from it. Each factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id, and the
 * library uses that id to choose the concrete subclass. The constructor only stores views that the
 * subclass has already resolved. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the fuller overload.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of layout/activity_usage_video_search (data-binding layout: the Impl resolves the views). */
public abstract class ActivityUsageVideoSearchBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final Button btnSearch;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Called by the subclass with each view resolved; _localFieldCount is the number of observable
     * fields it tracks, passed unchanged to ViewDataBinding.
     */
    public ActivityUsageVideoSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, Button btnSearch, EditText etSearch, ImageView ivClear, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityUsageVideoSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container; use the
        // three-argument overload when those params matter.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUsageVideoSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast holds only while the library maps R.layout.activity_usage_video_search to a
        // subclass of this type; null and false yield a detached tree.
        return (ActivityUsageVideoSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_usage_video_search, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityUsageVideoSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUsageVideoSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout params for the inflated root even when attachToRoot is
        // false.
        return (ActivityUsageVideoSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_usage_video_search, root, attachToRoot, bindingComponent);
    }

    public static ActivityUsageVideoSearchBinding bind(@NonNull View view) {
        // For a view already inflated from activity_usage_video_search, for example an activity's
        // content view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUsageVideoSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library pick the subclass that matches this view.
        return (ActivityUsageVideoSearchBinding) bind(bindingComponent, view, R.layout.activity_usage_video_search);
    }
}
