package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * 帖子详情响应
 */
data class QuestionDetailResponse(
    val id: Long? = 0,
    val title: String? = "",
    val content: String? = "",
    val userId: Long? = 0,
    val userName: String? = "",
    val profilePhoto: String? = "",
    val memberLevelCode: Int? = 0,
    val createTime: String? = "",
    val commentNum: Int? = 0,
    val answerNum: Int? = 0,
    @SerializedName(value = "pointLikeFlag", alternate = ["isLiked", "liked", "likeFlag"])
    val pointLikeFlag: Boolean? = null,
    @SerializedName(value = "pointLikeNum", alternate = ["likeCount", "likeNum"])
    val pointLikeNum: Int? = 0,
    val checkStatus: String? = "",  // 审核状态
    val source: String? = "",       // 发布来源
    @SerializedName(value = "viewCount", alternate = ["views", "readCount", "browseCount"])
    val viewCount: Int? = 0,
    val imageList: List<String>? = null,  // 图片列表
    val qaForumId: Int? = 0,   // 广场ID
    val qaForumName: String? = ""  // 广场名称
)
