/*
 * Shows the detail screen for one rescue work order. It reads the order code from the launching
 * intent and fetches the order detail with a coroutine. The result fills the header, the step
 * progress bar, a five-step maintenance flow with one card per project round, and the cancel,
 * confirm, refuse, pay and evaluate actions. A separate request loads the rescue trajectory, which
 * updateTrajectoryUI shows as labels and as markers and a polyline on an AMap map. The map and its
 * overlays are shared fields: initMap must run before anything can be drawn, and each redraw
 * clears the old overlays first. Every successful write action, a pay result, pull-to-refresh and
 * each onResume call loadData again, so the screen always rebuilds from fresh server data.
 */
package com.evtaza.jac.driver.modules.order.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityRescueWorkOrderDetailBinding
import com.evtaza.jac.driver.modules.order.utils.OrderUtils
import com.evtaza.jac.driver.network.NetworkClient
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.request.RequestCancelOrder
import com.evtaza.jac.driver.network.request.RequestConfirmExpenseDetails
import com.evtaza.jac.driver.network.request.RequestMyOrderDetail
import com.evtaza.jac.driver.network.request.RequestReviewOrder
import com.evtaza.jac.driver.network.response.MyOrderDetailResponse
import com.evtaza.jac.driver.network.response.ProjectItem
import com.evtaza.jac.driver.network.response.RescueWorkOrderTrajectoryResponse
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.ConfirmExpenseRescueDialog
import com.evtaza.jac.driver.view.OrderEvaluateDialog
import com.evtaza.jac.driver.view.RefuseExpenseDialog
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import kotlinx.coroutines.launch

import java.text.DecimalFormat
import kotlin.math.abs

import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * The lifecycle and input overrides below wrap the normal calls with begin and end hooks from the
 * instrumentation library that this annotation registers the class with.
 */
@NBSInstrumented
class RescueWorkOrderDetailActivity : BaseActivity<ActivityRescueWorkOrderDetailBinding>() {
    /**
     * Stays null until initMap runs, and every map method returns early while it is null, so
     * trajectory drawing is skipped rather than crashing.
     */
    private var aMap: AMap? = null
    /**
     * The start marker, end marker and route line are kept so clearMapOverlays can remove them
     * before the next render; without this, each reload would stack another copy on the map.
     */
    private var startMarker: Marker? = null
    private var endMarker: Marker? = null
    private var polyline: Polyline? = null

    /**
     * Set once in initView from the intent extra "woCode", then reused by pull-to-refresh,
     * onResume and the payment result to reload the same order.
     */
    private var woCode: String? = null

    /**
     * The two patterns differ in decimals: "0.0" always shows one decimal place (12 → "12.0",
     * 3.456 → "3.5"), while "0.##" drops trailing zeros and keeps up to two places (12.0 → "12",
     * 3.456 → "3.46").
     */
    companion object {
        private fun createYuanFormatter(): DecimalFormat = DecimalFormat("0.0")
        private fun createYuanTextFormatter(): DecimalFormat = DecimalFormat("0.##")
    }

    /**
     * Each formatter is built on first use and then reused for the life of the activity, instead
     * of creating a new one for every card row.
     */
    private val yuanFormatter: DecimalFormat by lazy { createYuanFormatter() }
    private val yuanTextFormatter: DecimalFormat by lazy { createYuanTextFormatter() }

    /**
     * A null amount counts as zero, so a missing price shows "¥0.0". 25.0 shows as "¥25.0" and
     * 7.25 as "¥7.2", because the pattern keeps only one decimal.
     */
    private fun formatYuan(value: Double?): String {
        val v = value ?: 0.0
        return "¥${yuanFormatter.format(v)}"
    }

    /**
     * Pulls the first signed decimal number out of free text and ignores the surrounding
     * characters. For example, "约12.5公里" gives 12.5, "-3" gives -3.0, and "12." gives 12.0. Null,
     * blank or digit-free text gives null, which callers treat as "use the fallback".
     */
    private fun parseMoney(str: String?): Double? {
        val raw = str?.trim() ?: return null
        if (raw.isBlank()) return null
        val match = Regex("[-+]?[0-9]*\\.?[0-9]+").find(raw) ?: return null
        return match.value.toDoubleOrNull()
    }

    /**
     * Unparseable or missing text returns false, not true. At the rescue card, a null or
     * non-numeric cost therefore counts as out of warranty. The 1e-6 tolerance makes "0", "0.00"
     * and "-0" all count as zero.
     */
    private fun isZeroMoney(str: String?): Boolean {
        val v = parseMoney(str) ?: return false
        return abs(v) < 1e-6
    }

    /**
     * Text already carrying the unit "元" is returned as is. Otherwise the number is re-formatted
     * with the unit added. For example, null or blank gives "0元", "15.50" gives "15.5元", and text
     * with no digits gets "元" appended unchanged.
     */
    private fun formatYuanText(str: String?): String {
        val raw = str?.trim().orEmpty()
        if (raw.isEmpty()) return "0元"
        if (raw.contains("元")) return raw
        val v = parseMoney(raw) ?: return "${raw}元"
        return "${yuanTextFormatter.format(v)}元"
    }

    /**
     * Builds the vertical five-step flow from woProgressVertical. It also renders one card per
     * project round with rescue fees, other sub-item rows and confirmation or payment state, plus
     * the step time lines and the star rating. The method runs on every reload, so each view it
     * touches is set explicitly in both branches.
     */
    @SuppressLint("SetTextI18n")
    private fun updateMaintenanceFlow(response: MyOrderDetailResponse) {
        val flowBinding = binding.maintenanceFlow
        // A missing progress becomes 0, which is below every step id, so all five steps render in
        // the pending gray style.
        val progress = response.woProgressVertical ?: 0

        // Compares each step id with the current progress. Lower ids get the finished outline
        // style, an equal id gets the filled current style, and higher ids are gray. With progress
        // 3, steps 1 and 2 are finished, step 3 is current, and steps 4 and 5 are gray.
        fun setStepState(
            currentStep: Int,
            num: TextView,
            state: TextView,
            stepId: Int
        ) {
            when {
                stepId < currentStep -> {
                    num.setBackgroundResource(R.drawable.shape_circle_red_outline)
                    num.setTextColor(Color.parseColor("#CC000C"))
                    state.setTextColor(Color.parseColor("#252628"))
                }

                stepId == currentStep -> {
                    num.setBackgroundResource(R.drawable.shape_circle_red_filled)
                    num.setTextColor(ContextCompat.getColor(this, R.color.white))
                    state.setTextColor(Color.parseColor("#252628"))
                }

                else -> {
                    num.setBackgroundResource(R.drawable.shape_circle_gray_outline)
                    num.setTextColor(Color.parseColor("#989EA4"))
                    state.setTextColor(Color.parseColor("#989EA4"))
                }
            }
        }

        setStepState(progress, flowBinding.tvStep1Num, flowBinding.tvStep1Title, 1)
        setStepState(progress, flowBinding.tvStep2Num, flowBinding.tvStep2Title, 2)
        setStepState(progress, flowBinding.tvStep3Num, flowBinding.tvStep3Title, 3)
        setStepState(progress, flowBinding.tvStep4Num, flowBinding.tvStep4Title, 4)
        setStepState(progress, flowBinding.tvStep5Num, flowBinding.tvStep5Title, 5)
        if (!response.timeAccept.isNullOrEmpty()) {
            flowBinding.tvStep1Time.visibility = View.VISIBLE
            flowBinding.tvStep1Time.text = "接单时间：${response.timeAccept}"
        } else {
            flowBinding.tvStep1Time.visibility = View.GONE
        }
        if (!response.timeReceive.isNullOrEmpty()) {
            flowBinding.tvStep2Time.visibility = View.VISIBLE
            flowBinding.tvStep2Time.text = "接车时间：${response.timeReceive}"
        } else {
            flowBinding.tvStep2Time.visibility = View.GONE
        }

        // Current projects go first and history projects follow. This order decides the round
        // numbers assigned below.
        val projects = mutableListOf<ProjectItem>()
        response.projectList?.let { projects.addAll(it) }
        response.historyProjectList?.let { projects.addAll(it) }

        if (projects.isNotEmpty()) {
            flowBinding.llStep3Projects.visibility = View.VISIBLE
            // Old cards must be cleared because this method runs again on every refresh and
            // resume; otherwise the cards would be appended twice.
            flowBinding.llStep3Projects.removeAllViews()
            projects.forEachIndexed { index, item ->
                val cardView = LayoutInflater.from(this).inflate(
                    R.layout.item_rescue_maintenance_project_card,
                    flowBinding.llStep3Projects,
                    false
                )

                val tvRoundNo = cardView.findViewById<TextView>(R.id.tvRoundNo)
                val tvGenerationTime = cardView.findViewById<TextView>(R.id.tvGenerationTime)
                val llRows = cardView.findViewById<LinearLayout>(R.id.llProjectTableRows)
                val tvTotalCost = cardView.findViewById<TextView>(R.id.tvTotalCost)
                val rescueTableContainer =
                    cardView.findViewById<View>(R.id.llRescueRepairTableContainer)
                val normalTableContainer = cardView.findViewById<View>(R.id.llNormalTableContainer)
                val rescueOtherSpacer = cardView.findViewById<View>(R.id.vRescueOtherSpacer)
                val tvConfirmStatus = cardView.findViewById<TextView>(R.id.tvConfirmStatus)
                val rlConfirmTime = cardView.findViewById<View>(R.id.rlConfirmTime)
                val tvConfirmTimeLabel = cardView.findViewById<TextView>(R.id.tvConfirmTimeLabel)
                val tvConfirmTime = cardView.findViewById<TextView>(R.id.tvConfirmTime)
                val rlPayAmount = cardView.findViewById<View>(R.id.rlPayAmount)
                val llPaymentDetails = cardView.findViewById<View>(R.id.llPaymentDetails)
                val tvLaborDiscountLabel =
                    cardView.findViewById<TextView>(R.id.tvLaborDiscountLabel)
                val tvLaborDiscountValue =
                    cardView.findViewById<TextView>(R.id.tvLaborDiscountValue)
                val tvDistanceLabel = cardView.findViewById<TextView>(R.id.tvDistanceLabel)
                val tvDistanceValue = cardView.findViewById<TextView>(R.id.tvDistanceValue)
                val tvVoucherLabel = cardView.findViewById<TextView>(R.id.tvVoucherLabel)
                val tvVoucherValue = cardView.findViewById<TextView>(R.id.tvVoucherValue)
                val tvPointsDeductLabel =
                    cardView.findViewById<TextView>(R.id.tvPointsDeductLabel)
                val tvPointsDeductValue =
                    cardView.findViewById<TextView>(R.id.tvPointsDeductValue)
                val tvActualPayValue = cardView.findViewById<TextView>(R.id.tvActualPayValue)
                val tvPayTimeValue = cardView.findViewById<TextView>(R.id.tvPayTimeValue)

                // Rounds count down, so with three projects the cards read 3, 2, 1, and the first
                // entry of projectList carries the highest number.
                tvRoundNo.text = (projects.size - index).toString()
                tvGenerationTime.text = item.generationTime ?: ""

                llRows.removeAllViews()

                // A sub-item with projectType "3" gets the dedicated rescue table. Only the first
                // such sub-item is used, and every other type goes to the normal table.
                val rescueItem = item.projectSubList?.find { it.projectType == "3" }
                if (rescueItem != null) {
                    rescueTableContainer.visibility = View.VISIBLE
                    rescueOtherSpacer.visibility = View.GONE
                    cardView.findViewById<TextView>(R.id.tvRescueRepairProjectName).text =
                        rescueItem.projectName ?: ""
                    // A zero cost hides the fee breakdown and labels the item as insured. Any
                    // non-zero or unparseable cost shows the breakdown.
                    val isInsured = isZeroMoney(rescueItem.cost)
                    cardView.findViewById<TextView>(R.id.tvRescueRepairWarranty).text =
                        if (isInsured) "保内" else "保外"
                    cardView.findViewById<View>(R.id.llRescueRepairDetail).visibility =
                        if (isInsured) View.GONE else View.VISIBLE

                    if (!isInsured) {
                        // Server totals win when present, and otherwise each fee is derived from
                        // its factors, with a missing factor counted as 0. For example, 10 km at 5
                        // per km gives a car fee of 50, and 2 staff at 100 give 200, so a missing
                        // rescueFee becomes 250.
                        val km = parseMoney(rescueItem.rescueDistanceKm)
                        val unitPrice = parseMoney(rescueItem.rescueUnitPrice)
                        val carFee = parseMoney(rescueItem.rescueCarFee)
                            ?: ((km ?: 0.0) * (unitPrice ?: 0.0))
                        val staffCount = parseMoney(rescueItem.rescueStaffCount)
                        val staffUnitPrice = parseMoney(rescueItem.rescueStaffUnitPrice)
                        val staffFee = parseMoney(rescueItem.rescueStaffFee)
                            ?: ((staffCount ?: 0.0) * (staffUnitPrice ?: 0.0))
                        val fee = parseMoney(rescueItem.rescueFee) ?: (carFee + staffFee)

                        // The distance and staff count are shown as raw server text, with "--"
                        // when blank. Only the money fields go through formatYuan.
                        cardView.findViewById<TextView>(R.id.tvRescueDistanceKm).text =
                            rescueItem.rescueDistanceKm.takeIf { !it.isNullOrBlank() } ?: "--"
                        cardView.findViewById<TextView>(R.id.tvRescueUnitPrice).text =
                            formatYuan(unitPrice)
                        cardView.findViewById<TextView>(R.id.tvRescueCarFee).text =
                            formatYuan(carFee)
                        cardView.findViewById<TextView>(R.id.tvRescueStaffCount).text =
                            rescueItem.rescueStaffCount.takeIf { !it.isNullOrBlank() } ?: "--"
                        cardView.findViewById<TextView>(R.id.tvRescueStaffUnitPrice).text =
                            formatYuan(staffUnitPrice)
                        cardView.findViewById<TextView>(R.id.tvRescueStaffFee).text =
                            formatYuan(staffFee)
                        cardView.findViewById<TextView>(R.id.tvRescueFee).text = formatYuan(fee)
                    }

                    // In this branch the total is summed locally from the remaining rows, unlike
                    // the branch without a rescue item, which shows the server's totalCost.
                    val normalItems = item.projectSubList.orEmpty().filter { it.projectType != "3" }
                    if (normalItems.isNotEmpty()) {
                        rescueOtherSpacer.visibility = View.VISIBLE
                        normalTableContainer.visibility = View.VISIBLE
                        // Each row adds its labor text, or cost when labor is empty, plus its
                        // material cost, with unparseable values counted as 0. Rows (80, 20) and
                        // (cost "50", no material) total 150.0.
                        var totalCost = 0.0
                        normalItems.forEachIndexed { subIndex, subItem ->
                            val rowView = LayoutInflater.from(this).inflate(
                                R.layout.item_maintenance_project_sub_row, llRows, false
                            )
                            rowView.findViewById<TextView>(R.id.tvSerialNumber).text =
                                (subIndex + 1).toString()
                            rowView.findViewById<TextView>(R.id.tvProjectName).text =
                                subItem.projectName ?: ""
                            rowView.findViewById<TextView>(R.id.tvServiceType).text =
                                when {
                                    // An empty serviceType is labelled rescue, and "2", "3" or "8"
                                    // are labelled maintenance. Anything else, null included,
                                    // falls to repair.
                                    subItem.serviceType == "" -> "救援"
                                    listOf("2", "3", "8").contains(
                                        subItem.serviceType
                                    ) -> "保养"

                                    else -> "维修"
                                }
                            rowView.findViewById<TextView>(R.id.tvHandlingMethod).text =
                                subItem.handlingMethod.takeIf { !it.isNullOrEmpty() } ?: "救援"
                            // Labor falls back to the generic cost field. The same string is shown
                            // and later parsed for the total, so both stay consistent.
                            val laborCostStr =
                                subItem.laborCost.takeIf { !it.isNullOrEmpty() } ?: subItem.cost
                            rowView.findViewById<TextView>(R.id.tvLaborCost).text = laborCostStr
                            rowView.findViewById<TextView>(R.id.tvMaterialCost).text =
                                subItem.materialCost ?: "0.0"
                            llRows.addView(rowView)
                            // This accumulates into the var declared above, so the displayed total
                            // covers exactly the rows added here.
                            totalCost += (parseMoney(laborCostStr) ?: 0.0) + (parseMoney(
                                subItem.materialCost
                            ) ?: 0.0)
                        }
                        tvTotalCost.text = yuanFormatter.format(totalCost)
                    } else {
                        normalTableContainer.visibility = View.GONE
                    }
                } else {
                    // Without a rescue sub-item, every sub-item is listed, the rescue table and
                    // spacer are hidden, and the total comes straight from the server, defaulting
                    // to "0.0".
                    normalTableContainer.visibility = View.VISIBLE
                    rescueTableContainer.visibility = View.GONE
                    rescueOtherSpacer.visibility = View.GONE
                    tvTotalCost.text = item.totalCost ?: "0.0"
                    item.projectSubList?.forEachIndexed { subIndex, subItem ->
                        val rowView = LayoutInflater.from(this).inflate(
                            R.layout.item_maintenance_project_sub_row, llRows, false
                        )
                        rowView.findViewById<TextView>(R.id.tvSerialNumber).text =
                            (subIndex + 1).toString()
                        rowView.findViewById<TextView>(R.id.tvProjectName).text =
                            subItem.projectName ?: ""
                        rowView.findViewById<TextView>(R.id.tvServiceType).text =
                            when {
                                subItem.serviceType == "" -> "救援"
                                listOf("2", "3", "8").contains(subItem.serviceType) -> "保养"
                                else -> "维修"
                            }
                        rowView.findViewById<TextView>(R.id.tvHandlingMethod).text =
                            subItem.handlingMethod.takeIf { !it.isNullOrEmpty() } ?: "救援"
                        val laborCostStr =
                            subItem.laborCost.takeIf { !it.isNullOrEmpty() } ?: subItem.cost
                        rowView.findViewById<TextView>(R.id.tvLaborCost).text = laborCostStr
                        rowView.findViewById<TextView>(R.id.tvMaterialCost).text =
                            subItem.materialCost ?: "0.0"
                        llRows.addView(rowView)
                    }
                }

                // isRefused 1 means refused and 0 means confirmed. Any other value, null included,
                // takes the pending branch, which hides the confirm time and all payment views.
                when (item.isRefused) {
                    1 -> {
                        tvConfirmStatus.text = "用户拒绝"
                        tvConfirmStatus.setTextColor(Color.parseColor("#CC000C"))
                        tvRoundNo.setBackgroundResource(R.drawable.shape_circle_gray_outline)
                        tvRoundNo.setTextColor(Color.parseColor("#989EA4"))
                        tvConfirmTimeLabel.text = "拒绝时间"
                        tvConfirmTime.text = item.refusalTime ?: ""
                        rlPayAmount.visibility = View.GONE
                        llPaymentDetails.visibility = View.GONE
                    }

                    0 -> {
                        tvConfirmStatus.text = "已确认"
                        tvConfirmStatus.setTextColor(Color.parseColor("#252628"))
                        tvRoundNo.setBackgroundResource(R.drawable.shape_circle_red_filled)
                        tvRoundNo.setTextColor(Color.WHITE)
                        rlConfirmTime.visibility = View.VISIBLE
                        tvConfirmTimeLabel.text = "救援项目及费用确认时间"
                        tvConfirmTime.text = item.confirmTime ?: ""
                        // The payment breakdown appears only when laborDiscountText is non-empty.
                        // Its labels and amounts are copied verbatim from the server, while the
                        // paid amount alone is normalised through formatYuanText.
                        if (!TextUtils.isEmpty(item.laborDiscountText)) {
                            rlPayAmount.visibility = View.GONE
                            llPaymentDetails.visibility = View.VISIBLE
                            tvDistanceLabel.text = item.rescueMileageDiscountLabel
                            tvDistanceValue.text = item.rescueMileageDiscountAmount
                            tvLaborDiscountLabel.text = item.laborDiscountLabel
                            tvLaborDiscountValue.text = item.laborDiscountAmount
                            tvVoucherLabel.text = item.voucherLabel
                            tvVoucherValue.text = item.voucherAmount
                            tvPointsDeductLabel.text = item.pointsLabel
                            tvPointsDeductValue.text = item.pointsDeductAmount
                            tvActualPayValue.text = formatYuanText(item.payAmount)
                            // A missing pay time shows a waiting-for-station-payment message
                            // instead of a time.
                            tvPayTimeValue.text = item.payAmountTime ?: "待服务站确认支付"
                        } else {
                            rlPayAmount.visibility = View.GONE
                            llPaymentDetails.visibility = View.GONE
                        }
                    }

                    else -> {
                        tvConfirmStatus.text = "待确认"
                        tvConfirmStatus.setTextColor(Color.parseColor("#F08847"))
                        tvRoundNo.setBackgroundResource(R.drawable.shape_circle_red_outline)
                        tvRoundNo.setTextColor(Color.parseColor("#CC000C"))
                        rlConfirmTime.visibility = View.GONE
                        rlPayAmount.visibility = View.GONE
                        llPaymentDetails.visibility = View.GONE
                    }
                }

                // These params replace the ones inflated from XML, so every card fills the width
                // and keeps a dp_16 gap below it.
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_16)
                cardView.layoutParams = params
                flowBinding.llStep3Projects.addView(cardView)
            }
        } else {
            flowBinding.llStep3Projects.visibility = View.GONE
        }
        if (!response.handOverTime.isNullOrEmpty()) {
            flowBinding.tvStep4Time.visibility = View.VISIBLE
            flowBinding.tvStep4Time.text = "交车时间：${response.handOverTime}"
        } else {
            flowBinding.tvStep4Time.visibility = View.GONE
        }
        if (!response.evaluateTime.isNullOrEmpty()) {
            flowBinding.tvStep5Time.visibility = View.VISIBLE
            flowBinding.tvStep5Time.text = "评价时间：${response.evaluateTime}"
            flowBinding.llStep5Rating.visibility = View.VISIBLE
            // A non-numeric or missing star value becomes 0, which shows five empty stars and no
            // text. A score of 3 fills the first three stars and picks text index 2.
            val score = response.wholeStar?.toIntOrNull() ?: 0
            val stars = listOf(
                flowBinding.ivStar1,
                flowBinding.ivStar2,
                flowBinding.ivStar3,
                flowBinding.ivStar4,
                flowBinding.ivStar5
            )
            stars.forEachIndexed { index, iv ->
                if (index < score) {
                    iv.setImageResource(R.drawable.ic_star_filled)
                } else {
                    iv.setImageResource(R.drawable.ic_star_empty)
                }
            }

            val ratingTextArray = arrayOf(
                "非常不满意，各方面都很差",
                "不满意，比较差",
                "一般，还需改善",
                "比较满意，仍可改善",
                "非常满意，无可挑剔"
            )
            // The range check keeps the array index in bounds. A score of 0 or above 5 shows no
            // text, although scores above 5 still fill all five stars.
            val text = if (score in 1..5) ratingTextArray[score - 1] else ""
            flowBinding.tvRatingText.text = text
        } else {
            flowBinding.tvStep5Time.visibility = View.GONE
            flowBinding.llStep5Rating.visibility = View.GONE
        }
    }

    /**
     * Each touch is reported to the instrumentation before normal dispatch, and the return value
     * of the super call is kept.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The begin and end hooks bracket super.onCreate, so whatever the base class does during
     * creation is timed between them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this@RescueWorkOrderDetailActivity);
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns();
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this@RescueWorkOrderDetailActivity);
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns();
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this@RescueWorkOrderDetailActivity);
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns();
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this@RescueWorkOrderDetailActivity);
        super.onStop()
    }

    /**
     * mapView.onCreate must receive the bundle before the map object is read. Zoom and my-location
     * buttons are hidden, and zoom level 6 is the default view until a trajectory is drawn.
     */
    override fun initMap(bundle: Bundle?) {
        binding.trajectoryView.mapView.onCreate(bundle)
        aMap = binding.trajectoryView.mapView.map
        aMap?.uiSettings?.apply {
            isZoomControlsEnabled = false
            isMyLocationButtonEnabled = false
        }
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(6f))
    }

    /**
     * Each overlay is removed from the map and its field is nulled, so calling this twice, or
     * before anything was drawn, does nothing.
     */
    private fun clearMapOverlays() {
        startMarker?.remove()
        startMarker = null
        endMarker?.remove()
        endMarker = null
        polyline?.remove()
        polyline = null
    }

    /**
     * The camera is chosen by point count. No points reset to zoom 6, and one point centres on it
     * at zoom 14. Two or more fit all points with 100 px padding. If building or applying the
     * bounds throws, the camera falls back to centring on the first point at zoom 14.
     */
    private fun adjustMapCamera(points: List<LatLng>) {
        val map = aMap ?: return
        if (points.isEmpty()) {
            map.moveCamera(CameraUpdateFactory.zoomTo(6f))
            return
        }
        if (points.size == 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(points.first(), 14f))
            return
        }
        val boundsBuilder = LatLngBounds.Builder()
        points.forEach { boundsBuilder.include(it) }
        try {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100))
        } catch (e: Exception) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(points.first(), 14f))
        }
    }

    /**
     * Rejects nulls, out-of-range values such as latitude 95 or longitude -181, and the exact pair
     * (0.0, 0.0). Any other point, including one where only one value is 0, passes.
     */
    private fun isValidCoordinate(lat: Double?, lng: Double?): Boolean {
        if (lat == null || lng == null) return false
        if (lat !in -90.0..90.0 || lng !in -180.0..180.0) return false
        if (lat == 0.0 && lng == 0.0) return false
        return true
    }

    @SuppressLint("SetTextI18n")
    internal fun updateTrajectoryUI(response: RescueWorkOrderTrajectoryResponse) {
        val trajBinding = binding.trajectoryView
        val hasAnyAddress =
            !response.startAddress.isNullOrEmpty() || !response.endAddress.isNullOrEmpty()
        val hasAnyPoint = !response.trajectoryPoints.isNullOrEmpty()
        if (!hasAnyAddress && !hasAnyPoint) {
            trajBinding.root.visibility = View.GONE
            return
        }
        trajBinding.root.visibility = View.VISIBLE
        trajBinding.tvStartAddress.text = response.startAddress ?: "未知位置"
        // A missing time label leaves only the fixed suffix text.
        trajBinding.tvStartTime.text = "${response.startTimeLabel.orEmpty()}出发救援"

        val km = response.actualRescueMileageDisplay ?: "--"
        val duration = response.actualRescueDurationDisplay ?: "--"
        // Distance and duration are server-formatted display strings, each replaced by "--" when
        // missing.
        trajBinding.tvDistance.text = "共计$km,用时$duration"

        trajBinding.tvEndAddress.text = response.endAddress ?: "未知位置"
        trajBinding.tvEndTime.text = "${response.endTimeLabel.orEmpty()}到达现场"

        renderTrajectoryOnMap(response)
    }

    /**
     * Drawing always starts from a cleared map. Only valid points feed the polyline and the
     * camera, and nothing is drawn at all while aMap is null.
     */
    private fun renderTrajectoryOnMap(response: RescueWorkOrderTrajectoryResponse) {
        val map = aMap ?: return
        clearMapOverlays()

        val points = mutableListOf<LatLng>()
        response.trajectoryPoints?.forEach { point ->
            if (isValidCoordinate(point.latitude, point.longitude)) {
                // Points reaching here passed isValidCoordinate, so both values are non-null and
                // the 0.0 defaults only satisfy the type checker.
                points.add(LatLng(point.latitude ?: 0.0, point.longitude ?: 0.0))
            }
        }

        // Start and end markers use the first and last trajectory points
        val startLat = response.trajectoryPoints?.firstOrNull()?.latitude
        val startLng = response.trajectoryPoints?.firstOrNull()?.longitude
        val endLat = response.trajectoryPoints?.lastOrNull()?.latitude
        val endLng = response.trajectoryPoints?.lastOrNull()?.longitude
        if (isValidCoordinate(startLat, startLng)) {
            val startPoint = LatLng(startLat ?: 0.0, startLng ?: 0.0)
            startMarker = map.addMarker(
                MarkerOptions().position(startPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ac_gjhf_qd))
                    .anchor(0.5f, 0.5f)
            )
        }
        if (isValidCoordinate(endLat, endLng)) {
            val endPoint = LatLng(endLat ?: 0.0, endLng ?: 0.0)
            endMarker = map.addMarker(
                MarkerOptions().position(endPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ac_gjhf_zd))
                    .anchor(0.5f, 0.5f)
            )
        }
        if (points.isNotEmpty()) {
            polyline = map.addPolyline(
                PolylineOptions().addAll(points).width(8f).color(0xFFCC000C.toInt())
            )
            adjustMapCamera(points)
        }
    }

    /**
     * The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
     * This activity is passed along with the order number.
     */
    private fun loadTrajectoryData(orderNo: String?) {
        lifecycleScope.launch {
            loadRescueWorkOrderTrajectory(orderNo ?: return@launch, this@RescueWorkOrderDetailActivity)
        }
    }

    /**
     * An empty order code shows a toast and returns early. In that case no refresh listener is set
     * and nothing is loaded, so the screen stays empty.
     */
    override fun initView() {
        super.initView()
        setupImageActionTitleBar(true, "工单详情", null)

        woCode = intent.getStringExtra("woCode")
        if (woCode.isNullOrEmpty()) {
            ToastUtil.showShort("工单号为空")
            return
        }

        binding.refreshLayout.setOnRefreshListener {
            woCode?.let { loadData(it) }
        }

        loadData(woCode)
    }

    /**
     * Loading is shown and the detail is requested. A 200 result with non-null data goes to
     * updateUI, and any other code shows the server message. The finally block always dismisses
     * loading and ends a pull-to-refresh, even on error.
     */
    private fun loadData(woCode: String?) {
        lifecycleScope.launch {
            try {
                showLoading()
                val apiService = NetworkClient.createService(LoginApi::class.java)
                val request = RequestMyOrderDetail(woCode.orEmpty())
                val response = apiService.getMyOrderDetail(request)

                if (response.resultCode == 200) {
                    response.data?.let { data ->
                        updateUI(data)
                    }
                } else {
                    ToastUtil.showShort(response.message ?: "获取详情失败")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showShort("网络请求异常")
            } finally {
                dismissLoading()
                binding.refreshLayout.finishRefresh()
            }
        }
        // The trajectory request starts outside the detail coroutine, so both requests run
        // independently and neither waits for the other.
        loadTrajectoryData(woCode)
    }

    /**
     * Only an 11-character number is masked, keeping the first 3 and last 4 characters, so
     * "12345678901" becomes "123****8901". Any other length is returned unchanged, and null
     * becomes "".
     */
    private fun maskPhoneNumber(phone: String?): String {
        if (phone.isNullOrEmpty() || phone.length != 11) return phone ?: ""
        return "${phone.substring(0, 3)}****${phone.substring(7)}"
    }

    /**
     * Keeps the last 8 characters and replaces the rest with asterisks, so a 17-character VIN
     * shows 9 asterisks followed by 8 characters. A value of 8 characters or fewer is returned
     * unchanged.
     */
    private fun maskVin(vin: String?): String {
        if (vin.isNullOrEmpty()) return ""
        if (vin.length <= 8) return vin
        val maskedLength = vin.length - 8
        return "*".repeat(maskedLength) + vin.substring(vin.length - 8)
    }

    /**
     * Fills every header field, then wires the buttons to the current response. Listeners are
     * re-set on each reload, so every click acts on the latest order data.
     */
    @SuppressLint("SetTextI18n")
    private fun updateUI(response: MyOrderDetailResponse) {
        // Map woProgress to state index
        val stateTexts = listOf(
            "预约成功",
            "出发接车",
            "接车成功",
            "检查",
            "维修",
            "交车",
            "完成"
        )

        // The mapping is not in numeric order: woProgress 7 maps to index 2, between 1 and 2.
        // Value 6 and any unknown value give -1.
        val stateIndex = when (response.woProgress) {
            0 -> 0
            1 -> 1
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            7 -> 2
            else -> -1
        }

        binding.stepProgressView.setStateTexts(stateTexts)
        binding.stepProgressView.setCurrentStateIndex(stateIndex)
        // At woProgress 6 the progress bar is hidden entirely instead of showing index -1.
        binding.stepProgressView.visibility =
            if (response.woProgress == 6) View.GONE else View.VISIBLE

        binding.tvWoCode.text = "工单编号  ${response.woCode}"
        binding.tvCarNumber.text = response.carNumber
        binding.tvVin.text = maskVin(response.vin)
        binding.tvWoStatus.text = response.woStatusValue
        // The status colour is chosen by OrderUtils from the numeric woStatus, while the text
        // comes from woStatusValue.
        binding.tvWoStatus.setTextColor(OrderUtils.getStatusColor(response.woStatus))

        binding.tvStationName.text = response.stationName
        // The label shows a masked number, but the dial action below uses the full auditPhone.
        binding.tvAuditPhone.text = "联系电话：${maskPhoneNumber(response.auditPhone)}"
        binding.tvRescueAddress.text = response.carLocation ?: "暂无地址信息"

        // Reserve Info
        binding.tvReserveName.text =
            "${response.name ?: "未知"}/${maskPhoneNumber(response.phone)}"
        binding.tvCreateTime.text = response.createTime
        binding.tvDes.text = response.userComment ?: "无"

        // Phone Action
        binding.ivPhone.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in, and nothing happens
            // when no phone number is present.
            if (!response.auditPhone.isNullOrEmpty()) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${response.auditPhone}")
                startActivity(intent)
            }
        }

        // 维修保养流程
        updateMaintenanceFlow(response)

        // Cancel Button: shown for woStatus 100
        binding.tvCancel.visibility =
            if (response.woStatus != null && 100 == response.woStatus) View.VISIBLE else View.GONE
        binding.tvCancel.setOnClickListener {
            if (response.woCode != null) {
                val picker = OptionPicker(this)
                val reasons = listOf(
                    1 to "无法在预约时间到达服务站",
                    2 to "改约其它服务站",
                    3 to "现在不需要维修和保养",
                    4 to "其他原因"
                )
                // The picker shows only the texts. The picked position indexes back into the same
                // list, so the list order fixes which reason id (1–4) is sent.
                picker.setData(reasons.map { it.second })
                picker.setOnOptionPickedListener { position, _ ->
                    val reasonId = reasons[position].first
                    cancelOrder(response.woCode, reasonId)
                }
                picker.show()
            }
        }

        // Action Buttons (Confirm/Refuse/Pay) by statusCode
        when (response.statusCode) {
            10 -> {
                binding.llAction.visibility = View.VISIBLE
                binding.tvRefuse.visibility = View.VISIBLE
                binding.tvConfirm.visibility = View.VISIBLE
                binding.tvPay.visibility = View.GONE
                binding.tvConfirm.setOnClickListener {
                    // 获取救援项目数据
                    val projectItem = response.projectList?.firstOrNull()
                    if (projectItem != null && response.woCode != null) {
                        ConfirmExpenseRescueDialog(this, projectItem) {
                            // Confirming sends status "20" with empty reason fields. Refusing
                            // sends "50" with the reason and detail collected by the dialog.
                            confirmExpense(response.woCode, "20", "", "")
                        }.show()
                    } else {
                        ToastUtil.showShort("救援项目数据异常")
                    }
                }
                binding.tvRefuse.setOnClickListener {
                    if (response.woCode != null) {
                        RefuseExpenseDialog(this) { reason, detail ->
                            confirmExpense(response.woCode, "50", reason, detail)
                        }.show()
                    }
                }
            }

            30 -> {
                binding.llAction.visibility = View.GONE
                binding.tvPay.visibility = View.VISIBLE
                binding.tvPay.setOnClickListener {
                    // The pay screen is started with request code 1001. onActivityResult reloads
                    // the order when it returns with result code 1.
                    val intent = Intent(this, OrderPayActivity::class.java)
                    intent.putExtra("woCode", response.woCode)
                    intent.putExtra("createTime", response.createTime)
                    intent.putExtra("workOrderType", "rescue")
                    startActivityForResult(intent, OrderPayActivity.REQUEST_CODE_PAY)
                }
            }

            else -> {
                binding.llAction.visibility = View.GONE
                binding.tvPay.visibility = View.GONE
            }
        }

        // Evaluate Button: woProgressVertical == 4 and not yet evaluated
        val showEvaluate = response.woProgressVertical == 4 && response.evaluateTime.isNullOrEmpty()
        if (showEvaluate) {
            binding.tvEvaluate.visibility = View.VISIBLE
            binding.tvEvaluate.setOnClickListener {
                showEvaluateDialog(response.stationName, response.woCode, response.stationId)
            }
        } else {
            binding.tvEvaluate.visibility = View.GONE
        }
    }

    /**
     * On success the detail is reloaded. loadData shows its own loading indicator, and this
     * coroutine's finally block dismisses its own.
     */
    private fun cancelOrder(orderNo: String?, reasonCode: Int) {
        lifecycleScope.launch {
            try {
                showLoading()
                val apiService = NetworkClient.createService(LoginApi::class.java)
                val request = RequestCancelOrder(reasonCode, orderNo.orEmpty())
                val response = apiService.cancelOrder(request)
                if (response.resultCode == 200) {
                    ToastUtil.showShort("取消成功")
                    loadData(orderNo)
                } else {
                    ToastUtil.showShort(response.message ?: "取消失败")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showShort("网络请求异常")
            } finally {
                dismissLoading()
            }
        }
    }

    /**
     * The dialog hands back the chosen score as a string, which evaluateOrder converts.
     */
    private fun showEvaluateDialog(stationName: String?, orderNo: String?, stationId: String?) {
        val dialog =
            OrderEvaluateDialog(this, stationName) { score ->
                evaluateOrder(orderNo, score, stationId)
            }
        dialog.show()
    }

    /**
     * A null order code is sent as "" and an unparseable score as 0. A reload after success
     * happens only when an order code exists.
     */
    private fun evaluateOrder(orderNo: String?, score: String?, stationId: String?) {
        lifecycleScope.launch {
            try {
                showLoading()
                val apiService = NetworkClient.createService(LoginApi::class.java)
                val request = RequestReviewOrder(
                    orderNo ?: "",
                    score?.toIntOrNull() ?: 0,
                    stationId
                )
                val response = apiService.reviewOrder(request)
                if (response.resultCode == 200) {
                    ToastUtil.showShort("评价成功")
                    if (orderNo != null) loadData(orderNo)
                } else {
                    ToastUtil.showShort(response.message ?: "评价失败")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showShort("网络请求异常")
            } finally {
                dismissLoading()
            }
        }
    }

    /**
     * Shared by confirm ("20") and refuse ("50"). The request constructor takes detail, type,
     * status and order code in that order, which differs from this method's parameter order.
     */
    private fun confirmExpense(
        orderNo: String?,
        statusCode: String,
        reasonType: String,
        reasonDetail: String
    ) {
        lifecycleScope.launch {
            try {
                showLoading()
                val apiService = NetworkClient.createService(LoginApi::class.java)
                val request = RequestConfirmExpenseDetails(
                    reasonDetail,
                    reasonType,
                    statusCode,
                    orderNo.orEmpty()
                )
                val response = apiService.userConfirmsExpenseDetails(request)
                if (response.resultCode == 200) {
                    ToastUtil.showShort("操作成功")
                    loadData(orderNo)
                } else {
                    ToastUtil.showShort(response.message ?: "操作失败")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showShort("网络请求异常")
            } finally {
                dismissLoading()
            }
        }
    }

    /**
     * Supplies the inflated binding to BaseActivity, which exposes it as binding.
     */
    override fun getViewBinding(inflater: LayoutInflater): ActivityRescueWorkOrderDetailBinding {
        return ActivityRescueWorkOrderDetailBinding.inflate(inflater)
    }

    /**
     * Reloads only for the pay screen's request code 1001 with result code 1. Any other result
     * leaves the screen as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OrderPayActivity.REQUEST_CODE_PAY && resultCode == OrderPayActivity.RESULT_PAY_SUCCESS) {
            woCode?.let { loadData(it) }
        }
    }

    /**
     * Forwards resume to the map view and reloads the detail and trajectory every time the screen
     * comes back to the foreground.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this@RescueWorkOrderDetailActivity);
        super.onResume()
        binding.trajectoryView.mapView.onResume()
        // Refresh data
        woCode?.let { loadData(it) }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The map view is paused before the activity's own pause.
     */
    override fun onPause() {
        binding.trajectoryView.mapView.onPause()
        super.onPause()
    }

    /**
     * The map view writes its state into the same outState bundle after the activity has saved its
     * own.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.trajectoryView.mapView.onSaveInstanceState(outState)
    }

    /**
     * Overlays are removed while the map still exists, and then the map view is destroyed before
     * the activity.
     */
    override fun onDestroy() {
        clearMapOverlays()
        binding.trajectoryView.mapView.onDestroy()
        super.onDestroy()
    }
}
