/*
 * Describes one upgrade entry: a car number, a time text and its status.
 */
package com.evtaza.jac.driver.modules.car.data

data class UpgradeRecord(
    val carNumber: String,
    val time: String,
    val status: UpgradeStatus
)
