/*
 * Carries a date string and a station id together as one immutable value.
 */
package com.evtaza.jac.driver.network.request

data class TimeSlotsForm(
    val date: String,
    val stationId: String
)
