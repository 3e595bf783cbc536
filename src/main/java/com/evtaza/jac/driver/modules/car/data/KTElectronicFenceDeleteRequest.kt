package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

/**
 * 删除电子围栏信息请求参数
 */
data class KTElectronicFenceDeleteRequest(
    /**
     * 添加方式
     */
    @SerializedName("source")
    val source: Int = 0,
    
    /**
     * 用户账号唯一ID
     */
    @SerializedName("userId")
    val userId: String,
    
    /**
     * 车辆的VIN
     */
    @SerializedName("vin")
    val vin: String
)
