/*
 * Exposes the nine views with ids in activity_ota_upgrade_result as public final fields of a
 * ViewDataBinding. A subclass resolves the views and hands them to the constructor, which stores
 * each in the field of the same name. Callers get an instance through the static inflate and bind
 * overloads. Those without a component fill in DataBindingUtil.getDefaultComponent() and forward,
 * and the rest call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_ota_upgrade_result and cast the result.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evtaza.jac.driver.R;

/**
 * OTA升级结果页面 DataBinding
 */
public abstract class ActivityOtaUpgradeResultBinding extends ViewDataBinding {

    /**
     * Marked NonNull like the other fields here, though the constructor stores whatever view it is
     * given without checking for null.
     */
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivStatusIcon;
    @NonNull
    public final LinearLayout layoutUpgradeContent;
    @NonNull
    public final TextView tvContentTitle;
    @NonNull
    public final TextView tvRecord;
    @NonNull
    public final TextView tvStatusDesc;
    @NonNull
    public final TextView tvStatusTitle;
    @NonNull
    public final TextView tvUpgradeContent;

    /**
     * The Impl subclass calls this with views it has already resolved from the layout.
     */
    public ActivityOtaUpgradeResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnConfirm, ImageView ivBack, ImageView ivStatusIcon, LinearLayout layoutUpgradeContent, TextView tvContentTitle, TextView tvRecord, TextView tvStatusDesc, TextView tvStatusTitle, TextView tvUpgradeContent) {
        // _localFieldCount is how many observable fields the binding tracks;
        // ActivityOtaUpgradeResultBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.ivBack = ivBack;
        this.ivStatusIcon = ivStatusIcon;
        this.layoutUpgradeContent = layoutUpgradeContent;
        this.tvContentTitle = tvContentTitle;
        this.tvRecord = tvRecord;
        this.tvStatusDesc = tvStatusDesc;
        this.tvStatusTitle = tvStatusTitle;
        this.tvUpgradeContent = tvUpgradeContent;
    }

    @NonNull
    public static ActivityOtaUpgradeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOtaUpgradeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned binding's root is
        // detached and the caller must add it to a view hierarchy.
        return (ActivityOtaUpgradeResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ota_upgrade_result, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityOtaUpgradeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOtaUpgradeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityOtaUpgradeResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ota_upgrade_result, root, attachToRoot, bindingComponent);
    }

    public static ActivityOtaUpgradeResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOtaUpgradeResultBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns a binding for a view that is already inflated; the cast assumes view is the root
        // of activity_ota_upgrade_result.
        return (ActivityOtaUpgradeResultBinding) bind(bindingComponent, view, R.layout.activity_ota_upgrade_result);
    }
}
