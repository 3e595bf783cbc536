/*
 * Every field has a default, so it can be built with no arguments; only num is non-null.
 */
package com.evtaza.jac.driver.network.response

data class GiveKSItem(
    val createTime: String? = "",
    val userAccount: String? = "",
    val num: Int = 0,
    val receiveAccount: String? = ""
)
