package com.evtaza.jac.driver.modules.information.viewmodel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.information.repository.InformationRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.QueryNpsResponseItem
import com.evtaza.jac.driver.utils.ToastUtil

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class InformationViewModel() : BaseViewModel() {
	internal val informationRepository: InformationRepository
	private val isRefreshingState: MutableState<Boolean>
	private val isLoadMoreState: MutableState<Boolean>
	private val isMomentRefreshingState: MutableState<Boolean>
	private val isMomentLoadMoreState: MutableState<Boolean>
	private val selectedMomentQueryTypeState: MutableState<Int>
	private val isQuestionRefreshingState: MutableState<Boolean>
	private val isQuestionLoadMoreState: MutableState<Boolean>
	private val selectedQuestionQueryTypeState: MutableState<Int>
	private val selectedQuestionCategoryIdState: MutableState<Int?>
	private val hasMoreQuestionPostsState: MutableState<Boolean>
	private val questionBannersState: MutableState<List<BannerData>>
	private val npsDataListState: MutableState<List<QueryNpsResponseItem>?>
	private val isPostingState: MutableState<Boolean>
	private val scoreState: MutableState<String>
	private val momentPostItems: MutableList<FeedItem.PostCard>
	private var momentCurrentPage: Int
	private var hasMoreMomentPosts: Boolean
	private var momentTotalPostCount: Long
	private var questionCurrentPage: Int
	private var questionTotalCount: Long
	private var topicCurrentPage: Int
	private var topicHasMore: Boolean
	private var lastMomentLoadedQueryType: Int?
	private var lastMomentLoadedLoginState: Boolean?
	fun setMomentRefreshing(
		isMomentRefreshing: Boolean,
	) {
		isMomentRefreshingState.value = isMomentRefreshing
	}

	fun setQuestionLoadMore(
		isQuestionLoadMore: Boolean,
	) {
		isQuestionLoadMoreState.value = isQuestionLoadMore
	}

	fun setQuestionRefreshing(
		isQuestionRefreshing: Boolean,
	) {
		isQuestionRefreshingState.value = isQuestionRefreshing
	}

	fun refreshMomentData(
		queryType: Int,
	) {
		// A second refresh is dropped while the refreshing flag is still set.
		if (isMomentRefreshing) {
			return
		}
		// Any user id of zero or below counts as logged out.
		val hasLogin = currentUserId() > 0L
		// Logged-out users always load the default query type.
		val targetQueryType = if (hasLogin) {
			queryType
		} else {
			0
		}
		// The selection updates before the request starts, so it is shown even if the load fails.
		setSelectedMomentQueryType(targetQueryType)
		viewModelScope.launch {
			setMomentRefreshing(true)
			try {
				// Topics and posts are loaded concurrently.
				val topicsDeferred =
					async {
						fetchMomentTopics()
					}
				val postsDeferred =
					async {
						fetchMomentPosts(targetQueryType)
					}
				// Both results are awaited before any list changes, so topics and posts are always
				// replaced together. Only the first error message is toasted.
				val topicsResponse = topicsDeferred.await()
				val postsResponse = postsDeferred.await()
				firstErrorMessage(errorMessageOrNull(topicsResponse), errorMessageOrNull(postsResponse))
					?.let { ToastUtil.showShort(it) }
				momentTopics.clear()
				momentTopics.addAll(toMomentTopics(topicsResponse))
				momentPostItems.clear()
				momentPostItems.addAll(toMomentPostCards(postsResponse))
				updateMomentPosts()
				momentCurrentPage = currentMomentPage(postsResponse)
				momentTotalPostCount = totalMomentCount(postsResponse)
				hasMoreMomentPosts = hasMoreMomentPosts(postsResponse, momentPostItems.size)
				// Records the query type and login state of the last completed load.
				lastMomentLoadedQueryType = targetQueryType
				lastMomentLoadedLoginState = hasLogin
			} finally {
				// The flag is cleared even on an exception or cancellation, so later refreshes are
				// not locked out.
				setMomentRefreshing(false)
			}
		}
	}

	fun refreshQuestionData(
		queryType: Int,
		categoryId: Int?,
	) {
		if (isQuestionRefreshing) {
			return
		}
		setSelectedQuestionQueryType(queryType)
		setSelectedQuestionCategoryId(categoryId)
		viewModelScope.launch {
			setQuestionRefreshing(true)
			try {
				when (
					val response =
						informationRepository.getQaListNoAuth(
							page = 1,
							size = QA_PAGE_SIZE,
							queryType = queryType,
							categoryId = categoryId,
						)
				) {
					is BaseResponse.Success -> {
						questionPosts.clear()
						questionPosts.addAll(toQuestionCards(response))
						// Falls back to page 1 and a total of 0 when the payload fields are null.
						questionCurrentPage = response.data?.current ?: 1
						questionTotalCount = response.data?.total ?: 0L
						setHasMoreQuestionPosts(hasMoreQuestionPosts(response, questionPosts.size))
					}

					is BaseResponse.DataNull -> {
						// An empty result clears the list and stops further paging.
						questionPosts.clear()
						questionCurrentPage = 1
						questionTotalCount = 0L
						setHasMoreQuestionPosts(false)
					}

					is BaseResponse.Error -> {
						// On error, the current list, page and total are kept.
						ToastUtil.showShort(response.error.message)
					}

					is BaseResponse.TokenExpired -> {
						ToastUtil.showShort(response.error.message)
					}
				}
			} finally {
				setQuestionRefreshing(false)
			}
		}
	}

	fun refreshTopicSearch(
		query: String,
	) {
		if (isTopicRefreshing) {
			return
		}
		setTopicSearchQuery(query)
		// Paging is reset before the request, even if it later fails.
		topicCurrentPage = TOPIC_FIRST_PAGE
		topicHasMore = true
		viewModelScope.launch {
			setTopicRefreshing(true)
			try {
				when (
					val response =
						informationRepository.getMomentTopicPage(
							page = TOPIC_FIRST_PAGE,
							size = TOPIC_PAGE_SIZE,
							searchValue = query,
						)
				) {
					is BaseResponse.Success -> {
						topicSearchResults.clear()
						// Records with blank topic names are dropped.
						val records = response.data?.pageDate?.records.orEmpty()
							.filter { !safeBlank(it.topicName) }
							.map { toMomentTopicData(it) }
						topicSearchResults.addAll(records)
						// Uses the count after filtering, so fewer than 20 kept records marks the
						// last page.
						topicHasMore = records.size >= TOPIC_PAGE_SIZE
					}

					is BaseResponse.Error -> {
						ToastUtil.showShort(response.error.message)
					}

					is BaseResponse.DataNull,
					is BaseResponse.TokenExpired -> {
					}
				}
			} finally {
				setTopicRefreshing(false)
			}
		}
	}

	fun setHasMoreQuestionPosts(
		value: Boolean,
	) {
		hasMoreQuestionPostsState.value = value
	}

	fun setLoadMore(
		isLoadMore: Boolean,
	) {
		isLoadMoreState.value = isLoadMore
	}

	fun setMomentLoadMore(
		isMomentLoadMore: Boolean,
	) {
		isMomentLoadMoreState.value = isMomentLoadMore
	}

	fun setNpsDataList(
		items: List<QueryNpsResponseItem>?,
	) {
		npsDataListState.value = items
	}

	fun setPosting(
		isPosting: Boolean,
	) {
		isPostingState.value = isPosting
	}

	fun setQuestionBanners(
		value: List<BannerData>,
	) {
		questionBannersState.value = value
	}

	fun setRefreshing(
		isRefreshing: Boolean,
	) {
		isRefreshingState.value = isRefreshing
	}

	fun setScore(
		value: String,
	) {
		scoreState.value = value
	}

	fun setSelectedMomentQueryType(
		value: Int,
	) {
		selectedMomentQueryTypeState.value = value
	}

	fun setSelectedQuestionCategoryId(
		value: Int?,
	) {
		selectedQuestionCategoryIdState.value = value
	}

	fun setSelectedQuestionQueryType(
		value: Int,
	) {
		selectedQuestionQueryTypeState.value = value
	}
}

/**
 * Page size for question list requests.
 */
private const val QA_PAGE_SIZE = 10

private const val TOPIC_FIRST_PAGE = 1

/**
 * Page size for topic searches, also the threshold for more pages.
 */
private const val TOPIC_PAGE_SIZE = 20
