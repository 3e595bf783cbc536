/*
 * Backs a screen for publishing or editing a vehicle's request for cargo by exposing LiveData for
 * box types, an existing entry's details, the save result, error text and a loading flag. Each
 * public method launches a coroutine in viewModelScope, calls one ServerRepository method, and
 * maps the returned BaseResponse variant onto these fields. Publishing and updating write to the
 * same publishSuccess and errorMessage, so an observer cannot tell which call produced a value.
 * Only loadDetail, publishSeekGoods and updateSeekGoods toggle isLoading around their request.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.PublishCarRequest
import com.evtaza.jac.driver.network.response.BoxTypeItem
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidItem
import kotlinx.coroutines.launch

/**
 * 车辆求货信息发布 ViewModel
 */
class ServerCarPublishViewModel(
    private val repository: ServerRepository
) : BaseViewModel() {

    /** 车厢类型列表数据 */
    val boxTypeListData = MutableLiveData<List<BoxTypeItem>>()

    /** 发布结果 */
    val publishSuccess = MutableLiveData<Boolean>()

    /** 错误信息 */
    val errorMessage = MutableLiveData<String>()

    /** 加载状态 */
    val isLoading = MutableLiveData<Boolean>()

    /** 详情数据 */
    val detailData = MutableLiveData<VehicleCargoMutualAidItem>()

    /**
     * 加载车厢类型列表
     */
    fun loadBoxTypeList() {
        viewModelScope.launch {
            try {
                val response = repository.getBoxTypeList()
                if (response is com.evtaza.jac.driver.network.response.BaseResponse.Success) {
                    // A null payload becomes an empty list, so observers get a non-null list
                    // whenever the call succeeds.
                    boxTypeListData.value = response.data ?: emptyList()
                } else if (response is com.evtaza.jac.driver.network.response.BaseResponse.Error) {
                    // Any variant other than Success or Error, such as DataNull, posts nothing
                    // here, and observers see no change.
                    errorMessage.value = response.error.message
                }
            } catch (e: Exception) {
                // An exception without a message falls back to fixed text, so errorMessage never
                // receives null from this path.
                errorMessage.value = e.message ?: "加载车厢类型失败"
            }
        }
    }

    /**
     * 加载车货互助详情
     */
    fun loadDetail(id: Long) {
        viewModelScope.launch {
            // The flag is set before the try block so that the finally block always clears it,
            // whether the request succeeds, fails or throws.
            isLoading.value = true
            try {
                val response = repository.getVehicleCargoMutualAidDetail(id)
                if (response is com.evtaza.jac.driver.network.response.BaseResponse.Success) {
                    detailData.value = response.data
                } else if (response is com.evtaza.jac.driver.network.response.BaseResponse.Error) {
                    // On Error, detailData keeps its previous value. A screen reopened for another
                    // id could still show the old details.
                    errorMessage.value = response.error.message
                }
            } catch (e: Exception) {
                errorMessage.value = e.message ?: "加载详情失败"
            } finally {
                isLoading.value = false
            }
        }
    }

    /**
     * 发布求货信息
     */
    fun publishSeekGoods(request: PublishCarRequest) {
        viewModelScope.launch {
            isLoading.value = true
            try {
                val response = repository.publishSeekGoods(request)
                when (response) {
                    is com.evtaza.jac.driver.network.response.BaseResponse.Success -> {
                        // Success and DataNull both count as a successful save, because this
                        // method never reads the response body.
                        publishSuccess.value = true
                    }
                    is com.evtaza.jac.driver.network.response.BaseResponse.DataNull -> {
                        // 成功但无数据
                        publishSuccess.value = true
                    }
                    is com.evtaza.jac.driver.network.response.BaseResponse.Error -> {
                        // errorMessage is set before publishSuccess is set to false, so an
                        // observer reacting to the failure can already read the message.
                        errorMessage.value = response.error.message
                        publishSuccess.value = false
                    }
                    else -> {
                        // Unlisted variants are treated as failure but leave errorMessage
                        // untouched, so the last error shown may belong to an earlier call.
                        publishSuccess.value = false
                    }
                }
            } catch (e: Exception) {
                errorMessage.value = e.message ?: "发布失败"
                publishSuccess.value = false
            } finally {
                // This also runs when the coroutine is cancelled because the ViewModel is cleared.
                isLoading.value = false
            }
        }
    }

    /**
     * 修改求货信息
     */
    fun updateSeekGoods(request: PublishCarRequest) {
        // This mirrors publishSeekGoods and differs only in the repository call and the fallback
        // text. A change to how results are mapped in one method likely needs the same change in
        // the other.
        viewModelScope.launch {
            isLoading.value = true
            try {
                val response = repository.updateSeekGoods(request)
                when (response) {
                    is com.evtaza.jac.driver.network.response.BaseResponse.Success -> {
                        publishSuccess.value = true
                    }
                    is com.evtaza.jac.driver.network.response.BaseResponse.DataNull -> {
                        publishSuccess.value = true
                    }
                    is com.evtaza.jac.driver.network.response.BaseResponse.Error -> {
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
