/*
 * Holds one page of topic records plus its paging counts, nested in MomentTopicPageResponse.
 */
package com.evtaza.jac.driver.network.response

data class MomentTopicPageData(
    val records: List<MomentTopicItem>? = null,
    val total: Long? = 0,
    val size: Long? = 0,
    val current: Long? = 0,
    val pages: Long? = 0
)
