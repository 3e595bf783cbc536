/*
 * Holds a focus flag and user id; pageNum and pageSize default to zero when left out.
 */
package com.evtaza.jac.driver.network.request

data class RequestClickFocus(
    val focusFlag: Int,
    val userId: Long,
    val pageNum: Int = 0,
    val pageSize: Int = 0
)
