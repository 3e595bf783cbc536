package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

/**
 * 查询单个电子围栏响应
 */
data class KTElectronicFenceDetailResponse(
    /**
     * 结果码
     */
    @SerializedName("resultCode")
    val resultCode: String? = null,
    
    /**
     * 消息描述
     */
    @SerializedName("message")
    val message: String? = null,
    
    /**
     * 响应数据
     */
    @SerializedName("data")
    val data: KTElectronicFenceDetailData? = null
)
