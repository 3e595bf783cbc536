package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * 总数返回
 */
data class MaintenanceCouponTotalResponse(
    @SerializedName("total") val total: Int = 0
)
