/*
 * Holds typed references to a Button, an EditText, a SmartRefreshLayout and a RecyclerView from
 * activity_usage_video_category: the same set as ActivityUsageVideoBinding without the TabLayout.
 * Static factories either inflate that layout or bind an existing view from it. The plain
 * overloads add DataBindingUtil.getDefaultComponent() and call deprecated overloads. Those call
 * inflateInternal or bind with R.layout.activity_usage_video_category and cast the result to this
 * type.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of layout/activity_usage_video_category (data-binding layout: the Impl resolves the views). */
public abstract class ActivityUsageVideoCategoryBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSearch;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The subclass passes slots 1 to 4 in this parameter order; the four view types are distinct,
     * so a reordered argument list fails to compile.
     */
    public ActivityUsageVideoCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSearch, EditText etSearch, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityUsageVideoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the (inflater, Object) overload, so the layout is inflated without a parent
        // and is not attached; the caller must place the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUsageVideoCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast holds because the library builds this layout's subclass from
        // R.layout.activity_usage_video_category.
        return (ActivityUsageVideoCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_usage_video_category, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityUsageVideoCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the new view is added to root; with false, a non-null root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUsageVideoCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityUsageVideoCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_usage_video_category, root, attachToRoot, bindingComponent);
    }

    public static ActivityUsageVideoCategoryBinding bind(@NonNull View view) {
        // Reuses a view already inflated from activity_usage_video_category instead of inflating
        // new views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUsageVideoCategoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityUsageVideoCategoryBinding) bind(bindingComponent, view, R.layout.activity_usage_video_category);
    }
}
