/*
 * Drives a paged, filterable list of vehicle-cargo mutual-aid entries plus a box-type option list,
 * exposing results, flags and errors through LiveData. loadData is the central path: it stores the
 * page and filters, cancels any in-flight load or load-more, and replaces the list. loadMore and
 * refresh reuse the stored filters, appending the next page or replacing page one. All list
 * results collect in one shared mutable list, and currentPage ties loadMore to the last page
 * requested.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.BoxTypeItem
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidItem

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * @ClassName ServerVehicleCargoMutualAidViewModel
 * @Description 车货互助 ViewModel
 */
class ServerVehicleCargoMutualAidViewModel(private val repository: ServerRepository) : BaseViewModel() {

    /**
     * Every update posts the same allData instance, so observers always hold a reference to the
     * shared list and see its later changes.
     */
    val listData = MutableLiveData<List<VehicleCargoMutualAidItem>>()
    val boxTypeListData = MutableLiveData<List<BoxTypeItem>>()
    val isLoading = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData<Boolean>()
    val isLoadingMore = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Stays null until a first successful load, which does not block loadMore. Only an explicit
     * false stops it.
     */
    val hasMoreData = MutableLiveData<Boolean>()

    /**
     * Set by loadData before its request, so it changes even if that request fails. loadMore
     * advances it only on a non-empty page, and refresh resets it to 1 on success.
     */
    private var currentPage = 1
    /**
     * These stored filters are what loadMore and refresh reuse. loadData overwrites all of them on
     * each call.
     */
    private var currentBoxTypeCode: String? = null
    private var currentType: Int? = null
    private var currentLengthStr: String? = null
    private var currentDeliverProvince: String? = null
    private var currentDeliverCity: String? = null
    private var currentDeliverArea: String? = null
    /**
     * Accumulates pages in request order: cleared on a successful loadData or refresh, appended to
     * by loadMore.
     */
    private val allData = mutableListOf<VehicleCargoMutualAidItem>()
    /**
     * Kept so a new loadData can cancel the previous load and any pending load-more before
     * starting.
     */
    private var loadJob: Job? = null
    private var loadMoreJob: Job? = null

    /**
     * 设置车型筛选
     */
    fun setBoxTypeCode(boxTypeCode: String?) {
        currentBoxTypeCode = boxTypeCode
        // Only four arguments are passed, so the three deliver-location filters fall back to their
        // stored values.
        loadData(1, currentType, currentBoxTypeCode, currentLengthStr)
    }
    /**
     * 筛选列表
     */
    fun setFilterParams(
        type: Int? = currentType,
        boxTypeCode: String? = currentBoxTypeCode,
        lengthStr: String? = currentLengthStr,
        deliverProvince: String? = currentDeliverProvince,
        deliverCity: String? = currentDeliverCity,
        deliverArea: String? = currentDeliverArea
    ) {
        // 按新的筛选条件从第一页重新加载
        loadData(
            page = 1,
            type = type,
            boxTypeCode = boxTypeCode,
            lengthStr = lengthStr,
            deliverProvince = deliverProvince,
            deliverCity = deliverCity,
            deliverArea = deliverArea
        )
    }
    /**
     * 设置类型筛选
     */
    fun setType(type: Int?) {
        currentType = type
        // The location filters are kept from the stored state, the same way as in setBoxTypeCode.
        loadData(1, currentType, currentBoxTypeCode, currentLengthStr)
    }

    fun loadData(
        page: Int = 1,
        type: Int? = currentType,
        boxTypeCode: String? = currentBoxTypeCode,
        lengthStr: String? = currentLengthStr,
        deliverProvince: String? = currentDeliverProvince,
        deliverCity: String? = currentDeliverCity,
        deliverArea: String? = currentDeliverArea
    ) {
        // 保存本次的页码与筛选条件
        currentPage = page
        currentType = type
        currentBoxTypeCode = boxTypeCode
        currentLengthStr = lengthStr
        currentDeliverProvince = deliverProvince
        currentDeliverCity = deliverCity
        currentDeliverArea = deliverArea

        // Cancelling loadMoreJob keeps a late next-page result from being appended to the list of
        // a different filter. refresh is not tracked here, so it can still run alongside.
        loadJob?.cancel()
        loadMoreJob?.cancel()
        loadJob = viewModelScope.launch {
            isLoading.value = true
            try {
                val response = repository.getVehicleCargoMutualAidList(
                    boxTypeCode = boxTypeCode,
                    lengthStr = lengthStr,
                    deliverArea = deliverArea,
                    deliverCity = deliverCity,
                    deliverProvince = deliverProvince,
                    page = page,
                    type = type
                )
                when (response) {
                    is BaseResponse.Success -> {
                        // A success with null data is treated as an empty page, which clears the
                        // list.
                        val data = response.data?.records ?: emptyList()
                        // 清空并设置数据
                        allData.clear()
                        allData.addAll(data)
                        listData.value = allData
                        // 更新是否还有更多数据
                        hasMoreData.value = data.isNotEmpty() && (response.data?.pages ?: 0) > page
                    }
                    is BaseResponse.Error -> {
                        // 加载失败时不清空现有数据，保持显示旧数据
                        errorMessage.value = response.error.message
                    }
                    else -> {}
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation by a newer loadData is not reported as an error
                // message.
                throw e
            } catch (e: Exception) {
                errorMessage.value = e.message ?: "加载失败"
            } finally {
                // A job cancelled by a newer loadData leaves isLoading alone, so the newer job's
                // true is not cleared early.
                if (isActive) isLoading.value = false
            }
        }
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        // Drops repeat calls while a page is loading, and once the last page is known. With no job
        // field check, this flag is the only guard against overlapping calls.
        if (isLoadingMore.value == true || hasMoreData.value == false) {
            return
        }

        loadMoreJob = viewModelScope.launch {
            isLoadingMore.value = true
            try {
                // Derived from the last requested page: after loadData(page=1) the next request is
                // page 2.
                val nextPage = currentPage + 1
                // 使用当前保存的筛选条件加载下一页
                val response = repository.getVehicleCargoMutualAidList(
                    boxTypeCode = currentBoxTypeCode,
                    lengthStr = currentLengthStr,
                    deliverArea = currentDeliverArea,
                    deliverCity = currentDeliverCity,
                    deliverProvince = currentDeliverProvince,
                    page = nextPage,
                    type = currentType
                )
                when (response) {
                    is BaseResponse.Success -> {
                        val data = response.data?.records ?: emptyList()
                        if (data.isNotEmpty()) {
                            allData.addAll(data)
                            listData.value = allData
                            // Advanced only on a non-empty result, so a failed or empty attempt
                            // retries the same page next time.
                            currentPage = nextPage
                            // 更新是否还有更多数据
                            hasMoreData.value = (response.data?.pages ?: 0) > nextPage
                        } else {
                            // 没有更多数据了
                            hasMoreData.value = false
                        }
                    }
                    is BaseResponse.Error -> {
                        // 加载更多失败时不清空现有数据，保持显示旧数据
                        errorMessage.value = response.error.message
                    }
                    else -> {}
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorMessage.value = e.message ?: "加载更多失败"
            } finally {
                // Runs even when the job was cancelled by loadData, so the guard above does not
                // stay stuck on true.
                isLoadingMore.value = false
            }
        }
    }

    /**
     * 刷新（保持当前筛选条件）
     */
    fun refresh() {
        // Not stored in a job, so loadData does not cancel it. It reports through isRefreshing
        // instead of isLoading.
        viewModelScope.launch {
            isRefreshing.value = true
            try {
                // 使用当前保存的筛选条件刷新第一页
                val response = repository.getVehicleCargoMutualAidList(
                    boxTypeCode = currentBoxTypeCode,
                    lengthStr = currentLengthStr,
                    deliverArea = currentDeliverArea,
                    deliverCity = currentDeliverCity,
                    deliverProvince = currentDeliverProvince,
                    page = 1,
                    type = currentType
                )
                when (response) {
                    is BaseResponse.Success -> {
                        // 刷新成功后，清空旧数据并替换
                        val data = response.data?.records ?: emptyList()
                        allData.clear()
                        allData.addAll(data)
                        listData.value = allData
                        // Reset together with the list so the next loadMore asks for page 2 of the
                        // refreshed results.
                        currentPage = 1
                        // 更新是否还有更多数据
                        hasMoreData.value = data.isNotEmpty() && (response.data?.pages ?: 0) > 1
                    }
                    is BaseResponse.Error -> {
                        // 刷新失败时也不清空现有数据，保持显示旧数据
                        errorMessage.value = response.error.message
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // This catch also receives cancellation of the refresh coroutine, because no
                // separate CancellationException branch exists here.
                errorMessage.value = e.message ?: "刷新失败"
            } finally {
                isRefreshing.value = false
            }
        }
    }

    /**
     * 加载车型列表
     */
    fun loadBoxTypeList() {
        // Runs independently of the list loads and shares only errorMessage with them.
        viewModelScope.launch {
            try {
                val response = repository.getBoxTypeList()
                when (response) {
                    is BaseResponse.Success -> {
                        // A success with null data is posted as an empty list, so observers always
                        // receive a non-null value.
                        boxTypeListData.value = response.data ?: emptyList()
                    }
                    is BaseResponse.Error -> {
                        errorMessage.value = response.error.message
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                errorMessage.value = e.message ?: "加载失败"
            }
        }
    }
}
