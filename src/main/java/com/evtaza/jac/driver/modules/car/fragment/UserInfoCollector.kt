/*
 * Copies opcodeStatus and opcode from each non-null user info response onto the fragment as
 * strings. A null response leaves the previous values in place.
 */
package com.evtaza.jac.driver.modules.car.fragment

import com.evtaza.jac.driver.network.response.UserInfoResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UserInfoCollector(
        private val fragment: CarFragment
) : FlowCollector<UserInfoResponse?> {
        override suspend fun emit(response: UserInfoResponse?) {
                response?.let {
                        fragment.opcodeStatus = it.opcodeStatus.toString()
                        fragment.opcode = it.opcode.toString()
                }
        }
}
