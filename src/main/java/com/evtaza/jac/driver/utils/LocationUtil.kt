/*
 * Reports whether the device location setting is on, using LocationManagerCompat across API
 * levels.
 */
package com.evtaza.jac.driver.utils

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/** 定位服务相关 */
object LocationUtil {

    /** 系统定位服务（位置信息开关）是否开启 */
    @JvmStatic
    fun isLocationServiceEnabled(context: Context): Boolean {
        // A missing service, or one that is not a LocationManager, counts as disabled.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }
}
