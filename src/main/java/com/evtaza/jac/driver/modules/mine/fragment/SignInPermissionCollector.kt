/*
 * Forwards each sign-status response to the fragment's sign-in permission UI as a status flag and
 * message.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import com.evtaza.jac.driver.network.response.QuerySignStatusResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SignInPermissionCollector(
    private val fragment: MineFragment,
) : FlowCollector<QuerySignStatusResponse?> {
    /**
     * A null response also passes a null message.
     */
    override suspend fun emit(value: QuerySignStatusResponse?) {
        // Without a response the sign-in entry stays enabled
        fragment.updateSignInPermissionUi(
            value?.status ?: true,
            value?.message,
        )
    }
}
