/*
 * Carries an OTA appointment confirmation: vehicle, task, session, time, code and confirm value,
 * all non-null.
 */
package com.evtaza.jac.driver.network.response

data class OtaConfirmAppResponse(
    val appointmentTime: String,
    val code: Int,
    val confirm: Int,
    val sessionId: String,
    val taskId: Int,
    val vin: String
)
