package com.evtaza.jac.driver.modules.buy.car.activity

import kotlinx.coroutines.flow.FlowCollector

class LoadingCollector(private val activity: ConfirmOrderActivity) : FlowCollector<Boolean> {

    /**
     * Each true shows and each false dismisses; overlapping loads are not counted.
     */
    override suspend fun emit(value: Boolean) {
        if (value) activity.showLoading() else activity.dismissLoading()
    }
}
