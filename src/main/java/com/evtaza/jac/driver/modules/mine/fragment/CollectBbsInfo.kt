/*
 * Suspends the caller while every bbsInfo value goes to a new BbsInfoCollector.
 */
package com.evtaza.jac.driver.modules.mine.fragment

internal suspend fun MineFragment.collectBbsInfo() {
    viewModel.bbsInfo.collect(BbsInfoCollector(this))
}
