package com.evtaza.jac.driver.network.request

/**
 *
 *  des 按照车架号查询的
 */
data class RequestGrowthOverview(
    val ucId:String,
)
