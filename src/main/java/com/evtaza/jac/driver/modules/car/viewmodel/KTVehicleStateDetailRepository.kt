/*
 * Fetches the state detail of one vehicle by VIN and gateway type and hands it back as a
 * BaseResponse built by safeApiCall around the API call.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.base.other.BaseRepository
import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailData
import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailRequest
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.response.BaseResponse

class KTVehicleStateDetailRepository(
    private val loginApi: LoginApi
) : BaseRepository() {
    suspend fun getVehicleStateDetail(vin: String, gatewayType: Int): BaseResponse<KTVehicleStateDetailData> {
        return safeApiCall {
            // Both arguments travel in a single request object.
            loginApi.getVehicleStateDetail(KTVehicleStateDetailRequest(vin, gatewayType))
        }
    }
}
