/*
 * Immutable pair of a like flag and an invitation id, compared field by field.
 */
package com.evtaza.jac.driver.network.request

data class RequestClickLike(
    val pointLikeFlag: Int,
    val invitationId: Long
)
