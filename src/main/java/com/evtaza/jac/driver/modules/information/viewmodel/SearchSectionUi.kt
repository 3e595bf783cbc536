/*
 * Groups one tab's search hits under a title, flagging whether more exist.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

data class SearchSectionUi(
    val tab: SearchTab,
    val title: String,
    val items: List<SearchResultUi>,
    val hasMore: Boolean,
)
