/*
 * Streams the pager's settled page into TabIndexCollector, emitting only on change; collect
 * suspends until its coroutine is cancelled, so it needs its own coroutine.
 */
package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

/**
 * Pager 页面变化监听，同步 TabLayout 选中态
 */
private class PagerSettledPageCollector(
    private val pagerState: PagerState,
    private val fragment: InformationFragment
) {
    suspend operator fun invoke() {
        snapshotFlow { pagerState.settledPage }
            .collect(TabIndexCollector(fragment))
    }
}
