package com.evtaza.jac.driver.modules.mine.fragment

/**
 * Any non-null request error stops refreshing, and null emissions are ignored.
 */
private suspend fun MineFragment.observeRequestError() {
    viewModel.requestError.collect { requestError ->
        if (requestError != null) {
            stopRefreshing()
        }
    }
}
