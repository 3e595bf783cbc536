/*
 * Suspends until the given modal bottom sheet is shown, so it must be called from a coroutine.
 */
package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showBottomSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.show()
}
