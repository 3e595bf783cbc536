/*
 * Holds two strings, both defaulted, so an instance can be built with no arguments.
 */
package com.evtaza.jac.driver.network.response

data class PointDetail (
    val stringDes: String = "",
    val stringPoint: String = ""
)
