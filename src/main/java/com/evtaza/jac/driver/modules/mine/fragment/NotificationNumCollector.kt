/*
 * On each non-null count, sets the mine-page message icon to red or plain, then stops the refresh.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import com.evtaza.jac.driver.R
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationNumCollector(private val owner: MineFragment) : FlowCollector<Number?> {
    override suspend fun emit(value: Number?) {
        if (value != null) {
            // Any nonzero result picks red, negatives included; a value of 0.5 truncates to 0 and
            // gets the plain icon.
            if (value.toInt() != 0)
                owner.binding.ivMsgCount.setImageResource(R.mipmap.icon_message_red)
            else
                owner.binding.ivMsgCount.setImageResource(R.mipmap.icon_message)
            owner.stopRefreshing()
        }
    }
}
