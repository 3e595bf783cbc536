/*
 * Holds one post from a list response as Gson maps it from JSON, with the nested comment and topic
 * shapes declared inside it. Every property is nullable, so a JSON null always comes through as
 * null and callers must handle it. The alternate names in the annotations let several JSON keys
 * fill one property. Gson keeps whichever of those keys it reads last.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor. Gson can then use it, so keys missing from the JSON keep these defaults rather than
 * becoming null. Similar figures such as commentNum and commentCount, or pointLikeFlag and isLike,
 * fill separate properties and are never merged here.
 */
data class MomentInvitationListItem(
    val id: Long? = null,
    val invitationId: Long? = null,
    val title: String? = "",
    val content: String? = "",
    @SerializedName(value = "userId", alternate = ["authorId"])
    val userId: Long? = 0L,
    @SerializedName(value = "userName", alternate = ["authorName"])
    val userName: String? = "",
    val profilePhoto: String? = "",
    val memberLevelCode: Int? = 0,
    @SerializedName(value = "avatar", alternate = ["authorAvatar"])
    val avatar: String? = "",
    val authorIntroduction: String? = "",
    val tags: String? = "",
    val createTime: String? = "",
    val commentNum: Int? = 0,
    val answerNum: Int? = 0,
    @SerializedName("commentCount")
    val commentCount: Int? = 0,
    @SerializedName(value = "pointLikeFlag", alternate = ["isLiked", "liked", "likeFlag"])
    val pointLikeFlag: Boolean? = null,
    val isLike: Int? = null,
    val pointLikeNum: Int? = null,
    @SerializedName("likeCount")
    val likeCount: Int? = null,
    @SerializedName(value = "focusFlag", alternate = ["isFollowed"])
    val focusFlag: Boolean? = false,
    val source: String? = "",
    val displayPhoto: String? = "",
    val views: Int? = 0,
    @SerializedName("viewCount")
    val viewCount: Int? = 0,
    val collectionCount: Int? = 0,
    val isCollection: Int? = 0,
    val isCollect: Int? = 0,
    val imageList: List<String>? = null,
    val videoList: List<String>? = null,
    val invitationCommentInfo: InvitationCommentInfo? = null,
    val commentInfo: InvitationCommentInfo? = null,
    val previewContent: String? = "",
    val activityCode: String? = "",
    val forumId: Int? = 0,
    val forumName: String? = "",
    val coverImage: String? = "",
    @SerializedName("coverUrl")
    val coverUrl: String? = "",
    val topicList: List<TopicItem>? = null,
    val atUserIdList: List<AtUserInfo>? = null,
    val profilePhotoRsa: String? = "",
    val shareCount: Int? = 0,
    val isTop: Int? = 0,
    val isRecommend: Int? = 0,
    val qaId: Long? = null,
    val qaName: String? = null,
    val acceptComment: Any? = null
) {
    // Reused for both invitationCommentInfo and commentInfo, so both keys must carry the same JSON
    // shape.
    data class InvitationCommentInfo(
        val id: Long? = 0L,
        val invitationId: Long? = 0L,
        val commentContent: String? = "",
        val userId: Long? = 0L,
        val userName: String? = "",
        val source: String? = "",
        val profilePhoto: String? = "",
        val memberLevelCode: Int? = 0,
        val profilePhotoRsa: String? = "",
        val createTime: String? = "",
        val replyCount: Int? = 0
    )

    // A topic attached to a post, read from the topicList array.
    data class TopicItem(
        val topicId: Long? = 0L,
        val topicName: String? = "",
        val checkStatus: String? = "",
        val disabled: String? = ""
    )
}
