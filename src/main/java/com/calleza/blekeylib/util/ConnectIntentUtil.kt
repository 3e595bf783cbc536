/*
 * Reports whether the active network is connected, asking ConnectivityManager on each read. If
 * there is no service or no active network, the result is false.
 */
package com.calleza.blekeylib.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络连接状态
 */
class ConnectIntentUtil(private val context: Context) {

    @Suppress("DEPRECATION")
    val isConnectingToInternet: Boolean
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return manager?.activeNetworkInfo?.isConnected == true
        }
}
