package com.evtaza.jac.driver.network.request

/**
 * 维修保养预约请求录入
 */
data class AppointmentMaintenanceForm(
    val appoArriveTime: String?, //预约到达时间
    val appoUserName: String, //预约人
    val appoUserPhone: String, //预约人电话
    val carId: String, //车辆id
    val stationId: String, //服务站id
    val serviceMode: String? = "1", //预约类型
    val serviceType: String? = null,
    val userComment: String? = null //用户备注
)
