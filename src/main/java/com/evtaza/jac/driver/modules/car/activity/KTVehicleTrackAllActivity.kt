/*
 * Shows every recorded trip of one vehicle within a date range, and opens a single trip's detail
 * screen when a row is tapped. The car id, name, range and time option arrive as intent extras and
 * are kept in fields. loadAllTrack checks them and asks the view model to fetch trips. A collector
 * in observer pushes the emitted list into the adapter and the count label. The filter popup feeds
 * a new option and range back through the same loadAllTrack path, and monitoring hooks wrap the
 * lifecycle, touch and key callbacks.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.databinding.ActivityVehicleTrackAllBinding
import com.evtaza.jac.driver.modules.car.adapter.KTTrackListAdapter
import com.evtaza.jac.driver.modules.car.popup.KTTrackTimeFilterPopup
import com.evtaza.jac.driver.modules.car.viewmodel.KTVehicleTrackAllViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class KTVehicleTrackAllActivity : BaseActivity<ActivityVehicleTrackAllBinding>() {
    /**
     * Intent extra keys a caller uses to pass the vehicle and the initial query range to this
     * screen.
     */
    companion object {
        const val EXTRA_CAR_ID = "extra_car_id"
        const val EXTRA_CAR_NAME = "extra_car_name"
        const val EXTRA_BEGIN_DATE = "extra_begin_date"
        const val EXTRA_END_DATE = "extra_end_date"
        const val EXTRA_TIME_OPTION = "extra_time_option"
        /**
         * Default option label, used when the caller passes no time option or a blank one.
         */
        private const val OPTION_DAY_1 = "前一天"
    }

    private val viewModel: KTVehicleTrackAllViewModel by viewModel()
    private val trackAdapter = KTTrackListAdapter()

    /**
     * The current query. An empty string marks a missing value, and any blank field stops loading
     * and makes the list show empty.
     */
    private var carId: String = ""
    private var carName: String = ""
    private var beginDate: String = ""
    private var endDate: String = ""
    private var selectedTimeOption: String = OPTION_DAY_1

    override fun initData() {
        carId = intent.getStringExtra(EXTRA_CAR_ID).orEmpty()
        carName = intent.getStringExtra(EXTRA_CAR_NAME).orEmpty()
        beginDate = intent.getStringExtra(EXTRA_BEGIN_DATE).orEmpty()
        endDate = intent.getStringExtra(EXTRA_END_DATE).orEmpty()
        // ifBlank also catches an extra that holds only whitespace, not just one that is absent,
        // so the popup always gets a non-blank preselected option.
        selectedTimeOption = intent.getStringExtra(EXTRA_TIME_OPTION).orEmpty().ifBlank { OPTION_DAY_1 }

        // Shows zero until the first list arrives. If the inputs are incomplete, loadAllTrack sets
        // the same zero and no request is made.
        binding.tvSummary.text = "0"
        loadAllTrack(beginDate, endDate)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.ivFilter.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            showTrackTimeFilterPopup()
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.rvTracks.apply {
            layoutManager = LinearLayoutManager(this@KTVehicleTrackAllActivity)
            adapter = trackAdapter
        }
        // A blank car id cannot happen once initData has run with a valid extra, but the check
        // stops a detail screen from opening without a vehicle.
        trackAdapter.setOnItemClickListener { trip, _ ->
            if (carId.isBlank()) {
                showToast("缺少车辆信息")
                return@setOnItemClickListener
            }
            startActivity(
                Intent(this, KTVehicleTrackSingleActivity::class.java).apply {
                    putExtra("extra_car_id", carId)
                    // A blank name is passed on as a placeholder so the detail screen never gets
                    // an empty title.
                    putExtra("extra_car_name", carName.ifBlank { "--" })
                    putExtra("extra_start_time_format", trip.startTimeFormat)
                    putExtra("extra_end_time_format", trip.endTimeFormat)
                    putExtra("extra_start_location", trip.startLocation)
                    putExtra("extra_end_location", trip.endLocation)
                    putExtra("extra_average_speed", trip.averageSpeed)
                }
            )
        }
    }

    override fun observer() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.tripList.collect { trips ->
                        val shown = if (carId.isBlank() || beginDate.isBlank() || endDate.isBlank()) emptyList() else trips
                        trackAdapter.submitItems(shown)
                        // The summary is the number of trips actually shown. For example, 3 trips
                        // emitted with all fields set shows "3", while a blank end date shows "0".
                        binding.tvSummary.text = shown.size.toString()
                    }
                }

                launch {
                    viewModel.toastEvent.collect { message ->
                        showToast(message)
                    }
                }

                launch {
                    // Collection stops below STARTED, so a loading flag that clears while the
                    // screen is stopped is only seen once the screen starts again.
                    viewModel.loading.collect { isLoading ->
                        if (isLoading) showLoading() else dismissLoading()
                    }
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityVehicleTrackAllBinding {
        return ActivityVehicleTrackAllBinding.inflate(inflater)
    }

    override fun onDestroy() {
        // Dismisses any loading indicator still showing, because a final loading=false may never
        // have been collected after the screen stopped.
        dismissLoading()
        super.onDestroy()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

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

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    /**
     * The popup opens with the last chosen option and range preselected. These come from the
     * fields that loadAllTrack updates.
     */
    private fun showTrackTimeFilterPopup() {
        val popup = KTTrackTimeFilterPopup(this).apply {
            setSelectedOption(selectedTimeOption)
            setCustomDateRange(beginDate, endDate)
            setOnTimeSelectedListener { optionLabel, begin, end ->
                selectedTimeOption = optionLabel
                loadAllTrack(begin, end)
            }
        }
        popup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Stores the range first, even when it is invalid, so the tripList guard and the next popup
     * both see the latest range.
     */
    private fun loadAllTrack(begin: String, end: String) {
        beginDate = begin
        endDate = end

        // If any input is blank, the list and count are cleared right here and the view model is
        // never called.
        if (carId.isBlank() || begin.isBlank() || end.isBlank()) {
            trackAdapter.submitItems(emptyList())
            binding.tvSummary.text = "0"
            return
        }
        viewModel.loadAllTrack(begin, end, carId)
    }
}
