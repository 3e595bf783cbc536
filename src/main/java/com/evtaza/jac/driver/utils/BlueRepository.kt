/*
 * Wraps LoginApi calls for car detail, control records, key status, sharing, calibration,
 * convenience mode and device fingerprints, building a request object from plain arguments where
 * the endpoint takes one. Each method is a suspend function that makes a single request and
 * returns whatever its wrapper produces. The calibration and convenience-mode saves go through the
 * local safeBluetoothSaveApiCall, which maps result codes and exceptions itself. Every other call
 * goes through safeApiCall from BaseRepository. The injected api is the only state.
 */
package com.evtaza.jac.driver.utils

import com.evtaza.jac.driver.base.other.BaseRepository
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.request.RequestAlibrationCarUpdate
import com.evtaza.jac.driver.network.request.RequestBluetoothCarControlRecords
import com.evtaza.jac.driver.network.request.RequestCarDetail
import com.evtaza.jac.driver.network.request.RequestControlsRecords
import com.evtaza.jac.driver.network.request.RequestDeviceFingerprint
import com.evtaza.jac.driver.network.request.RequestSaveConvenienceMode
import com.evtaza.jac.driver.network.request.RequestSaveKeyStatus
import com.evtaza.jac.driver.network.request.RequestShareUser
import com.evtaza.jac.driver.network.request.RequestShareWithMeCarDetail
import com.evtaza.jac.driver.network.request.RequestUserFingerprintDeviceReport
import com.evtaza.jac.driver.network.response.ApiError
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.CarDetailResponse
import com.evtaza.jac.driver.network.response.ControlsRecordsResponse
import com.evtaza.jac.driver.network.response.ScanCodeDetailResponse
import com.evtaza.jac.driver.network.response.ShareUserResponse
import com.evtaza.jac.driver.network.response.ShareWithMeCarDetailResponse

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class BlueRepository(private val loginApi: LoginApi) : BaseRepository() {
    /**
     * 蓝牙保存类接口的封装，统一处理返回码与异常
     */
    private suspend fun <T> safeBluetoothSaveApiCall(call: suspend () -> ApiResponse<T>): BaseResponse<T> {
        // The lambda runs once inside the try, so both its thrown exceptions and its result code
        // end up as a BaseResponse rather than escaping.
        try {
            val result = call()
            // 检查返回码
            return when (result.resultCode) {
                // Success needs both a success code and non-null data. A 200 with null data
                // becomes DataNull with data set to the string "200" and the server message passed
                // through, which may be null.
                0, 200 -> { // 约定成功码为 0 或 200
                    if (result.data != null) {
                        BaseResponse.Success(result.data)
                    } else {
                        BaseResponse.DataNull(
                            data = result.resultCode.toString(),
                            message = result.message
                        )
                    }
                }

                // Code 509 gets its own TokenExpired variant instead of Error. A fallback message
                // is used when the server sends none.
                509 -> { // Token 过期
                    BaseResponse.TokenExpired(
                        ApiError(
                            code = result.resultCode,
                            message = result.message ?: "Token已过期"
                        )
                    )
                }

                else -> { // 其他 API 错误
                    // Any other code, including ones the server reports with null data, lands
                    // here. The server's code is kept as the error code.
                    BaseResponse.Error(
                        ApiError(
                            code = result.resultCode,
                            message = result.message ?: "未知错误"
                        )
                    )
                }
            }
        } catch (e: CancellationException) {
            // 协程取消不作为错误处理，继续向上抛出
            throw e
        } catch (e: Exception) {
            // Exceptions are turned into fixed negative codes: -1 for a timeout, -2 for a refused
            // connection, -3 for DNS failure and -4 for a Gson parse failure. Because catch
            // clauses are tried in order, the CancellationException clause above must stay first,
            // or cancellation would become an Error result here.
            return when (e) {
                is SocketTimeoutException -> {
                    BaseResponse.Error(ApiError(-1, "网络连接超时"))
                }

                is ConnectException -> {
                    BaseResponse.Error(ApiError(-2, "网络连接失败"))
                }

                is UnknownHostException -> {
                    BaseResponse.Error(ApiError(-3, "无法连接到服务器"))
                }

                is com.google.gson.JsonSyntaxException -> {
                    BaseResponse.Error(ApiError(-4, "数据解析错误"))
                }

                else -> {
                    // This is the catch-all for any other exception. An exception with a null
                    // message gets the same fallback text as an unknown API error.
                    BaseResponse.Error(ApiError(-999, e.message ?: "未知错误"))
                }
            }
        }
    }

    /**
     * This is one of the two methods using the local save wrapper, so a 509 here yields
     * TokenExpired.
     */
    suspend fun alibrationCarUpdate(
        carId: String,
        level: Int
    ) = safeBluetoothSaveApiCall { loginApi.alibrationCarUpdate(RequestAlibrationCarUpdate(carId, level)) }



    suspend fun bluetoothCarControlRecords(
        result: Int,
        type: Int,
        vin: String
    ) = safeApiCall {
        // The arguments go positionally into the request constructor as result, type, vin, so
        // their order must match that constructor.
        loginApi.bluetoothCarControlRecords(
            RequestBluetoothCarControlRecords(
                result,
                type,
                vin
            )
        )
    }

    /**
     * 获取车辆详情
     *
     * */
    suspend fun carDetail(carId: String, userid: String) = safeApiCall {
        loginApi.carDetail(RequestCarDetail(carId, userid))
    }

    /**
     * 获取车控记录
     *
     * */
    suspend fun controlsRecords(
        page_number: String,
        page_size: String,
        type: Int,
        userCarId: String,
        vin: String
    ) = safeApiCall {
        // The page number and size stay strings and are forwarded unchanged, with no parsing or
        // range checks here.
        loginApi.controlsRecords(
            RequestControlsRecords(
                page_number,
                page_size,
                type,
                userCarId,
                vin
            )
        )
    }

    /**
     * 获取设备
     *
     * */
    suspend fun getDevice(deviceId: String) = safeApiCall {
        // The device id is passed directly as an argument, without a request object.
        loginApi.getDevice(deviceId)
    }

    /**
     * 便携模式保存
     * */
    suspend fun saveConvenienceMode(carId: String, portable: Int) =
        safeBluetoothSaveApiCall { loginApi.saveConvenienceMode(RequestSaveConvenienceMode(carId, portable)) }

    /**
     * 钥匙状态更新
     *
     * */
    suspend fun saveKeyStatus(
        carId: String,
        status: Int,
        owner: Boolean,
        userAAAId: String
    ) = safeApiCall {
        // The four values are passed positionally, so swapping same-typed parameters, such as
        // carId and userAAAId, would compile silently.
        loginApi.saveKeyStatus(
            RequestSaveKeyStatus(
                carId,
                status,
                owner,
                userAAAId
            )
        )
    }

    /**
     * 共享用户列表
     *
     * */
    suspend fun shareUser(carId: String, pagesize: String, size: String) =
        safeApiCall { loginApi.shareUser(RequestShareUser(carId, pagesize, size)) }

    /**
     * 共享给我的车辆详情
     *
     * */
    suspend fun shareWithMeCarDetail(carId: String, userid: String) = safeApiCall {
        loginApi.shareWithMeCarDetail(RequestShareWithMeCarDetail(carId, userid))
    }

    /**
     * 上报设备指纹信息
     *
     * */
    suspend fun updateFingerprint(fingerprint: String) =
        safeApiCall { loginApi.deviceFingerprint(RequestDeviceFingerprint(fingerprint)) }

    suspend fun updateShareWithMeCarDetail(
        shareId: Int
    ) = safeApiCall {
        // The share id is passed directly, without a request wrapper.
        loginApi.updateShareWithMeCarDetail(shareId)
    }
    /**
     * 上报手机设备指纹信息
     *
     * */
    suspend fun userFingerprintDeviceReport(deviceId: String,fingerprint: String ) = safeApiCall {
        // The device id and fingerprint are sent together in one request. updateFingerprint, by
        // contrast, sends only the fingerprint to a different endpoint.
        loginApi.userFingerprintDeviceReport(RequestUserFingerprintDeviceReport(deviceId,fingerprint))
    }
}
