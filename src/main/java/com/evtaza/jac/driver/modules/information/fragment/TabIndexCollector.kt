/*
 * Mirrors each settled pager page into the fragment's stored tab index and its tab layout
 * selection.
 */
package com.evtaza.jac.driver.modules.information.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * 根据 Pager 停留页同步当前 Tab 选中态
 */
internal class TabIndexCollector(private val fragment: InformationFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (fragment.currentTabIndex != value) {
            fragment.currentTabIndex = value
        }
        // Reselects the tab only on a mismatch; for example, settling on page 2 while tab 2 is
        // already selected does nothing here.
        if (fragment.binding.infoTabLayout.selectedTabPosition != value) {
            fragment.selectInfoTabSilently(value)
        }
        // 切换到第 1 页时加载动态数据
        if (value == 1) {
            fragment.ensureMomentDataLoaded()
        }
    }
}
