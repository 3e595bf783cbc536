package com.evtaza.jac.driver.network.request

/**
 * 紧急救援表单
 *
 * @property appoUserName String 申请人姓名
 * @property appoUserPhone String 手机号
 * @property carId String 车辆标识码
 * @property carLat String 车辆位置纬度
 * @property carLocation String 车辆位置
 * @property carLon String 车辆位置经度
 * @property stationId String 救援门店
 * @property userComment String 问题描述
 * @constructor
 */
data class EmergencyRescueForm(
    val appoUserName: String,
    val appoUserPhone: String,
    val carId: String,
    val carLat: String,
    val carLocation: String,
    val carLon: String,
    val stationId: String,
    val userComment: String
)
