/*
 * Shows one vehicle on an AMap map next to the phone's own position, with the vehicle's status and
 * metrics in a bottom card. initView reads the car id from the intent, initMap prepares the map
 * and asks the view model to load the car, and observer collects each car detail into
 * renderCarDetail. Both renderCarDetail and the one-shot location listener rewrite the shared
 * points carLatLng, myNavigationLatLng and myLatLng, then redraw the markers, the dotted line and
 * the camera in that order, because each later step reads what the earlier one stored. A toggle
 * switches between car mode and phone mode, which changes the card shown and which point the
 * camera centres on.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.graphics.scale
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityMonitorNewBinding
import com.evtaza.jac.driver.modules.car.viewmodel.VehicleMonitorViewModel
import com.evtaza.jac.driver.network.response.UserCarDetail
import com.evtaza.jac.driver.utils.LocationUtil
import com.evtaza.jac.driver.utils.MapNavigationUtil
import com.evtaza.jac.driver.view.CustomCenterDialog

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * The MapView lifecycle calls are forwarded by hand from onResume, onPause, onSaveInstanceState
 * and onDestroy.
 */
class VehicleMonitorNewActivity : BaseActivity<ActivityMonitorNewBinding>() {
    companion object {
        const val EXTRA_CAR_ID = "extra_car_id"
        /**
         * A value of zero or below in this extra is treated as if it were absent.
         */
        const val EXTRA_REMAINING_MILEAGE = "extra_remaining_mileage"
        private const val DEFAULT_ZOOM = 12f
        private const val DETAIL_ZOOM = 14f
        /**
         * Passed to the location option as the time to wait for a GPS fix, here 30,000 ms.
         */
        private const val GPS_FIRST_TIMEOUT_MS = 30 * 1000L
        private const val LOCATION_LOG_TAG = "VehicleMonitorLocation"
        /**
         * Converted to pixels with the screen density, so at density 3 a marker becomes 360 px
         * square.
         */
        private const val MARKER_ICON_SIZE_DP = 120
        /**
         * These two bounds clamp the snapping radius used by resolveMyDisplayLatLng.
         */
        private const val SAME_PLACE_MIN_DISTANCE_METERS = 50f
        private const val SAME_PLACE_MAX_DISTANCE_METERS = 300f
        private const val EARTH_RADIUS_METERS = 6_371_000.0
        private const val NO_LOCATION_TEXT = "暂无位置信息"
        private const val DEFAULT_PLACEHOLDER = "--"
        /**
         * These codes choose which metric rows are shown; any other value gets the electric
         * layout.
         */
        private const val VEHICLE_TYPE_FUEL = 0
        private const val VEHICLE_TYPE_HYBRID = 1
        private const val VEHICLE_TYPE_ELECTRIC = 2
        /**
         * The hex literal is larger than Int.MAX_VALUE, so Kotlin types it as Long, and toInt()
         * keeps the same ARGB bits; the alpha byte FF makes the colour opaque.
         */
        private const val DASH_LINE_COLOR = 0xFFCC000C.toInt()
    }

    private val viewModel: VehicleMonitorViewModel by viewModel()

    /**
     * Stays blank until initView reads the intent.
     */
    private var carId = ""
    /**
     * Null when mapView.map returned null; every drawing method then returns early.
     */
    private var aMap: AMap? = null
    private var carMarker: Marker? = null
    private var myLocationMarker: Marker? = null
    private var dashLine: Polyline? = null
    private var locationClient: AMapLocationClient? = null
    /**
     * False means car mode, which is the starting state.
     */
    private var isPhoneMode: Boolean = false
    /**
     * Null when the car's lon or lat is missing or not numeric.
     */
    private var carLatLng: LatLng? = null
    /**
     * The raw phone fix, used as the start point for navigation.
     */
    private var myNavigationLatLng: LatLng? = null
    /**
     * The phone point as displayed, which may be snapped onto the car; the phone marker, the
     * dotted line and the camera all read it.
     */
    private var myLatLng: LatLng? = null
    private var myLocationAddress: String? = null
    /**
     * Null when the SDK reports an accuracy of 0 or below.
     */
    private var myLocationAccuracyMeters: Float? = null
    /**
     * When not null, this overrides the car's own remainingMileage in the range row.
     */
    private var realtimeRemainingMileage: Int? = null
    /**
     * Makes sure the system location settings screen is opened at most once per activity instance.
     */
    private var locationSettingsOpened = false

    override fun initData() {
        // The activity finishes when no car id was passed, so no map work runs for it.
        if (carId.isBlank()) {
            showToast("缺少车辆信息")
            finish()
        }
    }

    override fun initMap(savedInstanceState: Bundle?) {
        // MapView.onCreate has to run before mapView.map is read.
        binding.mapView.onCreate(savedInstanceState)
        val map: AMap? = binding.mapView.map
        if (map != null) {
            map.uiSettings.isZoomControlsEnabled = false
            map.uiSettings.isMyLocationButtonEnabled = false
        }
        aMap = map
        // Relies on initView having already filled carId; with a blank id, the permission request
        // and the load are skipped.
        if (carId.isBlank()) return

        requestLocationPermission()
        // The result arrives later through viewModel.carDetail, which observer collects.
        viewModel.loadCarDetail(carId)
    }

    override fun initView() {
        carId = intent.getStringExtra(EXTRA_CAR_ID).orEmpty()
        realtimeRemainingMileage = if (intent.hasExtra(EXTRA_REMAINING_MILEAGE)) {
            // Turns 0 or a negative value into null, so the car's own remainingMileage is used.
            intent.getIntExtra(EXTRA_REMAINING_MILEAGE, 0).takeIf { it > 0 }
        } else {
            null
        }

        binding.ivBack.setOnClickListener { finish() }
        binding.tvAllCar.setOnClickListener {
            startActivity(Intent(this, AllVehicleMonitorNewActivity::class.java))
        }
        binding.ivLocationSwitchCar.setOnClickListener { setPhoneMode(false) }
        binding.ivLocationSwitchPhone.setOnClickListener { setPhoneMode(true) }
        binding.tvNavToCar.setOnClickListener { openNavToCar() }
    }

    override fun observer() {
        lifecycleScope.launch {
            // The collectors are cancelled when the activity stops and restarted when it starts
            // again. A collect suspends until its flow completes, so each of the three needs its
            // own child launch.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Null emissions are ignored, which keeps the last rendered car on screen.
                    viewModel.carDetail.collect { car -> car?.let(::renderCarDetail) }
                }
                launch {
                    viewModel.loading.collect { isLoading ->
                        if (isLoading) showLoading() else dismissLoading()
                    }
                }
                launch {
                    viewModel.message.collect { message -> showToast(message) }
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityMonitorNewBinding {
        return ActivityMonitorNewBinding.inflate(inflater)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Retries location after the user comes back, for example from settings or the permission
        // dialog, but only while no phone point has been shown yet.
        if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) && myLatLng == null) {
            startLocationIfAllowed()
        }
    }

    override fun onPause() {
        // The map is paused before super.onPause runs.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Markers and the line are removed and the location client is released before the MapView
        // itself is destroyed.
        clearMapElements()
        locationClient?.stopLocation()
        locationClient?.onDestroy()
        locationClient = null
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    private fun requestLocationPermission() {
        // With permission already granted, the explanation dialog is skipped and location starts
        // at once.
        if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocationIfAllowed()
        } else {
            showLocationPermissionPreDialog()
        }
    }

    //提前使用自定义dialog 展示权限说明
    private fun showLocationPermissionPreDialog() {
        // Agreeing requests fine and coarse location; a grant starts location, and a denial shows
        // the permission guide. Disagreeing only closes the dialog.
        CustomCenterDialog.Builder(this)
            .setTitle("位置权限说明")
            .setMessage("方便在使用APP过程中，为您提供导航与定位、就近查询安途服务门店，一站式提供维保预约、道路紧急救援、二手车全链路服务。用于向用户展示附近的经销商信息、用户车辆位置信息、ETC申请")
            .setPositiveButton("同意") {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    { startLocationIfAllowed() },
                    { showLocationPermissionGuide("用于向用户展示附近的经销商信息、用户车辆位置信息") }
                )
            }
            .setNegativeButton("不同意") {}
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    /**
     * Checks the permission and the location service, creates the client once, and starts a single
     * fix; the result is delivered to locationListener.
     */
    private fun startLocationIfAllowed() {
        val hasPermission = checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationEnabled = LocationUtil.isLocationServiceEnabled(this)
        Log.d(
            LOCATION_LOG_TAG,
            "request phone location: hasFinePermission=$hasPermission, " +
                "locationServiceEnabled=$locationEnabled, clientCreated=${locationClient != null}"
        )
        if (!hasPermission) {
            Log.w(LOCATION_LOG_TAG, "phone location skipped: ACCESS_FINE_LOCATION is not granted")
            return
        }
        // Disabled location services send the user to system settings once per screen; later calls
        // only show the toast.
        if (!locationEnabled) {
            Log.w(LOCATION_LOG_TAG, "phone location skipped: GPS and network location providers are disabled")
            showToast("请开启手机定位功能")
            if (!locationSettingsOpened) {
                locationSettingsOpened = true
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            return
        }

        if (locationClient == null) {
            // If construction throws, a toast is shown and the client stays null, so startLocation
            // is skipped and the next call tries to create the client again.
            runCatching {
                locationClient = AMapLocationClient(applicationContext).apply {
                    setLocationListener(locationListener)
                    setLocationOption(
                        AMapLocationClientOption().apply {
                            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                            // One fix per startLocation call, so each call to this method asks for
                            // a new position.
                            isOnceLocation = true
                            isOnceLocationLatest = true
                            isNeedAddress = true
                            isGpsFirst = true
                            gpsFirstTimeout = GPS_FIRST_TIMEOUT_MS
                        }
                    )
                }
            }.onFailure { throwable ->
                Log.e(LOCATION_LOG_TAG, "phone location client initialization failed", throwable)
                showToast("定位初始化失败")
                locationClient = null
            }
        }

        Log.d(LOCATION_LOG_TAG, "start phone location: mode=Hight_Accuracy, gpsFirst=true, timeout=${GPS_FIRST_TIMEOUT_MS}ms")
        // Does nothing when creating the client failed.
        locationClient?.startLocation()
    }

    /**
     * errorCode 0 means success. The fix and its accuracy are stored before
     * refreshMyLocationDisplayPoint reads them, and the display point is updated before
     * updateDashLine draws to it.
     */
    private val locationListener = AMapLocationListener { location ->
        if (location != null && location.errorCode == 0) {
            Log.i(
                LOCATION_LOG_TAG,
                "phone location success: latitude=${location.latitude}, longitude=${location.longitude}, " +
                    "accuracy=${location.accuracy}m, locationType=${location.locationType}, " +
                    "coordType=${location.coordType}, address=${location.address}"
            )
            myNavigationLatLng = LatLng(location.latitude, location.longitude)
            myLocationAccuracyMeters = location.accuracy.takeIf { it > 0f }
            refreshMyLocationDisplayPoint()
            myLocationAddress = location.address
            updateDashLine()
            updatePhoneLocationText()
            refreshCameraForCurrentMode()
        } else {
            if (location == null) {
                Log.e(LOCATION_LOG_TAG, "phone location callback is null")
            } else {
                Log.w(
                    LOCATION_LOG_TAG,
                    "phone location failed: errorCode=${location.errorCode}, errorInfo=${location.errorInfo}, " +
                        "detail=${location.locationDetail}, locationType=${location.locationType}"
                )
            }
            // errorCode 2 gets its own message; a null location or any other code shows the
            // no-location text.
            binding.tvMyLocation.text = when (location?.errorCode) {
                2 -> "定位失败，请到空旷处开启 GPS 后重试"
                else -> NO_LOCATION_TEXT
            }
        }
    }

    /**
     * Runs on every non-null car detail. carLatLng has to be set before updateCarMarker and before
     * the phone point is recomputed, because snapping compares against the car.
     */
    private fun renderCarDetail(car: UserCarDetail) {
        binding.tvCarNumber.text = car.carNumber.orPlaceholder()
        binding.tvCarLocation.text = car.location.orLocation()
        binding.tvCarTime.text = car.gpsDate.orPlaceholder()
        renderVehicleMetrics(car)
        applyOnlineStatus(binding.tvCarStatus, car.onlineStatus)
        carLatLng = parseLatLng(car.lon, car.lat)
        updateCarMarker(car.carNumber, car.onlineStatus)
        // The car may have moved, so the phone point is snapped again against the new car
        // position.
        refreshMyLocationDisplayPoint()
        updateDashLine()
        // The car/phone switch is hidden when the car has no usable coordinates.
        binding.lnlLocationSwitch.visibility = if (carLatLng != null) View.VISIBLE else View.GONE
        refreshCameraForCurrentMode()
        // Each render asks for another phone fix, or shows the location-disabled toast.
        startLocationIfAllowed()
    }

    private fun renderVehicleMetrics(car: UserCarDetail) {
        binding.tvTotalMileage.text = formatInteger(car.mileageEngine)
        binding.tvBattery.text = formatPercent(car.remainingSOC)
        binding.tvOil.text = formatFuelPercent(car)
        // The range passed in the intent takes priority over the value from the server.
        binding.tvRange.text = formatInteger(realtimeRemainingMileage ?: car.remainingMileage)
        binding.tvEngineSpeed.text = formatInteger(car.rotation)
        binding.tvUreaLevel.text = formatPercent(car.ureaLevel)

        // Fuel vehicles show oil, engine speed and urea. Hybrids show battery, oil and range.
        // Electric and unknown types show battery and range.
        when (car.vehicleType) {
            VEHICLE_TYPE_FUEL -> applyMetricVisibility(
                showBattery = false,
                showOil = true,
                showRange = false,
                showEngineSpeed = true,
                showUreaLevel = true
            )
            VEHICLE_TYPE_HYBRID -> applyMetricVisibility(
                showBattery = true,
                showOil = true,
                showRange = true,
                showEngineSpeed = false,
                showUreaLevel = false
            )
            VEHICLE_TYPE_ELECTRIC -> applyMetricVisibility(
                showBattery = true,
                showOil = false,
                showRange = true,
                showEngineSpeed = false,
                showUreaLevel = false
            )
            else -> applyMetricVisibility(
                showBattery = true,
                showOil = false,
                showRange = true,
                showEngineSpeed = false,
                showUreaLevel = false
            )
        }
    }

    private fun applyMetricVisibility(
        showBattery: Boolean,
        showOil: Boolean,
        showRange: Boolean,
        showEngineSpeed: Boolean,
        showUreaLevel: Boolean
    ) {
        binding.llBattery.visibility = if (showBattery) View.VISIBLE else View.GONE
        binding.llOil.visibility = if (showOil) View.VISIBLE else View.GONE
        binding.llRange.visibility = if (showRange) View.VISIBLE else View.GONE
        binding.llEngineSpeed.visibility = if (showEngineSpeed) View.VISIBLE else View.GONE
        binding.llUreaLevel.visibility = if (showUreaLevel) View.VISIBLE else View.GONE
    }

    private fun applyOnlineStatus(textView: TextView, status: Int) {
        // The same status mapping gives the car marker's plate its background.
        val statusUi = resolveStatusUi(status)
        textView.text = statusUi.text
        textView.setBackgroundResource(statusUi.backgroundRes)
    }

    /**
     * Swaps the two toggle icons and the two bottom cards. Phone mode refreshes the address text
     * and requests a fix if none exists yet, and both modes reframe the camera.
     */
    private fun setPhoneMode(isPhone: Boolean) {
        isPhoneMode = isPhone
        binding.ivLocationSwitchCar.setImageResource(
            if (isPhone) R.mipmap.icon_car_local_white else R.mipmap.icon_car_local_red
        )
        binding.ivLocationSwitchPhone.setImageResource(
            if (isPhone) R.mipmap.icon_local_red else R.mipmap.icon_local_white
        )
        binding.bottomCard.isVisible = !isPhone
        binding.bottomCardPhone.isVisible = isPhone
        if (isPhone) {
            updatePhoneLocationText()
            if (myNavigationLatLng == null) {
                startLocationIfAllowed()
            }
        }
        refreshCameraForCurrentMode()
    }

    private fun updateCarMarker(carNumber: String?, status: Int) {
        // The old marker is always removed, so a car that has lost its coordinates shows no stale
        // marker.
        carMarker?.remove()
        carMarker = null

        val map = aMap ?: return
        val carLatLng = carLatLng ?: run {
            // Only the zoom level is reset here; refreshCameraForCurrentMode decides the final
            // camera position later.
            map.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM))
            return
        }

        carMarker = map.addMarker(
            MarkerOptions()
                .position(carLatLng)
                .icon(createCarMarkerIcon(carNumber, status))
                .anchor(0.5f, 0.5f)
        )
    }

    private fun updatePhoneLocationText() {
        binding.tvMyLocation.text = myLocationAddress.orLocation()
    }

    private fun refreshMyLocationDisplayPoint() {
        // Does nothing before the first successful fix.
        val navigationLatLng = myNavigationLatLng ?: return
        myLatLng = resolveMyDisplayLatLng(navigationLatLng, myLocationAccuracyMeters)
        addMyLocationMarker(myLatLng)
    }

    /**
     * The phone point is snapped onto the car when they are within max(50, accuracy) metres,
     * capped at 300. For example, accuracy 20 gives a 50 m radius and accuracy 500 gives 300 m, so
     * a phone 40 m away with accuracy 20 is drawn on the car. With no car point, the raw fix is
     * returned.
     */
    private fun resolveMyDisplayLatLng(location: LatLng, accuracy: Float?): LatLng {
        val carLatLng = carLatLng ?: return location
        val distance = distanceBetween(location, carLatLng)
        val accuracyThreshold = maxOf(SAME_PLACE_MIN_DISTANCE_METERS, accuracy ?: 0f)
            .coerceAtMost(SAME_PLACE_MAX_DISTANCE_METERS)
        return if (distance <= accuracyThreshold) carLatLng else location
    }

    private fun addMyLocationMarker(myLatLng: LatLng?) {
        val map = aMap ?: return
        val latLng = myLatLng ?: return
        // The icon bitmap is rebuilt on every call, and the previous marker is removed first.
        myLocationMarker?.remove()
        myLocationMarker = map.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(createScaledMarkerIcon(R.mipmap.ac_gjhf_ren2, MARKER_ICON_SIZE_DP))
                .anchor(0.5f, 0.5f)
        )
    }

    private fun updateDashLine() {
        // The line is cleared first and only redrawn when the map, the car and the phone point all
        // exist; after snapping, both ends are the same point.
        dashLine?.remove()
        dashLine = null

        val map = aMap ?: return
        val carLatLng = carLatLng ?: return
        val myLatLng = myLatLng ?: return
        dashLine = map.addPolyline(
            PolylineOptions()
                .addAll(listOf(carLatLng, myLatLng))
                .width(4 * resources.displayMetrics.density)
                .color(DASH_LINE_COLOR)
                .setDottedLine(true)
        )
    }

    private fun openNavToCar() {
        // Prefers the raw fix over the snapped display point, so navigation starts from the
        // measured position.
        val mine = myNavigationLatLng ?: myLatLng
        val car = carLatLng
        if (mine == null || car == null) {
            // A missing phone fix is checked first, so its message wins when both points are
            // missing.
            showToast(if (mine == null) "请等待定位完成" else "暂无车辆位置信息，无法导航")
            return
        }
        MapNavigationUtil.openRouteNavigation(
            this,
            mine.latitude,
            mine.longitude,
            car.latitude,
            car.longitude
        )
    }

    /**
     * Checked in order: phone mode with both points centres on the phone, phone mode with only the
     * phone zooms to it, and car mode with both points centres on the car. Otherwise the camera
     * zooms to the car, then to the phone, or else resets the zoom. Phone mode with only a car
     * point falls through to the car branch.
     */
    private fun refreshCameraForCurrentMode() {
        val map = aMap ?: return
        when {
            isPhoneMode && carLatLng != null && myLatLng != null -> {
                moveCameraToFitPhoneCenter()
            }
            isPhoneMode && myLatLng != null -> {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng!!, DETAIL_ZOOM))
            }
            !isPhoneMode && carLatLng != null && myLatLng != null -> {
                moveCameraToFitCarCenter()
            }
            carLatLng != null -> {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(carLatLng!!, DETAIL_ZOOM))
            }
            myLatLng != null -> {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng!!, DETAIL_ZOOM))
            }
            else -> {
                map.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM))
            }
        }
    }

    private fun moveCameraToFitCarCenter() {
        moveCameraToCenteredTarget(center = carLatLng, target = myLatLng)
    }

    private fun moveCameraToFitPhoneCenter() {
        moveCameraToCenteredTarget(center = myLatLng, target = carLatLng)
    }

    /**
     * Mirrors the target through the centre, so the bounds holding the target and its mirror have
     * the centre as their midpoint. For example, centre (31.0, 117.0) and target (31.2, 117.3)
     * give a mirror of (30.8, 116.7), and the fitted view stays centred on (31.0, 117.0) with 100
     * px padding.
     */
    private fun moveCameraToCenteredTarget(center: LatLng?, target: LatLng?) {
        val map = aMap ?: return
        val centerLatLng = center ?: return
        val targetLatLng = target ?: return
        val mirroredTarget = LatLng(
            2 * centerLatLng.latitude - targetLatLng.latitude,
            2 * centerLatLng.longitude - targetLatLng.longitude
        )
        val bounds = LatLngBounds.Builder()
            .include(targetLatLng)
            .include(mirroredTarget)
            .build()
        runCatching {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
        }.onFailure {
            // If the bounds update throws, the camera zooms straight onto the centre instead.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, DETAIL_ZOOM))
        }
    }

    /**
     * Removes every overlay from the map and clears the references.
     */
    private fun clearMapElements() {
        dashLine?.remove()
        dashLine = null
        carMarker?.remove()
        carMarker = null
        myLocationMarker?.remove()
        myLocationMarker = null
    }

    /**
     * Status 2, 1 and 3 each have their own label and background; any other value, including 0,
     * shows the offline gray.
     */
    private fun resolveStatusUi(status: Int): VehicleStatusUi {
        return when (status) {
            2 -> VehicleStatusUi("在线行驶", R.mipmap.car_status_green)
            1 -> VehicleStatusUi("在线停车", R.mipmap.car_status_yellow)
            3 -> VehicleStatusUi("车辆断连", R.mipmap.car_status_black)
            else -> VehicleStatusUi("车辆离线", R.mipmap.car_status_gray)
        }
    }

    /**
     * Accepts any type through toString(). The arguments come in longitude-then-latitude order but
     * LatLng takes latitude first, so ("117.2", "31.8") gives LatLng(31.8, 117.2). If either value
     * does not parse, the result is null.
     */
    private fun parseLatLng(lng: Any?, lat: Any?): LatLng? {
        val lngValue = lng?.toString()?.toDoubleOrNull() ?: return null
        val latValue = lat?.toString()?.toDoubleOrNull() ?: return null
        return LatLng(latValue, lngValue)
    }

    /**
     * Haversine distance in metres on a sphere. For example, 0.001° of latitude gives about 111 m.
     */
    private fun distanceBetween(first: LatLng, second: LatLng): Float {
        val firstLatRad = Math.toRadians(first.latitude)
        val secondLatRad = Math.toRadians(second.latitude)
        val deltaLatRad = secondLatRad - firstLatRad
        val deltaLngRad = Math.toRadians(second.longitude - first.longitude)
        val a = sin(deltaLatRad / 2) * sin(deltaLatRad / 2) +
            cos(firstLatRad) * cos(secondLatRad) *
            sin(deltaLngRad / 2) * sin(deltaLngRad / 2)
        // Clamping a to [0, 1] keeps floating-point rounding from making either sqrt argument
        // negative, which would give NaN.
        val c = 2 * atan2(sqrt(a.coerceIn(0.0, 1.0)), sqrt(1 - a.coerceIn(0.0, 1.0)))
        return (EARTH_RADIUS_METERS * c).toFloat()
    }

    private fun createCarMarkerIcon(carNumber: String?, status: Int): BitmapDescriptor {
        // The view is inflated against binding.root only to resolve its layout params; it is not
        // attached, so it never appears in the screen layout.
        val markerView = layoutInflater.inflate(R.layout.marker_car_with_plate, binding.root, false)
        val statusUi = resolveStatusUi(status)
        markerView.findViewById<TextView>(R.id.tv_plate).apply {
            text = carNumber.orPlaceholder()
            setBackgroundResource(statusUi.backgroundRes)
            isVisible = true
        }
        markerView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        // If rendering the view to a bitmap fails, the generic scaled location icon is used
        // instead.
        return createBitmapFromView(markerView)?.let { BitmapDescriptorFactory.fromBitmap(it) }
            ?: createScaledMarkerIcon(R.mipmap.ac_gjhf_dqwz2, MARKER_ICON_SIZE_DP)
    }

    /**
     * With inScaled false, the resource is decoded at its raw pixel size and then scaled to a
     * square; for example, 120 dp at density 2.75 gives 330 px. If decoding returns null, the
     * unscaled resource descriptor is used.
     */
    private fun createScaledMarkerIcon(@DrawableRes drawableRes: Int, sizeDp: Int): BitmapDescriptor {
        val sizePx = (sizeDp * resources.displayMetrics.density).toInt()
        val options = BitmapFactory.Options().apply { inScaled = false }
        val originBitmap = BitmapFactory.decodeResource(resources, drawableRes, options)
            ?: return BitmapDescriptorFactory.fromResource(drawableRes)
        val scaledBitmap = originBitmap.scale(sizePx, sizePx, true)
        // The original bitmap is recycled only when scale() returned a different bitmap.
        if (originBitmap != scaledBitmap) originBitmap.recycle()
        return BitmapDescriptorFactory.fromBitmap(scaledBitmap)
    }

    private fun createBitmapFromView(view: View): Bitmap? {
        return runCatching {
            // UNSPECIFIED measure specs let the view take its natural content size.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // The minimum of 96×64 px keeps a view that measures to zero from producing an empty
            // bitmap. Any exception during drawing results in null.
            val width = view.measuredWidth.coerceAtLeast(96)
            val height = view.measuredHeight.coerceAtLeast(64)
            view.layout(0, 0, width, height)
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
                view.draw(Canvas(bitmap))
            }
        }.getOrNull()
    }

    private fun formatFuelPercent(car: UserCarDetail): String {
        // A numeric fuelPercent is used first; if it is blank, the text "null" or not numeric,
        // oilValuePercent is used. Both then go through formatPercent.
        return formatPercent(car.fuelPercent?.trim()?.takeIf { it.isNotBlank() && !it.equals("null", true) }
            ?.toDoubleOrNull() ?: car.oilValuePercent)
    }

    /**
     * Truncates and clamps the value, so "87.9" becomes 87, "120" becomes 100 and "-5" becomes 0.
     * Blank, "null" or non-numeric input gives "--".
     */
    private fun formatPercent(value: Any?): String {
        val number = value?.toString()?.trim()
            ?.takeIf { it.isNotBlank() && !it.equals("null", true) }
            ?.toDoubleOrNull()
            ?.toInt()
            ?.coerceIn(0, 100)
        return number?.toString() ?: DEFAULT_PLACEHOLDER
    }

    /**
     * Drops the fraction, so "12345.6" becomes "12345". Non-numeric text such as "abc" is returned
     * unchanged, and blank or "null" gives "--".
     */
    private fun formatInteger(value: Any?): String {
        return value?.toString()?.trim()
            ?.takeIf { it.isNotBlank() && !it.equals("null", true) }
            ?.let { runCatching { it.toDouble().toInt().toString() }.getOrDefault(it) }
            ?: DEFAULT_PLACEHOLDER
    }

    /**
     * Trims the value's text; empty text or null gives "--". Unlike the number formatters, the
     * literal text "null" is kept as it is.
     */
    private fun Any?.orPlaceholder(): String = this?.toString()?.trim().takeIf { !it.isNullOrEmpty() } ?: DEFAULT_PLACEHOLDER

    private fun Any?.orLocation(): String = this?.toString()?.trim().takeIf { !it.isNullOrEmpty() } ?: NO_LOCATION_TEXT

    /**
     * Pairs a status label with its background drawable, for both the status text and the car
     * marker plate.
     */
    data class VehicleStatusUi(val text: String, @DrawableRes val backgroundRes: Int)
}
