/*
 * Backs a post detail screen with Compose state that the UI reads and only this class writes. Each
 * network action runs in viewModelScope against InformationRepository and branches on the
 * BaseResponse subtype. A loaded post is mapped into PostDetailUi, and its like, collect and
 * follow values are also copied into separate state fields that the toggles change before the
 * request returns and restore on failure. Comments are fetched page by page, with each top-level
 * comment's nested replies flattened into one list. A successful comment submission waits briefly,
 * then reloads both the detail and the first comment page.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.modules.information.activity.UserProfileResult
import com.evtaza.jac.driver.modules.information.repository.InformationRepository
import com.evtaza.jac.driver.network.response.ApiError
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.PostCommentItem
import com.evtaza.jac.driver.network.response.PostDetailResponse
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PostDetailViewModel(
    private val informationRepository: InformationRepository
) : BaseViewModel() {

    /**
     * Null before the first load and after showMissingDetail; every later change replaces it with
     * a copy, so observers see a new instance.
     */
    var postDetail by mutableStateOf<PostDetailUi?>(null)
        private set
    /**
     * Blocks overlapping loadPostDetail calls, including the reload that submitComment starts.
     */
    var isRefreshing by mutableStateOf(false)
        private set

    /**
     * Flat display order: each top-level comment, followed by its second-level replies, each of
     * which is followed by its third-level replies.
     */
    val comments = mutableStateListOf<CommentUi>()
    var isLoadingComments by mutableStateOf(false)
        private set
    var isSubmittingComment by mutableStateOf(false)
        private set
    var commentTotal by mutableStateOf(0)
        private set
    /**
     * Starts true so the first paged load is allowed; set false by showMissingDetail or when the
     * last page has been reached.
     */
    var hasMoreComments by mutableStateOf(true)
        private set

    /**
     * Last page received from the server; a refresh loads page 1, and any other call asks for this
     * value plus one.
     */
    private var currentCommentPage = 1
    private val commentPageSize = 20

    /**
     * Like, collect and follow are mirrored here apart from postDetail; toggleCollect changes
     * isCollected at once but writes postDetail only after the request succeeds.
     */
    var isLiked by mutableStateOf(false)
        private set
    var likeCount by mutableStateOf(0)
        private set
    var isCollected by mutableStateOf(false)
        private set
    var collectionCount by mutableStateOf(0)
        private set
    var isFollowing by mutableStateOf(false)
        private set
    /**
     * False while loadPostDetail runs and true once it ends with any outcome; markDetailMissing
     * also sets it.
     */
    var isDetailLoadFinished by mutableStateOf(false)
        private set
    /**
     * Switched between the missing-post text and the load-error text, depending on which failure
     * occurred.
     */
    var detailEmptyText by mutableStateOf(DETAIL_MISSING_TEXT)
        private set
    var isDeletingInvitation by mutableStateOf(false)
        private set
    /**
     * Plain fields rather than Compose state, used only to refuse a second follow or like request
     * while one is running.
     */
    private var isTogglingFollow = false
    private var isTogglingLike = false

    /**
     * Returns true only when a detail is loaded and the result refers to that post's author; the
     * follow state is then updated in both places.
     */
    fun applyUserProfileResult(result: UserProfileResult): Boolean {
        val currentDetail = postDetail ?: return false
        if (currentDetail.userId != result.userId) {
            return false
        }
        updateFollowState(result.isFollowing)
        return true
    }

    fun deleteInvitation(invitationId: Long, onSuccess: () -> Unit = {}) {
        // Ignores non-positive ids and any call made while a deletion is already running.
        if (invitationId <= 0L || isDeletingInvitation) return
        viewModelScope.launch {
            isDeletingInvitation = true
            try {
                when (
                    val result = informationRepository.deleteInvitation(invitationId)
                ) {
                    is BaseResponse.CodeSuccess -> {
                        ToastUtil.showShort("删除成功")
                        onSuccess()
                    }

                    is BaseResponse.Success -> {
                        ToastUtil.showShort("删除成功")
                        onSuccess()
                    }

                    is BaseResponse.DataNull<*> -> {
                        // DataNull also counts as a successful delete: it shows the server message
                        // when that is not blank and then calls onSuccess.
                        ToastUtil.showShort(result.message.orEmpty().ifBlank { "删除成功" })
                        onSuccess()
                    }

                    is BaseResponse.Error -> ToastUtil.showShort(result.error.message)
                    is BaseResponse.TokenExpired -> ToastUtil.showShort(result.error.message)
                    else -> ToastUtil.showShort("删除失败，请重试")
                }
            } finally {
                // Runs on failure or cancellation too, so later deletions are not blocked.
                isDeletingInvitation = false
            }
        }
    }

    fun loadComments(invitationId: String, refresh: Boolean = false) {
        // Only one page load runs at a time; a non-refresh call stops once there are no more
        // pages, while a refresh always runs.
        if (isLoadingComments) return
        if (!refresh && !hasMoreComments) return

        viewModelScope.launch {
            isLoadingComments = true
            try {
                val targetPage = if (refresh) 1 else currentCommentPage + 1
                when (
                    val result =
                        informationRepository.getInvitationComment(
                            invitationId = invitationId,
                            page = targetPage,
                            pageSize = commentPageSize
                        )
                ) {
                    is BaseResponse.Success -> {
                        val response = result.data
                        val loadedRecords = response?.records.orEmpty()
                        if (refresh) {
                            // The old list is cleared only when the new page arrives, so it stays
                            // visible during a refresh and is kept if the request fails.
                            comments.clear()
                        }
                        // Each record expands into its own entry plus its nested replies, so the
                        // list can grow by more than commentPageSize per page.
                        val loadedComments = loadedRecords.flatMap { it.toCommentUiList() }
                        comments.addAll(loadedComments)

                        commentTotal = response?.total ?: 0
                        // The server's page number is used when present, otherwise the requested
                        // page.
                        currentCommentPage = response?.current ?: targetPage
                        // Prefer the page count, then total/size, and finally whether a full page came back
                        hasMoreComments = when {
                            response == null -> false
                            // Example: pages 3 and current 2 gives true; with pages 0, total 45,
                            // size 20 and current 2, 40 < 45 gives true; with neither, 20 records
                            // against a page size of 20 gives true.
                            response.pages > 0 -> response.current < response.pages
                            response.total > 0 && response.size > 0 ->
                                response.current * response.size < response.total
                            else -> loadedRecords.size >= commentPageSize
                        }
                    }

                    is BaseResponse.Error -> ToastUtil.showShort(result.error.message)
                    else -> Unit
                }
            } finally {
                isLoadingComments = false
            }
        }
    }

    fun loadPostDetail(invitationId: String) {
        // A second call while a load is running is dropped, not queued.
        if (isRefreshing) return

        viewModelScope.launch {
            isRefreshing = true
            isDetailLoadFinished = false

            try {
                when (val result = informationRepository.getInvitationInfo(invitationId)) {
                    is BaseResponse.Success -> {
                        val response = result.data
                        if (response == null) {
                            showMissingDetail()
                        } else {
                            postDetail = response.toPostDetailUi()
                            isLiked = response.pointLikeFlag ?: false
                            likeCount = response.pointLikeNum ?: 0
                            isCollected = response.collectFlag ?: false
                            collectionCount = response.collectionCount ?: 0
                            isFollowing = response.focusFlag ?: false
                            // Lets paging resume for the new detail; the comment list and page
                            // counter are left as they were.
                            hasMoreComments = true
                        }
                    }

                    is BaseResponse.DataNull -> showMissingDetail()

                    is BaseResponse.Error -> {
                        // Only an error that counts as a missing post clears the screen; other
                        // errors keep any detail already shown and switch the empty text to the
                        // load-error message.
                        if (result.error.isMissingPostDetailError()) {
                            showMissingDetail()
                        } else {
                            detailEmptyText = DETAIL_LOAD_ERROR_TEXT
                            ToastUtil.showShort(result.error.message)
                        }
                    }

                    is BaseResponse.TokenExpired -> {
                        detailEmptyText = DETAIL_LOAD_ERROR_TEXT
                        ToastUtil.showShort(result.error.message)
                    }

                    else -> ToastUtil.showShort("获取详情失败")
                }
            } finally {
                // Runs after every branch and on cancellation, so the spinner and the finished
                // flag can never get stuck.
                isRefreshing = false
                isDetailLoadFinished = true
            }
        }
    }

    /**
     * Puts the screen into the missing state without a request and marks loading as finished,
     * which showMissingDetail does not do.
     */
    fun markDetailMissing() {
        showMissingDetail()
        isDetailLoadFinished = true
    }

    fun submitComment(
        invitationId: Long,
        commentContent: String,
        mainCommentId: Long? = null,
        parentCommentId: Long? = null,
        onSuccess: () -> Unit = {},
        onReachCommentLimit: () -> Unit = {}
    ) {
        // Blank input is rejected with a toast before the in-flight check, so the toast appears
        // even while a submission is running.
        val trimmedContent = commentContent.trim()
        if (trimmedContent.isBlank()) {
            ToastUtil.showShort("评论内容不能为空")
            return
        }
        if (isSubmittingComment) return

        viewModelScope.launch {
            isSubmittingComment = true
            try {
                // A positive parentCommentId only matters together with a positive mainCommentId;
                // for example, main 12 with parent 0 posts a second-level reply, and no positive
                // main id posts a top-level comment.
                val result = if (parentCommentId != null && parentCommentId > 0L && mainCommentId != null && mainCommentId > 0L) {
                    informationRepository.postThirdLevelComment(
                        invitationId = invitationId,
                        mainCommentId = mainCommentId,
                        replyCommentId = parentCommentId,
                        commentContent = trimmedContent
                    )
                } else if (mainCommentId != null && mainCommentId > 0L) {
                    informationRepository.postTwoLevelComment(
                        invitationId = invitationId,
                        mainCommentId = mainCommentId,
                        commentContent = trimmedContent
                    )
                } else {
                    informationRepository.postNewInvitationComment(invitationId, trimmedContent)
                }

                when (result) {
                    is BaseResponse.CodeSuccess, is BaseResponse.Success -> {
                        val currentDetail = postDetail
                        // The count is raised locally at once, so the UI updates before the reload
                        // below replaces it with server data.
                        postDetail = currentDetail?.copy(commentNum = currentDetail.commentNum + 1)
                        commentTotal = commentTotal + 1
                        val successMessage = if (parentCommentId != null && parentCommentId > 0L) {
                            "回复成功"
                        } else if (mainCommentId != null && mainCommentId > 0L) {
                            "回复成功"
                        } else {
                            "评论成功"
                        }
                        ToastUtil.showShort(successMessage)
                        onSuccess()
                        // isSubmittingComment stays true through this wait; the reloads are
                        // launched afterwards and are skipped if a detail load or comment load is
                        // already running.
                        delay(COMMENT_REFRESH_DELAY_MS)
                        loadPostDetail(invitationId.toString())
                        loadComments(invitationId.toString(), refresh = true)
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(result.error.message)
                        // The comment limit is detected by a substring of the server message, not
                        // by an error code.
                        if (result.error.message.contains(COMMENT_LIMIT_MESSAGE)) {
                            onReachCommentLimit()
                        }
                    }

                    is BaseResponse.DataNull -> {
                        ToastUtil.showShort(result.message.orEmpty().ifBlank { "提交失败，请重试" })
                    }

                    is BaseResponse.TokenExpired -> ToastUtil.showShort(result.error.message)

                    else -> ToastUtil.showShort("提交失败，请重试")
                }
            } finally {
                isSubmittingComment = false
            }
        }
    }

    fun toggleCollect(onSuccess: () -> Unit) {
        // Nothing happens without a loaded detail; there is no in-flight guard, so each tap flips
        // from the current mirrored values.
        val currentDetail = postDetail ?: return
        val oldCollected = isCollected
        val oldCount = collectionCount
        val nextCollected = !oldCollected
        // Example: un-collecting at count 0 stays at 0; collecting at 4 gives 5.
        val nextCount = if (nextCollected) oldCount + 1 else (oldCount - 1).coerceAtLeast(0)

        // Optimistic update of the mirror fields only; postDetail is left unchanged until the
        // server confirms.
        isCollected = nextCollected
        collectionCount = nextCount

        viewModelScope.launch {
            when (
                val result =
                    informationRepository.clickCollect(
                        type = if (nextCollected) ACTION_ENABLE else ACTION_DISABLE,
                        id = currentDetail.id
                    )
            ) {
                is BaseResponse.CodeSuccess, is BaseResponse.Success -> {
                    // Built from the current detail, with the new collect values applied.
                    postDetail = postDetail?.copy(
                        collectFlag = nextCollected,
                        collectionCount = nextCount
                    )
                    ToastUtil.showShort(if (nextCollected) "收藏成功" else "取消收藏成功")
                    onSuccess()
                }

                is BaseResponse.Error -> {
                    // Restores the values captured before this toggle, even if another toggle has
                    // changed them since.
                    isCollected = oldCollected
                    collectionCount = oldCount
                    ErrorToastShower.showErrorMessage(result, ToastUtil)
                }

                is BaseResponse.TokenExpired -> {
                    isCollected = oldCollected
                    collectionCount = oldCount
                    ToastUtil.showShort(result.error.message)
                }

                else -> {
                    isCollected = oldCollected
                    collectionCount = oldCount
                    ToastUtil.showShort("收藏操作失败，请重试")
                }
            }
        }
    }

    fun toggleCommentLikeAt(index: Int) {
        // Indices outside the current list are ignored, for example after a refresh has shrunk it.
        if (index !in comments.indices) return

        val comment = comments[index]
        val nextLiked = !comment.pointLikeFlag
        val nextLikeNum = if (nextLiked) {
            comment.pointLikeNum + 1
        } else {
            (comment.pointLikeNum - 1).coerceAtLeast(0)
        }

        // The copy's identity is checked later, so the revert only touches the slot if no other
        // update has replaced it.
        val optimisticComment = comment.copy(
            pointLikeFlag = nextLiked,
            pointLikeNum = nextLikeNum
        )
        // Assigning by index lets the snapshot list notify observers; changing the item in place
        // would not.
        comments[index] = optimisticComment

        viewModelScope.launch {
            when (
                val result =
                    informationRepository.toggleCommentLike(
                        commentId = comment.id,
                        isLike = nextLiked
                    )
            ) {
                is BaseResponse.Success -> {
                    // Only Success shows the returned data as a toast; CodeSuccess and other
                    // subtypes fall into the empty else branch.
                    result.data?.let { message ->
                        ToastUtil.showShort(message.toString())
                    }
                }

                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(result, ToastUtil)
                    // Writes back the flag and count captured before the toggle, only while the
                    // index still holds the optimistic item. Only the Error branch reverts.
                    if (comments.getOrNull(index) === optimisticComment) {
                        comments[index] =
                            comment.copy(
                                pointLikeFlag = comment.pointLikeFlag,
                                pointLikeNum = comment.pointLikeNum
                            )
                    }
                }

                is BaseResponse.TokenExpired -> {
                    ToastUtil.showShort(result.error.message)
                }

                else -> {

                }
            }
        }
    }

    fun toggleFollow(onSuccess: () -> Unit) {
        val detail = postDetail ?: return
        // Following one's own post author is refused, as is a second request while one is running.
        if (detail.isSelf || isTogglingFollow) return
        if (detail.userId <= 0L) {
            ToastUtil.showShort("用户信息不存在")
            return
        }

        val previousFollowing = isFollowing
        val nextFollowing = !previousFollowing
        // The UI flips and the guard is set synchronously, so a quick second tap is refused before
        // the request starts.
        updateFollowState(nextFollowing)
        isTogglingFollow = true

        viewModelScope.launch {
            try {
                when (
                    val result =
                        informationRepository.clickFocus(
                            type = if (nextFollowing) ACTION_ENABLE else ACTION_DISABLE,
                            id = detail.userId
                        )
                ) {
                    is BaseResponse.CodeSuccess,
                    is BaseResponse.DataNull,
                    is BaseResponse.Success -> onSuccess()

                    is BaseResponse.Error -> {
                        updateFollowState(previousFollowing)
                        ToastUtil.showShort(result.error.message)
                    }

                    is BaseResponse.TokenExpired -> {
                        updateFollowState(previousFollowing)
                        ToastUtil.showShort(result.error.message)
                    }

                    else -> {
                        updateFollowState(previousFollowing)
                        ToastUtil.showShort("关注操作失败，请稍后重试")
                    }
                }
            } finally {
                // Cleared in finally so a failure or cancellation does not leave follow
                // permanently locked.
                isTogglingFollow = false
            }
        }
    }

    fun toggleLike(onSuccess: () -> Unit) {
        val detail = postDetail ?: return
        // Unlike toggleCollect, likes on the post are guarded against overlapping requests.
        if (isTogglingLike) return

        val previousLiked = isLiked
        val previousCount = likeCount
        val nextLiked = !previousLiked
        // Example: unliking at 0 stays at 0; liking at 7 gives 8.
        val nextCount = if (nextLiked) previousCount + 1 else (previousCount - 1).coerceAtLeast(0)
        updatePostLikeState(nextLiked, nextCount)
        isTogglingLike = true

        viewModelScope.launch {
            try {
                when (
                    val result =
                        informationRepository.clickLike(
                            type = if (nextLiked) ACTION_ENABLE else ACTION_DISABLE,
                            id = detail.id
                        )
                ) {
                    is BaseResponse.CodeSuccess,
                    is BaseResponse.DataNull,
                    is BaseResponse.Success -> onSuccess()

                    is BaseResponse.Error -> {
                        updatePostLikeState(previousLiked, previousCount)
                        ToastUtil.showShort(result.error.message)
                    }

                    is BaseResponse.TokenExpired -> {
                        updatePostLikeState(previousLiked, previousCount)
                        ToastUtil.showShort(result.error.message)
                    }

                    else -> {
                        // Any other response type also restores the previous state, then shows a
                        // fixed message.
                        updatePostLikeState(previousLiked, previousCount)
                        ToastUtil.showShort("\u9410\u7845\u7990\u93bf\u5d84\u7d94\u6fb6\u8fab\u89e6\u951b\u5c83\ue1ec\u95b2\u5d88\u762f")
                    }
                }
            } finally {
                isTogglingLike = false
            }
        }
    }

    /**
     * Topic entries may be strings, maps or other objects; the keys topicName, name and title are
     * tried in that order and the first non-blank value wins. Blank entries are dropped and
     * duplicates removed in first-seen order, so [{"name":"A"}, "A", " "] becomes ["A"].
     */
    private fun extractTopicNames(topicList: List<Any>?): List<String> {
        val rawList = topicList.orEmpty()
        return rawList.mapNotNull { item ->
            when (item) {
                null -> null
                is String -> item.takeIf { it.isNotBlank() }
                is Map<*, *> -> {
                    listOf("topicName", "name", "title")
                        .firstNotNullOfOrNull { key -> item[key]?.toString()?.takeIf { it.isNotBlank() } }
                }
                else -> {
                    // Fall back to reading the same fields reflectively from arbitrary topic objects
                    val clazz = item.javaClass
                    // getDeclaredField sees only fields declared on the object's own class; a
                    // missing field or access failure becomes null through runCatching.
                    listOf("topicName", "name", "title").firstNotNullOfOrNull { field ->
                        runCatching {
                            clazz.getDeclaredField(field).run {
                                isAccessible = true
                                get(item)?.toString()
                            }
                        }.getOrNull()?.takeIf { it.isNotBlank() }
                    }
                }
            }
        }.distinct()
    }

    private fun isCurrentUser(userId: Long): Boolean {
        // Non-positive ids never count as the current user, and an unparsable stored id becomes 0,
        // which cannot match.
        if (userId <= 0L) return false
        val currentUserId = UserCommon.getID().toLongOrNull() ?: 0L
        return userId == currentUserId
    }

    private fun ApiError.isMissingPostDetailError(): Boolean {
        // Both the fixed code and one of the keywords in the message are needed; a 400 error with
        // another message is treated as a load error.
        if (code != MISSING_POST_ERROR_CODE) return false
        if (MISSING_POST_ERROR_KEYWORDS.isEmpty()) return false
        return MISSING_POST_ERROR_KEYWORDS.any { keyword ->
            message.contains(keyword)
        }
    }

    private fun parseRichContent(
        content: String,
        images: List<String>,
        coverImage: String?
    ): List<PostDetailUi.RichContentItem> {
        // Yields at most one text item, the trimmed content, and an empty list when the content is
        // blank.
        val cleanContent = content.trim()
        return buildList {
            if (cleanContent.isNotEmpty()) {
                add(PostDetailUi.RichContentItem(type = "text", content = cleanContent))
            }
        }
    }

    private fun safeText(value: String?): String {
        return value.orEmpty()
    }

    /**
     * Clears the post and every value derived from it, and stops paging; the caller must set
     * isDetailLoadFinished itself.
     */
    private fun showMissingDetail() {
        postDetail = null
        comments.clear()
        commentTotal = 0
        hasMoreComments = false
        currentCommentPage = 1
        isLiked = false
        likeCount = 0
        isCollected = false
        collectionCount = 0
        isFollowing = false
        detailEmptyText = DETAIL_MISSING_TEXT
    }

    /**
     * Missing ids and counts become 0, a blank name becomes the default author name, and a blank
     * avatar becomes null. thirdLevelCount takes precedence over replyCount, and only levels 1 and
     * 2 can be replied to.
     */
    private fun PostCommentItem.toCommentUi(
        level: Int,
        invitationId: Long,
        replyTargetId: Long?,
        mainCommentId: Long?
    ): CommentUi {
        val commentId = id ?: 0L
        return CommentUi(
            id = commentId,
            invitationId = invitationId,
            text = safeText(commentContent).trim(),
            userId = userId ?: 0L,
            userName = safeText(userName).ifBlank { DEFAULT_AUTHOR_NAME },
            avatar = profilePhoto?.takeIf { it.isNotBlank() },
            memberLevelCode = memberLevelCode,
            time = safeText(createTime),
            replyCount = thirdLevelCount ?: replyCount ?: 0,
            isRepliable = level < 3,
            level = level,
            pointLikeFlag = pointLikeFlag ?: false,
            pointLikeNum = pointLikeNum ?: 0,
            parentCommentId = replyTargetId,
            mainCommentId = mainCommentId
        )
    }

    /**
     * For levels 2 and 3, parentCommentId receives the main comment id and mainCommentId the
     * item's own id. Example: top 10, second 20 and third 30, all with no mainCommentId, give
     * (parent 10, main null), (parent 10, main 20) and (parent 10, main 30).
     */
    private fun PostCommentItem.toCommentUiList(): List<CommentUi> {
        val oneLevelId = id ?: 0L
        val oneLevelInvitationId = invitationId ?: 0L
        val result = mutableListOf<CommentUi>()

        result += this.toCommentUi(
            level = 1,
            invitationId = oneLevelInvitationId,
            replyTargetId = oneLevelId.takeIf { it > 0L },
            mainCommentId = null
        )

        this.secondLevelList.orEmpty().forEach { secondLevel ->
            val secondLevelId = secondLevel.id ?: 0L
            // A non-positive id becomes null through takeIf, so submitComment then routes replies
            // to a lower level.
            val secondLevelMainCommentId = (secondLevel.mainCommentId ?: oneLevelId).takeIf { it > 0L }
            val secondLevelInvitationId = secondLevel.invitationId ?: oneLevelInvitationId
            result += secondLevel.toCommentUi(
                level = 2,
                invitationId = secondLevelInvitationId,
                replyTargetId = secondLevelMainCommentId,
                mainCommentId = secondLevelId.takeIf { it > 0L }
            )

            secondLevel.thirdLevelList.orEmpty().forEach { thirdLevel ->
                val thirdLevelId = thirdLevel.id ?: 0L
                val thirdLevelMainCommentId = (thirdLevel.mainCommentId ?: secondLevelMainCommentId ?: oneLevelId).takeIf { it > 0L }
                val thirdLevelInvitationId = thirdLevel.invitationId ?: oneLevelInvitationId
                result += thirdLevel.toCommentUi(
                    level = 3,
                    invitationId = thirdLevelInvitationId,
                    replyTargetId = thirdLevelMainCommentId,
                    mainCommentId = thirdLevelId.takeIf { it > 0L }
                )
            }
        }

        return result
    }

    /**
     * Fills null server fields with empty text, 0 or false, and keeps only non-blank image URLs.
     * The badge is the first non-blank of checkStatus, source and vehicleBrandName. isSelf is
     * computed once here from the stored user id.
     */
    private fun PostDetailResponse.toPostDetailUi(): PostDetailUi {
        val detailUserId = userId ?: 0L
        return PostDetailUi(
            id = id ?: 0L,
            title = safeText(title),
            content = safeText(content),
            userId = detailUserId,
            userName = safeText(userName).ifBlank { DEFAULT_AUTHOR_NAME },
            profilePhoto = profilePhoto,
            memberLevelCode = memberLevelCode,
            createTime = safeText(createTime),
            commentNum = commentNum ?: 0,
            pointLikeFlag = pointLikeFlag ?: false,
            pointLikeNum = pointLikeNum ?: 0,
            focusFlag = focusFlag ?: false,
            collectFlag = collectFlag ?: false,
            collectionCount = collectionCount ?: 0,
            views = views ?: 0,
            imageList = imageList.orEmpty().filterNotNull().filter { it.isNotBlank() },
            coverImage = coverImage,
            richContent = parseRichContent(
                content = safeText(content),
                images = imageList.orEmpty().filterNotNull().filter { it.isNotBlank() },
                coverImage = coverImage
            ),
            authorIntroduction = safeText(authorIntroduction),
            badgeText = listOf(
                safeText(checkStatus),
                safeText(source),
                safeText(vehicleBrandName)
            ).firstOrNull { it.isNotBlank() }.orEmpty(),
            recommendTags = safeText(recommendTags),
            topicNames = extractTopicNames(topicList),
            mentionUsers = atUserIdList.orEmpty()
                .mapNotNull { item ->
                    val mentionUserId = item.userId ?: return@mapNotNull null
                    // A mention is dropped when its userId is null or its name is blank; a missing
                    // type becomes empty text.
                    val mentionUserName = safeText(item.userName)
                    val mentionType = safeText(item.type)
                    if (mentionUserName.isBlank()) {
                        null
                    } else {
                        PostDetailUi.MentionUser(
                            userId = mentionUserId,
                            userName = mentionUserName,
                            userType = mentionType
                        )
                    }
                },
            vehicleBrandName = safeText(vehicleBrandName),
            provinceDesc = safeText(provinceDesc),
            cityDesc = safeText(cityDesc),
            checkStatus = safeText(checkStatus),
            source = safeText(source),
            isSelf = isCurrentUser(detailUserId)
        )
    }

    /**
     * Keeps the mirror field and postDetail.focusFlag in step; while no detail is loaded, only the
     * mirror changes.
     */
    private fun updateFollowState(following: Boolean) {
        isFollowing = following
        postDetail = postDetail?.copy(focusFlag = following)
    }

    /**
     * Same pairing for likes: the mirror fields and postDetail always receive the same flag and
     * count.
     */
    private fun updatePostLikeState(liked: Boolean, count: Int) {
        isLiked = liked
        likeCount = count
        postDetail = postDetail?.copy(pointLikeFlag = liked, pointLikeNum = count)
    }

    companion object {
        // The default callbacks of submitComment and deleteInvitation (PostDetail*Supplier).
        @JvmStatic
        fun submitCommentLimitNoOp() {}

        @JvmStatic
        fun submitCommentSuccessNoOp() {}

        @JvmStatic
        fun deleteInvitationNoOp() {}

        const val DETAIL_MISSING_TEXT = "内容消失啦"
        const val DETAIL_LOAD_ERROR_TEXT = "加载失败，请稍后重试"
        const val DEFAULT_AUTHOR_NAME = "匿名用户"
        /**
         * Used together with MISSING_POST_ERROR_KEYWORDS in isMissingPostDetailError.
         */
        const val MISSING_POST_ERROR_CODE = 400
        val MISSING_POST_ERROR_KEYWORDS = listOf("帖子不存在", "已被删除", "内容不存在")
        /**
         * Sent as the type argument of the like, collect and follow requests: 1 to set, 0 to
         * clear.
         */
        const val ACTION_ENABLE = 1
        const val ACTION_DISABLE = 0
        const val COMMENT_LIMIT_MESSAGE = "当天评论已达上限"
        /**
         * Waited after a successful submission before the detail and first comment page are
         * reloaded.
         */
        const val COMMENT_REFRESH_DELAY_MS = 800L
    }
}
