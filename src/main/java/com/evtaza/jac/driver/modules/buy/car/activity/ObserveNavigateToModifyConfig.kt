/*
 * Collects navigation events from the view model and hands each to the activity's navigation
 * method.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

internal suspend fun observeNavigateToModifyConfig(activity: OrderDetailActivity) {
    activity.viewModel.navigateToModifyConfig.collect(
        NavigateToModifyConfigCollector(activity)
    )
}
