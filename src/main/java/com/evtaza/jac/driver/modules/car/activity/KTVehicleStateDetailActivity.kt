/*
 * Shows one vehicle's status screen: door, lock, window and air-conditioning summaries, per-wheel
 * tire pressures, and a background that follows the air-conditioning state. The VIN and gateway
 * type come from the launching intent, with the VIN falling back to the cached user VIN. Both are
 * kept in fields so pull-to-refresh can repeat the same load. The view model's uiState, loading
 * and message flows are collected while the screen is started, and each detail emission goes
 * through renderDetail into renderSummary and renderPressure. Status fields are strings where "1"
 * means open or locked; pressure strings are parsed as numbers and shown only when positive.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityVehicleStateDetailBinding
import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailData
import com.evtaza.jac.driver.modules.car.viewmodel.KTVehicleStateDetailViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument

import java.text.DecimalFormat

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

class KTVehicleStateDetailActivity : BaseActivity<ActivityVehicleStateDetailBinding>() {
    companion object {
        const val EXTRA_VIN = "extra_vin"
        const val EXTRA_GATEWAY_TYPE = "extra_gateway_type"
        /**
         * Shown wherever a value is missing or is not a known "0"/"1" state.
         */
        private const val NO_DATA = "--"
        /** 胎压不高于此值认为处于偏低状态 */
        private const val LOW_PRESSURE_THRESHOLD = 2.0
        private const val PLACEHOLDER = "--"

        /**
         * Builds the launch intent with both extras. Callers that omit gatewayType send 0, the
         * same value initView falls back to when the extra is absent.
         */
        fun start(context: Context, vin: String, gatewayType: Int = 0) {
            context.startActivity(Intent(context, KTVehicleStateDetailActivity::class.java).apply {
                putExtra(EXTRA_VIN, vin)
                putExtra(EXTRA_GATEWAY_TYPE, gatewayType)
            })
        }
    }

    /**
     * Resolved through Koin's viewModel delegate, so the instance is tied to this activity's
     * ViewModel store.
     */
    private val viewModel by viewModel<KTVehicleStateDetailViewModel>()
    /** 用于刷新时保持查询上下文 */
    private var vin: String = ""
    /**
     * Passed unchanged to every loadDetail call, both the first load and each refresh.
     */
    private var gatewayType: Int = 0

    /** 正常状态主文案颜色 */
    private val normalColor by lazy { ContextCompat.getColor(this, R.color.color_252628) }
    /** 异常 / 高风险状态强调色 */
    private val highlightColor by lazy { ContextCompat.getColor(this, R.color.color_CC000C) }
    /** 辅助说明文案颜色 */
    private val secondaryColor by lazy { ContextCompat.getColor(this, R.color.color_64656F) }

    /**
     * Reads vin, which only initView writes, so initView must run first. A VIN that is still blank
     * after the fallback closes the screen before any request is made. The cargo fields are reset
     * here once, and renderDetail never touches them.
     */
    override fun initData() {
        if (vin.isBlank()) {
            showToast("缺少车辆 VIN")
            finish()
            return
        }
        viewModel.loadDetail(vin, gatewayType)
        renderCargoMetrics()
    }

    override fun initEvent() {
        // Reloads with the same vin and gatewayType. The spinner is cleared by whichever flow
        // emits next: a state, loading=false or a message.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadDetail(vin, gatewayType)
        }
    }

    override fun initView() {
        // 优先使用入参 VIN，兜底用本地缓存
        vin = (intent.getStringExtra(EXTRA_VIN) ?: "").ifBlank { UserCommon.carVin }
        gatewayType = intent.getIntExtra(EXTRA_GATEWAY_TYPE, 0)
        setupImageActionTitleBar(title = "车辆状态")
    }

    override fun observer() {
        // repeatOnLifecycle cancels the three collectors when the activity drops below STARTED and
        // relaunches them on return, so no view is updated while stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        binding.swipeRefresh.isRefreshing = false
                        // Any state emission ends the swipe spinner, even one whose detail is
                        // null.
                        renderDetail(state.detail)
                    }
                }
                launch {
                    viewModel.loading.collect { loading ->
                        if (!loading) binding.swipeRefresh.isRefreshing = false
                        // During a pull-to-refresh the swipe indicator already shows progress, so
                        // the loading dialog appears only for loads not started by a swipe. Every
                        // other case dismisses the dialog.
                        if (loading && !binding.swipeRefresh.isRefreshing) showLoading() else dismissLoading()
                    }
                }
                launch {
                    viewModel.message.collect { message ->
                        binding.swipeRefresh.isRefreshing = false
                        showToast(message)
                    }
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityVehicleStateDetailBinding {
        return ActivityVehicleStateDetailBinding.inflate(inflater)
    }

    /**
     * This and the lifecycle overrides below report each event to the instrumentation library
     * around the super call. The framework behaviour is left unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * The begin and end markers bracket super.onCreate, so the measured span covers the base
     * class's onCreate.
     */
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

    private fun renderDetail(data: KTVehicleStateDetailData?) {
        // A null detail leaves whatever was last rendered on screen untouched.
        if (data == null) return

        // 空调状态决定背景图切换
        binding.ivStateBackground.setImageResource(
            if (isOpenedState(data.airState))
                R.drawable.bg_car_detail_air
            else
                R.drawable.bg_car_detail_unair
        )
        renderSummary(data)
        renderPressure(data)
    }

    /** 隐藏厢体区域，温湿度字段展示空态占位 */
    private fun renderCargoMetrics() {
        // Only called from initData; these views keep the placeholders for the life of the screen.
        binding.groupBoxF.visibility = View.GONE
        binding.tvFrontTempValue.text = NO_DATA
        binding.tvFrontHumValue.text = NO_DATA
        binding.tvRearTempValue.text = NO_DATA
        binding.tvRearHumValue.text = NO_DATA
    }

    /** 各轮位胎压展示，后轮按胎压数量切换双胎/单胎布局 */
    private fun renderPressure(data: KTVehicleStateDetailData) {
        // Front wheels use only the first reading. The rear lists may hold two readings for twin
        // tires, with index 0 as the outer tire and index 1 as the inner; anything past index 1 is
        // ignored.
        val lf = data.tirePressureLf?.firstOrNull()
        val rf = data.tirePressureRf?.firstOrNull()
        val lr = data.tirePressureLr.orEmpty()
        val rr = data.tirePressureRr.orEmpty()

        setPressureText(binding.tvPressureLfValue, binding.tvPressureLfUnit, binding.tvPressureLfLabel, lf, "左前轮")
        setPressureText(binding.tvPressureRfValue, binding.tvPressureRfUnit, binding.tvPressureRfLabel, rf, "右前轮")
        // 左后轮按胎压数量切换双胎/单胎展示
        if (lr.size >= 2) {
            binding.groupPressureLrInner.alpha = 1f
            setPressureText(binding.tvPressureLrOuterValue, binding.tvPressureLrOuterUnit, binding.tvPressureLrOuterLabel, lr[0], "左后外轮")
            setPressureText(binding.tvPressureLrInnerValue, binding.tvPressureLrInnerUnit, binding.tvPressureLrInnerLabel, lr[1], "左后内轮")
        } else if (lr.size == 1) {
            // Alpha 0 hides the inner-tire group visually but keeps its layout space, so the outer
            // reading stays in place. Example: lr = ["2.4"] shows 2.4 labelled as the single left
            // rear wheel.
            binding.groupPressureLrInner.alpha = 0f
            setPressureText(binding.tvPressureLrOuterValue, binding.tvPressureLrOuterUnit, binding.tvPressureLrOuterLabel, lr[0], "左后轮")
            // A null value makes setPressureText hide the inner value, unit and label views.
            setPressureText(binding.tvPressureLrInnerValue, binding.tvPressureLrInnerUnit, binding.tvPressureLrInnerLabel, null, "")
        } else {
            binding.groupPressureLrInner.alpha = 0f
            // An empty list hides the outer views too, because the value is null; the label text
            // is still written.
            setPressureText(binding.tvPressureLrOuterValue, binding.tvPressureLrOuterUnit, binding.tvPressureLrOuterLabel, null, "左后轮")
            setPressureText(binding.tvPressureLrInnerValue, binding.tvPressureLrInnerUnit, binding.tvPressureLrInnerLabel, null, "")
        }
        // 右后轮按胎压数量切换双胎/单胎展示
        if (rr.size >= 2) {
            binding.groupPressureRrInner.alpha = 1f
            setPressureText(binding.tvPressureRrOuterValue, binding.tvPressureRrOuterUnit, binding.tvPressureRrOuterLabel, rr[0], "右后外轮")
            setPressureText(binding.tvPressureRrInnerValue, binding.tvPressureRrInnerUnit, binding.tvPressureRrInnerLabel, rr[1], "右后内轮")
        } else if (rr.size == 1) {
            binding.groupPressureRrInner.alpha = 0f
            setPressureText(binding.tvPressureRrOuterValue, binding.tvPressureRrOuterUnit, binding.tvPressureRrOuterLabel, rr[0], "右后轮")
            setPressureText(binding.tvPressureRrInnerValue, binding.tvPressureRrInnerUnit, binding.tvPressureRrInnerLabel, null, "")
        } else {
            binding.groupPressureRrInner.alpha = 0f
            setPressureText(binding.tvPressureRrOuterValue, binding.tvPressureRrOuterUnit, binding.tvPressureRrOuterLabel, null, "右后轮")
            setPressureText(binding.tvPressureRrInnerValue, binding.tvPressureRrInnerUnit, binding.tvPressureRrInnerLabel, null, "")
        }
    }

    /** 门/窗以及空调状态总览 */
    private fun renderSummary(data: KTVehicleStateDetailData) {
        // The door item needs all four door and lock fields to be "0" or "1". A single unknown
        // value makes the whole item show NO_DATA without highlight.
        val hasDoorLock = isKnownBinaryState(data.lDoorState) &&
            isKnownBinaryState(data.rDoorState) &&
            isKnownBinaryState(data.lLockState) &&
            isKnownBinaryState(data.rLockState)

        val hasWindow = isKnownBinaryState(data.lWindowState) &&
            isKnownBinaryState(data.rWindowState)
        val hasAir = isKnownBinaryState(data.airState)

        // 车门未关或未锁时走强调色
        val isDoorClosed = hasDoorLock && !isOpenedState(data.lDoorState) && !isOpenedState(data.rDoorState)
        // Example: doors "0"/"0" and locks "1"/"0" give closed but not locked, so the text reads
        // 已关未锁 and is highlighted.
        val isDoorLocked = hasDoorLock && isLockedState(data.lLockState) && isLockedState(data.rLockState)
        // 车窗状态："1"=打开，"0"=关闭，任一侧打开即视为车窗打开
        val isWindowOpen = hasWindow && (isOpenedState(data.lWindowState) || isOpenedState(data.rWindowState))
        val isAirOpened = hasAir && isOpenedState(data.airState)

        // 空调摘要文案
        val airLabel = when {
            !hasAir -> NO_DATA
            isAirOpened -> "已开启"
            else -> "未开启"
        }

        setSummaryText(
            binding.tvDoorLockValue,
            binding.tvDoorLockLabel,
            when {
                // The text joins the closed/open part with the locked/unlocked part, giving four
                // possible combinations.
                !hasDoorLock -> NO_DATA
                else -> (if (isDoorClosed) "已关" else "未关") + (if (isDoorLocked) "已锁" else "未锁")
            },
            "车门车锁",
            hasDoorLock && (!isDoorClosed || !isDoorLocked)
        )
        // The window item is highlighted only when it is known and at least one side reads "1".
        setSummaryText(
            binding.tvWindowValue,
            binding.tvWindowLabel,
            if (!hasWindow) NO_DATA else if (isWindowOpen) "已打开" else "已关闭",
            "车窗",
            hasWindow && isWindowOpen
        )
        // The air item is highlighted when the air conditioning is on.
        setSummaryText(
            binding.tvAirValue,
            binding.tvAirLabel,
            airLabel,
            "空调",
            hasAir && isAirOpened
        )
    }

    /** 统一控制胎压子项展示与异常色，缺失时整组隐藏（含单位与胎位说明） */
    private fun setPressureText(valueView: TextView, unitView: TextView, labelView: TextView, value: String?, label: String) {
        // Value, unit and label are shown or hidden together. The label text and color are written
        // in both cases.
        val showPressure = shouldShowPressure(value)
        valueView.visibility = if (showPressure) View.VISIBLE else View.GONE
        unitView.visibility = if (showPressure) View.VISIBLE else View.GONE
        labelView.visibility = if (showPressure) View.VISIBLE else View.GONE
        if (showPressure) {
            // Example: "2.456" formats to 2.46 and falls in the low range, so it is highlighted.
            // "3.0" formats to 3 and uses the normal color.
            valueView.text = buildPressureText(formatPressureValue(value))
            valueView.setTextColor(if (isLowPressure(value)) highlightColor else normalColor)
        }
        labelView.text = label
        labelView.setTextColor(secondaryColor)
    }

    /** 统一控制摘要项及标签文案与异常色 */
    private fun setSummaryText(valueView: TextView, labelView: TextView, valueText: String, labelText: String, highlighted: Boolean) {
        valueView.text = valueText
        valueView.setTextColor(if (highlighted) highlightColor else normalColor)
        labelView.text = labelText
        labelView.setTextColor(secondaryColor)
    }

    /** 是否是 "0"/"1" 这类已知二值状态 */
    private fun isKnownBinaryState(value: String?): Boolean {
        // Trims before comparing, so " 1 " counts as known. A null value yields null, which is not
        // in the set, so the result is false.
        return value?.trim() in setOf("0", "1")
    }

    /** "1" 视为已开启 / 打开 */
    private fun isOpenedState(value: String?): Boolean {
        // Uses the same test as isLockedState; only the meaning at the call site differs.
        return value?.trim() == "1"
    }

    /** "1" 视为已锁定 */
    private fun isLockedState(value: String?): Boolean {
        return value?.trim() == "1"
    }

    /** 胎压处于 0 到阈值之间视为偏低 */
    private fun isLowPressure(value: String?): Boolean {
        // The range is inclusive at both ends, so "0" and "2" are low and "2.01" is not. Null or
        // unparsable input gives false. Since zero never passes shouldShowPressure, only shown
        // values in (0, 2.0] get highlighted.
        return value?.trim()?.toDoubleOrNull()?.let { it in 0.0..LOW_PRESSURE_THRESHOLD } == true
    }

    /**
     * 只有正数胎压才视为有效数据；
     * 缺失、无法解析或不大于 0 的值隐藏对应组件。
     */
    private fun shouldShowPressure(value: String?): Boolean {
        // Example: "-1", "0", "abc" and null are hidden, while " 2.3 " is shown.
        return value?.trim()?.toDoubleOrNull()?.let { it > 0.0 } == true
    }

    private fun formatPressureValue(value: String?): String {
        // Blank input returns NO_DATA, and a parse failure falls back to the trimmed raw text. The
        // "0.##" pattern drops trailing zeros and keeps at most two decimals: "2.50" becomes 2.5.
        val raw = value?.trim().orEmpty()
        if (raw.isBlank()) return NO_DATA
        return runCatching {
            DecimalFormat("0.##").format(raw.toDouble())
        }.getOrElse { raw }
    }

    private fun buildPressureText(value: String): CharSequence {
        // The relative-size span runs from value.length to full.length, which covers only the
        // appended space. For "2.5" it spans index 3 to 4, so the digits keep full size.
        val full = "$value "
        return SpannableStringBuilder(full).apply {
            setSpan(
                RelativeSizeSpan(0.6f),
                value.length,
                full.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
