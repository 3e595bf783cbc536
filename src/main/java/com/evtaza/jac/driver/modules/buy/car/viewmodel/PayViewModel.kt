/*
 * Builds a WeChat payment request from order payment info and the chosen truck pattern, sends it
 * through the repository, and publishes the response to a shared flow. init should run before
 * wxPay; otherwise the pattern name is null, the order number is "" and the cost is 0. The yuan
 * amount string is converted to fen before it is sent.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.request.WxPayRequest
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.PayOrderInfoResponse
import com.evtaza.jac.driver.network.response.TruckPatternItem
import com.evtaza.jac.driver.network.response.WxPayResponse
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class PayViewModel(
    private val repository: CarPurchaseRepository
) : BaseViewModel() {

    /**
     * Held only to build the payment request; it is not exposed to the UI.
     */
    private val _payInfo = MutableStateFlow<PayOrderInfoResponse?>(null)
    private val _patternInfo = MutableStateFlow<TruckPatternItem?>(null)

    /**
     * Has no replay, so only collectors that are active when a value is emitted receive it.
     */
    private val _wxPayResponse = MutableSharedFlow<WxPayResponse?>()
    val wxPayResponse: SharedFlow<WxPayResponse?> = _wxPayResponse
    /**
     * Null, blank or unparsable input returns 0. For example, "12.345" becomes 1234.5 fen, which
     * HALF_UP rounds to 1235.
     */
    fun convertYuanToFen(yuan: String?): Int {
        if(yuan.isNullOrBlank()){ return 0 }
        return try {
            // 用 BigDecimal 避免浮点精度丢失
            val yuanBig = BigDecimal(yuan)
            // 乘以 100，四舍五入取整
            yuanBig.multiply(BigDecimal(100))
                .setScale(0, RoundingMode.HALF_UP) // 四舍五入到个位
                .toInt()
        } catch (e: Exception) {
            0 // 转换失败返回 0
        }
    }
    fun init(model: PayOrderInfoResponse, patternItem: TruckPatternItem) {
        _payInfo.value = model
        _patternInfo.value = patternItem
    }

    fun wxPay() {
        viewModelScope.launch {
            showLoading(true)
            // If realCost is missing, the request is sent with a cost of 0.
            val cost = convertYuanToFen(_payInfo.value?.realCost)
            val request = WxPayRequest(
                _patternInfo.value?.patternName,
                _payInfo.value?.payOrderNumber ?: "",
                cost,
                ""
            )
            when(val res = repository.createWxPayment(request)){
                is BaseResponse.Success -> {
                    _wxPayResponse.emit(res.data)
                }
                is BaseResponse.Error -> {
                    // Error and all other non-success cases both emit null, so collectors cannot
                    // tell the failure kinds apart.
                    _wxPayResponse.emit(null)
                }
                else -> {
                    _wxPayResponse.emit(null)
                }
            }
            showLoading(false)
        }
    }

    fun aliPay() {

    }




}
