package com.evtaza.jac.driver.modules.mine.activity

/**
 * Collects remote permission responses and refreshes the permission UI.
 */
suspend fun collectPermissionResponse(activity: AuthorizedOtherCarDetailActivity) {
    // Suspends until the flow completes, so run this in its own coroutine.
    activity.viewModel.permissionResponse.collect(
        PermissionResponseCollector(activity)
    )
}
