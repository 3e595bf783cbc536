package com.evtaza.jac.driver.network.response

/**
 * Title, content, extra and createTime are nullable, so callers must handle absent values.
 */
data class QueryNotificationMsgResponse(
    // 站内信id
    val id: Int,
    // 标题
    val title: String?,
    // 内容
    val content: String?,
    // 展示类型
    val pushShowType: Int,
    // 消息编码
    val messageCode: Int,
    // 已读标记
    val readFlag: Int,
    // 消息附加信息
    val messageExtra: String?,
    // 创建时间
    val createTime: String?,
)
