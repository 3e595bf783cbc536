/*
 * Exposes the radio group, its four radio buttons, the refresh layout, the recycler view and the
 * empty-state text of fragment_my_goods as final fields. The static inflate and bind overloads
 * without a component argument take DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads. Those call ViewDataBinding with this layout's id, and the concrete
 * subclass then fills the fields through the constructor.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of layout/fragment_my_goods (data-binding layout: the Impl resolves the views). */
public abstract class FragmentMyGoodsBinding extends ViewDataBinding {

    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbWaitOwner;
    @NonNull
    public final RadioButton rbWaitDriver;
    @NonNull
    public final RadioButton rbCompleted;
    @NonNull
    public final RadioButton rbOffShelf;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvEmpty;

    /**
     * Stores the views in parameter order. The subclass passes them from its slot array, so this
     * order must match its casts.
     */
    public FragmentMyGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioGroup radioGroup, RadioButton rbWaitOwner, RadioButton rbWaitDriver, RadioButton rbCompleted, RadioButton rbOffShelf, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.rbWaitOwner = rbWaitOwner;
        this.rbWaitDriver = rbWaitDriver;
        this.rbCompleted = rbCompleted;
        this.rbOffShelf = rbOffShelf;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static FragmentMyGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast relies on this layout id selecting the concrete subclass for the inflated root.
        return (FragmentMyGoodsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_goods, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentMyGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root, when given, supplies layout params, and attachToRoot decides whether the tree is
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Same call as the overload above but with a parent, so the inflated root gets its layout
        // params from root.
        return (FragmentMyGoodsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_goods, root, attachToRoot, bindingComponent);
    }

    public static FragmentMyGoodsBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_my_goods. It has no @NonNull, unlike the
        // inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyGoodsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind uses the layout id to pick the concrete binding, so the view should come
        // from fragment_my_goods for the cast to hold.
        return (FragmentMyGoodsBinding) bind(bindingComponent, view, R.layout.fragment_my_goods);
    }
}
