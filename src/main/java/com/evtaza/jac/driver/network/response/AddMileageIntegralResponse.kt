/*
 * Carries an account's points record: the current count, the previous balance, the amount of the
 * last operation, and timestamps.
 */
package com.evtaza.jac.driver.network.response

/**
 * Every field defaults to null, so any field left out stays null.
 */
data class AddMileageIntegralResponse(
    val id: Long? = null, //主键id
    val ucId: String? = null, //账号Id
    val integralCounts: Int? = null,//积分数量
    val createTime: Long? = null,
    val updateTime: Long? = null,
    val lastIntegralCounts: Int? = null,//上次积分余额
    val lastIntegralOperatedCounts: Int? = null,//上次操作积分数量
    val integralState: Int? = null,
    val lastOperateType: Int? = null,
    val phone: String? = null,
)
