/*
 * Holds one comment on a question: its author, reply count, adoption flag, like data and nested
 * replies of the same type.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills isLiked from pointLikeFlag or any listed alternate key, and likeCount likewise;
 * serializing writes only pointLikeFlag and pointLikeNum.
 */
data class QuestionCommentItem(
    val id: Long? = 0L,
    val invitationId: Long? = 0L,
    val commentContent: String? = "",
    val userId: Long? = 0L,
    val userName: String? = "",
    val profilePhoto: String? = "",
    val memberLevelCode: Int? = 0,
    val createTime: String? = "",
    val replyCount: Int? = 0,
    val adopted: Boolean? = false,
    @SerializedName(value = "pointLikeFlag", alternate = ["isLiked", "liked", "likeFlag", "commentLikeFlag"])
    val isLiked: Boolean? = false,
    @SerializedName(value = "pointLikeNum", alternate = ["likeCount", "likeNum", "commentLikeNum"])
    val likeCount: Int? = 0,
    val children: List<QuestionCommentItem>? = null
)
