/*
 * Provides a base view model that exposes a loading flag as state, and one-off error and message
 * texts as shared flows. Work run through launchWithLoading or withLoading raises the flag before
 * its block and clears it afterwards, turning exceptions into error texts and failure results.
 */
package com.evtaza.jac.driver.base.other

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    /**
     * Has no replay or buffer, so a text emitted while no one collects is lost.
     */
    private val _error = MutableSharedFlow<String>()
    val error = _error.asSharedFlow()

    private val _message = MutableSharedFlow<String>()
    val message = _message.asSharedFlow()

    suspend fun handleError(e: Exception) {
        // An exception with a null message is reported as "Unknown error".
        _error.emit(e.message ?: "Unknown error")
    }

    fun launchWithLoading(
        showLoading: Boolean = true,
        block: suspend () -> Unit
    ) = viewModelScope.launch { withLoading(showLoading, block) }

    suspend fun showLoading(show: Boolean) {
        _loading.emit(show)
    }

    fun showLoadingOnMain(show: Boolean) {
        viewModelScope.launch {
            showLoading(show)
        }
    }

    suspend fun showMessage(text: String) {
        _message.emit(text)
    }

    /**
     * Runs [block], optionally toggling the loading state around it. Exceptions are
     * reported through [error] and returned as a failure; cancellation and other
     * throwables are rethrown.
     */
    suspend fun <T> withLoading(
        show: Boolean = true,
        block: suspend () -> T
    ): Result<T> {
        return try {
            if (show) showLoading(true)
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleError(e)
            Result.failure(e)
        } finally {
            // Runs after success, failure and cancellation, so the flag never stays raised.
            if (show) showLoading(false)
        }
    }
}
