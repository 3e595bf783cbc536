/*
 * Holds the nullable vehicle identification number from an invoice upload response.
 */
package com.evtaza.jac.driver.network.response

data class UpLoadCarInvoiceResponse(
    val vehicle_identification_number: String? = null
)
