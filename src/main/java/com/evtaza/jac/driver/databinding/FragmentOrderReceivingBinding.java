/*
 * Gives typed access to the seven views with ids in the fragment_order_receiving layout: a
 * RadioGroup, three RadioButtons, a SmartRefreshLayout, a RecyclerView and a TextView. The inflate
 * and bind overloads without a component pass DataBindingUtil's default component on to the
 * deprecated overloads, which call ViewDataBinding with the layout id and cast the result.
 * FragmentOrderReceivingBindingImpl fills the fields through the constructor here.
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

/** Binding of layout/fragment_order_receiving (data-binding layout: the Impl resolves the views). */
public abstract class FragmentOrderReceivingBinding extends ViewDataBinding {

    /**
     * Slot 1 of the Impl's bindings array; the three buttons below come from slots 2 to 4.
     */
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbWaitDriver;
    @NonNull
    public final RadioButton rbCompleted;
    @NonNull
    public final RadioButton rbRefused;
    /**
     * Slots 5 to 7 supply the refresh layout, recyclerView and tvEmpty, in that order.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvEmpty;

    /**
     * Called by the Impl with _localFieldCount 0; the three RadioButton parameters share a type,
     * so only the order of the Impl's casts keeps each button in its field.
     */
    public FragmentOrderReceivingBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioGroup radioGroup, RadioButton rbWaitDriver, RadioButton rbCompleted, RadioButton rbRefused, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.rbWaitDriver = rbWaitDriver;
        this.rbCompleted = rbCompleted;
        this.rbRefused = rbRefused;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static FragmentOrderReceivingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, using the given component.
     */
    @Deprecated
    @NonNull
    public static FragmentOrderReceivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentOrderReceivingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_receiving, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentOrderReceivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOrderReceivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns the binding the library created for this layout id; the cast
        // gives it this type.
        return (FragmentOrderReceivingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_receiving, root, attachToRoot, bindingComponent);
    }

    /**
     * For a view already inflated from fragment_order_receiving, with the default component.
     */
    public static FragmentOrderReceivingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOrderReceivingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentOrderReceivingBinding) bind(bindingComponent, view, R.layout.fragment_order_receiving);
    }
}
