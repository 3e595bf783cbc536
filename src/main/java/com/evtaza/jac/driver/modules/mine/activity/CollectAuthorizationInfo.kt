package com.evtaza.jac.driver.modules.mine.activity

/**
 * Collects authorization info responses and shows the share dialog for each one.
 */
suspend fun collectAuthorizationInfo(activity: AuthorizedOtherCarDetailActivity) {
    // Suspends until the flow completes, so run this in its own coroutine.
    activity.viewModel.authorizationInfoResponse.collect(
        AuthorizationInfoCollector(activity)
    )
}
