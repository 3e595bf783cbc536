/*
 * Callable wrapper that closes the given modal bottom sheet; invoke it from a coroutine, since
 * hide() suspends.
 */
package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.material.ModalBottomSheetState

/**
 * 关闭底部弹窗
 */
private class HideBottomSheetOnTabChange(
    private val bottomSheetState: ModalBottomSheetState
) {
    suspend operator fun invoke() {
        bottomSheetState.hide()
    }
}
