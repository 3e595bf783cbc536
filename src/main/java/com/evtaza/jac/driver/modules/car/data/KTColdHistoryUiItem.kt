/*
 * Groups a time label, a mutable showFlag (default false) and chart lines.
 */
package com.evtaza.jac.driver.modules.car.data

data class KTColdHistoryUiItem(
    val time: String,
    var showFlag: Boolean = false,
    val lineList: List<CodeLineData> = emptyList()
)
