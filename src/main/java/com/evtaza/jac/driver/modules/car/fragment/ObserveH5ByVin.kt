package com.evtaza.jac.driver.modules.car.fragment

// 监听 getH5ByVin 触发实名认证 H5 页拉起。
suspend fun CarFragment.observeH5ByVin() {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    viewModel.getH5ByVin.collect(H5ByVinCollector(this))
}
