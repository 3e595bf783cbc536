/*
 * Pairs an integer type with the cold history records it accompanies.
 */
package com.evtaza.jac.driver.modules.car.data

data class KTColdHistoryNavigation(
    val type: Int,
    val records: List<KTColdHistoryRecord>
)
