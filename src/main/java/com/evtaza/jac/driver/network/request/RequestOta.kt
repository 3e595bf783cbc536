/*
 * Request for task taskId; every field is var, and only taskId is non-null.
 */
package com.evtaza.jac.driver.network.request

data class RequestOta(
    var appointmentTime: String?,
    var confirm: String?,
    var taskId: String,
    var vin: String?
)
