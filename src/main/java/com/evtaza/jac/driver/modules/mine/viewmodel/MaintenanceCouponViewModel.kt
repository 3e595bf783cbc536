/*
 * Loads maintenance coupon pages, a combination coupon detail and a coupon total from
 * MineRepository, and publishes each result in a StateFlow for the UI to collect. Both list
 * loaders share one map of item lists and one map of page numbers, each keyed by the status string
 * passed in. They also share a single isLoading flag and a single hasMore flag, so these reflect
 * whichever request finished last. To page, the caller reads getNextPage and then calls a loader
 * with isLoadMore true; the stored page number changes only after a successful response.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.MaintenanceCouponCombinationDetail
import com.evtaza.jac.driver.network.response.MaintenanceCouponItem
import com.evtaza.jac.driver.network.response.MaintenanceCouponResponse
import com.evtaza.jac.driver.utils.AESUtils
import com.evtaza.jac.driver.utils.ToastUtil
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MaintenanceCouponViewModel(
    private val mineRepository: MineRepository
) : ViewModel() {
    /**
     * Each update assigns a fresh copy of the map rather than mutating it in place; assigning a
     * new value is how StateFlow publishes a change to collectors.
     */
    private val _couponListMap = MutableStateFlow<Map<String, List<MaintenanceCouponItem>>>(emptyMap())
    val couponListMap: StateFlow<Map<String, List<MaintenanceCouponItem>>> = _couponListMap
    
    /**
     * Both list loaders set this to true at launch and back to false in finally. With two
     * overlapping requests, the first to finish clears it.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * True while the stored list for the last successful status is shorter than that response's
     * total. DataNull, Error and TokenExpired set it to false, while a thrown exception leaves it
     * as it was.
     */
    private val _hasMore = MutableStateFlow(false)
    val hasMore: StateFlow<Boolean> = _hasMore

    // 存储组合卡券详情
    private val _combinationCouponDetail = MutableStateFlow<MaintenanceCouponCombinationDetail?>(
        null)
    val combinationCouponDetail: StateFlow<MaintenanceCouponCombinationDetail?> = _combinationCouponDetail

    // 当前页码缓存（key为status，value为当前页码）
    private val _currentPageMap = MutableStateFlow<Map<String, Int>>(emptyMap())
    val currentPageMap: StateFlow<Map<String, Int>> = _currentPageMap

    /**
     * Null means not fetched or reset. Failures store 0 instead, so callers can tell the two cases
     * apart.
     */
    private val _maintenanceCouponTotalCount = MutableStateFlow<Int?>(null)
    val maintenanceCouponTotalCount: StateFlow<Int?> = _maintenanceCouponTotalCount

    // 获取卡券列表
    fun getCouponList(status: String, page: Int = 1, size: Int = 10, isLoadMore: Boolean = false) {
        // The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // On Success, response.data is passed through AESUtils.decrypt, and the result is
                // parsed by Gson into MaintenanceCouponResponse. The TypeToken subclass supplies
                // the target type for that parse.
                when (val response = mineRepository.getCouponList(page = page, limit = size, status = status)) {
                    is BaseResponse.Success -> {
                        // 解密数据
                        val decryptJson = AESUtils.decrypt(response.data, "YOUR_AES_KEY")
                        // 解析解密后的数据
                        val responseData =
                            Gson().fromJson<MaintenanceCouponResponse>(decryptJson, object : TypeToken<MaintenanceCouponResponse>() {}.type)
                        val list = responseData.list ?: emptyList()
                        val total = responseData.total

                        val currentMap = _couponListMap.value.toMutableMap()
                        val currentList = currentMap[status] ?: emptyList()
                        // Example with total 25: page 1 returns 10 items, giving 10 < 25, so
                        // hasMore is true. Load-more page 2 gives 20, still true. Page 3 adds 5,
                        // giving 25 < 25, so hasMore becomes false. A non-load-more call replaces
                        // the list instead of appending.
                        val newList = if (isLoadMore) currentList + list else list
                        currentMap[status] = newList
                        _couponListMap.value = currentMap

                        val currentPageMapCopy = _currentPageMap.value.toMutableMap()
                        // The page stored is the page just fetched, not the next one.
                        currentPageMapCopy[status] = page
                        _currentPageMap.value = currentPageMapCopy

                        _hasMore.value = newList.size < total
                    }

                    is BaseResponse.DataNull -> {
                        // This clears the status list even during load-more, and leaves the page
                        // number unchanged.
                        val currentMap = _couponListMap.value.toMutableMap()
                        currentMap[status] = emptyList()
                        _couponListMap.value = currentMap
                        _hasMore.value = false
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                        val currentMap = _couponListMap.value.toMutableMap()
                        // On load-more, items already shown are kept. On a first or refresh load,
                        // the list is emptied.
                        currentMap[status] = if (isLoadMore) currentMap[status] ?: emptyList() else emptyList()
                        _couponListMap.value = currentMap
                        _hasMore.value = false
                        // 保持当前页码不变
                    }

                    is BaseResponse.TokenExpired -> {
                        ToastUtil.showShort(response.error.message)
                        val currentMap = _couponListMap.value.toMutableMap()
                        currentMap[status] = if (isLoadMore) currentMap[status] ?: emptyList() else emptyList()
                        _couponListMap.value = currentMap
                        _hasMore.value = false
                        // 保持当前页码不变
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // This covers exceptions from the repository call, decryption or parsing. The list
                // handling matches the Error branch, but no toast is shown and hasMore is not
                // touched.
                e.printStackTrace()
                // 请求失败时不改变页码
                val currentMap = _couponListMap.value.toMutableMap()
                currentMap[status] = if (isLoadMore) currentMap[status] ?: emptyList() else emptyList()
                _couponListMap.value = currentMap
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Returns the current snapshot only. Callers that need updates must collect couponListMap.
     */
    fun getCouponListForStatus(status: String): List<MaintenanceCouponItem> {
        return _couponListMap.value[status] ?: emptyList()
    }

    fun getCurrentPage(status: String): Int {
        return _currentPageMap.value[status] ?: 1
    }

    /**
     * Example: a stored page of 2 gives 3, and a status with no stored page gives 2.
     */
    fun getNextPage(status: String): Int {
        return getCurrentPage(status) + 1
    }

    // 获取系统卡券列表
    fun getSystemCouponList(cumStatus: String, page: Int = 1, size: Int = 10, isLoadMore: Boolean = false) {
        // Same flow as getCouponList, but response.data is used directly without decryption, and
        // it may be null. The list and page maps are keyed by cumStatus.
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val response = mineRepository.getSystemCouponList(
                    page = page,
                    limit = size,
                    cumStatus = cumStatus
                )

                when (response) {
                    is BaseResponse.Success -> {
                        val responseData = response.data
                        val list = responseData?.list ?: emptyList()
                        // If the body or its total is null, total becomes 0. Then newList.size < 0
                        // is false, so hasMore is false.
                        val total = responseData?.total ?: 0

                        val currentMap = _couponListMap.value.toMutableMap()
                        val currentList = currentMap[cumStatus] ?: emptyList()
                        val newList = if (isLoadMore) currentList + list else list
                        currentMap[cumStatus] = newList
                        _couponListMap.value = currentMap

                        val currentPageMapCopy = _currentPageMap.value.toMutableMap()
                        currentPageMapCopy[cumStatus] = page
                        _currentPageMap.value = currentPageMapCopy

                        _hasMore.value = newList.size < total
                    }

                    is BaseResponse.DataNull -> {
                        val currentMap = _couponListMap.value.toMutableMap()
                        currentMap[cumStatus] = emptyList()
                        _couponListMap.value = currentMap
                        _hasMore.value = false
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                        val currentMap = _couponListMap.value.toMutableMap()
                        currentMap[cumStatus] = if (isLoadMore) currentMap[cumStatus] ?: emptyList() else emptyList()
                        _couponListMap.value = currentMap
                        _hasMore.value = false
                        // 保持当前页码不变
                    }

                    is BaseResponse.TokenExpired -> {
                        ToastUtil.showShort(response.error.message)
                        val currentMap = _couponListMap.value.toMutableMap()
                        currentMap[cumStatus] = if (isLoadMore) currentMap[cumStatus] ?: emptyList() else emptyList()
                        _couponListMap.value = currentMap
                        _hasMore.value = false
                        // 保持当前页码不变
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // 请求失败时不改变页码
                val currentMap = _couponListMap.value.toMutableMap()
                currentMap[cumStatus] = if (isLoadMore) currentMap[cumStatus] ?: emptyList() else emptyList()
                _couponListMap.value = currentMap
            } finally {
                _isLoading.value = false
            }
        }
    }

    // 重置页码和列表
    fun reset() {
        // isLoading, the combination detail and the total count are left untouched. A request
        // still in flight will write its result into the cleared maps when it completes.
        _currentPageMap.value = emptyMap()
        _couponListMap.value = emptyMap()
        _hasMore.value = false
    }


    // 重置当前tab的页码和加载更多状态
    fun resetCurrentStatus(status: String, noMore: Boolean = false) {
        // Sets the page to 1 but keeps the stored list for this status.
        val currentPageMapCopy = _currentPageMap.value.toMutableMap()
        currentPageMapCopy[status] = 1
        _currentPageMap.value = currentPageMapCopy
        // 当noMore为true时，保持hasMore为false，否则设置为true
        _hasMore.value = !noMore
    }

    // 重置总数数据
    fun resetMaintenanceCouponTotalCount() {
        // Restores null, the not-yet-fetched state.
        _maintenanceCouponTotalCount.value = null
    }

    // 获取组合卡券详情
    fun getCombinationCouponDetail(id: Int) {
        viewModelScope.launch {
            try {
                // The repository call is wrapped in mineRepository.safeApiCall. Variants not
                // matched below, including TokenExpired, fall into else and leave the previous
                // detail in place. This loader does not touch isLoading.
                when (val response = mineRepository.safeApiCall { mineRepository.getCombinationCouponDetail(id) }) {
                    is BaseResponse.Success -> {
                        _combinationCouponDetail.value = response.data
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                        _combinationCouponDetail.value = null
                    }

                    is BaseResponse.DataNull -> {
                        ToastUtil.showShort("暂无数据")
                        _combinationCouponDetail.value = null
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showShort("获取详情失败")
                _combinationCouponDetail.value = null
            }
        }
    }

    // 获取卡券总数
    fun getMaintenanceCouponTotalCount(ucId: String, status: String) {
        viewModelScope.launch {
            try {
                // Success stores response.data as returned. Error, DataNull and a thrown exception
                // each store 0. Any other variant keeps the earlier value.
                val response = mineRepository.getMaintenanceCouponTotalCount(ucId, status)
                when (response) {
                    is BaseResponse.Success -> {
                        _maintenanceCouponTotalCount.value = response.data
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                        _maintenanceCouponTotalCount.value = 0
                    }

                    is BaseResponse.DataNull -> {
                        _maintenanceCouponTotalCount.value = 0
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _maintenanceCouponTotalCount.value = 0
            }
        }
    }
}
