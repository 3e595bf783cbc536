package com.evtaza.jac.driver.modules.information.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.information.repository.InformationRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class InformationViewModel(private val informationRepository: InformationRepository) : BaseViewModel() {
    private val postItems = mutableListOf<FeedItem.PostCard>()
    private var topBannerSection: FeedItem.BannerSection? = null
    private var menuSection: FeedItem.MenuSection? = null

    private var activityCard: FeedItem.ActivityCard? = null

    private var currentPage: Int = 0

    private var totalPostCount: Long = 0
    private var hasMorePosts: Boolean = false

    fun postQuestion(
        content: String,
        imageUris: List<Uri>,
        qaId: Int,
        context: Context,
        onSuccess: (Long?) -> Unit
    ) {
        // isPosting blocks repeat calls while a post is in flight and is cleared in finally, even
        // on early return.
        if (isPosting) return

        viewModelScope.launch {
            isPosting = true
            try {
                // 1. 上传所有图片
                val imageUrls = mutableListOf<String>()
                for (uri in imageUris) {
                    // Uploads run one at a time, so imageUrls keeps the order of imageUris; a
                    // success with null data is skipped.
                    val response = informationRepository.uploadImage(uri, context)
                    when (response) {
                        is BaseResponse.Success -> response.data?.let { imageUrls.add(it) }
                        else -> {
                            handleOperateFailure(response)
                            // Any failed upload abandons the whole post, and images already
                            // uploaded are never sent; the finally block still clears isPosting.
                            return@launch
                        }
                    }
                }

                // 2. 发布动态
                val trimmedContent = content.trim()
                val postResponse = informationRepository.postNewQa(trimmedContent, imageUrls, qaId)
                when (postResponse) {
                    is BaseResponse.Success -> {
                        onSuccess(postResponse.data)
                    }

                    is BaseResponse.DataNull -> {
                        // DataNull still counts as success, so the callback runs with a null id.
                        onSuccess(null)
                    }

                    else -> {
                        handleOperateFailure(postResponse)
                    }
                }
            } finally {
                isPosting = false
            }
        }
    }

    fun queryScoreByItem() {
        if (UserCommon.userCarCount > 0) {
            viewModelScope.launch {
                val postResponse = informationRepository.queryScoreByItem("4")
                when (postResponse) {
                    is BaseResponse.Success -> {
                        val data = postResponse.data
                        if (data != null) {
                            score = data.score.toString()
                            // The dialog opens only when the response carries data.
                            showPublishSuccessDialog = true
                        }
                    }

                    else -> {
                        handleOperateFailure(postResponse)
                    }
                }
            }
        } else {
            // Users with no car skip the request and always see a score of "0".
            score = "0"
            showPublishSuccessDialog = true
        }
    }

    fun refreshData() {
        if (isRefreshing) return
        viewModelScope.launch {
            isRefreshing = true
            try {
                // The four loads run concurrently; awaiting them in a fixed order does not
                // serialise them.
                val topBannerDeferred = async { loadTopBannerDeferred() }
                val menuBannerDeferred = async { loadMenuBannerDeferred() }
                val activityDeferred = async { loadActivityDeferred() }
                val postDeferred = async { loadPostDeferred() }

                val topBannerResponse = topBannerDeferred.await()
                val menuBannerResponse = menuBannerDeferred.await()
                val activityResponse = activityDeferred.await()
                val postResponse = postDeferred.await()

                // Only the first error is toasted, and every section below is still replaced from
                // its response, failed or not.
                firstErrorMessage(
                    errorMessageOrNull(topBannerResponse),
                    errorMessageOrNull(menuBannerResponse),
                    errorMessageOrNull(activityResponse),
                    errorMessageOrNull(postResponse)
                )?.let { ToastUtil.showShort(it) }

                topBannerSection = topBannerResponse.toBannerSection()
                menuSection = menuBannerResponse.toMenuSection()
                activityCard = activityResponse.toActivityCard()
                postItems.clear()
                postItems.addAll(postResponse.toPostCards())
                // A refresh restarts paging at page 1.
                currentPage = 1
                totalPostCount = postResponse.totalInfoCount()
                // This must follow addAll so it sees the new item count.
                hasMorePosts = postResponse.hasMoreInfoPosts(postItems.size)
                rebuildUiDataList()
            } finally {
                isRefreshing = false
            }
        }
    }

    private companion object
}
