/*
 * Shows a map with one plate-bubble marker for each vehicle the view model loads. initMap sets up
 * the map view, sets the starting zoom and asks the view model to load. observer collects the
 * vehicle list, loading and message flows while the screen is started. Each non-null list goes to
 * renderVehicleList, which removes the previous markers, parses coordinates, adds new markers and
 * moves the camera. carMarkers and hasRenderedVehicleResult are shared between renders, and the
 * map view's lifecycle calls are passed on from the activity callbacks.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityAllMonitorNewBinding
import com.evtaza.jac.driver.modules.car.viewmodel.AllVehicleMonitorViewModel
import com.evtaza.jac.driver.network.response.CarsItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

// 全车监控页：加载车辆数据，并在地图上渲染车牌标记。
class AllVehicleMonitorNewActivity : BaseActivity<ActivityAllMonitorNewBinding>() {
    private val viewModel by viewModel<AllVehicleMonitorViewModel>()
    private var aMap: AMap? = null
    /**
     * Holds the markers from the latest render, so the next render and onDestroy can remove them
     * from the map.
     */
    private val carMarkers = mutableListOf<Marker>()
    /**
     * Becomes true after the first render finishes, so the no-location toast appears only once.
     * Later empty or unlocatable lists only reset the zoom.
     */
    private var hasRenderedVehicleResult = false

    /**
     * Carries the plate background chosen by resolveStatusUi for a status code.
     */
    data class VehicleStatusUi(
        @DrawableRes val backgroundRes: Int,
    )

    override fun getViewBinding(inflater: LayoutInflater): ActivityAllMonitorNewBinding {
        return ActivityAllMonitorNewBinding.inflate(inflater)
    }

    // 初始化返回按钮。
    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
    }

    // 观察车辆列表、加载态和提示消息，联动地图区域刷新。
    override fun observer() {
        lifecycleScope.launch {
            // The three collectors are cancelled when the screen stops and started again when it
            // returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // A null list is skipped, so the markers already shown stay on the map.
                    viewModel.vehicleList.collect { vehicles ->
                        if (vehicles != null) {
                            renderVehicleList(vehicles)
                        }
                    }
                }
                launch {
                    viewModel.loading.collect { loading ->
                        if (loading) showLoading() else dismissLoading()
                    }
                }
                launch {
                    viewModel.message.collect { message -> showToast(message) }
                }
            }
        }
    }

    override fun initMap(savedInstanceState: Bundle?) {
        // The map view gets onCreate before its map is read. The load request comes after aMap is
        // assigned.
        binding.mapView.onCreate(savedInstanceState)
        aMap = binding.mapView.map?.apply {
            uiSettings.isZoomControlsEnabled = false
            uiSettings.isMyLocationButtonEnabled = false
        }
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM))
        viewModel.loadVehicles()
    }

    // 渲染车辆列表：创建车牌标记、自动计算视野，并更新空状态提示。
    private fun renderVehicleList(vehicles: List<CarsItem>) {
        // Markers are cleared before the null-map check, so old markers are removed even when no
        // map is available.
        clearMarkers()
        val amap = aMap ?: return
        if (vehicles.isEmpty()) {
            showNoVehicleLocation(showToast = !hasRenderedVehicleResult)
            hasRenderedVehicleResult = true
            return
        }
        val bounds = LatLngBounds.Builder()
        var firstPoint: LatLng? = null
        var validCount = 0
        // Vehicles with missing or non-numeric coordinates are skipped, and firstPoint is the
        // first valid one. For example, with three vehicles where the second has a null lat, two
        // markers are added and the bounds cover those two.
        vehicles.forEach { vehicle ->
            val point = parseLatLng(vehicle.lon, vehicle.lat) ?: return@forEach
            if (firstPoint == null) firstPoint = point
            addCarMarker(vehicle, point)
            bounds.include(point)
            validCount++
        }
        // With no valid points, the zoom is reset and the toast may show. With one point, the
        // camera centres on it at zoom 12. With more, the camera fits the bounds with 260 px
        // padding, or centres on firstPoint if that throws. firstPoint is non-null whenever
        // validCount is above zero.
        if (validCount <= 0) {
            showNoVehicleLocation(showToast = !hasRenderedVehicleResult)
        } else if (validCount == 1) {
            amap.moveCamera(CameraUpdateFactory.newLatLngZoom(firstPoint, DEFAULT_ZOOM))
        } else {
            runCatching {
                amap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), CAMERA_PADDING))
            }.onFailure {
                amap.moveCamera(CameraUpdateFactory.newLatLngZoom(firstPoint, DEFAULT_ZOOM))
            }
        }
        hasRenderedVehicleResult = true
    }

    private fun showNoVehicleLocation(showToast: Boolean) {
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM))
        if (showToast) {
            showToast(NO_LOCATION_TEXT)
        }
    }

    private fun addCarMarker(vehicle: CarsItem, point: LatLng) {
        val amap = aMap ?: return
        val marker = amap.addMarker(
            MarkerOptions()
                .position(point)
                .icon(createCarMarkerIcon(vehicle.carNumber, vehicle.status))
                .anchor(0.5f, 0.5f)
        ) ?: return
        carMarkers += marker
    }

    private fun clearMarkers() {
        carMarkers.forEach { it.remove() }
        carMarkers.clear()
    }

    private fun createCarMarkerIcon(carNumber: String?, status: Int): BitmapDescriptor {
        // 气泡内容固定为车牌号，通过状态切换车牌背景。
        val bubble = layoutInflater.inflate(R.layout.marker_car_with_plate, binding.root, false)
        val tvPlate = bubble.findViewById<TextView>(R.id.tv_plate)
        tvPlate.text = carNumber.valueOrPlaceholder()
        val statusUi = resolveStatusUi(status)
        tvPlate.setBackgroundResource(statusUi.backgroundRes)
        tvPlate.isVisible = true
        // Keeps the bubble laid out left to right whatever the locale direction.
        bubble.layoutDirection = View.LAYOUT_DIRECTION_LTR
        // If drawing the bubble fails, a scaled mipmap icon is used instead.
        return createBitmapFromView(bubble)?.let(BitmapDescriptorFactory::fromBitmap)
            ?: createScaledMarkerIcon(R.mipmap.ac_gjhf_dqwz2, MARKER_ICON_SIZE_DP)
    }

    private fun resolveStatusUi(status: Int): VehicleStatusUi {
        // Status 1 gives yellow, 2 green and 3 black. Any other value, including 0 or a negative
        // one, gives gray.
        return when (status) {
            1 -> VehicleStatusUi(R.drawable.car_status_yellow)
            2 -> VehicleStatusUi(R.drawable.car_status_green)
            3 -> VehicleStatusUi(R.drawable.car_status_black)
            else -> VehicleStatusUi(R.drawable.car_status_gray)
        }
    }

    private fun createBitmapFromView(view: View): Bitmap? {
        return runCatching {
            // Unspecified specs let the bubble take its content size.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // The 96 x 64 px minimum keeps the bitmap drawable when the measured size is zero. Any
            // exception in this block returns null.
            val width = view.measuredWidth.coerceAtLeast(96)
            val height = view.measuredHeight.coerceAtLeast(64)
            view.layout(0, 0, width, height)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            bitmap
        }.getOrNull()
    }

    private fun createScaledMarkerIcon(@DrawableRes iconRes: Int, widthDp: Int): BitmapDescriptor {
        // Converts dp to pixels, for example 48 dp at density 3 gives a 144 px square.
        val widthPx = (widthDp * resources.displayMetrics.density).toInt()
        val options = BitmapFactory.Options().apply {
            // Decodes at the file's own pixel size, so the only resize is createScaledBitmap.
            inScaled = false
        }
        val source = BitmapFactory.decodeResource(resources, iconRes, options)
            ?: return BitmapDescriptorFactory.fromResource(iconRes)
        val target = Bitmap.createScaledBitmap(source, widthPx, widthPx, true)
        // The source is recycled only when a new scaled bitmap was created.
        if (source != target) {
            source.recycle()
        }
        return BitmapDescriptorFactory.fromBitmap(target)
    }

    /**
     * Accepts any type and parses its toString, so both 117.2 and "117.2" work. Null or
     * non-numeric input returns null. LatLng takes latitude first.
     */
    private fun parseLatLng(lon: Any?, lat: Any?): LatLng? {
        if (lon == null || lat == null) return null
        return runCatching {
            LatLng(lat.toString().toDouble(), lon.toString().toDouble())
        }.getOrNull()
    }

    private fun Any?.valueOrPlaceholder(): String {
        // Null, empty or whitespace-only values become "--", and anything else is trimmed.
        return this?.toString()?.trim()?.takeIf { it.isNotEmpty() } ?: DEFAULT_PLACEHOLDER
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        // The map view is paused before the activity's own onPause runs.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Markers are removed before the map view is destroyed.
        clearMarkers()
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_ZOOM = 12f
        private const val CAMERA_PADDING = 260
        private const val MARKER_ICON_SIZE_DP = 48
        private const val DEFAULT_PLACEHOLDER = "--"
        private const val NO_LOCATION_TEXT = "暂无车辆位置信息"
    }
}
