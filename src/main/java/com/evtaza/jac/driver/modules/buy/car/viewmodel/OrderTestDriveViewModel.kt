/*
 * Books test drives, submits truck-purchase recommendations and searches truck models through the
 * repository, exposing each outcome as a read-only StateFlow. Each public method launches a
 * coroutine in viewModelScope and wraps the request in showLoading(true) and showLoading(false).
 * It then maps the BaseResponse onto its flows. For the two submissions, Success and DataNull both
 * set the flag to true, and Error sets it back to false. A search fills carModelList and isEmpty,
 * which are meant to be read together.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.request.OrderDriveForm
import com.evtaza.jac.driver.network.request.RecommendBuyTruckForm
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.TruckModelItem
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.HashMap

//体验车辆 预约试驾车辆 -> viewModel
class OrderTestDriveViewModel(private val repository: CarPurchaseRepository) : BaseViewModel(){

    /**
     * Replaced only when a search returns Success; an Error leaves the previous list in place.
     */
    private val _carModelList = MutableStateFlow<List<TruckModelItem>>(emptyList())
    val carModelList: StateFlow<List<TruckModelItem>> = _carModelList.asStateFlow()

    /**
     * Becomes true when a search succeeds with no models or fails. It starts false, so nothing
     * reads as empty before the first search.
     */
    private val _isEmpty = MutableStateFlow(false)
    val isEmpty: StateFlow<Boolean> = _isEmpty.asStateFlow()

    /**
     * 预约试驾车辆
     */
    private val _isOrder = MutableStateFlow(false)
    val isOrder: StateFlow<Boolean> = _isOrder.asStateFlow()

    /**
     * 推荐买车
     */
    private val _isRecommend = MutableStateFlow(false)
    val isRecommend: StateFlow<Boolean> = _isRecommend.asStateFlow()

    /**
     * All parameters are nullable and go into OrderDriveForm exactly as given; no validation
     * happens here.
     */
    fun orderDrive(carModelId: Int? = null, dealerId: Int? = null, driver: String? = null, phone: String? = null){
        viewModelScope.launch{
            showLoading(true)
            val paramsList = OrderDriveForm(carModelId, dealerId, driver, phone)
            // DataNull shares the success branch, so a reply with no body still marks the booking
            // as done. Any other response kind leaves isOrder unchanged.
            when(val response = repository.orderDriveRequest(paramsList)){
                is BaseResponse.DataNull,
                is BaseResponse.Success -> {
                    _isOrder.value = true
                }
                is BaseResponse.Error -> {
                    _isOrder.value = false
                    showMessage(response.error.message)
                }
                else -> {}
            }
            showLoading(false)
        }
    }

    /**
     * Unlike orderDrive, the recommended person's name and phone must be non-null, while the other
     * fields may be null.
     */
    fun recommendTruck(recommenderName: String? = null, recommendedName: String, recommendedPhone: String, experienceModelId: Int? = null, experienceDealerId: Int? = null){
        viewModelScope.launch{
            showLoading(true)
            val recommendBuyTruckForm = RecommendBuyTruckForm(experienceDealerId, experienceModelId, recommendedName, recommendedPhone, recommenderName, 1)
            when(val response = repository.recommendBuyTruck(recommendBuyTruckForm)){
                is BaseResponse.DataNull,
                is BaseResponse.Success -> {
                    _isRecommend.value = true
                }
                is BaseResponse.Error -> {
                    _isRecommend.value = false
                    // Errors are reported through ErrorToastShower here, not through showMessage
                    // as in orderDrive.
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                }
                else -> {
                    showLoading(false)
                }
            }
            showLoading(false)
        }
    }

    /**
     * type 为 0 时查询试驾车型，否则查询推荐购车车型
     */
    fun searchTruckModel(type: Int, keyword: String?){
        viewModelScope.launch{
            showLoading(true)
            val hashMap = HashMap<String, Any>()
            // An empty keyword is treated like null, so the "keyword" key is left out of the query
            // instead of being sent blank.
            val value = if(keyword.isNullOrEmpty()) null else keyword
            value?.run {
                hashMap["keyword"] = value
            }

            // Only 0 selects test-drive models. Any other value, for example 1 or -1, queries
            // recommended-purchase models.
            if(type == 0){
                hashMap["bookTestDrive"] = 1
            } else {
                hashMap["recommendCarPurchase"] = 1
            }

            when(val response = repository.searchTruckModel(hashMap)){
                is BaseResponse.Success ->{
                    // A null data payload becomes an empty list, so isEmpty turns true.
                    val data = response.data ?: emptyList()
                    _carModelList.value = data
                    _isEmpty.value = data.isEmpty()
                }
                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                    _isEmpty.value = true
                }
                else -> {}
            }
            showLoading(false)
        }
    }

}
