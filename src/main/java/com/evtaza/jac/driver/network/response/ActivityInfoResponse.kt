/*
 * Holds one activity's details from a network response; every field is nullable.
 */
package com.evtaza.jac.driver.network.response

/**
 * Fields left out default to zero or an empty string, except startTime and endTime, which default
 * to null.
 */
data class ActivityInfoResponse(
    val activityId: Long? = 0L,//活动Id
    val name: String? = "",//活动名称
    val tag: String? = "",//活动标签
    val place: String? = "",//活动地点
    val startTime: String? = null,//开始时间
    val endTime: String? = null,//结束时间
    val targetType: Int? = 0,
    val status: Int? = 0,
    val coverImage: String? = ""//活动海报
)
