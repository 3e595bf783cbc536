/*
 * Response wrapper carrying a Data payload, message, result code and trace id; every field may be
 * null.
 */
package com.evtaza.jac.driver.pki

data class ConfirmPkiResponse(
    val data: Data? = null,
    val message: String? = null,
    val resultCode: Int? = null,
    val traceId: String? = null
)
