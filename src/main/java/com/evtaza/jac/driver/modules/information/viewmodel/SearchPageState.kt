/*
 * Holds paged search results, their loading flags and the loaded keyword as one immutable value.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

data class SearchPageState(
    val items: List<SearchResultUi> = emptyList(),
    val currentPage: Int = 0,
    val hasMore: Boolean = false,
    val isLoading: Boolean = false,
    val hasLoaded: Boolean = false,
    val loadedKeyword: String = ""
)
