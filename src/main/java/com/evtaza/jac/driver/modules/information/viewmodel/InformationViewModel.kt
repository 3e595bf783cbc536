/*
 * Drives the information, moment and Q&A tabs through Compose snapshot state, and also handles
 * topic search, the NPS bubble, and publishing and report submission. Each loader follows one
 * pattern: a guard flag blocks overlapping calls, a viewModelScope coroutine calls
 * InformationRepository, and private to* converters turn each BaseResponse variant into UI models.
 * Page counters and hasMore flags then decide whether the next load-more may run. The information
 * and moment feeds keep private source lists that are copied into the observable uiDataList and
 * momentPosts after every change, so edits must go to the source lists first. Like and follow
 * requests are deduplicated through in-flight id sets, and results coming back from detail or
 * profile screens are merged through the apply*Result methods.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.modules.information.activity.PostDetailResult
import com.evtaza.jac.driver.modules.information.activity.QuestionDetailResult
import com.evtaza.jac.driver.modules.information.activity.UserProfileResult
import com.evtaza.jac.driver.modules.information.repository.InformationRepository
import com.evtaza.jac.driver.network.request.RequestAtUser
import com.evtaza.jac.driver.network.request.RequestTopic
import com.evtaza.jac.driver.network.response.ActivityInfoResponse
import com.evtaza.jac.driver.network.response.BannerInfoResponseItem
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.InvitationListNoAuthItem
import com.evtaza.jac.driver.network.response.InvitationListNoAuthResponse
import com.evtaza.jac.driver.network.response.MomentInvitationListItem
import com.evtaza.jac.driver.network.response.MomentInvitationListResponse
import com.evtaza.jac.driver.network.response.MomentTopicItem
import com.evtaza.jac.driver.network.response.MomentTopicPageResponse
import com.evtaza.jac.driver.network.response.QueryNpsResponseItem
import com.evtaza.jac.driver.network.response.QuestionCategoryItem
import com.evtaza.jac.driver.network.response.QuestionListCommentInfo
import com.evtaza.jac.driver.network.response.QuestionListItem
import com.evtaza.jac.driver.network.response.QuestionListResponse
import com.evtaza.jac.driver.utils.AppUtils
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The repository is internal so that the private top-level extension functions at the end of this
 * file (fetch*, runToggle*) can reach it. Every piece of state here is changed from viewModelScope
 * coroutines, which run on the main dispatcher by default.
 */
class InformationViewModel(
    internal val informationRepository: InformationRepository
) : BaseViewModel() {

    /**
     * Holds forum ids, page sizes, banner types and fallback texts. The helpers below are pure:
     * each returns a changed copy of a PostCard and leaves every list untouched.
     */
    companion object {
        private const val INFORMATION_FORUM_ID = 29
        private const val INFORMATION_FORUM_NAME = "资讯"
        private const val PAGE_SIZE = 10
        private const val INITIAL_PAGE = 1
        private const val TOP_BANNER_TYPE = "1"
        private const val ACTION_ENABLE = 1
        private const val ACTION_DISABLE = 0
        private const val PLACEHOLDER_AVATAR = ""
        private const val DEFAULT_AUTHOR_NAME = "匿名用户"
        private const val DEFAULT_POST_CONTENT = "暂无内容"
        private const val MOMENT_FORUM_ID = 30
        private const val MOMENT_FORUM_NAME = "此刻"
        private const val MOMENT_TOPIC_PAGE_SIZE = 3
        private const val TOPIC_SEARCH_PAGE_SIZE = 20
        private const val QUESTION_BANNER_TYPE = "9"
        private const val HORIZONTAL_BANNER_TYPE = "3"
        private const val WEB_LINK_SKIP_TYPE = "0"
        private const val DEFAULT_MENU_TITLE = "资讯"
        private const val DEFAULT_ACTIVITY_NAME = "热门活动"
        private const val DEFAULT_ACTIVITY_TIME = "-"
        private const val ACTIVITY_ACTION_TARGET = "ActivityDetail"
        private const val ACTIVITY_INSERT_POST_INDEX = 2
        private const val DEFAULT_POST_TIME = "刚刚"

        /**
         * Moves the count one step in the direction of the new state and never lets it go below
         * zero. For example, likeCount 4 with isLiked true gives 5, and likeCount 0 with isLiked
         * false stays 0 instead of becoming -1. The helper does not check the post's previous
         * state, so two calls with true add two.
         */
        @JvmStatic
        fun applyLike(isLiked: Boolean, post: FeedItem.PostCard): FeedItem.PostCard {
            val newLikeCount = when {
                isLiked -> post.likeCount + 1
                else -> (post.likeCount - 1).coerceAtLeast(0)
            }
            return post.copy(
                isLiked = isLiked,
                likeCount = newLikeCount
            )
        }

        /**
         * Changes only the follow flag. The post's counters are left as they are.
         */
        @JvmStatic
        fun applyFlag(isFollowing: Boolean, post: FeedItem.PostCard): FeedItem.PostCard =
            post.copy(isFollowing = isFollowing)

        /**
         * Writes the count unchanged. updatePostCommentCountFromDetail clamps it to zero or more
         * before calling this.
         */
        @JvmStatic
        fun applyCommentCount(commentCount: Int, post: FeedItem.PostCard): FeedItem.PostCard =
            post.copy(commentCount = commentCount)

        /**
         * Writes the given value into viewCount. updatePostViewCountFromDetail clamps it to zero
         * or more first.
         */
        @JvmStatic
        fun applyIndexValue(viewCount: Int, post: FeedItem.PostCard): FeedItem.PostCard =
            post.copy(viewCount = viewCount)

        /**
         * Takes both the flag and the count as given instead of adjusting by one, so the count
         * reported by the detail screen replaces any local arithmetic done by applyLike.
         */
        @JvmStatic
        fun applyLikeFromDetail(likeCount: Int, isLiked: Boolean, post: FeedItem.PostCard): FeedItem.PostCard =
            post.copy(isLiked = isLiked, likeCount = likeCount)
    }

    // UI data list exposed to Compose. The fields below are the sources it is rebuilt from.
    val uiDataList: SnapshotStateList<FeedItem> = mutableStateListOf()

    /**
     * Private MutableState behind a read-only getter. The UI reads isRefreshing, and setRefreshing
     * is the only writer, so a composable that reads the getter recomposes when a refresh starts
     * or ends.
     */
    private val isRefreshingState: MutableState<Boolean> = mutableStateOf(false)
    val isRefreshing: Boolean
        get() = isRefreshingState.value

    /**
     * Read by loadMore's guard so that only one page request is in flight at a time.
     */
    private val isLoadMoreState: MutableState<Boolean> = mutableStateOf(false)
    val isLoadMore: Boolean
        get() = isLoadMoreState.value

    // ================= Topic dropdown / Moment related data =================

    // Topic dropdown list
    val momentTopics = mutableStateListOf<MomentTopicData>()

    // Posts displayed in moment tab
    val momentPosts = mutableStateListOf<FeedItem.PostCard>()

    // For pull-to-refresh state on moment tab
    private val isMomentRefreshingState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Both refreshMomentData and loadMoreMomentPosts check this flag, and a page that arrives
     * while it is true is dropped.
     */
    val isMomentRefreshing: Boolean
        get() = isMomentRefreshingState.value

    private val isMomentLoadMoreState: MutableState<Boolean> = mutableStateOf(false)
    val isMomentLoadMore: Boolean
        get() = isMomentLoadMoreState.value

    // 0 recommend, 1 latest, 2 following
    private val selectedMomentQueryTypeState: MutableState<Int> = mutableStateOf(QueryType.RECOMMEND)
    /**
     * refreshMomentData writes this before its request starts. loadMoreMomentPosts compares
     * against it after its own request returns, so a page loaded under an old type is discarded.
     */
    val selectedMomentQueryType: Int
        get() = selectedMomentQueryTypeState.value

    /**
     * Filled by loadQuestionCategories. The nested children from the server are kept as a tree.
     */
    val questionCategories = mutableStateListOf<QuestionCategoryUi>()

    /**
     * Unlike the two feeds, this list has no private source copy. Refresh, load-more and
     * applyQuestionDetailResult all edit it directly.
     */
    val questionPosts = mutableStateListOf<QuestionCardUi>()

    private val isQuestionRefreshingState: MutableState<Boolean> = mutableStateOf(false)
    val isQuestionRefreshing: Boolean
        get() = isQuestionRefreshingState.value

    private val isQuestionLoadMoreState: MutableState<Boolean> = mutableStateOf(false)
    val isQuestionLoadMore: Boolean
        get() = isQuestionLoadMoreState.value

    // 0: latest, 1: hot
    private val selectedQuestionQueryTypeState: MutableState<Int> = mutableStateOf(QuestionQueryType.LATEST)
    val selectedQuestionQueryType: Int
        get() = selectedQuestionQueryTypeState.value

    /**
     * The value is passed straight to getQaListNoAuth. null means no category id is sent with the
     * request.
     */
    private val selectedQuestionCategoryIdState: MutableState<Int?> = mutableStateOf(null)
    val selectedQuestionCategoryId: Int?
        get() = selectedQuestionCategoryIdState.value

    /**
     * Kept in observable state, unlike hasMorePosts and hasMoreMomentPosts, which are plain
     * private vars, so the UI can react to the end of the list.
     */
    private val hasMoreQuestionPostsState: MutableState<Boolean> = mutableStateOf(false)
    val hasMoreQuestionPosts: Boolean
        get() = hasMoreQuestionPostsState.value

    /**
     * Written only by loadQuestionBanner. loadQuestionBanner also reads it to skip reloading when
     * banners are already present and force is false.
     */
    private val questionBannersState: MutableState<List<BannerData>> = mutableStateOf(listOf())
    val questionBanners: List<BannerData>
        get() = questionBannersState.value

    // ================= Publish / Topic dialog / NPS related data =================

    // Topic search dialog
    val topicSearchResults = mutableStateListOf<MomentTopicData>()

    /**
     * Public delegated state. The guards in refreshTopicSearch and loadMoreTopicSearch read it to
     * keep a refresh and a page load from overlapping.
     */
    var isTopicRefreshing by mutableStateOf(false)
    var isTopicLoadingMore by mutableStateOf(false)
    /**
     * Holds the last query sent by refreshTopicSearch. loadMoreTopicSearch reuses it for later
     * pages and drops a page if the query changed while that page was loading.
     */
    var topicSearchQuery by mutableStateOf("")

    /**
     * Has three states: null when logged out, on failure or after closing; an empty list when the
     * server returned DataNull; or the list the server returned. closeNpsBubbleAndMarkRead reads
     * only its first item.
     */
    private val npsDataListState: MutableState<List<QueryNpsResponseItem>?> = mutableStateOf(null)
    val npsDataList: List<QueryNpsResponseItem>?
        get() = npsDataListState.value

    // Publish loading state
    private val isPostingState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * postInvitation, postQuestion, submitInvitationReport and submitUserReport all share this
     * flag, so only one of the four can run at a time.
     */
    val isPosting: Boolean
        get() = isPostingState.value

    /**
     * Text for the publish success dialog. queryScoreByItem writes the server score or "0".
     */
    private val scoreState: MutableState<String> = mutableStateOf("0")
    val score: String
        get() = scoreState.value

    /**
     * Only set to true inside this class. It is a public var so the dialog can clear it.
     */
    var showPublishSuccessDialog by mutableStateOf(false)

    /**
     * Source for the posts in uiDataList. refreshData replaces it, loadMore appends to it, and
     * rebuildUiDataList copies from it.
     */
    private val postItems = mutableListOf<FeedItem.PostCard>()

    /**
     * Source for momentPosts. updateMomentPosts copies it in full after each change, and
     * updatePostFollowStatus may remove entries from it.
     */
    private val momentPostItems = mutableListOf<FeedItem.PostCard>()
    /**
     * These three stay null when their response failed or had no usable data. rebuildUiDataList
     * then leaves out that slot.
     */
    private var activityCard: FeedItem.ActivityCard? = null
    private var topBannerSection: FeedItem.BannerSection? = null
    private var menuSection: FeedItem.MenuSection? = null
    /**
     * Last information page that was appended. It moves forward only on a non-empty successful
     * page, and refreshData resets it to 1.
     */
    private var currentPage = INITIAL_PAGE
    /**
     * Stops loadMore once it turns false. Only refreshData sets it back from a fresh first page.
     */
    private var hasMorePosts = true
    private var totalPostCount: Long = 0L
    private var momentCurrentPage = INITIAL_PAGE
    private var hasMoreMomentPosts = true

    /**
     * Needed by updatePostFollowStatus to recompute hasMoreMomentPosts after it removes unfollowed
     * authors' posts locally.
     */
    private var momentTotalPostCount: Long = 0L
    /**
     * Together with lastMomentLoadedLoginState, records what the moment list was last loaded with.
     * Both are null until the first refresh finishes, so shouldRequestMomentData reports a reload
     * as due.
     */
    private var lastMomentLoadedQueryType: Int? = null
    private var lastMomentLoadedLoginState: Boolean? = null
    /**
     * Moves forward from the page number the server reports, falling back to the requested page.
     */
    private var questionCurrentPage = INITIAL_PAGE
    private var questionTotalCount: Long = 0L
    /**
     * A plain boolean, not observable state. It only keeps loadQuestionCategories from sending two
     * requests at once.
     */
    private var isQuestionCategoryLoading = false
    private var topicCurrentPage = INITIAL_PAGE
    /**
     * Set to true by refreshTopicSearch before its request. It turns false when a page has fewer
     * than 20 valid topics.
     */
    private var topicHasMore = true
    /**
     * Ids of posts with a like request in flight. It is internal so runToggleLike can remove the
     * id when it finishes.
     */
    internal val likingPostIds = mutableSetOf<Long>()
    /**
     * Author ids with a follow request in flight. runToggleFollow removes the id in its finally
     * block.
     */
    internal val followingUserIds = mutableSetOf<Long>()

    /**
     * These setters are the only writers of the private MutableState fields above. Routing every
     * write through them keeps each exposed getter read-only.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        isRefreshingState.value = isRefreshing
    }

    fun setLoadMore(isLoadMore: Boolean) {
        isLoadMoreState.value = isLoadMore
    }

    fun setMomentRefreshing(isMomentRefreshing: Boolean) {
        isMomentRefreshingState.value = isMomentRefreshing
    }

    fun setMomentLoadMore(isMomentLoadMore: Boolean) {
        isMomentLoadMoreState.value = isMomentLoadMore
    }

    fun setSelectedMomentQueryType(value: Int) {
        selectedMomentQueryTypeState.value = value
    }

    fun setQuestionRefreshing(isQuestionRefreshing: Boolean) {
        isQuestionRefreshingState.value = isQuestionRefreshing
    }

    fun setQuestionLoadMore(isQuestionLoadMore: Boolean) {
        isQuestionLoadMoreState.value = isQuestionLoadMore
    }

    fun setSelectedQuestionQueryType(value: Int) {
        selectedQuestionQueryTypeState.value = value
    }

    fun setSelectedQuestionCategoryId(value: Int?) {
        selectedQuestionCategoryIdState.value = value
    }

    fun setHasMoreQuestionPosts(value: Boolean) {
        hasMoreQuestionPostsState.value = value
    }

    fun setQuestionBanners(value: List<BannerData>) {
        questionBannersState.value = value
    }

    fun setNpsDataList(items: List<QueryNpsResponseItem>?) {
        npsDataListState.value = items
    }

    fun setPosting(isPosting: Boolean) {
        isPostingState.value = isPosting
    }

    fun setScore(value: String) {
        scoreState.value = value
    }

    /**
     * Reloads the whole information tab in one pass. The isRefreshing check runs before the
     * launch, and viewModelScope starts the coroutine immediately on the main thread, so the flag
     * is already true when a second call arrives in the same frame. The finally block clears the
     * flag even if the coroutine is cancelled.
     */
    fun refreshData() {
        if (isRefreshing) return
        viewModelScope.launch {
            setRefreshing(true)
            try {
                // All four requests start at once as children of this coroutine. Nothing is
                // written until all four have been awaited, so the list never shows one section
                // from the new load beside another from the old one.
                val topBannerDeferred = async { fetchTopBannerInfo() }
                val menuBannerDeferred = async { fetchMenuBannerInfo() }
                val activityDeferred = async { fetchActivityInfo() }
                val postDeferred = async { fetchPostInvitations() }

                val topBannerResponse = topBannerDeferred.await()
                val menuBannerResponse = menuBannerDeferred.await()
                val activityResponse = activityDeferred.await()
                val postResponse = postDeferred.await()

                // At most one toast is shown: the first usable message in the order top banner,
                // menu, activity, posts. A DataNull whose message is blank or "success" does not
                // count as an error.
                firstErrorMessage(
                    errorMessageOrNull(topBannerResponse),
                    errorMessageOrNull(menuBannerResponse),
                    errorMessageOrNull(activityResponse),
                    errorMessageOrNull(postResponse)
                )?.let { ToastUtil.showShort(it) }

                // Each section is rebuilt from its own response even when another request failed.
                // A failed section becomes null or empty instead of keeping its previous content.
                topBannerSection = toBannerSection(topBannerResponse)
                menuSection = toMenuSection(menuBannerResponse)
                activityCard = toActivityCard(activityResponse)
                postItems.clear()
                postItems.addAll(toPostCards(postResponse))
                currentPage = INITIAL_PAGE
                totalPostCount = totalInfoCount(postResponse)
                // Uses the size of page 1 after the list was replaced. For example, total 25 with
                // 10 loaded gives true.
                hasMorePosts = hasMoreInfoPosts(postResponse, postItems.size)
                rebuildUiDataList()
            } finally {
                setRefreshing(false)
            }
        }
    }

    /**
     * Returns without a request while a page load or a refresh is running, or after pagination has
     * ended.
     */
    fun loadMore() {
        if (isLoadMore || isRefreshing || !hasMorePosts) return
        viewModelScope.launch {
            setLoadMore(true)
            try {
                // currentPage moves forward only on a non-empty success. After an Error or
                // TokenExpired the next call asks for the same page again.
                val nextPage = currentPage + 1
                // Pages are fetched 10 records at a time.
                val response = informationRepository.getInvitationListNoAuth(nextPage, PAGE_SIZE)
                when (response) {
                    is BaseResponse.Success -> {
                        // Read once per page so that every card in the page gets isSelf from the
                        // same user id.
                        val currentUserId = currentUserId()
                        val payload = response.data
                        val records = payload?.records.orEmpty().map { toPostCard(it, currentUserId) }
                        if (records.isNotEmpty()) {
                            postItems += records
                            currentPage = nextPage
                            // Keeps the previous total when the payload has none.
                            totalPostCount = payload?.total ?: totalPostCount
                            // For example, with total 25, pages 1 and 2 give 20 loaded, which is
                            // below 25, so the result is true. Page 3 adds 5 to reach 25, and the
                            // result becomes false.
                            hasMorePosts = hasMoreInfoPosts(response, postItems.size)
                            rebuildUiDataList()
                        } else {
                            // An empty page ends pagination until the next refresh.
                            hasMorePosts = false
                        }
                    }

                    is BaseResponse.DataNull -> {
                        // DataNull ends pagination in the same way as an empty page. Errors only
                        // show a toast, so hasMorePosts stays true and a retry is possible.
                        hasMorePosts = false
                    }

                    is BaseResponse.Error -> ToastUtil.showShort(response.error.message)
                    is BaseResponse.TokenExpired -> ToastUtil.showShort(response.error.message)
                    else -> Unit
                }
            } finally {
                setLoadMore(false)
            }
        }
    }

    /**
     * Reports whether the moment tab needs a reload: when it is empty, when the effective query
     * type differs from the last load, or when the login state changed. The logged-out case uses
     * RECOMMEND, as refreshMomentData does. For example, if the list was loaded logged out and the
     * user then logs in with FOLLOWING selected, both comparisons differ and the result is true.
     */
    fun shouldRequestMomentData(loggedIn: Boolean): Boolean {
        val effectiveQueryType = if (loggedIn) selectedMomentQueryType else QueryType.RECOMMEND
        return momentPosts.isEmpty() ||
            lastMomentLoadedQueryType != effectiveQueryType ||
            lastMomentLoadedLoginState != loggedIn
    }

    /**
     * If a refresh is already running, the call returns before the selection is updated, so the
     * requested type is not applied.
     */
    fun refreshMomentData(queryType: Int = selectedMomentQueryType) {
        if (isMomentRefreshing) {
            return
        }
        // Login here means a positive id from UserCommon, as parsed by currentUserId().
        val hasLogin = currentUserId() > 0L
        // Logged-out users always load the default query type.
        val targetQueryType = if (hasLogin) queryType else QueryType.RECOMMEND
        // Written before the coroutine starts, so the selected tab switches at once. Any load-more
        // still running under the old type drops its page when it compares types.
        setSelectedMomentQueryType(targetQueryType)
        viewModelScope.launch {
            setMomentRefreshing(true)
            try {
                // Topics and posts are loaded concurrently.
                val topicsDeferred = async { fetchMomentTopicPage() }
                val postsDeferred = async { fetchMomentPostInvitations(targetQueryType) }
                val topicsResponse = topicsDeferred.await()
                val postsResponse = postsDeferred.await()
                firstErrorMessage(errorMessageOrNull(topicsResponse), errorMessageOrNull(postsResponse))
                    ?.let { ToastUtil.showShort(it) }
                // Both lists are replaced even if their request failed. A failed posts request
                // leaves momentPosts empty.
                momentTopics.clear()
                momentTopics.addAll(toMomentTopics(topicsResponse))
                momentPostItems.clear()
                momentPostItems.addAll(toMomentPostCards(postsResponse))
                updateMomentPosts()
                // Uses the server's current page when it is positive, and page 1 otherwise.
                momentCurrentPage = currentMomentPage(postsResponse)
                momentTotalPostCount = totalMomentCount(postsResponse)
                hasMoreMomentPosts = hasMoreMomentPosts(postsResponse, momentPostItems.size)
                // Recorded after every refresh, successful or not. A failed refresh leaves
                // momentPosts empty, so shouldRequestMomentData still reports a reload as due.
                lastMomentLoadedQueryType = targetQueryType
                lastMomentLoadedLoginState = hasLogin
            } finally {
                setMomentRefreshing(false)
            }
        }
    }

    /**
     * Same guards as loadMore, but the stop flag is hasMoreMomentPosts.
     */
    fun loadMoreMomentPosts() {
        if (isMomentLoadMore || isMomentRefreshing || !hasMoreMomentPosts) return
        viewModelScope.launch {
            setMomentLoadMore(true)
            try {
                val nextPage = momentCurrentPage + 1
                // The type is captured before the request so the result can be checked against the
                // selection after the suspension.
                val queryType = selectedMomentQueryType
                val response = informationRepository.getMomentInvitationList(
                    nextPage,
                    PAGE_SIZE,
                    queryType
                )
                // The page is dropped if the user switched type or a refresh started during the
                // request. Appending it would mix results of different queries or race the refresh
                // that replaces the list. This return still runs the finally block, so the
                // load-more flag is cleared.
                if (queryType != selectedMomentQueryType || isMomentRefreshing) return@launch
                when (response) {
                    is BaseResponse.Success -> {
                        val currentUserId = currentUserId()
                        val payload = response.data
                        val records = payload?.records.orEmpty().map { toMomentPostCard(it, currentUserId) }
                        if (records.isNotEmpty()) {
                            momentPostItems += records
                            updateMomentPosts()
                            // Prefers the server's page number. If it is missing or not positive,
                            // nextPage is used.
                            momentCurrentPage = payload?.current?.takeIf { it > 0 } ?: nextPage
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
                    else -> Unit
                }
            } finally {
                setMomentLoadMore(false)
            }
        }
    }

    /**
     * Skips only when the same type is already shown with posts. With an empty list the same type
     * reloads, and refreshMomentData's own guard may still drop the call.
     */
    fun updateMomentQueryType(queryType: Int) {
        if (selectedMomentQueryType == queryType && momentPosts.isNotEmpty()) return
        refreshMomentData(queryType)
    }

    /**
     * Differs from the moment refresh on failure: Error and TokenExpired only show a toast and
     * keep the current posts, while DataNull clears them. The selection is written before the
     * launch so loadMoreQuestionPosts can detect stale pages.
     */
    fun refreshQuestionData(
        queryType: Int = selectedQuestionQueryType,
        categoryId: Int? = selectedQuestionCategoryId,
    ) {
        if (isQuestionRefreshing) {
            return
        }
        setSelectedQuestionQueryType(queryType)
        setSelectedQuestionCategoryId(categoryId)
        viewModelScope.launch {
            setQuestionRefreshing(true)
            try {
                // Always requests page 1 with the given filters, not the stored page counter.
                when (
                    val response = informationRepository.getQaListNoAuth(
                        INITIAL_PAGE,
                        PAGE_SIZE,
                        queryType,
                        categoryId,
                    )
                ) {
                    is BaseResponse.Success -> {
                        questionPosts.clear()
                        questionPosts.addAll(toQuestionCards(response))
                        // Falls back to page 1 when the payload carries no page.
                        questionCurrentPage = response.data?.current?.takeIf { it > 0 } ?: INITIAL_PAGE
                        questionTotalCount = response.data?.total ?: 0L
                        // For example, total 0 with 10 records gives true, and total 0 with 7
                        // records gives false.
                        setHasMoreQuestionPosts(hasMoreQuestionPosts(response, questionPosts.size))
                    }

                    is BaseResponse.DataNull -> {
                        questionPosts.clear()
                        questionCurrentPage = INITIAL_PAGE
                        questionTotalCount = 0L
                        setHasMoreQuestionPosts(false)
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
                setQuestionRefreshing(false)
            }
        }
    }

    /**
     * Captures both the query type and the category, because either one changing makes the fetched
     * page stale.
     */
    fun loadMoreQuestionPosts() {
        if (isQuestionLoadMore || isQuestionRefreshing || !hasMoreQuestionPosts) return
        viewModelScope.launch {
            setQuestionLoadMore(true)
            try {
                val nextPage = questionCurrentPage + 1
                val queryType = selectedQuestionQueryType
                val categoryId = selectedQuestionCategoryId
                val response = informationRepository.getQaListNoAuth(
                    nextPage,
                    PAGE_SIZE,
                    queryType,
                    categoryId
                )
                // Returning here skips the append, and the finally block still clears the
                // load-more flag.
                if (queryType != selectedQuestionQueryType ||
                    categoryId != selectedQuestionCategoryId ||
                    isQuestionRefreshing
                ) return@launch
                when (response) {
                    is BaseResponse.Success -> {
                        val records = toQuestionCards(response)
                        if (records.isNotEmpty()) {
                            questionPosts.addAll(records)
                            // As in the moment feed, the server's page number wins, and nextPage
                            // is the fallback.
                            questionCurrentPage = response.data?.current?.takeIf { it > 0 } ?: nextPage
                            questionTotalCount = response.data?.total ?: questionTotalCount
                            setHasMoreQuestionPosts(hasMoreQuestionPosts(response, questionPosts.size))
                        } else {
                            setHasMoreQuestionPosts(false)
                        }
                    }

                    is BaseResponse.DataNull -> {
                        setHasMoreQuestionPosts(false)
                    }

                    is BaseResponse.Error -> ToastUtil.showShort(response.error.message)
                    is BaseResponse.TokenExpired -> ToastUtil.showShort(response.error.message)
                    else -> Unit
                }
            } finally {
                setQuestionLoadMore(false)
            }
        }
    }

    /**
     * Keeps the current query type and changes only the category. It skips the reload when that
     * category is already shown with posts.
     */
    fun updateQuestionCategory(categoryId: Int?) {
        if (selectedQuestionCategoryId == categoryId && questionPosts.isNotEmpty()) return
        refreshQuestionData(
            selectedQuestionQueryType,
            categoryId
        )
    }

    /**
     * Keeps the current category and changes only the query type.
     */
    fun updateQuestionQueryType(queryType: Int) {
        if (selectedQuestionQueryType == queryType && questionPosts.isNotEmpty()) return
        refreshQuestionData(
            queryType,
            selectedQuestionCategoryId
        )
    }

    /**
     * Cached: without force, it returns as soon as banners exist. Error and TokenExpired leave the
     * current banners. There is no in-flight flag, so overlapping calls each send a request, and
     * the last response to arrive sets the banners.
     */
    fun loadQuestionBanner(force: Boolean = false) {
        if (!force && questionBanners.isNotEmpty()) return
        viewModelScope.launch {
            when (val response = informationRepository.queryBannerInfo(QUESTION_BANNER_TYPE)) {
                is BaseResponse.Success -> {
                    setQuestionBanners(toBannerData(response))
                }
                is BaseResponse.DataNull -> {
                    setQuestionBanners(emptyList())
                }
                else -> {}
            }
        }
    }

    /**
     * The loading flag is checked before the cache, so a forced call made while a load is running
     * is also dropped.
     */
    fun loadQuestionCategories(force: Boolean = false) {
        if (isQuestionCategoryLoading) return
        if (!force && questionCategories.isNotEmpty()) return
        viewModelScope.launch {
            // Set inside the launch but before its first suspension, so with the main-thread
            // immediate dispatch a second call already sees it as true.
            isQuestionCategoryLoading = true
            try {
                // DataNull falls into the last branch, which leaves the current categories
                // unchanged.
                when (val response = informationRepository.getQaCategoryList()) {
                    is BaseResponse.Success -> {
                        questionCategories.clear()
                        questionCategories.addAll(toQuestionCategories(response))
                    }
                    is BaseResponse.TokenExpired -> {
                        ToastUtil.showShort(response.error.message)
                    }
                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                    }
                    else -> {}
                }
            } finally {
                isQuestionCategoryLoading = false
            }
        }
    }

    /**
     * Resets the paging state before the request, so a load-more that arrives later starts again
     * from page 1.
     */
    fun refreshTopicSearch(query: String) {
        if (isTopicRefreshing) {
            return
        }
        topicSearchQuery = query
        topicCurrentPage = INITIAL_PAGE
        topicHasMore = true
        viewModelScope.launch {
            isTopicRefreshing = true
            try {
                when (
                    val response = informationRepository.getMomentTopicPage(
                        INITIAL_PAGE,
                        TOPIC_SEARCH_PAGE_SIZE,
                        query,
                    )
                ) {
                    is BaseResponse.Success -> {
                        // The old results are cleared only on success. Error keeps them and shows
                        // a toast, and other responses leave them untouched.
                        topicSearchResults.clear()
                        val records = response.data?.pageDate?.records.orEmpty()
                            .filter { !it.topicName.safeBlank() }
                            .map { toMomentTopicData(it) }
                        topicSearchResults.addAll(records)
                        // The count is taken after blank names are filtered out. A page of 20
                        // records with one blank name gives 19 valid items and ends paging, even
                        // if the server has more.
                        topicHasMore = records.size >= TOPIC_SEARCH_PAGE_SIZE
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                    }

                    else -> {
                    }
                }
            } finally {
                isTopicRefreshing = false
            }
        }
    }

    fun loadMoreTopicSearch() {
        // Each guard skips the call entirely. Paging stops once topicHasMore turns false, until
        // the next refreshTopicSearch.
        if (isTopicLoadingMore || isTopicRefreshing || !topicHasMore) return
        viewModelScope.launch {
            isTopicLoadingMore = true
            try {
                // The page counter moves forward only after a non-empty successful page, so an
                // error retries the same page.
                val nextPage = topicCurrentPage + 1
                val query = topicSearchQuery
                val response = informationRepository.getMomentTopicPage(
                    nextPage,
                    TOPIC_SEARCH_PAGE_SIZE,
                    query
                )
                // Drops the page if refreshTopicSearch changed the query or is running. The
                // results it was meant for have already been replaced.
                if (query != topicSearchQuery || isTopicRefreshing) return@launch
                when (response) {
                    is BaseResponse.Success -> {
                        val records = response.data?.pageDate?.records.orEmpty()
                        val validItems = records
                            .filter { !it.topicName.safeBlank() }
                            .map { toMomentTopicData(it) }
                        if (validItems.isNotEmpty()) {
                            topicSearchResults.addAll(validItems)
                            topicCurrentPage = nextPage
                            topicHasMore = validItems.size >= TOPIC_SEARCH_PAGE_SIZE
                        } else {
                            topicHasMore = false
                        }
                    }
                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                    }
                    else -> {}
                }
            } finally {
                isTopicLoadingMore = false
            }
        }
    }

    /**
     * Uploads the images one by one in the given order, and the first failed upload stops the
     * whole post, so nothing is published. A successful upload with null data is skipped, so the
     * URL list can be shorter than the Uri list. onSuccess runs inside the coroutine after the
     * post request is accepted.
     */
    fun postInvitation(
        atUserIdList: List<RequestAtUser>,
        content: String,
        imageUris: List<Uri>,
        title: String,
        topicList: List<RequestTopic>,
        vehicleBrandName: String,
        context: Context,
        onSuccess: () -> Unit
    ) {
        if (isPosting) return
        viewModelScope.launch {
            setPosting(true)
            try {
                val imageUrls = mutableListOf<String>()
                for (uri in imageUris) {
                    val uploadResponse = informationRepository.uploadImage(uri, context)
                    if (uploadResponse !is BaseResponse.Success) {
                        handleOperateFailure(uploadResponse)
                        return@launch
                    }
                    // Only non-null URLs are collected, and they keep the upload order.
                    uploadResponse.data?.let { imageUrls.add(it) }
                }
                val postResponse = informationRepository.postNewInvitation(
                    atUserIdList,
                    content,
                    imageUrls,
                    title,
                    topicList,
                    vehicleBrandName
                )
                // DataNull counts as success here. Other responses are reported through
                // handleOperateFailure, including a CodeSuccess variant, which gets the generic
                // fallback text there.
                if (postResponse is BaseResponse.Success || postResponse is BaseResponse.DataNull) {
                    onSuccess()
                } else {
                    handleOperateFailure(postResponse)
                }
            } finally {
                setPosting(false)
            }
        }
    }

    /**
     * Uses the same upload loop as postInvitation. The content is trimmed here before sending, and
     * onSuccess receives the response data, or null when the server returned DataNull.
     */
    fun postQuestion(
        content: String,
        imageUris: List<Uri>,
        qaId: Int,
        context: Context,
        onSuccess: (Long?) -> Unit
    ) {
        if (isPosting) return

        viewModelScope.launch {
            setPosting(true)
            try {
                // 1. 上传所有图片
                val imageUrls = mutableListOf<String>()
                for (uri in imageUris) {
                    val response = informationRepository.uploadImage(uri, context)
                    when (response) {
                        is BaseResponse.Success -> response.data?.let { imageUrls.add(it) }
                        else -> {
                            handleOperateFailure(response)
                            return@launch
                        }
                    }
                }

                // 2. 发布动态
                val trimmedContent = content.trim()
                val postResponse = informationRepository.postNewQa(trimmedContent, imageUrls, qaId)
                when (postResponse) {
                    is BaseResponse.Success -> {
                        // The data may itself be null if the success carries none.
                        onSuccess(postResponse.data)
                    }

                    is BaseResponse.DataNull -> {
                        onSuccess(null)
                    }

                    else -> {
                        handleOperateFailure(postResponse)
                    }
                }
            } finally {
                setPosting(false)
            }
        }
    }

    /**
     * With at least one car, the score is fetched from the server. The dialog opens only on a
     * success with non-null data; a success without data does nothing. Users without a car see a
     * score of "0" and the dialog opens without a request.
     */
    fun queryScoreByItem() {
        if (UserCommon.getUserCarCount() > 0) {
            viewModelScope.launch {
                // The item argument is a fixed literal sent as is.
                val postResponse = informationRepository.queryScoreByItem("4")
                when (postResponse) {
                    is BaseResponse.Success -> {
                        val data = postResponse.data
                        if (data != null) {
                            setScore(data.score.toString())
                            showPublishSuccessDialog = true
                        }
                    }

                    else -> {
                        handleOperateFailure(postResponse)
                    }
                }
            }
        } else {
            setScore("0")
            showPublishSuccessDialog = true
        }
    }

    /**
     * Same upload-then-submit flow as the posting methods. This one accepts CodeSuccess as well as
     * Success and DataNull as a completed report, and trims the description.
     */
    fun submitInvitationReport(
        invitationId: Long,
        description: String,
        imageUris: List<Uri>,
        context: Context,
        informantUserId: Long,
        invitationName: String,
        onSuccess: () -> Unit
    ) {
        if (isPosting) return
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
                val submitResult = informationRepository.submitInvitationReport(
                    invitationId,
                    description.trim(),
                    imageUrls,
                    informantUserId,
                    invitationName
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

    /**
     * Same flow as submitInvitationReport, but without an invitation id or name. Both share
     * isPosting with the posting methods.
     */
    fun submitUserReport(
        informantUserId: Long,
        description: String,
        imageUris: List<Uri>,
        context: Context,
        onSuccess: () -> Unit
    ) {
        if (isPosting) return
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

    /**
     * Returns without a request for the user's own posts. An author id that is zero or missing
     * shows a toast instead of sending a request.
     */
    fun toggleFollow(post: FeedItem.PostCard) {
        if (post.isSelf) return
        if (post.authorId <= 0L) {
            ToastUtil.showShort("用户信息不存在")
            return
        }
        // The set holds authors whose follow request is in progress. A second tap on the same
        // author returns here without sending another request; runToggleFollow removes the id
        // once it finishes.
        if (!followingUserIds.add(post.authorId)) return
        // The post snapshot goes to runToggleFollow, which takes the target state from it.
        viewModelScope.launch {
            runToggleFollow(post)
        }
    }

    /**
     * Keyed by post id: a second tap while the first request is pending is ignored, not queued.
     * onResult runs only after a successful request.
     */
    fun toggleLike(post: FeedItem.PostCard, onResult: ((Boolean) -> Unit)? = null) {
        if (!likingPostIds.add(post.id)) return
        viewModelScope.launch {
            runToggleLike(post, onResult)
        }
    }

    /**
     * Mark NPS as read and dismiss the bubble immediately.
     */
    fun closeNpsBubbleAndMarkRead() {
        // Only the first NPS entry's id is used. The bubble state is cleared before the request,
        // and the read request's result is not checked, so a failed call does not bring the bubble
        // back.
        val npsId = npsDataList?.firstOrNull()?.id
        setNpsDataList(null)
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
        if (!AppUtils.isLogin()) {
            setNpsDataList(null)
            return
        }
        // Login is checked through AppUtils.isLogin here, while the moment feed uses the id from
        // UserCommon.
        viewModelScope.launch {
            val response = informationRepository.queryNpsByUserId()

            when (response) {
                is BaseResponse.Success -> {
                    setNpsDataList(response.data)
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

    /**
     * Each field of the result is optional, and a null field leaves that part of the cached posts
     * unchanged. When isLiked is present but likeCount is null, the count becomes 0. The follow
     * update runs only for a positive author id, and it changes every post by that author.
     */
    fun applyPostDetailResult(result: PostDetailResult) {
        result.viewCount?.let {
            updatePostViewCountFromDetail(result.postId, it)
        }
        result.isLiked?.let {
            updatePostLikeFromDetail(result.postId, it, result.likeCount ?: 0)
        }
        result.commentCount?.let {
            updatePostCommentCountFromDetail(result.postId, it)
        }
        result.isFollowing?.let {
            if (result.authorId > 0) {
                updatePostFollowFromDetail(result.authorId, it)
            }
        }
    }

    /**
     * Only the first question with a matching id is updated. The accepted comment is rebuilt only
     * from the detail's content, so a null or blank content clears any accepted comment the card
     * had.
     */
    fun applyQuestionDetailResult(result: QuestionDetailResult) {
        val index = questionPosts.indexOfFirst { it.id == result.questionId }
        if (index < 0) return

        val current = questionPosts[index]
        // The comment id falls back to the card's current accepted comment id, then to 0. Fields
        // not passed here are left to the constructor's defaults.
        val acceptedComment = result.acceptedCommentContent?.takeIf { it.isNotBlank() }?.let { content ->
            AcceptedQuestionCommentUi(
                id = result.acceptedCommentId ?: (current.acceptComment?.id ?: 0L),
                invitationId = result.questionId,
                authorName = result.acceptedCommentAuthorName?.ifBlank { DEFAULT_AUTHOR_NAME } ?: DEFAULT_AUTHOR_NAME,
                content = content
            )
        }
        // viewCount and commentCount fall back to the card's current values when the detail did
        // not report them.
        val updated = current.copy(
            viewCount = result.viewCount ?: current.viewCount,
            commentCount = result.commentCount ?: current.commentCount,
            acceptComment = acceptedComment
        )
        questionPosts[index] = updated
    }

    /**
     * Only the follow state is taken from the profile result.
     */
    fun applyUserProfileResult(result: UserProfileResult) {
        updatePostFollowStatus(result.userId, result.isFollowing)
    }

    /**
     * Update follow status (follow/unfollow) for the given user in both the home list and the
     * moment list.
     */
    fun updatePostFollowStatus(posterId: Long, followed: Boolean) {
        // In the information list, every post by the author is updated in place, whatever the
        // moment query type.
        updatePostItems(postItems, { it.authorId == posterId }, { applyFlag(followed, it) }) {
            rebuildUiDataList()
        }

        // With the following query type, unfollowing an author removes their posts from the
        // moment list
        if (selectedMomentQueryType == QueryType.FOLLOWING && !followed) {
            val removedCount = momentPostItems.count { it.authorId == posterId }
            if (removedCount > 0) {
                momentPostItems.removeAll { it.authorId == posterId }
                momentTotalPostCount = (momentTotalPostCount - removedCount).coerceAtLeast(0L)
                // For example, with total 12 and 10 loaded, removing 3 posts gives total 9 and 7
                // loaded, so more remain.
                hasMoreMomentPosts = momentPostItems.size.toLong() < momentTotalPostCount
                updateMomentPosts()
            }
            // The return skips the flag update below, since the unfollowed author's posts are no
            // longer in the moment list.
            return
        }

        updatePostItems(momentPostItems, { it.authorId == posterId }, { applyFlag(followed, it) }) {
            updateMomentPosts()
        }
    }

    /**
     * Apply a like/unlike to every cached post with the given id.
     */
    fun updatePostLikeStatus(postId: Long, isLiked: Boolean) {
        // A post that appears in both lists is changed in each list separately with the same ±1
        // rule from applyLike.
        updatePostItems(postItems, { it.id == postId }, { applyLike(isLiked, it) }) {
            rebuildUiDataList()
        }
        updatePostItems(momentPostItems, { it.id == postId }, { applyLike(isLiked, it) }) {
            updateMomentPosts()
        }
    }

    fun updatePostLikeFromDetail(postId: Long, newLiked: Boolean, newLikeCount: Int) {
        // Every matching entry is updated, not just the first. A list is refreshed only if
        // something in it changed.
        updatePostItems(postItems, { it.id == postId }, { applyLikeFromDetail(newLikeCount, newLiked, it) }) {
            rebuildUiDataList()
        }
        updatePostItems(momentPostItems, { it.id == postId }, { applyLikeFromDetail(newLikeCount, newLiked, it) }) {
            updateMomentPosts()
        }
    }

    /**
     * A negative count from the detail screen is clamped to 0 before it is applied.
     */
    private fun updatePostViewCountFromDetail(postId: Long, viewCount: Int) {
        val normalizedCount = viewCount.coerceAtLeast(0)
        updatePostItems(postItems, { it.id == postId }, { applyIndexValue(normalizedCount, it) }) {
            rebuildUiDataList()
        }
        updatePostItems(momentPostItems, { it.id == postId }, { applyIndexValue(normalizedCount, it) }) {
            updateMomentPosts()
        }
    }

    private fun updatePostCommentCountFromDetail(postId: Long, commentCount: Int) {
        val normalizedCount = commentCount.coerceAtLeast(0)
        updatePostItems(postItems, { it.id == postId }, { applyCommentCount(normalizedCount, it) }) {
            rebuildUiDataList()
        }
        updatePostItems(momentPostItems, { it.id == postId }, { applyCommentCount(normalizedCount, it) }) {
            updateMomentPosts()
        }
    }

    private fun updatePostFollowFromDetail(posterId: Long, followed: Boolean) {
        updatePostFollowStatus(posterId, followed)
    }

    /**
     * Replaces matching items by index and never adds or removes any, so the indices stay valid
     * during the loop. onChanged runs at most once, after every match is replaced, so each call
     * rebuilds the observable list only once.
     */
    private fun updatePostItems(
        source: MutableList<FeedItem.PostCard>,
        predicate: (FeedItem.PostCard) -> Boolean,
        transform: (FeedItem.PostCard) -> FeedItem.PostCard,
        onChanged: () -> Unit
    ) {
        var changed = false
        for (index in source.indices) {
            val item = source[index]
            if (predicate(item)) {
                source[index] = transform(item)
                changed = true
            }
        }
        if (changed) {
            onChanged()
        }
    }

    /**
     * Copies the source list in full. Every change to momentPostItems must be followed by this
     * call for the UI to see it.
     */
    private fun updateMomentPosts() {
        momentPosts.clear()
        momentPosts.addAll(momentPostItems)
    }

    // The activity card is placed after the first two posts, or alone when there are no posts.
    private fun rebuildUiDataList() {
        uiDataList.clear()
        topBannerSection?.let(uiDataList::add)
        menuSection?.let(uiDataList::add)
        if (postItems.isEmpty()) {
            activityCard?.let(uiDataList::add)
            return
        }
        // Limits the first slice to the number of posts, so with one post take and drop split it
        // as 1 and 0.
        val firstPostCount = ACTIVITY_INSERT_POST_INDEX.coerceAtMost(postItems.size)
        uiDataList.addAll(postItems.take(firstPostCount))
        activityCard?.let(uiDataList::add)
        uiDataList.addAll(postItems.drop(firstPostCount))
    }

    /**
     * A null count is shown as 0, followed by a fixed suffix.
     */
    private fun formatViewsText(views: Long?): String {
        val viewCount = views ?: 0L
        return "${viewCount}浏览"
    }

    /**
     * Maps a response to the text a toast should show. Success and any variant not listed give
     * null.
     */
    private fun errorMessageOrNull(response: BaseResponse<*>): String? {
        return when (response) {
            is BaseResponse.Error -> response.error.message
            is BaseResponse.TokenExpired -> response.error.message
            is BaseResponse.DataNull -> response.message.takeUnless { it.isIgnorableBackendMessage() }
            else -> null
        }
    }

    // Returns the first message that is non-blank and does not mention JSON.
    private fun firstErrorMessage(vararg messages: String?): String? {
        // For example, given null, "", "bad JSON" and "timeout", the result is "timeout".
        return messages.firstOrNull { !it.isNullOrBlank() && !it.contains("JSON") }
    }

    // Blank messages and a plain "success" carry no error.
    private fun String?.isIgnorableBackendMessage(): Boolean {
        // The check trims the text and ignores case, so " Success " also counts as no error.
        val normalized = this?.trim().orEmpty()
        return normalized.isBlank() || normalized.equals("success", ignoreCase = true)
    }

    /**
     * TokenExpired shows a fixed login-expired text, and Error goes to ErrorToastShower. DataNull
     * uses its own message or a fixed retry text. Any other variant, such as Success or
     * CodeSuccess, gets the same fixed retry text.
     */
    internal fun handleOperateFailure(response: BaseResponse<*>) {
        when (response) {
            is BaseResponse.TokenExpired -> {
                ToastUtil.showShort("登录已过期，请重新登录")
            }
            is BaseResponse.Error -> {
                ErrorToastShower.showErrorMessage(response, ToastUtil)
            }
            is BaseResponse.DataNull -> {
                val msg = response.message.orEmpty().ifBlank { "操作失败，请重试" }
                ToastUtil.showShort(msg)
            }
            else -> {
                ToastUtil.showShort("操作失败，请重试")
            }
        }
    }

    /**
     * Zero and negative values become null, so the ?: chains in toQuestionCardUi move on to their
     * next candidate.
     */
    private fun positiveOrNull(value: Long?): Long? {
        return if (value != null && value > 0L) value else null
    }

    private fun positiveOrNull(value: Int?): Int? {
        return value?.takeIf { it > 0 }
    }

    /**
     * An id that does not parse as a number gives 0. refreshMomentData treats 0 as logged out, and
     * isCurrentUser never matches it.
     */
    private fun currentUserId(): Long {
        return UserCommon.getID().toLongOrNull() ?: 0L
    }

    /**
     * Requires a positive id, so an unknown author (0) and a logged-out user (0) do not make a
     * post count as the user's own.
     */
    private fun isCurrentUser(userId: Long, currentUserId: Long): Boolean {
        return userId > 0L && userId == currentUserId
    }

    /**
     * Every 'T' becomes a space, and everything from the first '.' onward is dropped. A null or
     * blank input gives the placeholder "-".
     */
    private fun formatDateTime(raw: String?): String {
        if (raw.isNullOrBlank()) return DEFAULT_ACTIVITY_TIME
        return raw.replace("T", " ").substringBefore(".")
    }

    private fun String?.safeText(): String = this ?: ""

    private fun String?.safeBlank(): Boolean = this.isNullOrBlank()

    /**
     * Only the two known forum ids have names. Any other id, including null, gives an empty
     * string.
     */
    private fun toForumName(forumId: Int?): String {
        return when (forumId) {
            INFORMATION_FORUM_ID -> INFORMATION_FORUM_NAME
            MOMENT_FORUM_ID -> MOMENT_FORUM_NAME
            else -> ""
        }
    }

    /**
     * The server's forum name, trimmed, wins. The id lookup is used only when that name is blank.
     */
    private fun resolvedForumName(item: InvitationListNoAuthItem): String {
        val forumName = item.forumName.orEmpty().trim()
        if (forumName.isNotBlank()) return forumName

        return toForumName(item.forumId)
    }

    /**
     * pointLikeFlag set to true wins. Otherwise the post is liked only when isLike equals 1, so
     * null in both fields gives false.
     */
    private fun resolvedLikeFlag(item: MomentInvitationListItem): Boolean {
        return if (item.pointLikeFlag == true) {
            true
        } else {
            val likeValue = item.isLike
            likeValue == 1
        }
    }

    /**
     * Posts in the information forum show at most their cover image.
     */
    private fun buildInformationImages(item: InvitationListNoAuthItem): List<String> {
        return listOf(item.coverImage.safeText())
            .filter { it.isNotBlank() }
    }

    /**
     * Keeps the order image list, cover, display photo, then removes blanks and later duplicates.
     * For example, list [a, b], cover a and display photo c give [a, b, c].
     */
    private fun buildPostImages(item: InvitationListNoAuthItem): List<String> {
        val images = mutableListOf<String>()
        images.addAll(item.imageList.orEmpty().filterNotNull())
        if (!item.coverImage.safeBlank()) images.add(item.coverImage.safeText())
        if (!item.displayPhoto.safeBlank()) images.add(item.displayPhoto.safeText())
        return images.filter { it.isNotBlank() }.distinct()
    }

    /**
     * Same as buildPostImages, with coverUrl added after the image list.
     */
    private fun buildMomentPostImages(item: MomentInvitationListItem): List<String> {
        val images = mutableListOf<String>()
        images.addAll(item.imageList.orEmpty())
        if (!item.coverUrl.safeBlank()) images.add(item.coverUrl.safeText())
        if (!item.coverImage.safeBlank()) images.add(item.coverImage.safeText())
        if (!item.displayPhoto.safeBlank()) images.add(item.displayPhoto.safeText())
        return images.filter { it.isNotBlank() }.distinct()
    }

    /**
     * Same rule as buildPostImages, applied to question items.
     */
    private fun buildQuestionImages(item: QuestionListItem): List<String> {
        val images = mutableListOf<String>()
        images.addAll(item.imageList.orEmpty())
        if (!item.coverImage.safeBlank()) images.add(item.coverImage.safeText())
        if (!item.displayPhoto.safeBlank()) images.add(item.displayPhoto.safeText())
        return images.filter { it.isNotBlank() }.distinct()
    }

    private fun hasMoreInfoPosts(
        response: BaseResponse<InvitationListNoAuthResponse>,
        loaded: Int
    ): Boolean {
        if (response !is BaseResponse.Success) return false
        val total = response.data?.total ?: 0L
        // When total is positive, more remain while fewer than total are loaded. When total is
        // zero or missing, a full page implies more: 10 records gives true and 9 gives false.
        return if (total > 0L) loaded < total else (response.data?.records.orEmpty().size >= PAGE_SIZE)
    }

    private fun hasMoreMomentPosts(
        response: BaseResponse<MomentInvitationListResponse>,
        loaded: Int
    ): Boolean {
        if (response !is BaseResponse.Success) return false
        val total = response.data?.total ?: 0L
        // Same rule as the information list.
        return if (total > 0L) loaded < total else (response.data?.records.orEmpty().size >= PAGE_SIZE)
    }

    /**
     * Any non-success response, or a page that is missing or not positive, gives page 1.
     */
    private fun currentMomentPage(response: BaseResponse<MomentInvitationListResponse>): Int {
        return if (response is BaseResponse.Success) response.data?.current?.takeIf { it > 0 } ?: INITIAL_PAGE else INITIAL_PAGE
    }

    private fun hasMoreQuestionPosts(
        response: BaseResponse<QuestionListResponse>,
        loaded: Int
    ): Boolean {
        if (response !is BaseResponse.Success) return false
        val total = response.data?.total ?: 0L
        // Same rule as the other lists.
        return if (total > 0L) loaded < total else (response.data?.records.orEmpty().size >= PAGE_SIZE)
    }

    /**
     * Any non-success response counts as a total of 0.
     */
    private fun totalInfoCount(response: BaseResponse<InvitationListNoAuthResponse>): Long {
        return when (response) {
            is BaseResponse.Success -> response.data?.total ?: 0L
            else -> 0L
        }
    }

    private fun totalMomentCount(response: BaseResponse<MomentInvitationListResponse>): Long {
        return when (response) {
            is BaseResponse.Success -> response.data?.total ?: 0L
            else -> 0L
        }
    }

    /**
     * The card's content falls back from title to preview to a default text. The title field
     * itself keeps the raw, possibly null, item.title.
     */
    private fun toPostCard(item: InvitationListNoAuthItem, currentUserId: Long): FeedItem.PostCard {
        val authorId = item.authorId ?: 0L
        val forumName = resolvedForumName(item)
        val title = item.title.safeText().ifBlank {
            item.previewContent.safeText().ifBlank { DEFAULT_POST_CONTENT }
        }
        // The preview falls back to the attached comment's text when previewContent is blank.
        val preview = item.previewContent.safeText().ifBlank { item.commentInfo?.commentContent.safeText() }
        // The preview becomes the detail only when it adds text, so a post whose title fell back
        // to its preview does not show the same text twice.
        val detail = preview.takeIf { it.isNotBlank() && it != title }
        // Navigation targets are built as "post:<id>" and "topic:<id>", and a missing id becomes 0
        // in both.
        return FeedItem.PostCard(
            id = item.id ?: 0L,
            authorId = authorId,
            forumName = forumName,
            author = item.authorName.safeText().ifBlank { DEFAULT_AUTHOR_NAME },
            avatar = item.authorAvatar.safeText().ifBlank { PLACEHOLDER_AVATAR },
            memberLevelCode = item.memberLevelCode,
            tags = item.tags.safeText(),
            isFollowing = item.isFollowed ?: false,
            isSelf = isCurrentUser(authorId, currentUserId),
            title = item.title,
            intro = item.authorIntroduction.safeText().trim().takeIf { it.isNotBlank() },
            content = title,
            detail = detail,
            topics = item.topicList.orEmpty()
                .filterNot { it.topicName.safeBlank() }
                .map { topic ->
                    TopicTagData(
                        topic.topicName.safeText(),
                        NavAction(JumpType.ACTIVITY, "topic:${topic.topicId ?: 0L}")
                    )
                },
            images = if (forumName == INFORMATION_FORUM_NAME) buildInformationImages(item) else buildPostImages(item),
            time = item.createTime.safeText().ifBlank { DEFAULT_POST_TIME },
            viewCount = item.viewCount ?: 0,
            commentCount = item.commentNum ?: 0,
            likeCount = item.likeCount ?: 0,
            isLiked = item.isLiked ?: false,
            source = item.source.safeText(),
            coverImage = item.coverImage.safeText(),
            previewContent = item.previewContent.safeText(),
            action = NavAction(JumpType.ACTIVITY, "post:${item.id ?: 0L}")
        )
    }

    private fun toPostCards(response: BaseResponse<InvitationListNoAuthResponse>): List<FeedItem.PostCard> {
        return when (response) {
            is BaseResponse.Success -> {
                val currentUserId = currentUserId()
                response.data?.records.orEmpty().map { toPostCard(it, currentUserId) }
            }

            else -> emptyList()
        }
    }

    /**
     * Builds a card from a moment item, which has its own field names. The post id comes from
     * invitationId, then id. Counts fall back between alternative fields, for example viewCount,
     * then views, then 0.
     */
    private fun toMomentPostCard(
        item: MomentInvitationListItem,
        currentUserId: Long,
    ): FeedItem.PostCard {
        val postId = item.invitationId ?: item.id ?: 0L
        val authorUserId = item.userId ?: 0L

        // The content chain is content, then title, then previewContent, then the default text.
        val contentText = item.content.orEmpty().ifBlank {
            item.title.orEmpty().ifBlank {
                item.previewContent.orEmpty().ifBlank { DEFAULT_POST_CONTENT }
            }
        }

        val commentContent =
            item.previewContent.orEmpty().ifBlank {
                item.invitationCommentInfo?.commentContent.orEmpty()
                    .ifBlank { item.commentInfo?.commentContent.orEmpty() }
            }

        // The card's title holds the preview or comment text only when it differs from the
        // content. Otherwise it is null, so the same text is not shown twice.
        val titleText = commentContent
            .takeIf { it.isNotBlank() && it != contentText }

        val displayForumName = item.forumName.orEmpty().ifBlank {
            toForumName(item.forumId)
        }

        val authorIntroLabel = item.authorIntroduction
            .orEmpty()
            .trim()
            .takeIf { it.isNotBlank() }

        // The avatar falls back from avatar to profilePhoto and may end up empty, since no
        // placeholder is applied here.
        return FeedItem.PostCard(
            id = postId,
            authorId = authorUserId,
            forumName = displayForumName,
            author = item.userName.orEmpty().ifBlank { DEFAULT_AUTHOR_NAME },
            avatar = item.avatar.orEmpty().ifBlank { item.profilePhoto.orEmpty() },
            memberLevelCode = item.memberLevelCode,
            tags = item.tags.orEmpty(),
            isFollowing = item.focusFlag == true,
            isSelf = isCurrentUser(authorUserId, currentUserId),
            title = titleText,
            intro = authorIntroLabel,
            content = contentText,
            detail = null,
            topics = item.topicList.orEmpty()
                .filterNot { it.topicName.safeBlank() }
                .map { topic ->
                    TopicTagData(
                        name = topic.topicName.safeText(),
                        action = NavAction(
                            JumpType.ACTIVITY,
                            "topic:${topic.topicId ?: 0L}"
                        )
                    )
                },
            images = buildMomentPostImages(item),
            time = item.createTime.orEmpty().ifBlank { DEFAULT_POST_TIME },
            viewCount = item.viewCount ?: item.views ?: 0,
            commentCount = item.commentNum ?: item.answerNum ?: 0,
            likeCount = item.likeCount ?: item.pointLikeNum ?: 0,
            isLiked = resolvedLikeFlag(item),
            source = item.source.orEmpty(),
            coverImage = item.coverImage.orEmpty(),
            previewContent = item.previewContent.orEmpty(),
            action = NavAction(
                JumpType.ACTIVITY,
                "post:$postId"
            )
        )
    }

    /**
     * Reads the current user id once for the whole page. Any non-success response gives an empty
     * list.
     */
    private fun toMomentPostCards(
        response: BaseResponse<MomentInvitationListResponse>,
    ): List<FeedItem.PostCard> {
        if (response !is BaseResponse.Success) return emptyList()

        val currentUserId = currentUserId()

        return response.data?.records.orEmpty()
            .map { item ->
                toMomentPostCard(item, currentUserId)
            }
    }

    /**
     * Returns null when there is no comment or its trimmed content is blank. A blank avatar
     * becomes null instead of an empty string.
     */
    private fun toAcceptedQuestionCommentUi(item: QuestionListCommentInfo?): AcceptedQuestionCommentUi? {
        val comment = item ?: return null
        val content = comment.commentContent.orEmpty().trim()

        if (content.isBlank()) return null

        return AcceptedQuestionCommentUi(
            id = comment.id ?: 0L,
            invitationId = comment.invitationId ?: 0L,
            userId = comment.userId ?: 0L,
            authorName = comment.userName.orEmpty().ifBlank { DEFAULT_AUTHOR_NAME },
            avatar = comment.profilePhoto.orEmpty().ifBlank {
                comment.profilePhotoRsa.orEmpty()
            }.ifBlank { null },
            memberLevelCode = comment.memberLevelCode,
            content = content,
            time = comment.createTime.orEmpty(),
            replyCount = comment.replyCount ?: 0
        )
    }

    /**
     * Question items carry several alternative field names. For each value, the first positive or
     * non-blank candidate wins, and the fixed defaults apply last. For example, userId 0 with
     * authorId 7 gives author 7.
     */
    private fun toQuestionCardUi(item: QuestionListItem, currentUserId: Long): QuestionCardUi {
        val authorId = positiveOrNull(item.userId) ?: positiveOrNull(item.authorId) ?: 0L
        val authorName = item.userName.safeText()
            .ifBlank { item.authorName.safeText() }
            .ifBlank { item.nickName.safeText() }
            .ifBlank { item.nickname.safeText() }
            .ifBlank { item.createUserStr.safeText() }
        val authorAvatar = item.profilePhoto.safeText().ifBlank {
            item.avatar.safeText().ifBlank {
                item.authorAvatar.safeText().ifBlank {
                    item.profilePhotoRsa.safeText().ifBlank {
                        item.authorAvatarRsa.safeText()
                    }
                }
            }
        }
        // Each candidate is trimmed before the blank check, so text made only of spaces falls
        // through to the next one.
        val summary = item.previewContent.safeText().trim()
            .ifBlank { item.content.safeText().trim() }
            .ifBlank { item.title.safeText().trim() }
            .ifBlank { item.commentInfo?.commentContent.safeText().trim() }
        // The question category comes from qaId, then qaForumId, then forumId, and the name follows
        // the same order.
        val qaId = positiveOrNull(item.qaId) ?: positiveOrNull(item.qaForumId) ?: positiveOrNull(item.forumId) ?: 0
        // Prefers qaName, then qaForumName, then forumName, and may end up empty.
        val qaName = item.qaName.safeText().ifBlank { item.qaForumName.safeText() }.ifBlank { item.forumName.safeText() }
        return QuestionCardUi(
            id = item.id ?: 0L,
            authorId = authorId,
            authorName = authorName.ifBlank { DEFAULT_AUTHOR_NAME },
            authorAvatar = authorAvatar.ifBlank { PLACEHOLDER_AVATAR },
            memberLevelCode = item.memberLevelCode,
            content = summary,
            images = buildQuestionImages(item),
            categoryId = qaId,
            categoryName = qaName,
            time = item.createTime.safeText().ifBlank { DEFAULT_POST_TIME },
            viewCount = item.viewCount ?: 0,
            commentCount = item.answerNum ?: item.commentNum ?: 0,
            acceptComment = toAcceptedQuestionCommentUi(item.acceptComment),
            isSelf = isCurrentUser(authorId, currentUserId)
        )
    }

    /**
     * Any non-success response gives an empty list, which refreshQuestionData then shows as no
     * posts.
     */
    private fun toQuestionCards(response: BaseResponse<QuestionListResponse>): List<QuestionCardUi> {
        return when (response) {
            is BaseResponse.Success -> {
                val currentUserId = currentUserId()
                response.data?.records.orEmpty().map { toQuestionCardUi(it, currentUserId) }
            }

            else -> emptyList()
        }
    }

    /**
     * DataNull and error responses give an empty list.
     */
    private fun toQuestionCategories(response: BaseResponse<List<QuestionCategoryItem>>): List<QuestionCategoryUi> {
        return when (response) {
            is BaseResponse.Success -> response.data.orEmpty().map { item -> toQuestionCategoryUi(item) }
            else -> emptyList()
        }
    }

    /**
     * Converts nested children recursively to any depth. A missing id or parentId becomes 0.
     */
    private fun toQuestionCategoryUi(item: QuestionCategoryItem): QuestionCategoryUi {
        return QuestionCategoryUi(
            id = item.id ?: 0,
            name = item.name.safeText(),
            parentId = item.parentId ?: 0,
            children = item.children.orEmpty().map { child -> toQuestionCategoryUi(child) }
        )
    }

    /**
     * Maps target types 1 to 4 to fixed labels. Any other value, including null, gets the last
     * label.
     */
    private fun toTargetText(targetType: Int?): String = when (targetType) {
        1 -> "注册用户"
        2 -> "会员用户"
        3 -> "绑车用户"
        4 -> "黑卡用户"
        else -> "全部用户"
    }

    /**
     * Returns null on a non-success response, when there is no data, or when both the name and the
     * cover are blank. A card with only one of them is kept, and the name falls back to a default.
     */
    private fun toActivityCard(
        response: BaseResponse<ActivityInfoResponse>,
    ): FeedItem.ActivityCard? {
        if (response !is BaseResponse.Success) return null
        val activity = response.data ?: return null
        if (activity.name.safeBlank() && activity.coverImage.safeBlank()) return null

        // The action target is a fixed screen name, not the activity id.
        return FeedItem.ActivityCard(
            activityId = activity.activityId ?: 0L,
            name = activity.name.safeText().ifBlank { DEFAULT_ACTIVITY_NAME },
            tag = activity.tag.safeText(),
            place = activity.place.safeText(),
            startTime = formatDateTime(activity.startTime),
            endTime = formatDateTime(activity.endTime),
            targetText = toTargetText(activity.targetType),
            status = activity.status ?: 0,
            coverImage = activity.coverImage.safeText(),
            action = NavAction(
                JumpType.ACTIVITY,
                ACTIVITY_ACTION_TARGET
            )
        )
    }

    /**
     * Returns null instead of an empty section, so rebuildUiDataList leaves the slot out.
     */
    private fun toBannerSection(
        response: BaseResponse<List<BannerInfoResponseItem>>,
    ): FeedItem.BannerSection? {
        return toBannerData(response)
            .takeIf { it.isNotEmpty() }
            ?.let(FeedItem::BannerSection)
    }

    /**
     * Uses the same image filter as toBannerData. ifEmpty turns an empty result into null, so a
     * menu section exists only with at least one item.
     */
    private fun toMenuSection(
        response: BaseResponse<List<BannerInfoResponseItem>>,
    ): FeedItem.MenuSection? {
        if (response !is BaseResponse.Success) return null

        val items = response.data.orEmpty()
            .filterNot { it.imgPath.safeBlank() }
            .map { banner ->
                MenuItemData(
                    title = banner.bannerName.safeText().ifBlank { DEFAULT_MENU_TITLE },
                    icon = banner.imgPath.safeText(),
                    action = banner.toNavAction()
                )
            }
            .ifEmpty { null }

        return items?.let(FeedItem::MenuSection)
    }

    /**
     * Keeps at most 3 topics, counted after blank names are removed.
     */
    private fun toMomentTopics(
        response: BaseResponse<MomentTopicPageResponse>,
    ): List<MomentTopicData> {
        if (response !is BaseResponse.Success) return emptyList()

        return response.data
            ?.pageDate
            ?.records
            .orEmpty()
            .filterNot { it.topicName.safeBlank() }
            .take(MOMENT_TOPIC_PAGE_SIZE)
            .map { topic -> toMomentTopicData(topic) }
    }

    /**
     * Banners without an image path are dropped. An error or DataNull response gives an empty
     * list.
     */
    private fun toBannerData(
        response: BaseResponse<List<BannerInfoResponseItem>>,
    ): List<BannerData> {
        if (response !is BaseResponse.Success) return emptyList()

        return response.data.orEmpty()
            .filterNot { it.imgPath.safeBlank() }
            .map { banner ->
                BannerData(
                    url = banner.imgPath.safeText(),
                    action = banner.toNavAction()
                )
            }
    }

    /**
     * A missing id becomes 0, and that 0 also appears in the action target.
     */
    private fun toMomentTopicData(topic: MomentTopicItem): MomentTopicData {
        val topicId = topic.id ?: 0L

        return MomentTopicData(
            id = topicId,
            name = topic.topicName.safeText(),
            viewsText = formatViewsText(topic.views),
            action = NavAction(
                JumpType.ACTIVITY,
                "topic:$topicId"
            )
        )
    }

    // Skip type "0" always opens a web page; otherwise only http(s) links do.
    private fun BannerInfoResponseItem.toNavAction(): NavAction {
        val target = bannerLink.safeText().trim()
        val skipType = linkSkipType.safeText()

        val isWebUrl = skipType == WEB_LINK_SKIP_TYPE ||
            target.startsWith("http://") ||
            target.startsWith("https://")

        return NavAction(
            type = if (isWebUrl) {
                JumpType.WEB
            } else {
                JumpType.ACTIVITY
            },
            target = target,
            title = bannerName.safeText().trim(),
            skipPageType = skipPageType,
            skipPageId = skipPageId
        )
    }
}

/**
 * Private extensions in this file reach the repository because it is internal. They cannot see the
 * companion's private constants, so they use literal values.
 */
private suspend fun InformationViewModel.fetchActivityInfo(): BaseResponse<ActivityInfoResponse> {
    return informationRepository.getActivityInfo()
}

private suspend fun InformationViewModel.fetchMenuBannerInfo(): BaseResponse<List<BannerInfoResponseItem>> {
    // Requests the banners that toMenuSection turns into the menu section.
    return informationRepository.queryBannerInfo("3")
}

private suspend fun InformationViewModel.fetchPostInvitations(): BaseResponse<InvitationListNoAuthResponse> {
    // Page 1 and size 10 match INITIAL_PAGE and PAGE_SIZE. refreshData resets currentPage to 1,
    // and loadMore asks with size 10, so these literals must stay in step.
    return informationRepository.getInvitationListNoAuth(1, 10)
}

private suspend fun InformationViewModel.fetchTopBannerInfo(): BaseResponse<List<BannerInfoResponseItem>> {
    // Requests the banners shown at the top of the information feed.
    return informationRepository.queryBannerInfo("1")
}

private suspend fun InformationViewModel.fetchMomentPostInvitations(
    resolvedQueryType: Int,
): BaseResponse<MomentInvitationListResponse> {
    // Fetches the first moment page for the query type resolved by refreshMomentData. That method
    // then takes the page number from the response.
    return informationRepository.getMomentInvitationList(1, 10, resolvedQueryType)
}

private suspend fun InformationViewModel.fetchMomentTopicPage(): BaseResponse<MomentTopicPageResponse> {
    // Asks for 3 topics, and toMomentTopics also keeps at most 3 after dropping blank names.
    return informationRepository.getMomentTopicPage(1, 3)
}

/**
 * Runs after toggleFollow has added the author id to followingUserIds. On success,
 * updatePostFollowStatus applies the new state to both feeds.
 */
private suspend fun InformationViewModel.runToggleFollow(
    post: FeedItem.PostCard,
) {
    try {
        // The target state comes from the post snapshot passed in. The flag sends 1 to follow
        // and 0 to unfollow.
        val nextFollowStatus = !post.isFollowing
        val response = informationRepository.clickFocus(
            if (nextFollowStatus) 1 else 0,
            post.authorId,
        )
        // Only a success changes the local follow state. Any other response leaves it as it was
        // and goes to handleOperateFailure, and the in-flight marker is still released.
        when (response) {
            is BaseResponse.Success -> updatePostFollowStatus(
                posterId = post.authorId,
                followed = nextFollowStatus,
            )

            else -> handleOperateFailure(response)
        }
    } finally {
        // Release the in-flight marker whatever the outcome
        followingUserIds.remove(post.authorId)
    }
}

/**
 * Runs after toggleLike has added the post id to likingPostIds. On success, the local count moves
 * by one through updatePostLikeStatus instead of being read from the response.
 */
private suspend fun InformationViewModel.runToggleLike(
    post: FeedItem.PostCard,
    onSuccess: ((Boolean) -> Unit)? = null,
) {
    try {
        // The flag is 1 when liking and 0 when unliking.
        val nextLikeStatus = !post.isLiked
        val response = informationRepository.clickLike(
            if (nextLikeStatus) 1 else 0,
            post.id,
        )
        when (response) {
            is BaseResponse.Success -> {
                updatePostLikeStatus(
                    postId = post.id,
                    isLiked = nextLikeStatus,
                )
                // Runs only after a success and after the local like state is updated, and
                // receives the new like status.
                onSuccess?.invoke(nextLikeStatus)
            }

            else -> handleOperateFailure(response)
        }
    } finally {
        // Release the in-flight marker whatever the outcome
        likingPostIds.remove(post.id)
    }
}
