/*
 * Opens every emitted payment URL in the in-app web activity, titled as the cashier desk.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import com.evtaza.jac.driver.modules.web.H5Activity

/** h5支付链接 */
internal suspend fun ConfirmOrderActivity.collectH5PayUrl() {
    viewModel.h5PayUrl.collect { payUrl ->
        H5Activity.start(this, payUrl, "收银台")
    }
}
