/*
 * Gives typed access to the spare part query screen's eight id-bearing views, including the search
 * field, clear icon, search type row and result list. The inflate overloads create the tree, and
 * the bind overloads wrap a tree that already exists. Overloads without a component argument pass
 * DataBindingUtil's default component down to the deprecated overloads. Those overloads reach
 * ViewDataBinding with R.layout.activity_spare_part_query, and the returned object is cast to this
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of layout/activity_spare_part_query (data-binding layout: the Impl resolves the views). */
public abstract class ActivitySparePartQueryBinding extends ViewDataBinding {

    /**
     * The fields are final public references assigned only by the constructor, so callers read
     * them directly and cannot replace them.
     */
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final Button btnSearch;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final LinearLayout llSearchType;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvSearchType;

    /**
     * The view parameters follow the subclass's slot order, for example ivBack from slot 1 and
     * tvSearchType from slot 8.
     */
    public ActivitySparePartQueryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, SmartRefreshLayout refreshLayout, Button btnSearch, EditText etSearch, ImageView ivClear, LinearLayout llSearchType, RecyclerView recyclerView, TextView tvSearchType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.refreshLayout = refreshLayout;
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.llSearchType = llSearchType;
        this.recyclerView = recyclerView;
        this.tvSearchType = tvSearchType;
    }

    @NonNull
    public static ActivitySparePartQueryBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component with no parent, which yields a detached tree without parent
        // layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySparePartQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivitySparePartQueryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_spare_part_query, null, false, bindingComponent);
    }

    @NonNull
    public static ActivitySparePartQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent lets inflation use its layout parameters; attachToRoot decides whether
        // the tree is also added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySparePartQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the layout id selecting the binding created for
        // activity_spare_part_query.
        return (ActivitySparePartQueryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_spare_part_query, root, attachToRoot, bindingComponent);
    }

    public static ActivitySparePartQueryBinding bind(@NonNull View view) {
        // view should be the root of a tree inflated from activity_spare_part_query.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySparePartQueryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Calls the base-class bind with the component first, then the view and layout id.
        return (ActivitySparePartQueryBinding) bind(bindingComponent, view, R.layout.activity_spare_part_query);
    }
}
