package com.seldetia.decorelink.sqlite.bean

/**
 * 一条故障日志（fault 表的一行）
 */
data class FaultLogBean(
    val id: Long = 0,
    val userId: String?,
    val vin: String?,
    val log: String?,
    val phoneBrand: String?,
    val phoneModel: String?,
    val done: Int
)
