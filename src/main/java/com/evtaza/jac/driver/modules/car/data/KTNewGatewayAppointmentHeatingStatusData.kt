/*
 * Holds a Gson-mapped appointment heating status, keeping each field as a nullable raw JsonElement
 * so a key of any JSON type can be read; only the three appointment fields get String helpers,
 * each delegating to asSafeString.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The null defaults let code build an instance with any subset of fields; remSts, hvStatus,
 * heatTime and operationTime have no helper, so callers read them raw.
 */
data class KTNewGatewayAppointmentHeatingStatusData(
    @SerializedName("remSts")
    val remSts: JsonElement? = null,

    @SerializedName("hvStatus")
    val hvStatus: JsonElement? = null,

    @SerializedName("heatTime")
    val heatTime: JsonElement? = null,

    @SerializedName("operationTime")
    val operationTime: JsonElement? = null,

    @SerializedName("appointmentStatus")
    val appointmentStatus: JsonElement? = null,

    @SerializedName("appointmentTime")
    val appointmentTime: JsonElement? = null,

    @SerializedName("lastAppointmentTime")
    val lastAppointmentTime: JsonElement? = null
) {
    /**
     * Retorna appointmentStatus como String seguro.
     */
    fun appointmentStatusValue(): String = appointmentStatus.asSafeString()

    /**
     * Retorna appointmentTime como String seguro.
     */
    fun appointmentTimeValue(): String = appointmentTime.asSafeString()

    /**
     * Retorna lastAppointmentTime como String seguro.
     */
    fun lastAppointmentTimeValue(): String = lastAppointmentTime.asSafeString()
}
