/*
 * Holds one vehicle's extended record as an immutable value covering identity, body, load, size,
 * insurance and timestamps.
 */
package com.evtaza.jac.driver.network.response

/**
 * Only carId and vin are non-null, so callers must handle null for every other field.
 */
data class CarExtInfo(
    val carId: Long,
    val vin: String,
    val license: String?,
    val identity: String?,
    val brand: String?,
    val series: String?,
    val engineNum: String?,
    val color: String?,
    val vehicleUse: Int?,
    val industry: String?,
    val typeOfGoods: String?,
    val typeOfVan: String?,
    val ratedLoad: String?,
    val weight: String?,
    val length: String?,
    val width: String?,
    val insuranceDate: String?,
    val insuredAmount: String?,
    val insuranceCompany: String?,
    val transferCycle: String?,
    val createdTime: Long?,
    val updatedTime: Long?,
    val powerType: String?
)
