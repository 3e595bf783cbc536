/*
 * Shows a configuration screen for one truck pattern. It reads the pattern, and in order-detail
 * mode an order id, pattern id and preselected options, from the launching intent, then starts
 * ConfigTruckViewModel in one of two ways. Collectors copy the view model's flows into the tabs,
 * the category fragment, the order button, the total price and the empty and loading views. Tab
 * taps and the order button call back into the view model, and its completion event either returns
 * to the order detail screen or opens a confirm dialog. initData reads fields that initView fills,
 * so initView has to run first.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityConfigTruckBinding
import com.evtaza.jac.driver.modules.buy.car.fragment.NonPaymentConfigFragment
import com.evtaza.jac.driver.modules.buy.car.fragment.PaymentConfigFragment
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ConfigTruckViewModel
import com.evtaza.jac.driver.network.response.TruckConfigCategory
import com.evtaza.jac.driver.network.response.TruckPatternItem
import com.evtaza.jac.driver.view.ConfigConfirmDialog
import com.google.android.material.tabs.TabLayout
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 配置卡车页面
 * 分类tab切换，实时计算价格
 */
@NBSInstrumented
class ConfigTruckActivity : BaseActivity<ActivityConfigTruckBinding>() {

    companion object {
        private const val TAG = "ConfigTruckActivity"
        const val EXTRA_PATTERN_ID = "pattern_id"
        const val EXTRA_PATTERN_MODEL = "pattern_model"
        const val EXTRA_BOOK_TYPE = "book_type"
        
        /** 是否为订单详情进入 */
        const val EXTRA_IS_FROM_ORDER_DETAIL = "extra_is_from_order_detail"
        /** 订单ID（订单详情进入时使用） */
        const val EXTRA_ORDER_ID = "extra_order_id"
        /** 已选配置的预置数据 */
        const val EXTRA_PRESELECTED_OPTIONS = "extra_preselected_options"
        /** 订单详情中的配置ID */
        const val EXTRA_ORDER_DETAIL_PATTERN_ID = "extra_order_detail_pattern_id"
    }

    private val viewModel: ConfigTruckViewModel by viewModel()
    /**
     * Holds one fragment per categoryId, reused on every tab switch. Whether a category gets the
     * payment or non-payment fragment is fixed when it is first created, so a later change to
     * isPaymentOptional for the same id has no effect.
     */
    private val fragmentCache = mutableMapOf<Int, Fragment>()

    /**
     * This is assigned only when the intent carries a TruckPatternItem under EXTRA_PATTERN_MODEL.
     * Without it, the title line below and initData throw UninitializedPropertyAccessException.
     */
    private lateinit var patternModel: TruckPatternItem
    
    /** 是否为订单详情进入 */
    private var isFromOrderDetail: Boolean = false
    /** 订单ID */
    private var orderId: Int = 0
    /** 已选配置预置数据 */
    private var preselectedOptions: ArrayList<com.evtaza.jac.driver.network.response.Optional>? = null
    /** 订单详情中的配置ID */
    private var orderDetailPatternId: Int = 0

    override fun getViewBinding(inflater: LayoutInflater): ActivityConfigTruckBinding {
        return ActivityConfigTruckBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()

        // 获取传递的车型信息
        intent?.extras?.let { bundle ->
            bundle.getParcelable<TruckPatternItem>(EXTRA_PATTERN_MODEL)?.let { patternModel = it }
        }

        binding.tvTitle.text = "预定${patternModel.patternName}"
        
        // 获取订单详情模式参数
        isFromOrderDetail = intent?.getBooleanExtra(EXTRA_IS_FROM_ORDER_DETAIL, false) ?: false
        // The order-detail extras are read only when the flag is true. Otherwise orderId and
        // orderDetailPatternId stay 0 and preselectedOptions stays null.
        if (isFromOrderDetail) {
            orderId = intent?.getIntExtra(EXTRA_ORDER_ID, 0) ?: 0
            orderDetailPatternId = intent?.getIntExtra(EXTRA_ORDER_DETAIL_PATTERN_ID, 0) ?: 0
            preselectedOptions = intent?.getParcelableArrayListExtra(EXTRA_PRESELECTED_OPTIONS)
        }

        setupClickListeners()
        setupTabLayout()
    }

    override fun initData() {
        super.initData()
        observeViewModel()
        
        // 订单详情模式：使用预置数据直接设置选中状态
        if (isFromOrderDetail && !preselectedOptions.isNullOrEmpty()) {
            viewModel.initWithPreselectedOptions(
                orderId = orderId,
                orderDetailPatternId = orderDetailPatternId,
                currentPattern = patternModel,
                preselectedOptions = preselectedOptions!!
            )
        } else {
            // 普通模式：加载所有分类
            viewModel.init(patternModel)
        }
    }

    private fun observeViewModel() {
        // 使用 lifecycleScope，在 Main 线程收集 Flow
        lifecycleScope.launch {
            // Collectors are cancelled when the activity stops and relaunched on each start.
            // isTabsInitialized and the last* fields keep a restart from rebuilding tabs or
            // rewriting unchanged text.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 观察分类列表
                launch {
                    viewModel.categoryList.collect { categories ->
                        // 只在列表不为空且第一次获取数据时初始化
                        if (categories.isNotEmpty() && !isTabsInitialized) {
                            isTabsInitialized = true
                            updateTabs(categories)
                        }
                    }
                }

                // 观察当前分类
                launch {
                    viewModel.currentCategory.collect { category ->
                        category?.let { showCategoryFragment(it) }
                    }
                }

                // 观察当前分类索引变化，同步更新tab选中状态
                launch {
                    viewModel.currentCategoryIndex.collect { index ->
                        // 只有当索引真正变化时才更新 tab 选中状态
                        if (index != lastCategoryIndex) {
                            lastCategoryIndex = index
                            if (binding.tabLayout.selectedTabPosition != index) {
                                binding.tabLayout.getTabAt(index)?.select()
                            }
                        }
                    }
                }

                // 在回调中检查值是否真的变化，避免不必要的 UI 更新
                launch {
                    viewModel.buttonText.collect { text ->
                        if (text != lastButtonText) {
                            lastButtonText = text
                            binding.btnOrder.text = text
                        }
                    }
                }

                launch {
                    viewModel.totalPrice.collect { price ->
                        if (price != lastTotalPrice) {
                            lastTotalPrice = price
                            updateTotalPrice(price)
                        }
                    }
                }

                // 空态观察
                launch {
                    // An empty result hides both the tab strip and the fragment container and
                    // shows only llEmpty.
                    viewModel.isEmpty.collect { isEmpty ->
                        binding.llEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
                        binding.fragmentContainer.visibility = if (isEmpty) View.GONE else View.VISIBLE
                        binding.hsvTabs.visibility = if (isEmpty) View.GONE else View.VISIBLE
                    }
                }

                // 加载状态观察
                launch {
                    viewModel.loading.collect { isLoading ->
                        if (isLoading) showLoading() else dismissLoading()
                    }
                }

                // 配置完成事件
                launch {
                    viewModel.configCompleted.collect { result ->
                        onConfigCompleted(result)
                    }
                }
            }
        }
    }

    /** 缓存上一次的按钮文字，避免重复更新 */
    private var lastButtonText: String? = null

    /** 缓存上一次的总价格，避免重复更新 */
    private var lastTotalPrice: Double? = null

    /** 缓存上一次的分类索引 */
    private var lastCategoryIndex: Int = -1

    /**
     * Order-detail mode with a positive orderId opens OrderDetailActivity and closes this screen.
     * Every other case, including order-detail mode with orderId 0, shows the confirm dialog.
     */
    private fun onConfigCompleted(result: com.evtaza.jac.driver.modules.buy.car.viewmodel.ConfigResult) {
        Log.d(TAG, "配置完成: patternId=${result.patternId}, totalPrice=${result.totalPrice}")
        
        // 打印选中的配置详情
        result.categorySelections.forEach { categorySelection ->
            Log.d(TAG, "分类: ${categorySelection.categoryName}, 选中: ${categorySelection.selectedOptions.map { it.optionalName }} ${categorySelection.selectedOptions.map { it.homeUrl }} ${categorySelection.selectedOptions.map { it.priceText }}")
        }
        
        // 订单详情模式：配置完成后页面跳转处理
        if (isFromOrderDetail && orderId > 0) {
            // 跳转到订单详情页面
            val intent = Intent(this, OrderDetailActivity::class.java).apply {
                putExtra("order_id", orderId)
            }
            startActivity(intent)
            finish()
            return
        }
        
        // 显示确认购买对话框
        showConfigConfirmDialog(result)
    }

    private fun setupClickListeners() {
        // 返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 下一步/立即订购按钮
        binding.btnOrder.setOnClickListener {
            viewModel.onNextButtonClick()
        }

        // 总价格点击
        binding.tvTotalPrice.setOnClickListener {
            // Tapping the total price builds the dialog straight from the current selections. It
            // never goes through configCompleted, so it never takes the order-detail redirect.
            showConfigConfirmDialogFromCurrentState()
        }
    }

    private fun setupTabLayout() {
        // TabLayout selects the first tab added to an empty layout. So updateTabs itself fires
        // onTabSelected with position 0 and calls selectCategory(0).
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    viewModel.selectCategory(it.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /** 标记 Tab 是否已初始化 */
    private var isTabsInitialized = false

    /**
     * Tabs are added in list order, so a tab's position equals the category index that
     * onTabSelected passes to selectCategory.
     */
    private fun updateTabs(categories: List<TruckConfigCategory>) {
        // 移除所有现有 tabs
        binding.tabLayout.removeAllTabs()

        // 添加新的 tabs
        categories.forEach { category ->
            val tab = binding.tabLayout.newTab()
            tab.text = category.categoryName
            binding.tabLayout.addTab(tab)
        }
    }

    private fun showCategoryFragment(category: TruckConfigCategory) {
        // 从缓存获取或创建 Fragment
        val fragment = fragmentCache.getOrPut(category.categoryId) {
            if (category.isPaymentOptional) {
                // 付费可选：使用 PaymentConfigFragment
                PaymentConfigFragment.newInstance(category.categoryId)
            } else {
                // 非付费可选：使用 NonPaymentConfigFragment
                NonPaymentConfigFragment.newInstance(category.categoryId)
            }
        }

        // 显示 Fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    private fun updateTotalPrice(price: Double) {
        binding.tvTotalPrice.text = com.evtaza.jac.driver.utils.formatPrice(price)
    }

    private fun showConfigConfirmDialog(result: com.evtaza.jac.driver.modules.buy.car.viewmodel.ConfigResult) {
        ConfigConfirmDialog.newInstance(result, patternModel).apply {
            setOnOrderClickListener {
                Log.d(TAG, "立即订购: ¥${result.totalPrice}")
            }
        }.show(supportFragmentManager, "ConfigConfirmDialog")
    }

    /**
     * Takes a snapshot of the view model's current selections as a ConfigResult, in the same shape
     * the completion event delivers.
     */
    private fun showConfigConfirmDialogFromCurrentState() {
        val result = viewModel.getAllSelectedOptions()
        showConfigConfirmDialog(result)
    }

}
