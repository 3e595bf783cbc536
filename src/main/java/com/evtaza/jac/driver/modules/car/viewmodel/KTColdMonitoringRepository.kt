/*
 * Wraps LoginApi calls for monitoring and controlling a vehicle's cold machine, and runs each one
 * through safeApiCall from BaseRepository with an endpoint path taken from UrlCommon. Query
 * methods (status, faults, energy and temperature history) return the parsed BaseResponse
 * unchanged. Control methods (machine control, alarm setting, defrost) pass their result through
 * convertMessageResult. That step reduces any reply payload to a filtered, user-visible message
 * string and keeps the other response states.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.base.other.BaseRepository
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.modules.car.data.KTColdFaultItem
import com.evtaza.jac.driver.modules.car.data.KTColdHistoryRecord
import com.evtaza.jac.driver.modules.car.data.KTColdMachineControlRequest
import com.evtaza.jac.driver.modules.car.data.KTColdMonitoringStatusData
import com.evtaza.jac.driver.modules.car.data.KTDefrostControlRequest
import com.evtaza.jac.driver.modules.car.data.KTTemperatureAlarmSettingRequest
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.ResponseMessageFilter
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class KTColdMonitoringRepository(private val loginApi: LoginApi) : BaseRepository() {

    /**
     * Maps each BaseResponse variant to its BaseResponse<String> counterpart. A DataNull becomes a
     * Success carrying its message, or an empty string, so callers treat a reply with no body as a
     * successful operation.
     */
    private fun <T> convertMessageResult(response: BaseResponse<T>): BaseResponse<String> =
        when (response) {
            is BaseResponse.Success -> BaseResponse.Success(toOperationMessage(response.data))
            is BaseResponse.DataNull -> BaseResponse.Success(response.message ?: "")
            is BaseResponse.Error -> BaseResponse.Error(response.error)
            is BaseResponse.TokenExpired -> BaseResponse.TokenExpired(response.error)
            is BaseResponse.CodeSuccess -> BaseResponse.CodeSuccess(response.code)
            is BaseResponse.Loading -> BaseResponse.Loading()
        }

    /**
     * 提取接口返回中的消息字段，并经 ResponseMessageFilter 过滤后返回。
     */
    private fun toOperationMessage(data: Any?): String {
        // Picks the raw text by payload shape: a JsonObject uses "message" and falls back to
        // "msg", skipping JSON nulls. A JsonPrimitive counts only when it is a string, and a Map
        // uses the toString of either key. Example: {"message":null,"msg":"ok"} gives "ok".
        val raw = when (data) {
            null -> null
            is String -> data
            is JsonObject -> {
                data.get("message")?.takeUnless { it.isJsonNull }?.asString
                    ?: data.get("msg")?.takeUnless { it.isJsonNull }?.asString
            }
            is JsonPrimitive -> if (data.isString) data.asString else null
            is Map<*, *> -> data["message"]?.toString() ?: data["msg"]?.toString()
            else -> null
        }
        // A null raw value, or whatever the filter rejects, ends as an empty string, so the
        // message is never null.
        return ResponseMessageFilter.userVisibleOrNull(raw).orEmpty()
    }

    /**
     * Both vin and msgType are forwarded untouched, and the data may still be null.
     */
    suspend fun getColdMachineStatus(vin: String, msgType: Int): BaseResponse<KTColdMonitoringStatusData?> {
        return safeApiCall {
            loginApi.getColdMachineStatus(UrlCommon.coldMachineStatus, vin, msgType)
        }
    }

    /**
     * The caller sees only the extracted message; the rest of the reply body is dropped.
     */
    suspend fun coldMachineControl(request: KTColdMachineControlRequest): BaseResponse<String> {
        return convertMessageResult(safeApiCall {
            loginApi.coldMachineControl(UrlCommon.coldMachineControl, request)
        })
    }

    suspend fun temperatureAlarmSetting(request: KTTemperatureAlarmSettingRequest): BaseResponse<String> {
        return convertMessageResult(safeApiCall {
            loginApi.temperatureAlarmSetting(UrlCommon.temperatureAlarmSetting, request)
        })
    }

    suspend fun getColdMachineFault(vin: String): BaseResponse<List<KTColdFaultItem>?> {
        return safeApiCall {
            loginApi.getColdMachineFault(UrlCommon.coldMachineFault, vin)
        }
    }

    suspend fun defrostControl(request: KTDefrostControlRequest): BaseResponse<String> {
        return convertMessageResult(safeApiCall {
            loginApi.defrostControl(UrlCommon.defrostControl, request)
        })
    }

    /**
     * Energy and temperature history share the KTColdHistoryRecord type and differ only in
     * endpoint.
     */
    suspend fun getColdChainEnergyHistory(vin: String): BaseResponse<List<KTColdHistoryRecord>?> {
        return safeApiCall {
            loginApi.getColdChainEnergyHistory(UrlCommon.coldChainEnergyHistory, vin)
        }
    }

    suspend fun getColdChainTemperatureHistory(vin: String): BaseResponse<List<KTColdHistoryRecord>?> {
        return safeApiCall {
            loginApi.getColdChainTemperatureHistory(UrlCommon.coldChainTemperatureHistory, vin)
        }
    }
}
