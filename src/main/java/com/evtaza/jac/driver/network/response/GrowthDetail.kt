/*
 * Pairs a description string with a growth string, both defaulting to empty.
 */
package com.evtaza.jac.driver.network.response

data class GrowthDetail(
    val stringDes: String = "",
    val stringGrowth: String = ""
)
