/*
 * Turns each payment outcome from the view model into a launch of the pay result screen, passing a
 * type flag, the order id or error message, and the confirm-page origin.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.content.Intent
import android.os.Bundle

import com.evtaza.jac.driver.modules.buy.car.viewmodel.PayResult

/** 支付结果 */
internal suspend fun ConfirmOrderActivity.collectPayResult() {
    viewModel.payResult.collect { result ->
        when (result) {
            is PayResult.Success -> {
                val bundle = Bundle().apply {
                    // Type 0 marks success and carries the order id, while the error branch uses
                    // type 1 with a message instead.
                    putInt("type", 0)
                    putInt("orderId", result.orderId)
                    // Both branches set the same pageFrom value to mark the confirm page as the
                    // caller.
                    putInt("pageFrom", PayResultActivity.PAGE_FORM_CONFIRM)
                }
                val intentTo = Intent(this, PayResultActivity::class.java)
                intentTo.putExtras(bundle)
                startActivity(intentTo)
            }

            is PayResult.Error -> {
                val bundle = Bundle().apply {
                    putInt("type", 1)
                    putString("msg", result.message)
                    putInt("pageFrom", PayResultActivity.PAGE_FORM_CONFIRM)
                }
                val intentTo = Intent(this, PayResultActivity::class.java)
                intentTo.putExtras(bundle)
                startActivity(intentTo)
            }
        }
    }
}
