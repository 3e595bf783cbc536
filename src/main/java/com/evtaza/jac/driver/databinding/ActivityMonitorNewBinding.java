/*
 * Gives the remote monitoring screen typed access to the views of activity_monitor_new: the map,
 * the title bar, the location switch buttons, the legend, and a bottom container that holds a
 * vehicle card and a phone card. Unlike the data-binding classes next to it, it uses ViewBinding
 * alone. inflate builds the tree and passes it to bind, which looks up each required id under the
 * root in a fixed order and stops at the first one it does not find. If all are found, the
 * constructor stores them; otherwise bind throws NullPointerException naming the missing resource.
 * Nothing here sets text or listeners.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.evtaza.jac.driver.R;

/**
 * 远程监控页面 ViewBinding（自带底部卡片）
 */
public final class ActivityMonitorNewBinding implements ViewBinding {

    /**
     * Private and exposed through getRoot. It comes from the view given to bind, so the layout's
     * top element must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout bottomCard;          // 车辆信息卡片
    @NonNull
    public final LinearLayout bottomCardPhone;     // 手机位置卡片
    /**
     * bind looks up bottomCard and bottomCardPhone from the whole root, not from inside this
     * container, so it only checks that they exist somewhere under the root.
     */
    @NonNull
    public final FrameLayout bottomContainer;      // 底部卡片容器
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivLocationSwitchCar;    // 定位到车辆图标
    @NonNull
    public final ImageView ivLocationSwitchPhone;  // 定位到手机图标
    @NonNull
    public final LinearLayout legendCard;          // 图例卡片
    @NonNull
    public final LinearLayout llBattery;
    @NonNull
    public final LinearLayout llEngineSpeed;
    @NonNull
    public final LinearLayout llMileage;
    @NonNull
    public final LinearLayout llOil;
    @NonNull
    public final LinearLayout llRange;
    @NonNull
    public final LinearLayout llUreaLevel;
    @NonNull
    public final LinearLayout lnlLocationSwitch;   // 定位切换按钮容器
    @NonNull
    public final MapView mapView;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView tvAllCar;                // 切换车辆按钮
    @NonNull
    public final TextView tvBattery;
    @NonNull
    public final TextView tvCarLocation;
    @NonNull
    public final TextView tvCarNumber;
    @NonNull
    public final TextView tvCarStatus;
    @NonNull
    public final TextView tvCarTime;
    @NonNull
    public final TextView tvEngineSpeed;
    @NonNull
    public final TextView tvMyLocation;            // 手机位置显示
    @NonNull
    public final TextView tvNavToCar;              // 导航到车辆按钮
    @NonNull
    public final TextView tvOil;
    @NonNull
    public final TextView tvRange;
    @NonNull
    public final TextView tvTotalMileage;
    @NonNull
    public final TextView tvUreaLevel;

    /**
     * Private and reached only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityMonitorNewBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomCard,
            @NonNull LinearLayout bottomCardPhone,
            @NonNull FrameLayout bottomContainer,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivLocationSwitchCar,
            @NonNull ImageView ivLocationSwitchPhone,
            @NonNull LinearLayout legendCard,
            @NonNull LinearLayout llBattery,
            @NonNull LinearLayout llEngineSpeed,
            @NonNull LinearLayout llMileage,
            @NonNull LinearLayout llOil,
            @NonNull LinearLayout llRange,
            @NonNull LinearLayout llUreaLevel,
            @NonNull LinearLayout lnlLocationSwitch,
            @NonNull MapView mapView,
            @NonNull RelativeLayout titleBar,
            @NonNull TextView tvAllCar,
            @NonNull TextView tvBattery,
            @NonNull TextView tvCarLocation,
            @NonNull TextView tvCarNumber,
            @NonNull TextView tvCarStatus,
            @NonNull TextView tvCarTime,
            @NonNull TextView tvEngineSpeed,
            @NonNull TextView tvMyLocation,
            @NonNull TextView tvNavToCar,
            @NonNull TextView tvOil,
            @NonNull TextView tvRange,
            @NonNull TextView tvTotalMileage,
            @NonNull TextView tvUreaLevel) {
        this.rootView = rootView;
        this.bottomCard = bottomCard;
        this.bottomCardPhone = bottomCardPhone;
        this.bottomContainer = bottomContainer;
        this.ivBack = ivBack;
        this.ivLocationSwitchCar = ivLocationSwitchCar;
        this.ivLocationSwitchPhone = ivLocationSwitchPhone;
        this.legendCard = legendCard;
        this.llBattery = llBattery;
        this.llEngineSpeed = llEngineSpeed;
        this.llMileage = llMileage;
        this.llOil = llOil;
        this.llRange = llRange;
        this.llUreaLevel = llUreaLevel;
        this.lnlLocationSwitch = lnlLocationSwitch;
        this.mapView = mapView;
        this.titleBar = titleBar;
        this.tvAllCar = tvAllCar;
        this.tvBattery = tvBattery;
        this.tvCarLocation = tvCarLocation;
        this.tvCarNumber = tvCarNumber;
        this.tvCarStatus = tvCarStatus;
        this.tvCarTime = tvCarTime;
        this.tvEngineSpeed = tvEngineSpeed;
        this.tvMyLocation = tvMyLocation;
        this.tvNavToCar = tvNavToCar;
        this.tvOil = tvOil;
        this.tvRange = tvRange;
        this.tvTotalMileage = tvTotalMileage;
        this.tvUreaLevel = tvUreaLevel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind received, the view a screen passes on to be
        // displayed.
        return rootView;
    }

    @NonNull
    public static ActivityMonitorNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the inflated root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMonitorNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching and adds the view explicitly
        // afterwards. This way inflate returns the layout's own root rather than the parent, which
        // is the view bind must receive. When attachToParent is true, parent must not be null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_monitor_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The same bind used for trees inflated elsewhere, so both paths apply the same
        // missing-view checks.
        return bind(root);
    }

    @NonNull
    public static ActivityMonitorNewBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so that after a failed lookup the code below the labeled
        // block can name it.
        int id;
        // Labeled block: any failed lookup breaks out, skips the return and falls through to the
        // throw. Lookups run in the order shown, so when several views are missing, only the first
        // one in that order is reported. For example, if both tv_oil and tv_range are absent, the
        // tv_oil check runs first and the message names tv_oil.
        missingId: {
            id = R.id.bottom_card;
            // findChildViewById searches the descendants of rootView for the id and returns null
            // when none matches.
            LinearLayout bottomCard = ViewBindings.findChildViewById(rootView, id);
            if (bottomCard == null) {
                break missingId;
            }

            id = R.id.bottom_card_phone;
            LinearLayout bottomCardPhone = ViewBindings.findChildViewById(rootView, id);
            if (bottomCardPhone == null) {
                break missingId;
            }

            id = R.id.bottom_container;
            FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            // iv_back is also an id in activity_monitor. Ids are shared across the app's layouts,
            // but this lookup searches only under this root, so a view from the other layout
            // cannot satisfy it.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_location_switch_car;
            ImageView ivLocationSwitchCar = ViewBindings.findChildViewById(rootView, id);
            if (ivLocationSwitchCar == null) {
                break missingId;
            }

            id = R.id.iv_location_switch_phone;
            ImageView ivLocationSwitchPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivLocationSwitchPhone == null) {
                break missingId;
            }

            id = R.id.legend_card;
            LinearLayout legendCard = ViewBindings.findChildViewById(rootView, id);
            if (legendCard == null) {
                break missingId;
            }

            id = R.id.ll_battery;
            LinearLayout llBattery = ViewBindings.findChildViewById(rootView, id);
            if (llBattery == null) {
                break missingId;
            }

            id = R.id.ll_engine_speed;
            LinearLayout llEngineSpeed = ViewBindings.findChildViewById(rootView, id);
            if (llEngineSpeed == null) {
                break missingId;
            }

            id = R.id.ll_mileage;
            LinearLayout llMileage = ViewBindings.findChildViewById(rootView, id);
            if (llMileage == null) {
                break missingId;
            }

            id = R.id.ll_oil;
            LinearLayout llOil = ViewBindings.findChildViewById(rootView, id);
            if (llOil == null) {
                break missingId;
            }

            id = R.id.ll_range;
            LinearLayout llRange = ViewBindings.findChildViewById(rootView, id);
            if (llRange == null) {
                break missingId;
            }

            id = R.id.ll_urea_level;
            LinearLayout llUreaLevel = ViewBindings.findChildViewById(rootView, id);
            if (llUreaLevel == null) {
                break missingId;
            }

            id = R.id.lnl_location_switch;
            LinearLayout lnlLocationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (lnlLocationSwitch == null) {
                break missingId;
            }

            // The map is checked like any other view; by this point the inflater has already
            // created it as part of the tree.
            id = R.id.map_view;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_all_car;
            TextView tvAllCar = ViewBindings.findChildViewById(rootView, id);
            if (tvAllCar == null) {
                break missingId;
            }

            id = R.id.tv_battery;
            TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
            if (tvBattery == null) {
                break missingId;
            }

            id = R.id.tv_car_location;
            TextView tvCarLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvCarLocation == null) {
                break missingId;
            }

            id = R.id.tv_car_number;
            TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCarNumber == null) {
                break missingId;
            }

            id = R.id.tv_car_status;
            TextView tvCarStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvCarStatus == null) {
                break missingId;
            }

            id = R.id.tv_car_time;
            TextView tvCarTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCarTime == null) {
                break missingId;
            }

            id = R.id.tv_engine_speed;
            TextView tvEngineSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvEngineSpeed == null) {
                break missingId;
            }

            id = R.id.tv_my_location;
            TextView tvMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvMyLocation == null) {
                break missingId;
            }

            id = R.id.tv_nav_to_car;
            TextView tvNavToCar = ViewBindings.findChildViewById(rootView, id);
            if (tvNavToCar == null) {
                break missingId;
            }

            id = R.id.tv_oil;
            TextView tvOil = ViewBindings.findChildViewById(rootView, id);
            if (tvOil == null) {
                break missingId;
            }

            id = R.id.tv_range;
            TextView tvRange = ViewBindings.findChildViewById(rootView, id);
            if (tvRange == null) {
                break missingId;
            }

            id = R.id.tv_total_mileage;
            TextView tvTotalMileage = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMileage == null) {
                break missingId;
            }

            // Last check; reaching the return means every local is non-null, which matches the
            // @NonNull contract of the constructor.
            id = R.id.tv_urea_level;
            TextView tvUreaLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvUreaLevel == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout. Any other root type throws
            // ClassCastException here, after all lookups have passed.
            return new ActivityMonitorNewBinding((RelativeLayout) rootView, bottomCard, bottomCardPhone,
                    bottomContainer, ivBack, ivLocationSwitchCar, ivLocationSwitchPhone,
                    legendCard, llBattery, llEngineSpeed, llMileage, llOil,
                    llRange, llUreaLevel, lnlLocationSwitch, mapView,
                    titleBar, tvAllCar, tvBattery, tvCarLocation,
                    tvCarNumber, tvCarStatus, tvCarTime, tvEngineSpeed,
                    tvMyLocation, tvNavToCar, tvOil, tvRange,
                    tvTotalMileage, tvUreaLevel);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package-qualified resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces at bind time, naming the missing view, rather than later when code
        // first touches a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
