/*
 * Suspends and feeds each notification message to NotificationMsgCollector, which gets the given
 * scope and this fragment.
 */
package com.evtaza.jac.driver.modules.car.fragment

import kotlinx.coroutines.CoroutineScope

suspend fun CarFragment.collectNotificationMsg(scope: CoroutineScope) {
    viewModel.notificationMsg.collect(NotificationMsgCollector(scope, this))
}
