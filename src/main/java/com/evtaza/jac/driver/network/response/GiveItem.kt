/*
 * Holds one record whose num may be null while its three strings are required and non-null.
 */
package com.evtaza.jac.driver.network.response

data class GiveItem(val num: Int?, val createTime: String, val userAccount: String, val receiveAccount: String)
