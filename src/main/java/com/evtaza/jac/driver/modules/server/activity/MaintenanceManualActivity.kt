/*
 * Shows a pull-to-refresh list of maintenance manual entries from MaintenanceManualViewModel and
 * opens the tapped entry in H5Activity. initView builds the adapter, the refresh layout and the
 * back button, while initData starts three flow collectors before asking the view model to load.
 * The collectors push the list into the adapter, show or hide the loading dialog, and stop the
 * refresh spinner when the view model reports completion. The remaining overrides wrap the
 * platform callbacks in NBS instrumentation calls around super.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityMaintenanceManualBinding
import com.evtaza.jac.driver.modules.server.adapter.MaintenanceManualAdapter
import com.evtaza.jac.driver.modules.server.viewmodel.MaintenanceManualViewModel
import com.evtaza.jac.driver.modules.web.H5Activity
import com.evtaza.jac.driver.network.response.MaintenanceManualItem
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 保养手册页面
 */
@NBSInstrumented
class MaintenanceManualActivity : BaseActivity<ActivityMaintenanceManualBinding>(), OnRefreshListener {

    // ViewModel
    private val viewModel: MaintenanceManualViewModel by viewModel()

    // Adapter
    private lateinit var manualAdapter: MaintenanceManualAdapter

    override fun getViewBinding(inflater: LayoutInflater): ActivityMaintenanceManualBinding {
        return ActivityMaintenanceManualBinding.inflate(inflater)
    }

    /**
     * Collectors are started before viewModel.init() so they are already running when it starts
     * loading; they also call manualAdapter, so setupRecyclerView must have run before the first
     * list arrives or the lateinit access throws.
     */
    override fun initData() {
        super.initData()
        
        // 监听ViewModel数据变化
        observeViewModel()
        
        // 初始化数据
        viewModel.init()
    }

    override fun initView() {
        super.initView()
        
        setupRecyclerView()
        setupRefreshLayout()
        setupClickListeners()
    }

    private fun setupRecyclerView() {
        // 初始化Adapter
        manualAdapter = MaintenanceManualAdapter()
        manualAdapter.setOnItemClickListener(object : MaintenanceManualAdapter.OnItemClickListener {
            override fun onItemClick(item: MaintenanceManualItem) {
                onManualItemClick(item)
            }
        })
        
        // 设置Adapter
        binding.recyclerView.adapter = manualAdapter
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener(this)
        // Only pull-down refresh is wired here, so paging by load-more is turned off.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    private fun setupClickListeners() {
        // 返回按钮
        binding.ivBack.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // Closing this screen is the only action of the back icon; the enter and exit calls
            // bracket it for click tracking.
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    private fun observeViewModel() {
        // 观察保养手册列表数据
        lifecycleScope.launch {
            // Each collector runs only while the activity is at least STARTED, and is cancelled
            // and restarted across stop and start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The whole adapter content is replaced on every emission, using a mutable copy of
                // the list.
                viewModel.manualList.collect { manualList ->
                    manualAdapter.setNewData(manualList.toMutableList())
                    
                    // 处理空列表
                    if (manualList.isEmpty()) {
                        // Passing the RecyclerView as parent with attach false keeps its layout
                        // params without adding the view; the adapter decides where the empty view
                        // goes.
                        val emptyView = layoutInflater.inflate(
                            R.layout.item_empty,
                            binding.recyclerView,
                            false
                        )
                        emptyView.findViewById<TextView>(R.id.item_empty).text = "暂无保养手册"
                        manualAdapter.setEmptyView(emptyView)
                    }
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

        // 观察刷新完成状态
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a true value acts; false emissions are ignored.
                viewModel.refreshCompleted.collect { completed ->
                    if (completed) {
                        binding.refreshLayout.finishRefresh()
                        // Called after the spinner stops so the view model learns the refresh was
                        // handled.
                        viewModel.onRefreshComplete()
                    }
                }
            }
        }
    }

    /**
     * A pull-down reloads the list; the spinner stays until refreshCompleted emits true.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.loadMaintenanceManualList()
    }

    /**
     * Chooses the H5Activity display type from manualType, sending manualValue, or an empty string
     * when it is null, with manualTitle as title.
     */
    private fun onManualItemClick(item: MaintenanceManualItem) {
        // manualType 决定打开的 H5 页面类型
        when(item.manualType) {
            // For example, manualType 1 opens as rich text and 3 opens as PDF; any other value,
            // such as 2, uses the web branch.
            1 -> {
                H5Activity.start(this, item.manualValue ?: "", item.manualTitle, H5Activity.TYPE_RICH_TEXT)
            }
            3 -> {
                H5Activity.start(this, item.manualValue ?: "", item.manualTitle, H5Activity.TYPE_PDF)
            }
            else -> {
                H5Activity.start(this, item.manualValue ?: "", item.manualTitle, H5Activity.TYPE_WEB)
            }
        }
    }

    /**
     * Every touch is reported to gesture tracking before normal dispatch, and the result of the
     * normal dispatch is returned unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Create, restart, resume and start each place a begin call before super and an end call after
     * it, so the tracked span covers the superclass work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * The key code is recorded, then handling goes on unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * Stop uses a single tracking call placed before super, with no end call.
     */
    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
