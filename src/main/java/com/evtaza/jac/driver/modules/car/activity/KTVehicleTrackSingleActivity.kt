/*
 * Replays one trip on an AMap map. initData reads the trip's ids, time range and labels from
 * intent extras, and initMap, which relies on those ids, asks the view model for the track.
 * observer passes each result to renderTrack while the screen is started. renderTrack keeps points
 * with plausible coordinates in two index-aligned lists, redraws markers and the route, and sets
 * the seek bar to one step per point. Playback is a main-thread runnable that advances playIndex
 * by pointsPerStep every playIntervalMs, both scaled by speedMultiplier. The seek bar, play button
 * and speed popup all change the same playIndex and playing state.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.SeekBar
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
import com.evtaza.jac.driver.databinding.ActivityVehicleTrackSingleBinding
import com.evtaza.jac.driver.modules.car.data.KTQueryTrackResponse
import com.evtaza.jac.driver.modules.car.popup.KTTrackSpeedPopup
import com.evtaza.jac.driver.modules.car.viewmodel.KTVehicleTrackSingleViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 单条行程轨迹回放：KTVehicleTrackAllActivity 列表中点开的一条行程，按其起止时间查询轨迹并回放。
 */
class KTVehicleTrackSingleActivity : BaseActivity<ActivityVehicleTrackSingleBinding>() {
    companion object {
        const val EXTRA_CAR_ID = "extra_car_id"
        const val EXTRA_CAR_NAME = "extra_car_name"
        const val EXTRA_START_TIME_FORMAT = "extra_start_time_format"
        const val EXTRA_END_TIME_FORMAT = "extra_end_time_format"
        const val EXTRA_START_LOCATION = "extra_start_location"
        const val EXTRA_END_LOCATION = "extra_end_location"
        const val EXTRA_AVERAGE_SPEED = "extra_average_speed"
        /**
         * At multiplier 1, playback moves 2 points every 200 ms. At 2 it moves 4 points every 100
         * ms, and at 0.5 one point every 400 ms.
         */
        private const val BASE_INTERVAL_MS = 200L
        private const val BASE_POINTS_PER_STEP = 2
        /**
         * Opaque colour for the route not yet passed. The passed colour below has 0x66 alpha, so
         * it is partly transparent.
         */
        private const val POLYLINE_COLOR = 0xFF82C6FD.toInt()
        private const val POLYLINE_PASSED_COLOR = 0x66010F8C
    }

    private val viewModel: KTVehicleTrackSingleViewModel by viewModel()

    /**
     * Null until initMap runs. renderTrack draws nothing and moveTo skips the route lines while it
     * is null.
     */
    private var aMap: AMap? = null
    private var carId: String = ""
    private var beginDate: String = ""
    private var endDate: String = ""
    private var averageSpeed: String = ""

    /**
     * trackPoints and trackPointItems are filled together in renderTrack, so the same index names
     * the same point in both.
     */
    private val trackPoints = mutableListOf<LatLng>()
    private val trackPointItems = mutableListOf<KTQueryTrackResponse.PointItem>()
    /**
     * Index into trackPoints, mirrored as the seek bar's progress.
     */
    private var playIndex: Int = 0
    private var playing: Boolean = false
    private var speedMultiplier: Float = 1f

    private var startMarker: Marker? = null
    private var endMarker: Marker? = null
    private var currentMarker: Marker? = null
    private var passedPolyline: Polyline? = null
    private var remainingPolyline: Polyline? = null

    private val playbackHandler = Handler(Looper.getMainLooper())
    private val playbackRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!playing || trackPoints.isEmpty()) return
            // Clamped to the last index. With 10 points and a step of 2, index 8 moves to 9, not
            // 10, and playback then stops.
            playIndex = (playIndex + pointsPerStep()).coerceAtMost(trackPoints.lastIndex)
            moveTo(playIndex)
            if (playIndex >= trackPoints.lastIndex) {
                stopPlay()
            } else {
                playbackHandler.postDelayed(this, playIntervalMs())
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityVehicleTrackSingleBinding {
        return ActivityVehicleTrackSingleBinding.inflate(inflater)
    }

    override fun initData() {
        carId = intent.getStringExtra(EXTRA_CAR_ID).orEmpty()
        beginDate = intent.getStringExtra(EXTRA_START_TIME_FORMAT).orEmpty()
        endDate = intent.getStringExtra(EXTRA_END_TIME_FORMAT).orEmpty()
        averageSpeed = intent.getStringExtra(EXTRA_AVERAGE_SPEED).orEmpty()
        // Missing or blank extras show "--".
        binding.carname.text = intent.getStringExtra(EXTRA_CAR_NAME).orEmpty().ifBlank { "--" }
        binding.tvTimeRange.text = "${toMinute(beginDate)} ~ ${toMinute(endDate)}"
        binding.tvStartLocation.text = intent.getStringExtra(EXTRA_START_LOCATION)?.takeIf { it.isNotBlank() } ?: "--"
        binding.tvEndLocation.text = intent.getStringExtra(EXTRA_END_LOCATION)?.takeIf { it.isNotBlank() } ?: "--"
        // Placeholder until renderTrack fills in the real mileage.
        binding.tvMileage.text = "--"
        showAverageSpeed()
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivPlay.setOnClickListener { onPlayClick() }
        binding.ivSpeed.setOnClickListener { showSpeedPopup() }
        binding.processBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser filters out the progress moveTo sets itself. The bounds check keeps
                // moveTo's list access in range.
                if (!fromUser || progress < 0 || progress >= trackPoints.size) return
                playIndex = progress
                moveTo(playIndex)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Grabbing the thumb pauses playback so the runnable does not move the position
                // away from the user.
                if (playing) stopPlay()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
        })
        updatePlayIcon()
    }

    override fun initMap(savedInstanceState: Bundle?) {
        binding.mapView.onCreate(savedInstanceState)
        aMap = binding.mapView.map
        aMap?.uiSettings?.apply {
            isZoomControlsEnabled = false
            isMyLocationButtonEnabled = false
        }
        // Wide default view until a track arrives.
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(6f))
        // Without all three values, no query is made and the map stays empty.
        if (carId.isBlank() || beginDate.isBlank() || endDate.isBlank()) {
            showToast("缺少行程信息")
            return
        }
        viewModel.queryTrack(beginDate, endDate, carId)
    }

    override fun observer() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The collectors stop when the screen drops below STARTED and restart when it
                // returns.
                launch { viewModel.trackResult.collect { renderTrack(it) } }
                launch { viewModel.toastEvent.collect { showToast(it) } }
                launch {
                    viewModel.loading.collect { loading -> if (loading) showLoading() else dismissLoading() }
                }
            }
        }
    }

    private fun renderTrack(track: KTQueryTrackResponse) {
        // Returns without drawing if the map was never obtained.
        val map = aMap ?: return
        // Stopping and clearing first lets a repeated result replace the previous track instead of
        // drawing over it.
        stopPlay()
        clearOverlays()
        trackPoints.clear()
        trackPointItems.clear()
        // Points outside the valid ranges or at (0, 0) are left out of both lists.
        track.pointList.orEmpty().filter { isValidCoordinate(it.latitude, it.longitude) }.forEach {
            trackPointItems += it
            trackPoints += LatLng(it.latitude, it.longitude)
        }
        // Two decimals, e.g. 12.3456 becomes 12.35km. Zero or negative mileage shows 0.0km.
        binding.tvMileage.text = if (track.drivingMileage > 0) "%.2fkm".format(track.drivingMileage) else "0.0km"
        track.startLocation?.takeIf { it.isNotBlank() }?.let { binding.tvStartLocation.text = it }
        track.endLocation?.takeIf { it.isNotBlank() }?.let { binding.tvEndLocation.text = it }

        // The trip's own start and end coordinates are preferred. When they are invalid, the first
        // or last valid track point is used.
        val startPoint = if (isValidCoordinate(track.startLatitude, track.startLongitude)) {
            LatLng(track.startLatitude, track.startLongitude)
        } else trackPoints.firstOrNull()
        val endPoint = if (isValidCoordinate(track.endLatitude, track.endLongitude)) {
            LatLng(track.endLatitude, track.endLongitude)
        } else trackPoints.lastOrNull()
        startPoint?.let {
            startMarker = map.addMarker(MarkerOptions().position(it)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ac_gjhf_qd)).anchor(0.5f, 0.5f))
        }
        endPoint?.let {
            endMarker = map.addMarker(MarkerOptions().position(it)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ac_gjhf_zd)).anchor(0.5f, 0.5f))
        }
        playIndex = 0
        // With no valid points, there is no current marker or route, and the seek bar keeps its
        // previous range.
        if (trackPoints.isNotEmpty()) {
            currentMarker = map.addMarker(MarkerOptions().position(trackPoints.first())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ac_gjhf_dqwz)).anchor(0.5f, 1f))
            remainingPolyline = map.addPolyline(PolylineOptions().addAll(trackPoints).width(lineWidth()).color(POLYLINE_COLOR))
            // max is the last index, so each progress value is a point index.
            binding.processBar.max = trackPoints.lastIndex
            binding.processBar.progress = 0
        }
        // The start point, end point and every track point together decide the camera.
        val bounds = listOfNotNull(startPoint, endPoint) + trackPoints
        when {
            bounds.isEmpty() -> map.moveCamera(CameraUpdateFactory.zoomTo(6f))
            // A single point has no span to fit, so it is centred at zoom 14.
            bounds.size == 1 -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.first(), 14f))
            else -> {
                val builder = LatLngBounds.Builder()
                bounds.forEach(builder::include)
                // If building or applying the bounds update throws, the camera falls back to the
                // first point at zoom 14. 260 is the edge padding passed to newLatLngBounds.
                try {
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 260))
                } catch (e: Exception) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.first(), 14f))
                }
            }
        }
        updatePlayIcon()
    }

    private fun onPlayClick() {
        if (trackPoints.isEmpty()) {
            showToast("该行程暂无轨迹信息")
            return
        }
        if (playing) {
            stopPlay()
            return
        }
        // A play after the end starts again from the first point.
        if (playIndex >= trackPoints.lastIndex) {
            playIndex = 0
            moveTo(0)
        }
        playing = true
        updatePlayIcon()
        // The first step comes after one interval, not at once.
        playbackHandler.postDelayed(playbackRunnable, playIntervalMs())
    }

    private fun stopPlay() {
        playing = false
        playbackHandler.removeCallbacks(playbackRunnable)
        updatePlayIcon()
        // The average speed comes back only at the end or when there is no track. A pause mid-trip
        // keeps the last current speed.
        if (trackPoints.isEmpty() || playIndex >= trackPoints.lastIndex) showAverageSpeed()
    }

    private fun moveTo(index: Int) {
        binding.processBar.progress = index
        // Callers keep index within 0 to lastIndex of a non-empty list; trackPoints[index] throws
        // otherwise.
        currentMarker?.position = trackPoints[index]
        val map = aMap ?: return
        passedPolyline?.remove()
        remainingPolyline?.remove()
        // Both route lines are removed and rebuilt on every step. The passed line holds points 0
        // to index, the remaining line the points after index.
        passedPolyline = map.addPolyline(PolylineOptions().width(lineWidth()).color(POLYLINE_PASSED_COLOR).addAll(trackPoints.take(index + 1)))
        remainingPolyline = map.addPolyline(PolylineOptions().width(lineWidth()).color(POLYLINE_COLOR).addAll(trackPoints.drop(index + 1)))
        // speedText is parsed as a number. A missing item or unparsable text shows "--", and 42.6
        // shows as 43km/h.
        val speed = trackPointItems.getOrNull(index)?.speedText()?.toDoubleOrNull()
        binding.tvSpeedInfo.text = "当前速度"
        binding.tvSpeedValue.text = if (speed == null) "--" else "${Math.round(speed)}km/h"
    }

    private fun showAverageSpeed() {
        binding.tvSpeedInfo.text = "平均速度"
        val speed = averageSpeed.toDoubleOrNull()
        // averageSpeed comes from the intent extra; blank or non-numeric text shows "--".
        binding.tvSpeedValue.text = if (speed == null) "--" else "${Math.round(speed)}km/h"
    }

    private fun updatePlayIcon() {
        val hasTrack = trackPoints.isNotEmpty()
        // Half-transparent controls and the alternate icons show that there is nothing to play.
        binding.ivPlay.alpha = if (hasTrack) 1f else 0.5f
        binding.ivSpeed.alpha = if (hasTrack) 1f else 0.5f
        binding.ivPlay.setImageResource(
            if (!hasTrack) R.mipmap.ac_gjhf_icon_bfzh else if (playing) R.mipmap.ac_gjhf_icon_zt else R.mipmap.ac_gjhf_icon_bf
        )
        binding.ivSpeed.setImageResource(if (hasTrack) R.mipmap.ac_gjhf_icon_bs else R.mipmap.ac_gjhf_icon_bszh)
    }

    private fun showSpeedPopup() {
        if (trackPoints.isEmpty()) return
        val popup = KTTrackSpeedPopup(this)
        popup.setSelectedSpeed(speedMultiplier)
        popup.setOnSpeedSelectedListener { speed ->
            speedMultiplier = speed
            if (playing) {
                playbackHandler.removeCallbacks(playbackRunnable)
                // Rescheduled so the new interval applies from the next tick rather than after the
                // old delay.
                playbackHandler.postDelayed(playbackRunnable, playIntervalMs())
            }
        }
        popup.showAtBottom(binding.root)
    }

    /**
     * Floored at 16 ms: a multiplier of 16 gives 12.5 ms, which is truncated to 12 and raised to
     * 16.
     */
    private fun playIntervalMs(): Long = (BASE_INTERVAL_MS / speedMultiplier).toLong().coerceAtLeast(16L)

    /**
     * At least one point per step: a multiplier of 0.25 gives 0.5, which is truncated to 0 and
     * raised to 1.
     */
    private fun pointsPerStep(): Int = (BASE_POINTS_PER_STEP * speedMultiplier).toInt().coerceAtLeast(1)

    /**
     * 4dp converted to pixels for the current screen density.
     */
    private fun lineWidth(): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)

    /**
     * Values longer than 16 characters are cut to their first 16, e.g. a 19-character time loses
     * its last 3. Shorter ones are kept as they are, and blank becomes "--".
     */
    private fun toMinute(time: String): String = if (time.length > 16) time.substring(0, 16) else time.ifBlank { "--" }

    /**
     * Latitude must be within ±90 and longitude within ±180, and (0, 0) is rejected as well.
     */
    private fun isValidCoordinate(latitude: Double, longitude: Double): Boolean =
        latitude in -90.0..90.0 && longitude in -180.0..180.0 && !(latitude == 0.0 && longitude == 0.0)

    private fun clearOverlays() {
        // References are nulled after removal, so later moveTo calls skip the removed overlays.
        listOf(startMarker, endMarker, currentMarker).forEach { it?.remove() }
        startMarker = null
        endMarker = null
        currentMarker = null
        passedPolyline?.remove()
        passedPolyline = null
        remainingPolyline?.remove()
        remainingPolyline = null
    }

    override fun onResume() {
        super.onResume()
        // MapView must receive the activity's lifecycle calls. It resumes after super here and
        // pauses before super in onPause.
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // stopPlay removes any pending step so it cannot run against the destroyed map.
        stopPlay()
        clearOverlays()
        binding.mapView.onDestroy()
        dismissLoading()
        super.onDestroy()
    }
}
