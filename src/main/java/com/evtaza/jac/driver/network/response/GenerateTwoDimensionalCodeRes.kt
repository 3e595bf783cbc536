package com.evtaza.jac.driver.network.response

/**
 * The first nineteen properties are non-null and have no defaults, so Kotlin callers must supply every
 * value, including each Led-suffixed one; twoDimension (the QR image, Base64) may be null.
 */
data class GenerateTwoDimensionalCodeRes(
    val carId: String,
    val carNumber: String,
    val createTime: String,
    val data: String,
    val door: Int,
    val endTime: String,
    val finding: Int,
    val name: String,
    val nameLed: String,
    val phone: String,
    val phoneLed: String,
    val startTime: String,
    val status: Int,
    val userPicUrl: String,
    val userPicUrlLed: String,
    val userid: Int,
    val useridLed: Int,
    val vin: String,
    val window: Int,
    val twoDimension: String? = null
)
