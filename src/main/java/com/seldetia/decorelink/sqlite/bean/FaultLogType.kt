/*
 * Category codes passed as the type argument of FaultLogUtils.sendFaultLog.
 */
package com.seldetia.decorelink.sqlite.bean

/**
 * 故障日志类别
 */
enum class FaultLogType(val value: Int) {
    CRITICAL_BUSINESS_INFO(1),
    COMMUNICATION(2)
}
