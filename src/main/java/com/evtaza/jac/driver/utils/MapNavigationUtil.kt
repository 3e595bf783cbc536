/*
 * Builds deep-link URIs for two map apps and starts them through one helper that pins the target
 * package; the route entry picks whichever app is installed and otherwise shows a toast.
 */
package com.evtaza.jac.driver.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** 调起第三方地图（高德 / 百度）导航 */
object MapNavigationUtil {

    private const val GAODE_PACKAGE = "com.autonavi.minimap"
    private const val BAIDU_PACKAGE = "com.baidu.BaiduMap"

    /** 指定包名的应用是否已安装 */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** 高德地图导航到目的地（GCJ-02 坐标） */
    @JvmStatic
    fun openGaodeMap(context: Context, latitude: Double, longitude: Double, name: String?) {
        // The name is URI-encoded so that spaces and symbols survive; this entry starts the app
        // without first checking that it is installed, so a missing app only produces a log line.
        val uri = "androidamap://navi?sourceApplication=${Uri.encode(appName(context))}" +
                "&poiname=${Uri.encode(name.orEmpty())}&lat=$latitude&lon=$longitude&dev=0&style=2"
        start(context, uri, GAODE_PACKAGE)
    }

    /** 百度地图导航到目的地（BD-09 坐标） */
    @JvmStatic
    fun openBaiduMap(context: Context, latitude: Double, longitude: Double, name: String?) {
        // The whole destination value, including its | and : separators, is encoded as one query
        // parameter.
        val uri = "baidumap://map/direction?destination=${Uri.encode("latlng:$latitude,$longitude|name:${name.orEmpty()}")}" +
                "&coord_type=bd09ll&mode=driving&src=${Uri.encode(context.packageName)}"
        start(context, uri, BAIDU_PACKAGE)
    }

    /** 起点到终点的驾车路线（GCJ-02 坐标）：优先高德，其次百度 */
    @JvmStatic
    fun openRouteNavigation(context: Context, startLat: Double, startLon: Double, endLat: Double, endLon: Double) {
        when {
            isAppInstalled(context, GAODE_PACKAGE) -> start(
                context,
                "amapuri://route/plan/?sourceApplication=${Uri.encode(appName(context))}" +
                        "&slat=$startLat&slon=$startLon&dlat=$endLat&dlon=$endLon&dev=0&t=0",
                GAODE_PACKAGE
            )
            // Baidu is told that the coordinates are gcj02, so the same GCJ-02 input serves both
            // apps without conversion.
            isAppInstalled(context, BAIDU_PACKAGE) -> start(
                context,
                "baidumap://map/direction?origin=$startLat,$startLon&destination=$endLat,$endLon" +
                        "&coord_type=gcj02&mode=driving&src=${Uri.encode(context.packageName)}",
                BAIDU_PACKAGE
            )
            else -> ToastUtil.showShort("未安装高德地图或百度地图，请先安装")
        }
    }

    private fun start(context: Context, uri: String, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            // Pinning the package keeps any other app that handles the scheme from opening the
            // link.
            setPackage(packageName)
            addCategory(Intent.CATEGORY_DEFAULT)
            // NEW_TASK lets a non-Activity context, such as the application, start the map app.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // A missing or refusing app throws, and this is logged instead of crashing the caller.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e("MapNavigationUtil", "open map failed: ${e.message}")
        }
    }

    private fun appName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
