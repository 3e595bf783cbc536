/*
 * Holds two nullable reason strings plus statusCode and woCode, which must not be null.
 */
package com.evtaza.jac.driver.network.request

data class RequestConfirmExpenseDetails(
    val reasonDetail: String?,
    val reasonType: String?,
    val statusCode: String,
    val woCode: String
)
