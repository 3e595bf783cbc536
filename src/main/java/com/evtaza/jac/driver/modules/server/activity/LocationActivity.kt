/*
 * Lets the user pick a rescue location. initData starts the two collectors and a high-accuracy
 * fix. The location callback stores the fix in here, shows it alone, and starts a nearby POI
 * search whose results are later listed behind it. The ViewModel holds both the list and the
 * selected index, and the collectors push them into the adapter, the empty-state text and the map
 * marker. Tapping a row selects it, and confirm returns that place's address and coordinates as
 * the activity result. The MapView is driven by the activity's lifecycle callbacks.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.evtaza.jac.driver.databinding.ActivityLocationBinding
import com.evtaza.jac.driver.modules.server.adapter.LocationPoiAdapter
import com.evtaza.jac.driver.modules.server.viewmodel.LocationViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.PoiInfo
import com.evtaza.jac.driver.utils.AMapLocationUtil
import kotlinx.coroutines.launch
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 选择救援位置：locates the phone, lists the places around it (the spot itself first), and returns the
 * chosen one to EmergencyRescueActivity as extra_address, extra_latitude and extra_longitude.
 */
class LocationActivity : BaseActivity<ActivityLocationBinding>(), PoiSearch.OnPoiSearchListener {

    private val viewModel: LocationViewModel by viewModels()
    private val adapter = LocationPoiAdapter()

    /** The phone's own position, listed first in front of the places found around it. */
    private var here: PoiInfo? = null

    /**
     * The list is filled with the fix before the search starts. The user can therefore pick the
     * located spot even when the search fails or finds nothing.
     */
    private val locationCallback = object : AMapLocationUtil.LocationCallback {
        override fun onLocationSuccess(location: AMapLocation) {
            val address = location.address.orEmpty()
            // The title falls back step by step. A non-empty poiName wins; otherwise the address
            // is used; otherwise "当前位置". For example, poiName "" with address "" gives "当前位置".
            val spot = PoiInfo(
                title = location.poiName?.takeIf { it.isNotEmpty() } ?: address.ifEmpty { "当前位置" },
                snippet = address,
                distance = 0,
                latitude = location.latitude,
                longitude = location.longitude
            )
            // The search result arrives later in onPoiSearched, which needs this spot to put it
            // back at the head of the list.
            here = spot
            viewModel.updatePoiList(listOf(spot))
            searchAround(location)
        }

        override fun onLocationFailed(errorCode: Int, errorInfo: String) {
            // The empty-state text shows the reason the fix failed. The list is left as it was.
            binding.tvEmpty.text = "定位失败：$errorInfo"
            showToast("定位失败，请检查定位权限后重试")
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityLocationBinding {
        return ActivityLocationBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        setupImageActionTitleBar(true, "选择救援位置")
        binding.rvPoi.layoutManager = LinearLayoutManager(this)
        binding.rvPoi.adapter = adapter
        // A click only tells the ViewModel. The highlight and the map marker follow from the
        // selectedIndex collector below.
        adapter.setOnItemClickListener { _, _, position -> viewModel.selectPoi(position) }
        binding.btnConfirm.setOnClickListener { confirm() }
    }

    override fun initMap(savedInstanceState: Bundle?) {
        super.initMap(savedInstanceState)
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // The collectors run only while the activity is at least STARTED. They are cancelled
            // when it stops and started again when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.poiList.collect { list ->
                        adapter.setList(list)
                        binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    viewModel.selectedIndex.collect { index ->
                        adapter.selectedPosition = index
                        // selectedPoi is read from the ViewModel after each index change. When it
                        // is null, the map is left as it is.
                        viewModel.selectedPoi?.let { showOnMap(it) }
                    }
                }
            }
        }
        // The fix comes back through locationCallback, which feeds the poiList the collectors
        // display.
        AMapLocationUtil.getInstance().startLocation(locationCallback, highAccuracy = true, forceRefresh = true)
    }

    /** Places within 1 km of the fix, nearest first, after the fix itself. */
    private fun searchAround(location: AMapLocation) {
        try {
            // The query has an empty keyword and type plus the fix's city code. It asks for the
            // first page of 20 results, and the bound below limits them by distance.
            val query = PoiSearch.Query("", "", location.cityCode.orEmpty())
            query.pageNum = 1
            query.pageSize = 20
            val search = PoiSearch(this, query)
            // The search radius is 1000 metres around the fix.
            search.bound = PoiSearch.SearchBound(LatLonPoint(location.latitude, location.longitude), 1000)
            search.setOnPoiSearchListener(this)
            search.searchPOIAsyn()
        } catch (e: Exception) {
            // Without nearby places the user can still take the located spot itself.
            e.printStackTrace()
        }
    }

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        // For any rCode other than 1000 the list is left holding just the fix.
        if (rCode != 1000) return
        // POIs without a latLonPoint are dropped because they cannot be marked or returned. The
        // rest become PoiInfo rows, and sortedBy puts the smallest distance first.
        val around = result?.pois.orEmpty().mapNotNull { poi ->
            poi.latLonPoint?.let { point ->
                PoiInfo(poi.title.orEmpty(), poi.snippet.orEmpty(), poi.distance, point.latitude, point.longitude)
            }
        }.sortedBy { it.distance }
        // The whole list is replaced. listOfNotNull leaves here out when no fix has been stored.
        viewModel.updatePoiList(listOfNotNull(here) + around)
    }

    override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {}

    private fun showOnMap(poi: PoiInfo) {
        // map can be null, and then nothing is drawn.
        val map = binding.mapView.map ?: return
        val point = LatLng(poi.latitude, poi.longitude)
        // Clearing first leaves only the selected place marked.
        map.clear()
        map.addMarker(MarkerOptions().position(point).title(poi.title))
        // Centres the map on the place at zoom level 16.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16f))
    }

    private fun confirm() {
        val poi = viewModel.selectedPoi
        if (poi == null) {
            showToast("请选择救援位置")
            return
        }
        // The full address: the street address, then the place name when the address does not hold it.
        val address = if (poi.snippet.isEmpty() || poi.snippet.contains(poi.title)) {
            poi.snippet.ifEmpty { poi.title }
        } else {
            poi.snippet + poi.title
        }
        val data = Intent()
            .putExtra("extra_address", address)
            .putExtra("extra_latitude", poi.latitude)
            .putExtra("extra_longitude", poi.longitude)
        // The caller reads the three extras from this result intent.
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The MapView has to receive the activity's lifecycle calls to draw and release its
        // resources.
        binding.mapView.onResume()
    }

    override fun onPause() {
        // onPause and onDestroy forward to the map before calling super.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }
}
