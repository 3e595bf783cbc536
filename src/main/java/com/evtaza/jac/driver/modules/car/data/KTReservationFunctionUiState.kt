/*
 * Immutable reservation UI state; every field has a default, so a no-argument constructor gives a
 * complete starting state, and changes are made through copy.
 */
package com.evtaza.jac.driver.modules.car.data

data class KTReservationFunctionUiState(
    val showHeatingCard: Boolean = false,
    val showChargingCard: Boolean = false,
    val appointmentStatus: String = "0",
    val heatingEnabled: Boolean = false,
    val chargingEnabled: Boolean = false,
    val heatingTime: String = "",
    val chargingTime: String = "",
    val lastAppointmentTime: Long? = null,
    val chargeEndSoc: String = "90",
    val carChargingStatus: Int? = null,
)
