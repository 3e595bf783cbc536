/*
 * Runs a vehicle health check for the car whose id and number arrive as intent extras. A button
 * press plays a short progress animation and then asks the view model to load data. It then
 * collects the view model's detail and fault-list flows to switch between a fault list and a
 * healthy panel. A shared checking flag blocks repeat presses and hides the loading dialog until a
 * detail result arrives. The lifecycle overrides only wrap the base calls in instrumentation
 * hooks.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.databinding.ActivityVehicleCheckBinding
import com.evtaza.jac.driver.modules.server.adapter.VehicleCheckFaultAdapter
import com.evtaza.jac.driver.modules.server.viewmodel.VehicleCheckViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
@StabilityInferred(parameters = 0)
class VehicleCheckActivity : BaseActivity<ActivityVehicleCheckBinding>()  {

    /**
     * Intent extra keys a caller must set; if either is missing, the matching field falls back to
     * an empty string through orEmpty.
     */
    companion object {
        const val EXTRA_CAR_ID = "extra_car_id"
        const val EXTRA_CAR_NUM = "extra_car_num"
    }

    private var carId = ""
    private var carNum = ""

    private val viewModel: VehicleCheckViewModel by viewModel()
    private lateinit var faultAdapter: VehicleCheckFaultAdapter

    /**
     * Set when a check starts and cleared only when the detail flow emits. Until then it blocks
     * further clicks and keeps the loading dialog hidden.
     */
    private var isChecking = false

    /**
     * Both jobs are kept so each new check can cancel the previous collectors, leaving only one
     * collector per flow.
     */
    private var detailJob: Job? = null
    private var faultJob: Job? = null

    override fun getViewBinding(inflater: LayoutInflater): ActivityVehicleCheckBinding {
        return ActivityVehicleCheckBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()

        carId = intent.getStringExtra(EXTRA_CAR_ID).orEmpty()
        carNum = intent.getStringExtra(EXTRA_CAR_NUM).orEmpty()

        // The car number goes to the title bar as its last argument.
        setupImageActionTitleBar(
            true,
            "车辆体检",
            null,
            null,
            carNum
        )

        setupRecyclerView()

        setupClickListeners()
    }

    override fun initData() {
        super.initData()
        observeLoadingState()
    }

    /**
     * Collects only while at least STARTED. Any loading signal that arrives during a check
     * animation dismisses the dialog instead of showing it.
     */
    private fun observeLoadingState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect { isLoading ->
                    // 体检动画进行中不显示加载框
                    if (isLoading && !isChecking){showLoading()}else{dismissLoading()}
                }
            }
        }
    }

    private fun setupRecyclerView() {
        faultAdapter = VehicleCheckFaultAdapter()
        binding.recyclerView.adapter = faultAdapter
    }

    private fun setupClickListeners() {
        binding.btnCheck.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // A second press during a check does nothing, though the instrumentation exit hook
            // still runs.
            if (isChecking) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }

            startCheckingAnimAndLoadData()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * The button is disabled for the whole run and enabled again by the detail collector.
     */
    private fun startCheckingAnimAndLoadData() {
        isChecking = true
        binding.btnCheck.isEnabled = false

        lifecycleScope.launch {
            var progress = 0
            // Progress steps by 5 from 0 to 100, which is 21 updates with a 50 ms pause after
            // each, so data loading starts after about 1.05 s.
            while (progress <= 100) {
                binding.progressView.setProgress(progress)
                progress += 5
                delay(50L)
            }

            // The collectors are attached only after the animation, so no result is drawn over it.
            // They must exist before loadData so its emissions are received.
            observeViewModelData()

            viewModel.loadData(carId, 1)
        }
    }

    private fun observeViewModelData() {

        detailJob?.cancel()
        detailJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission, null or not, ends the checking state.
                viewModel.detailData.collect { response ->
                    isChecking = false
                    binding.btnCheck.isEnabled = true

                    if (response != null) {
                        binding.btnCheck.text = "重新体检"
                        binding.btnCheck.setBackgroundColor(Color.WHITE)
                        binding.btnCheck.setTextColor(Color.parseColor("#CC000C"))
                        binding.progressView.setProgress(100)
                        // An empty fault list may not emit again, so a healthy result is shown here.
                        if (viewModel.faultList.value.isEmpty()) {
                            binding.llFaultContent.visibility = View.GONE
                            binding.llHealthyContent.visibility = View.VISIBLE
                        }
                    } else {
                        binding.btnCheck.text = "一键体检"
                        binding.progressView.setProgress(0)
                        binding.llFaultContent.visibility = View.GONE  // 隐藏故障列表
                        binding.llHealthyContent.visibility = View.GONE  // 隐藏健康状态
                    }
                }
            }
        }

        faultJob?.cancel()
        faultJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.faultList.collect { list ->
                    if (viewModel.detailData.value != null && list.isNotEmpty()) {
                        binding.llHealthyContent.visibility = View.GONE
                        binding.llFaultContent.visibility = View.VISIBLE

                        // The adapter gets a mutable copy, so the view model's list is not handed
                        // over itself.
                        faultAdapter.setList(list.toMutableList())
                    } else if (viewModel.detailData.value != null) {

                        binding.llFaultContent.visibility = View.GONE
                        binding.llHealthyContent.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * These overrides add instrumentation begin and end hooks around the base behaviour and change
     * no result.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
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
