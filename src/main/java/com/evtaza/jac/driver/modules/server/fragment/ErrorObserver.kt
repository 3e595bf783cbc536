/*
 * Shows each error emitted by the view model as a toast.
 */
package com.evtaza.jac.driver.modules.server.fragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ServerFragment.observeError() {
    viewModel.error.collectLatest {
        showToast(it)
    }
}
