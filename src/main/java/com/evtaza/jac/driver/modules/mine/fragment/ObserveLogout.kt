/*
 * A non-null logout resets the loaded flag and the refresh timestamp, then renders the logged-out
 * UI.
 */
package com.evtaza.jac.driver.modules.mine.fragment

private suspend fun MineFragment.observeLogout() {
    viewModel.logout.collect { logout ->
        if (logout != null) {
            hasLoadedMineData = false
            lastMineRefreshAt = 0L
            renderLoggedOutState()
        }
    }
}
