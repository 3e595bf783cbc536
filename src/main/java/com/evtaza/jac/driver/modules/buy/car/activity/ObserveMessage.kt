/*
 * Collects the view model's message flow, toasting each non-blank message while suspended.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

internal suspend fun observeMessage(activity: OrderDetailActivity) {
    activity.viewModel.message.collect(MessageToastCollector)
}
