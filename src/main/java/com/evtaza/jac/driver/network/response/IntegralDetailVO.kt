/*
 * Describes one entry as date, item and number strings, all defaulting empty.
 */
package com.evtaza.jac.driver.network.response

data class IntegralDetailVO(
    val integralDate: String = "",
    val integralItem: String = "",
    val integralNum: String = ""
)
