package com.evtaza.jac.driver.network.response

/**
 * 积分将过期
 */
data class QueryMyPointsExpiringResponse(
    /**
     * 即将过期的积分总额度
     */
    var expiringCount:Int,
    /**
     * 是否本月的最后一天
     */
    var isLastDayOfMonth:Int,
    /**
     * 即将到期的起始时间
     */
    var expireDateStart:String,
    /**
     * 即将到期的结束时间
     */
    var expireDateEnd:String
)
