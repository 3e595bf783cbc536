/*
 * Backs the truck order confirmation screen. It holds the chosen configuration, quantity, buyer
 * and delivery choices as state flows, loads dealer lists and the deposit amount from
 * CarPurchaseRepository, and builds the order and the H5 payment link. init must run first,
 * because price calculation, dealer lookups by pattern and order submission all read the
 * ConfigResult it stores. Setters only write state; nothing is sent until submitOrder packs the
 * current values into a CreateOrderFrom, serializes it with Gson, encrypts it and posts it. Dealer
 * lists, errors, order responses and payment URLs go out on shared flows without replay, so a
 * screen must already be collecting when they are emitted or the value is lost.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.request.CreateOrderFrom
import com.evtaza.jac.driver.network.request.CreateOrderFromVo
import com.evtaza.jac.driver.network.request.DealerSelectByPatternForm
import com.evtaza.jac.driver.network.request.DealerSelectForm
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.PayOrderInfoResponse
import com.evtaza.jac.driver.network.response.SelectDistributorResponseItem
import com.evtaza.jac.driver.network.response.TruckPatternItem
import com.evtaza.jac.driver.utils.AESUtils
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.evtaza.jac.driver.utils.GsonUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 确认下单ViewModel
 *
 * 处理订单确认页面的业务逻辑：
 * 1. 经销商选择列表管理
 * 2. 数量加减逻辑
 * 3. 总价自动计算
 * 4. 个人信息表单状态管理
 * 5. 企业信息状态管理
 * 6. 订单提交逻辑
 * 7. 支付方式选择
 */
class ConfirmOrderViewModel(
    private val repository: CarPurchaseRepository
) : BaseViewModel() {

    // ==================== 配置和选择的数据 ====================

    private val _configResult = MutableStateFlow<ConfigResult?>(null)
    /**
     * Set only by init. Until then it is null, so the total price is 0.0 and pattern-based
     * requests fall back to pattern id 0.
     */
    val configResult: StateFlow<ConfigResult?> = _configResult

    private val _selectPattern = MutableStateFlow<TruckPatternItem?>(null)
    /**
     * submitOrder reads only its main image URL.
     */
    val selectPattern: StateFlow<TruckPatternItem?> = _selectPattern

    // ==================== 数量和价格 ====================

    private val _quantity = MutableStateFlow(1)
    /**
     * Starts at 1, and decreaseQuantity keeps it at 1 or above; increaseQuantity sets no upper
     * bound.
     */
    val quantity: StateFlow<Int> = _quantity

    private val _totalPrice = MutableStateFlow(0.0)
    /**
     * A derived value that calculateTotalPrice rewrites whenever the quantity or the configuration
     * changes; nothing sets it directly.
     */
    val totalPrice: StateFlow<Double> = _totalPrice

    private val _purchaseType = MutableStateFlow(1)
    /**
     * Purchase type 2 switches submitOrder to the enterprise fields. Any other value, including
     * the default 1, sends the personal phone and no enterprise name or code.
     */
    val purchaseType: StateFlow<Int> = _purchaseType

    // ==================== 交付渠道类型 ====================

    private val _channelType = MutableStateFlow(3)
    /**
     * Defaults to 3. Channel 1 is the only value that makes submitOrder send province and city,
     * and loadDefaultDealerByPattern requests type 1 for it and type 3 for every other value.
     */
    val channelType: StateFlow<Int> = _channelType

    // ==================== 支付方式 ====================

    private val _paymentMethod = MutableStateFlow(1)
    val paymentMethod: StateFlow<Int> = _paymentMethod

    // ==================== 经销商选择 ====================

    private val _currentSelectedDealer = MutableStateFlow<SelectDistributorResponseItem?>(null)
    /**
     * Filled either with the first item of a successful default dealer load or by
     * setCurrentSelectedDealer. Its id becomes the order's dealerId.
     */
    val currentSelectedDealer: StateFlow<SelectDistributorResponseItem?> =
        _currentSelectedDealer

    // ==================== 个人信息 ====================

    private val _personalName = MutableStateFlow("")
    /**
     * These form fields are written only by their setters and read once in submitOrder. The name
     * and ID card go out for every purchase type, the phone only for personal purchases.
     */
    private val _personalPhone = MutableStateFlow("")
    private val _personalIdCard = MutableStateFlow("")

    // ==================== 企业信息 ====================

    private val _enterpriseName = MutableStateFlow("")
    /**
     * Sent only when the purchase type is 2; in that case the enterprise phone replaces the
     * personal phone.
     */
    private val _enterpriseCode = MutableStateFlow("")
    private val _enterprisePhone = MutableStateFlow("")

    // ==================== 错误和结果 ====================

    private val _errorMessage = MutableSharedFlow<String?>()
    /**
     * Carries null as well as messages, because clearError emits null to reset whatever an
     * observer shows.
     */
    val errorMessage: SharedFlow<String?> = _errorMessage

    private val _dealerSelectList = MutableSharedFlow<List<SelectDistributorResponseItem>>()
    val dealerSelectList: SharedFlow<List<SelectDistributorResponseItem>> =
        _dealerSelectList

    // ==================== 省市选择 ====================

    private val _selectProvinceName = MutableStateFlow<String?>(null)
    /**
     * Null until setProvince and setCity run, so a channel 1 order placed before that sends null
     * province and city fields.
     */
    private val _selectProvinceCode = MutableStateFlow<String?>(null)
    private val _selectCityName = MutableStateFlow<String?>(null)
    private val _selectCityCode = MutableStateFlow<String?>(null)

    // ==================== 支付结果 ====================
    private val _payResultInfo = MutableSharedFlow<PayOrderInfoResponse?>()
    /**
     * Emits the created order's data on success and null on any failure, so an observer can end
     * its waiting state either way.
     */
    val payResultInfo: SharedFlow<PayOrderInfoResponse?> =
        _payResultInfo.asSharedFlow()

    private val _depositAmount = MutableStateFlow<Double?>(null)
    /**
     * Null until loadDeposit succeeds; executePay substitutes 0.0 while it is null.
     */
    val depositAmount: StateFlow<Double?> = _depositAmount

    private val _payResult = MutableSharedFlow<PayResult>()
    // 支付结果

    val payResult: SharedFlow<PayResult> = _payResult.asSharedFlow()


    private val _h5PayUrl = MutableSharedFlow<String>()
    /**
     * Receives each payment page URL built by executePay. Without replay, a collector that starts
     * later does not see earlier links.
     */
    val h5PayUrl: SharedFlow<String> = _h5PayUrl.asSharedFlow()


    // ==================== 初始化 ====================

    /**
     * 初始化确认页面
     *
     * @param result 下单配置结果
     * @param selectPattern 选择的车型
     * @param type 打开来源
     */
    fun init(
        result: ConfigResult,
        selectPattern: TruckPatternItem,
        type: Int
    ) {
        // The configuration must be stored before calculateTotalPrice reads its totalPrice and
        // before the dealer and deposit loads below read its pattern id.
        _configResult.value = result
        _selectPattern.value = selectPattern
        calculateTotalPrice()
        // 根据type设置channelType
        when (type) {
            // Any other type value leaves the channel as it was, which is 3 by default.
            1 -> _channelType.value = 1
            2 -> _channelType.value = 3
        }

        // 设置默认的经销商和交付中心
        loadDefaultDealerByPattern()
        // The dealer load runs after the channel is set, because its request type depends on the
        // channel. It and loadDeposit launch separate coroutines, so their results may arrive in
        // either order.
        loadDeposit(result.patternId)

    }

    /**
     * Stores smallPrice from the deposit response as the amount executePay uses; a success without
     * data sets the amount to null.
     */
    private fun loadDeposit(patternId: Int) {

        viewModelScope.launch {
            val response = repository.getDeposit(patternId)

            when (response) {
                is BaseResponse.Success -> {
                    val it = response.data
                    _depositAmount.value = it?.smallPrice

                }

                is BaseResponse.Error -> {
                    _errorMessage.emit(response.error.message)

                }

                else -> _errorMessage.emit("获取订金金额失败")

            }

        }
    }

    // ==================== 数量调整 ====================

    /**
     * 增加数量
     */
    fun increaseQuantity() {
        // Each step recalculates the total. For example, quantity 2 becomes 3, and a 200000.0
        // configuration then totals 600000.0.
        _quantity.value = _quantity.value + 1
        calculateTotalPrice()
    }

    /**
     * 减少数量
     *
     * 逻辑：
     * - 最小值为1
     */
    fun decreaseQuantity() {
        // At quantity 1 nothing changes and the total is not recalculated.
        if (_quantity.value > 1) {
            _quantity.value = _quantity.value - 1
            calculateTotalPrice()
        }
    }

    /**
     * 计算总价
     *
     * 总价 = 配置总价 × 数量
     */
    private fun calculateTotalPrice() {
        // Without a configuration the unit price is 0.0, so the total stays 0.0 at any quantity;
        // 150000.0 at quantity 2 gives 300000.0.
        val patternPrice = _configResult.value?.totalPrice ?: 0.0
        _totalPrice.value = _quantity.value * patternPrice
    }

    // ==================== 个人信息管理 ====================

    /**
     * 设置个人信息
     */
    fun setPersonalName(name: String) {
        _personalName.value = name
    }

    fun setPersonalPhone(phone: String) {
        _personalPhone.value = phone
    }

    fun setPersonalIdCard(idCard: String) {
        _personalIdCard.value = idCard
    }

    // ==================== 企业信息管理 ====================

    /**
     * 设置企业信息
     */
    fun setEnterpriseName(name: String) {
        _enterpriseName.value = name
    }

    fun setEnterpriseCode(code: String) {
        _enterpriseCode.value = code
    }

    fun setEnterprisePhone(phone: String) {
        _enterprisePhone.value = phone
    }

    // ==================== 选择管理 ====================

    /**
     * 设置购车类型
     *
     * @param type 购车类型
     */
    fun setPurchaseType(type: Int) {
        _purchaseType.value = type
    }

    /**
     * 设置交付渠道类型
     *
     * @param channel 渠道类型
     */
    fun setChannelType(channel: Int) {
        // Changing the channel does not reload dealers here; a dealer load has to be triggered
        // separately.
        _channelType.value = channel
    }

    /**
     * 设置支付方式
     *
     * @param method 支付方式
     */
    fun setPaymentMethod(method: Int) {
        _paymentMethod.value = method
    }

    /**
     * 设置当前选择的经销商
     *
     * @param item 经销商项
     */
    fun setCurrentSelectedDealer(item: SelectDistributorResponseItem) {
        // A default dealer load that finishes after this call overwrites the manual choice with
        // its first result.
        _currentSelectedDealer.value = item
    }

    /**
     * 设置省份信息
     *
     * @param name 省份名称
     * @param code 省份代码
     */
    fun setProvince(name: String, code: String) {
        _selectProvinceName.value = name
        _selectProvinceCode.value = code

    }

    fun setCity(name: String, code: String) {
        _selectCityName.value = name
        _selectCityCode.value = code

    }

    // ==================== 经销商选择加载 ====================

    /**
     * 加载经销商选择列表
     *
     * @param modelId 型号ID
     * @param cityId 城市ID
     * @param provinceId 省份ID
     * @param keyword 搜索关键词
     * @param lat 纬度
     * @param lon 经度
     */
    fun loadDealerSelectList(
        modelId: Int,
        cityId: Int? = null,
        provinceId: Int? = null,
        keyword: String? = null,
        lat: String? = null,
        lon: String? = null
    ) {
        // Shows loading around the request. Unlike the default loaders, this only emits the list
        // and leaves the selected dealer unchanged.
        viewModelScope.launch {
            showLoading(true)
            val request = DealerSelectForm(
                cityId = cityId,
                keyword = keyword,
                modelId = modelId,
                lat = lat,
                lon = lon,
                provinceId = provinceId
            )

            val response = repository.dealerSelectList(request)

            when (response) {
                is BaseResponse.Success -> {
                    val list = response.data?.list
                    // A missing list is emitted as an empty list, so a successful call always
                    // delivers a non-null list.
                    _dealerSelectList.emit(list ?: emptyList())
                }

                is BaseResponse.Error -> {
                    _errorMessage.emit(response.error.message)
                }

                else -> {
                    _errorMessage.emit("获取经销商列表失败")
                }
            }
            showLoading(false)

        }
    }

    /**
     * 根据当前车型加载经销商选择列表
     *
     * @param channelType 渠道类型
     * @param cityId 城市ID
     * @param provinceId 省份ID
     * @param keyword 搜索关键词
     * @param lat 纬度
     * @param lon 经度
     */
    fun loadDealerSelectListByPattern(
        channelType: Int,
        cityId: Int? = null,
        provinceId: Int? = null,
        keyword: String? = null,
        lat: String? = null,
        lon: String? = null
    ) {
        viewModelScope.launch {
            showLoading(true)
            // The pattern id comes from the stored configuration and falls back to 0 before init.
            // The given channel type is passed through without the 1-or-3 mapping used by
            // loadDefaultDealerByPattern.
            val request = DealerSelectByPatternForm(
                cityId = cityId,
                keyword = keyword,
                lat = lat,
                lon = lon,
                patternId = _configResult.value?.patternId ?: 0,
                provinceId = provinceId,
                type = channelType
            )

            val response = repository.dealerSelectListByPattern(request)

            when (response) {
                is BaseResponse.Success -> {
                    val list = response.data?.list
                    _dealerSelectList.emit(list ?: emptyList())
                }

                is BaseResponse.Error -> {
                    _errorMessage.emit(response.error.message)
                }

                else -> {
                    _errorMessage.emit("获取经销商列表失败")
                }
            }
            showLoading(false)

        }
    }

    /**
     * 加载默认经销商（根据型号ID）
     *
     * @param modelId 型号ID
     */

    fun loadDefaultDealerByModel(modelId: Int) {
        viewModelScope.launch {
            showLoading(true)
            // 默认使用当前位置
            val location = AMapLocationUtil.instance.lastLocation
            // With no last known location, the request carries no coordinates.
            val request = DealerSelectForm(
                lat = location?.latitude?.toString(),
                lon = location?.longitude?.toString(),
                modelId = modelId
            )
            val response = repository.dealerSelectList(request)
            when (response) {
                is BaseResponse.Success -> {
                    val list = response.data?.list
                    // An empty or missing list sets the selection back to null, while an error
                    // leaves the previous selection in place.
                    _currentSelectedDealer.value = list?.firstOrNull()
                    _dealerSelectList.emit(list ?: emptyList())
                }

                is BaseResponse.Error -> _errorMessage.emit(response.error.message)
                else -> _errorMessage.emit("获取交付中心失败")
            }
            showLoading(false)

        }
    }

    /**
     * 加载默认经销商（根据车型）
     */
    fun loadDefaultDealerByPattern() {
        viewModelScope.launch {
            showLoading(true)
            val patternId = _configResult.value?.patternId ?: 0
            val location = AMapLocationUtil.instance.lastLocation
            // Channel 1 is requested as type 1 and every other channel as 3; for example, a
            // channel of 2 set through setChannelType is requested as 3.
            val request = DealerSelectByPatternForm(
                lat = location?.latitude?.toString(),
                lon = location?.longitude?.toString(),
                type = if (_channelType.value == 1) 1 else 3,
                patternId = patternId
            )
            val response = repository.dealerSelectListByPattern(request)
            when (response) {
                is BaseResponse.Success -> {
                    val list = response.data?.list
                    // As in loadDefaultDealerByModel, the first dealer becomes the default before
                    // the full list is emitted.
                    _currentSelectedDealer.value = list?.firstOrNull()
                    _dealerSelectList.emit(list ?: emptyList())
                }

                is BaseResponse.Error -> _errorMessage.emit(response.error.message)
                else -> _errorMessage.emit("获取交付中心失败")
            }
            showLoading(false)

        }
    }

    // ==================== 订单提交 ====================

    /**
     * 提交订单
     */
    fun submitOrder() {

        viewModelScope.launch {
            // Option ids are flattened across categories in order: categories holding options 3, 5
            // and 8 give [3, 5, 8]. A category with null options adds nothing, and a missing
            // configuration gives an empty list.
            showLoading(true)
            // 提取所有选中的配置项 ID
            val selectedConfigIds = _configResult.value?.categorySelections
                ?.flatMap { category ->
                    category.selectedOptions?.map { it.id } ?: emptyList()
                } ?: emptyList()
            val truckPatternId = _configResult.value?.patternId
            val agentId = _currentSelectedDealer.value?.id
            // The buyer name always comes from the personal form, even for an enterprise purchase.
            val customerName = _personalName.value
            val imageUrl = _selectPattern.value?.mainImgUrl
            // An enterprise order (purchase type 2) carries the enterprise form instead.
            val isEnterprise = _purchaseType.value == 2
            val customerPhone = if (isEnterprise) _enterprisePhone.value else _personalPhone.value
            // The ID card is likewise always the personal one, whatever the purchase type.
            val customerIdCard = _personalIdCard.value
            // The current channel is sent as the delivery type without remapping.
            val deliveryMethod = _channelType.value

            // `shoppingWay` and `orderSource` are always 1. Province and city go out only
            // for channel 1. Otherwise they are sent as null, even if `setProvince`/`setCity` were
            // called.
            val request = CreateOrderFrom(
                patternId = truckPatternId,
                dealerId = agentId,
                optionals = selectedConfigIds,
                num = _quantity.value,
                shoppingWay = 1,
                buyer = customerName,
                enterpriseName = if (isEnterprise) _enterpriseName.value else null,
                enterpriseCode = if (isEnterprise) _enterpriseCode.value else null,
                orderSource = 1,
                mainUrl = imageUrl,
                phone = customerPhone,
                idCard = customerIdCard,
                deliveryType = deliveryMethod,
                deliveryProvinceCode = if (_channelType.value == 1) _selectProvinceCode.value else null,
                deliveryProvinceName = if (_channelType.value == 1) _selectProvinceName.value else null,
                deliveryCityCode = if (_channelType.value == 1) _selectCityCode.value else null,
                deliveryCityName = if (_channelType.value == 1) _selectCityName.value else null
            )

            // 加密请求数据

            val requestJson =
                GsonUtils.toJson(request)
            // The whole request's JSON is encrypted into one string and wrapped in
            // CreateOrderFromVo, so the endpoint receives only that encrypted field.
            val encrypted = AESUtils.encrypt(requestJson)
            val encryptedRequest = CreateOrderFromVo(encrypted)

            val response = repository.createTruckOrder(encryptedRequest)
            when (response) {
                is BaseResponse.Success -> {

                    // The response data is forwarded as it is, so it can be null even on success.
                    _payResultInfo.emit(response.data)
                }

                is BaseResponse.Error ->{
                    // Null is emitted before the message, so an observer waiting on the order
                    // result is released on failure as well.
                    _payResultInfo.emit(null)
                    _errorMessage.emit(response.error.message)
                }
                else -> {
                    _payResultInfo.emit(null)
                    _errorMessage.emit("创建订单失败")
                }
            }
            showLoading(false)


        }

    }

    // ==================== 其他工具方法 ====================

    /**
     * 清除错误信息
     */
    fun clearError() {
        // Emitting null is the reset signal, so collectors must treat null as "no error".
        viewModelScope.launch {
            _errorMessage.emit(null)
        }
    }

    /**
     * 生成H5支付链接并发送
     *
     * @param parentOrderNumber 父订单号
     * @param paymentMethod 支付方式
     */
    fun executePay(parentOrderNumber: String, paymentMethod: Int) {

        viewModelScope.launch {
            // A deposit that was never loaded counts as 0.0. The Double prints with a decimal
            // part, so 5000.0 appears as price=5000.0.
            val amountStr =
                _depositAmount.value ?: 0.0
            val token = UserCommon.token


            // Appends the order pay path to the H5 base URL, with the parent order number, the
            // deposit amount and the current user token as query parameters.
            val  url = "${UrlCommon.JAC_BaseH5Url}pay/buycar-order-pay?" +
                    "orderId=$parentOrderNumber&" +
                    "price=${amountStr}&" +
                    "token=$token"

            // Nothing is sent to the server here; the page only receives the URL to open.
            _h5PayUrl.emit(url)


        }



    }
}
