/*
 * Hosts an AMap map view behind a back button and passes the activity's lifecycle calls on to that
 * view. initMap creates the view from the saved state and takes its map. It registers this
 * activity for marker clicks, hides the zoom controls, shows the my-location button and jumps the
 * camera to a fixed point. Marker clicks are consumed with no action, and the load and resume
 * callbacks only write debug logs.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.evtaza.jac.driver.databinding.ActivityElectronicBinding

import com.evtaza.jac.driver.base.ui.BaseActivity

class ElectronicFenceTestActivity : BaseActivity<ActivityElectronicBinding>() , AMap.OnMarkerClickListener, AMap.OnMapLoadedListener {
    override fun getViewBinding(inflater: LayoutInflater): ActivityElectronicBinding {
        return ActivityElectronicBinding.inflate(inflater)
    }

    private var aMap: AMap? = null

    private var mUiSettings: UiSettings? = null

    override fun initData() {

    }

    override fun initMap(saveInstanceState: Bundle?) {
        // The map view needs onCreate with the saved state before its map is read on the next
        // line.
        binding.aMapView.onCreate(saveInstanceState)
        aMap = binding.aMapView.map
        aMap?.setOnMarkerClickListener(this)

        aMap?.uiSettings?.apply {
            isZoomControlsEnabled = false
            isMyLocationButtonEnabled = true
        }
        // 地图初始中心位置（北京）
        val beijing = LatLng(39.9042, 116.4074)
        // moveCamera jumps to zoom 12 without animating.
        aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(beijing, 12f))
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the onCreate call in initMap; onPause and onResume below forward the other
        // lifecycle steps.
        binding.aMapView.onDestroy()
    }

    override fun onMapLoaded() {
        Log.d("AMap", "地图加载完成")
    }

    /**
     * Returning true tells AMap the click is handled, so its default marker behaviour does not
     * run.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        // 消费标记点击事件，不做处理
        return true
    }

    override fun onPause() {
        super.onPause()
        binding.aMapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.aMapView.onResume()
        // 输出地图及当前相机位置的调试信息
        Log.d("MapDebug", "aMap != null: ${aMap != null}")
        Log.d("MapDebug", "cameraPosition: ${aMap?.cameraPosition?.target}")
    }
}
