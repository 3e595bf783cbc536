package com.evtaza.jac.driver.network

/**
 * State of one request as a screen collects it: Loading first, then Success with the data, Empty when the
 * call succeeded without data, Failed with the exception, or Cancelled.
 */
sealed class RespState<out T> {
    object Loading : RespState<Nothing>()
    data class Success<out T>(val data: T) : RespState<T>()
    object Empty : RespState<Nothing>()
    data class Failed(val exception: Throwable) : RespState<Nothing>()
    object Cancelled : RespState<Nothing>()
}
