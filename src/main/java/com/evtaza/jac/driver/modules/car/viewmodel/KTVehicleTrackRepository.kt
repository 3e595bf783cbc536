/*
 * Wraps two LoginApi trip endpoints that take the same begin date, end date and car id. Each
 * method packs these into its own request object and runs the call inside safeApiCall from
 * BaseRepository. Callers get a BaseResponse and branch on its variant.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.base.other.BaseRepository
import com.evtaza.jac.driver.modules.car.data.KTAllTrackRequest
import com.evtaza.jac.driver.modules.car.data.KTAllTrackResponse
import com.evtaza.jac.driver.modules.car.data.KTQueryTrackRequest
import com.evtaza.jac.driver.modules.car.data.KTQueryTrackResponse
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.response.BaseResponse

class KTVehicleTrackRepository(private val loginApi: LoginApi) : BaseRepository() {

    /**
     * KTVehicleTrackAllViewModel calls this and treats a Success with null data as an empty trip
     * list.
     */
    suspend fun allTrack(
        beginDate: String,
        endDate: String,
        carId: String
    ): BaseResponse<KTAllTrackResponse?> {
        // The three Strings are passed to the request constructor by position, so swapping them
        // compiles but sends the wrong values.
        return safeApiCall {
            loginApi.allTrack(
                KTAllTrackRequest(
                    beginDate,
                    endDate,
                    carId
                )
            )
        }
    }

    /**
     * Takes the same inputs as allTrack but builds a different request type and returns
     * KTQueryTrackResponse.
     */
    suspend fun queryTrack(
        beginDate: String,
        endDate: String,
        carId: String
    ): BaseResponse<KTQueryTrackResponse?> {
        return safeApiCall {
            loginApi.queryTrack(
                KTQueryTrackRequest(
                    beginDate,
                    endDate,
                    carId
                )
            )
        }
    }
}
