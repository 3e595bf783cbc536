/*
 * Pairs a banner's url with the NavAction it carries.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

data class BannerData(
    val url: String,
    val action: NavAction
)
