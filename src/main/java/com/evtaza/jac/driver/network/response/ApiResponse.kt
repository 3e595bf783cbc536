/*
 * Carries the outer code, message and data of an API reply and maps it to a BaseResponse variant
 * by status code. toBaseResponse logs a filtered message, then gives Success for 200 with data and
 * DataNull for 200 without data. toCodeBaseResponse ignores data and gives CodeSuccess for 200.
 * Both map 509 to TokenExpired and any other code to Error, handing resolveMessage a fallback
 * text.
 */
package com.evtaza.jac.driver.network.response

import android.util.Log
import com.google.gson.annotations.SerializedName

/**
 * 统一响应状态实体类，用于处理网络请求成功与失败时返回的数据。
 * 所有 API 响应的外层结构。
 */
data class ApiResponse<T>(
    /** 响应状态码，如 200 成功，509 Token 过期 */
    @SerializedName(value = "resultCode", alternate = ["code"]) val resultCode: Int,

    /** 响应消息 */
    @SerializedName(value = "message", alternate = ["msg"]) val message: String? = null,

    /** 实际响应数据，可能为空，泛型用于兼容不同数据类型 */
    @SerializedName("data") val data: T? = null
) {
    fun toBaseResponse(): BaseResponse<T> {
        val safeRawMessage = ResponseMessageFilter.sanitize(message)
        val visibleMessage = ResponseMessageFilter.userVisibleOrNull(message)
        // A blank filtered message is logged as a placeholder, so code 500 with such a message
        // logs as 500[filtered].
        val safeLog = if (safeRawMessage.isBlank()) "[filtered]" else safeRawMessage

        Log.i("response", "$resultCode$safeLog")

        return when (resultCode) {
            200 -> {
                data?.let {
                    BaseResponse.Success(it)
                } ?: BaseResponse.DataNull(resultCode.toString(), visibleMessage)
            }

            509 -> BaseResponse.TokenExpired(
                ApiError(resultCode, ResponseMessageFilter.resolveMessage(message, "Token已过期"))
            )

            else -> BaseResponse.Error(
                ApiError(resultCode, ResponseMessageFilter.resolveMessage(message, "未知错误"))
            )
        }
    }

    /**
     * A 200 reply with null data still succeeds here.
     */
    fun toCodeBaseResponse(): BaseResponse<T> {
        return when (resultCode) {
            200 -> {
                BaseResponse.CodeSuccess(resultCode)
            }
            509 -> BaseResponse.TokenExpired(
                ApiError(resultCode, ResponseMessageFilter.resolveMessage(message, "Token已过期"))
            )

            else -> BaseResponse.Error(
                ApiError(resultCode, ResponseMessageFilter.resolveMessage(message, "未知错误"))
            )
        }
    }

}
