/*
 * Drives the pager to the fragment's currentTabIndex and closes the bottom sheet whenever that
 * index is not tab 0.
 */
package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

private class SyncTabWithPagerAndSheet(
    private val pagerState: PagerState,
    private val fragment: InformationFragment,
    private val bottomSheetState: ModalBottomSheetState
) {
    suspend operator fun invoke() {
        // Scrolls only when the pager's page differs, avoiding a redundant animation.
        if (pagerState.currentPage != fragment.currentTabIndex) {
            pagerState.animateScrollToPage(fragment.currentTabIndex)
        }
        // Hide bottom sheet when not on the first tab
        if (fragment.currentTabIndex != 0 && bottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
            // animateScrollToPage suspends until done, so for index 2 from page 0 the scroll ends
            // before the sheet hides.
            bottomSheetState.hide()
        }
    }
}
