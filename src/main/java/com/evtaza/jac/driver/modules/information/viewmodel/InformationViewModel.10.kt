package com.evtaza.jac.driver.modules.information.viewmodel

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.information.repository.InformationRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.launch

class InformationViewModel(
    private val informationRepository: InformationRepository
) : BaseViewModel() {

    private var lastMomentLoadedLoginState: Boolean? = null
    private var lastMomentLoadedQueryType: Int? = null

    private val momentPosts = mutableStateListOf<FeedItem.PostCard>()
    private val questionPosts = mutableStateListOf<QuestionCardUi>()

    var isTopicRefreshing by mutableStateOf(false)
    var isTopicLoadingMore by mutableStateOf(false)
    var topicSearchQuery by mutableStateOf("")

    var showPublishSuccessDialog by mutableStateOf(false)

    private val postItems = mutableListOf<FeedItem.PostCard>()

    private val momentPostItems = mutableListOf<FeedItem.PostCard>()

    private val likingPostIds = mutableSetOf<Long>()
    private val followingUserIds = mutableSetOf<Long>()

    fun shouldRequestMomentData(loggedIn: Boolean): Boolean {
        // Logged-out users are always compared against query type 0. A login or logout therefore
        // forces a reload even when the selected type is unchanged.
        val effectiveQueryType = if (loggedIn) getSelectedMomentQueryType() else 0
        return momentPosts.isEmpty() ||
            lastMomentLoadedQueryType != effectiveQueryType ||
            lastMomentLoadedLoginState != loggedIn
    }

    fun submitInvitationReport(
        invitationId: Long,
        description: String,
        imageUris: List<Uri>,
        context: Context,
        informantUserId: Long,
        invitationName: String,
        onSuccess: () -> Unit
    ) {
        if (isPosting()) return
        viewModelScope.launch {
            setPosting(true)
            try {
                val imageUrls = mutableListOf<String>()
                for (uri in imageUris) {
                    val uploadResult = informationRepository.uploadImage(uri, context)
                    // Any upload that is not Success aborts the whole report. Nothing is submitted
                    // with only part of the images, and the finally block still clears the posting
                    // flag.
                    if (uploadResult !is BaseResponse.Success) {
                        handleOperateFailure(uploadResult)
                        return@launch
                    }
                    // A Success with null data adds no URL, so fewer URLs than imageUris can be
                    // sent.
                    uploadResult.data?.let { url -> imageUrls.add(url) }
                }
                val submitResult = informationRepository.submitInvitationReport(
                    invitationId,
                    description.trim(),
                    imageUrls,
                    informantUserId,
                    invitationName
                )
                // DataNull and CodeSuccess also count as success, since a submit reply may come
                // back without a body.
                when (submitResult) {
                    is BaseResponse.Success,
                    is BaseResponse.DataNull,
                    is BaseResponse.CodeSuccess -> onSuccess()
                    else -> handleOperateFailure(submitResult)
                }
            } finally {
                setPosting(false)
            }
        }
    }

    fun submitUserReport(
        informantUserId: Long,
        description: String,
        imageUris: List<Uri>,
        context: Context,
        onSuccess: () -> Unit
    ) {
        if (isPosting()) return
        viewModelScope.launch {
            setPosting(true)
            try {
                val imageUrls = mutableListOf<String>()
                for (uri in imageUris) {
                    val uploadResult = informationRepository.uploadImage(uri, context)
                    if (uploadResult !is BaseResponse.Success) {
                        handleOperateFailure(uploadResult)
                        return@launch
                    }
                    uploadResult.data?.let { url -> imageUrls.add(url) }
                }
                val submitResult = informationRepository.submitUserReport(
                    informantUserId,
                    description.trim(),
                    imageUrls
                )
                when (submitResult) {
                    is BaseResponse.Success,
                    is BaseResponse.DataNull,
                    is BaseResponse.CodeSuccess -> onSuccess()
                    else -> handleOperateFailure(submitResult)
                }
            } finally {
                setPosting(false)
            }
        }
    }

    fun toggleFollow(post: FeedItem.PostCard) {
        if (post.isSelf) return
        if (post.authorId <= 0L) {
            ToastUtil.showShort("用户信息不存在")
            return
        }
        // The set holds authors whose follow request is in progress. A second tap on the same
        // author returns here without sending another request, so the id has to be removed once
        // ToggleFollow finishes or later follows are ignored.
        if (!followingUserIds.add(post.authorId)) return
        viewModelScope.launch {
            ToggleFollow(post = post, viewModel = this@InformationViewModel)
        }
    }

    fun toggleLike(post: FeedItem.PostCard, onResult: ((Boolean) -> Unit)? = null) {
        // Same guard for likes, keyed by post id. Repeated taps on one post are dropped while its
        // id is still in the set.
        if (!likingPostIds.add(post.id)) return
        viewModelScope.launch {
            ToggleLike(post = post, viewModel = this@InformationViewModel, onResult = onResult)
        }
    }

    fun updateMomentQueryType(queryType: Int) {
        // Choosing the same type again does nothing once posts are loaded. An empty list always
        // forces a refresh.
        if (getSelectedMomentQueryType() == queryType && momentPosts.isNotEmpty()) return
        refreshMomentData(queryType)
    }

    fun updatePostLikeFromDetail(postId: Long, newLiked: Boolean, newLikeCount: Int) {
        val updateLike: (FeedItem.PostCard) -> FeedItem.PostCard = { item ->
            item.copy(liked = newLiked, likeCount = newLikeCount)
        }
        var hasUpdated = false
        // Every matching entry is updated, not just the first. The UI list is rebuilt only if
        // something changed.
        postItems.indices.forEach { index ->
            val item = postItems[index]
            if (item.id == postId) {
                postItems[index] = updateLike(item)
                hasUpdated = true
            }
        }
        if (hasUpdated) {
            rebuildUiDataList()
        }
        var hasMomentUpdated = false
        momentPostItems.indices.forEach { index ->
            val item = momentPostItems[index]
            if (item.id == postId) {
                momentPostItems[index] = updateLike(item)
                hasMomentUpdated = true
            }
        }
        if (hasMomentUpdated) {
            updateMomentPosts()
        }
    }

    fun updateQuestionCategory(categoryId: Int?) {
        if (getSelectedQuestionCategoryId() == categoryId && questionPosts.isNotEmpty()) return
        refreshQuestionData(
            getSelectedQuestionQueryType(),
            categoryId
        )
    }

    fun updateQuestionQueryType(queryType: Int) {
        if (getSelectedQuestionQueryType() == queryType && questionPosts.isNotEmpty()) return
        refreshQuestionData(
            queryType,
            getSelectedQuestionCategoryId()
        )
    }

    /**
     * Zero and negative values become null, so -3 and 0 give null while 5 stays 5.
     */
    private fun positiveOrNull(value: Int?): Int? {
        return value?.takeIf { it > 0 }
    }

    private fun isCurrentUser(userId: Long, currentUserId: Long): Boolean {
        // Ids of zero or less never match, so two missing ids are not taken as the same user.
        return userId > 0L && userId == currentUserId
    }

    private companion object
}
