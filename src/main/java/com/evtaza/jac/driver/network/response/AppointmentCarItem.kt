package com.evtaza.jac.driver.network.response

/**
 * 预约车辆信息，车辆ID、车牌、车架号。
 */
data class AppointmentCarItem(
    val carId: String,
    val carNumber: String,
    val carVin: String
)
