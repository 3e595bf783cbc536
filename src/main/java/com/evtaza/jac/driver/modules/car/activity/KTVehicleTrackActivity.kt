/*
 * Plays back a vehicle's recorded route on an AMap view for a chosen date range. initData reads
 * the car extras and sets the default range. initMap prepares the map and, after the
 * location-permission flow, calls startQueryTrack, which resets all state and asks the view model
 * for the track. observer passes each trackResult to renderTrack, which filters points, draws the
 * markers and a two-part polyline, and sizes the seek bar. Playback is a self-reposting Runnable
 * on a main-looper Handler that advances playIndex; the playback ticks and the seek bar both
 * update the marker, polylines, speed and mileage text through the same helpers.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityVehicleTrackBinding
import com.evtaza.jac.driver.modules.car.data.KTQueryTrackResponse
import com.evtaza.jac.driver.modules.car.popup.KTTrackSpeedPopup
import com.evtaza.jac.driver.modules.car.popup.KTTrackTimeFilterPopup
import com.evtaza.jac.driver.modules.car.viewmodel.KTVehicleTrackViewModel
import com.evtaza.jac.driver.utils.TimeUtils
import com.evtaza.jac.driver.view.CustomCenterDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity
import java.util.Calendar

class KTVehicleTrackActivity : BaseActivity<ActivityVehicleTrackBinding>() {
    companion object {
        const val EXTRA_CAR_ID = "carId"
        const val EXTRA_CAR_NAME = "carNum"
        const val EXTRA_TOTAL_MILEAGE = "alllc"
        /**
         * At a multiplier of 1 these give 2 points every 200 ms; playIntervalMs divides the
         * interval by speedMultiplier and pointsPerStep multiplies the step by it.
         */
        private const val BASE_INTERVAL_MS = 200L
        private const val BASE_POINTS_PER_STEP = 2
        private const val POLYLINE_COLOR = 0xFF82C6FD.toInt()
        private const val POLYLINE_PASSED_COLOR = 0x66010F8C
        private const val LOCATION_PERMISSION_TITLE = "位置权限说明"
        private const val LOCATION_PERMISSION_MESSAGE = "轨迹回放需要获取位置权限，用于在地图中展示当前位置并辅助查看车辆行驶轨迹。"
        private const val OPTION_DAY_1 = "前一天"
    }

    private val viewModel: KTVehicleTrackViewModel by viewModel()

    private var aMap: AMap? = null
    private var carId: String = ""
    private var carName: String = ""
    private var beginDate: String = ""
    private var endDate: String = ""
    /**
     * Handed back to the time popup when it opens and forwarded to the all-track page, so both
     * show the option matching beginDate and endDate.
     */
    private var selectedTimeOption: String = OPTION_DAY_1

    /**
     * trackPoints and trackPointItems are filled from the same filtered list, so one index
     * (playIndex, the seek bar progress) addresses the same point in both.
     */
    private val trackPoints = mutableListOf<LatLng>()
    private val trackPointItems = mutableListOf<KTQueryTrackResponse.PointItem>()
    /**
     * Stays null until a result is rendered; openAllTrackPage does nothing while it is null.
     */
    private var currentTrack: KTQueryTrackResponse? = null
    private var playIndex: Int = 0
    private var playing: Boolean = false
    private var speedMultiplier: Float = 1f
    /**
     * False until the first play after each load. onPlayClick uses it to decide between restarting
     * from 0 and resuming, and updatePlayControlsState uses it to keep the speed views visible
     * while paused partway.
     */
    private var hasEverStartedPlayback: Boolean = false

    private var startMarker: Marker? = null
    private var endMarker: Marker? = null
    private var currentMarker: Marker? = null
    private var passedPolyline: Polyline? = null
    private var remainingPolyline: Polyline? = null

    /**
     * Bound to the main looper, so every tick touches views and map objects on the UI thread.
     */
    private val playbackHandler = Handler(Looper.getMainLooper())
    /**
     * Kept as a field so stopPlay, speed changes and onDestroy can remove the pending tick.
     */
    private var playbackRunnable: Runnable? = null


    override fun initData() {
        // Missing extras become empty strings; a blank carId is checked again before each query.
        carId = intent.getStringExtra(EXTRA_CAR_ID).orEmpty()
        carName = intent.getStringExtra(EXTRA_CAR_NAME).orEmpty()
        binding.carname.text = carName.ifBlank { "--" }

        showTotalMileageLabel()
        binding.tvTotalMileage.text = "--"

        // The first query in initMap reads the beginDate and endDate set here.
        initDefaultDateRange()
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivPlay.setOnClickListener {
            onPlayClick()
        }

        binding.ivAcGjhfIconBszh.setOnClickListener {
            showSpeedPopup()
        }

        binding.timeSel.setOnClickListener {
            showTrackTimeFilterPopup()
        }

        binding.allmonitor.setOnClickListener {
            openAllTrackPage()
        }

        // The all-track entry stays hidden until a track with positive mileage is rendered.
        updateAllTrackVisibility(false)
        binding.processBar.isSelected = false
        binding.processBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags are applied; progress set by the playback tick arrives with
                // fromUser false. With no points, max is 0 and size is 0, so progress 0 fails the
                // size check and nothing is indexed.
                if (!fromUser || progress < 0 || progress >= trackPoints.size) return
                playIndex = progress
                currentMarker?.position = trackPoints[playIndex]
                updatePolylineByIndex(playIndex)
                updateSpeedDisplay(playIndex)
                updateCurrentMileageDisplay(playIndex)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Pausing first keeps the next tick from moving the marker away from where the
                // user is dragging.
                if (playing) {
                    stopPlay()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
        })

        updatePlayControlsState()
    }

    override fun initMap(savedInstanceState: Bundle?) {
        binding.mapView.onCreate(savedInstanceState)
        aMap = binding.mapView.map
        aMap?.uiSettings?.apply {
            isZoomControlsEnabled = false
            isMyLocationButtonEnabled = false
        }
        // Default view before any track arrives; adjustCamera replaces it after rendering.
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(6f))

        // With no car id, no query is made and the map keeps the default zoom.
        if (carId.isBlank()) {
            showToast("缺少车辆信息")
            return
        }

        // The query starts once the permission is already held, the explanation dialog is
        // declined, or the runtime-request success callback runs. The other runtime callback shows
        // the guide and never calls this block.
        requestLocationPermission {
            startQueryTrack(beginDate, endDate)
        }
    }

    override fun observer() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and is cancelled below
            // that, so renderTrack and the loading dialog are driven only from a started screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.trackResult.collect { result ->
                        renderTrack(result)
                    }
                }
                launch {
                    viewModel.toastEvent.collect { message ->
                        showToast(message)
                    }
                }
                launch {
                    viewModel.loading.collect { loading ->
                        if (loading) {
                            showLoading()
                        } else {
                            dismissLoading()
                        }
                    }
                }
            }
        }
    }

    private fun initDefaultDateRange() {
        val yesterday = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -1)
        }

        // Both bounds use yesterday's date, so the range covers one whole day. Calendar.add rolls
        // over month and year, so on the first of a month this yields the last day of the previous
        // month.
        beginDate = TimeUtils.formatCalendar(yesterday, "yyyy-MM-dd") + " 00:00:00"
        endDate = TimeUtils.formatCalendar(yesterday, "yyyy-MM-dd") + " 23:59:59"
        selectedTimeOption = OPTION_DAY_1
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityVehicleTrackBinding {
        return ActivityVehicleTrackBinding.inflate(inflater)
    }


    private fun showTrackTimeFilterPopup() {
        val popup = KTTrackTimeFilterPopup(this)
        popup.setSelectedOption(selectedTimeOption)
        popup.setCustomDateRange(beginDate, endDate)
        // The option is stored before the query so the all-track page later receives the option
        // that produced the current range.
        popup.setOnTimeSelectedListener { option, selectedBeginDate, selectedEndDate ->
            selectedTimeOption = option
            startQueryTrack(selectedBeginDate, selectedEndDate)
        }
        popup.showAtLocation(
            binding.root,
            android.view.Gravity.BOTTOM,
            0,
            0
        )
    }

    private fun openAllTrackPage() {
        // Playback is stopped even when the page does not open, so it never keeps running behind
        // the new activity.
        stopPlay()

        val track = currentTrack ?: return

        // This matches the visibility rule in renderTrack: tracks with zero mileage never open the
        // all-track page.
        if (track.drivingMileage <= 0.0) {
            return
        }

        if (carId.isBlank()) {
            showToast("缺少车辆信息")
            return
        }

        // These extra keys are plain strings, separate from the EXTRA_ constants this activity
        // reads.
        startActivity(Intent(this, KTVehicleTrackAllActivity::class.java).apply {
            putExtra("extra_begin_date", beginDate)
            putExtra("extra_end_date", endDate)
            putExtra("extra_car_id", carId)
            putExtra("extra_car_name", carName)
            putExtra("extra_time_option", selectedTimeOption)
        })
    }

    private fun startQueryTrack(beginDate: String, endDate: String) {
        // The range is saved before the carId check, so the all-track page and later popups use
        // the latest selection even when the query is skipped.
        this.beginDate = beginDate
        this.endDate = endDate
        // Clears the old overlays, points and texts before the request, so a stale route is never
        // shown beside new loading state.
        prepareForNewQuery()

        if (carId.isBlank()) {
            showToast("缺少车辆信息")
            return
        }

        viewModel.queryTrack(beginDate, endDate, carId)
    }

    private fun prepareForNewQuery() {
        stopPlay()
        clearOverlays()
        currentTrack = null
        trackPoints.clear()
        trackPointItems.clear()
        playIndex = 0
        hasEverStartedPlayback = false
        binding.processBar.progress = 0
        // With max 0 and empty lists, the seek listener rejects every change until renderTrack
        // sets a new max.
        binding.processBar.max = 0
        binding.tvSpeedValue.text = "--"
        binding.tvTotalMileage.text = "--"
        showTotalMileageLabel()
        updateAllTrackVisibility(false)
        updatePlayControlsState()
    }

    private fun renderTrack(track: KTQueryTrackResponse) {
        // If the map is not ready, the result is dropped and currentTrack is left unchanged.
        val map = aMap ?: return
        currentTrack = track

        trackPoints.clear()
        trackPointItems.clear()

        // Drops out-of-range and exact (0,0) coordinates; a null pointList yields no points rather
        // than failing.
        val validPointItems = track.pointList
            .orEmpty()
            .filter { isValidCoordinate(it.latitude, it.longitude) }

        validPointItems.forEach { point ->
            trackPointItems += point
            trackPoints += LatLng(point.latitude, point.longitude)
        }

        showTotalMileageLabel()
        binding.tvTotalMileage.text = formatMileage(track.drivingMileage)

        updateAllTrackVisibility(track.drivingMileage > 0)

        // The start and end markers prefer the track's own coordinates and fall back to the first
        // or last valid point; either can be null when neither source is valid.
        val startPoint = resolveDisplayPoint(track.startLatitude, track.startLongitude, trackPoints.firstOrNull())
        val endPoint = resolveDisplayPoint(track.endLatitude, track.endLongitude, trackPoints.lastOrNull())

        // Previous markers and lines are removed only after the new points are resolved, so a
        // repeat result never leaves duplicate overlays.
        clearOverlays()

        startPoint?.let {
            startMarker = map.addMarker(
                MarkerOptions()
                    .position(it)
                    .icon((BitmapDescriptorFactory.fromResource(R.mipmap.ac_gjhf_qd)))
                    .anchor(0.5f, 0.5f)
            )
        }

        endPoint?.let {
            endMarker = map.addMarker(
                MarkerOptions()
                    .position(it)
                    .icon((BitmapDescriptorFactory.fromResource(R.mipmap.ac_gjhf_zd)))
                    .anchor(0.5f, 0.5f)
            )
        }

        playIndex = 0
        hasEverStartedPlayback = false
        if (trackPoints.isNotEmpty()) {
            currentMarker = map.addMarker(
                MarkerOptions()
                    .position(trackPoints.first())
                    .icon((BitmapDescriptorFactory.fromResource(R.mipmap.ac_gjhf_dqwz)))
                    .anchor(0.5f, 1f)
            )
            // The whole route starts in the remaining color, and the passed line starts empty;
            // updatePolylineByIndex rebuilds both as the index moves.
            remainingPolyline = map.addPolyline(
                PolylineOptions()
                    .addAll(trackPoints)
                    .width(trackLineWidth())
                    .color(POLYLINE_COLOR)
            )
            passedPolyline = map.addPolyline(
                PolylineOptions()
                    .width(trackLineWidth())
                    .color(POLYLINE_PASSED_COLOR)
            )
            // The maximum equals lastIndex, so the progress is the point index; for example, 5
            // points give 0..4.
            binding.processBar.max = (trackPoints.size - 1).coerceAtLeast(0)
            binding.processBar.progress = 0
            updateSpeedDisplay(0)
        }

        // Fits the start marker, end marker and every valid point. The fallback markers duplicate
        // route points, which does not change the bounds.
        adjustCamera(startPoint, endPoint)
        updatePlayControlsState()
    }


    private fun updateAllTrackVisibility(visible: Boolean) {
        binding.allmonitor.isVisible = visible
        binding.allmonitor.isClickable = visible
    }

    private fun updateCurrentMileageDisplay(index: Int) {
        showCurrentMileageLabel()
        val total = currentTrack?.drivingMileage ?: 0.0
        // Mileage is spread linearly by index, not by distance. For example, a 10 km total with 5
        // points (lastIndex 4) at index 2 shows 5.00km. A single-point track or zero total shows
        // the zero text.
        val current = if (trackPoints.lastIndex > 0 && total > 0) {
            total * index.coerceIn(0, trackPoints.lastIndex) / trackPoints.lastIndex
        } else {
            0.0
        }
        binding.tvTotalMileage.text = formatMileage(current)
    }

    private fun showCurrentMileageLabel() {
        binding.tvMileageLabel.text = "当前行驶里程"
    }

    private fun showTotalMileageLabel() {
        binding.tvMileageLabel.text = "行驶里程"
    }

    private fun onPlayClick() {
        if (trackPoints.isEmpty()) {
            showToast("该区间内暂无行程信息")
            return
        }

        if (playing) {
            stopPlay()
        } else {
            // Starts from 0 on the first play after a load or when the index sits at the end.
            // Otherwise it resumes at playIndex, which includes a position set by seeking.
            if (!hasEverStartedPlayback || playIndex >= trackPoints.lastIndex) {
                playIndex = 0
                currentMarker?.position = trackPoints.first()
                binding.processBar.progress = 0
                updatePolylineByIndex(0)
                updateSpeedDisplay(0)
                updateCurrentMileageDisplay(0)
            }
            startPlay()
        }
    }

    private fun startPlay() {
        if (trackPoints.isEmpty()) return
        playing = true
        hasEverStartedPlayback = true
        updatePlayControlsState()
        // The marker, line and mileage are synced to playIndex at once, so the view is correct
        // during the first interval before any tick runs.
        currentMarker?.let { marker ->
            marker.position = trackPoints[playIndex]
        }
        updatePolylineByIndex(playIndex)
        updateCurrentMileageDisplay(playIndex)

        // Each tick advances by pointsPerStep, clamps to lastIndex, redraws, and reposts itself
        // until the last point is shown. The clamp makes sure the final point is always displayed
        // before stopping.
        playbackRunnable = Runnable {
            // Stops a tick that runs after the flag was cleared or the points were emptied.
            if (!playing || trackPoints.isEmpty()) return@Runnable
            if (playIndex >= trackPoints.lastIndex) {
                stopPlay()
                return@Runnable
            }

            // At 1x with lastIndex 5, the index goes 0→2→4→5, and the tick that reaches 5 stops
            // playback.
            playIndex = (playIndex + pointsPerStep()).coerceAtMost(trackPoints.lastIndex)
            binding.processBar.progress = playIndex
            currentMarker?.position = trackPoints[playIndex]
            updatePolylineByIndex(playIndex)
            updateSpeedDisplay(playIndex)
            updateCurrentMileageDisplay(playIndex)

            if (playIndex >= trackPoints.lastIndex) {
                stopPlay()
            } else {
                playbackRunnable?.let { playbackHandler.postDelayed(it, playIntervalMs()) }
            }
        }
        // The first advance waits one interval rather than running immediately.
        playbackRunnable?.let { playbackHandler.postDelayed(it, playIntervalMs()) }
    }

    private fun stopPlay() {
        // This can be called when nothing is playing; it then only clears the flag, removes any
        // pending tick and refreshes the controls.
        playing = false
        playbackRunnable?.let { playbackHandler.removeCallbacks(it) }
        updatePlayControlsState()
    }

    private fun playIntervalMs(): Long {
        // For example, a multiplier of 2 gives 100 ms. Very large multipliers are floored at 16
        // ms, and the division is done in Float before truncating.
        return (BASE_INTERVAL_MS / speedMultiplier).toLong().coerceAtLeast(16L)
    }

    private fun pointsPerStep(): Int {
        // For example, 1.5 gives 3 points per tick. Fractions truncate, and 0.25 gives 0, which is
        // raised to 1 so playback always moves.
        return (BASE_POINTS_PER_STEP * speedMultiplier).toInt().coerceAtLeast(1)
    }

    private fun updatePlayControlsState() {
        val hasTrack = trackPoints.isNotEmpty()
        binding.ivPlay.isClickable = hasTrack
        binding.ivPlay.alpha = if (hasTrack) 1f else 0.5f
        binding.ivAcGjhfIconBszh.isClickable = hasTrack
        binding.ivAcGjhfIconBszh.alpha = if (hasTrack) 1f else 0.5f

        // The speed views show while playing, or while paused partway after playback has started.
        // They hide before the first play and once the index reaches the last point.
        val showSpeedViews = hasTrack && (playing || (hasEverStartedPlayback && playIndex < trackPoints.lastIndex))
        val speedVisibility = if (showSpeedViews) View.VISIBLE else View.GONE
        binding.ivSpeedLine.visibility = speedVisibility
        binding.ivSpeedIcon.visibility = speedVisibility
        binding.tvSpeedInfo.visibility = speedVisibility
        binding.tvSpeedValue.visibility = speedVisibility

        if (!hasTrack) {
            binding.ivPlay.setImageDrawable(getCompatDrawable(R.mipmap.ac_gjhf_icon_bfzh))
            binding.ivAcGjhfIconBszh.setImageDrawable(getCompatDrawable(R.mipmap.ac_gjhf_icon_bszh))
        } else {
            binding.ivPlay.setImageDrawable(getCompatDrawable(if (playing) R.mipmap.ac_gjhf_icon_zt else R.mipmap.ac_gjhf_icon_bf))
            binding.ivAcGjhfIconBszh.setImageDrawable(getCompatDrawable(R.mipmap.ac_gjhf_icon_bs))
        }
    }

    private fun updatePolylineByIndex(index: Int) {
        val map = aMap ?: return
        if (trackPoints.isEmpty()) return
        // Splits at the index: with 5 points and index 1, the passed line is points 0–1 and the
        // remaining line is points 2–4.
        val passedPoints = trackPoints.take(index + 1)
        val remainingPoints = trackPoints.drop(index + 1)

        // Both lines are removed and recreated on every call instead of being updated in place, so
        // each stored reference is always the one on the map.
        passedPolyline?.remove()
        remainingPolyline?.remove()

        passedPolyline = map.addPolyline(
            PolylineOptions()
                .width(trackLineWidth())
                .color(POLYLINE_PASSED_COLOR)
                .addAll(passedPoints)
        )
        remainingPolyline = map.addPolyline(
            PolylineOptions()
                .width(trackLineWidth())
                .color(POLYLINE_COLOR)
                .addAll(remainingPoints)
        )
    }

    private fun clearOverlays() {
        startMarker?.remove()
        startMarker = null
        endMarker?.remove()
        endMarker = null
        currentMarker?.remove()
        currentMarker = null
        passedPolyline?.remove()
        passedPolyline = null
        remainingPolyline?.remove()
        remainingPolyline = null
    }

    private fun updateSpeedDisplay(index: Int) {
        // An index with no item, including any index while the list is empty, shows the
        // placeholder.
        val pointItem = trackPointItems.getOrNull(index) ?: run {
            binding.tvSpeedValue.text = "--"
            return
        }
        val speed = formatSpeedInt(pointItem.speedText())
        binding.tvSpeedValue.text = if (speed == "--") "--" else "${speed}km/h"
    }

    private fun formatSpeedInt(speedText: String?): String {
        if (speedText.isNullOrBlank()) return "--"
        return try {
            // Rounds half up to a whole number, so "42.6" becomes "43". Text that does not parse
            // is shown as given.
            Math.round(speedText.toDouble())
                .toInt()
                .toString()
        } catch (e: NumberFormatException) {
            speedText
        }
    }

    private fun formatMileage(mileage: Double): String {
        // Positive values keep two decimals (3.456 becomes "3.46km"); zero and negatives show a
        // fixed zero text. format uses the default locale for the decimal separator.
        return if (mileage > 0) {
            "%.2fkm".format(mileage)
        } else {
            "0.0km"
        }
    }

    private fun trackLineWidth(): Float {
        // Converts 4 dp to pixels for the current density; at density 2.0 this gives 8 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            resources.displayMetrics
        )
    }

    private fun showSpeedPopup() {
        if (trackPoints.isEmpty()) return
        val popup = KTTrackSpeedPopup(this)
        popup.setSelectedSpeed(speedMultiplier)
        popup.setOnSpeedSelectedListener { speed ->
            speedMultiplier = speed
            // While playing, the pending tick is reposted with the new interval so the change
            // applies from the next tick. pointsPerStep is read at each tick, so the step size
            // updates without this.
            if (playing) {
                playbackRunnable?.let { r ->
                    playbackHandler.removeCallbacks(r)
                }
                playbackRunnable?.let { r ->
                    playbackHandler.postDelayed(r, playIntervalMs())
                }
            }
        }
        popup.showAtBottom(binding.root)
    }

    private fun isValidCoordinate(latitude: Double, longitude: Double): Boolean {
        // Besides the range checks, an exact (0,0) pair is rejected, so it never becomes a marker
        // or route point.
        return latitude in -90.0..90.0 && longitude in -180.0..180.0 && !(latitude == 0.0 && longitude == 0.0)
    }

    private fun resolveDisplayPoint(
        latitude: Double,
        longitude: Double,
        fallback: LatLng?
    ): LatLng? {
        return if (isValidCoordinate(latitude, longitude)) {
            LatLng(latitude, longitude)
        } else {
            fallback
        }
    }

    private fun adjustCamera(startPoint: LatLng?, endPoint: LatLng?) {
        val map = aMap ?: return
        val points = mutableListOf<LatLng>()
        startPoint?.let(points::add)
        endPoint?.let(points::add)
        points.addAll(trackPoints)

        if (points.isEmpty()) {
            map.moveCamera(CameraUpdateFactory.zoomTo(6f))
            return
        }

        // A single point cannot form useful bounds, so the camera centers on it at zoom 14.
        if (points.size == 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(points.first(), 14f))
            return
        }

        val builder = LatLngBounds.Builder()
        points.forEach(builder::include)
        try {
            // The padding is 260 px. Any exception from building or applying the bounds falls back
            // to centering on the first collected point.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 260))
        } catch (e: Exception) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(points.first(), 14f))
        }
    }

    private fun requestLocationPermission(onReady: () -> Unit) {
        if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // In every branch of this flow the my-location layer is set off; the permission only
            // gates when onReady runs.
            aMap?.isMyLocationEnabled = false
            onReady()
        } else {
            showLocationPermissionPreDialog(onReady)
        }
    }

    private fun showLocationPermissionPreDialog(onReady: () -> Unit) {
        // The dialog cannot be dismissed by back or outside taps, so the user must choose.
        // Declining still loads the track.
        CustomCenterDialog.Builder(this)
            .setTitle(LOCATION_PERMISSION_TITLE)
            .setMessage(LOCATION_PERMISSION_MESSAGE)
            .setPositiveButton("同意") {
                requestLocationRuntimePermission(onReady)
            }
            .setNegativeButton("不同意") {
                aMap?.isMyLocationEnabled = false
                onReady()
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    private fun requestLocationRuntimePermission(onReady: () -> Unit) {
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            {
                aMap?.isMyLocationEnabled = false
                onReady()
            },
            {
                // This branch shows the settings guide but does not call onReady, so no track
                // loads until the user picks a range in the time popup.
                aMap?.isMyLocationEnabled = false
                showLocationPermissionGuide(
                    title = LOCATION_PERMISSION_TITLE,
                    message = LOCATION_PERMISSION_MESSAGE
                )
            }
        )
    }

    private fun getCompatDrawable(resId: Int): Drawable? {
        return ContextCompat.getDrawable(this, resId)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        // The map is paused before the activity's own pause, mirroring onResume, which resumes the
        // map after super.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Playback is stopped and every pending handler message is removed before the map is
        // destroyed, so no tick can touch destroyed overlays.
        stopPlay()
        playbackHandler.removeCallbacksAndMessages(null)
        clearOverlays()
        binding.mapView.onDestroy()
        dismissLoading()
        super.onDestroy()
    }
}
