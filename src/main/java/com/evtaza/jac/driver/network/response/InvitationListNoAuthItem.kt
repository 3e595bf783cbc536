/*
 * Models one list entry, together with its nested comment preview, topics and mentioned users, as
 * plain data classes with no logic. Every property is nullable and has a default, so any of them
 * can be left out when building an instance. Scalars default to empty text, zero or false, while
 * lists and the nested object default to null.
 */
package com.evtaza.jac.driver.network.response

data class InvitationListNoAuthItem(
    val memberLevel: String? = "",
    val memberLevelCode: Int? = 0,
    val memberLevelName: String? = "",
    val id: Long? = 0L,
    val title: String? = "",
    val authorId: Long? = 0L,
    val authorName: String? = "",
    val authorAvatar: String? = "",
    val authorAvatarRsa: String? = "",
    val authorLevel: String? = "",
    val authorIntroduction: String? = "",
    val tags: String? = "",
    val createTime: String? = "",
    val commentNum: Int? = 0,
    val isLiked: Boolean? = false,
    val likeCount: Int? = 0,
    val isFollowed: Boolean? = false,
    val checkStatus: String? = "",
    val source: String? = "",
    val displayPhoto: String? = "",
    val viewCount: Int? = 0,
    val collectionCount: Int? = 0,
    val isCollected: Boolean? = false,
    val imageList: List<String>? = null,
    val videoList: List<String>? = null,
    val commentInfo: InvitationCommentInfo? = null,
    val previewContent: String? = "",
    val activityCode: String? = "",
    val forumId: Int? = 0,
    val forumName: String? = "",
    val coverImage: String? = "",
    val topicList: List<TopicDto>? = null,
    val atUserList: List<FocusUserVO>? = null
) {
    /**
     * Holds the single comment attached to the item through commentInfo, including its author and
     * its reply count.
     */
    data class InvitationCommentInfo(
        val id: Int? = 0,
        val invitationId: Int? = 0,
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

    /**
     * One entry of topicList; disabled and checkStatus are kept as text, not booleans.
     */
    data class TopicDto(
        val topicId: Long? = 0,
        val topicName: String? = "",
        val checkStatus: String? = "",
        val disabled: String? = ""
    )

    /**
     * One entry of atUserList, naming a user with their member level code.
     */
    data class FocusUserVO(
        val userId: Long? = 0,
        val userName: String? = "",
        val memberLevelCode: Int? = 0,
        val type: String? = ""
    )
}
