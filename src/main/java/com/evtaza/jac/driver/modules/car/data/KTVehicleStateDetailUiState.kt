/*
 * Holds the vehicle state detail to show; null until one is set.
 */
package com.evtaza.jac.driver.modules.car.data

data class KTVehicleStateDetailUiState(
    val detail: KTVehicleStateDetailData? = null,
)
