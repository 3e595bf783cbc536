/*
 * Describes one post comment as read from JSON, including its author, text, timing and like state,
 * with optional nested lists of the same type that form second- and third-level reply threads.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle missing values; Gson fills the like flag and
 * like count from any of their listed alternate keys.
 */
data class PostCommentItem(
    val id: Long?,
    val invitationId: Long?,
    val commentContent: String?,
    val userId: Long?,
    val userName: String?,
    val source: String?,
    val profilePhoto: String?,
    val memberLevelCode: Int? = 0,
    val profilePhotoRsa: String?,
    val createTime: String?,
    val replyCount: Int?,
    val mainCommentId: Long? = null,
    val parentCommentId: Long? = null,
    val parentCommentContent: String? = null,
    @SerializedName(value = "pointLikeFlag", alternate = ["isLiked", "likeFlag", "commentLikeFlag"])
    val pointLikeFlag: Boolean? = null,
    @SerializedName(value = "pointLikeNum", alternate = ["likeCount", "likeNum", "commentLikeNum"])
    val pointLikeNum: Int? = null,

    val thirdLevelCount: Int? = null,
    val secondLevelList: List<PostCommentItem>? = null,
    val thirdLevelList: List<PostCommentItem>? = null
)
