/*
 * Shows the order quantity. At 1 or below, it disables the minus button and switches its colour,
 * so the button stops taking taps there.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import androidx.core.content.ContextCompat

import com.evtaza.jac.driver.R

import kotlinx.coroutines.flow.FlowCollector

class QuantityCollector(private val activity: ConfirmOrderActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.binding.tvQuantity.text = value.toString()

        // 更新减号按钮状态和颜色
        activity.binding.tvMinus.isEnabled = value > 1
        // Uses the same threshold as isEnabled. For example, 2 gives color_252628 and an enabled
        // button, while 1 or 0 gives color_989EA4 and a disabled one.
        if (value > 1) {
            activity.binding.tvMinus.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_252628
                )
            )
        } else {
            activity.binding.tvMinus.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_989EA4
                )
            )
        }
    }
}
