package com.evtaza.jac.driver.modules.information.viewmodel

import androidx.compose.runtime.mutableStateListOf
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.InvitationListNoAuthItem
import com.evtaza.jac.driver.network.response.InvitationListNoAuthResponse
import com.evtaza.jac.driver.network.response.MomentInvitationListResponse
import com.evtaza.jac.driver.network.response.QuestionCategoryItem
import com.evtaza.jac.driver.network.response.QuestionListItem
import com.evtaza.jac.driver.network.response.QuestionListResponse

class InformationViewModel : BaseViewModel() {

    private val momentPosts = mutableStateListOf<FeedItem.PostCard>()
    /**
     * The server total, compared against the loaded size to decide hasMoreMomentPosts.
     */
    private var momentTotalPostCount = 0L

    private val postItems = mutableListOf<FeedItem.PostCard>()
    private val momentPostItems = mutableListOf<FeedItem.PostCard>()
    private var hasMoreMomentPosts = false

    private fun toPostCard(item: InvitationListNoAuthItem, currentUserId: Long): FeedItem.PostCard {
        val authorId = item.authorId ?: 0L
        val forumName = resolvedForumName(item)
        // The title falls back to the preview and then to a placeholder, so the card's content is
        // never blank.
        val title = safeText(item.title).ifBlank {
            safeText(item.previewContent).ifBlank { "暂无内容" }
        }
        val preview = safeText(item.previewContent).ifBlank { safeText(item.commentInfo?.commentContent) }
        // The preview becomes the quote only when it adds text, so a post whose title fell back to
        // its preview does not show the same text twice.
        val content = preview.takeIf { it.isNotBlank() && it != title }
        return FeedItem.PostCard(
            id = item.id ?: 0L,
            authorId = authorId,
            forumName = forumName,
            author = safeText(item.authorName).ifBlank { "匿名用户" },
            avatarUrl = safeText(item.authorAvatar).ifBlank { "" },
            memberLevelCode = item.memberLevelCode,
            tags = safeText(item.tags),
            followed = item.isFollowed ?: false,
            isCurrentUser = isCurrentUser(authorId, currentUserId),
            title = item.title,
            titleAccentText = safeText(item.authorIntroduction).trim().takeIf { it.isNotBlank() },
            content = title,
            quote = content,
            topics = (item.topicList ?: emptyList())
                .filterNot { safeBlank(it.topicName) }
                .map { topic ->
                    TopicTagData(
                        safeText(topic.topicName),
                        NavAction(JumpType.ACTIVITY, "topic:${topic.topicId ?: 0L}")
                    )
                },
            images = if (forumName == "资讯") buildInformationImages(item) else buildPostImages(item),
            time = safeText(item.createTime).ifBlank { "刚刚" },
            views = item.viewCount ?: 0,
            comments = item.commentNum ?: 0,
            likes = item.likeCount ?: 0,
            liked = item.isLiked ?: false,
            userText = safeText(item.source),
            article = safeText(item.coverImage),
            fullContent = safeText(item.previewContent),
            action = NavAction(JumpType.ACTIVITY, "post:${item.id ?: 0L}")
        )
    }

    private fun toPostCards(response: BaseResponse<InvitationListNoAuthResponse>): List<FeedItem.PostCard> {
        // A failed response gives an empty list, the same as an empty page.
        return when (response) {
            is BaseResponse.Success -> {
                // Read once per response instead of once per record.
                val currentUserId = currentUserId()
                (response.data?.records ?: emptyList()).map { toPostCard(it, currentUserId) }
            }

            else -> emptyList()
        }
    }

    private fun toQuestionCardUi(item: QuestionListItem, currentUserId: Long): QuestionCardUi {
        // Takes userId first, then authorId, and falls back to 0 when positiveOrNull rejects both.
        val authorId = positiveOrNull(item.userId) ?: positiveOrNull(item.authorId) ?: 0L
        val authorName = safeText(item.userName)
            .ifBlank { safeText(item.authorName) }
            .ifBlank { safeText(item.nickName) }
            .ifBlank { safeText(item.nickname) }
            .ifBlank { safeText(item.createUserStr) }
        val authorAvatar = safeText(item.profilePhoto).ifBlank {
            safeText(item.avatar).ifBlank {
                safeText(item.authorAvatar).ifBlank {
                    safeText(item.profilePhotoRsa).ifBlank {
                        safeText(item.authorAvatarRsa)
                    }
                }
            }
        }
        // Each step is trimmed, so the summary never starts or ends with whitespace from whichever
        // field won.
        val summary = safeText(item.previewContent).trim()
            .ifBlank { safeText(item.content).trim() }
            .ifBlank { safeText(item.title).trim() }
            .ifBlank { safeText(item.commentInfo?.commentContent).trim() }
        // The question area comes from qaId, then qaForumId, then forumId, and the name follows
        // the same order.
        val qaId = positiveOrNull(item.qaId) ?: positiveOrNull(item.qaForumId) ?: positiveOrNull(item.forumId) ?: 0
        val qaName = safeText(item.qaName).ifBlank { safeText(item.qaForumName) }.ifBlank { safeText(item.forumName) }
        return QuestionCardUi(
            id = item.id ?: 0L,
            authorId = authorId,
            authorName = authorName.ifBlank { "匿名用户" },
            authorAvatar = authorAvatar.ifBlank { "" },
            memberLevelCode = item.memberLevelCode,
            summary = summary,
            images = buildQuestionImages(item),
            qaId = qaId,
            qaName = qaName,
            source = safeText(item.createTime).ifBlank { "刚刚" },
            viewCount = item.viewCount ?: 0,
            answerNum = item.answerNum ?: 0,
            acceptedComment = toAcceptedQuestionCommentUi(item.acceptComment),
            isCurrentUser = isCurrentUser(authorId, currentUserId)
        )
    }

    private fun toQuestionCards(response: BaseResponse<QuestionListResponse>): List<QuestionCardUi> {
        return when (response) {
            is BaseResponse.Success -> {
                val currentUserId = currentUserId()
                (response.data?.records ?: emptyList()).map { toQuestionCardUi(it, currentUserId) }
            }

            else -> emptyList()
        }
    }

    private fun toQuestionCategories(response: BaseResponse<List<QuestionCategoryItem>>): List<QuestionCategoryUi> {
        return when (response) {
            is BaseResponse.Success -> (response.data ?: emptyList()).map { item -> toQuestionCategoryUi(item) }
            else -> emptyList()
        }
    }

    /**
     * Builds the whole children tree recursively, so its depth follows the nesting in the
     * response.
     */
    private fun toQuestionCategoryUi(item: QuestionCategoryItem): QuestionCategoryUi {
        return QuestionCategoryUi(
            id = item.id ?: 0,
            name = safeText(item.name),
            parentId = item.parentId ?: 0,
            children = (item.children ?: emptyList()).map { child -> toQuestionCategoryUi(child) }
        )
    }

    /**
     * A null or unknown target type is shown as all users.
     */
    private fun toTargetText(targetType: Int?): String = when (targetType) {
        1 -> "注册用户"
        2 -> "会员用户"
        3 -> "绑车用户"
        4 -> "黑卡用户"
        else -> "全部用户"
    }

    private fun totalInfoCount(response: BaseResponse<InvitationListNoAuthResponse>): Long {
        // A failed response counts as 0 total, which turns off "has more" for the caller.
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
     * momentPosts is the observed copy of momentPostItems and is replaced whole, so this must run
     * after every change to momentPostItems.
     */
    private fun updateMomentPosts() {
        momentPosts.clear()
        momentPosts.addAll(momentPostItems)
    }

    private fun updatePostCommentCountFromDetail(postId: Long, commentCount: Int) {
        // Negative counts from the detail screen are shown as 0.
        val normalizedCount = commentCount.coerceAtLeast(0)
        val update: (FeedItem.PostCard) -> FeedItem.PostCard = { it.copy(comments = normalizedCount) }
        var changed = false

        for (index in postItems.indices) {
            val item = postItems[index]
            // Every entry with this id is updated, not just the first, in case the list holds
            // duplicates.
            if (item.id == postId) {
                postItems[index] = update(item)
                changed = true
            }
        }
        if (changed) {
            rebuildUiDataList()
        }

        // The two lists are checked on their own, and each refreshes its view only when it
        // actually changed.
        changed = false
        for (index in momentPostItems.indices) {
            val item = momentPostItems[index]
            if (item.id == postId) {
                momentPostItems[index] = update(item)
                changed = true
            }
        }
        if (changed) {
            updateMomentPosts()
        }
    }

    private fun updatePostFollowFromDetail(posterId: Long, followed: Boolean) {
        updatePostFollowStatus(posterId, followed)
    }

    fun updatePostFollowStatus(posterId: Long, followed: Boolean) {
        val update: (FeedItem.PostCard) -> FeedItem.PostCard = { it.copy(followed = followed) }
        var changed = false

        for (index in postItems.indices) {
            val item = postItems[index]
            // Matches on author rather than post, so every loaded post by that author changes
            // together.
            if (item.authorId == posterId) {
                postItems[index] = update(item)
                changed = true
            }
        }
        if (changed) {
            rebuildUiDataList()
        }

        // With moment query type 2, unfollowing an author removes their posts from the moment list
        if (getSelectedMomentQueryType() == 2 && !followed) {
            val removedCount = momentPostItems.count { it.authorId == posterId }
            if (removedCount > 0) {
                momentPostItems.removeAll { it.authorId == posterId }
                // Shrinks the server total by the number of removed posts so paging stays
                // consistent. For example, with 25 total, 20 loaded and 3 removed, the total
                // becomes 22 against 17 loaded, so more pages remain.
                momentTotalPostCount = (momentTotalPostCount - removedCount).coerceAtLeast(0L)
                hasMoreMomentPosts = momentPostItems.size.toLong() < momentTotalPostCount
                updateMomentPosts()
            }
            // Returns even when nothing was removed, so the moment list never gets the follow flag
            // in this mode.
            return
        }

        changed = false
        for (index in momentPostItems.indices) {
            val item = momentPostItems[index]
            if (item.authorId == posterId) {
                momentPostItems[index] = update(item)
                changed = true
            }
        }
        if (changed) {
            updateMomentPosts()
        }
    }

    /**
     * onChanged runs at most once, after all matching entries are replaced.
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
}
