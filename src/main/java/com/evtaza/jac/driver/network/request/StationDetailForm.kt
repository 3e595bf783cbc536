/*
 * Holds one required, non-null station id as an immutable value.
 */
package com.evtaza.jac.driver.network.request

data class StationDetailForm(
    val stationId: String
)
