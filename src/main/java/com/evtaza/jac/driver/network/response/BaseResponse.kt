package com.evtaza.jac.driver.network.response

sealed class BaseResponse<out T> {
    /** A result that came back without data to show: CodeSuccess, DataNull or TokenExpired. */
    sealed interface Empty

    /** A state that carries no data: Loading or an Empty result. */
    sealed interface None<out T>

    data class Success<out T>(val data: T?) : BaseResponse<T>()
    data class CodeSuccess<out T>(val code: Int) : BaseResponse<T>(), Empty, None<T>
    data class DataNull<out T>(val data: String? = null, val message: String? = null) :
        BaseResponse<T>(), Empty, None<T>

    data class Error<out T>(val error: ApiError) : BaseResponse<T>()

    data class TokenExpired<out T>(val error: ApiError) : BaseResponse<T>(), Empty, None<T>
    /**
     * Loading is not a data class, so two instances are never equal; match it by type.
     */
    class Loading<out T> : BaseResponse<T>(), None<T> {}
}
