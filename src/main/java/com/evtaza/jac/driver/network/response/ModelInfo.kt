/*
 * Pairs brand and series ids with a model name; all fields required.
 */
package com.evtaza.jac.driver.network.response

data class ModelInfo(
    val brandId: Int,
    val seriesId: Int,
    val modelName: String
)
