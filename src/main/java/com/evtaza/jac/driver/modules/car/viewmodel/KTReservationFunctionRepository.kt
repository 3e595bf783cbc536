/*
 * Wraps LoginApi calls for vehicle appointments (charging, heating, status and history lookups,
 * car detail) in BaseRepository's safeApiCall and returns BaseResponse results. The two submission
 * calls pass their result through convertAppointmentResult, so callers receive a
 * BaseResponse<String>. The query calls return their typed response unchanged. Endpoint paths come
 * from UrlCommon, except car detail, which sends only a request object.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.base.other.BaseRepository
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.modules.car.data.KTAppointmentChargingRequest
import com.evtaza.jac.driver.modules.car.data.KTAppointmentHeatingRequest
import com.evtaza.jac.driver.modules.car.data.KTAppointmentHistoryData
import com.evtaza.jac.driver.modules.car.data.KTAppointmentStatusData
import com.evtaza.jac.driver.modules.car.data.KTNewGatewayAppointmentHeatingStatusData
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.request.RequestUserCarDetail
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.UserCarDetail

/**
 * 预约功能仓库
 */
class KTReservationFunctionRepository(
    private val loginApi: LoginApi
) : BaseRepository() {

    /**
     * 将BaseResponse<T>转换为BaseResponse<String>，用于预约充电和加热接口
     */
    private fun <T> convertAppointmentResult(result: BaseResponse<T>): BaseResponse<String> {
        // The when has no else branch, so adding a variant to BaseResponse requires a matching
        // branch here.
        return when (result) {
            is BaseResponse.Success -> {
                // 获取data字段并转换为字符串
                val dataValue: String? = when (val data = result.data) {
                    // Null data becomes an empty string, and any other value uses its toString, so
                    // an Int 5 becomes "5".
                    null -> ""
                    else -> data.toString()
                }
                // The next branch turns DataNull into a Success carrying its message, or an empty
                // string when that is null, so callers of the two submission methods never see
                // DataNull.
                BaseResponse.Success(dataValue ?: "")
            }
            is BaseResponse.DataNull -> BaseResponse.Success(result.message ?: "")
            is BaseResponse.Error -> BaseResponse.Error(result.error)
            is BaseResponse.TokenExpired -> BaseResponse.TokenExpired(result.error)
            is BaseResponse.CodeSuccess -> BaseResponse.CodeSuccess(result.code)
            is BaseResponse.Loading -> BaseResponse.Loading()
        }
    }

    /**
     * 预约充电
     */
    suspend fun appointmentCharging(request: KTAppointmentChargingRequest): BaseResponse<String> {
        val result = safeApiCall(
            { loginApi.appointmentCharging(UrlCommon.appointmentCharging, request) }
        )
        // The typed result is flattened here, so the caller gets a String payload whatever the
        // endpoint's data type is.
        return convertAppointmentResult(result)
    }

    /**
     * 预约加热
     */
    suspend fun appointmentHeating(request: KTAppointmentHeatingRequest): BaseResponse<String> {
        val result = safeApiCall(
            { loginApi.appointmentHeating(UrlCommon.appointmentHeating, request) }
        )
        return convertAppointmentResult(result)
    }

    /**
     * 获取预约状态
     */
    suspend fun getAppointmentStatus(vin: String): BaseResponse<KTAppointmentStatusData.StatusData?> {
        return safeApiCall(
            { loginApi.getAppointmentStatus(UrlCommon.appointmentStatus, vin) }
        )
    }

    /**
     * 获取用户车辆详情
     */
    suspend fun getCarDetail(carId: String): BaseResponse<UserCarDetail?> {
        // An empty or whitespace-only id returns before any network call.
        if (carId.isBlank()) {
            // Callers of getCarDetail must therefore handle DataNull as well as the other results.
            return BaseResponse.DataNull(message = "车辆参数异常")
        }

        return safeApiCall(
            { loginApi.getUserCarDetail(RequestUserCarDetail(carId)) }
        )
    }

    /**
     * 获取上次预约加热记录
     */
    suspend fun getLastHeatingRecord(vin: String): BaseResponse<KTAppointmentHistoryData.StatusData?> {
        return safeApiCall(
            { loginApi.getLastTimeHeatingRecord(UrlCommon.lastTimeGetHeatingRecord, vin) }
        )
    }

    /**
     * 新网关获取预约加热状态
     */
    suspend fun getNewGatewayAppointmentHeatingStatus(vin: String, msgType: Int): BaseResponse<KTNewGatewayAppointmentHeatingStatusData?> {
        // The vin and msgType values are forwarded unchanged to the gateway endpoint.
        return safeApiCall(
            { loginApi.getNewGatewayAppointmentHeatingStatus(UrlCommon.newGatewayAppointmentHeatingStatus,vin,msgType) }
        )
    }
}
