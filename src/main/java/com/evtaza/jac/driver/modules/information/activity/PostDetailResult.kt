/*
 * Carries a post's ids plus optional updated fields, where only non-null fields count as changes.
 */
package com.evtaza.jac.driver.modules.information.activity

data class PostDetailResult(
    val postId: Long,
    val authorId: Long,
    val isLiked: Boolean? = null,
    val likeCount: Int? = null,
    val isFollowing: Boolean? = null,
    val commentCount: Int? = null,
    val viewCount: Int? = null
) {
    fun hasChanges(): Boolean {
        // Returns true if any optional field is set; postId and authorId are never checked.
        return isLiked != null || 
               likeCount != null || 
               isFollowing != null ||
               commentCount != null ||
               viewCount != null
    }
}
