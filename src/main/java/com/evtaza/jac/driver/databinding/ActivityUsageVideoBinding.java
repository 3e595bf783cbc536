/*
 * Holds typed references to a Button, an EditText, a SmartRefreshLayout, a RecyclerView and a
 * TabLayout from activity_usage_video, filled in by the subclass constructor. Static factories
 * either inflate that layout or bind a view already inflated from it. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and defer to deprecated
 * overloads. Those call inflateInternal or bind with R.layout.activity_usage_video and cast the
 * result to this type.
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
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of layout/activity_usage_video (data-binding layout: the Impl resolves the views). */
public abstract class ActivityUsageVideoBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSearch;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TabLayout tabLayout;

    /**
     * This parameter order is the contract with the subclass, which passes slots 1 to 5 in the
     * same order. The five types are distinct, so a reordered argument list fails to compile,
     * though a wrong slot index only fails at run time with a ClassCastException.
     */
    public ActivityUsageVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSearch, EditText etSearch, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static ActivityUsageVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes to the (inflater, Object) overload, so the layout is inflated with no parent and is
        // not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUsageVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The explicit cast turns inflateInternal's result into this type; it holds because the
        // library builds the subclass for R.layout.activity_usage_video.
        return (ActivityUsageVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_usage_video, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityUsageVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root; with false and a non-null
        // root, root is used only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUsageVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityUsageVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_usage_video, root, attachToRoot, bindingComponent);
    }

    public static ActivityUsageVideoBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_usage_video; no views are created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUsageVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityUsageVideoBinding) bind(bindingComponent, view, R.layout.activity_usage_video);
    }
}
