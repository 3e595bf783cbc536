/*
 * Loads the user's cars and the available maintenance items, and submits a custom maintenance
 * record, exposing each result as a read-only StateFlow. Each public method launches one coroutine
 * in viewModelScope that shows loading, awaits a single repository call, maps the BaseResponse
 * variant into state or a message, then hides loading.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.AddCustomMaintenanceRequest
import com.evtaza.jac.driver.network.response.BaseResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AddCustomMaintenanceViewModel(
    private val repository: ServerRepository
) : BaseViewModel() {

    // 车辆列表
    private val _carList = MutableStateFlow<List<com.evtaza.jac.driver.network.response.CarsItem>>(emptyList())
    /**
     * Starts empty until getCarList succeeds.
     */
    val carList = _carList.asStateFlow()

    // 保养项目列表
    private val _maintainItemList = MutableStateFlow<List<com.evtaza.jac.driver.network.response.MaintainItem>>(emptyList())
    val maintainItemList = _maintainItemList.asStateFlow()
    // 添加是否成功
    private val _addSuccess = MutableStateFlow<Boolean>(false)
    /**
     * Set to true after a successful submission and never reset to false in this class.
     */
    val addSuccess = _addSuccess.asStateFlow()

    // 添加自定义保养
    fun addCustomMaintenance(request: AddCustomMaintenanceRequest){
        viewModelScope.launch {
            showLoading(true)
            when (val response = repository.addCustomMaintenance(request)) {
                is BaseResponse.CodeSuccess, is BaseResponse.Success -> {
                    showMessage("添加成功")
                    // Once true, a later success does not emit again, because a StateFlow ignores
                    // assignments equal to its current value.
                    _addSuccess.value = true
                }
                is BaseResponse.Error -> showMessage(response.error.message)
                is BaseResponse.TokenExpired -> showMessage(response.error.message)
                else -> {}
            }
            showLoading(false)
        }
    }

    // 获取车辆列表
    fun getCarList() {
        viewModelScope.launch {
            showLoading(true)
            // Variants other than those matched, such as CodeSuccess, fall to else and leave the
            // current list unchanged.
            when (val response = repository.getUserCarListOnly()) {
                is BaseResponse.Success -> {
                    // Success with null data gives an empty list, the same as DataNull.
                    _carList.value = response.data?.list ?: emptyList()
                }
                is BaseResponse.DataNull -> {
                    // DataNull clears any list loaded earlier.
                    _carList.value = emptyList()
                }
                is BaseResponse.Error -> showMessage(response.error.message)
                is BaseResponse.TokenExpired -> showMessage(response.error.message)
                else -> {}
            }
            showLoading(false)
        }
    }
    // 保养项目列表
    fun getMaintainItemList(){
        viewModelScope.launch {
            showLoading(true)
            when (val response = repository.getMaintainItemList()) {
                is BaseResponse.Success -> {
                    // The same mapping as getCarList: null data or DataNull empties the list.
                    _maintainItemList.value = response.data?.list ?: emptyList()
                }
                is BaseResponse.DataNull -> {
                    _maintainItemList.value = emptyList()
                }
                is BaseResponse.Error -> showMessage(response.error.message)
                is BaseResponse.TokenExpired -> showMessage(response.error.message)
                else -> {}
            }
            showLoading(false)
        }
    }
}
