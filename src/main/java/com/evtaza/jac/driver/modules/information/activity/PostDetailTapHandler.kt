package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Detects taps with an empty handler, so taps are consumed without any action.
internal object PostDetailTapHandler : PointerInputEventHandler {
    /**
     * The object holds no state, so one instance serves every pointerInput using it.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { })
    }
}
