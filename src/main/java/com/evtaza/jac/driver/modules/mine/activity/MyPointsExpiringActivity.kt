/*
 * Shows a pull-to-refresh list of the driver's points that are about to expire, under a banner
 * with the expiring total passed in the launching intent. initView wires the list, refresh gesture
 * and banner, and initData starts the first query. While the screen is at least STARTED, initData
 * also collects the view model's detail list into updateListUI. Refresh gestures rerun the same
 * query, so every result reaches the screen through that one collector. The lifecycle and input
 * overrides wrap their super calls with NBS instrumentation hooks.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityMyPointsExpiringBinding
import com.evtaza.jac.driver.modules.mine.adapter.MyPointsExpiringDetailAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MyPointsViewModel
import com.evtaza.jac.driver.network.response.QueryMyPointsExpiringDetailResponse
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

class MyPointsExpiringActivity : BaseActivity<ActivityMyPointsExpiringBinding>() {

    companion object {
        /**
         * Intent extra key for the expiring total read in initView; if the caller omits it, the
         * banner shows 0.
         */
        const val KEY_TOTAL_EXPIRING: String = "total_expiring"
    }

    internal val viewModel: MyPointsViewModel by viewModel()
    /**
     * Created on first access, which happens in initView when the adapter is attached to the
     * RecyclerView.
     */
    private val adapter: MyPointsExpiringDetailAdapter by lazy { createAdapter() }
    private fun createAdapter(): MyPointsExpiringDetailAdapter {
        return MyPointsExpiringDetailAdapter()
    }

    override fun initView() {
        super.initView()
        val title = getString(R.string.my_points_detail_title)
        setupImageActionTitleBar(true, title, null)
        binding.rvMyPointsDetail.layoutManager = LinearLayoutManager(this)
        binding.rvMyPointsDetail.adapter = adapter
        // Only pull-to-refresh is enabled, and the query is issued with no paging arguments.
        binding.srlMyPointsDetail.setEnableLoadMore(false)
        binding.srlMyPointsDetail.setOnRefreshListener {
            // The result does not return here; it arrives through the flow collected in initData,
            // whose handler also stops the refresh animation.
            viewModel.queryMyPointsExpiringDetail()
        }
        val totalExpiring = intent.getIntExtra(KEY_TOTAL_EXPIRING, 0)
        binding.tvExpiring.text = """您有 $totalExpiring 积分即将过期 请尽快使用"""
    }

    override fun initData() {
        super.initData()
        // Issues the initial query once; later reloads come only from the refresh listener.
        viewModel.queryMyPointsExpiringDetail()
        lifecycleScope.launch {
            // Collection runs only while the activity is STARTED and restarts each time it returns
            // to STARTED, so list updates are not applied while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.myPointsExpiringDetailList.collect { updateListUI(it) }
                }
            }
        }
    }

    /**
     * 更新列表界面的ui
     */
    internal fun updateListUI(list: List<QueryMyPointsExpiringDetailResponse>?) {
        // Treats a null list and an empty list the same: either hides the RecyclerView and shows
        // the empty text.
        val empty = list.isNullOrEmpty()
        // Runs on every emission, so both the first load and later refreshes end the refresh
        // indicator.
        binding.srlMyPointsDetail.finishRefresh()
        binding.rvMyPointsDetail.isVisible = !empty
        binding.tvMyPointsDetailEmpty.isVisible = empty
        adapter.setList(list)
    }

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityMyPointsExpiringBinding.inflate(inflater)

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The gesture hook sees each touch before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Begin and end hooks bracket the super call; onRestart, onResume and onStart follow the
        // same pattern, while onStop makes a single call before super.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

}
