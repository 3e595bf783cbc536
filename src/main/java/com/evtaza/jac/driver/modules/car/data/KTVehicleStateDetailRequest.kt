/*
 * Request body that names a vehicle by VIN and an integer gateway type.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

data class KTVehicleStateDetailRequest(
    @SerializedName("vin") val vin: String,
    @SerializedName("gatewayType") val gatewayType: Int
)
