/*
 * Converts dp to pixels and reads the screen and status bar heights from the running application's
 * resources. INSTANCE is a singleton created in the static block, and getScreenHeight is the only
 * instance method.
 */
package com.evtaza.jac.driver.utils;

import android.content.res.Resources;

import androidx.compose.runtime.internal.StabilityInferred;

import com.evtaza.jac.driver.MyApplication;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ViewUtil {
    public static final int $stable = 0;
    @NotNull
    public static final ViewUtil INSTANCE;

    private ViewUtil() {
    }

    public static int dpToPx(int dpValue) {
        Resources resources = MyApplication.Companion.getInstance().getResources();
        // Rounds to the nearest pixel, e.g. 10dp at density 2.75 is 27.5, which gives 28.
        return Math.round(((float)dpValue) * resources.getDisplayMetrics().density);
    }

    public final int getScreenHeight() {
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Adds the status bar height to the system display height and subtracts 54dp.
        return screenHeight + ViewUtil.INSTANCE.getStatusBarHeight() - ViewUtil.INSTANCE.dpToPx(54);
    }

    public static int getStatusBarHeight() {
        int result = 0;
        MyApplication.Companion companion = MyApplication.Companion;
        int resourceId = companion.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The lookup id is 0 when the dimension is missing, and in that case the height stays 0.
        if (resourceId > 0) {
            result = companion.getInstance().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    static {
        ViewUtil viewUtil;
        viewUtil = new ViewUtil();
        INSTANCE = viewUtil;
    }
}
