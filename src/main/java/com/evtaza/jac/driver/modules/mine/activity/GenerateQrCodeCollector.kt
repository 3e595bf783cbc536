/*
 * Turns each non-null QR response into a bitmap stored on the activity. The response is cleared in
 * the view model first; then a failed decode shows a toast, and a successful one opens the share
 * dialog.
 */
package com.evtaza.jac.driver.modules.mine.activity

import com.evtaza.jac.driver.network.response.GenerateTwoDimensionalCodeRes
import com.evtaza.jac.driver.utils.ToastUtil

import kotlinx.coroutines.flow.FlowCollector

class GenerateQrCodeCollector(
    private val activity: AuthorizedOtherCarDetailActivity
) : FlowCollector<GenerateTwoDimensionalCodeRes?> {

    override suspend fun emit(res: GenerateTwoDimensionalCodeRes?) {
        if (res != null) {
            activity.viewModel.clearGenerateTwoDimensionalCode()
            activity.shareQrBitmap = activity.decodeBase64Image(res.data)
            if (activity.shareQrBitmap == null) {
                ToastUtil.showShort("二维码生成失败")
            } else {
                activity.showShareDialog(null, activity.shareQrBitmap)
            }
        }
    }
}
