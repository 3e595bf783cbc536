/*
 * Persists the user's vehicle list and the selected vehicle as JSON strings through UserCommon,
 * converting them with GsonUtils. Save methods serialize and store, or clear the stored entry when
 * given null. Read methods parse the stored string and return null when it is empty or fails to
 * parse. The has and isEmpty checks read and parse storage again on each call, so they reflect
 * whatever was last saved or cleared.
 */
package com.evtaza.jac.driver.manager;

import androidx.compose.runtime.internal.StabilityInferred;

import com.evtaza.jac.driver.common.UserCommon;
import com.evtaza.jac.driver.network.response.CarsItem;
import com.evtaza.jac.driver.network.response.UserCars;
import com.evtaza.jac.driver.utils.GsonUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 本地车辆列表 JSON 管理器
 *
 * - userCarList：当前用户车辆列表
 * - currentVehicle：当前所选车辆
 */
@StabilityInferred(parameters = 1)
public final class LocalVehicleListManager {

    public static final int $stable = 0;

    @NotNull
    private static final String KEY_USER_CAR_LIST = "userCarList";

    @NotNull
    private static final String KEY_CURRENT_VEHICLE = "currentVehicle";

    @NotNull
    public static final LocalVehicleListManager INSTANCE = new LocalVehicleListManager();

    private LocalVehicleListManager() {
    }

    public static void clearCurrentVehicle() {
        UserCommon.Companion.clearCurrentVehicle();
    }

    public static void clearVehicleList() {
        UserCommon.Companion.clearUserCarList();
    }

    @Nullable
    public static CarsItem getCurrentVehicle() {
        // An empty stored string means nothing is saved, so this returns null without calling
        // Gson.
        String json = UserCommon.Companion.getCurrentVehicle();
        if (json.length() <= 0) {
            return null;
        }
        // Any parse failure also yields null, so corrupt data and missing data look the same to
        // callers.
        try {
            return GsonUtils.fromJson(json, CarsItem.class);
        } catch (Exception unused) {
            return null;
        }
    }

    @Nullable
    public static UserCars getVehicleList() {
        String json = UserCommon.Companion.getUserCarList();
        if (json.length() <= 0) {
            return null;
        }
        try {
            return GsonUtils.fromJson(json, UserCars.class);
        } catch (Exception unused) {
            return null;
        }
    }

    public static boolean hasVehicleList() {
        // This is true whenever the stored JSON parses, even if its list is empty, so it can be
        // true while isVehicleListEmpty is also true.
        return getVehicleList() != null;
    }

    public static boolean isVehicleListEmpty() {
        UserCars userCars = getVehicleList();
        // The list counts as empty when nothing parses, when the parsed list is null, or when it
        // has no items.
        return userCars == null || userCars.getList() == null || userCars.getList().isEmpty();
    }

    public static void saveCurrentVehicle(@Nullable CarsItem carsItem) {
        // Null clears the stored entry instead of writing JSON for null; saveVehicleList follows
        // the same rule.
        if (carsItem != null) {
            String json = GsonUtils.toJson(carsItem);
            UserCommon.Companion.saveCurrentVehicle(json);
        } else {
            clearCurrentVehicle();
        }
    }

    public static void saveVehicleList(@Nullable UserCars userCars) {
        if (userCars != null) {
            String json = GsonUtils.toJson(userCars);
            UserCommon.Companion.saveUserCarList(json);
        } else {
            clearVehicleList();
        }
    }
}
