/*
 * Backs a screen that creates or edits a goods listing. It fetches lookup lists (box types, brand
 * dictionary, packing methods) and an existing listing's detail, then submits create or update
 * requests through ServerRepository. Each method launches a coroutine in viewModelScope, branches
 * on the BaseResponse subtype and writes the outcome into a LiveData the view observes. Every
 * Error response or caught exception lands in the one shared errorMessage, so an observer cannot
 * tell which call failed. Only publishGoods and updateGoods toggle isLoading and report through
 * publishSuccess; the load methods are independent and can run in any order.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.PublishGoodsRequest
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.BoxTypeItem
import com.evtaza.jac.driver.network.response.BrandDictResponse
import com.evtaza.jac.driver.network.response.SysDictItem
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidItem
import kotlinx.coroutines.launch

/**
 * 货源发布 ViewModel
 */
class ServerGoodsPublishViewModel(private val repository: ServerRepository) : BaseViewModel() {

    // 车厢类型列表
    val boxTypeListData = MutableLiveData<List<BoxTypeItem>>()

    // 品牌列表
    val brandDictData = MutableLiveData<BrandDictResponse>()

    // 包装方式列表
    val packingMethodData = MutableLiveData<List<SysDictItem>>()

    // 发布/修改结果
    val publishSuccess = MutableLiveData<Boolean>()

    // 错误信息
    val errorMessage = MutableLiveData<String>()

    // 加载状态
    val isLoading = MutableLiveData<Boolean>()

    // 货源详情
    val detailData = MutableLiveData<VehicleCargoMutualAidItem>()

    /**
     * 加载车厢类型列表
     */
    fun loadBoxTypeList() {
        // viewModelScope runs on the main dispatcher, which is why each method assigns .value
        // directly. It is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                val response = repository.getBoxTypeList()
                when (response) {
                    is BaseResponse.Success -> {
                        // A Success with null data still posts an empty list, so the observer
                        // fires and can clear its picker.
                        boxTypeListData.value = response.data ?: emptyList()
                    }
                    is BaseResponse.Error -> {
                        // On an Error response, boxTypeListData keeps its previous value and only
                        // the message is reported.
                        errorMessage.value = response.error.message
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Exception messages can be null, so a fixed fallback text keeps errorMessage from
                // receiving null on this path.
                errorMessage.value = e.message ?: "加载车厢类型失败"
            }
        }
    }

    /**
     * 加载品牌列表
     */
    fun loadBrandDict() {
        viewModelScope.launch {
            try {
                val response = repository.getBrandDict()
                when (response) {
                    is BaseResponse.Success -> {
                        // Null data becomes a default-constructed BrandDictResponse, so observers
                        // do not receive null from a Success.
                        brandDictData.value = response.data ?: BrandDictResponse()
                    }
                    is BaseResponse.Error -> {
                        errorMessage.value = response.error.message
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                errorMessage.value = e.message ?: "加载品牌列表失败"
            }
        }
    }

    fun loadDetail(id: Long) {
        viewModelScope.launch {
            try {
                val response = repository.getVehicleCargoMutualAidDetail(id)
                when (response) {
                    is BaseResponse.Success -> {
                        // Unlike the list loaders, this posts response.data with no fallback.
                        detailData.value = response.data
                    }
                    is BaseResponse.Error -> {
                        errorMessage.value = response.error.message
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                errorMessage.value = e.message ?: "加载详情失败"
            }
        }
    }

    /**
     * 加载包装方式列表
     */
    fun loadPackingMethodList() {
        viewModelScope.launch {
            try {
                // The key selects packing-method entries from the generic system dictionary
                // endpoint.
                val response = repository.getSysDictList("method_packing")
                when (response) {
                    is BaseResponse.Success -> {
                        packingMethodData.value = response.data ?: emptyList()
                    }
                    is BaseResponse.Error -> {
                        errorMessage.value = response.error.message
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                errorMessage.value = e.message ?: "加载包装方式失败"
            }
        }
    }

    /**
     * 发布货源
     */
    fun publishGoods(request: PublishGoodsRequest) {
        viewModelScope.launch {
            // Set before the try, so the finally block below always pairs it with a reset to
            // false.
            isLoading.value = true
            try {
                val response = repository.publishGoods(request)
                when (response) {
                    is BaseResponse.Success -> {
                        // publishSuccess is shared with updateGoods, so the observer gets the same
                        // signal for either operation.
                        publishSuccess.value = true
                    }
                    is BaseResponse.DataNull -> {
                        // 请求成功但无数据返回，视为发布成功
                        publishSuccess.value = true
                    }
                    is BaseResponse.Error -> {
                        // The message is set before publishSuccess turns false, so an observer
                        // reacting to false can already read it.
                        errorMessage.value = response.error.message
                        publishSuccess.value = false
                    }
                    else -> {
                        // Any other response subtype counts as failure but leaves errorMessage
                        // unchanged.
                        publishSuccess.value = false
                    }
                }
            } catch (e: Exception) {
                errorMessage.value = e.message ?: "发布失败"
                publishSuccess.value = false
            } finally {
                // Runs after success, failure or a caught exception, so the loading indicator is
                // cleared in every case.
                isLoading.value = false
            }
        }
    }

    /**
     * 修改货源
     */
    fun updateGoods(request: PublishGoodsRequest) {
        // Same flow as publishGoods, differing only in the repository call and the fallback
        // message.
        viewModelScope.launch {
            isLoading.value = true
            try {
                val response = repository.updateGoods(request)
                when (response) {
                    is BaseResponse.Success -> {
                        publishSuccess.value = true
                    }
                    is BaseResponse.DataNull -> {
                        // As in publishGoods, a response with no data is treated as a successful
                        // update.
                        publishSuccess.value = true
                    }
                    is BaseResponse.Error -> {
                        errorMessage.value = response.error.message
                        publishSuccess.value = false
                    }
                    else -> {
                        publishSuccess.value = false
                    }
                }
            } catch (e: Exception) {
                errorMessage.value = e.message ?: "修改失败"
                publishSuccess.value = false
            } finally {
                isLoading.value = false
            }
        }
    }

}
