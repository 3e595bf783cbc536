/*
 * Adjusts a BottomSheetDialog so its content sits flush against the screen bottom and opens fully
 * expanded.
 */
package com.evtaza.jac.driver.utils

import android.graphics.Color
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** BottomSheetDialog 外观设置 */
object BottomSheetDialogUtils {

    /**
     * 让内容贴住屏幕底部：去掉底部容器的背景与底部内边距，直接完全展开、不停在折叠高度。
     * 须在 dialog.setContentView(contentView) 之后调用。
     */
    @JvmStatic
    fun configureNoBottomGap(dialog: BottomSheetDialog, contentView: View) {
        // The content's parent is the sheet container; if it is not a View, nothing is changed,
        // including the behaviour.
        val sheet = contentView.parent as? View ?: return
        sheet.setBackgroundColor(Color.TRANSPARENT)
        sheet.setPadding(sheet.paddingLeft, sheet.paddingTop, sheet.paddingRight, 0)
        dialog.behavior.apply {
            // Without skipCollapsed, dragging down would stop at the peek height instead of hiding
            // the sheet.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
