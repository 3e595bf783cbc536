/*
 * Keeps paged lists of work-order coupons, one per status tab, and exposes them to the UI as state
 * flows. A caller invokes queryCouponList for a status and page. It fetches that page through
 * MineRepository, converts each API item with convertToIndustrialCouponItem, and then either
 * replaces or extends that status's list. The coupon-list, page and has-more maps are all keyed by
 * the same status string, so tabs page independently. resetCurrentStatus puts one tab back to an
 * empty first-page state before a fresh query.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.WorkOrderCouponResponse
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class IndustrialCouponViewModel(
    private val mineRepository: MineRepository
) : ViewModel() {
    // 工业码优惠券数据类
    data class IndustrialCouponItem(
        val id: Long,
        val couponCode: String,
        val couponName: String,
        val remark: String,
        val faceValue: Double,
        val minAmount: Double,
        val validStartTime: String,
        val validEndTime: String,
        val status: String,
        val useTime: String
    )

    private val _couponListMap = MutableStateFlow<Map<String, List<IndustrialCouponItem>>>(emptyMap())
    val couponListMap = _couponListMap.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    /**
     * One flag serves every status, so with overlapping queries the first one to finish sets it
     * back to false while the others are still running.
     */
    val isLoading: StateFlow<Boolean> = _isLoading

    // Keyed by status like the lists, so each tab follows its own paging; a missing key means no more.
    private val _hasMore = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val hasMore: StateFlow<Map<String, Boolean>> = _hasMore

    /**
     * Not exposed; a status only gets an entry after a successful query, and getCurrentPage reads
     * a missing entry as page 1.
     */
    private val _currentPageMap = MutableStateFlow<Map<String, Int>>(emptyMap())


    // 获取指定状态的优惠券列表
    fun getCouponListForStatus(status: String): List<IndustrialCouponItem> {
        return _couponListMap.value[status] ?: emptyList()
    }

    // 获取指定状态的当前页码
    fun getCurrentPage(status: String): Int {
        return _currentPageMap.value[status] ?: 1
    }

    // 获取指定状态的下一页
    fun getNextPage(status: String): Int {
        // Before any successful query this gives 2; after page 2 has loaded it gives 3.
        return getCurrentPage(status) + 1
    }


    // 将 API 的 CouponItem 转换为 Fragment 使用的 IndustrialCouponItem
    private fun convertToIndustrialCouponItem(apiItem: WorkOrderCouponResponse.CouponItem): IndustrialCouponItem {
        // Missing API fields become 0, 0.0 or an empty string, so the UI never sees null.
        return IndustrialCouponItem(
            id = apiItem.id ?: 0L,
            couponCode = apiItem.couponId?.toString() ?: "",
            couponName = apiItem.couponName ?: "",
            remark = apiItem.remark ?: "",
            faceValue = apiItem.couponAmount ?: 0.0,
            minAmount = apiItem.intAmount?.toDouble() ?: 0.0,
            validStartTime = apiItem.startDate ?: "",
            validEndTime = apiItem.endDate ?: "",
            status = when (apiItem.status) {
                0 -> "PENDING"      // 未使用
                // Both API codes 1 and 2 show as USED, while a USED query sends only 1. Any
                // unknown code falls back to PENDING.
                1, 2 -> "USED"      // 已使用
                3 -> "EXPIRED"      // 已过期
                else -> "PENDING"
            },
            useTime = apiItem.updateTime ?: ""  // 使用时间用更新时间代替
        )
    }

    // 按状态分页查询优惠券列表
    fun queryCouponList(status: String, page: Int = 1, pageSize: Int = 10, isLoadMore: Boolean = false) {
        // Each call starts its own coroutine and earlier ones are not cancelled, so overlapping
        // calls for one status can finish in any order; the last one to finish writes the list.
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val phone = UserCommon.getUserPhone()
                val token = UserCommon.getID()

                // 将状态转换为 API 要求的 status 参数
                val apiStatus = when (status) {
                    "PENDING" -> 0
                    "USED" -> 1
                    "EXPIRED" -> 3
                    else -> null
                }

                // A status string outside the three known tabs sends a null status filter, but the
                // result is still stored under that string.
                Log.d("CouponVM", "queryCouponList called, status: $status, page: $page, statusParam: $apiStatus")

                val response = mineRepository.getWorkOrderCouponList(
                    page = page,
                    size = pageSize,
                    mobile = if (phone.isEmpty()) null else phone,
                    status = apiStatus,
                    if (token.isEmpty()) null else token
                )

                when (response) {
                    is BaseResponse.Success -> {
                        Log.d("CouponVM", "API Success, response: ${response.data}")
                        val pageData = response.data

                        Log.d("CouponVM", "response: ${pageData}")
                        Log.d("CouponVM", "response.list size: ${pageData?.list?.size}")

                        val newList = pageData?.list?.map { item ->
                            convertToIndustrialCouponItem(item)
                        } ?: emptyList()

                        Log.d("CouponVM", "newList size after conversion: ${newList.size}")

                        val total = pageData?.total ?: 0

                        // 更新对应状态的数据
                        val currentMap = _couponListMap.value.toMutableMap()
                        val currentList = currentMap[status] ?: emptyList()

                        val updatedList = if (isLoadMore) {
                            // Appending does not remove duplicates, so loading the same page twice
                            // with isLoadMore repeats its items.
                            currentList + newList
                        } else {
                            newList
                        }

                        currentMap[status] = updatedList
                        Log.d("CouponVM", "Before emit - updatedList size for $status: ${updatedList.size}")
                        Log.d("CouponVM", "Before emit - map keys: ${currentMap.keys}")
                        _couponListMap.value = currentMap

                        // 更新当前页码
                        val pageMap = _currentPageMap.value.toMutableMap()
                        // The page is recorded only here, on success, so a failed load-more leaves
                        // getNextPage pointing at the same page to retry.
                        pageMap[status] = page
                        _currentPageMap.value = pageMap

                        // 判断是否还有更多数据
                        val hasMoreData = updatedList.size < total
                        // The check uses this status's accumulated list: with total 25 and
                        // pageSize 10, page 2 gives 20 < 25 (true) and page 3 gives 25 (false).
                        // On a refresh, only the new page is counted.
                        _hasMore.value = _hasMore.value + (status to hasMoreData)
                        Log.d("CouponVM", "After emit - couponListMap size: ${_couponListMap.value.size}")
                        Log.d("CouponVM", "After emit - $status list size: ${_couponListMap.value[status]?.size}")
                    }
                    is BaseResponse.DataNull -> {
                        // This clears the tab even during a load-more, which drops pages already
                        // shown, and it leaves the stored page number unchanged.
                        Log.d("CouponVM", "API DataNull")
                        val currentMap = _couponListMap.value.toMutableMap()
                        currentMap[status] = emptyList()
                        _couponListMap.value = currentMap
                        _hasMore.value = _hasMore.value + (status to false)
                    }
                    is BaseResponse.Error -> {
                        Log.d("CouponVM", "API Error: ${response.error.message}")
                        ToastUtil.showShort(response.error.message)
                        val currentMap = _couponListMap.value.toMutableMap()
                        // On a load-more, the pages already loaded stay visible and only paging
                        // stops. A refresh shows an empty list instead.
                        if (!isLoadMore) currentMap[status] = emptyList()
                        _couponListMap.value = currentMap
                        _hasMore.value = _hasMore.value + (status to false)
                    }

                    is BaseResponse.TokenExpired -> {
                        Log.d("CouponVM", "API TokenExpired")
                        ToastUtil.showShort(response.error.message)
                        val currentMap = _couponListMap.value.toMutableMap()
                        // Unlike Error, this clears the list whether or not the call was a
                        // load-more.
                        currentMap[status] = emptyList()
                        _couponListMap.value = currentMap
                        _hasMore.value = _hasMore.value + (status to false)
                    }

                    else -> {
                        // Any other response changes no list, page or has-more value; only the
                        // loading flag is reset by finally.
                        Log.d("CouponVM", "API Other response")
                    }
                }
            } catch (e: Exception) {
                // An exception leaves hasMore and the page map as they were, so a tab that had
                // more pages still reports more.
                e.printStackTrace()
                Log.d("CouponVM", "Exception: ${e.message}")
                val currentMap = _couponListMap.value.toMutableMap()
                if (!isLoadMore) currentMap[status] = emptyList()
                _couponListMap.value = currentMap
            } finally {
                // Runs on every path, including exceptions, so the loading indicator is always
                // cleared.
                _isLoading.value = false
            }
        }

    }

    // 清空当前状态的数据
    fun resetCurrentStatus(status: String) {
        val currentMap = _couponListMap.value.toMutableMap()
        currentMap[status] = emptyList()
        _couponListMap.value = currentMap

        val pageMap = _currentPageMap.value.toMutableMap()
        // Resetting the page to 1 makes getNextPage return 2, so a fresh load should request page
        // 1 explicitly, which is the default.
        pageMap[status] = 1
        _currentPageMap.value = pageMap

        // This is set to true, not removed, so the tab allows paging again until the next response
        // sets the real value.
        _hasMore.value = _hasMore.value + (status to true)
    }

}
