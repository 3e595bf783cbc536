/*
 * When order info arrives, reads the deposit amount held at that moment to decide between starting
 * payment and opening the pay result screen directly.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.content.Intent
import android.os.Bundle

/** 支付结果信息 */
internal suspend fun ConfirmOrderActivity.collectPayResultInfo() {
    viewModel.payResultInfo.collect { result ->
        if (result != null) {
            val depositAmount = viewModel.depositAmount.value
            // A null deposit matches neither branch, so the order info is ignored.
            if (depositAmount != null) {
                if (depositAmount > 0) {
                    viewModel.executePay(result.parentOrderNumber, result.orderId)
                } else {
                    // A zero or negative deposit needs no payment, so the success-type screen
                    // (type 0) opens at once.
                    val bundle = Bundle().apply {
                        putInt("type", 0)
                        putInt("orderId", result.orderId)
                        putInt("pageFrom", PayResultActivity.PAGE_FORM_CONFIRM)
                    }
                    val intentTo = Intent(this, PayResultActivity::class.java)
                    intentTo.putExtras(bundle)
                    startActivity(intentTo)
                }
            }
        }
    }
}
