/*
 * Models the kinds of entries a feed can hold: grouped menus, grouped banners, single posts and
 * single activities. Post and activity cards each carry a NavAction, which pairs display data with
 * what a tap should trigger.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

/**
 * Being sealed, every subtype is declared here, so a `when` over FeedItem can cover all four cases
 * without an else branch.
 */
sealed class FeedItem {

    data class MenuSection(
        val menus: List<MenuItemData>
    ) : FeedItem()

    data class BannerSection(
        val banners: List<BannerData>
    ) : FeedItem()

    /**
     * Fields with defaults may be omitted at construction, but detail is nullable without a
     * default and must always be passed, even as null.
     */
    data class PostCard(
        val id: Long,
        val authorId: Long,
        val forumName: String,
        val author: String,
        val avatar: String,
        val memberLevelCode: Int? = null,
        val tags: String = "",
        val isFollowing: Boolean = false,
        val isSelf: Boolean = false,
        val title: String? = null,
        val intro: String? = null,
        val content: String,
        val detail: String?,
        val topics: List<TopicTagData>,
        val images: List<String>,
        val time: String,
        val viewCount: Int,
        val commentCount: Int,
        val likeCount: Int,
        val isLiked: Boolean = false,
        val source: String = "",
        val coverImage: String = "",
        val previewContent: String = "",
        val action: NavAction
    ) : FeedItem()

    /**
     * No field has a default, so each value must be supplied when building an activity card.
     */
    data class ActivityCard(
        val activityId: Long,
        val name: String,
        val tag: String,
        val place: String,
        val startTime: String,
        val endTime: String,
        val targetText: String,
        val status: Int,
        val coverImage: String,
        val action: NavAction
    ) : FeedItem()
}
