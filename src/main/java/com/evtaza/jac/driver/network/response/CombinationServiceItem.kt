/*
 * Service station model whose defaults allow building it with no arguments.
 */
package com.evtaza.jac.driver.network.response

data class CombinationServiceItem(
    val serviceId: Int = 0,
    val serviceStationName: String? = "",
    val province: String? = "",
    val city: String? = ""
)
