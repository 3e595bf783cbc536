/*
 * Backs a question detail screen: it loads one question and its paged comments, and runs likes,
 * comment posting, answer adoption and question deletion through the repository, showing toasts
 * for the results. Everything the screen reads is Compose state with private setters, and busy
 * flags or id sets reject a repeated call while one is running. Comment trees are flattened into
 * one list in depth-first order, with a nesting level on each entry. Both like actions change the
 * UI first and restore the saved values if the request fails. A successful post or adoption waits
 * briefly, then re-fetches the detail and the first comment page.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.information.repository.InformationRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.QuestionCommentItem
import com.evtaza.jac.driver.network.response.QuestionCommentResponse
import com.evtaza.jac.driver.network.response.QuestionDetailResponse
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each public action starts its own coroutine in viewModelScope and returns at once, so results
 * arrive later through the observable properties and the optional callbacks.
 */
class QuestionDetailViewModel(
    private val informationRepository: InformationRepository
) : BaseViewModel() {
    // region 状态定义
    var questionDetail by mutableStateOf<QuestionDetailUi?>(null)
        private set

    /**
     * Flat list of every loaded comment, each parent followed by its descendants; pages are
     * appended in request order and the list is cleared only by a successful refresh.
     */
    val comments = mutableStateListOf<QuestionCommentUi>()

    var isRefreshing by mutableStateOf(false)
        private set

    var isLoadingComments by mutableStateOf(false)
        private set

    var isSubmittingComment by mutableStateOf(false)
        private set

    var isTogglingLike by mutableStateOf(false)
        private set

    /**
     * Comment ids with a like request in flight. It is a plain set, so changes to it never trigger
     * recomposition; it only blocks duplicate taps on the same comment.
     */
    private val togglingCommentLikeIds = mutableSetOf<Long>()

    /**
     * Non-null while an adoption request runs, and blocks any other adoption until it clears, even
     * one for a different comment.
     */
    var adoptingCommentId by mutableStateOf<Long?>(null)
        private set

    /**
     * Starts true so the first non-refresh load is allowed; a refresh ignores it.
     */
    var hasMoreComments by mutableStateOf(true)
        private set

    var commentTotal by mutableStateOf(0L)
        private set

    var isDeletingInvitation by mutableStateOf(false)
        private set

    /**
     * Page number the server reported for the last successful load; a non-refresh load asks for
     * the page after it.
     */
    private var currentCommentPage = 1
    private val commentPageSize = 20
    // endregion

    // region 自己发的评论判断
    private val localUserId: Long
        get() = UserCommon.getID().toLongOrNull() ?: 0L

    /**
     * The positive check stops a missing author id and an unparsable local id, which both become
     * 0, from counting as a match.
     */
    private fun isCurrentUser(userId: Long): Boolean {
        return userId > 0 && userId == localUserId
    }

    // endregion

    // region 刷新逻辑
    fun loadComments(invitationId: Long, refresh: Boolean = false) {
        // Only one comment load runs at a time, and paging stops once the last page has been seen.
        if (isLoadingComments || (!refresh && !hasMoreComments)) return

        viewModelScope.launch {
            isLoadingComments = true
            try {
                // After page 2 has loaded, a non-refresh call requests page 3, while a refresh
                // always goes back to page 1.
                val targetPage = if (refresh) 1 else currentCommentPage + 1
                when (val response = informationRepository.getQaCommentList(invitationId, targetPage, commentPageSize)) {
                    is BaseResponse.Success -> {
                        val data = response.data
                        val records = data?.records.orEmpty()
                        // The list is cleared only after a successful response, so a failed
                        // refresh keeps the comments already shown.
                        if (refresh) comments.clear()

                        val uiComments = records.flatMap { it.toCommentUiList() }
                        comments.addAll(uiComments)

                        commentTotal = data?.total ?: 0L
                        // Uses the server's page number when it sends one, otherwise the page that
                        // was requested.
                        currentCommentPage = data?.current ?: targetPage

                        val total = data?.total ?: 0L
                        val size = data?.size ?: 0
                        // With paging data, current 2, size 20 and total 45 give 40 < 45, so more
                        // remain, and current 3 gives 60 ≥ 45, so none do. Without a total or
                        // size, a full page of 20 records is taken to mean that another page may
                        // exist.
                        hasMoreComments = when {
                            data == null -> false
                            total > 0L && size > 0 -> data.current * data.size < total
                            else -> records.size >= commentPageSize
                        }
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                    }

                    is BaseResponse.TokenExpired -> {
                        ToastUtil.showShort(response.error.message)
                    }

                    else -> Unit
                }
            } finally {
                // Runs on error and cancellation too, so the loading flag can never stay set.
                isLoadingComments = false
            }
        }
    }

    fun loadQuestionDetail(invitationId: Long) {
        // Drops the call while a detail load is running.
        if (isRefreshing) return

        viewModelScope.launch {
            isRefreshing = true
            try {
                when (val response = informationRepository.getQaInfo(invitationId)) {
                    is BaseResponse.Success -> {
                        val data = response.data
                        // A success with no data sets the detail to null.
                        questionDetail = data?.toQuestionDetailUi()
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                    }

                    is BaseResponse.TokenExpired -> {
                        ToastUtil.showShort(response.error.message)
                    }

                    else -> {
                        // Any response type not handled above is reported with a generic failure
                        // toast.
                        ToastUtil.showShort("获取详情失败")
                    }
                }
            } finally {
                isRefreshing = false
            }
        }
    }
    // endregion

    // region 操作逻辑 点赞 采纳 评论
    fun submitComment(
        invitationId: Long,
        commentContent: String,
        parentCommentId: Long? = null,
        onSuccess: () -> Unit = {}
    ) {
        val content = commentContent.trim()
        if (content.isBlank()) {
            ToastUtil.showShort("评论内容不能为空")
            return
        }
        // Checked after the blank check, so empty text still shows its toast while another post is
        // being sent.
        if (isSubmittingComment) return

        viewModelScope.launch {
            isSubmittingComment = true
            try {
                // A parent id of zero or less is sent as null, which posts a top-level comment.
                when (val response = informationRepository.postNewQaComment(invitationId, content, parentCommentId?.takeIf { it > 0 })) {
                    is BaseResponse.CodeSuccess, is BaseResponse.Success -> {
                        ToastUtil.showShort(if (parentCommentId != null) "回复成功" else "评论成功")
                        // The callback runs before the reload. Because reloadAll suspends for 300
                        // ms inside this coroutine, isSubmittingComment stays true until both
                        // reloads have been launched.
                        onSuccess()
                        reloadAll(invitationId)
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                    }

                    is BaseResponse.TokenExpired -> {
                        ToastUtil.showShort(response.error.message)
                    }

                    is BaseResponse.DataNull -> {
                        ToastUtil.showShort(response.message.orEmpty().ifBlank { "提交失败，请重试" })
                    }

                    else -> {
                        ToastUtil.showShort("提交失败，请重试")
                    }
                }
            } finally {
                isSubmittingComment = false
            }
        }
    }

    /**
     * Does nothing until a detail has loaded or while a question like is in flight.
     */
    fun toggleLike(onSuccess: (Boolean, Int) -> Unit = { _, _ -> }) {
        val detail = questionDetail ?: return
        if (isTogglingLike) return

        val previousLiked = detail.isLiked
        val previousLikeCount = detail.likeCount
        val targetLiked = !previousLiked
        // Liking at 5 gives 6, and unliking at 5 gives 4. Unliking at 0 stays at 0 instead of
        // going negative.
        val targetLikeCount = if (targetLiked) (previousLikeCount + 1) else (previousLikeCount - 1).coerceAtLeast(0)

        // The UI changes before the request. The busy flag is set synchronously, so a second tap
        // before the coroutine starts is rejected.
        updateQuestionLikeState(targetLiked, targetLikeCount)
        isTogglingLike = true

        viewModelScope.launch {
            try {
                // Uses the id captured from the detail at tap time, even if the detail is reloaded
                // meanwhile.
                when (val response = informationRepository.clickLike(if (targetLiked) ACTION_ENABLE else ACTION_DISABLE, detail.id)) {
                    is BaseResponse.CodeSuccess, is BaseResponse.DataNull, is BaseResponse.Success -> {
                        // Unlike posting, a DataNull response counts as success here.
                        onSuccess(targetLiked, targetLikeCount)
                    }

                    is BaseResponse.Error -> {
                        // Failure restores the values captured before the optimistic change.
                        updateQuestionLikeState(previousLiked, previousLikeCount)
                        ToastUtil.showShort(response.error.message)
                    }

                    is BaseResponse.TokenExpired -> {
                        updateQuestionLikeState(previousLiked, previousLikeCount)
                        ToastUtil.showShort(response.error.message)
                    }

                    else -> {
                        updateQuestionLikeState(previousLiked, previousLikeCount)
                        ToastUtil.showShort("点赞失败，请重试")
                    }
                }
            } finally {
                isTogglingLike = false
            }
        }
    }
    // endregion

    // region 评论操作与数据转换
    fun toggleCommentLike(commentId: Long) {
        // add returns false when the id is already present, so a repeated tap on the same comment
        // is ignored. Ids of zero or less are rejected outright.
        if (commentId <= 0 || !togglingCommentLikeIds.add(commentId)) return
        val current = comments.firstOrNull { it.id == commentId } ?: run {
            // The id must be released here, because no request will run to release it in the
            // finally block.
            togglingCommentLikeIds.remove(commentId)
            return
        }
        val previousLiked = current.isLiked
        val previousLikeCount = current.likeCount
        val targetLiked = !previousLiked
        val targetLikeCount = if (targetLiked) (previousLikeCount + 1) else (previousLikeCount - 1).coerceAtLeast(0)

        // The comment is updated optimistically, the same way the question like is.
        updateCommentLikeState(commentId, targetLiked, targetLikeCount)

        viewModelScope.launch {
            try {
                // Sends the desired new state, not a toggle command.
                when (val response = informationRepository.toggleCommentLike(commentId, targetLiked)) {
                    is BaseResponse.CodeSuccess, is BaseResponse.DataNull, is BaseResponse.Success -> Unit
                    is BaseResponse.Error -> {
                        // Rollback looks the comment up by id again, so it does nothing if a
                        // refresh has removed the comment meanwhile.
                        updateCommentLikeState(commentId, previousLiked, previousLikeCount)
                        ToastUtil.showShort(response.error.message)
                    }
                    is BaseResponse.TokenExpired -> {
                        updateCommentLikeState(commentId, previousLiked, previousLikeCount)
                        ToastUtil.showShort(response.error.message)
                    }
                    else -> {
                        updateCommentLikeState(commentId, previousLiked, previousLikeCount)
                        ToastUtil.showShort("点赞失败，请重试")
                    }
                }
            } finally {
                // Frees this comment id for the next tap, whatever the outcome.
                togglingCommentLikeIds.remove(commentId)
            }
        }
    }
    fun adoptComment(invitationId: Long, commentId: Long, onSuccess: () -> Unit = {}) {
        if (adoptingCommentId != null) return

        viewModelScope.launch {
            // Set when the coroutine starts, and exposes which comment is being adopted so its row
            // can show progress.
            adoptingCommentId = commentId
            try {
                when (val response = informationRepository.adoptQaComment(invitationId, commentId)) {
                    is BaseResponse.CodeSuccess, is BaseResponse.Success -> {
                        ToastUtil.showShort("操作成功")
                        onSuccess()
                        // Adoption changes the detail and the comments' adopted flags, so both are
                        // reloaded.
                        reloadAll(invitationId)
                    }
                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                    }
                    is BaseResponse.TokenExpired -> {
                        ToastUtil.showShort(response.error.message)
                    }
                    is BaseResponse.DataNull -> {
                        ToastUtil.showShort(response.message.orEmpty().ifBlank { "操作失败，请重试" })
                    }
                    else -> {
                        ToastUtil.showShort("操作失败，请重试")
                    }
                }
            } finally {
                adoptingCommentId = null
            }
        }
    }

    fun deleteInvitation(invitationId: Long, onSuccess: () -> Unit = {}) {
        // Invalid ids and calls made while a delete is in flight are dropped.
        if (invitationId <= 0 || isDeletingInvitation) return
        viewModelScope.launch {
            isDeletingInvitation = true
            try {
                when (val response = informationRepository.deleteInvitation(invitationId)) {
                    is BaseResponse.CodeSuccess, is BaseResponse.Success -> {
                        ToastUtil.showShort("删除成功")
                        onSuccess()
                    }
                    is BaseResponse.DataNull -> {
                        // DataNull is treated as a successful delete, showing the server message
                        // if it has one.
                        ToastUtil.showShort(response.message.orEmpty().ifBlank { "删除成功" })
                        onSuccess()
                    }
                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                    }
                    is BaseResponse.TokenExpired -> {
                        ToastUtil.showShort(response.error.message)
                    }
                    else -> {
                        ToastUtil.showShort("删除失败，请重试")
                    }
                }
            } finally {
                isDeletingInvitation = false
            }
        }
    }
    /**
     * The 300 ms wait happens before either load starts. Each load then launches its own coroutine
     * and keeps its own guard, so a load already running makes the matching reload a no-op.
     */
    private suspend fun reloadAll(invitationId: Long) {
        delay(300)
        loadQuestionDetail(invitationId)
        loadComments(invitationId = invitationId, refresh = true)
    }

    /**
     * Pre-order walk: comment A with child B, whose child is C, becomes [A level 1, B level 2, C
     * level 3].
     */
    private fun QuestionCommentItem.toCommentUiList(level: Int = 1): List<QuestionCommentUi> {
        val invitationId = invitationId ?: 0L
        // replyCount falls back to the number of children. Only levels below MAX_COMMENT_LEVEL
        // accept replies. canAdopt reads questionDetail at mapping time, so comments mapped before
        // the detail loads are never adoptable.
        val currentUiComment = QuestionCommentUi(
            id = id ?: 0L,
            invitationId = invitationId,
            userId = userId ?: 0L,
            userName = userName.orEmpty().ifBlank { DEFAULT_AUTHOR_NAME },
            avatar = profilePhoto?.ifBlank { null },
            memberLevelCode = memberLevelCode,
            text = commentContent.orEmpty().trim(),
            time = createTime.orEmpty(),
            level = level,
            replyCount = replyCount ?: children.orEmpty().size,
            adopted = adopted ?: false,
            isLiked = isLiked ?: false,
            likeCount = likeCount ?: 0,
            isRepliable = level < MAX_COMMENT_LEVEL,
            canAdopt = level == 1 && isCurrentUser(questionDetail?.userId ?: 0L)
        )
        return buildList {
            add(currentUiComment)
            val childList = children.orEmpty()
            childList.forEach { child ->
                addAll(child.toCommentUiList(level + 1))
            }
        }
    }

    /**
     * answerCount falls back to commentNum, blank image URLs are dropped, and a missing id or
     * author id becomes 0.
     */
    private fun QuestionDetailResponse.toQuestionDetailUi(): QuestionDetailUi {
        val authorId = userId ?: 0L
        return QuestionDetailUi(
            id = id ?: 0L,
            content = content.orEmpty().trim(),
            userId = authorId,
            userName = userName.orEmpty().ifBlank { DEFAULT_AUTHOR_NAME },
            profilePhoto = profilePhoto?.ifBlank { null },
            memberLevelCode = memberLevelCode,
            createTime = createTime.orEmpty(),
            commentCount = commentNum ?: 0,
            answerCount = answerNum ?: commentNum ?: 0,
            isLiked = pointLikeFlag ?: false,
            likeCount = pointLikeNum ?: 0,
            viewCount = viewCount ?: 0,
            imageList = imageList.orEmpty().filter { it.isNotBlank() },
            categoryId = qaForumId ?: 0,
            categoryName = qaForumName.orEmpty(),
            checkStatus = checkStatus.orEmpty(),
            source = source.orEmpty(),
            isSelf = isCurrentUser(authorId)
        )
    }

    /**
     * Replacing the element with a copy is what makes the SnapshotStateList notify observers. Does
     * nothing if the id is not in the list.
     */
    private fun updateCommentLikeState(commentId: Long, isLiked: Boolean, likeCount: Int) {
        val index = comments.indexOfFirst { it.id == commentId }
        if (index >= 0) {
            comments[index] = comments[index].copy(isLiked = isLiked, likeCount = likeCount.coerceAtLeast(0))
        }
    }

    /**
     * Does nothing while questionDetail is null.
     */
    private fun updateQuestionLikeState(isLiked: Boolean, likeCount: Int) {
        questionDetail = questionDetail?.copy(
            isLiked = isLiked,
            likeCount = likeCount.coerceAtLeast(0)
        )
    }
    // endregion

    companion object {
        // The default callbacks of adoptComment, deleteInvitation, submitComment and toggleLike
        // (QuestionDetail*Supplier, QuestionDetailToggleLikeFunction).
        @JvmStatic
        fun defaultAdoptSuccess() {}

        @JvmStatic
        fun defaultDeleteInvitationCallback() {}

        @JvmStatic
        fun defaultSubmitCommentCallback() {}

        @JvmStatic
        fun defaultToggleLikeCallback(liked: Boolean, count: Int) {}

        /**
         * Action codes passed to clickLike for unliking and liking the question.
         */
        const val ACTION_DISABLE = 0
        const val ACTION_ENABLE = 1
        /**
         * Shown wherever the server sends a null or blank user name.
         */
        const val DEFAULT_AUTHOR_NAME = "匿名用户"
        /**
         * Depth limit for the comment tree; comments at this level are shown without a reply
         * option.
         */
        const val MAX_COMMENT_LEVEL = 3
    }
}
