/*
 * Pairs an Int collect flag with a Long invitation id, both required.
 */
package com.evtaza.jac.driver.network.request

data class RequestClickCollect(
    val collectFlag: Int,
    val invitationId : Long
)
