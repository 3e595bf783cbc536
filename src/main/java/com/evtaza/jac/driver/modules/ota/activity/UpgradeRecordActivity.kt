/*
 * Shows a vehicle's upgrade records in a paged list with pull-to-refresh and load-more. initView
 * creates the adapter, wires the refresh callbacks and starts the first page load only when a
 * non-empty "vin" extra is present. initData starts collectors on the view model's loadResult and
 * requestError flows. Each result replaces the adapter data, stops both spinners, sets the
 * no-more-data flag and switches between the list and the empty view.
 */
package com.evtaza.jac.driver.modules.ota.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.databinding.ActivityUpgradeRecordBinding
import com.evtaza.jac.driver.modules.car.adapter.UpgradeRecordAdapter
import com.evtaza.jac.driver.modules.ota.viewmodel.UpgradeRecordViewModel
import com.evtaza.jac.driver.utils.ToastUtil
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class UpgradeRecordActivity :  BaseActivity<ActivityUpgradeRecordBinding>() {
   
    
    /**
     * Created in setupRecyclerView; the loadResult collector reads it, so setup must run before
     * the first emission or access throws.
     */
    private lateinit var adapter: UpgradeRecordAdapter
    
    private val viewModel: UpgradeRecordViewModel by viewModel()

    override fun getViewBinding(inflater: LayoutInflater): ActivityUpgradeRecordBinding {
        return ActivityUpgradeRecordBinding.inflate(inflater)
    }

    override fun initView() {

        binding.ivBack.setOnClickListener { finish() }
        setupRecyclerView()
        setupRefreshLayout()
        loadUpgradeRecords()

    }

    private fun setupRecyclerView() {
        // Starts with no rows; rows arrive only through updateData from the loadResult collector.
        adapter = UpgradeRecordAdapter(this, emptyList())

        binding.recyclerView.adapter = adapter
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener {
            // Clears a previous end-of-list state so load-more works again once the first page is
            // reloaded.
            binding.refreshLayout.resetNoMoreData()
            viewModel.loadOrderList(true)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadOrderList(false)
        }
    }

    private fun loadUpgradeRecords() {
        // orEmpty maps a missing extra to an empty string, so one isNotEmpty check covers both the
        // absent and the empty case.
        val vin = intent.getStringExtra("vin").orEmpty()

        if (vin.isNotEmpty()) {
            viewModel.loadOrderList(true)
        } else {
            ToastUtil.showShort("缺少车辆信息")
        }
    }

    override fun initData() {
        super.initData()
        observeViewModel()
    }

    override fun initEvent() {
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start, so views are only touched
            // while the activity is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadResult.collect { state ->
                    adapter.updateData(state.newData)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // When hasMore is false the footer is locked in its no-more state and
                    // load-more stops firing.
                    if (state.hasMore) {
                        binding.refreshLayout.setNoMoreData(false)
                    } else {
                        binding.refreshLayout.setNoMoreData(true)
                    }
                    updateEmptyView()
                }
            }
        }
        // Not wrapped in repeatOnLifecycle, so this collector runs until lifecycleScope is
        // cancelled on destroy.
        lifecycleScope.launch {
            viewModel.requestError.collect { msg ->
                if (msg != null) {
                    ToastUtil.showShort(msg)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
    }

    private fun updateEmptyView() {
        // With zero items the refresh layout is GONE, so pull-to-refresh cannot be used until the
        // list is shown again.
        if (adapter.itemCount == 0) {
            binding.llEmpty.visibility = android.view.View.VISIBLE
            binding.refreshLayout.visibility = android.view.View.GONE
        } else {
            binding.llEmpty.visibility = android.view.View.GONE
            binding.refreshLayout.visibility = android.view.View.VISIBLE
        }
    }
}
