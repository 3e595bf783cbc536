/*
 * Shows each non-null error message as a short toast and then asks the view model to clear it.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import com.evtaza.jac.driver.utils.ToastUtil

/** 错误信息 */
internal suspend fun ConfirmOrderActivity.collectErrorMessage() {
    viewModel.errorMessage.collect { error ->
        if (error != null) {
            ToastUtil.showShort(error)
            viewModel.clearError()
        }
    }
}
