package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

/**
 * 围栏操作响应
 */
data class KTFenceOperateResponse(
    /**
     * 结果码
     */
    @SerializedName("resultCode")
    val resultCode: String? = null,
    
    /**
     * 消息描述
     */
    @SerializedName("message")
    val message: String? = null
)
