package com.evtaza.jac.driver.modules.information.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.response.ActivityInfoResponse
import com.evtaza.jac.driver.network.response.BannerInfoResponseItem
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.InvitationListNoAuthItem
import com.evtaza.jac.driver.network.response.MomentInvitationListItem
import com.evtaza.jac.driver.network.response.MomentInvitationListResponse
import com.evtaza.jac.driver.network.response.MomentTopicItem
import com.evtaza.jac.driver.network.response.MomentTopicPageResponse
import com.evtaza.jac.driver.network.response.QuestionListCommentInfo

@StabilityInferred(parameters = 0)
class InformationViewModel : BaseViewModel() {

    /**
     * This is the list the UI renders. The fields below are the sources it is rebuilt from.
     */
    private val uiDataList: SnapshotStateList<FeedItem> = SnapshotStateList()
    private val postItems: MutableList<FeedItem.PostCard> = mutableListOf()
    private var activityCard: FeedItem.ActivityCard? = null
    private var topBannerSection: FeedItem.BannerSection? = null
    private var menuSection: FeedItem.MenuSection? = null

    // The activity card is placed after the first two posts, or alone when there are no posts.
    private fun rebuildUiDataList() {
        // The list is rebuilt in full each time, so the order is always banner, menu, then posts
        // with the activity card mixed in. Sections that are null are skipped.
        uiDataList.clear()
        topBannerSection?.let(uiDataList::add)
        menuSection?.let(uiDataList::add)
        if (postItems.isEmpty()) {
            activityCard?.let(uiDataList::add)
            return
        }
        // Caps the leading run at two posts. One post gives post, activity; five posts give two
        // posts, the activity card, then the remaining three.
        val firstPostCount = 2.coerceAtMost(postItems.size)
        uiDataList.addAll(postItems.take(firstPostCount))
        activityCard?.let(uiDataList::add)
        uiDataList.addAll(postItems.drop(firstPostCount))
    }

    private fun resolvedForumName(item: InvitationListNoAuthItem): String {
        val forumName = item.forumName.orEmpty().trim()
        // The name is trimmed first, so a whitespace-only name falls back to the forum id mapping.
        if (forumName.isNotBlank()) return forumName

        return toForumName(item.forumId)
    }

    /**
     * Null becomes "", but a blank string is returned unchanged.
     */
    private fun String?.safeText(): String = this ?: ""

    private fun String?.safeBlank(): Boolean = this.isNullOrBlank()

    /**
     * Only ids 29 and 30 have names. Null or any other id gives an empty string.
     */
    private fun toForumName(forumId: Int?): String {
        return when (forumId) {
            29 -> "资讯"
            30 -> "此刻"
            else -> ""
        }
    }

    private fun resolvedLikeFlag(item: MomentInvitationListItem): Boolean {
        // A true pointLikeFlag settles it. Otherwise only an isLike of exactly 1 counts, so null
        // or any other value means not liked.
        return if (item.pointLikeFlag == true) {
            true
        } else {
            val likeValue = item.isLike
            likeValue == 1
        }
    }

    private fun toAcceptedQuestionCommentUi(item: QuestionListCommentInfo?): AcceptedQuestionCommentUi? {
        val comment = item ?: return null
        val content = comment.commentContent.orEmpty().trim()

        // A comment that is empty after trimming counts as having no accepted comment.
        if (content.isBlank()) return null

        return AcceptedQuestionCommentUi(
            id = comment.id ?: 0L,
            invitationId = comment.invitationId ?: 0L,
            userId = comment.userId ?: 0L,
            userName = comment.userName.orEmpty().ifBlank { "匿名用户" },
            avatarUrl = comment.profilePhoto.orEmpty().ifBlank {
                // Falls back to profilePhotoRsa. When both are blank the URL is null rather than
                // an empty string.
                comment.profilePhotoRsa.orEmpty()
            }.ifBlank { null },
            avatarIdentity = comment.memberLevelCode,
            commentContent = content,
            createTime = comment.createTime.orEmpty(),
            replyCount = comment.replyCount ?: 0
        )
    }

    private fun toMomentPostCard(
        item: MomentInvitationListItem,
        currentUserId: Long,
    ): FeedItem.PostCard {

        // invitationId wins over id. When both are missing the post id is 0, and its jump target
        // becomes "post:0".
        val postId = item.invitationId ?: item.id ?: 0L
        val authorUserId = item.userId ?: 0L

        // Falls back from content to title to preview, then to a placeholder, so the content is
        // never blank.
        val contentText = item.content.orEmpty().ifBlank {
            item.title.orEmpty().ifBlank {
                item.previewContent.orEmpty().ifBlank { "暂无内容" }
            }
        }

        // Preview text comes first, then the invitation comment, then the plain comment. Any of
        // these may be blank.
        val commentContent =
            item.previewContent.orEmpty().ifBlank {
                item.invitationCommentInfo?.commentContent.orEmpty()
                    .ifBlank { item.commentInfo?.commentContent.orEmpty() }
            }

        // The title holds preview or comment text only when it differs from the content. If
        // content and title are both blank, the content falls back to the same preview text, so
        // the title becomes null.
        val titleText = commentContent
            .takeIf { it.isNotBlank() && it != contentText }

        val displayForumName = item.forumName.orEmpty().ifBlank {
            toForumName(item.forumId)
        }

        val displayNickname = item.userName.orEmpty().ifBlank { "匿名用户" }

        val displayAvatarUrl = item.avatar.orEmpty().ifBlank {
            item.profilePhoto.orEmpty()
        }

        val displayTag = item.tags.orEmpty()

        val isCurrentUser = isCurrentUser(authorUserId, currentUserId)

        val authorIntroLabel = item.authorIntroduction
            .orEmpty()
            .trim()
            .takeIf { it.isNotBlank() }

        return FeedItem.PostCard(
            id = postId,
            userId = authorUserId,
            forum = displayForumName,
            nickname = displayNickname,
            avatarUrl = displayAvatarUrl,
            avatarIdentity = item.memberLevelCode,
            identityTag = displayTag,
            isFollowing = item.focusFlag == true,
            isSelf = isCurrentUser,
            identityLabel = null,
            identitySubLabel = authorIntroLabel,
            title = titleText,
            content = contentText,
            topicTags = item.topicList.orEmpty()
                .filterNot { it.topicName.safeBlank() }
                .map { topic ->
                    TopicTagData(
                        title = topic.topicName.safeText(),
                        jumpAction = NavAction(
                            JumpType.ACTIVITY,
                            "topic:${topic.topicId ?: 0L}"
                        )
                    )
                },
            imageUrls = buildMomentPostImages(item),
            timeText = item.createTime.orEmpty().ifBlank { "刚刚" },
            views = item.viewCount ?: item.views ?: 0,
            comments = item.answerNum ?: 0,
            likes = item.likeCount ?: item.pointLikeNum ?: 0,
            isLikedByMe = resolvedLikeFlag(item),
            source = item.source.orEmpty(),
            imagePath = item.coverImage.orEmpty(),
            jumpAction = NavAction(
                JumpType.ACTIVITY,
                "post:$postId"
            )
        )
    }

    private fun toActivityCard(
        response: BaseResponse<ActivityInfoResponse>,
    ): FeedItem.ActivityCard? {
        // A failed or empty response yields null, so no activity card is shown.
        if (response !is BaseResponse.Success) return null
        val activity = response.data ?: return null
        // The card is kept if either a name or a cover image is present. It is dropped only when
        // both are blank.
        if (activity.name.safeBlank() && activity.coverImage.safeBlank()) return null

        return FeedItem.ActivityCard(
            id = activity.activityId ?: 0L,
            title = activity.name.safeText().ifBlank { "热门活动" },
            typeLabel = activity.tag.safeText(),
            location = activity.place.safeText(),
            startText = formatDateTime(activity.startTime),
            endText = formatDateTime(activity.endTime),
            targetText = toTargetText(activity.targetType),
            status = activity.status ?: 0,
            imagePath = activity.coverImage.safeText(),
            jumpAction = NavAction(
                JumpType.ACTIVITY,
                "ActivityDetail"
            )
        )
    }

    private fun toBannerSection(
        response: BaseResponse<List<BannerInfoResponseItem>>,
    ): FeedItem.BannerSection? {
        // With no usable banners this returns null, and the banner section is left out.
        return toBannerData(response)
            .takeIf { it.isNotEmpty() }
            ?.let(FeedItem::BannerSection)
    }

    private fun toMenuSection(
        response: BaseResponse<List<BannerInfoResponseItem>>,
    ): FeedItem.MenuSection? {

        if (response !is BaseResponse.Success) return null

        val items = response.data.orEmpty()
            .filterNot { it.imgPath.safeBlank() }
            .map { banner ->
                MenuItemData(
                    name = banner.bannerName.safeText().ifBlank { "资讯" },
                    imgPath = banner.imgPath.safeText(),
                    jumpAction = banner.toNavAction()
                )
            }
            .ifEmpty { null }

        return items?.let(FeedItem::MenuSection)
    }

    private fun toMomentTopics(
        response: BaseResponse<MomentTopicPageResponse>,
    ): List<MomentTopicData> {
        if (response !is BaseResponse.Success) return emptyList()

        return response.data
            ?.pageDate
            ?.records
            .orEmpty()
            .filterNot { it.topicName.safeBlank() }
            .take(3)
            .map { topic ->
                MomentTopicData(
                    id = topic.id ?: 0L,
                    name = topic.topicName.safeText(),
                    views = formatViewsText(topic.views),
                    jumpAction = NavAction(
                        JumpType.ACTIVITY,
                        "topic:${topic.id ?: 0L}"
                    )
                )
            }
    }

    private fun toBannerData(
        response: BaseResponse<List<BannerInfoResponseItem>>,
    ): List<BannerData> {
        if (response !is BaseResponse.Success) return emptyList()

        return response.data.orEmpty()
            .filterNot { it.imgPath.safeBlank() }
            .map { banner ->
                BannerData(
                    imgPath = banner.imgPath.safeText(),
                    jumpAction = banner.toNavAction()
                )
            }
    }

    private fun toMomentPostCards(
        response: BaseResponse<MomentInvitationListResponse>,
    ): List<FeedItem.PostCard> {

        if (response !is BaseResponse.Success) return emptyList()

        // Read once per response and shared by every card in it.
        val currentUserId = currentUserId()

        return response.data?.records.orEmpty()
            .map { item ->
                toMomentPostCard(item, currentUserId)
            }
    }

    private fun toMomentTopicData(topic: MomentTopicItem): MomentTopicData {
        val topicId = topic.id ?: 0L

        return MomentTopicData(
            id = topicId,
            name = topic.topicName.safeText(),
            views = formatViewsText(topic.views),
            jumpAction = NavAction(
                JumpType.ACTIVITY,
                "topic:$topicId"
            )
        )
    }

    // Skip type "0" always opens a web page; otherwise only http(s) links do.
    private fun BannerInfoResponseItem.toNavAction(): NavAction {
        val target = bannerLink.safeText().trim()
        val skipType = linkSkipType.safeText()

        val isWebUrl = skipType == "0" ||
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
