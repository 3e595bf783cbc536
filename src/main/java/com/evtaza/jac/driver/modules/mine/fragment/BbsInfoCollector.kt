/*
 * Fills the mine page's five forum counters from each non-null emission, writing every count as
 * text, then ends the refresh. A null emission leaves the views and the refresh state untouched.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import com.evtaza.jac.driver.network.response.PersonalBBSInfo
import kotlinx.coroutines.flow.FlowCollector

internal class BbsInfoCollector(private val owner: MineFragment) : FlowCollector<PersonalBBSInfo?> {
    override suspend fun emit(value: PersonalBBSInfo?) {
        if (value != null) {
            owner.binding.tvSendNum.text      = value.invitationNum.toString()
            owner.binding.tvAttentionNum.text = value.focusNum.toString()
            owner.binding.tvFansNum.text      = value.fanNum.toString()
            owner.binding.tvCollectNum.text   = value.collectionNum.toString()
            owner.binding.tvLikeNum.text      = value.likeNum.toString()
            // This is reached only after all five counters are written.
            owner.stopRefreshing()
        }
    }
}
