/*
 * Shows a two-column staggered grid of images for one model, with pull-to-refresh and load-more
 * paging driven by a view model. initView reads the model id and wires up the list, the refresh
 * layout and the back button. initData starts collecting the view model's load results and loading
 * flag, then calls init with that id. Each load result either replaces or appends adapter data,
 * settles the refresh layout's refresh or load-more state, and then recomputes the empty view. The
 * remaining overrides wrap lifecycle, touch and key callbacks in network-agent instrumentation
 * calls.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evtaza.jac.driver.databinding.ActivityOfficialImgBinding
import com.evtaza.jac.driver.modules.buy.car.adapter.OfficialImgAdapter
import com.evtaza.jac.driver.modules.buy.car.viewmodel.OfficialImgViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class OfficialImgActivity : BaseActivity<ActivityOfficialImgBinding>() {
    /**
     * Stays 0 when the intent has no "model_id" extra, and that 0 is still passed to init.
     */
    private var modelId: Int = 0
    private val viewModel: OfficialImgViewModel by viewModel()
    /**
     * Assigned only in setupRecyclerView, so the collectors and updateEmptyView throw
     * UninitializedPropertyAccessException if a result arrives before initView has run.
     */
    internal lateinit var adapter: OfficialImgAdapter

    override fun initView() {
        super.initView()
        modelId = intent.getIntExtra("model_id", 0)
        setupRecyclerView()
        setupRefreshLayout()
        setupClickListeners()
    }

    override fun initData() {
        super.initData()
        observeViewModel()
        viewModel.init(modelId)
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on each start, so results are
            // applied to the views only while the screen is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadResult.collect { result ->
                    // Update adapter based on result
                    if (result.isRefresh) {
                        // For a refresh, the layout's refresh state is closed with the success
                        // flag. On failure the current list stays as it was.
                        binding.refreshLayout.finishRefresh(result.isSuccess)
                        if (result.isSuccess) {
                            adapter.setList(result.newData)
                            if (!result.hasMore) {
                                // The no-more-data state set here lasts until the next
                                // pull-to-refresh clears it.
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        }
                    } else {
                        // For a load-more, a successful page with no items and hasMore false
                        // appends nothing and shows the no-more-data footer. A failure calls
                        // finishLoadMore(false) and leaves paging enabled, so the user can scroll
                        // to retry.
                        if (result.isSuccess) {
                            if (result.newData.isNotEmpty()) {
                                adapter.addData(result.newData)
                            }
                            if (result.hasMore) {
                                binding.refreshLayout.finishLoadMore()
                            } else {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            binding.refreshLayout.finishLoadMore(false)
                        }
                    }

                    // Handle error
                    result.errorMessage?.let { error ->
                        showToast(error)
                    }

                    // Runs after every result, including failures. When the adapter is empty, the
                    // refresh layout stays visible so pull-to-refresh can retry.
                    updateEmptyView()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The loading flag only shows or dismisses the base activity's loading indicator
                // and does not touch the list.
                viewModel.loading.collect { isLoading ->
                    when {
                        isLoading -> showLoading()
                        else -> dismissLoading()
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // Image clicks are not handled on this screen
        adapter = OfficialImgAdapter(onItemClick = { imageUrl: String -> })
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL).apply {
            // With no gap handling, items are not moved between columns to fill gaps, so the grid
            // does not reshuffle as image heights change.
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            // Enable item prefetching
            isItemPrefetchEnabled = true
        }

        // Clearing the item animator stops change animations when setList replaces the whole list
        // or addData appends to it.
        binding.recyclerView.apply {
            setHasFixedSize(false)  // Staggered grid may have items of different heights
            this.layoutManager = layoutManager
            adapter = this@OfficialImgActivity.adapter
            // Disable item animator
            itemAnimator = null
        }
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.apply {
            setOnRefreshListener {
                // Clears any no-more-data state from an earlier result before the first page is
                // requested again.
                binding.refreshLayout.resetNoMoreData()
                viewModel.loadImages(true)
            }
            setOnLoadMoreListener {
                viewModel.loadImages(false)
            }
        }
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    internal fun updateEmptyView() {
        val showEmpty = adapter.data.isEmpty()
        // The empty view follows the adapter contents, while the refresh layout stays visible in
        // both cases.
        binding.llEmpty.visibility = if (showEmpty) View.VISIBLE else View.GONE
        binding.refreshLayout.visibility = View.VISIBLE
    }

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityOfficialImgBinding.inflate(inflater)

    /**
     * Each touch is reported to the gesture instrument first, and the normal dispatch result is
     * returned unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin and end calls bracket super.onCreate, so the instrumentation measures the base
        // activity's creation, including the initView and initData work it may trigger.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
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

    override fun onStop() {
        // Unlike the other lifecycle hooks, stop gets a single instrumentation call, made before
        // super.onStop.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
