package com.evtaza.jac.driver.modules.information.viewmodel

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.information.repository.InformationRepository
import com.evtaza.jac.driver.network.request.RequestAtUser
import com.evtaza.jac.driver.network.request.RequestTopic
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.launch

// This file shows part of the InformationViewModel class. This part loads the question
// banners and categories, loads more topic search results, and posts an invitation.
// Members used here, declared in other parts:
//   fun handleOperateFailure(response: BaseResponse<*>)
//   private fun safeBlank(s: String): Boolean
//   private fun toBannerData(response: BaseResponse<List<BannerInfoResponseItem>>): List<BannerData>
//   private fun toMomentTopicData(item: MomentTopicItem): MomentTopicData
//   private fun toQuestionCategories(response: BaseResponse<List<QuestionCategoryItem>>): List<QuestionCategoryUi>
//   var questionBanners: List<BannerData>
//   val topicSearchQuery: String
//   val topicSearchResults: SnapshotStateList<MomentTopicData>
//   var isPosting: Boolean
//   var isTopicLoadingMore: Boolean
//   val isTopicRefreshing: Boolean
class InformationViewModel : BaseViewModel() {
    val questionCategories = mutableStateListOf<QuestionCategoryUi>()
    private var isQuestionCategoryLoading = false
    private val informationRepository = InformationRepository()

    private var topicCurrentPage = 0
    private var topicHasMore = true
    fun loadMoreTopicSearch() {
        // Each guard skips the call entirely. Paging stops for good once topicHasMore turns false,
        // and nothing shown here sets it back to true.
        if (isTopicLoadingMore || isTopicRefreshing || !topicHasMore) return
        viewModelScope.launch {
            isTopicLoadingMore = true
            try {
                // The page counter moves forward only after a non-empty successful page, so an
                // error retries the same page. For example, from 0 the request asks for page 1.
                val nextPage = topicCurrentPage + 1
                val response = informationRepository.getMomentTopicPage(
                    currentPageNum = nextPage,
                    pageSize = 20,
                    topicName = topicSearchQuery
                )
                when (response) {
                    is BaseResponse.Success -> {
                        val records = response.data?.pageDate?.records.orEmpty()
                        val validItems = records
                            .filter { !safeBlank(it.topicName) }
                            .map { toMomentTopicData(it) }
                        if (validItems.isNotEmpty()) {
                            topicSearchResults.addAll(validItems)
                            topicCurrentPage = nextPage
                            // A full page is 20 items, and anything less is taken as the last
                            // page. Blank topic names are dropped first, so 20 records with one
                            // blank name give 19 items and end paging.
                            topicHasMore = validItems.size >= 20
                        } else {
                            topicHasMore = false
                        }
                    }
                    is BaseResponse.Error -> {
                        // The error leaves topicCurrentPage and topicHasMore unchanged, so the
                        // next call asks for the same page again.
                        ToastUtil.showShort(response.error.message)
                    }
                    else -> {}
                }
            } finally {
                // Runs on success, error, cancellation or exception, so a failed request never
                // leaves loading-more stuck on.
                isTopicLoadingMore = false
            }
        }
    }

    fun loadQuestionBanner(force: Boolean = false) {
        // Banners already loaded are reused unless force is set. An empty result is never cached
        // this way, so it is fetched again on each call.
        if (!force && questionBanners.isNotEmpty()) return
        viewModelScope.launch {
            when (val response = informationRepository.queryBannerInfo(TYPE_QUESTION)) {
                is BaseResponse.Success -> {
                    questionBanners = toBannerData(response)
                }
                is BaseResponse.DataNull -> {
                    // Any other result keeps the banners already shown.
                    questionBanners = emptyList()
                }
                else -> {}
            }
        }
    }

    fun loadQuestionCategories(force: Boolean = false) {
        // Checked before the cache test, so even a forced reload is ignored while one is in
        // flight.
        if (isQuestionCategoryLoading) return
        if (!force && questionCategories.isNotEmpty()) return
        viewModelScope.launch {
            isQuestionCategoryLoading = true
            try {
                when (val response = informationRepository.getQaCategoryList()) {
                    is BaseResponse.Success -> {
                        // The list is replaced only on success. Failures keep the previous
                        // categories.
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
            isPosting = true
            try {
                val imageUrls = mutableListOf<String>()
                for (uri in imageUris) {
                    val uploadResponse = informationRepository.uploadImage(uri, context)
                    // The first failed upload abandons the whole post, and images uploaded before
                    // it are not sent. Returning still runs the finally block.
                    if (uploadResponse !is BaseResponse.Success) {
                        handleOperateFailure(uploadResponse)
                        return@launch
                    }
                    // A success with no URL is skipped, so fewer URLs than URIs may be posted.
                    uploadResponse.data?.let { imageUrls.add(it) }
                }
                val postResponse = informationRepository.postNewInvitation(
                    atUserId = atUserIdList,
                    content = content,
                    images = imageUrls,
                    title = title,
                    topicList = topicList,
                    vehicleBrandName = vehicleBrandName
                )
                // A response with no data still counts as a successful post.
                if (postResponse is BaseResponse.Success || postResponse is BaseResponse.DataNull) {
                    onSuccess()
                } else {
                    handleOperateFailure(postResponse)
                }
            } finally {
                isPosting = false
            }
        }
    }
}

private const val TYPE_QUESTION = "9"
