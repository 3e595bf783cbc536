package com.evtaza.jac.driver.modules.information.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.information.activity.PostDetailResult
import com.evtaza.jac.driver.modules.information.activity.QuestionDetailResult
import com.evtaza.jac.driver.modules.information.activity.UserProfileResult
import com.evtaza.jac.driver.modules.information.repository.InformationRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.QueryNpsResponseItem
import com.evtaza.jac.driver.utils.AppUtils
import kotlinx.coroutines.launch

class InformationViewModel : BaseViewModel() {

    private val informationRepository = InformationRepository.getInstance()

    // UI data list exposed to Compose
    val uiDataList = mutableStateListOf<FeedItem>()

    // Internal list backing uiDataList
    private val postItems = mutableListOf<FeedItem.PostCard>()

    /**
     * The mutable state is private so only this class writes it. Compose reads through the getter
     * and recomposes on change.
     */
    private val isRefreshingState = mutableStateOf(false)
    val isRefreshing: Boolean
        get() = isRefreshingState.value

    private val isLoadMoreState = mutableStateOf(false)
    val isLoadMore: Boolean
        get() = isLoadMoreState.value

    // ================= Topic dropdown / Moment related data =================

    // Topic dropdown list
    val momentTopics = mutableStateListOf<MomentTopicData>()

    // Posts displayed in moment tab
    val momentPosts = mutableStateListOf<FeedItem.PostCard>()
    /**
     * This is the backing list for momentPosts. Changes become visible only after
     * updateMomentPosts.
     */
    private val momentPostItems = mutableListOf<FeedItem.PostCard>()

    // For pull-to-refresh state on moment tab
    private val isMomentRefreshingState = mutableStateOf(false)
    val isMomentRefreshing: Boolean
        get() = isMomentRefreshingState.value

    private val isMomentLoadMoreState = mutableStateOf(false)
    val isMomentLoadMore: Boolean
        get() = isMomentLoadMoreState.value

    // 0 recommend, 1 hot, 2 latest
    private val selectedMomentQueryTypeState = mutableStateOf(QueryType.RECOMMEND)
    val selectedMomentQueryType: Int
        get() = selectedMomentQueryTypeState.value

    val questionCategories = mutableStateListOf<QuestionCategoryUi>()

    val questionPosts = mutableStateListOf<QuestionCardUi>()

    private val isQuestionRefreshingState = mutableStateOf(false)
    val isQuestionRefreshing: Boolean
        get() = isQuestionRefreshingState.value

    private val isQuestionLoadMoreState = mutableStateOf(false)
    val isQuestionLoadMore: Boolean
        get() = isQuestionLoadMoreState.value

    // 0: latest, 1: hot
    private val selectedQuestionQueryTypeState = mutableStateOf(QuestionQueryType.LATEST)
    val selectedQuestionQueryType: Int
        get() = selectedQuestionQueryTypeState.value

    private val selectedQuestionCategoryIdState = mutableStateOf<Int?>(null)
    val selectedQuestionCategoryId: Int?
        get() = selectedQuestionCategoryIdState.value

    private val hasMoreQuestionPostsState = mutableStateOf(false)
    val hasMoreQuestionPosts: Boolean
        get() = hasMoreQuestionPostsState.value

    /**
     * Only assigning a whole new list notifies readers. Changing the contents in place would not.
     */
    private val questionBannersState = mutableStateOf(listOf<BannerData>())
    val questionBanners: List<BannerData>
        get() = questionBannersState.value

    // ================= Publish / Topic dialog / NPS related data =================

    // Topic search dialog
    val topicSearchResults = mutableStateListOf<MomentTopicData>()

    private val isTopicRefreshingState = mutableStateOf(false)
    val isTopicRefreshing: Boolean
        get() = isTopicRefreshingState.value

    private val isTopicLoadingMoreState = mutableStateOf(false)
    val isTopicLoadingMore: Boolean
        get() = isTopicLoadingMoreState.value

    private val topicSearchQueryState = mutableStateOf("")
    val topicSearchQuery: String
        get() = topicSearchQueryState.value

    // NPS related data
    private val npsDataListState = mutableStateOf<List<QueryNpsResponseItem>?>(null)
    val npsDataList: List<QueryNpsResponseItem>?
        get() = npsDataListState.value

    // Publish loading state
    private val isPostingState = mutableStateOf(false)
    val isPosting: Boolean
        get() = isPostingState.value

    /**
     * Update follow status (follow/unfollow) for the given user, sync in-memory state.
     */
    fun updatePostFollowStatus(userId: Long, isFollowing: Boolean) {
        // Uniformly update postItems
        var changed = false
        // Every cached post by this author is updated, not just one. Items already in the target
        // state are left alone, so an unchanged list causes no rebuild.
        postItems.forEachIndexed { index, item ->
            if (item.userId == userId && item.isFollowing != isFollowing) {
                // Edits go to the backing list. The exposed uiDataList only changes when
                // rebuildUiDataList runs.
                postItems[index] = item.copy(isFollowing = isFollowing)
                changed = true
            }
        }
        if (changed) {
            rebuildUiDataList()
        }

        // Also update momentPosts so that follow button state in "moment" grid is synced
        var changedMoment = false
        // The moment tab keeps its own copies, so both lists must be updated or the two tabs show
        // different states.
        momentPostItems.forEachIndexed { index, item ->
            if (item.userId == userId && item.isFollowing != isFollowing) {
                momentPostItems[index] = item.copy(isFollowing = isFollowing)
                changedMoment = true
            }
        }
        if (changedMoment) {
            updateMomentPosts()
        }
    }

    private val scoreState = mutableStateOf("")
    val score: String
        get() = scoreState.value
    private val showPublishSuccessDialogState = mutableStateOf(false)
    val showPublishSuccessDialog: Boolean
        get() = showPublishSuccessDialogState.value

    /**
     * Apply a like/unlike to every cached post with the given id.
     */
    fun updatePostLikeStatus(postId: Long, isLiked: Boolean) {
        var changed = false
        // Every cached post with this id gets the same change in both lists.
        postItems.forEachIndexed { index, item ->
            if (item.id == postId) {
                postItems[index] = applyLikeStatus(isLiked, item)
                changed = true
            }
        }
        if (changed) {
            rebuildUiDataList()
        }

        var changedMoment = false
        momentPostItems.forEachIndexed { index, item ->
            if (item.id == postId) {
                momentPostItems[index] = applyLikeStatus(isLiked, item)
                changedMoment = true
            }
        }
        if (changedMoment) {
            updateMomentPosts()
        }
    }

    /**
     * Liking adds one and unliking subtracts one, never going below zero. For example, a count of
     * 0 stays 0 on unlike, and 5 becomes 6 on like.
     */
    private fun applyLikeStatus(isLiked: Boolean, post: FeedItem.PostCard): FeedItem.PostCard {
        val newLikeCount = when {
            isLiked -> post.likeCount + 1
            else -> (post.likeCount - 1).coerceAtLeast(0)
        }
        return post.copy(
            isLiked = isLiked,
            likeCount = newLikeCount
        )
    }

    private fun updatePostViewCountFromDetail(postId: Long, viewCount: Int) {
        var changed = false
        postItems.forEachIndexed { index, item ->
            if (item.id == postId) {
                // A negative view count from the detail screen is stored as 0.
                postItems[index] = item.copy(viewCount = viewCount.coerceAtLeast(0))
                changed = true
            }
        }
        if (changed) {
            rebuildUiDataList()
        }

        var changedMoment = false
        momentPostItems.forEachIndexed { index, item ->
            if (item.id == postId) {
                momentPostItems[index] = item.copy(viewCount = viewCount.coerceAtLeast(0))
                changedMoment = true
            }
        }
        if (changedMoment) {
            updateMomentPosts()
        }
    }

    fun applyPostDetailResult(result: PostDetailResult) {
        // Each field is applied only when the detail screen reported it. A null field leaves the
        // cached value unchanged.
        result.viewCount?.let {
            updatePostViewCountFromDetail(result.postId, it)
        }
        result.isLiked?.let {
            // A missing like count is passed on as 0.
            updatePostLikeFromDetail(result.postId, it, result.likeCount ?: 0)
        }
        result.commentCount?.let {
            updatePostCommentCountFromDetail(result.postId, it)
        }
        result.isFollowing?.let {
            // An author id of zero or less is ignored, since it cannot match a real user.
            if (result.authorId > 0) {
                updatePostFollowFromDetail(result.authorId, it)
            }
        }
    }

    fun applyQuestionDetailResult(result: QuestionDetailResult) {
        // A question that is no longer loaded is ignored.
        val index = questionPosts.indexOfFirst { it.id == result.questionId }
        if (index < 0) return

        val current = questionPosts[index]
        // Blank or missing content yields null, which clears any accepted comment already shown.
        // The id falls back to the current accepted comment's id, then to 0. A blank or missing
        // author gets the fixed placeholder name.
        val acceptedComment = result.acceptedCommentContent?.takeIf { it.isNotBlank() }?.let { content ->
            AcceptedQuestionCommentUi(
                id = result.acceptedCommentId ?: (current.acceptComment?.id ?: 0L),
                questionId = result.questionId,
                userName = result.acceptedCommentAuthorName?.ifBlank { "匿名用户" } ?: "匿名用户",
                content = result.acceptedCommentContent ?: ""
            )
        }
        // A null count keeps the value already on the card.
        val updated = current.copy(
            viewCount = result.viewCount ?: current.viewCount,
            commentCount = result.commentCount ?: current.commentCount,
            acceptComment = acceptedComment
        )
        // Assigning a new copy into the snapshot list is what notifies Compose. Mutating the old
        // item in place would not.
        questionPosts[index] = updated
    }

    fun applyUserProfileResult(result: UserProfileResult) {
        // Only the follow status is synced from the profile screen.
        updatePostFollowStatus(result.userId, result.isFollowing)
    }

    /**
     * Mark NPS as read and dismiss the bubble immediately.
     */
    fun closeNpsBubbleAndMarkRead() {
        // Read the id before clearing the list, because clearing it first would lose the id. Only
        // the first item's id is marked read.
        val npsId = npsDataList?.firstOrNull()?.id
        // The bubble is hidden before the request starts and stays hidden even if the read call
        // fails.
        setNpsDataList(null)
        // An empty list or an id of zero or less skips the network call. Only the local dismissal
        // happens.
        if (npsId != null && npsId > 0) {
            viewModelScope.launch {
                informationRepository.readNpsPushMsg(npsId)
            }
        }
    }

    /**
     * Fetch NPS list by user id.
     * When user is not logged in, do not show NPS bubble.
     */
    fun fetchNpsData() {
        // When logged out, the bubble is cleared and no request is made.
        if (!AppUtils.isLogin()) {
            setNpsDataList(null)
            return
        }
        viewModelScope.launch {
            val response = informationRepository.queryNpsByUserId()

            when (response) {
                is BaseResponse.Success -> {
                    val data = response.data
                    setNpsDataList(data)
                }
                is BaseResponse.DataNull -> {
                    // Empty list treated as "no NPS"
                    setNpsDataList(emptyList())
                }
                else -> {
                    // On error, close bubble
                    setNpsDataList(null)
                }
            }
        }
    }
}
