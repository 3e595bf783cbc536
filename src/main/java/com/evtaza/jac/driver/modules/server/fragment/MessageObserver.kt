/*
 * Shows each message emitted by the view model as a toast; the call suspends while collecting.
 */
package com.evtaza.jac.driver.modules.server.fragment

import kotlinx.coroutines.flow.collectLatest

// 观察消息流并显示Toast
internal suspend fun ServerFragment.observeMessage() {
    viewModel.message.collectLatest { message ->
        showToast(message)
    }
}
