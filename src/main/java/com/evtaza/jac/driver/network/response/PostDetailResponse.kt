package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * 帖子详情响应数据
 */
data class PostDetailResponse(
    val id: Long?,
    val title: String?,
    val content: String?,
    @SerializedName(value = "userId", alternate = ["authorId"])
    val userId: Long?,
    @SerializedName(value = "userName", alternate = ["authorName"])
    val userName: String?,
    @SerializedName(value = "profilePhoto", alternate = ["authorAvatar", "avatar"])
    val profilePhoto: String?,
    val memberLevelCode: Int? = 0,
    val profilePhotoRsa: String?,
    val createTime: String?,
    @SerializedName(value = "commentNum", alternate = ["commentCount"])
    val commentNum: Int?,
    val pointLikeFlag: Boolean?,
    @SerializedName(value = "pointLikeNum", alternate = ["likeCount"])
    val pointLikeNum: Int?,
    @SerializedName(value = "focusFlag", alternate = ["isFollowed"])
    val focusFlag: Boolean?,
    val collectFlag: Boolean?,
    val collectionCount: Int?,
    val checkStatus: String?,
    val source: String?,
    val displayPhoto: String?,
    @SerializedName(value = "views", alternate = ["viewCount"])
    val views: Int?,
    val imageList: List<String>?,
    val videoList: List<String>?,
    val previewContent: String?,
    val activityCode: String?,
    val recommendTags: String?,
    val vehicleBrandName: String?,
    val provinceDesc: String?,
    val cityDesc: String?,
    val topicList: List<Any>?,
    val atUserIdList: List<AtUserInfo>?,
    @SerializedName(value = "coverImage", alternate = ["coverUrl"])
    val coverImage: String?,
    var authorIntroduction: String?
)
