/*
 * Holds the state of a topic screen: header fields for the topic and a Compose-observable list of
 * post cards, loaded page by page from the repository under one of two sort types. loadTopic
 * handles both refresh and load-more. Busy flags drop duplicate requests, and a generation counter
 * drops a page that arrives after a newer refresh has started. Like and follow toggles send one
 * request per id at a time and, on success, rewrite every matching card in place. Results returned
 * from a post's detail screen are merged back through the same in-place update, and network items
 * become cards with defaults filled in for blank fields.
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
import com.evtaza.jac.driver.modules.information.activity.PostDetailResult
import com.evtaza.jac.driver.modules.information.repository.InformationRepository
import com.evtaza.jac.driver.network.response.BannerInfoResponseItem
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.InvitationItem
import com.evtaza.jac.driver.network.response.TopicInvitationPageData
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.launch

/**
 * Every network call goes through the injected repository and runs in viewModelScope, so pending
 * requests end with the ViewModel.
 */
class TopicDetailViewModel(
    private val informationRepository: InformationRepository
) : BaseViewModel() {

    companion object {
        /** The topics a post carries (TopicItemsFunction). */
        @JvmStatic
        fun topicItemsOf(item: InvitationItem): Sequence<InvitationItem.TopicItem> = item.topicList.orEmpty().asSequence()

        /** The topics a post carries, for the any-name fallback (TopicItemResolveFunction). */
        @JvmStatic
        fun resolveTopicItem(item: InvitationItem): Sequence<InvitationItem.TopicItem> = item.topicList.orEmpty().asSequence()

        /** A topic's name, or null when blank (NonBlankTopicNameFunction). */
        @JvmStatic
        fun nonBlankTopicName(topic: InvitationItem.TopicItem): String? = topic.topicName?.takeIf { it.isNotBlank() }

        /**
         * These texts replace blank server fields: the topic title, post time, post content and
         * author name.
         */
        const val DEFAULT_TOPIC_TITLE = "\u8bdd\u9898\u8be6\u60c5"
        const val DEFAULT_POST_TIME = "\u521a\u521a"
        const val DEFAULT_POST_CONTENT = "\u6682\u65e0\u5185\u5bb9"
        const val DEFAULT_AUTHOR_NAME = "\u533f\u540d\u7528\u6237"
        const val PLACEHOLDER_AVATAR = ""
        /**
         * Compared with a banner's linkSkipType in toNavAction.
         */
        const val WEB_LINK_SKIP_TYPE = "0"
        const val TOP_BANNER_TYPE = "9"
        /**
         * toForumName maps only this forum id to a name; every other id, and null, gives an empty
         * forum name.
         */
        const val MOMENT_FORUM_ID = 30
        const val MOMENT_FORUM_NAME = "\u6b64\u523b"
        /**
         * Used both as the request size and as the full-page test in hasMore when the server
         * reports no counts.
         */
        const val PAGE_SIZE = 10
        const val INITIAL_PAGE = 1
        /**
         * Sent to clickFocus and clickLike to say whether the follow or like is being set or
         * removed.
         */
        const val ACTION_DISABLE = 0
        const val ACTION_ENABLE = 1
        /**
         * Passed to the repository as queryType; selectedType starts at TYPE_HOT.
         */
        const val TYPE_HOT = 1
        const val TYPE_NEWEST = 2
    }

    /**
     * A snapshot list, so replacing an element by index in updatePostItems recomposes just that
     * card.
     */
    val posts = mutableStateListOf<FeedItem.PostCard>()

    var topicTitle by mutableStateOf(DEFAULT_TOPIC_TITLE)
        private set
    var topicDesc by mutableStateOf("")
        private set
    var topicIcon by mutableStateOf("")
        private set
    var topicViews by mutableStateOf(0L)
        private set
    var selectedType by mutableStateOf(TYPE_HOT)
        private set
    var totalPosts by mutableStateOf(0L)
        private set
    /**
     * isRefreshing blocks both a second refresh and any load-more, while isLoadingMore blocks only
     * load-more.
     */
    var isRefreshing by mutableStateOf(false)
        private set
    /**
     * True only while a refresh started with showInlineLoading is running, which is the case for
     * switchType.
     */
    var isSwitchingType by mutableStateOf(false)
        private set
    var isLoadingMore by mutableStateOf(false)
        private set
    /**
     * Starts true so the first load-more is not blocked; each Success recomputes it, and DataNull
     * sets it false.
     */
    var hasMore by mutableStateOf(true)
        private set

    /**
     * These record what posts currently holds, and loadTopic compares them with the request to
     * choose page 1 or the next page.
     */
    private var currentTopicId = 0L
    private var currentPage = INITIAL_PAGE
    private var loadedType = TYPE_HOT
    /**
     * Incremented by each refresh; a load sees it against the value it captured, and a mismatch
     * means a newer refresh started.
     */
    private var loadGeneration = 0
    /**
     * Ids with a like or follow request in flight; Set.add returning false makes a repeated tap a
     * no-op.
     */
    private val likingPostIds = mutableSetOf<Long>()
    private val followingUserIds = mutableSetOf<Long>()

    fun loadTopic(topicId: String, refresh: Boolean, showInlineLoading: Boolean = false) {
        // Non-numeric, zero or negative ids all take the reset path; "abc", "0" and "-5" each
        // clear the screen.
        val parsedTopicId = topicId.toLongOrNull()
        // An invalid topic id resets the screen to its empty state.
        if (parsedTopicId == null || parsedTopicId <= 0L) {
            posts.clear()
            topicTitle = DEFAULT_TOPIC_TITLE
            topicDesc = ""
            topicIcon = ""
            topicViews = 0L
            totalPosts = 0L
            hasMore = false
            isSwitchingType = false
            return
        }
        // A second refresh while one runs is ignored. A refresh may still start during a
        // load-more, and the generation check then discards the older load.
        if (refresh && isRefreshing) return
        if (!refresh && (isLoadingMore || isRefreshing || !hasMore)) return
        viewModelScope.launch {
            // Refreshes claim a new generation; a load-more shares the current one, so any refresh
            // that starts later invalidates it.
            val generation = if (refresh) ++loadGeneration else loadGeneration
            if (refresh) {
                isRefreshing = true
                isSwitchingType = showInlineLoading
                // Set before the request, so a later load-more for the same id sees currentTopicId
                // matching and asks for the next page.
                currentTopicId = parsedTopicId
            } else {
                isLoadingMore = true
            }
            try {
                // Page 1 on a refresh or when the topic or sort order changed; otherwise the page after
                // the last one loaded. For example, with currentPage 2 this asks for page 3.
                val nextPage = if (refresh || currentTopicId != parsedTopicId || loadedType != selectedType) INITIAL_PAGE else currentPage + 1
                // Suspends here; other taps can change selectedType or start a refresh before the
                // response returns.
                val response = informationRepository.getTopicInvitationList(
                    topicId = parsedTopicId,
                    page = nextPage,
                    pageSize = PAGE_SIZE,
                    queryType = selectedType
                )
                // A load-more that was overtaken by a later refresh is discarded.
                if (generation != loadGeneration) return@launch
                when (response) {
                    is BaseResponse.Success -> {
                        response.errorMessageOrNull()?.let { ToastUtil.showShort(it) }
                        val payload = response.data
                        val pageData = payload?.pageData
                        val records = pageData?.records.orEmpty()
                        val currentUserId = currentUserId()
                        // The current user id is read once per page so each card's isSelf flag can
                        // be computed.
                        val mapped = records.map { item -> item.toPostCard(currentUserId) }
                        // Same test as for nextPage: page-1 results replace the list and later
                        // pages are appended.
                        if (refresh || currentTopicId != parsedTopicId || loadedType != selectedType) {
                            posts.clear()
                        }
                        posts.addAll(mapped)
                        loadedType = selectedType
                        currentTopicId = parsedTopicId
                        // The server's current page wins. If it is missing, the requested page is
                        // kept, so the next load-more still advances.
                        currentPage = pageData?.current?.toInt() ?: nextPage
                        topicViews = (payload?.views ?: 0L)
                        // Prefers participation when it is positive, otherwise the page total.
                        // When total is missing, the loaded count is used, for example
                        // participation 0 with total 25 gives 25.
                        totalPosts = payload?.participation?.toLong()
                            ?.takeIf { it > 0L }
                            ?: (pageData?.total ?: posts.size.toLong())
                        // A blank topic name from the server falls back to a name found in the
                        // posts' topic tags.
                        topicTitle = payload?.topicName.safeText().ifBlank { resolveTopicTitle(parsedTopicId, records) }
                        topicDesc = payload?.topicDesc.safeText()
                        topicIcon = payload?.topicIcon.safeText()
                        // Called after appending, so the total-count rule compares the full loaded
                        // size, for example 20 loaded of 25 leaves hasMore true.
                        hasMore = pageData.hasMore(posts.size)
                    }
                    is BaseResponse.DataNull -> {
                        response.errorMessageOrNull()?.let { ToastUtil.showShort(it) }
                        // An empty refresh clears the screen, while an empty load-more keeps the
                        // posts already shown; both stop further paging.
                        if (refresh) {
                            posts.clear()
                            topicViews = 0L
                            totalPosts = 0L
                            topicTitle = DEFAULT_TOPIC_TITLE
                            topicDesc = ""
                            topicIcon = ""
                        }
                        hasMore = false
                    }
                    is BaseResponse.Error -> {
                        // On a failed refresh after a sort switch, posts still hold the previous
                        // type's cards, so they are cleared; otherwise the list is kept.
                        if (refresh && loadedType != selectedType) posts.clear()
                        // Shows the first non-blank message, or an empty string when none is
                        // found.
                        ToastUtil.showShort(
                            firstErrorMessage(
                                response.errorMessageOrNull(),
                                response.error.message
                            )
                        )
                    }
                    is BaseResponse.TokenExpired -> {
                        if (refresh && loadedType != selectedType) posts.clear()
                        ToastUtil.showShort(
                            firstErrorMessage(
                                response.errorMessageOrNull(),
                                response.error.message
                            )
                        )
                    }
                    else -> Unit
                }
            } finally {
                // Runs on success, on the discarded-generation return and on cancellation, and
                // clears only the flag this call set.
                if (refresh) {
                    isRefreshing = false
                    isSwitchingType = false
                } else {
                    isLoadingMore = false
                }
            }
        }
    }

    /**
     * Ignored for the already selected type or while any load runs. Otherwise it resets paging and
     * starts a refresh with inline loading.
     */
    fun switchType(topicId: String, type: Int) {
        if (selectedType == type || isRefreshing || isLoadingMore) return
        selectedType = type
        hasMore = true
        currentPage = INITIAL_PAGE
        loadTopic(topicId, refresh = true, showInlineLoading = true)
    }

    /**
     * The target state comes from the card passed in, not from the list's current entry. On
     * success, every card by that author is updated.
     */
    fun toggleFollow(post: FeedItem.PostCard) {
        if (post.isSelf) return
        // An author id of zero or less cannot be followed, so a toast is shown and no request is
        // sent.
        if (post.authorId <= 0L) {
            ToastUtil.showShort("\u7528\u6237\u4fe1\u606f\u4e0d\u5b58\u5728")
            return
        }
        if (!followingUserIds.add(post.authorId)) return
        viewModelScope.launch {
            try {
                val nextFollowing = !post.isFollowing
                when (val response = informationRepository.clickFocus(
                    if (nextFollowing) ACTION_ENABLE else ACTION_DISABLE,
                    post.authorId
                )) {
                    is BaseResponse.Success -> {
                        updatePostFollowStatus(post.authorId, nextFollowing)
                    }
                    else -> handleOperateFailure(response)
                }
            } finally {
                // Released in finally so a failed or cancelled request does not leave the author
                // stuck as in flight.
                followingUserIds.remove(post.authorId)
            }
        }
    }

    /**
     * Like toggleFollow but keyed by post id, with no self check.
     */
    fun toggleLike(post: FeedItem.PostCard) {
        if (!likingPostIds.add(post.id)) return
        viewModelScope.launch {
            try {
                val nextLiked = !post.isLiked
                when (val response = informationRepository.clickLike(
                    if (nextLiked) ACTION_ENABLE else ACTION_DISABLE,
                    post.id
                )) {
                    is BaseResponse.Success -> {
                        updatePostLikeStatus(post.id, nextLiked)
                    }
                    else -> handleOperateFailure(response)
                }
            } finally {
                likingPostIds.remove(post.id)
            }
        }
    }

    private fun updatePostLikeStatus(postId: Long, isLiked: Boolean) {
        updatePostItems(predicate = { it.id == postId }) { post ->
            val nextLikeCount = if (isLiked) post.likeCount + 1 else (post.likeCount - 1).coerceAtLeast(0)
            post.copy(isLiked = isLiked, likeCount = nextLikeCount)
        }
    }

    private fun updatePostFollowStatus(userId: Long, isFollowing: Boolean) {
        updatePostItems(predicate = { it.authorId == userId }) { post ->
            post.copy(isFollowing = isFollowing)
        }
    }

    /**
     * Takes the detail screen's values as they are instead of adjusting the count; a negative
     * count becomes 0.
     */
    fun updatePostLikeFromDetail(postId: Long, isLiked: Boolean, likeCount: Int) {
        updatePostItems(predicate = { it.id == postId }) { post ->
            post.copy(
                isLiked = isLiked,
                likeCount = likeCount.coerceAtLeast(0)
            )
        }
    }

    /**
     * Applies only the fields the detail screen returned. When isLiked is present but likeCount is
     * null, the count is set to 0.
     */
    fun applyPostDetailResult(result: PostDetailResult) {
        result.viewCount?.toInt()?.let { viewCount ->
            updatePostViewCountFromDetail(result.postId, viewCount)
        }
        result.isLiked?.let { isLiked ->
            updatePostLikeFromDetail(
                postId = result.postId,
                isLiked = isLiked,
                likeCount = result.likeCount ?: 0
            )
        }
        result.commentCount?.toInt()?.let { commentCount ->
            updatePostCommentCountFromDetail(result.postId, commentCount)
        }
        // Follow state is applied to every card by that author, and only for a positive author id.
        result.isFollowing?.let { isFollowing ->
            if (result.authorId > 0L) {
                updatePostFollowFromDetail(result.authorId, isFollowing)
            }
        }
    }

    private fun updatePostViewCountFromDetail(postId: Long, viewCount: Int) {
        updatePostItems(predicate = { it.id == postId }) { post ->
            post.copy(viewCount = viewCount.coerceAtLeast(0))
        }
    }

    private fun updatePostCommentCountFromDetail(postId: Long, commentCount: Int) {
        updatePostItems(predicate = { it.id == postId }) { post ->
            post.copy(commentCount = commentCount.coerceAtLeast(0))
        }
    }

    private fun updatePostFollowFromDetail(userId: Long, isFollowing: Boolean) {
        updatePostFollowStatus(userId, isFollowing)
    }

    /**
     * Walks all indices and assigns by index, so every matching card is replaced, not just the
     * first.
     */
    private inline fun updatePostItems(
        predicate: (FeedItem.PostCard) -> Boolean,
        transform: (FeedItem.PostCard) -> FeedItem.PostCard
    ) {
        posts.indices.forEach { index ->
            val post = posts[index]
            if (predicate(post)) {
                posts[index] = transform(post)
            }
        }
    }

    /**
     * A non-numeric stored id gives 0, which isCurrentUser never matches, so no card is marked as
     * self.
     */
    private fun currentUserId(): Long {
        return UserCommon.getID().toLongOrNull() ?: 0L
    }

    /**
     * Success always yields null here, so only failure and empty responses carry a message.
     */
    private fun BaseResponse<*>.errorMessageOrNull(): String? {
        return when (this) {
            is BaseResponse.Error -> error.message
            is BaseResponse.TokenExpired -> error.message
            is BaseResponse.DataNull -> message
            else -> null
        }
    }

    private fun firstErrorMessage(vararg messages: String?): String {
        return messages.firstOrNull { !it.isNullOrBlank() }.orEmpty()
    }

    /**
     * Token expiry and other failures show fixed texts; Error is passed to ErrorToastShower, and
     * DataNull uses its own message when it is not blank.
     */
    private fun handleOperateFailure(response: BaseResponse<*>) {
        when (response) {
            is BaseResponse.TokenExpired -> {
                ToastUtil.showShort("\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55")
            }
            is BaseResponse.Error -> {
                ErrorToastShower.showErrorMessage(response, ToastUtil)
            }
            is BaseResponse.DataNull -> {
                ToastUtil.showShort(response.message.orEmpty().ifBlank { "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5" })
            }
            else -> ToastUtil.showShort("\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
        }
    }

    // Prefers the page count, then the total count, and finally whether the last page was full.
    private fun TopicInvitationPageData?.hasMore(loadedSize: Int): Boolean {
        // For example: pages 3 and current 2 gives true; pages 0, total 25 and 20 loaded gives
        // true; with no counts, 10 records gives true and 7 gives false.
        val pageData = this ?: return false
        val pages = pageData.pages ?: 0L
        val current = pageData.current ?: 0L
        val total = pageData.total ?: 0L
        return when {
            pages > 0L -> current < pages
            total > 0L -> loadedSize < total
            else -> pageData.records.orEmpty().size >= PAGE_SIZE
        }
    }

    /**
     * First tries a tag whose id matches this topic, then any non-blank tag name in the posts,
     * then the default title.
     */
    private fun resolveTopicTitle(topicId: Long, records: List<InvitationItem>): String {
        return records.asSequence()
            .flatMap { topicItemsOf(it) }
            .firstOrNull { it.topicId == topicId && !it.topicName.isNullOrBlank() }
            ?.topicName
            .safeText()
            .ifBlank {
                records.asSequence()
                    .flatMap { record -> resolveTopicItem(record) }
                    .mapNotNull { topic -> nonBlankTopicName(topic) }
                    .firstOrNull()
                    .orEmpty()
                    .ifBlank { DEFAULT_TOPIC_TITLE }
            }
    }

    /**
     * Non-Success responses give no banners, and items without an image path are dropped.
     */
    private fun BaseResponse<List<BannerInfoResponseItem>>.toBannerData(): List<BannerData> {
        if (this !is BaseResponse.Success) return emptyList()
        return data.orEmpty().filter { !it.imgPath.isNullOrBlank() }.map { item ->
            BannerData(url = item.imgPath.safeText(), action = item.toNavAction())
        }
    }

    // Banners with the web skip type or an absolute http(s) link open as web pages.
    private fun BannerInfoResponseItem.toNavAction(): NavAction {
        val target = bannerLink.safeText().trim()
        val shouldUseWeb = linkSkipType.safeText() == WEB_LINK_SKIP_TYPE ||
            target.startsWith("http://") ||
            target.startsWith("https://")
        return NavAction(
            type = if (shouldUseWeb) JumpType.WEB else JumpType.ACTIVITY,
            target = target,
            title = bannerName.safeText().trim()
        )
    }

    private fun InvitationItem.toPostCard(currentUserId: Long): FeedItem.PostCard {
        // A missing author id becomes 0, which blocks following and self-matching.
        val authorId = userId ?: 0L
        // The title falls back to the preview text, then to the default content text.
        val displayTitle = title.safeText().ifBlank {
            previewContent.safeText().ifBlank { DEFAULT_POST_CONTENT }
        }
        // The detail is the preview, or the comment content when the preview is blank. It becomes
        // null when blank or equal to the title, so the same text is not shown twice.
        val displayContent = previewContent.safeText().ifBlank {
            invitationCommentInfo?.commentContent.safeText()
        }.takeIf { it.isNotBlank() && it != displayTitle }
        // Topic tags get "topic:<id>" targets and the card itself "post:<id>"; tags with blank
        // names are skipped.
        return FeedItem.PostCard(
            id = id,
            authorId = authorId,
            forumName = forumId.toForumName(),
            author = userName.safeText().ifBlank { DEFAULT_AUTHOR_NAME },
            avatar = profilePhoto.safeText().ifBlank { PLACEHOLDER_AVATAR },
            memberLevelCode = memberLevelCode,
            tags = tags.safeText(),
            isFollowing = focusFlag,
            isSelf = isCurrentUser(authorId, currentUserId),
            intro = authorIntroduction.safeText().trim().takeIf { it.isNotBlank() },
            content = displayTitle,
            detail = displayContent,
            topics = topicList.orEmpty()
                .filter { !it.topicName.isNullOrBlank() }
                .map { topic ->
                    TopicTagData(
                        name = topic.topicName.safeText(),
                        action = NavAction(
                            type = JumpType.ACTIVITY,
                            target = "topic:${topic.topicId}"
                        )
                    )
                },
            images = buildPostImages(),
            time = createTime.safeText().ifBlank { DEFAULT_POST_TIME },
            viewCount = views,
            commentCount = commentNum,
            likeCount = pointLikeNum,
            isLiked = pointLikeFlag,
            source = source.safeText(),
            action = NavAction(
                type = JumpType.ACTIVITY,
                target = "post:${id}"
            )
        )
    }

    /**
     * Order is image list, then cover, then display photo; blanks are removed and duplicates keep
     * their first position.
     */
    private fun InvitationItem.buildPostImages(): List<String> {
        val images = mutableListOf<String>()
        images += imageList.orEmpty()
        if (!coverImage.isNullOrBlank()) {
            images += coverImage.safeText()
        }
        if (!displayPhoto.isNullOrBlank()) {
            images += displayPhoto.safeText()
        }
        return images
            .filter { it.isNotBlank() }
            .distinct()
    }

    private fun isCurrentUser(authorId: Long, currentUserId: Long): Boolean {
        // Requiring a positive id keeps a missing author id (0) from matching a missing user id
        // (0).
        return authorId > 0 && authorId == currentUserId
    }

    private fun Int?.toForumName(): String {
        return when (this) {
            MOMENT_FORUM_ID -> MOMENT_FORUM_NAME
            else -> ""
        }
    }

    private fun String?.safeText(): String = this.orEmpty()
}
