/*
 * Holds one point of interest: display text, integer distance and coordinates.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

data class PoiInfo(
    val title: String,
    val snippet: String,
    val distance: Int,
    val latitude: Double,
    val longitude: Double
)
