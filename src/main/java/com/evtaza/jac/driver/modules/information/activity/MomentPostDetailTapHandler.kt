/*
 * A pointer-input handler that runs tap detection with an onTap that does nothing, so taps are
 * recognized but cause no action. Both objects hold no state, so one shared instance of each
 * serves every use.
 */
package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private object MomentPostDetailTapHandler : PointerInputEventHandler {
    private object MomentPostDetailOffsetAdapter : (Offset) -> Unit {
        override fun invoke(offset: Offset) = Unit
    }

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = MomentPostDetailOffsetAdapter)
    }
}
