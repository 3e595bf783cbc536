/*
 * One multi-type list row: itemType selects its layout, and title, content and typeId may each be
 * null.
 */
package com.evtaza.jac.driver.modules.server.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evtaza.jac.driver.network.response.UsageVideoContent

data class UsageVideoItem(
    override val itemType: Int,
    val title: String? = null,
    val content: UsageVideoContent? = null,
    val typeId: Long? = null,
) : MultiItemEntity
