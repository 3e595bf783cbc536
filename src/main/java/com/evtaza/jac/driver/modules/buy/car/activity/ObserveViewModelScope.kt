/*
 * Connects the confirm-order screen to its view model. Collect suspends until its flow ends, so
 * each flow gets its own launch and none of them blocks the others. Each coroutine either writes
 * into the bindings or hands off to a collector extension. Only the part10 collector runs in
 * lifecycleScope, so it is tied to the activity's lifecycle and not to the passed scope.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ViewModel 数据流观察
 * 在传入的作用域内订阅 ConfirmOrderViewModel 的数据流，驱动 UI 更新
 */
internal fun ConfirmOrderActivity.observeViewModelScope(scope: CoroutineScope) {

    // ── 模块 A：车辆信息渲染 ─────────────────────────
    scope.launch {
        viewModel.selectCarConfig.collect { item ->
            if (item != null) {
                // Null selections are skipped, so the car config already shown stays in place.
                getSelectedCarConfig(item)
            }
        }
    }

    scope.launch {
        viewModel.returnVisitNumber.collect { visitNumterm ->
            visitNumterm?.let {
                bindingPart5.expRevisitNumber = it
            }
        }
    }

    scope.launch {
        viewModel.returnVisitTime.collect { visitNumterm ->
            visitNumterm?.let {
                bindingPart5.expRevisitTime = visitNumterm
            }
        }
    }

    //订单收货详细地址

    scope.launch {
        viewModel.deliveryDetailedAddress.collect { address ->
            address?.let {
                bindingPart4.expReceivingAddress = it
            }
        }
    }

    scope.launch {
        collectDepositAmount()
    }

    // ── 模块 E：错误提示 ─────────────────────────────────────────

    scope.launch {
        collectErrorMessage()
    }

    // ── 模块 F：支付流程 ─────────────────────────────────────────
    // 根据 depositAmount 判断是否需要支付
    scope.launch {
        collectPayResultInfo()
    }
    // 支付结果
    scope.launch {
        collectPayResult()
    }
    // h5支付链接
    scope.launch {
        collectH5PayUrl()
    }

    // 在 lifecycleScope 中启动，而非传入的作用域
    lifecycleScope.launch {
        collectPart10()
    }
}

/**
 * 订单观察
 */
private suspend fun ConfirmOrderActivity.collectPart10() {
    // Collects part10 without acting on its values, which keeps the flow subscribed.
    viewModel.part10.collect { }
}
