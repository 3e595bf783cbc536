/*
 * Shows a searchable, filterable list of truck models and returns the one the user taps to the
 * launching screen. The user can search by keyword, pull to refresh, or pick a brand and series in
 * a bottom sheet, and each action goes to ChoseTruckViewModel. The activity collects the view
 * model's list, empty, loading and refresh-completed flows and applies them to the views. Keyword
 * search and the brand or series filter cancel each other: each one clears the other's state
 * before it queries.
 */
package com.evtaza.jac.driver.modules.chosetruck.activity

import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.databinding.ActivityChoseTruckBinding
import com.evtaza.jac.driver.modules.chosetruck.adapter.TruckModelAdapter
import com.evtaza.jac.driver.modules.chosetruck.viewmodel.ChoseTruckViewModel
import com.evtaza.jac.driver.network.response.TruckModelItem
import com.evtaza.jac.driver.view.BrandSeriesPickerDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

class ChoseTruckActivity : BaseActivity<ActivityChoseTruckBinding>(), OnRefreshListener {
    private val viewModel: ChoseTruckViewModel by viewModel()
    /**
     * Assigned in setupRecyclerView, and the list collector in observeViewModel needs it assigned
     * before the first list is delivered.
     */
    private lateinit var carModelAdapter: TruckModelAdapter


    override fun initData() {
        super.initData()
        observeViewModel()
        // The collectors are launched before init() asks the view model for its first load.
        viewModel.init()
    }

    override fun initView() {
        super.initView()
        setupRecyclerView()
        setupRefreshLayout()
        setupClickListeners()
        setupSearchInput()
    }

    private fun setupRecyclerView() {
        carModelAdapter = TruckModelAdapter(2).apply {
            setCarModelSelectedListener(
                object : TruckModelAdapter.CarModelSelectedListener {
                    override fun onCarModelSelected(carModel: TruckModelItem) {
                        this@ChoseTruckActivity.onCarModelSelected(carModel)
                    }
                })
        }
        binding.recyclerView.adapter = carModelAdapter
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener(this)
        // Only pull-to-refresh is enabled, because the list has no paging.
        binding.refreshLayout.setEnableLoadMore(false)
    }


    private fun setupSearchInput() {

        //搜索
        binding.etSearch.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the search action. Any other IME action returns false,
                // so the default handling still runs.
                performSearch()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            ivBack.setOnClickListener { finish() }

            tvFilter.setOnClickListener { showBrandSeriesPicker() }

            tvSearch.setOnClickListener {
                performSearch()
            }
        }
    }

    /**
     * 执行搜索操作
     */
    private fun performSearch() {
        // Blank input becomes a null keyword in the call below, so the search runs with no keyword
        // instead of an empty string.
        val text = EditTextTrimmer.getTrimmedText(binding.etSearch)

        // Clearing the filter and resetting its label here keeps the keyword search separate from
        // the picker. The picker does the reverse by clearing the search text.
        viewModel.clearFilter()

        // 重置筛选文字为"全部车系"
        binding.tvFilter.text = "全部车系"
        viewModel.searchTruckModel(keyword = if (text.isEmpty()) null else text)

        hideKeyboard()
    }

    private fun observeViewModel() {
        // 观察车型列表变化
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and starts again when it
            // returns, so no view is touched while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carModelList.collect { list ->
                    if (list.isNotEmpty()) {
                        carModelAdapter.setNewData(list as MutableList<TruckModelItem>)
                    }
                    // The scroll is posted with a 200 ms delay, so it runs later on the main
                    // thread, after setNewData has returned.
                    binding.recyclerView.postDelayed({
                        // 只需要滚动到0即可
                        binding.recyclerView.scrollToPosition(0)
                    }, 200)

                }
            }
        }

        // 观察空数据状态
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isEmpty.collect { isEmpty ->
                    binding.llEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
                    binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
                }
            }
        }

        // 观察加载状态
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect { isLoading ->
                    if (isLoading) {
                        showLoading()
                    } else {
                        dismissLoading()
                    }
                }
            }
        }

        // 观察刷新完成事件
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each event ends the refresh animation that pull-to-refresh started.
                viewModel.refreshCompleted.collect {
                    binding.refreshLayout.finishRefresh()
                }
            }
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh calls the search with no arguments, so the keyword currently in the search box
        // is not passed.
        viewModel.searchTruckModel()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    private fun onCarModelSelected(carModel: TruckModelItem) {
        val intent = getIntent()
        // The launching intent is reused as the result, and the caller reads the item under
        // "selected_car_model".
        intent.putExtra("selected_car_model", carModel)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun showBrandSeriesPicker() {
        val bottomSheet = BrandSeriesPickerDialog.newInstance()
        bottomSheet.setOnConfirmListener { brand, series ->
            val brandName = when {
                series != null && series.seriesName != "无" -> series.seriesName
                brand != null -> brand.brandName
                else -> "全部车系"
            }
            binding.tvFilter.text = brandName
            binding.etSearch.setText("")
            // Brand and series are stored before applyFilterAndSearch runs.
            viewModel.setSelectedBrand(brand)
            viewModel.setSelectedSeries(series)
            viewModel.applyFilterAndSearch()
        }
        bottomSheet.show(supportFragmentManager, "BrandSeriesPicker")
    }

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityChoseTruckBinding.inflate(inflater)
}
