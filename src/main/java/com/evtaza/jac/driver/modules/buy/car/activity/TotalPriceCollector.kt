/*
 * Formats each emitted total with formatPriceWithCNY into the total price text. Every value is
 * shown, zero included.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import com.evtaza.jac.driver.utils.formatPriceWithCNY

import kotlinx.coroutines.flow.FlowCollector

class TotalPriceCollector(private val activity: ConfirmOrderActivity) : FlowCollector<Double> {

    override suspend fun emit(value: Double) {
        activity.binding.tvTotalPrice.text =
            formatPriceWithCNY(value)
    }
}
