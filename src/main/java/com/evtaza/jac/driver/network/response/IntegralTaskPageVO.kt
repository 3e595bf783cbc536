/*
 * Holds one integral task entry as plain data. Every property has a default (empty strings, false
 * or empty lists), so constructor callers may omit any of them.
 */
package com.evtaza.jac.driver.network.response

data class IntegralTaskPageVO(
    val integralExpand: String = "",
    val integralExplain: String = "",
    val integralItem: String = "",
    val integralItemId: String = "",
    val integralText: String = "",
    val integralValue: String = "",
    val isCompleted: Boolean = false,
    val pointDetails: List<PointDetail> = listOf(),
    val growthDetails: List<GrowthDetail> = listOf()
)
