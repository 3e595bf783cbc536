package com.evtaza.jac.driver.modules.mine.fragment

/**
 * Forwards each non-null sign-day status to the sign-in entry, and nulls are skipped.
 */
private suspend fun MineFragment.observeSignDayStatus() {
    viewModel.signDayStatus.collect { status ->
        if (status != null) {
            updateSignInEntryUi(status)
        }
    }
}
