/*
 * Holds mileage-points details as five strings, each defaulting to empty when the constructor
 * omits it.
 */
package com.evtaza.jac.driver.network.response

data class MileagePointsDetailsVO(
    val carNumber: String = "",
    val currentDate: String = "",
    val mileage: String = "",
    val receiveStatus: String = "",
    val score: String = ""
)
