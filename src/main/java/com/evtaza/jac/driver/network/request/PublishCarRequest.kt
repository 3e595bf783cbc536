/*
 * Carries the values for publishing a vehicle, pairing each box, location and seek code with a
 * matching Str label and splitting the free period into start and end time and week strings.
 */
package com.evtaza.jac.driver.network.request

/**
 * Only id is a var; id and type default to 0, so callers may omit both and set id later.
 */
data class PublishCarRequest(
    val boxLengthCode: String,
    val boxLengthCodeStr: String,
    val boxTypeCode: String,
    val boxTypeCodeStr: String,
    val endFreeTime: String,
    val endFreeWeek: String,
    val goodsNotPulled: String,
    var id: Long = 0,
    val loadCapacity: Double,
    val loadCapacityVolume: Double,
    val locationArea: String,
    val locationAreaStr: String,
    val locationCity: String,
    val locationCityStr: String,
    val locationInfo: String,
    val locationProvince: String,
    val locationProvinceStr: String,
    val seekArea: String,
    val seekAreaStr: String,
    val seekCity: String,
    val seekCityStr: String,
    val seekInfo: String,
    val seekProvince: String,
    val seekProvinceStr: String,
    val startFreeTime: String,
    val startFreeWeek: String,
    val type: Int = 0

)
