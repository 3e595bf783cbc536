/*
 * Wraps a single maintainId string as the payload of a request.
 */
package com.evtaza.jac.driver.network.request

data class RequestMaintainId(
    val maintainId:String,//工单id
)
