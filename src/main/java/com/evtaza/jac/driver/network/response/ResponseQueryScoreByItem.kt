package com.evtaza.jac.driver.network.response

/**
 * 积分查询返回数据
 * */
data class ResponseQueryScoreByItem(
    val integralItemId: String? = null,
    val score: Int? = null
)
