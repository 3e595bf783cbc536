/*
 * Ignores null flow values; each non-null share response is first cleared in the view model, then
 * passed to the share dialog with a null bitmap.
 */
package com.evtaza.jac.driver.modules.mine.activity

import com.evtaza.jac.driver.network.response.CarShareResponse

import kotlinx.coroutines.flow.FlowCollector

class AuthorizationInfoCollector(
    private val activity: AuthorizedOtherCarDetailActivity
) : FlowCollector<CarShareResponse?> {

    override suspend fun emit(response: CarShareResponse?) {
        if (response != null) {
            activity.viewModel.clearAuthorizationInfoResponse()
            activity.showShareDialog(response, null)
        }
    }
}
