package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * 帖子/邀请数据类
 */
data class InvitationItem(
    val id: Long = 0,                             // id
    val title: String? = null,                    // 标题
    val content: String? = null,                 // 内容
    val memberLevel: String? = null,               // 用户会员等级
    val memberLevelName: String? = null,           // 用户会员等级名称
    val authorIntroduction: String? = null,        // 作者简介
    val tags: String? = null,                      // 标签
    @SerializedName(value = "userId", alternate = ["authorId"]) val userId: Long? = null,
    @SerializedName(value = "userName", alternate = ["authorName", "nickName", "nickname", "createUserStr"]) 
    val userName: String? = null,  // 用户名，兼容 authorName
    @SerializedName(value = "profilePhoto", alternate = ["authorAvatar", "avatar"]) 
    val profilePhoto: String? = null,  // 头像，兼容 authorAvatar
    val memberLevelCode: Int? = 0,                // 会员等级Code
    val createTime: String? = null,                // 创建时间
    @SerializedName("commentNum", alternate = ["answerNum"]) val commentNum: Int = 0,         // 评论数，兼容 answerNum
    @SerializedName("pointLikeFlag", alternate = ["isLiked"]) var pointLikeFlag: Boolean = false,  // 是否已点赞，兼容 isLiked
    @SerializedName("pointLikeNum", alternate = ["likeCount"]) var pointLikeNum: Int = 0,          // 点赞数，兼容 likeCount
    @SerializedName("focusFlag", alternate = ["isFollowed"]) val focusFlag: Boolean = false,       // 是否已关注，兼容 isFollowed
    val checkStatus: String? = null,               // 审核状态
    val source: String? = null,                    // 来源标识
    val displayPhoto: String? = null,              // 展示图

    @SerializedName("views", alternate = ["viewCount"]) val views: Int = 0,              // 浏览量，兼容 viewCount
    val collectionCount: Int = 0,                  // 收藏数量
    val isCollection: Int = 0,                     // 是否收藏
    val imageList: List<String>? = null,           // 图片列表
    val videoList: List<String>? = null,           // 视频列表
    @SerializedName("invitationCommentInfo", alternate = ["commentInfo"]) val invitationCommentInfo: InvitationCommentInfo? = null,  // 最新评论信息，兼容 commentInfo
    val previewContent: String? = null,           // 预览内容
    val activityCode: String? = null,
    val forumId: Int? = null,
    val forumName: String? = null,
    val coverImage: String? = null,
    val topicList: List<TopicItem>? = null,       // 帖子关联的话题列表
    @SerializedName("atUserIdList", alternate = ["atUserList"]) val atUserIdList: List<AtUserInfo>? = null,  // AT的用户列表，兼容 atUserList
    @SerializedName("profilePhotoRsa", alternate = ["authorAvatarRsa"]) val profilePhotoRsa: String? = null,  // 头像加密数据，兼容 authorAvatarRsa
    val qaName: String? = null
) {
    /**
     * 最新评论信息
     */
    data class InvitationCommentInfo(
        val id: Long? = null,                     // id
        val invitationId: Long? = null,           // 邀请id
        val commentContent: String? = null,       // 评论内容
        val userId: Long? = null,                 // 用户id
        val userName: String? = null,             // 用户昵称
        val source: String? = null,               // 来源标识
        val profilePhoto: String? = null,         // 头像
        val memberLevelCode: Int? = 0,            // 会员等级
        val profilePhotoRsa: String? = null,      // 头像RSA加密数据
        val createTime: String? = null,           // 创建时间
        val replyCount: Int = 0                   // 回复数
    )
    
    /**
     * 话题对象
     */
    data class TopicItem(
        val topicId: Long = 0,                    // 话题id
        val topicName: String? = null,            // 话题名称
        val checkStatus: String? = null,          // 审核状态
        val disabled: String? = null              // 是否失效
    )
}
