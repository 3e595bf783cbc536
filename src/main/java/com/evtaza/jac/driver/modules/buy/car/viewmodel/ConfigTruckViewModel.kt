/*
 * Runs a truck configuration screen. It loads one pattern's option categories from the repository,
 * seeds a map of chosen option ids for each category, and steps the user through the categories
 * one by one while keeping a total price current. All UI state is exposed as StateFlows, and init
 * or initWithPreselectedOptions must run first because they set the lateinit currentPattern that
 * loading, submitting and building the result read. toggleOption and selectOption rewrite the
 * selection map and then recompute the price; when the screen was opened from an order detail with
 * the same pattern, they also mirror each change into preselectedOptions. onNextButtonClick moves
 * to the next category, and at the last one it either sends the option ids through updateOptional
 * or emits a ConfigResult directly.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.Optional
import com.evtaza.jac.driver.network.response.TruckConfigCategory
import com.evtaza.jac.driver.network.response.TruckConfigResponse
import com.evtaza.jac.driver.network.response.TruckPatternItem
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Uses the repository for two calls: getTruckConfig when loading and updateOptional when
 * submitting an order change.
 */
class ConfigTruckViewModel(
    private val repository: CarPurchaseRepository
) : BaseViewModel() {

    // UI 状态
    private val _configData = MutableStateFlow<TruckConfigResponse?>(null)
    /**
     * Holds the last successful response; getAllSelectedOptions reads mainImgUrl and patternName
     * from it.
     */
    val configData: StateFlow<TruckConfigResponse?> = _configData

    private val _categoryList = MutableStateFlow<List<TruckConfigCategory>>(emptyList())
    val categoryList: StateFlow<List<TruckConfigCategory>> = _categoryList

    /**
     * Index into categoryList. It changes only through selectCategory, which ignores indexes that
     * are out of range.
     */
    private val _currentCategoryIndex = MutableStateFlow(0)
    val currentCategoryIndex: StateFlow<Int> = _currentCategoryIndex

    private val _currentCategory = MutableStateFlow<TruckConfigCategory?>(null)
    val currentCategory: StateFlow<TruckConfigCategory?> = _currentCategory

    /**
     * Maps categoryId to the chosen option ids. Each change builds a fresh copy of the map instead
     * of mutating the value the flow currently holds.
     */
    private val _selectedOptionsMap = MutableStateFlow<Map<Int, List<Int>>>(emptyMap())
    val selectedOptionsMap: StateFlow<Map<Int, List<Int>>> = _selectedOptionsMap

    private val _currentHomeUrl = MutableStateFlow<String?>(null)
    val currentHomeUrl: StateFlow<String?> = _currentHomeUrl

    private val _currentOptionName = MutableStateFlow<String?>(null)
    val currentOptionName: StateFlow<String?> = _currentOptionName

    private val _currentPriceText = MutableStateFlow<String?>(null)
    val currentPriceText: StateFlow<String?> = _currentPriceText

    /**
     * Equals basePrice plus the prices of all selected options, and is recomputed by
     * calculateTotalPrice after every selection change.
     */
    private val _totalPrice = MutableStateFlow<Double>(0.0)
    val totalPrice: StateFlow<Double> = _totalPrice

    private val _basePrice = MutableStateFlow<Double>(0.0)
    val basePrice: StateFlow<Double> = _basePrice

    /**
     * A SharedFlow with no replay, so an event emitted while nothing is collecting is dropped.
     */
    private val _refreshCompleted = MutableSharedFlow<Boolean>()
    val refreshCompleted: SharedFlow<Boolean> = _refreshCompleted

    private val _isEmpty = MutableStateFlow(false)
    val isEmpty: StateFlow<Boolean> = _isEmpty

    private val _isLastCategory = MutableStateFlow(false)
    val isLastCategory: StateFlow<Boolean> = _isLastCategory

    /**
     * Starts with the fallback label, which updateButtonText replaces on every selectCategory.
     */
    private val _buttonText = MutableStateFlow("下一个配置")
    val buttonText: StateFlow<String> = _buttonText

    private val _configCompleted = MutableSharedFlow<ConfigResult>()
    val configCompleted: SharedFlow<ConfigResult> = _configCompleted

    /**
     * Reading this before either init method has run throws UninitializedPropertyAccessException.
     */
    private lateinit var currentPattern: TruckPatternItem
    private var orderId: Int = 0
    private var orderDetailPatternId: Int = 0 // 订单详情中的车系ID
    private var isFromOrderDetail = false     // 是否来自订单详情
    private var isPatternIdSame = false       // 车系ID是否相同
    /**
     * A copy of the order's chosen options. When the pattern is unchanged, it is the list whose
     * ids updateOrderOptional submits.
     */
    private var preselectedOptions: MutableList<Optional> = mutableListOf()

    // 初始化方法 - 从首页进入
    fun init(currentPattern: TruckPatternItem) {
        // Resets every order-detail field, so a reused view model carries no earlier preselections
        // into this load.
        this.currentPattern = currentPattern
        isFromOrderDetail = false
        orderId = 0
        orderDetailPatternId = 0
        isPatternIdSame = false
        preselectedOptions.clear()
        loadCarConfig()
    }

    // 初始化方法 - 从订单详情进入
    fun initWithPreselectedOptions(
        orderId: Int,
        orderDetailPatternId: Int,
        currentPattern: TruckPatternItem,
        preselectedOptions: List<Optional>
    ) {
        this.currentPattern = currentPattern
        this.orderId = orderId
        this.orderDetailPatternId = orderDetailPatternId
        this.isFromOrderDetail = true
        // Computed once per entry. For example, order pattern 12 with current pattern 12 gives
        // true and the order's choices are reused; 12 with 15 gives false and the defaults are
        // used.
        this.isPatternIdSame = orderDetailPatternId == currentPattern.patternId
        // Copied, so later edits in updatePreselectedOptions never touch the caller's list.
        this.preselectedOptions = preselectedOptions.toMutableList()
        loadCarConfig()
    }

    fun loadCarConfig() {
        // Each call starts a new coroutine, and an earlier load that is still running is not
        // cancelled.
        viewModelScope.launch {
            showLoading(true)
            val result = repository.getTruckConfig(currentPattern.patternId)
            when (result) {
                is com.evtaza.jac.driver.network.response.BaseResponse.Success -> {
                    result.data?.let { data ->
                        _configData.value = data
                        // If dealerPriceMin is null, the base price falls back to 0.0.
                        _basePrice.value = data.dealerPriceMin ?: 0.0
                        // The total is reset here. initSelectedOptions recomputes it only when a
                        // category list is present; otherwise it stays 0.0.
                        _totalPrice.value = 0.0

                        // 获取商品配置选项数据
                        data.categoryList?.let { categoryList ->
                            _categoryList.value = categoryList
                            // An empty list still counts as loaded data, but the screen is flagged
                            // as empty.
                            _isEmpty.value = categoryList.isEmpty()

                            // 根据订单详情数据或首页数据初始化已选配置
                            initSelectedOptions(categoryList)

                            if (categoryList.isNotEmpty()) {
                                // Runs after initSelectedOptions, so the option display for
                                // category 0 reads the selection that was just seeded.
                                selectCategory(0)
                            }
                        } ?: run {
                            _categoryList.value = emptyList()
                            _isEmpty.value = true
                        }
                    } ?: run {
                        // On a null payload, configData and categoryList keep their previous
                        // values.
                        _isEmpty.value = true
                    }
                    // refreshCompleted carries true for Success and DataNull, and false for Error
                    // and any other response.
                    _refreshCompleted.emit(true)
                }
                is com.evtaza.jac.driver.network.response.BaseResponse.DataNull -> {
                    _isEmpty.value = true
                    _refreshCompleted.emit(true)
                }
                is com.evtaza.jac.driver.network.response.BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(result, ToastUtil)
                    _isEmpty.value = true
                    _refreshCompleted.emit(false)
                }
                else -> {
                    _isEmpty.value = true
                    _refreshCompleted.emit(false)
                }
            }
            // Reached after every branch, so the loading indicator is cleared whatever the result.
            showLoading(false)
        }
    }

    /**
     * 初始化选中的配置选项
     */
    private fun initSelectedOptions(categoryList: List<TruckConfigCategory>) {
        // Builds the whole map at once and publishes it in one assignment, then recomputes the
        // total price.
        val selectedMap = mutableMapOf<Int, MutableList<Int>>()
        
        categoryList.forEach { category ->
            val selectedIds = mutableListOf<Int>()

            // Order selections are used only when all three conditions hold. If any one fails,
            // every category gets the defaults from the response.
            if (isFromOrderDetail && isPatternIdSame && preselectedOptions.isNotEmpty()) {
                // 订单详情且车系ID相同时，使用订单详情已选配置
                val categoryName = category.categoryName ?: ""
                // Categories are matched to order entries by name, not by id, and a null name is
                // matched as "". Every entry for the name is used, since updatePreselectedOptions
                // can store several entries per category.
                val preselectedOptionIds = preselectedOptions.filter { it.category == categoryName }
                    .map { it.optionalId }
                
                if (preselectedOptionIds.isNotEmpty()) {
                    // 找到该分类的已选配置，选中对应的选项
                    category.optionList?.forEach { option ->
                        if (preselectedOptionIds.contains(option.id)) {
                            // Option ids from the order that are not in this category's optionList
                            // are dropped.
                            selectedIds.add(option.id)
                        }
                    }
                }
                
                // 只有选择框类型(multiSelect=false)需要处理默认选中
                if (!category.multiSelect && selectedIds.isEmpty()) {
                    // 如果从订单详情进来但没找到该分类的配置，或该分类没有已选配置：
                    // 1. 第一步：优先选中配置返回中该分类defaultSelected=true的项
                    category.optionList?.forEach { option ->
                        if (option.defaultSelected) {
                            // Every option flagged defaultSelected is added, so a single-select
                            // category with several flagged options starts with more than one id.
                            selectedIds.add(option.id)
                        }
                    }
                    
                    // 2. 如果优先选中的defaultSelected为空，则选中该分类的第一个配置选项
                    if (selectedIds.isEmpty()) {
                        // If optionList is null or empty, nothing is added and the category's list
                        // stays empty.
                        category.optionList?.firstOrNull()?.let {
                            selectedIds.add(it.id)
                        }
                    }
                }
            } else {
                // 首页进入或车系ID不同，直接使用首页数据
                category.optionList?.forEach { option ->
                    if (option.defaultSelected) {
                        // A multi-select category keeps only its flagged defaults and may start
                        // with no selection.
                        selectedIds.add(option.id)
                    }
                }
                
                // 只有选择框类型(multiSelect=false)需要处理默认选中
                if (!category.multiSelect && selectedIds.isEmpty()) {
                    category.optionList?.firstOrNull()?.let {
                        selectedIds.add(it.id)
                    }
                }
            }
            
            // Every category gets an entry, even an empty one.
            selectedMap[category.categoryId] = selectedIds
        }
        
        _selectedOptionsMap.value = selectedMap
        calculateTotalPrice()
    }

    fun selectCategory(index: Int) {
        val categories = _categoryList.value
        // For example, with three categories, index 3 or -1 returns without changing any state.
        if (index < 0 || index >= categories.size) return

        _currentCategoryIndex.value = index
        val category = categories[index]
        _currentCategory.value = category

        // 更新isLastCategory状态
        val isLast = index == categories.size - 1
        _isLastCategory.value = isLast
        updateButtonText()

        // For payment-optional categories, the image, name and price text left by the previous
        // category stay on screen.
        if (!category.isPaymentOptional) {
            updateCurrentOptionDisplay(category)
        }
    }

    /**
     * Flips one id in or out of the category's list. For example, [3] toggled with 5 gives [3, 5],
     * and toggling 3 then gives [5]. Unlike selectOption, it does not refresh the current option
     * display.
     */
    fun toggleOption(categoryId: Int, optionId: Int) {
        val currentMap = _selectedOptionsMap.value.toMutableMap()
        val selectedList = currentMap[categoryId]?.toMutableList() ?: mutableListOf()

        if (selectedList.contains(optionId)) {
            selectedList.remove(optionId)
        } else {
            selectedList.add(optionId)
        }

        currentMap[categoryId] = selectedList
        _selectedOptionsMap.value = currentMap

        // 更新preselectedOptions
        val category = _categoryList.value.find { it.categoryId == categoryId }
        // If no category has this id, the map still gets the new entry, but preselectedOptions is
        // left unchanged.
        category?.let { updatePreselectedOptions(it) }

        calculateTotalPrice()
    }

    /**
     * Replaces the category's whole list with exactly one id, which gives single-choice behaviour.
     */
    fun selectOption(categoryId: Int, optionId: Int) {
        val currentMap = _selectedOptionsMap.value.toMutableMap()
        currentMap[categoryId] = mutableListOf(optionId)
        _selectedOptionsMap.value = currentMap

        // 更新展示信息
        val category = _categoryList.value.find { it.categoryId == categoryId }
        category?.let { 
            updateCurrentOptionDisplay(it)
            // 更新preselectedOptions
            updatePreselectedOptions(it)
        }

        calculateTotalPrice()
    }

    /**
     * Walks each category's own optionList, so selected ids that match no option, and options with
     * a null price, add nothing. For example, a base of 100000 plus selected options priced 2000
     * and null gives 102000.
     */
    private fun calculateTotalPrice() {
        var total = _basePrice.value
        val categoryList = _categoryList.value
        val selectedMap = _selectedOptionsMap.value

        categoryList.forEach { category ->
            val selectedIds = selectedMap[category.categoryId] ?: emptyList()
            category.optionList?.forEach { option ->
                if (selectedIds.contains(option.id)) {
                    option.price?.let { price ->
                        total += price
                    }
                }
            }
        }

        _totalPrice.value = total
    }

    /**
     * 更新当前选项的显示信息
     */
    private fun updateCurrentOptionDisplay(category: TruckConfigCategory) {
        // Picks the first selected option in optionList order, not the option chosen most
        // recently.
        val selectedOptionIds = _selectedOptionsMap.value[category.categoryId] ?: emptyList()
        // When nothing in the category is selected, the three display flows keep their previous
        // values.
        category.optionList?.let { optionList ->
            optionList.find { selectedOptionIds.contains(it.id) }?.let { selectedOption ->
                _currentHomeUrl.value = selectedOption.patternUrl
                _currentOptionName.value = selectedOption.optionalName
                _currentPriceText.value = selectedOption.priceText
            }
        }
    }

    /**
     * 根据车系ID关系更新已选配置
     * 
     * 從訂單詳情進入+車系相同 - 用戶修改選項後，需要更新preselectedOptions
     */
    private fun updatePreselectedOptions(category: TruckConfigCategory) {
        // Only the order-detail, same-pattern mode keeps this list in sync; in other modes it is
        // left as loaded.
        if (!isFromOrderDetail || !isPatternIdSame) {
            return
        }
        
        // Entries are keyed by name, with null stored as "", so every entry with this name is
        // replaced by the category's current selection.
        val categoryName = category.categoryName ?: ""
        val selectedOptionIds = _selectedOptionsMap.value[category.categoryId] ?: emptyList()
        
        // 移除該分類的舊配置
        preselectedOptions.removeAll { it.category == categoryName }
        
        // 添加新的已選配置
        selectedOptionIds.forEach { optionId ->
            category.optionList?.find { it.id == optionId }?.let { option ->
                preselectedOptions.add(
                    Optional(
                        category = categoryName,
                        homeUrl = option.homeUrl ?: "",
                        optionalCode = option.optionalCode.toString(),
                        optionalId = option.id,
                        optionalName = option.optionalName ?: "",
                        priceText = option.priceText ?: ""
                    )
                )
            }
        }
    }

    /**
     * 更新下一步按鈕文字
     */
    private fun updateButtonText() {
        // For example, with categories [A, B, C], index 0 gives "B >", and index 2 gives "确认修改"
        // from an order detail or "立即订购" otherwise. With an empty list, size - 1 is -1, so the
        // next-name fallback label is used.
        val categories = _categoryList.value
        val index = _currentCategoryIndex.value

        val isLast = index == categories.size - 1

        val buttonText = when {
            isLast && isFromOrderDetail -> "确认修改"
            isLast -> "立即订购"
            else -> {
                val nextCategory = categories.getOrNull(index + 1)
                // A next category with a null name falls back to the default label.
                nextCategory?.categoryName?.let { "$it >" } ?: "下一个配置"
            }
        }

        _buttonText.value = buttonText
    }

    /**
     * 處理下一步按鈕點擊事件
     */
    fun onNextButtonClick() {
        val categories = _categoryList.value
        val currentIndex = _currentCategoryIndex.value

        // With an empty category list, 0 < -1 is false, so the click goes straight to
        // submitConfig.
        if (currentIndex < categories.size - 1) {
            selectCategory(currentIndex + 1)
        } else {
            submitConfig()
        }
    }

    /**
     * 提交配置，根据模式决定执行相应的操作
     * - fromOrderDetail: 修改配置
     * - 其他: 返回修改后的数据到前一页
     */
    private fun submitConfig() {
        viewModelScope.launch {
            when {
                // Order-detail mode calls the server and emits configCompleted only if the call
                // succeeds. Otherwise the result is emitted at once.
                isFromOrderDetail -> updateOrderOptional()
                else -> _configCompleted.emit(getAllSelectedOptions())
            }
        }
    }

    /**
     * 修改订单配置
     */
    private fun updateOrderOptional() {
        // Starts its own coroutine, separate from the one launched in submitConfig.
        viewModelScope.launch {
            showLoading(true)
            
            // 判断使用哪个列表作为已选配置
            val selectedOptionIds = if (isPatternIdSame) {
                // 车系ID相同，使用 preselectedOptions（已根据用户操作更新）
                preselectedOptions.map { it.optionalId }
            } else {
                // 车系ID不同，使用当前选中的配置
                val categories = _categoryList.value
                val selectedMap = _selectedOptionsMap.value
                // Flattens ids in category order. Categories missing from the map add nothing.
                categories.flatMap { category ->
                    selectedMap[category.categoryId] ?: emptyList()
                }
            }
            
            // In same-pattern mode, the submitted ids come from preselectedOptions. This list
            // still holds the order's original entries for any category the user never changed,
            // even where initSelectedOptions fell back to defaults for that category.
            val result = repository.updateOptional(
                orderId = orderId,
                patternId = currentPattern.patternId,
                optionIds = selectedOptionIds
            )

            // Only Success emits configCompleted. Both failure paths only show a toast, so the
            // screen stays open.
            when (result) {
                is BaseResponse.Success -> {
                    ToastUtil.showShort("配置修改成功")
                    _configCompleted.emit(getAllSelectedOptions())
                }

                is BaseResponse.Error -> ErrorToastShower.showErrorMessage(result, ToastUtil)
                else -> ToastUtil.showShort("配置修改失败")
            }

            showLoading(false)
        }
    }

    /**
     * 获取所有已选配置
     */
    fun getAllSelectedOptions(): ConfigResult {
        // A var, because the 颜色 category may replace it while the categories are mapped.
        var mainImgUrl: String? = _configData.value?.mainImgUrl
        val categories = _categoryList.value
        val selectedMap = _selectedOptionsMap.value

        val categorySelections = categories.map { category ->
            val selectedIds = selectedMap[category.categoryId] ?: emptyList()
            // Keeps optionList order and drops selected ids that match no option.
            val selectedOptions = category.optionList?.filter {
                selectedIds.contains(it.id)
            } ?: emptyList()

            if ("颜色" == category.categoryName) {
                // The category named 颜色 replaces the main image with the patternUrl of its first
                // selected option; with no selection the main image stays.
                selectedOptions.firstOrNull()?.let { mainImgUrl = it.patternUrl }
            }

            CategorySelectionResult(
                categoryId = category.categoryId,
                categoryName = category.categoryName ?: "",
                isPaymentOptional = category.isPaymentOptional,
                selectedOptions = selectedOptions
            )
        }

        // smallPrice comes from the pattern passed to init, not from the config response.
        return ConfigResult(
            patternId = currentPattern.patternId,
            patternName = _configData.value?.patternName ?: "",
            smallPrice = currentPattern.smallPrice,
            basePrice = _basePrice.value,
            totalPrice = _totalPrice.value,
            mainImgUrl = mainImgUrl,
            categorySelections = categorySelections
        )
    }

    /**
     * 根据分类ID获取分类
     */
    fun getCategoryById(categoryId: Int): TruckConfigCategory? {
        // Returns null when no loaded category has this id.
        return _categoryList.value.find { it.categoryId == categoryId }
    }

    /**
     * 根据分类ID获取已选配置
     */
    fun getSelectedOptionIds(categoryId: Int): List<Int> {
        // Returns an empty list for an unknown category id.
        return _selectedOptionsMap.value[categoryId] ?: emptyList()
    }

    /**
     * 获取当前分类的已选选项ID列表
     */
    fun getCurrentSelectedOptionIds(): List<Int> {
        val currentCat = _currentCategory.value
        // Returns an empty list until selectCategory has set a current category.
        return if (currentCat != null) {
            _selectedOptionsMap.value[currentCat.categoryId] ?: emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * 获取下一个配置项名称
     */
    fun getNextCategoryName(): String? {
        val currentIndex = _currentCategoryIndex.value
        val categories = _categoryList.value
        // Returns null at the last category, and also when the list is empty.
        return if (currentIndex < categories.size - 1) {
            categories[currentIndex + 1].categoryName
        } else {
            null
        }
    }

    /**
     * 检查选项是否被选中
     */
    fun isOptionSelected(categoryId: Int, optionId: Int): Boolean {
        val selectedIds = _selectedOptionsMap.value[categoryId]
        // Returns false both for an unknown category id and for an option that is not selected.
        return selectedIds?.contains(optionId) == true
    }
}
