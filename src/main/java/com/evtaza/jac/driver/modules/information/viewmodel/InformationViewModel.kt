package com.evtaza.jac.driver.modules.information.viewmodel

import com.evtaza.jac.driver.network.response.ActivityInfoResponse
import com.evtaza.jac.driver.network.response.BannerInfoResponseItem
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.InvitationListNoAuthResponse
import com.evtaza.jac.driver.network.response.MomentInvitationListResponse
import com.evtaza.jac.driver.network.response.MomentTopicPageResponse

private suspend fun InformationViewModel.fetchActivityInfo(): BaseResponse<ActivityInfoResponse> {
    return informationRepository.getActivityInfo()
}

private suspend fun InformationViewModel.fetchMenuBannerInfo(): BaseResponse<List<BannerInfoResponseItem>> {
    return informationRepository.queryBannerInfo(
        bannerPosition = "3",
    )
}

private suspend fun InformationViewModel.fetchPostInvitations(): BaseResponse<InvitationListNoAuthResponse> {
    return informationRepository.getInvitationListNoAuth(
        page = 1,
        pageSize = 10,
    )
}

private suspend fun InformationViewModel.fetchTopBannerInfo(): BaseResponse<List<BannerInfoResponseItem>> {
    return informationRepository.queryBannerInfo(
        bannerPosition = "1",
    )
}

private suspend fun InformationViewModel.fetchMomentPostInvitations(
    resolvedQueryType: Int,
): BaseResponse<MomentInvitationListResponse> {
    // Always asks for the first page of ten, with resolvedQueryType passed through unchanged.
    return informationRepository.getMomentInvitationList(
        page = 1,
        pageSize = 10,
        queryType = resolvedQueryType,
    )
}

private suspend fun InformationViewModel.fetchMomentTopicPage(): BaseResponse<MomentTopicPageResponse> {
    // Always asks for the first page, limited to three topics.
    return informationRepository.getMomentTopicPage(
        page = 1,
        pageSize = 3,
    )
}

private suspend fun InformationViewModel.runToggleFollow(
    post: FeedItem.PostCard,
) {
    try {
        // The target state comes from the post snapshot passed in. operateType sends 1 to follow
        // and 0 to unfollow.
        val nextFollowStatus = !post.isFollowing
        val response = informationRepository.clickFocus(
            operateType = if (nextFollowStatus) 1 else 0,
            targetUserId = post.authorId,
        )
        // Only a Success response changes the local follow state. Any other response leaves it as
        // it was and goes to handleOperateFailure, and the in-flight marker is still released.
        when (response) {
            is BaseResponse.Success -> updatePostFollowStatus(
                userId = post.authorId,
                isFollowing = nextFollowStatus,
            )

            else -> handleOperateFailure(response)
        }
    } finally {
        // Release the in-flight marker whatever the outcome
        followingUserIds.remove(post.authorId)
    }
}

private suspend fun InformationViewModel.runToggleLike(
    post: FeedItem.PostCard,
    onSuccess: ((Boolean) -> Unit)? = null,
) {
    try {
        // operateType is 1 when liking and 0 when unliking.
        val nextLikeStatus = !post.isLiked
        val response = informationRepository.clickLike(
            operateType = if (nextLikeStatus) 1 else 0,
            invitationID = post.id,
        )
        when (response) {
            is BaseResponse.Success -> {
                updatePostLikeStatus(
                    postId = post.id,
                    isLiked = nextLikeStatus,
                )
                // Runs only after a Success and after the local like state is updated, and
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
