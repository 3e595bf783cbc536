/*
 * Carries one banner record as eight read-only values, compared by value through data-class
 * equality.
 */
package com.evtaza.jac.driver.network.response

data class CarBannerResponseItem(
    val appType: String,
    val bannerIndex: Int,
    val bannerLink: String,
    val bannerName: String,
    val bannerType: String,
    val id: Int,
    val imgPath: String,
    val linkSkipType: String
)
