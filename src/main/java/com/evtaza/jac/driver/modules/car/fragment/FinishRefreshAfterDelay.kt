/*
 * Waits 1.5 seconds, then stops the refresh indicator, but only if the fragment still has a view.
 */
package com.evtaza.jac.driver.modules.car.fragment

import kotlinx.coroutines.delay

internal suspend fun CarFragment.finishRefreshAfterDelay() {
    delay(1500)
    if (isAdded && view != null) {
        binding.refreshLayout.finishRefresh()
    }
}
