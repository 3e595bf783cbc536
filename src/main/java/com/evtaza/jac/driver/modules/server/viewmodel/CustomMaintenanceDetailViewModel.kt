/*
 * Loads and deletes one custom maintenance record through ServerRepository, exposing the loaded
 * detail and a deletion flag as StateFlows. Each method wraps its repository call in
 * showLoading(true) and showLoading(false) inside viewModelScope. Error and TokenExpired responses
 * are reported through showMessage, and other response types are passed over without a message.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.CustomMaintenanceDetailResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CustomMaintenanceDetailViewModel(
    private val repository: ServerRepository
) : BaseViewModel() {

    private val _detailData = MutableStateFlow<CustomMaintenanceDetailResponse?>(null)
    val detailData: StateFlow<CustomMaintenanceDetailResponse?> = _detailData.asStateFlow()

    /**
     * Only ever set to true here, so once a delete succeeds the flag stays true for the life of
     * this ViewModel.
     */
    private val _deleteSuccess = MutableStateFlow(false)
    val deleteSuccess: StateFlow<Boolean> = _deleteSuccess.asStateFlow()

    /**
     * 删除自定义维保
     */
    fun deleteMaintenance(maintainId: String) {
        viewModelScope.launch {
            showLoading(true)
            val response = repository.deleteCustomMaintenance(maintainId)
            when (response) {
                is BaseResponse.CodeSuccess, is BaseResponse.Success -> {
                    showMessage("删除成功")
                    _deleteSuccess.value = true
                }
                is BaseResponse.Error -> showMessage(response.error.message)
                is BaseResponse.TokenExpired -> showMessage(response.error.message)
                else -> {}
            }
            // Reached after any response type, including those the else branch ignores.
            showLoading(false)
        }
    }

    /**
     * 获取自定义维保详情
     */
    fun getDetail(maintainId: String) {
        viewModelScope.launch {
            showLoading(true)
            val response = repository.getCustomMaintenanceDetail(maintainId)
            when (response) {
                is BaseResponse.Success -> {
                    // An Error or TokenExpired response leaves any earlier detail unchanged rather
                    // than clearing it.
                    _detailData.value = response.data
                }
                is BaseResponse.Error -> showMessage(response.error.message)
                is BaseResponse.TokenExpired -> showMessage(response.error.message)
                else -> {}
            }
            showLoading(false)
        }
    }
}
