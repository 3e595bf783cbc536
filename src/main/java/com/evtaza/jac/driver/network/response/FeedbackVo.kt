/*
 * Holds one feedback entry; images has no default, so every caller must pass it, even as null.
 */
package com.evtaza.jac.driver.network.response

data class FeedbackVo(
    val createTime: String? = null,
    val id: Int? = null,
    val images: ArrayList<String>?,
    val message: String? = null
)
