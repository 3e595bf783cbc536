/*
 * Pairs an app type with a banner type, both given as strings.
 */
package com.evtaza.jac.driver.network.request

data class RequestUserBannerInfo(
        val appType:String,
        val bannerType:String
)
