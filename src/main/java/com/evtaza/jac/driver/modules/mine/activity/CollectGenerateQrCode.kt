package com.evtaza.jac.driver.modules.mine.activity

/**
 * Collects generated QR code responses and shows the share dialog with the decoded bitmap.
 */
suspend fun collectGenerateQrCode(activity: AuthorizedOtherCarDetailActivity) {
    // Suspends until the flow completes, so run this in its own coroutine.
    activity.viewModel.generateTwoDimensionalCode.collect(
        GenerateQrCodeCollector(activity)
    )
}
