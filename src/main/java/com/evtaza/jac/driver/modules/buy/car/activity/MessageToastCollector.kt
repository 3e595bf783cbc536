/*
 * Shows each emitted message string as a short toast.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * 消息收集器 - 使用 ToastUtil 显示消息
 */
internal object MessageToastCollector : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Blank strings are skipped, so no empty toast appears.
        if (value.isNotBlank()) {
            ToastUtil.showShort(value)
        }
    }
}
