/*
 * Binds one topic to the selection callback, giving a no-argument click handler that reports that
 * topic.
 */
package com.evtaza.jac.driver.modules.information.activity

import com.evtaza.jac.driver.modules.information.viewmodel.MomentTopicData

internal class TopicContentSelectAction(
    private val onTopicSelected: (MomentTopicData) -> Unit,
    private val topic: MomentTopicData,
) : () -> Unit {

    override fun invoke() {
        onTopicSelected(topic)
    }
}
