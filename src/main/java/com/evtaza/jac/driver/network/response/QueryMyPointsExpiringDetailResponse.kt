/*
 * Expiring points entry; a plain class, so it lacks data-class equals, copy and toString.
 */
package com.evtaza.jac.driver.network.response

class QueryMyPointsExpiringDetailResponse(
    val id: Int = 0,
    val integralItemCn: String = "",
    val originalCredits: Int = 0,
    val remainingCredits: Int = 0,
    val createTime: String = "",
    val expireTime: String = ""
)
