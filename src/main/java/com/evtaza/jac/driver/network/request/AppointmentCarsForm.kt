/*
 * Carries an optional keyword for the appointment car search request.
 */
package com.evtaza.jac.driver.network.request

data class AppointmentCarsForm(
    val keyWord: String?
)
