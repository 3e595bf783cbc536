/*
 * Generic envelope pairing a result code, message and trace id with a typed payload.
 */
package com.evtaza.jac.driver.modules.car.data

data class BaseResponse<T>(
    val resultCode: Int,
    val message: String,
    val data: T,
    val traceId: String
)
