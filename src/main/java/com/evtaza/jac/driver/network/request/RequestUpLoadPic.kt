/*
 * Wraps a single user picture URL string for a request.
 */
package com.evtaza.jac.driver.network.request

data class RequestUpLoadPic(
    val userPicUrl:String
)
