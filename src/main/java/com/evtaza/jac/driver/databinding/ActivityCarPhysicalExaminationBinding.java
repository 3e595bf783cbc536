/*
 * Declares the abstract data binding type for the car physical examination layout. It gives typed
 * final fields for the search EditText and its button, three TextViews, the refresh container and
 * its RecyclerView, and the included title bar as a nested CommonTitleActionBarBinding. Each
 * static inflate and bind overload ends in a ViewDataBinding library call with
 * R.layout.activity_car_physical_examination and casts the result to this type. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 车辆体检页面 ViewBinding
 */
public abstract class ActivityCarPhysicalExaminationBinding extends ViewDataBinding {
    
    /**
     * Typed as a TextView, not a Button, so only TextView methods are available through this
     * field.
     */
    @NonNull
    public final TextView btnSearch;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Nested binding for the included title bar; its views are reached through that binding's own
     * fields rather than through this class.
     */
    @NonNull
    public final CommonTitleActionBarBinding titleBar;
    @NonNull
    public final TextView tvCarNumber;
    @NonNull
    public final TextView tvFaultCarNumber;
    @NonNull
    public final TextView tvFaultNumber;

    /**
     * Parameters follow the alphabetical field order, which is not the slot order the subclass
     * maps them in, so a subclass must pass each view in this exact position.
     */
    public ActivityCarPhysicalExaminationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnSearch, EditText etSearch, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
            CommonTitleActionBarBinding titleBar, TextView tvCarNumber, TextView tvFaultCarNumber,
            TextView tvFaultNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.tvCarNumber = tvCarNumber;
        this.tvFaultCarNumber = tvFaultCarNumber;
        this.tvFaultNumber = tvFaultNumber;
    }

    @NonNull
    public static ActivityCarPhysicalExaminationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCarPhysicalExaminationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses no parent and attachToRoot false, so the root is returned detached and its XML
        // layout attributes are not applied against any container.
        return (ActivityCarPhysicalExaminationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_car_physical_examination, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityCarPhysicalExaminationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCarPhysicalExaminationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated layout is added to root, but the binding returned
        // still wraps the inflated layout and not root.
        return (ActivityCarPhysicalExaminationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_car_physical_examination, root, attachToRoot, bindingComponent);
    }

    public static ActivityCarPhysicalExaminationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCarPhysicalExaminationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityCarPhysicalExaminationBinding) bind(bindingComponent, view, R.layout.activity_car_physical_examination);
    }
}
