package com.evtaza.jac.driver.network.request

/**
 * 点赞、取消 点赞 请求参数
 */
data class RequestToggleCommentLike(
    val commentId: Long,
    /*
    true -点赞
    false -取消点赞
     */
    val isLike: Boolean,
)
