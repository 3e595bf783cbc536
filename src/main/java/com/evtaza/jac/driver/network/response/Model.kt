/*
 * Data holder for one model's ids, name, image URL, usage string and three Double amounts.
 */
package com.evtaza.jac.driver.network.response

data class Model(
    val brandId: Int,
    val dealerPrice: Double,
    val modelId: Int,
    val modelMainImgUrl: String,
    val modelName: String,
    val modelUsage: String,
    val officialPrice: Double,
    val seriesId: Int,
    val subscription: Double
)
