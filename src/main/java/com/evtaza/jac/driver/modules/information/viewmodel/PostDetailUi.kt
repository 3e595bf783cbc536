/*
 * Holds everything a post detail screen shows: the post text, its publisher, interaction counts
 * and flags, media, and author and vehicle extras. Every field has a default, so an empty instance
 * needs no arguments, and authorIntroduction alone is a var that can change after construction.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

/** 帖子详情 UI 模型 */
data class PostDetailUi(
    val id: Long = 0L,
    val title: String = "",
    val content: String = "",
    // 发布者信息
    val userId: Long = 0L,
    val userName: String = "",
    val profilePhoto: String? = null,
    val memberLevelCode: Int? = null,
    // 时间和互动数据
    val createTime: String = "",
    val commentNum: Int = 0,
    val pointLikeFlag: Boolean = false,
    val pointLikeNum: Int = 0,
    val focusFlag: Boolean = false,
    val collectFlag: Boolean = false,
    val collectionCount: Int = 0,
    val views: Int = 0,
    // 媒体内容
    val imageList: List<String> = emptyList(),
    val coverImage: String? = null,
    val richContent: List<RichContentItem> = emptyList(),
    // 作者信息扩展
    var authorIntroduction: String? = null,  // 作者简介
    val badgeText: String = "",  // 徽章文本
    val recommendTags: String = "",  // 推荐标签
    val topicNames: List<String> = emptyList(),  // 话题名称列表
    val mentionUsers: List<MentionUser> = emptyList(),  // @用户列表
    // 车辆信息扩展
    val vehicleBrandName: String = "",  // 车辆品牌名称
    val provinceDesc: String = "",  // 省份描述
    val cityDesc: String = "",  // 城市描述
    val checkStatus: String = "",  // 审核状态
    val source: String = "",  // 来源
    val isSelf: Boolean = false,  // 是否为本人
) {
    /**
     * Both fields lack defaults, so each rich content entry must be given a type and content
     * string.
     */
    data class RichContentItem(val type: String, val content: String)

    /**
     * All three fields default, and as a data class two mentions are equal only when all three
     * match.
     */
    data class MentionUser(val userId: Long = 0L, val userName: String = "", val userType: String = "")
}
