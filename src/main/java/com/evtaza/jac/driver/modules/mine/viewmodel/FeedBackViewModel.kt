/*
 * Backs a feedback screen: it loads the user's feedback list page by page and submits new feedback
 * with optional images. getFeedBack keeps currentPage and hasMore as shared paging state. A
 * refresh resets to page 1, while a load-more advances the page before the request and steps it
 * back on an empty or failed reply. Results reach the UI through StateFlows, and refreshCompleted
 * or loadMoreCompleted is set true once the matching request finishes. submitFeedback uploads each
 * non-null image in order, stops at the first failed upload, and otherwise passes the returned
 * URLs to doAddFeedBack, which sets requestSuccess to "ok" when the server accepts.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.buy.car.activity.ToastMessageShower
import com.evtaza.jac.driver.network.request.RequestFeedbackAddlCode
import com.evtaza.jac.driver.network.request.RequestFeedbackGetListCode
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.FeedBackResponse
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FeedBackViewModel(private val mineRepository: MineRepository) : BaseViewModel() {

    /**
     * Set to "ok" by doAddFeedBack on a Success or DataNull reply and left null otherwise, so any
     * non-null value marks a finished submit.
     */
    private val _requestSuccess = MutableStateFlow<String?>(null)
    val requestSuccess: StateFlow<String?> = _requestSuccess

    //反馈列表
    private val _feedBackListInfo = MutableStateFlow<FeedBackResponse?>(null)
    val feedBackListInfo: StateFlow<FeedBackResponse?> = _feedBackListInfo

    // 分页状态追踪
    private val _refreshCompleted = MutableStateFlow(false)
    val refreshCompleted: StateFlow<Boolean> = _refreshCompleted

    private val _loadMoreCompleted = MutableStateFlow(false)
    val loadMoreCompleted: StateFlow<Boolean> = _loadMoreCompleted

    // 分页参数
    private var currentPage = 1
    /**
     * Sent with each list request; a returned page holding at least this many items is taken to
     * mean another page may exist.
     */
    private val pageSize = 20
    private val _hasMore = MutableStateFlow(true) // 用于判断是否还有更多数据
    val hasMore: StateFlow<Boolean> = _hasMore

    // 获取反馈列表
    fun getFeedBack(context: Context, isRefresh: Boolean = false, isLoadMore: Boolean = false) {
        // 更新分页状态
        if (isRefresh) {
            currentPage = 1
            _hasMore.value = true
        } else if (isLoadMore) {
            // The page is advanced before the request is built, so the request asks for the next
            // page; the DataNull and Error branches undo this step.
            currentPage++
        }

        val requestFeedbackGetCode = RequestFeedbackGetListCode(
            page_number = currentPage.toString(), // 传递当前页码
            page_size = pageSize.toString() // 每页条数
        )

        viewModelScope.launch {
            if (!isLoadMore) showLoading(true) // 加载更多时不显示loading

            when (val response = mineRepository.getFeedBack(requestFeedbackGetCode)) {
                is BaseResponse.Success -> {
                    // A Success with null data is handled like an empty page, which sets hasMore
                    // to false.
                    val newList = response.data?.list ?: emptyList()
                    val newFeedBackResponse = FeedBackResponse(newList, response.data?.page_total, response.data?.total)
                    if (isRefresh) {
                        // 刷新时直接使用新列表
                        _feedBackListInfo.value = newFeedBackResponse
                    } else if (isLoadMore) {
                        // 加载更多时追加数据
                        val currentList = _feedBackListInfo.value?.list ?: emptyList()
                        // Example: 20 items already shown plus a 7-item page gives 27 items, and
                        // hasMore becomes false because 7 < 20.
                        val updatedList = currentList + newList
                        _feedBackListInfo.value = FeedBackResponse(updatedList,response.data?.page_total, response.data?.total)
                    } else {
                        // 默认刷新行为
                        _feedBackListInfo.value = newFeedBackResponse
                    }

                    // 更新是否还有更多数据
                    _hasMore.value = newList.size >= pageSize
                }
                is BaseResponse.DataNull -> {
                    // A refresh with no data clears the shown list; a plain call with neither flag
                    // leaves the old list and hasMore as they were.
                    if (isRefresh) {
                        _feedBackListInfo.value = FeedBackResponse(emptyList())
                        _hasMore.value = false // 没有数据时不能再加载更多
                    }
                    if (isLoadMore) {
                        _hasMore.value = false // 加载更多返回空表示没有更多数据
                        currentPage-- // 恢复页码
                    }
                }
                is BaseResponse.Error -> {
                    ToastUtil.showShort(context.getString(R.string.toast_msg_network_error))
                    // Unlike DataNull, an error leaves hasMore unchanged, so the same page can be
                    // requested again.
                    if (isLoadMore) currentPage-- // 加载更多失败时恢复页码
                }
                else -> {}
            }

            // Runs after every branch, including load-more where no loading indicator was shown.
            showLoading(false)
            // 更新完成状态
            if (isRefresh) _refreshCompleted.value = true
            if (isLoadMore) _loadMoreCompleted.value = true
        }
    }

    /**
     * 上传选中的图片后提交反馈
     * @param selectedImages 选中的图片uri
     * @param etFeedback 反馈内容
     * @param context 上下文
     */
    fun submitFeedback(selectedImages: List<Uri?>, etFeedback: String, context: Context) {
        viewModelScope.launch {
            showLoading(true)
            // With no images, the feedback is submitted straight away with an empty picture list.
            if (selectedImages.isEmpty()) {
                doAddFeedBack(etFeedback, emptyList())
            } else {
                val finalUrls = mutableListOf<String>()
                var allUploaded = true

                for (uri in selectedImages) {
                    // Null entries are skipped and do not count as failures.
                    if (uri == null) continue
                    when (val res = mineRepository.publicUpload(uri, context)) {
                        is BaseResponse.Success -> {
                            // A Success that carries no URL counts as a failure.
                            res.data?.let { finalUrls.add(it) } ?: run { allUploaded = false }
                        }
                        is BaseResponse.Error -> {
                            ToastMessageShower.showConcatenatedToast("图片上传失败：",res.error.message,ToastUtil)
                            allUploaded = false
                        }
                        else -> {
                            allUploaded = false
                        }
                    }
                    // The first failure hides loading and ends the loop, so no feedback is
                    // submitted and URLs already uploaded are dropped.
                    if (!allUploaded) {
                        showLoading(false)
                        break
                    }
                }

                // 如果所有图片上传成功
                if (allUploaded) {
                    // URLs keep the order of the selected images, minus skipped nulls.
                    doAddFeedBack(etFeedback, finalUrls)
                }
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private suspend fun doAddFeedBack(feedBackInfo: String, pictureList: List<String>) {
        // The phone number is read from UserCommon at submit time.
        val requestFeedbackAddCode = RequestFeedbackAddlCode(
            message = feedBackInfo,
            images = pictureList.toTypedArray(),
            phone = UserCommon.userPhone
        )

        when(val response = mineRepository.addFeedBack(requestFeedbackAddCode)){
            is BaseResponse.Success -> {
                _requestSuccess.value = "ok"
            }
            is BaseResponse.DataNull -> {
                // DataNull also counts as success, and only this branch shows a toast.
                _requestSuccess.value = "ok"
                ToastUtil.showLong("提交成功")
            }
            is BaseResponse.Error -> {
                // Only the server's message is shown, and requestSuccess stays unchanged.
                ToastUtil.showLong(response.error.message)
            }
            else -> {}
        }

        // Hides the loading that submitFeedback showed, whatever the outcome.
        showLoading(false)
    }
}
