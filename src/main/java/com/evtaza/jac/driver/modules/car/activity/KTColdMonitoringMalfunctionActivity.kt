/*
 * Shows a list of faults for one vehicle, identified by a VIN taken from the launching intent or
 * from the current user. initView resolves the VIN and attaches the adapter, initData asks the
 * view model to load faults for that VIN, and observer renders the view model's loading, message
 * and UI-state flows. initData depends on initView having already set vin.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityColdMonitoringMalfunctionBinding
import com.evtaza.jac.driver.modules.car.adapter.KTColdMonitoringFaultAdapter
import com.evtaza.jac.driver.modules.car.viewmodel.KTColdMonitoringViewModel
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

class KTColdMonitoringMalfunctionActivity : BaseActivity<ActivityColdMonitoringMalfunctionBinding>() {

    private val viewModel by viewModel<KTColdMonitoringViewModel>()
    /**
     * Empty until initView fills it; initData treats a still-blank value as invalid.
     */
    private var vin = ""
    private val adapter by lazy { KTColdMonitoringFaultAdapter() }

    override fun initData() {
        // Reached when neither the extra nor UserCommon.carVin is non-blank: the user gets a toast
        // and the screen closes without ever requesting data.
        if (vin.isBlank()) {
            ToastUtil.showShort("车辆参数异常")
            finish()
            return
        }
        viewModel.loadFaultList(vin)
    }

    override fun initEvent() {
        binding.back.setOnClickListener { finish() }
    }

    override fun initView() {
        // Fall back to the current user's vehicle when no VIN was passed in
        vin = intent.getStringExtra(EXTRA_VIN).orEmpty().ifBlank { UserCommon.carVin }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
    }

    override fun observer() {
        lifecycleScope.launch {
            // Collectors start on each STARTED and are cancelled on STOPPED, so toasts and list
            // updates are not handled while the screen is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.loading.collect { loading ->
                        if (loading) showLoading() else dismissLoading()
                    }
                }
                launch {
                    viewModel.message.collect { ToastUtil.showShort(it) }
                }
                launch {
                    viewModel.uiState.collect { state ->
                        adapter.submitList(state.faultList)
                        // The empty view needs both flags. An initial state with no load yet and
                        // an empty list keeps it hidden, so it does not flash before the data
                        // arrives.
                        binding.emptyFault.isVisible = state.hasLoadedFaultList && state.faultList.isEmpty()
                    }
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityColdMonitoringMalfunctionBinding {
        return ActivityColdMonitoringMalfunctionBinding.inflate(inflater)
    }

    companion object {
        /**
         * Intent extra key that callers use to pass the VIN to this screen.
         */
        const val EXTRA_VIN = "vin"
    }
}
