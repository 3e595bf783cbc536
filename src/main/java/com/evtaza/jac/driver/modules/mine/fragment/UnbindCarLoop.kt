/*
 * Collects the view model's unbind flow into an unbind result collector, suspending until
 * collection ends.
 */
package com.evtaza.jac.driver.modules.mine.fragment

/**
 * [MyCarFragment] initData 中收集 unbindCar 的协程体。
 */
internal class UnbindCarLoop(
    private val fragment: MyCarFragment,
) {
    suspend fun run() {
        fragment.viewModel.unbindCar.collect(UnbindResultCollector(fragment))
    }
}
