/*
 * Keeps the deposit views in step with the view model's deposit amount, hiding them whenever it is
 * null or not positive.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import androidx.core.view.isVisible

/** 显示押金金额 */
internal suspend fun ConfirmOrderActivity.collectDepositAmount() {
    viewModel.depositAmount.collect { amount ->
        val hasDeposit = amount != null && amount > 0
        bindingPart.juDepositLayout.isVisible = hasDeposit
        if (hasDeposit) {
            // toInt drops any fraction, so an amount of 99.5 would show as ￥99.
            bindingPart.juTvDepositContent.text = "￥${amount?.toInt()}"
        }
        bindingPart.juTvConfirmDeposit.isVisible = hasDeposit
    }
}
