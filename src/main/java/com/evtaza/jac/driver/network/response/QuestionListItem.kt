/*
 * Holds one question entry as Gson maps it from a JSON response: every property is nullable and
 * defaults to null, so any key absent from the payload simply stays null rather than failing the
 * parse.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson can call before filling in the fields it finds. The atUserList annotation makes Gson
 * accept either the "atUserList" or the "atUserIdList" key on input; if both keys appear, the one
 * read last wins. On output it always writes "atUserList".
 */
data class QuestionListItem(
    val memberLevel: String? = null,
    val memberLevelCode: Int? = null,
    val memberLevelName: String? = null,
    val id: Long? = null,
    val title: String? = null,
    val content: String? = null,
    val userId: Long? = null,
    val authorId: Long? = null,
    val userName: String? = null,
    val authorName: String? = null,
    val nickName: String? = null,
    val nickname: String? = null,
    val createUserStr: String? = null,
    val profilePhoto: String? = null,
    val avatar: String? = null,
    val authorAvatar: String? = null,
    val profilePhotoRsa: String? = null,
    val authorAvatarRsa: String? = null,
    val authorLevel: String? = null,
    val authorIntroduction: String? = null,
    val tags: String? = null,
    val createTime: String? = null,
    val commentNum: Int? = null,
    val answerNum: Int? = null,
    val isLiked: Boolean? = null,
    val likeCount: Int? = null,
    val isFollowed: Boolean? = null,
    val checkStatus: String? = null,
    val source: String? = null,
    val displayPhoto: String? = null,
    val viewCount: Int? = null,
    val collectionCount: Int? = null,
    val isCollected: Boolean? = null,
    val isCollection: Int? = null,
    val isCollect: Int? = null,
    val imageList: List<String>? = null,
    val videoList: List<String>? = null,
    val commentInfo: QuestionListCommentInfo? = null,
    val previewContent: String? = null,
    val activityCode: String? = null,
    val forumId: Int? = null,
    val forumName: String? = null,
    val qaForumId: Int? = null,
    val qaForumName: String? = null,
    val coverImage: String? = null,
    val topicList: List<QuestionListTopicItem>? = null,
    @SerializedName(value = "atUserList", alternate = ["atUserIdList"])
    val atUserList: List<AtUserInfo>? = null,
    val qaId: Int? = null,
    val qaName: String? = null,
    val acceptComment: QuestionListCommentInfo? = null
)
