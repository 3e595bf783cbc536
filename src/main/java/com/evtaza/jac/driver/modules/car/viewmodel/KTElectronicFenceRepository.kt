/*
 * Fetches, creates, edits and deletes a vehicle's electronic fence through LoginApi, turning each
 * raw ResponseBody into a BaseResponse. Every call builds its URL from UrlCommon.baseUrlNutapp,
 * reads the body once as JSON with GsonUtils, and compares the result code against SUCCESS_CODE.
 * Add, edit and delete all go through one shared block-based helper, which maps the operate
 * response to Success or Error. Any exception except cancellation is turned into an Error by
 * toError.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.base.other.BaseRepository
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.car.data.KTCreateFenceRequest
import com.evtaza.jac.driver.modules.car.data.KTElectronicFenceDeleteRequest
import com.evtaza.jac.driver.modules.car.data.KTElectronicFenceDetailData
import com.evtaza.jac.driver.modules.car.data.KTElectronicFenceDetailResponse
import com.evtaza.jac.driver.modules.car.data.KTFenceOperateResponse
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.response.ApiError
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.GsonUtils
import com.google.gson.JsonSyntaxException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import okhttp3.ResponseBody

class KTElectronicFenceRepository(
    private val loginApi: LoginApi
) : BaseRepository() {

    suspend fun getElectronicFenceDetail(
        vin: String
    ): BaseResponse<KTElectronicFenceDetailData> {
        return try {
            val url = UrlCommon.baseUrlNutapp + "electronicFence/detail"
            val responseBody = loginApi.getElectronicFenceDetail(url, vin)

            // use closes the body after string() reads it, on both the success path and the
            // failure path.
            responseBody.use { body ->
                val response = GsonUtils.fromJson(
                    body.string(),
                    KTElectronicFenceDetailResponse::class.java
                )

                // Success needs both a code of "200" and non-null data, so a "200" reply with no
                // data becomes DataNull rather than Success.
                if (response.resultCode == SUCCESS_CODE && response.data != null) {
                    BaseResponse.Success(response.data)
                } else {
                    BaseResponse.DataNull(
                        response.resultCode,
                        response.message
                    )
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic catch so that coroutine cancellation
            // keeps propagating instead of becoming an Error.
            throw e
        } catch (e: Exception) {
            toError(e)
        }
    }

    suspend fun addElectronicFence(
        request: KTCreateFenceRequest
    ): BaseResponse<String> {
        return operateElectronicFence(
            url = UrlCommon.baseUrlNutapp + "electronicFence/add",
            request = request,
            successMsg = "创建电子围栏成功",
            failMsg = "创建电子围栏失败"
        )
    }

    suspend fun editElectronicFence(
        request: KTCreateFenceRequest
    ): BaseResponse<String> {
        return operateElectronicFence(
            url = UrlCommon.baseUrlNutapp + "electronicFence/edit",
            request = request,
            successMsg = "编辑电子围栏成功",
            failMsg = "编辑电子围栏失败"
        )
    }

    suspend fun deleteElectronicFence(
        vin: String
    ): BaseResponse<String> {
        return operateElectronicFence(
            "关闭电子围栏成功",
            "关闭电子围栏失败"
        ) {
            val url = UrlCommon.baseUrlNutapp + "electronicFence/delete"
            // The request carries the current user's ID from UserCommon alongside the vin.
            val request = KTElectronicFenceDeleteRequest(
                0,
                UserCommon.getID(),
                vin
            )

            loginApi.deleteElectronicFence(url, request)
        }
    }

    private suspend fun operateElectronicFence(
        url: String,
        request: KTCreateFenceRequest,
        successMsg: String,
        failMsg: String
    ): BaseResponse<String> {
        // The overload taking a request wraps its API call in a lambda, so the parsing and mapping
        // logic lives in one place.
        return operateElectronicFence(successMsg, failMsg) {
            loginApi.operateElectronicFence(url, request)
        }
    }

    // Runs the request and maps the returned operate response to success or error.
    private suspend fun operateElectronicFence(
        successMsg: String,
        failMsg: String,
        block: suspend () -> ResponseBody
    ): BaseResponse<String> {
        return try {
            val responseBody = block()

            responseBody.use { body ->
                val response = GsonUtils.fromJson(
                    body.string(),
                    KTFenceOperateResponse::class.java
                )

                if (response.resultCode == SUCCESS_CODE) {
                    // A null or blank server message falls back to successMsg, so "" yields the
                    // fixed success text.
                    BaseResponse.Success(response.message?.takeIf { it.isNotBlank() } ?: successMsg)
                } else {
                    // The result code is parsed to Int, so "500" gives 500, while null or "abc"
                    // gives -1. A null message uses failMsg, but a blank one is kept as is.
                    BaseResponse.Error(
                        ApiError(
                            response.resultCode?.toIntOrNull() ?: -1,
                            response.message ?: failMsg
                        )
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            toError(e)
        }
    }

    /**
     * The function is generic in T so that it can serve both the detail call and the operate
     * calls. Known network and JSON failures get fixed codes from -1 to -4, and anything else gets
     * -999 with the exception's message.
     */
    private fun <T> toError(e: Exception): BaseResponse.Error<T> {
        return when (e) {
            is SocketTimeoutException -> BaseResponse.Error(
                ApiError(-1, "网络连接超时")
            )

            is ConnectException -> BaseResponse.Error(
                ApiError(-2, "网络连接失败")
            )

            is UnknownHostException -> BaseResponse.Error(
                ApiError(-3, "无法连接到服务器")
            )

            is JsonSyntaxException -> BaseResponse.Error(
                ApiError(-4, "数据解析错误")
            )

            else -> BaseResponse.Error(
                ApiError(-999, e.message ?: "未知错误")
            )
        }
    }

    private companion object {
        /**
         * The code is a String because the parsed resultCode is compared as text, not as a number.
         */
        const val SUCCESS_CODE = "200"
    }
}
