/*
 * Singleton holder whose isLogin reports logged in exactly when UserCommon's token string is
 * non-empty, so a token of "" gives false.
 */
package com.evtaza.jac.driver.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import com.evtaza.jac.driver.common.UserCommon;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AppUtils {
    public static final int $stable = 0;
    @NotNull
    public static final AppUtils INSTANCE = new AppUtils();

    private AppUtils() {
    }

    public static boolean isLogin() {
        return UserCommon.Companion.getToken().length() > 0;
    }
}
