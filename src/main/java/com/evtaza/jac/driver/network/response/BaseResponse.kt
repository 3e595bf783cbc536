package com.evtaza.jac.driver.network.response

sealed class BaseResponse<out T> {
    data class Success<out T>(val data: T?) : BaseResponse<T>()
    data class CodeSuccess<out T>(val code: Int) : BaseResponse<T>()
    data class DataNull<out T>(val data: String? = null, val message: String? = null) :
        BaseResponse<T>()

    data class Error<out T>(val error: ApiError) : BaseResponse<T>()

    data class TokenExpired<out T>(val error: ApiError) : BaseResponse<T>()
    /**
     * Loading is not a data class, so two instances are never equal; match it by type.
     */
    class Loading<out T> : BaseResponse<T>() {}
}
