/*
 * Holds one required car id, with data-class equality and copy.
 */
package com.evtaza.jac.driver.network.request

data class ServerWorkOrderForm(
    val carId: String,
)
