package com.evtaza.jac.driver.modules.information.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.modules.information.repository.InformationRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.InvitationListNoAuthItem
import com.evtaza.jac.driver.network.response.InvitationListNoAuthResponse
import com.evtaza.jac.driver.network.response.MomentInvitationListItem
import com.evtaza.jac.driver.network.response.MomentInvitationListResponse
import com.evtaza.jac.driver.network.response.QuestionListItem
import com.evtaza.jac.driver.network.response.QuestionListResponse
import com.evtaza.jac.driver.utils.ToastUtil
import app.text.TextConcatenator

class InformationViewModel(
    private val informationRepository: InformationRepository
) : BaseViewModel() {

    private companion object {
        const val INFORMATION_FORUM_ID = 29
        const val INFORMATION_FORUM_NAME = "资讯"
        const val PAGE_SIZE = 10
        const val INITIAL_PAGE = 1
        const val TOP_BANNER_TYPE = "1"
        const val ACTION_ENABLE = 1
        const val ACTION_DISABLE = 0
        const val PLACEHOLDER_AVATAR = ""
        const val DEFAULT_AUTHOR_NAME = "匿名用户"
        const val DEFAULT_POST_CONTENT = "暂无内容"
        const val MOMENT_FORUM_ID = 30
        const val MOMENT_FORUM_NAME = "此刻"
        const val MOMENT_QUERY_TYPE_LATEST = 0
        const val MOMENT_QUERY_TYPE_MY_POSTS = 1
        const val MOMENT_QUERY_TYPE_FOLLOWING = 2
        const val MOMENT_TOPIC_PAGE_SIZE = 3
        const val TOPIC_SEARCH_PAGE_SIZE = 20
        const val QUESTION_BANNER_TYPE = "9"
        const val HORIZONTAL_BANNER_TYPE = "3"
        const val WEB_LINK_SKIP_TYPE = "0"
        const val DEFAULT_MENU_TITLE = "资讯"
        const val DEFAULT_ACTIVITY_NAME = "热门活动"
        const val DEFAULT_ACTIVITY_TIME = "-"
        const val ACTIVITY_ACTION_TARGET = "ActivityDetail"
        const val ACTIVITY_INSERT_POST_INDEX = 2
        const val DEFAULT_POST_TIME = "刚刚"
    }

    val uiDataList = mutableStateListOf<FeedItem>()
    var isRefreshing by mutableStateOf(false)
        private set
    var isLoadMore by mutableStateOf(false)
        private set
    val momentTopics = mutableStateListOf<MomentTopicData>()
    val momentPosts = mutableStateListOf<FeedItem.PostCard>()
    var isMomentRefreshing by mutableStateOf(false)
        private set
    var isMomentLoadMore by mutableStateOf(false)
        private set
    var selectedMomentQueryType by mutableStateOf(MOMENT_QUERY_TYPE_LATEST)
        private set
    val questionCategories = mutableStateListOf<QuestionCategoryUi>()
    val questionPosts = mutableStateListOf<QuestionCardUi>()
    var isQuestionRefreshing by mutableStateOf(false)
        private set
    var isQuestionLoadMore by mutableStateOf(false)
        private set
    /**
     * Question tabs reuse the moment query-type values and start on the latest view.
     */
    var selectedQuestionQueryType by mutableStateOf(MOMENT_QUERY_TYPE_LATEST)
        private set
    /**
     * Null means no category filter is selected.
     */
    var selectedQuestionCategoryId by mutableStateOf<Long?>(null)
        private set
    var hasMoreQuestionPosts by mutableStateOf(true)
        private set
    var questionBanners by mutableStateOf<List<BannerItemData>>(emptyList())
        private set
    val topicSearchResults = mutableStateListOf<MomentTopicData>()
    var isTopicRefreshing by mutableStateOf(false)
        private set
    var isTopicLoadingMore by mutableStateOf(false)
        private set
    var topicSearchQuery by mutableStateOf("")
        private set
    /**
     * Null means no NPS data has been received yet, which is distinct from an empty list.
     */
    var npsDataList by mutableStateOf<List<NpsDataItem>?>(null)
        private set
    var isPosting by mutableStateOf(false)
        private set
    var score by mutableStateOf("0")
        private set
    var showPublishSuccessDialog by mutableStateOf(false)
        private set
    private val postItems = mutableListOf<FeedItem.PostCard>()
    private val momentPostItems = mutableListOf<FeedItem.PostCard>()
    private var activityCard: FeedItem.ActivityCard? = null
    private var topBannerSection: FeedItem.BannerSection? = null
    private var menuSection: FeedItem.MenuSection? = null
    private var currentPage = INITIAL_PAGE
    private var hasMorePosts = true
    private var momentCurrentPage = INITIAL_PAGE
    private var hasMoreMomentPosts = true
    private var lastMomentLoadedQueryType: Int? = null
    private var lastMomentLoadedLoginState: Boolean? = null
    private var questionCurrentPage = INITIAL_PAGE
    private var isQuestionCategoryLoading = false
    private var topicCurrentPage = INITIAL_PAGE
    private var topicHasMore = true
    private val likingPostIds = mutableSetOf<Long>()
    private val followingUserIds = mutableSetOf<Long>()
    private var totalPostCount: Long = 0L
    private var momentTotalPostCount: Long = 0L
    private var questionTotalCount: Long = 0L

    private fun formatViewsText(views: Long?): String {
        // Null views are shown as 0.
        val viewCount = views ?: 0L
        return TextConcatenator.concatenate(viewCount, "浏览")
    }

    private fun errorMessageOrNull(response: BaseResponse<*>): String? {
        // Only Error, TokenExpired and a DataNull with a meaningful message produce text. Success
        // and other types give null.
        return when (response) {
            is BaseResponse.Error -> response.error.message
            is BaseResponse.TokenExpired -> response.error.message
            is BaseResponse.DataNull -> response.message.takeUnless { it.isIgnorableBackendMessage() }
            else -> null
        }
    }

    // Returns the first message that is non-blank and does not mention JSON.
    private fun firstErrorMessage(vararg messages: String?): String? {
        return messages.firstOrNull { !it.isNullOrBlank() && !it.contains("JSON") }
    }

    // Blank messages and a plain "success" carry no error.
    private fun String?.isIgnorableBackendMessage(): Boolean {
        val normalized = this?.trim().orEmpty()
        return normalized.isBlank() || normalized.equals("success", ignoreCase = true)
    }

    private fun handleOperateFailure(response: BaseResponse<*>) {
        when (response) {
            is BaseResponse.TokenExpired -> {
                ToastUtil.showShort("登录已过期，请重新登录")
            }
            is BaseResponse.Error -> {
                ErrorToastShower.showErrorMessage(response, ToastUtil)
            }
            is BaseResponse.DataNull -> {
                // A blank DataNull message falls back to the generic retry text so the toast is
                // never empty.
                val msg = response.message.orEmpty().ifBlank { "操作失败，请重试" }
                ToastUtil.showShort(msg)
            }
            else -> {
                ToastUtil.showShort("操作失败，请重试")
            }
        }
    }

    private fun Long?.positiveOrNull(): Long? {
        // Zero and negative values become null, so callers can treat them like a missing value.
        return if (this != null && this > 0L) this else null
    }

    private fun currentUserId(): Long {
        // A non-numeric or empty ID maps to 0.
        return UserCommon.ID.toLongOrNull() ?: 0L
    }

    private fun formatDateTime(raw: String?): String {
        // Null or blank input shows the "-" placeholder.
        if (raw.isNullOrBlank()) return DEFAULT_ACTIVITY_TIME
        // Every "T" becomes a space and everything from the first "." on is dropped, so fractional
        // seconds disappear. A string without a dot is kept whole apart from the T replacement.
        return raw.replace("T", " ").substringBefore(".")
    }

    private fun buildInformationImages(item: InvitationListNoAuthItem): List<String> {
        // Holds at most one image, the cover, and is empty when the cover is blank.
        return listOf(item.coverImage.safeText())
            .filter { it.isNotBlank() }
    }

    private fun buildPostImages(item: InvitationListNoAuthItem): List<String> {
        val images = mutableListOf<String>()
        images.addAll(item.imageList.orEmpty().filterNotNull())
        if (!item.coverImage.safeBlank()) images.add(item.coverImage.safeText())
        if (!item.displayPhoto.safeBlank()) images.add(item.displayPhoto.safeText())
        // The order is list images, then cover, then display photo. Blanks are dropped and
        // distinct keeps the first occurrence of each duplicate URL.
        return images.filter { it.isNotBlank() }.distinct()
    }

    private fun buildMomentPostImages(item: MomentInvitationListItem): List<String> {
        val images = mutableListOf<String>()
        images.addAll(item.imageList.orEmpty())
        if (!item.coverUrl.safeBlank()) images.add(item.coverUrl.safeText())
        if (!item.coverImage.safeBlank()) images.add(item.coverImage.safeText())
        if (!item.displayPhoto.safeBlank()) images.add(item.displayPhoto.safeText())
        // Same ordering as the post images, with coverUrl added before coverImage.
        return images.filter { it.isNotBlank() }.distinct()
    }

    private fun buildQuestionImages(item: QuestionListItem): List<String> {
        val images = mutableListOf<String>()
        images.addAll(item.imageList.orEmpty())
        if (!item.coverImage.safeBlank()) images.add(item.coverImage.safeText())
        if (!item.displayPhoto.safeBlank()) images.add(item.displayPhoto.safeText())
        return images.filter { it.isNotBlank() }.distinct()
    }

    private fun hasMoreInfoPosts(
        response: BaseResponse<InvitationListNoAuthResponse>,
        page: Int
    ): Boolean {
        // Any non-Success response ends paging, so a failed request never triggers another
        // load-more.
        if (response !is BaseResponse.Success) return false
        val total = response.data?.total ?: 0L
        // When total is positive, more pages remain while page is below total, so page 3 with
        // total 5 gives true. When total is zero or missing, a full page implies more: 10 records
        // gives true and 9 gives false.
        return if (total > 0L) page < total else (response.data?.records.orEmpty().size >= PAGE_SIZE)
    }

    private fun hasMoreMomentPosts(
        response: BaseResponse<MomentInvitationListResponse>,
        page: Int
    ): Boolean {
        if (response !is BaseResponse.Success) return false
        val total = response.data?.total ?: 0L
        // Same rule as the information list: page < total when total is positive, otherwise a page
        // of at least PAGE_SIZE records means more exist.
        return if (total > 0L) page < total else (response.data?.records.orEmpty().size >= PAGE_SIZE)
    }

    private fun currentMomentPage(response: BaseResponse<MomentInvitationListResponse>): Int {
        // Falls back to page 1 on failure or when the response has no current page.
        return if (response is BaseResponse.Success) response.data?.current ?: 1 else 1
    }

    private fun hasMoreQuestionPosts(
        response: BaseResponse<QuestionListResponse>,
        page: Int
    ): Boolean {
        if (response !is BaseResponse.Success) return false
        val total = response.data?.total ?: 0L
        // Same rule as the other lists: page < total when total is positive, otherwise at least
        // PAGE_SIZE records means more exist.
        return if (total > 0L) page < total else (response.data?.records.orEmpty().size >= PAGE_SIZE)
    }
}
