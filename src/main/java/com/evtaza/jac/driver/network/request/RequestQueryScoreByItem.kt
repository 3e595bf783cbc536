/*
 * Wraps one required integralItemId string; equality and copy come from the data class.
 */
package com.evtaza.jac.driver.network.request

data class RequestQueryScoreByItem(
    val integralItemId: String
)
