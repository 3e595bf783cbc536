/*
 * Pairs a sort column name with an optional ascending-order flag.
 */
package com.evtaza.jac.driver.network.response

data class PostCommentOrder(
    val column: String? = null,
    val asc: Boolean? = null
)
