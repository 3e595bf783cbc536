/*
 * Loads the topic square list from the repository page by page into Compose state that a screen
 * can observe. refresh reloads page 1 and replaces the list, while loadMore requests the next page
 * and appends to it. Both run loadPage, which sets the matching busy flag first and clears it in
 * finally. Ranks continue across pages, and hasMore decides from the server's paging fields
 * whether loadMore may run again. errorMessage is filled only when a refresh fails while the list
 * is empty.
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
import com.evtaza.jac.driver.network.response.MomentTopicItem
import com.evtaza.jac.driver.network.response.MomentTopicPageData
import com.evtaza.jac.driver.utils.ToastUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TopicSquareViewModel(
    private val informationRepository: InformationRepository
) : BaseViewModel() {
    private companion object {
        const val INITIAL_PAGE = 1
        const val PAGE_SIZE = 10
    }

    val topics = mutableStateListOf<TopicSquareUiItem>()

    var isRefreshing by mutableStateOf(false)
        private set

    var isLoadingMore by mutableStateOf(false)
        private set

    var hasMore by mutableStateOf(true)
        private set

    var errorMessage by mutableStateOf("")
        private set

    /**
     * The last page the server reported, or the requested page when it reports none; loadMore asks
     * for this plus one.
     */
    private var currentPage = INITIAL_PAGE

    /**
     * Set from inside a load-more coroutine so that refresh can cancel it before it appends an
     * outdated page.
     */
    private var loadMoreJob: Job? = null

    fun refresh() {
        if (isRefreshing) return
        // Cancelling the pending load-more stops it from appending rows after the refreshed first
        // page.
        loadMoreJob?.cancel()
        loadPage(isRefresh = true)
    }

    fun loadMore() {
        // Any running load, or a known last page, blocks the request, so the same page is not
        // fetched twice.
        if (isRefreshing || isLoadingMore || !hasMore) return
        loadPage(isRefresh = false)
    }

    private fun loadPage(isRefresh: Boolean) {
        viewModelScope.launch {
            if (isRefresh) {
                isRefreshing = true
                errorMessage = ""
            } else {
                isLoadingMore = true
                loadMoreJob = coroutineContext[Job]
            }

            try {
                // 下拉刷新永远从第一页开始，上拉加载按当前页顺递增。
                val pageToLoad = if (isRefresh) {
                    INITIAL_PAGE
                } else {
                    currentPage + 1
                }
                val response = informationRepository.getTopicSquarePage(
                    page = pageToLoad,
                    pageSize = PAGE_SIZE
                )
                when (response) {
                    is BaseResponse.Success -> {
                        val pageData = response.data?.pageDate
                        val newItems = pageData?.records
                            .orEmpty()
                            .filter { it.topicName.isNullOrBlank().not() }

                        if (isRefresh) {
                            topics.clear()
                        }

                        // 排名从 1 开始，加载更多时接在已有条目之后。
                        val firstRank = if (isRefresh) INITIAL_PAGE else INITIAL_PAGE + topics.size
                        topics.addAll(
                            newItems.mapIndexed { index, item ->
                                item.toUiItem(rank = firstRank + index)
                            }
                        )
                        currentPage = pageData?.current?.toInt() ?: pageToLoad
                        hasMore = hasMore(
                            pageData = pageData,
                            loadedCount = topics.size
                        )
                        if (isRefresh && topics.isEmpty()) {
                            errorMessage = ""
                        }
                    }

                    is BaseResponse.DataNull -> {
                        if (isRefresh) {
                            topics.clear()
                            errorMessage = ""
                        }
                        hasMore = false
                    }

                    is BaseResponse.Error -> {
                        // Once rows are showing, an error only shows a toast and the list stays as
                        // it was.
                        if (isRefresh && topics.isEmpty()) {
                            errorMessage = response.error.message
                        }
                        ToastUtil.showShort(response.error.message)
                    }

                    is BaseResponse.TokenExpired -> {
                        if (isRefresh && topics.isEmpty()) {
                            errorMessage = response.error.message
                        }
                        ToastUtil.showShort(response.error.message)
                    }
                    else -> Unit
                }
            } finally {
                // finally also runs when the job is cancelled, so a cancelled load-more still
                // clears isLoadingMore.
                if (isRefresh) {
                    isRefreshing = false
                } else {
                    isLoadingMore = false
                }
            }
        }
    }

    /**
     * Prefers the page count, then the total, then whether the last page was full. Pages 3 with
     * current 2 gives true. No pages, with a total of 25 and 25 loaded, gives false. Neither
     * field, with 10 records, gives true.
     */
    private fun hasMore(pageData: MomentTopicPageData?, loadedCount: Int): Boolean {
        val pages = pageData?.pages ?: 0L
        val current = pageData?.current ?: 0L
        val total = pageData?.total ?: 0L
        return when {
            pages > 0L -> current < pages
            total > 0L -> loadedCount < total && pageData?.records.orEmpty().isNotEmpty()
            else -> pageData?.records.orEmpty().size >= PAGE_SIZE
        }
    }

    /**
     * Missing numbers become 0 and missing text becomes empty, so the UI item carries no nulls.
     */
    private fun MomentTopicItem.toUiItem(rank: Int): TopicSquareUiItem =
        TopicSquareUiItem(
            id = id ?: 0L,
            rank = rank,
            title = topicName.orEmpty(),
            views = views ?: 0L,
            participation = participation ?: 0,
            topicIcon = topicIcon.orEmpty(),
            topLabel = topLabel ?: 0,
            recommendFlag = recommendFlag ?: 0
        )
}
