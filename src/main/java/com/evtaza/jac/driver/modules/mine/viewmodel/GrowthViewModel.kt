/*
 * Holds the state of the growth-value screen in read-only StateFlows, which only the two query
 * methods write. Each query runs a coroutine in viewModelScope, reads the user id, calls the
 * repository, maps the returned items to GrowthItem and emits the results. Both queries update the
 * expiring total, so whichever request finishes last sets its value. Failures show a toast and
 * leave every flow as it was.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 我的成长值页面ViewModel
 */
class GrowthViewModel(
    private val mineRepository: MineRepository
) : ViewModel() {

    /**
     * 可用成长值
     */
    private val _growthValue = MutableStateFlow(0)
    /**
     * The public flows are read-only views, so the UI can collect them but cannot emit to them.
     */
    val growthValue: StateFlow<Int> = _growthValue.asStateFlow()

    /**
     * 即将到期成长值
     */
    private val _expiringValue = MutableStateFlow(0)
    /**
     * queryExpiringGrowthList and queryGrowthList both emit here, so a later response overwrites
     * an earlier one.
     */
    val expiringValue: StateFlow<Int> = _expiringValue.asStateFlow()

    /**
     * 成长值列表
     */
    private val _growthList = MutableStateFlow<List<GrowthItem>>(emptyList())
    val growthList: StateFlow<List<GrowthItem>> = _growthList.asStateFlow()

    /**
     * Only queryGrowthList emits here, and only when changeType is "EXPIRE".
     */
    private val _expiredGrowthList = MutableStateFlow<List<GrowthItem>>(emptyList())
    val expiredGrowthList: StateFlow<List<GrowthItem>> = _expiredGrowthList.asStateFlow()

    /**
     * Only queryExpiringGrowthList emits here.
     */
    private val _expiringGrowthList = MutableStateFlow<List<GrowthItem>>(emptyList())
    val expiringGrowthList: StateFlow<List<GrowthItem>> = _expiringGrowthList.asStateFlow()

    /**
     * 查询即将到期的成长值列表
     */
    fun queryExpiringGrowthList() {
        viewModelScope.launch {
            // An empty id stops the call before any repository request is made, and every flow
            // keeps its last value.
            val userId = UserCommon.getUserId()
            if (userId.isEmpty()) {
                ToastUtil.showShort("用户ID为空")
                return@launch
            }

            // The fixed arguments 10 and 1 are sent on every call, and the mapped list replaces
            // the earlier list instead of being appended to it.
            when (val result = mineRepository.queryExpiringGrowthDetail(userId, 10, 1)) {
                is BaseResponse.Success -> {
                    val data = result.data
                    // If a Success carries null data, nothing is emitted and no toast is shown.
                    data?.let { response ->
                        // 更新即将到期成长值
                        _expiringValue.emit(response.expiringGrowth)

                        // 更新即将到期成长值列表
                        val expiringList = response.list.map { item ->
                            GrowthItem(
                                id = 0,
                                type = item.growthItem,
                                value = item.growthValue,
                                obtainDate = item.grantTime,
                                expireDate = item.expireTime
                            )
                        }
                        // Every mapped item gets id 0, so the id cannot tell items apart; two
                        // entries with the same remaining fields are equal.
                        _expiringGrowthList.emit(expiringList)
                    }
                }
                is BaseResponse.Error -> {
                    // This is a substring match on the error message text, so any message
                    // containing this phrase gets the fixed re-login toast instead of the generic
                    // error handling.
                    if (result.error.message.contains("登录已过期")) {
                        ToastUtil.showShort("登录已过期，请重新登录")
                    } else {
                        ErrorToastShower.showErrorMessage(result, ToastUtil)
                    }
                }
                else -> {
                    // This covers any BaseResponse result that is neither Success nor Error.
                    ToastUtil.showShort("获取即将到期成长值明细失败")
                }
            }
        }
    }

    /**
     * 查询成长值列表
     * @param changeType 变动类型，GRANT=获得，EXPIRE=到期
     */
    fun queryGrowthList(changeType: String = "GRANT") {
        viewModelScope.launch {
            val userId = UserCommon.getUserId()
            if (userId.isEmpty()) {
                ToastUtil.showShort("用户ID为空")
                return@launch
            }

            // changeType is passed to the repository unchanged and afterwards decides which list
            // flow receives the items.
            when (val result = mineRepository.queryGrowthDetail(userId, changeType, 10, 1)) {
                is BaseResponse.Success -> {
                    val data = result.data
                    data?.let { response ->
                        // 更新可用成长值
                        _growthValue.emit(response.availableGrowth)
                        // 更新即将到期成长值
                        _expiringValue.emit(response.expiringGrowth)

                        // 更新成长值列表
                        val growthList = response.list.map { item ->
                            GrowthItem(
                                id = 0,
                                type = item.growthItem,
                                value = item.growthValue,
                                obtainDate = item.grantTime,
                                expireDate = item.expireTime
                            )
                        }
                        // The totals above are emitted whatever changeType is. For a value such as
                        // "grant" in lowercase, neither branch matches, so the mapped list is
                        // dropped.
                        if (changeType == "GRANT") {
                            _growthList.emit(growthList)
                        } else if (changeType == "EXPIRE") {
                            // Keeping expired items in a separate flow lets the GRANT and EXPIRE
                            // lists stay loaded at the same time without overwriting each other.
                            _expiredGrowthList.emit(growthList)
                        }
                    }
                }
                is BaseResponse.Error -> {
                    if (result.error.message.contains("登录已过期")) {
                        ToastUtil.showShort("登录已过期，请重新登录")
                    } else {
                        ErrorToastShower.showErrorMessage(result, ToastUtil)
                    }
                }
                else -> {
                    ToastUtil.showShort("获取成长值明细失败")
                }
            }
        }
    }

    /**
     * 我的成长值数据类
     */
    data class GrowthItem(
        val id: Int,
        val type: String,
        val value: Int,
        val obtainDate: String,
        val expireDate: String
    )
}
