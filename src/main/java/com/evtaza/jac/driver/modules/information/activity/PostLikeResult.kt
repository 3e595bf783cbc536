/*
 * Immutable snapshot of a post's like state and like count.
 */
package com.evtaza.jac.driver.modules.information.activity

data class PostLikeResult(
    val postId: Long,
    val isLiked: Boolean,
    val likeCount: Int,
)
