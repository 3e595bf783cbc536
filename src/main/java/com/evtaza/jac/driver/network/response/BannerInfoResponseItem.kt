/*
 * Describes one banner entry from a network response.
 */
package com.evtaza.jac.driver.network.response

/**
 * Every field has a default, so the class can be built with no arguments.
 */
data class BannerInfoResponseItem(
    val bannerId: Int? = 0,
    val bannerType: String? = "",
    val bannerStatus: String? = "",
    val bannerName: String? = "",
    val imgPath: String? = "", // 图片地址
    val bannerLink: String? = "",
    val linkSkipType: String? = "",
    val skipPageType: String? = "",
    val skipPageId: String? = ""
)
