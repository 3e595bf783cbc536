package com.evtaza.jac.driver.network.request

/**
 * 删除权限
 * @property id String
 * @constructor
 */
data class RequestDelAuthorization(
    val id: String,
)
