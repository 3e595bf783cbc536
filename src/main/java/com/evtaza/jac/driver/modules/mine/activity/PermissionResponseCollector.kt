/*
 * For each non-null permission response, stores it on the activity, then refreshes the UI in this
 * order: permission list, section visibility, login button. Null values are skipped.
 */
package com.evtaza.jac.driver.modules.mine.activity

import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse

import kotlinx.coroutines.flow.FlowCollector

class PermissionResponseCollector(
    private val activity: AuthorizedOtherCarDetailActivity
) : FlowCollector<CarRemotePermissionResponse?> {

    override suspend fun emit(response: CarRemotePermissionResponse?) {
        if (response != null) {
            activity.remotePermission = response
            activity.populateRemotePermissions(response)
            activity.updatePermissionSectionVisibility()
            activity.updateLoginButtonState()
        }
    }
}
