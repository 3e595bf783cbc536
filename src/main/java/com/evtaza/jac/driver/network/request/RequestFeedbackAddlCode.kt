/*
 * Holds a feedback record; all fields but images default to null, and images is a reassignable
 * array starting empty.
 */
package com.evtaza.jac.driver.network.request

data class RequestFeedbackAddlCode(
    val createTime: String?    = null,
    val createUser: String?    = null,
    val id: Int?               = null,
    var images: Array<String>  = emptyArray(),
    val message: String?       = null,
    val phone: String?         = null,
    val updateTime: String?    = null,
    val updateUser: String?    = null
)
