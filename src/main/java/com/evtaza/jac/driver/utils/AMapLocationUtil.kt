/*
 * Wraps one shared AMap location client in a lazily created singleton that serves one-shot fixes
 * to callbacks. startLocation answers from a fix under 30 seconds old, otherwise queues the
 * callback and starts a request unless one is already running. When the result arrives the
 * listener drains the queue, so every waiting caller gets the same fix or error, and successful
 * fixes are cached until destroy clears them.
 */
package com.evtaza.jac.driver.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.evtaza.jac.driver.MyApplication

class AMapLocationUtil private constructor() {
    /**
     * True from the moment a request is started until the listener fires or client setup throws;
     * while set, new callers only join the queue.
     */
    @Volatile
    private var isLocating = false

    /**
     * Set only for the duration of destroy(); requests arriving meanwhile are deferred and
     * retried.
     */
    @Volatile
    private var isDestroying = false

    interface LocationCallback {
        fun onLocationSuccess(location: AMapLocation)
        fun onLocationFailed(errorCode: Int, errorInfo: String)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var sInstance: AMapLocationUtil? = null

        fun getInstance(): AMapLocationUtil {
            return sInstance ?: synchronized(this) {
                sInstance ?: AMapLocationUtil().also { sInstance = it }
            }
        }

        /** 同 getInstance()，供属性写法的调用方 */
        val instance: AMapLocationUtil
            @JvmName("instance") get() = getInstance()
    }

    private val context: Context = MyApplication.getInstance().applicationContext
    private var locationClient: AMapLocationClient? = null
    private var locationCallback: LocationCallback? = null
    /**
     * Holds every caller waiting on the in-flight request; it is copied and cleared before any
     * callback runs.
     */
    private val callbackQueue: MutableList<LocationCallback> = mutableListOf()
    private val handler = Handler(Looper.getMainLooper())

    private var mLocation: AMapLocation? = null
    private var mLocationTime: Long = 0

    /** 同 getLastLocation()，供属性写法的调用方 */
    val lastLocation: AMapLocation?
        @JvmName("lastLocation") get() = getLastLocation()

    fun getLastLocation(): AMapLocation? {
        return mLocation
    }

    /**
     * The finally block resets state even if the client throws, dropping queued callbacks without
     * notifying them and discarding the cached fix.
     */
    fun destroy() {
        isDestroying = true
        try {
            locationClient?.stopLocation()
            locationClient?.onDestroy()
            locationClient = null
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            isDestroying = false
            isLocating = false
            locationCallback = null
            callbackQueue.clear()
            mLocation = null
            mLocationTime = 0
        }
    }

    private val DEFAULT_CACHE_TTL = 30 * 1000L

    /**
     * A fix is returned only if its age is at most maxAgeMs: with the 30000 ms default, a 30000 ms
     * old fix is returned and a 30001 ms old one is not.
     */
    fun getCachedLocationIfValid(maxAgeMs: Long = DEFAULT_CACHE_TTL): AMapLocation? {
        val now = System.currentTimeMillis()
        val cached = mLocation
        if (cached != null && (now - mLocationTime) <= maxAgeMs) {
            return cached
        }
        return null
    }

    fun startLocation(
        callback: LocationCallback,
        highAccuracy: Boolean = false,
        forceRefresh: Boolean = false
    ) {
        if (!forceRefresh) {
            val cached = getCachedLocationIfValid()
            if (cached != null) {
                callback.onLocationSuccess(cached)
                return
            }
        }

        if (isLocating) {
            callbackQueue.add(callback)
            return
        }

        if (isDestroying) {
            callbackQueue.add(callback)
            // After 200 ms every queued callback is re-submitted with this call's accuracy and
            // refresh flags; if destroy is still running then, nothing is re-submitted.
            handler.postDelayed({
                if (!isDestroying) {
                    // Copied and cleared first because each re-submitted startLocation adds to the
                    // queue again; normally the first starts a request and the rest queue behind
                    // it.
                    val callbacksToRetry = ArrayList<LocationCallback>()
                    callbacksToRetry.addAll(callbackQueue)
                    callbackQueue.clear()
                    callbacksToRetry.forEach { cb ->
                        startLocation(cb, highAccuracy, forceRefresh)
                    }
                }
            }, 200)
            return
        }

        isLocating = true
        callbackQueue.add(callback)

        try {
            // The AMap SDK requires the privacy notice and consent to be reported before a client
            // is constructed.
            AMapLocationClient.updatePrivacyShow(context, true, true)
            AMapLocationClient.updatePrivacyAgree(context, true)
            if (locationClient == null) {
                locationClient = AMapLocationClient(context)
            }
            locationClient?.setLocationListener(locationListener)

            // Requests a single, most recent fix with address, a 15 s network timeout and mock
            // locations rejected; high accuracy is chosen only when asked.
            val locationOption = AMapLocationClientOption().apply {
                locationMode = if (highAccuracy)
                    AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                else
                    AMapLocationClientOption.AMapLocationMode.Battery_Saving
                isOnceLocation = true
                isOnceLocationLatest = true
                isNeedAddress = true
                httpTimeOut = 15000
                isMockEnable = false
            }

            locationClient?.setLocationOption(locationOption)
            locationClient?.startLocation()
        } catch (e: Exception) {
            isLocating = false
            val callbacks = ArrayList(callbackQueue)
            callbackQueue.clear()
            callbacks.forEach {
                it.onLocationFailed(-1, "定位初始化失败: ${e.message}")
            }
        }
    }

    /**
     * Leaves isLocating and the queue untouched; they are reset only by the listener or destroy().
     */
    fun stopLocation() {
        try {
            locationClient?.stopLocation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs per result: clears the in-flight flag, empties the queue, stops the client in every
     * branch and caches the fix only when errorCode is 0.
     */
    private val locationListener = AMapLocationListener { location ->
        isLocating = false
        val callbacks = ArrayList(callbackQueue)
        callbackQueue.clear()

        if (location != null) {
            if (location.errorCode == 0) {
                mLocation = location
                mLocationTime = System.currentTimeMillis()

                locationClient?.stopLocation()

                callbacks.forEach {
                    it.onLocationSuccess(location)
                }
            } else {
                locationClient?.stopLocation()
                callbacks.forEach {
                    it.onLocationFailed(
                        location.errorCode,
                        location.errorInfo ?: "定位失败"
                    )
                }
            }
        } else {
            locationClient?.stopLocation()
            callbacks.forEach {
                it.onLocationFailed(-1, "定位结果为空")
            }
        }

        // The queue is emptied before the result is delivered, so each callback fires once per
        // request.
        locationCallback = null
    }
}
