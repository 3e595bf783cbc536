/*
 * Holds a ModalBottomSheetState and, when invoked from a coroutine, suspends on hide() while the
 * sheet closes.
 */
package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.material.ModalBottomSheetState

/**
 * 关闭底部弹窗
 */
private class HideBottomSheetOnTabChangeAlt(
    private val bottomSheetState: ModalBottomSheetState
) {
    suspend operator fun invoke() {
        bottomSheetState.hide()
    }
}
