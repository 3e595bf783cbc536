/*
 * Holds a paged, query-filtered follow list as Compose state, fetched from the repository 20
 * records at a time. refreshFollowList resets paging and replaces the list with page 1 for a new
 * query, and loadMoreFollowList appends the following page under the last query. A generation
 * counter lets a refresh make any load-more still in flight discard its result.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.information.repository.InformationRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import kotlinx.coroutines.launch

class MentionUserViewModel(
    private val informationRepository: InformationRepository,
) : BaseViewModel() {

    val userList = mutableStateListOf<FollowUserData>()
    var isLoadingMore by mutableStateOf(false)
    var isRefreshing by mutableStateOf(false)
    private var currentPage = 1
    private var hasMore = true
    private var currentQuery = ""
    /**
     * Incremented on each refresh and compared against the value a load-more captured at launch.
     */
    private var loadMoreGeneration = 0

    fun loadMoreFollowList() {
        // One load runs at a time, none runs during a refresh, and none runs once a page has come
        // back short.
        if (isLoadingMore || isRefreshing || !hasMore) return
        isLoadingMore = true
        val nextPage = currentPage + 1
        val query = currentQuery
        val generation = loadMoreGeneration
        viewModelScope.launch {
            val result = informationRepository.getFollowList(nextPage, 20, query)
            if (generation != loadMoreGeneration) return@launch
            // On a failed response, page and hasMore stay as they were, so the next call requests
            // the same page again.
            if (result is BaseResponse.Success) {
                val newList =
                    result.data?.records?.map { it.toFollowUserData() } ?: emptyList()
                if (newList.isNotEmpty()) {
                    userList.addAll(newList)
                    currentPage = nextPage
                }
                // A full page means more entries may follow
                hasMore = (result.data?.records?.size ?: 0) >= 20
            }
            isLoadingMore = false
        }
    }

    fun refreshFollowList(query: String) {
        if (isRefreshing) return
        isRefreshing = true
        currentPage = 1
        hasMore = true
        currentQuery = query
        loadMoreGeneration++
        isLoadingMore = false
        viewModelScope.launch {
            val result = informationRepository.getFollowList(1, 20, query)
            if (result is BaseResponse.Success) {
                // The list is cleared only on success, so a failed refresh keeps the old entries
                // even though query and page are already reset.
                userList.clear()
                userList.addAll(
                    result.data?.records?.map { it.toFollowUserData() } ?: emptyList()
                )
                hasMore = (result.data?.records?.size ?: 0) >= 20
            }
            isRefreshing = false
        }
    }
}
