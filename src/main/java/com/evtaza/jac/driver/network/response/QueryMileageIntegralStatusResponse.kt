/*
 * Mileage integral status with a result code and message; only mileage may be null.
 */
package com.evtaza.jac.driver.network.response

data class QueryMileageIntegralStatusResponse(
    val resultCode: Int = 0,
    val resultMsg: String = "",
    val receiveStatus: Int = 0,
    val score: Int = 0,
    val mileage: String? = null
)
