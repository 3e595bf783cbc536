/*
 * Shows a driving-assistant detail screen for one vehicle. The launching intent carries a VIN, and
 * initData passes it to the view model's loadDetail. observer watches the view model's detailData
 * and fills in the car number, the total mileage and the maintenance item list. The adapter is
 * created with the activity, attached to the RecyclerView in initView, and receives data only
 * through observer.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.databinding.ActivityDrivingAssistantDetailBinding
import com.evtaza.jac.driver.modules.server.adapter.MaintainDetailAdapter
import com.evtaza.jac.driver.modules.server.viewmodel.DrivingAssistantDetailViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

class DrivingAssistantDetailActivity : BaseActivity<ActivityDrivingAssistantDetailBinding>() {

    /**
     * Resolved lazily through Koin on first access and scoped to this activity, so it survives
     * configuration changes.
     */
    private val viewModel: DrivingAssistantDetailViewModel by viewModel()

    private val maintainDetailAdapter = MaintainDetailAdapter()

    override fun getViewBinding(inflater: LayoutInflater): ActivityDrivingAssistantDetailBinding {
        return ActivityDrivingAssistantDetailBinding.inflate(inflater)
    }

    override fun initData() {
        setupImageActionTitleBar(title = "行车助理")

        // A missing extra becomes an empty string, and loadDetail is still called with that value
        // rather than skipped.
        val carVin = intent.getStringExtra(EXTRA_CAR_VIN) ?: ""
        viewModel.loadDetail(carVin)
    }

    override fun initView() {
        binding.rvMaintainItems.apply {
            layoutManager = LinearLayoutManager(this@DrivingAssistantDetailActivity)
            adapter = maintainDetailAdapter
        }
    }

    override fun observer() {
        // Observing with the activity as lifecycle owner means the callback runs only while the
        // screen is started and is removed on destroy. A null value is ignored, so whatever was
        // shown before stays on screen.
        viewModel.detailData.observe(this) { data ->
            data?.let {
                binding.tvCarNumber.text = it.carNewMaintainDTO.carNumber
                binding.tvTotalMileage.text = it.carNewMaintainDTO.totalmileage

                // Replaces the adapter's contents with the list from this response; the previous
                // list is not merged.
                maintainDetailAdapter.submitList(it.maintainDetailsDTO.list)
            }
        }
    }

    // NBS (Tingyun) instrumentation hooks
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * The begin and end calls bracket super.onCreate, so the measurement covers whatever the base
     * class does there.
     */
    public override fun onCreate(bundle: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(bundle)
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
        // Unlike the other lifecycle hooks, stop has a single call placed before super and no
        // matching end call.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    companion object {
        /**
         * The same key is written by start and read in initData, so both must change together.
         */
        private const val EXTRA_CAR_VIN = "car_vin"

        /**
         * No new-task flag is added, so callers are expected to pass an Activity context.
         */
        fun start(context: Context, carVin: String) {
            val intent = Intent(context, DrivingAssistantDetailActivity::class.java).apply {
                putExtra(EXTRA_CAR_VIN, carVin)
            }
            context.startActivity(intent)
        }
    }
}
