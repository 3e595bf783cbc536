/*
 * Pairs a time and a status string, both defaulting to empty.
 */
package com.evtaza.jac.driver.modules.car.data

data class KTReservationHistoryDialog(
    val time: String = "",
    val status: String = "",
)
