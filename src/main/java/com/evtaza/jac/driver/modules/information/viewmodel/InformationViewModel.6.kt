package com.evtaza.jac.driver.modules.information.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.information.repository.InformationRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.launch

class InformationViewModel(
    private val informationRepository: InformationRepository
) : BaseViewModel() {

    /**
     * Holds every post loaded so far across pages. The UI list is rebuilt from it after each
     * appended page.
     */
    private val postItems = mutableListOf<FeedItem.PostCard>()
    private val momentPostItems = mutableListOf<FeedItem.PostCard>()

    private var currentPage = 0
    private var hasMorePosts = false
    private var momentTotalPostCount: Long = 0
    private var momentCurrentPage = 0
    private var hasMoreMomentPosts = false
    private var totalPostCount: Long = 0
    private var questionCurrentPage = 0
    private var questionTotalCount: Long = 0

    fun loadMore() {
        // Skips the call while a load or refresh is already running, or after the last page has
        // been reached.
        if (isLoadMore || isRefreshing || !hasMorePosts) return
        viewModelScope.launch {
            isLoadMore = true
            try {
                val nextPage = currentPage + 1
                // Pages are fetched 10 records at a time. The first request after a reset of
                // currentPage to 0 asks for page 1.
                val response = informationRepository.getInvitationListNoAuth(nextPage, 10)
                when (response) {
                    is BaseResponse.Success -> {
                        val currentUserId = currentUserId()
                        val payload = response.data
                        val records = payload?.records.orEmpty().map { toPostCard(it, currentUserId) }
                        if (records.isNotEmpty()) {
                            postItems += records
                            // The page only advances when records arrive. On Error or TokenExpired
                            // it stays the same, so the next call asks for the same page again.
                            currentPage = nextPage
                            // Keeps the previous total when the response carries none.
                            totalPostCount = payload?.total ?: totalPostCount
                            hasMorePosts = hasMoreInfoPosts(response, postItems.size)
                            rebuildUiDataList()
                        } else {
                            // An empty page ends pagination until the flag is set again elsewhere.
                            hasMorePosts = false
                        }
                    }

                    is BaseResponse.DataNull -> {
                        hasMorePosts = false
                    }

                    is BaseResponse.Error -> ToastUtil.showShort(response.error.message)
                    is BaseResponse.TokenExpired -> ToastUtil.showShort(response.error.message)
                }
            } finally {
                // Cleared in finally so that an error or cancelled coroutine does not leave
                // further loads blocked.
                isLoadMore = false
            }
        }
    }

    fun loadMoreMomentPosts() {
        if (isMomentLoadMore || isMomentRefreshing || !hasMoreMomentPosts) return
        viewModelScope.launch {
            isMomentLoadMore = true
            try {
                val nextPage = momentCurrentPage + 1
                val response = informationRepository.getMomentInvitationList(
                    nextPage,
                    10,
                    selectedMomentQueryType
                )
                when (response) {
                    is BaseResponse.Success -> {
                        val currentUserId = currentUserId()
                        val payload = response.data
                        val records = payload?.records.orEmpty().map { toMomentPostCard(it, currentUserId) }
                        if (records.isNotEmpty()) {
                            momentPostItems += records
                            updateMomentPosts()
                            // Uses the page number the server reports, falling back to the
                            // requested one. With current = 3 the next request asks for page 4.
                            momentCurrentPage = payload?.current ?: nextPage
                            momentTotalPostCount = payload?.total ?: momentTotalPostCount
                            hasMoreMomentPosts = hasMoreMomentPosts(response, momentPostItems.size)
                        } else {
                            hasMoreMomentPosts = false
                        }
                    }

                    is BaseResponse.DataNull -> {
                        hasMoreMomentPosts = false
                    }

                    is BaseResponse.Error -> ToastUtil.showShort(response.error.message)
                    is BaseResponse.TokenExpired -> ToastUtil.showShort(response.error.message)
                }
            } finally {
                isMomentLoadMore = false
            }
        }
    }

    fun loadMoreQuestionPosts() {
        if (isQuestionLoadMore || isQuestionRefreshing || !hasMoreQuestionPosts) return
        viewModelScope.launch {
            isQuestionLoadMore = true
            try {
                val nextPage = questionCurrentPage + 1
                val response = informationRepository.getQaListNoAuth(
                    nextPage,
                    10,
                    selectedQuestionQueryType,
                    selectedQuestionCategoryId
                )
                when (response) {
                    is BaseResponse.Success -> {
                        val records = toQuestionCards(response)
                        if (records.isNotEmpty()) {
                            questionPosts.addAll(records)
                            // As with moments, the server's current page wins over the requested
                            // one.
                            questionCurrentPage = response.data?.current ?: nextPage
                            questionTotalCount = response.data?.total ?: questionTotalCount
                            hasMoreQuestionPosts = hasMoreQuestionPosts(response, questionPosts.size)
                        } else {
                            hasMoreQuestionPosts = false
                        }
                    }

                    is BaseResponse.DataNull -> {
                        hasMoreQuestionPosts = false
                    }

                    is BaseResponse.Error -> ToastUtil.showShort(response.error.message)
                    is BaseResponse.TokenExpired -> ToastUtil.showShort(response.error.message)
                }
            } finally {
                isQuestionLoadMore = false
            }
        }
    }

}
