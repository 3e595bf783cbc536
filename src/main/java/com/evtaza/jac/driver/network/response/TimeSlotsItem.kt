/*
 * Holds one time slot: its date-time, display time and enabled flag.
 */
package com.evtaza.jac.driver.network.response

data class TimeSlotsItem(
    val dateTime: String,
    val enable: Boolean,
    val time: String
)
