/*
 * Shows the deposit amount and picks the pay button label from it.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import com.evtaza.jac.driver.utils.formatPriceWithCNY

import kotlinx.coroutines.flow.FlowCollector

class DepositCollector(private val activity: ConfirmOrderActivity) : FlowCollector<Double?> {

    override suspend fun emit(value: Double?) {
        // 根据订金数据动态设置支付按钮文案
        value?.let {
            activity.binding.tvDeposit.text =
                formatPriceWithCNY(it)

            // Any positive deposit asks for payment, while zero or a negative amount switches the
            // button to a plain order submit.
            if (it > 0) {
                activity.binding.btnPay.text = "支付订金"
            } else {
                activity.binding.btnPay.text = "提交订购"
            }
        }
    }
}
