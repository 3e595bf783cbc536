/*
 * Declares the view fields of the fragment_car layout for the data-binding library: a
 * SmartRefreshLayout, a top bar, maintenance-reminder and points-tip rows with their texts and
 * close image, and a series of custom vehicle views. The class is abstract, and its constructor
 * only stores views that a subclass has already located. Every static factory goes through
 * ViewDataBinding with R.layout.fragment_car and casts the result back to this type. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads that take one.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.modules.car.fragment.view.DriveDataCardView;
import com.evtaza.jac.driver.modules.car.fragment.view.TopBarView;
import com.evtaza.jac.driver.modules.car.fragment.view.VechileAirView;
import com.evtaza.jac.driver.modules.car.fragment.view.VechileCommonView;
import com.evtaza.jac.driver.modules.car.fragment.view.VechileControlView;
import com.evtaza.jac.driver.modules.car.fragment.view.VechileImgView;
import com.evtaza.jac.driver.modules.car.fragment.view.VechileOtherView;
import com.evtaza.jac.driver.modules.car.fragment.view.VechileSourceView;
import com.evtaza.jac.driver.modules.car.fragment.view.VechileToolView;
import com.evtaza.jac.driver.modules.car.fragment.view.VechileWisdomView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 爱车页面 DataBinding
 */
public abstract class FragmentCarBinding extends ViewDataBinding {

    @NonNull
    public final DriveDataCardView driveDataCardView;
    @NonNull
    public final VechileImgView driveImgView;
    @NonNull
    public final ImageView ivMaintenanceClose;
    @NonNull
    public final LinearLayout llMaintenanceReminder;
    @NonNull
    public final LinearLayout llPointsTip;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TopBarView topBar;
    @NonNull
    public final TextView tvClickToReceive;
    @NonNull
    public final TextView tvMaintenanceContent;
    @NonNull
    public final TextView tvPointsNumber;
    @NonNull
    public final VechileAirView vechileAirView;
    @NonNull
    public final VechileCommonView vechileCommonView;
    @NonNull
    public final VechileControlView vechileControlView;
    @NonNull
    public final VechileOtherView vechileOtherView;
    @NonNull
    public final VechileSourceView vechileSourceView;
    @NonNull
    public final VechileToolView vechileToolView;
    @NonNull
    public final VechileWisdomView vechileWisdomView;

    /**
     * The Impl subclass calls this with views it has already resolved from the layout.
     */
    public FragmentCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DriveDataCardView driveDataCardView, VechileImgView driveImgView, ImageView ivMaintenanceClose, LinearLayout llMaintenanceReminder, LinearLayout llPointsTip, SmartRefreshLayout refreshLayout, TopBarView topBar, TextView tvClickToReceive, TextView tvMaintenanceContent, TextView tvPointsNumber, VechileAirView vechileAirView, VechileCommonView vechileCommonView, VechileControlView vechileControlView, VechileOtherView vechileOtherView, VechileSourceView vechileSourceView, VechileToolView vechileToolView, VechileWisdomView vechileWisdomView) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track;
        // FragmentCarBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.driveDataCardView = driveDataCardView;
        this.driveImgView = driveImgView;
        this.ivMaintenanceClose = ivMaintenanceClose;
        this.llMaintenanceReminder = llMaintenanceReminder;
        this.llPointsTip = llPointsTip;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
        this.tvClickToReceive = tvClickToReceive;
        this.tvMaintenanceContent = tvMaintenanceContent;
        this.tvPointsNumber = tvPointsNumber;
        this.vechileAirView = vechileAirView;
        this.vechileCommonView = vechileCommonView;
        this.vechileControlView = vechileControlView;
        this.vechileOtherView = vechileOtherView;
        this.vechileSourceView = vechileSourceView;
        this.vechileToolView = vechileToolView;
        this.vechileWisdomView = vechileWisdomView;
    }

    @NonNull
    public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.fragment_car and returns the binding made for it; the
        // cast holds when that binding is a FragmentCarBinding, as FragmentCarBindingImpl is.
        return (FragmentCarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_car, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the single-argument form but with a parent; with attachToRoot false the parent
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate overload ends here or in the null-parent form above, and the layout id is
        // fixed, so these factories never build any other layout.
        return (FragmentCarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_car, root, attachToRoot, bindingComponent);
    }

    public static FragmentCarBinding bind(@NonNull View view) {
        // For a view tree already inflated from fragment_car; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Calls the protected ViewDataBinding.bind with the layout id, so the library creates the
        // matching binding over the existing views.
        return (FragmentCarBinding) bind(bindingComponent, view, R.layout.fragment_car);
    }
}
