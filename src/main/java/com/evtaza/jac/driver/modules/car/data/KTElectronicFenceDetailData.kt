package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

/**
 * 查询单个电子围栏数据
 */
data class KTElectronicFenceDetailData(
    /**
     * 地址
     */
    @SerializedName("address")
    val address: String? = null,
    
    /**
     * 进出围栏是否需要T-BOX发送信息
     */
    @SerializedName("enterMessage")
    val enterMessage: Int = 1,
    
    /**
     * 电子围栏序号
     */
    @SerializedName("id")
    val id: Int = 0,
    
    /**
     * 纬度
     */
    @SerializedName("lat")
    val lat: String? = null,
    
    /**
     * 经度
     */
    @SerializedName("lon")
    val lon: String? = null,
    
    /**
     * 围栏半径（单位：米）
     */
    @SerializedName("radius")
    val radius: Int = 0,
    
    /**
     * 添加方式
     */
    @SerializedName("source")
    val source: Int = 0,
    
    /**
     * 车辆的VIN码
     */
    @SerializedName("vin")
    val vin: String? = null
)
