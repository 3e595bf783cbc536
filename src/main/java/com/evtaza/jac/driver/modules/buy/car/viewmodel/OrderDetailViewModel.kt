/*
 * Holds one car-purchase order for a detail screen and turns the screen's actions into calls on
 * CarPurchaseRepository. init stores the order id and optional origin coordinates, then
 * loadOrderDetail fetches the order into the orderDetail StateFlow. Most actions that change the
 * order reuse that id and, on success, call refreshOrderDetail so the flow is reloaded. Results
 * the screen must act on once go out through SharedFlows: contract lists, proof lists, a signing
 * address, evaluation data, a deletion flag and navigation data for changing configuration.
 * Confirmations and failures go through showMessage, and province and city picks wait in their own
 * flows until updateDeliveryAddress reads them.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.request.BalanceProofForm
import com.evtaza.jac.driver.network.request.OrderUpdateBuyerForm
import com.evtaza.jac.driver.network.request.OrderUpdateDeliveryAddressForm
import com.evtaza.jac.driver.network.response.BalanceProofItem
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.ContactItem
import com.evtaza.jac.driver.network.response.EvaluationResultResponse
import com.evtaza.jac.driver.network.response.OrderDetailResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Every repository call here uses the stored orderId, except updateDeliveryAddress, which takes
 * the id from the loaded order detail; modifyConfig also builds its navigation data from that
 * detail.
 */
class OrderDetailViewModel(
    private val repository: CarPurchaseRepository
) : BaseViewModel() {

    /**
     * Stays null until a load returns Success with non-null data. A later failed or empty load
     * leaves the previous order in place rather than clearing it.
     */
    private val _orderDetail = MutableStateFlow<OrderDetailResponse?>(null)
    val orderDetail: StateFlow<OrderDetailResponse?> = _orderDetail.asStateFlow()
    /**
     * The guards in init and refreshOrderDetail test orderId > 0, so 0 and any negative id are
     * treated as not initialised, just like this -1.
     */
    private var orderId: Int = -1 // 默认设置为-1表示未初始化
    /**
     * Kept so that every reload, including those started by refreshOrderDetail, resends the same
     * origin as strings without changing them.
     */
    private var originLat: String? = null
    private var originLon: String? = null

    // 收货地址省市
    private val _selectedProvinceName = MutableStateFlow<String?>(null)
    /**
     * Only the names are required by updateDeliveryAddress; a missing code is sent as an empty
     * string.
     */
    private val _selectedProvinceCode = MutableStateFlow<String?>(null)
    private val _selectedCityName = MutableStateFlow<String?>(null)
    private val _selectedCityCode = MutableStateFlow<String?>(null)

    /**
     * Name and code are always replaced together. Picking a new province does not clear the city
     * fields, so an earlier city stays selected until setCity is called again.
     */
    fun setProvince(name: String, code: String) {
        _selectedProvinceName.value = name
        _selectedProvinceCode.value = code
    }

    fun setCity(name: String, code: String) {
        _selectedCityName.value = name
        _selectedCityCode.value = code
    }

    /**
     * These event flows are created with no replay and no buffer, so only collectors subscribed at
     * emit time receive a value. An emission with no collector is dropped, and a late subscriber
     * never sees it.
     */
    private val _navigateToModifyConfig = MutableSharedFlow<ModifyConfigNavData>()
    val navigateToModifyConfig: SharedFlow<ModifyConfigNavData> = _navigateToModifyConfig

    private val _balanceProofsEvent = MutableSharedFlow<List<BalanceProofItem>>()
    val balanceProofsEvent: SharedFlow<List<BalanceProofItem>> = _balanceProofsEvent
    private val _goSignEvent = MutableSharedFlow<String>()
    val goSignEvent: SharedFlow<String> = _goSignEvent
    private val _contactsEvent = MutableSharedFlow<List<ContactItem>>()
    val contactsEvent: SharedFlow<List<ContactItem>> = _contactsEvent
    private val _evaluationResultEvent = MutableSharedFlow<EvaluationResultResponse>()
    val evaluationResultEvent: SharedFlow<EvaluationResultResponse> = _evaluationResultEvent
    /**
     * Only true is ever emitted, by deleteOrder on success; failures are reported through
     * showMessage instead.
     */
    private val _deleteOrderEvent = MutableSharedFlow<Boolean>()
    val deleteOrderEvent: SharedFlow<Boolean> = _deleteOrderEvent
    /**
     * 初始化订单数据
     * @param orderId 订单ID
     */
    fun init(orderId: Int, originLat: String? = null, originLon: String? = null) {
        // The fields are overwritten before the id is checked, so init(0) stores 0, shows the
        // error and leaves later refreshOrderDetail calls doing nothing.
        this.orderId = orderId
        this.originLat = originLat
        this.originLon = originLon
        if (orderId > 0) {
            loadOrderDetail()
        } else {
            // 如果订单ID无效，显示错误信息
            viewModelScope.launch {
                showMessage("订单ID无效")
            }
        }
    }

    /**
     * 加载订单详情
     */
    private fun loadOrderDetail() {
        // Each call launches its own coroutine, so overlapping loads run side by side and
        // whichever finishes last sets _orderDetail.
        viewModelScope.launch {
            showLoading(true)
            // 使用 runCatching 捕获可能的异常
            val result = runCatching {
                // The request map always holds orderId. For example, init(42, "31.2", null) sends
                // {orderId=42, originLat="31.2"}, and init(42) sends only {orderId=42}.
                val data = HashMap<String, Any>()
                data["orderId"] = orderId
                // originLon is sent only when originLat is non-null and it is non-null itself.
                // A longitude without a latitude is never sent.
                originLat?.let { lat ->
                    data["originLat"] = lat
                    originLon?.let { data["originLon"] = it }
                }
                repository.orderDetail(data)
            }
            // Success with null data and DataNull give the same message. Neither branch touches
            // _orderDetail, so the screen keeps whatever was loaded before.
            result.onSuccess { response ->
                if (response is BaseResponse.Success) {
                    response.data?.let { orderDetailResponse ->
                        // 数据不为空，更新 _orderDetail
                        _orderDetail.value = orderDetailResponse
                    } ?: run {
                        showMessage("订单数据为空")
                    }
                } else if (response is BaseResponse.Error) {
                    // The server's own error message is preferred, and the fixed text is used only
                    // when the error or its message is null.
                    showMessage(response.error?.message ?: "获取订单详情失败")
                } else if (response is BaseResponse.TokenExpired) {
                    showMessage("登录已过期，请重新登录")
                } else if (response is BaseResponse.DataNull) {
                    showMessage("订单数据为空")
                } else {
                    showMessage("获取订单详情失败")
                }
            }
            // Any exception thrown inside runCatching, whether by building the map or by the
            // repository call, ends up here instead of escaping the coroutine.
            result.onFailure { throwable ->
                showMessage(throwable.message ?: "网络请求失败")
            }

            // Reached on every path, because runCatching keeps a thrown exception from skipping
            // this step.
            showLoading(false)
        }
    }


    /**
     * 申请退款
     */
    fun applyRefund() {
        viewModelScope.launch {
            showLoading(true)
           val result = runCatching {
                repository.refund(orderId)
           }
           result.onSuccess {
               // Here DataNull counts as success. In loadOrderDetail and in the fetch methods
               // (viewContract, viewBalanceProof, viewEvaluation, goSign) it falls to the failure
               // message instead.
               if (it is BaseResponse.Success || it is BaseResponse.DataNull) {
                   showMessage("申请退款提交成功，请耐心等待")
                   // 退款申请提交成功后刷新订单详情
                   refreshOrderDetail()
               }else if(it is BaseResponse.Error){
                   showMessage(it.error?.message ?: "申请退款失败")
               }else if (it is BaseResponse.TokenExpired) {
                   showMessage("登录已过期，请重新登录")
               }else{
                   showMessage("申请退款失败")
               }
           }
            result.onFailure {
                showMessage(it.message ?: "网络请求失败")
            }
            // Runs as soon as refreshOrderDetail returns, without waiting for the reload coroutine
            // it launched; that coroutine switches loading on and off by itself.
            showLoading(false)
        }
    }

    /**
     * 删除订单
     */
    fun deleteOrder() {
        viewModelScope.launch {
            showLoading(true)
            val result = runCatching {
                repository.deleteOrder(orderId)
            }
            result.onSuccess {
                // A successful delete emits the event but does not reload the detail, so
                // orderDetail keeps the deleted order's data.
                if (it is BaseResponse.Success || it is BaseResponse.DataNull) {
                    // 发送订单删除成功事件
                    _deleteOrderEvent.emit(true)
                }else if(it is BaseResponse.Error){
                    showMessage(it.error?.message ?: "删除订单失败")
                }else if (it is BaseResponse.TokenExpired) {
                    showMessage("登录已过期，请重新登录")
                }else{
                    showMessage("删除订单失败")
                }
            }
            result.onFailure {
                showMessage(it.message ?: "网络请求失败")
            }
            showLoading(false)
        }
            }
    /**
     * 取消退款申请
     */
    fun cancelRefund() {
        viewModelScope.launch {
            showLoading(true)
            val result = runCatching {
                repository.refundCancel(orderId)
            }
            result.onSuccess {
                if (it is BaseResponse.Success || it is BaseResponse.DataNull) {
                    showMessage("取消退款成功")
                    // 取消退款申请成功后刷新订单详情
                    refreshOrderDetail()
                }else if(it is BaseResponse.Error){
                    showMessage(it.error?.message ?: "取消退款申请失败")
                }else if (it is BaseResponse.TokenExpired) {
                    showMessage("登录已过期，请重新登录")
                }else{
                    showMessage("取消退款申请失败")
                }
            }
            result.onFailure {
                showMessage(it.message ?: "网络请求失败")
            }
            showLoading(false)
        }
    }
    /**
     * 申请开票
     */
    fun applyInvoice() {
        viewModelScope.launch {

            showMessage("申请开票功能开发中...")
        }
    }
    /**
     * 锁单
     */
    fun lockOrder() {
        viewModelScope.launch {
            showLoading(true)

            val result = runCatching {
                repository.lockOrder(orderId)
            }
            result.onSuccess {
                // Unlike the other actions, a successful lock shows no message; the only visible
                // result is the refreshed detail.
                if (it is BaseResponse.Success || it is BaseResponse.DataNull) {
                    // 锁单成功后刷新订单详情
                    refreshOrderDetail()
                }else if(it is BaseResponse.Error){
                    showMessage(it.error?.message ?: "立即锁单失败")
                }else if (it is BaseResponse.TokenExpired) {
                    showMessage("登录已过期，请重新登录")
                }else{
                    showMessage("立即锁单失败")
                }
            }
            result.onFailure {
                showMessage(it.message ?: "网络请求失败")
            }
            showLoading(false)
        }
    }

    // *****修改配置*************
    fun modifyConfig() {
        viewModelScope.launch {
            // Reads a snapshot of the last loaded detail without any network call, which is why no
            // loading state is shown. Before the first successful load this stops with a message.
            val orderDetailData = _orderDetail.value
            if (orderDetailData == null) {
                showMessage("订单数据不存在")
                return@launch
            }
            // 从订单详情中提取必要参数
            val navData = ModifyConfigNavData(
                orderId = orderDetailData.id,
                modelId = orderDetailData.modelId,
                patternId = orderDetailData.patternId,
                patternCode = orderDetailData.patternCode,
                patternName = orderDetailData.patternName,
                preselectedOptions = orderDetailData.optionalList
            )
            // If no collector is subscribed to navigateToModifyConfig at this point, the
            // navigation data is dropped.
            _navigateToModifyConfig.emit(navData)
        }
    }

    /**
     * 取消订购
     */
    fun purchaseCancel() {
        viewModelScope.launch {
            showLoading(true)
            val result = runCatching {
                repository.purchaseCancel(orderId)
            }
            result.onSuccess {
                if (it is BaseResponse.Success || it is BaseResponse.DataNull) {
                    showMessage("取消订购成功")
                    // 取消订购成功后刷新订单详情
                    refreshOrderDetail()
                }else if(it is BaseResponse.Error){
                    showMessage(it.error?.message ?: "取消订购失败")
                }else if (it is BaseResponse.TokenExpired) {
                    showMessage("登录已过期，请重新登录")
                }else{
                    showMessage("取消订购失败")
                }
            }
            result.onFailure {
                showMessage(it.message ?: "网络请求失败")
            }
            showLoading(false)
        }
    }
    /**
     * 重新开票
     */
    fun reApplyInvoice() {
        viewModelScope.launch {
            showMessage("重新开票功能开发中...")
        }
    }
    /**
     * 修改交车地点
     */
    fun changeDeliveryAddress() {

            }
    fun updateDeliveryAddress() {
        // The picks and the order are read right away, before the coroutine starts, so changes
        // made after this call do not affect the request.
        val currentProvinceName = _selectedProvinceName.value
        val currentProvinceCode = _selectedProvinceCode.value
        val currentCityName = _selectedCityName.value
        val currentCityCode = _selectedCityCode.value
        val currentOrderDetail = _orderDetail.value

        // If a name or the loaded order is missing, nothing is sent and no message is shown. For
        // example, setProvince followed by updateDeliveryAddress without setCity returns silently.
        if (currentProvinceName != null &&
            currentCityName != null &&
            currentOrderDetail != null) {

        viewModelScope.launch {
            showLoading(true)
            // The order id comes from the loaded detail's id as a string, not from the stored
            // orderId.
            val data = OrderUpdateDeliveryAddressForm(
                deliveryProvinceName = currentProvinceName,
                deliveryProvinceCode = currentProvinceCode ?: "",
                deliveryCityName = currentCityName,
                deliveryCityCode = currentCityCode ?: "",
                orderId = currentOrderDetail.id.toString()
            )
            val result = runCatching {
                repository.updateDeliveryAddress(data)
            }
            result.onSuccess {
                if (it is BaseResponse.Success || it is BaseResponse.DataNull) {
                    showMessage("交车地点已更新")
                    // 交车地点更新成功后刷新订单详情
                    refreshOrderDetail()
                }else if(it is BaseResponse.Error){
                    showMessage(it.error?.message ?: "更新交车地点失败")
                }else if (it is BaseResponse.TokenExpired) {
                    showMessage("登录已过期，请重新登录")
                }else{
                    showMessage("更新交车地点失败")
                }
            }
            result.onFailure {
                showMessage(it.message ?: "网络请求失败")
            }
            showLoading(false)
        }
        }
    }
    /**
     * 修改购车人信息
     */
    fun changeBuyerInfo() {
    }
    fun doUpdateBuyer(orderId: Int,buyer: String?,phone: String?,idCard: String?,enterpriseName: String?, enterpriseCode: String?) {
        viewModelScope.launch {
            showLoading(true)

            // buyer, phone, idCard and the enterprise fields are passed through as given, nulls
            // included. The function's orderId parameter shadows the property, so the qualified
            // form below reads the stored id.
            val data = OrderUpdateBuyerForm(
                buyer = buyer,
                enterpriseCode = enterpriseCode,
                enterpriseName = enterpriseName,
                idCard = idCard,
                orderId = this@OrderDetailViewModel.orderId.toString(),
                phone = phone
            )
            val result = runCatching { repository.updateBuyer(data) }
            result.onSuccess {
                if (it is BaseResponse.Success || it is BaseResponse.DataNull) {
                    showMessage("购车人信息已更新")
                    // 购车人信息更新成功后刷新订单详情
                    refreshOrderDetail()
                }else if(it is BaseResponse.Error){
                    showMessage(it.error?.message ?: "更新购车人信息失败")
                }else if (it is BaseResponse.TokenExpired) {
                    showMessage("登录已过期，请重新登录")
                }else{
                    showMessage("更新购车人信息失败")
                }
            }
            result.onFailure {
                showMessage(it.message ?: "网络请求失败")
            }
            showLoading(false)
        }
    }


    /**
     * 核对合同
     */
    fun viewContract() {
        viewModelScope.launch {
            showLoading(true)
            val result = runCatching {
                // The contact list returned for the stored id is handed to the screen through
                // contactsEvent rather than kept in state.
                repository.checkContact(orderId)
            }
            result.onSuccess {
                // Only a null list counts as empty here; a non-null empty list is still emitted on
                // contactsEvent.
                if (it is BaseResponse.Success) {
                    it.data?.let { contactsResponse ->
                        _contactsEvent.emit(contactsResponse)
                    } ?: run {
                        // 数据为空
                        showMessage("合同数据为空")
                    }
                }
                else if(it is BaseResponse.Error){
                    showMessage(it.error?.message ?: "获取合同失败")

                }else if (it is BaseResponse.TokenExpired) {
                    showMessage("登录已过期，请重新登录")

                }else{
                    showMessage("获取合同失败")
                }
            }
            result.onFailure {
                showMessage(it.message ?: "网络请求失败")
            }
            showLoading(false)
        }
            }
    /**
     * 上传尾款凭证
     */
    fun uploadBalanceProof() {

    }
    fun doUploadBalanceProof(bankSerialNo: String,fileUrl: String) {
        viewModelScope.launch {
            showLoading(true)
            val forms= BalanceProofForm(bankSerialNo=bankSerialNo, fileUrl=fileUrl,orderId=this@OrderDetailViewModel.orderId.toString())
            val result = runCatching { repository.uploadBalanceProof(forms) }
            result.onSuccess {
                if (it is BaseResponse.Success|| it is BaseResponse.DataNull) {
                    showMessage("尾款凭证上传成功")
                    // 尾款凭证上传成功后刷新订单详情
                    refreshOrderDetail()
                }
                else if(it is BaseResponse.Error){
                    showMessage(it.error?.message ?: "上传尾款凭证失败")

                }else if (it is BaseResponse.TokenExpired) {
                    showMessage("登录已过期，请重新登录")

                }else{
                    showMessage("上传尾款凭证失败")
                }
            }
            result.onFailure {
                showMessage(it.message ?: "网络请求失败")
            }
            showLoading(false)
        }
    }
    /**
     * 重新上传尾款凭证
     */
    fun reUploadBalanceProof() {
    }

    /**
     * 查看尾款凭证
     */
    fun viewBalanceProof() {
        viewModelScope.launch {
            showLoading(true)
            val result = runCatching {
                repository.balanceProofs(orderId)
            }
            result.onSuccess {response ->
                if (response is BaseResponse.Success) {
                    // As with contracts, a non-null empty proof list is still emitted; only null
                    // data shows the empty message.
                    response.data?.let { balanceProofsResponse ->
                        _balanceProofsEvent.emit(balanceProofsResponse)
                    } ?: run {
                        // 数据为空
                        showMessage("凭证数据为空")
                    }
                }
                else if(response is BaseResponse.Error){
                    showMessage(response.error?.message ?: "获取凭证失败")

                }else if (response is BaseResponse.TokenExpired) {
                    showMessage("登录已过期，请重新登录")

                }else{
                    showMessage("获取凭证失败")
                }
            }
            result.onFailure {
                showMessage(it.message ?: "网络请求失败")
            }
            showLoading(false)
        }
    }

    /**
     * 去评价
     */
    fun goEvaluate() {
        viewModelScope.launch {
            showMessage("评价功能开发中...")
        }
    }

    /**
     * 核对评价
     */
    fun viewEvaluation() {
        viewModelScope.launch {
            showLoading(true)
            val result = runCatching {
                repository.evaluationResult(orderId)
            }
            result.onSuccess {response ->
                if (response is BaseResponse.Success) {
                    // The evaluation result is emitted once on evaluationResultEvent; the screen
                    // must be collecting at that moment to receive it.
                    response.data?.let { evaluationResultResponse ->
                        _evaluationResultEvent.emit(evaluationResultResponse)
                    } ?: run {
                        // 数据为空
                        showMessage("评价数据为空")
                    }
                }
                else if(response is BaseResponse.Error){
                    showMessage(response.error?.message ?: "获取评价失败")

                }else if (response is BaseResponse.TokenExpired) {
                    showMessage("登录已过期，请重新登录")

                }else{
                    showMessage("获取评价失败")
                }
            }
            result.onFailure {
                showMessage(it.message ?: "网络请求失败")
            }
            showLoading(false)
        }
    }

    /**
     * 订单签约
     */
    fun goSign() {
        viewModelScope.launch {
            showLoading(true)
            val result = runCatching {
                repository.goSigning(orderId)
            }
            result.onSuccess {
                // The signing address arrives as a string and is emitted on goSignEvent. An empty
                // string is still emitted, because only null shows the message.
                if (it is BaseResponse.Success) {
                    // 检查 data 是否为 null
                    it.data?.let { signAddress ->
                        // data 有值，发送事件
                        _goSignEvent.emit(signAddress)
                    } ?: run {
                        // data 为 null
                        showMessage("签约地址为空")
                    }
                } else if (it is BaseResponse.Error) {
                    showMessage(it.error?.message ?: "签约失败")
                } else if (it is BaseResponse.TokenExpired) {

                    showMessage("登录已过期，请重新登录")
                } else {
                    // 处理其他情况
                    showMessage("签约失败")
                }
            }
            result.onFailure {
                showMessage(it.message ?: "网络请求失败")
            }
            showLoading(false)
        }

    }

    /**
     * 刷新订单详情
     * 可以在需要的时候手动调用刷新
     */
    fun refreshOrderDetail() {
        // Uses the same guard as init, so a refresh before init, or after init with an id of 0 or
        // below, does nothing. The action methods call this after a successful change to reload
        // orderDetail.
        if (orderId > 0) {
            loadOrderDetail()
        }
    }
}
