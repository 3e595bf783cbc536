/*
 * Each method compares the device's Build.VERSION.SDK_INT with one platform version code using >=,
 * so a check is true on that release and every later one. On API 30, for example, isAndroid5
 * through isAndroid11 return true and isAndroid12 through isAndroid14 return false.
 */
package com.seldetia.decorelink.base.util;

import android.os.Build;

public final class AndroidVersionUtilsKt {


    /**
     * 判断安卓版本
     */
    public static final boolean isAndroid5() {

        // LOLLIPOP is API 21.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    }

    /**
     * 判断安卓版本
     */
    public static final boolean isAndroid6() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    }

    /**
     * 判断安卓版本
     */
    public static final boolean isAndroid7() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

    }

    /**
     * 判断安卓版本
     */
    public static final boolean isAndroid8() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    }

    /**
     * 判断安卓版本
     */
    public static final boolean isAndroid9() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

    }

    /**
     * 判断安卓版本
     */
    public static final boolean isAndroid10() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    }

    /**
     * 判断安卓版本
     */
    public static final boolean isAndroid11() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;

    }

    /**
     * 判断安卓版本
     */
    public static final boolean isAndroid12() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;

    }

    /**
     * 判断安卓版本
     */
    public static final boolean isAndroid13() {

        // TIRAMISU is 33 and API 32 has no check here, so a device on 32 passes isAndroid12 but
        // not isAndroid13.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

    }

    /**
     * 判断安卓版本
     */
    public static final boolean isAndroid14() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;

    }
}
