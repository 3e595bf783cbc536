/*
 * Loads a paged list of vehicle cargo mutual aid items from the repository and exposes the list
 * and its loading state through LiveData. init stores the filter values and loads page 1. refresh,
 * loadMore and setShelfFlag all go through loadData, which cancels any running load before it
 * starts a new one. Page 1 replaces the list and later pages append to it, while hasMoreData
 * compares the loaded page with the page count in the response. The filters stay null until init
 * or setShelfFlag sets them.
 */
package com.evtaza.jac.driver.modules.help.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CarGoodsHelpViewModel(
    private val repository: ServerRepository
) : BaseViewModel() {

    private var mReceiptGoodsUserType:Int?=null
    private var mType:Int?=null
    private var mUserType:Int?=null
    private var mShelfFlag:Int?=null
    private var mIsRejectList: Boolean = false
    fun init(receiptGoodsUserType:Int? = null,type:Int? = null,userType:Int? = null,shelfFlag:Int? = null){
        this.mReceiptGoodsUserType = receiptGoodsUserType
        this.mType = type
        this.mUserType = userType
        this.mShelfFlag = shelfFlag
        // The reject list is used only when both values are 1, so shelfFlag 1 with
        // receiptGoodsUserType 2 gives false.
        mIsRejectList = (shelfFlag == 1) && (receiptGoodsUserType == 1)
        loadData(1)
    }

    private val _listData = MutableLiveData<List<VehicleCargoMutualAidItem>>()
    val listData: MutableLiveData<List<VehicleCargoMutualAidItem>> = _listData

    private val _isRefreshing = MutableLiveData<Boolean>()
    val isRefreshing: MutableLiveData<Boolean> = _isRefreshing

    private val _isLoadingMore = MutableLiveData<Boolean>()
    val isLoadingMore: MutableLiveData<Boolean> = _isLoadingMore

    private val _hasMoreData = MutableLiveData<Boolean>()
    val hasMoreData: MutableLiveData<Boolean> = _hasMoreData

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: MutableLiveData<String> = _errorMessage

    private val _isEmpty = MutableLiveData<Boolean>()
    val isEmpty: MutableLiveData<Boolean> = _isEmpty

    /**
     * Holds the last page that loaded successfully, and loadMore asks for the page after it; an
     * error or an exception leaves it unchanged.
     */
    private var currentPage = 1
    private var loadJob: Job? = null
    // 每页加载条数
    private val pageSize = 10

    // 加载数据（分页加载）
    private fun loadData(page: Int) {
        // Cancelling first lets only the newest request write to the LiveData, so a slow page-2
        // response cannot append after a refresh has reset the list.
        loadJob?.cancel()
        if (page == 1) {
            _isRefreshing.value = true
            _isLoadingMore.value = false
        } else {
            _isLoadingMore.value = true
        }

        loadJob = viewModelScope.launch {
            try {

                 val response = repository.getMyVehicleCargoMutualAidList(
                    page = page,
                    size = pageSize ,
                     mReceiptGoodsUserType, mType,null,mUserType,mShelfFlag,
                     rejected = mIsRejectList
                 )

                when (response) {
                    is BaseResponse.Success -> {
                        val pageResult = response.data
                        // A null body is handled as an empty page.
                        val records = pageResult?.records ?: emptyList()
                        if (page == 1) {
                            _listData.value = records
                            // isEmpty is set only by page-1 loads; appended pages never change it.
                            _isEmpty.value = records.isEmpty()
                        } else {
                            // Appends to a copy and assigns it, so observers receive a new list
                            // instance; for example, 10 items plus page 2's 10 records gives 20.
                            val currentList = _listData.value?.toMutableList() ?: mutableListOf()
                            currentList.addAll(records)
                            _listData.value = currentList
                        }
                        currentPage = page
                        val totalPages = pageResult?.pages ?: 0
                        // With pages = 3, page 2 gives true and page 3 gives false; a missing page
                        // count becomes 0, which gives false.
                        _hasMoreData.value = page < totalPages
                    }
                    is BaseResponse.Error -> {
                        _errorMessage.value = response.error.message
                    }
                    is BaseResponse.None<*>-> {

                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that a load cancelled by a newer one is not reported through
                // errorMessage.
                throw e
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "加载失败"
            } finally {
                // Clears the same flag set at the start, whether the call succeeded, failed or
                // returned None; a load cancelled by a newer one leaves the flags to that load.
                if (isActive) {
                    if (page == 1) {
                        _isRefreshing.value = false
                    } else {
                        _isLoadingMore.value = false
                    }
                }
            }
        }
    }

    // 下拉刷新相当于加载第一页
    fun refresh() {
        loadData(1)
    }

    // 加载更多数据
    fun loadMore() {
        // Skips while a refresh or a load-more is running or once the last page is known; a null
        // hasMoreData, before any success, does not block.
        if (_isRefreshing.value == true || _isLoadingMore.value == true || _hasMoreData.value == false) return
        loadData(currentPage + 1)
    }

    /**
     * 更换 mShelfFlag 与 mIsRejectList 并重新加载第一页。
     */
    fun setShelfFlag(shelfFlag: Int?, isRejectList: Boolean = false) {
        this.mShelfFlag = shelfFlag
        this.mIsRejectList = isRejectList
        // Restarting at page 1 keeps rows loaded under the old filter out of the new list.
        loadData(1)
    }
}
