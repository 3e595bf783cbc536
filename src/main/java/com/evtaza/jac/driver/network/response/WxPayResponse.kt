/*
 * Holds five payment values, a signature among them, as one immutable data object.
 */
package com.evtaza.jac.driver.network.response

data class WxPayResponse(
        val timeStamp:String,
        val nonceStr:String,
        val prepayId:String,
        val signType:String,
        val paySign:String
)
