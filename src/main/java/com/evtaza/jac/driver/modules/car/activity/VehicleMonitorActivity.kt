/*
 * Hosts an AMap map view under a small overlay of location controls, through hooks of the base
 * activity: getViewBinding, initData, initMap and initView. initMap attaches the map view and
 * keeps its AMap controller in aMap, which later code reads null-safely. onPause, onResume and
 * onDestroy each call the superclass first, then forward to the map view so it follows the
 * activity lifecycle. The activity registers itself for marker clicks and map-loaded events.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityMonitorBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class VehicleMonitorActivity : BaseActivity<ActivityMonitorBinding>(), AMap.OnMarkerClickListener,
    AMap.OnMapLoadedListener {
    /**
     * Null until initMap runs, and every use goes through ?., so calls made before that are
     * skipped instead of failing.
     */
    private var aMap: AMap? = null
    private var mUiSettings: UiSettings? = null

    override fun initData() {
        // Keeps this fallback text if the lookup below throws; if the metadata lacks the entry,
        // getString returns null and the log prints null.
        var key: String? = "获取失败"
        try {
            // GET_META_DATA is needed for metaData to be filled; a null metaData would throw in
            // the next line, and the catch absorbs it.
            val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            key = appInfo.metaData.getString("com.amap.api.v2.apikey")
        } catch (e: Exception) {
        }
        // 使用 Logcat 查看
        Log.d("AMapKey", "当前使用的 Key: $key")
    }
    /**
     * 初始化高德地图
     */
    override fun initMap(savedInstanceState: Bundle?) {
        // 调用 map.onCreate(savedInstanceState) 实现地图生命周期管理
        binding.aMapView.onCreate(savedInstanceState)
        // The controller can be read only after onCreate above; the listeners and camera setup
        // below all go through it.
        aMap = binding.aMapView.map
        aMap?.setOnMarkerClickListener(this)
        aMap?.setOnMapLoadedListener(this)
        aMap?.uiSettings?.apply {
            isZoomControlsEnabled = false  // 隐藏缩放按钮
            isMyLocationButtonEnabled = true  // 定位按钮
        }
        // Starts on a fixed coordinate at zoom level 12; moveCamera jumps there without animation.
        val center = LatLng(39.9042, 116.4074)
        aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 12f))
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        // Marks the car icon red and mine white, shows rllCurCar and hides myLocation; the mine
        // handler is its mirror, so after either tap exactly one of the two panels shows.
        binding.car.setOnClickListener {
            binding.car.setImageResource(R.mipmap.icon_car_local_red)
            binding.mine.setImageResource(R.mipmap.icon_local_white)
            binding.rllCurCar.visibility = View.VISIBLE
            binding.myLocation.visibility = View.GONE
        }
        binding.mine.setOnClickListener {
            binding.car.setImageResource(R.mipmap.icon_car_local_white)
            binding.mine.setImageResource(R.mipmap.icon_local_red)
            binding.rllCurCar.visibility = View.GONE
            binding.myLocation.visibility = View.VISIBLE
        }
        // Hides both panels and all three controls; no handler in this class makes them visible
        // again.
        binding.tvAllCar.setOnClickListener {
            binding.rllCurCar.visibility = View.GONE
            binding.myLocation.visibility = View.GONE
            binding.car.visibility = View.GONE
            binding.mine.visibility = View.GONE
            binding.tvAllCar.visibility = View.GONE
        }
    }

    override fun getViewBinding(layoutInflater: LayoutInflater): ActivityMonitorBinding {
        return ActivityMonitorBinding.inflate(layoutInflater)
    }


    /**
     * 点击 Marker 回调
     */
    override fun onMarkerClick(marker: Marker?): Boolean {

        return true
    }

    /**
     *  地图加载完成回调通过 aMap.setOnMapLoadedListener(listener)
     */
    override fun onMapLoaded() {
        Log.d("AMap", "地图加载完成")
    }

    /**
     * 在 Activity 的 onDestroy() 中释放地图：
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.aMapView.onDestroy()
    }

    /**
     * 在 Activity 的 onPause() 中：
     */
    override fun onPause() {
        super.onPause()
        binding.aMapView.onPause()
    }

    /**
     * 在 Activity 的 onResume() 中：
     */
    override fun onResume() {
        super.onResume()
        binding.aMapView.onResume()
        // 测试当前位置
        val isAMapLoaded = aMap != null
        Log.d("MapDebug", "aMap != null: $isAMapLoaded")

        // Only for logging; if initMap has not run, the target is logged as null.
        val cameraPosition = aMap?.cameraPosition
        Log.d("MapDebug", "cameraPosition: ${cameraPosition?.target}")
    }
}
