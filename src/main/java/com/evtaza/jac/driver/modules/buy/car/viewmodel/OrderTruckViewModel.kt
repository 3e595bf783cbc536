/*
 * Loads the truck patterns for one model from the repository and exposes the list, the current
 * selection, an empty flag and the model name as StateFlows for the page. Either init or
 * initFromOrderDetail must be called first, because both set the model id used by the request and
 * then start the load. After each successful load a pattern is chosen through selectPattern, which
 * moves the index and the selected item together. When opened from an order detail, the passed
 * pattern is preselected, and isPatternChanged compares the current selection against it.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.Optional
import com.evtaza.jac.driver.network.response.TruckPatternItem
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 下单车型选择页 ViewModel
 */
class OrderTruckViewModel(
    private val repository: CarPurchaseRepository
) : BaseViewModel() {

    // 型号ID
    private var currentModelId: Int = 0

    // 是否来自订单详情修改
    private var isFromOrderDetail = false
    // 订单ID
    private var orderId: Int = 0
    // 原始车型ID（用于判断是否修改了车型）
    private var originalPatternId: Int = 0
    // 预选车型ID（从订单详情传入）
    private var preselectedPatternId: Int = 0
    // 预选附加配置
    private var _preselectedOptions: List<Optional> = emptyList()
    /**
     * Read-only view of the options passed in by initFromOrderDetail; it stays an empty list when
     * init was used.
     */
    val preselectedOptions: List<Optional> get() = _preselectedOptions

    private val _carPatterns = MutableStateFlow<List<TruckPatternItem>>(emptyList())
    val carPatterns: StateFlow<List<TruckPatternItem>> = _carPatterns

    private val _selectedPattern = MutableStateFlow<TruckPatternItem?>(null)
    val selectedPattern: StateFlow<TruckPatternItem?> = _selectedPattern

    /**
     * Starts at 0 before any list is loaded, so it only points at a real item once selectedPattern
     * is non-null.
     */
    private val _selectedIndex = MutableStateFlow(0)
    val selectedIndex: StateFlow<Int> = _selectedIndex

    /**
     * Set to true for an empty list, null data, DataNull, an error or any other response type.
     */
    private val _isEmpty = MutableStateFlow(false)
    val isEmpty: StateFlow<Boolean> = _isEmpty

    private val _modelName = MutableStateFlow("")
    val modelName: StateFlow<String> = _modelName

    fun init(currentModelId: Int, modelName: String) {
        this.currentModelId = currentModelId
        _modelName.value = modelName
        loadCarPatterns()
    }

    /**
     * 从订单详情页初始化
     */
    fun initFromOrderDetail(orderId: Int, currentModelId: Int, modelName: String 
        ,preselectedPatternId: Int, preselectedOptions: List<Optional>)  {
        this.orderId = orderId
        this.currentModelId = currentModelId
        this.isFromOrderDetail = true
        this.preselectedPatternId = preselectedPatternId
        // Stored apart from the preselected id so the comparison in isPatternChanged always refers
        // to the pattern the order started with.
        this.originalPatternId = preselectedPatternId
        this._preselectedOptions = preselectedOptions
        _modelName.value = modelName
        loadCarPatterns()
    }

    /**
     * 判断车型是否改变
     */
    fun isPatternChanged(): Boolean {
        return if (isFromOrderDetail) {
            // A null selection also counts as changed: with original 5 and nothing selected, null
            // != 5 gives true. If the preselected id is missing from the list, index 0 is chosen,
            // and that also reports a change.
            _selectedPattern.value?.patternId != originalPatternId
        } else {
            false
        }
    }

    fun loadCarPatterns() {
        viewModelScope.launch {
            showLoading(true)
            when (val response = repository.getTruckPatterns(currentModelId)) {
                is BaseResponse.Success -> {
                    if (response.data != null) {
                        val patternList = response.data!!
                        _carPatterns.value = patternList
                        _isEmpty.value = patternList.isEmpty()
                        if (patternList.isNotEmpty()) {
                            // An id of 0 means no pattern was passed in, so the else-if below runs
                            // instead. On a reload it keeps an existing selection rather than
                            // resetting it to the first item.
                            if (isFromOrderDetail && preselectedPatternId > 0) {
                                // 从订单详情传入的，找到对应的车型
                                val index = patternList.indexOfFirst { it.patternId == preselectedPatternId }
                                if (index >= 0) {
                                    selectPattern(index)
                                } else {
                                    // 如果没找到，默认选择第一个
                                    selectPattern(0)
                                }
                            } else if (_selectedPattern.value == null) {
                                // 默认选中第一个
                                selectPattern(0)
                            }
                        }
                    } else {
                        _carPatterns.value = emptyList()
                        _isEmpty.value = true
                    }
                }
                is BaseResponse.DataNull -> {
                    _carPatterns.value = emptyList()
                    _isEmpty.value = true
                }
                is BaseResponse.Error -> {
                    // The previous pattern list is left in place here; only the empty flag is
                    // raised.
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                    _isEmpty.value = true
                }
                else -> {
                    _isEmpty.value = true
                }
            }
            showLoading(false)
        }
    }

    fun selectPattern(index: Int) {
        val patterns = _carPatterns.value
        // Out-of-range indices are ignored. For example, selectPattern(0) on an empty list changes
        // neither the index nor the selection.
        if (index in patterns.indices) {
            _selectedIndex.value = index
            _selectedPattern.value = patterns[index]
        }
    }

    fun getSelectedImageUrl(): String? {
        return _selectedPattern.value?.mainImgUrl
    }

    fun getSelectedPrice(): Double {
        // Gives 0.0 when no pattern is selected.
        return _selectedPattern.value?.displayPrice ?: 0.0
    }
}
