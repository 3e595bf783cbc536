package com.evtaza.jac.driver.network.response

/**
 * 闪屏广告返回数据
 */
data class SplashAdResponse(
    val id: String? = null,
    val title: String? = null,
    val picUrl: String? = null,
    val iconUrl: String? = null,
    val linkUrl: String? = null,
    val displayTime: String? = null,
    val endTime: String? = null,
    val stopTime: String? = null,
)
