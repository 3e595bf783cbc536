/*
 * Shows one maintenance work order. It reads the order code from the launching intent, fetches the
 * order detail, and fills a horizontal progress bar, the order facts, the action buttons and a
 * vertical five-step maintenance flow, all from that single response. Each user action (cancel,
 * confirm or refuse expenses, evaluate) posts its own request and, on success, calls loadData
 * again, so the screen is rebuilt from fresh data rather than patched in place. loadData also runs
 * on pull-to-refresh, on every onResume, and after the pay screen reports success. Each request
 * runs in lifecycleScope, with the base class's loading indicator shown before it and hidden in
 * finally.
 */
package com.evtaza.jac.driver.modules.order.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityWorkOrderDetailBinding
import com.evtaza.jac.driver.modules.order.utils.OrderUtils
import com.evtaza.jac.driver.network.NetworkClient
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.request.RequestCancelOrder
import com.evtaza.jac.driver.network.request.RequestConfirmExpenseDetails
import com.evtaza.jac.driver.network.request.RequestMyOrderDetail
import com.evtaza.jac.driver.network.request.RequestReviewOrder
import com.evtaza.jac.driver.network.response.MyOrderDetailResponse
import com.evtaza.jac.driver.network.response.ProjectItem
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.ConfirmExpenseDialog
import com.evtaza.jac.driver.view.OrderEvaluateDialog
import com.evtaza.jac.driver.view.RefuseExpenseDialog
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * The order code is the only state kept between loads; every other displayed value comes from the
 * latest response handed to updateUI.
 */
@NBSInstrumented
class MaintenanceWorkOrderDetailActivity : BaseActivity<ActivityWorkOrderDetailBinding>() {

    /**
     * Set once in initView from the intent extra. When the extra is absent it stays null, and the
     * refresh, resume and payment-result reloads then do nothing.
     */
    private var woCode: String? = null

    /**
     * Formats parsed amounts with at most two decimals and no trailing zeros, so 12.50 becomes
     * "12.5" and 30.0 becomes "30". It is created lazily on first use by formatYuanText.
     */
    private val yuanTextFormatter: DecimalFormat by lazy { DecimalFormat("0.##") }

    override fun getViewBinding(inflater: LayoutInflater): ActivityWorkOrderDetailBinding {
        return ActivityWorkOrderDetailBinding.inflate(inflater)
    }

    /**
     * Returns early after a toast when the code is missing or empty, so no refresh listener is
     * registered and no first load happens. The non-null assertion at the end is reached only
     * after that check passes.
     */
    override fun initView() {
        super.initView()
        setupImageActionTitleBar(true, "工单详情", null)

        woCode = intent.getStringExtra("woCode")
        if (woCode.isNullOrEmpty()) {
            ToastUtil.showShort("工单号为空")
            return
        }

        // The listener reads the field each time it fires instead of capturing a copy, so it
        // always uses the current code.
        binding.refreshLayout.setOnRefreshListener {
            woCode?.let { loadData(it) }
        }

        loadData(woCode!!)
    }

    /**
     * Accepts a nullable code and sends an empty string in place of null. Only a resultCode of 200
     * with non-null data reaches updateUI; a 200 with null data leaves the screen as it was and
     * shows no message. The finally block both hides the loading indicator and ends the
     * pull-to-refresh animation, whether the call succeeded, returned an error code or threw.
     */
    private fun loadData(woCode: String?) {
        lifecycleScope.launch {
            try {
                showLoading()
                val api = NetworkClient.createService(LoginApi::class.java)
                val response = api.getMyOrderDetail(RequestMyOrderDetail(woCode.orEmpty()))
                if (response.resultCode == 200) {
                    response.data?.let {
                        updateUI(it)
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
    }

    /**
     * Rebuilds every part of the screen from one response. Click listeners are reassigned on each
     * call, so they capture the newest data object; setOnClickListener replaces the listener from
     * the previous load instead of adding another.
     */
    @SuppressLint("SetTextI18n")
    private fun updateUI(data: MyOrderDetailResponse) {
        // 状态条
        if (data.serviceType1 == 2) {
            // When serviceType1 is 2 the bar has five states with no booking step; for any other
            // value it has six, starting with the booking state.
            binding.stepProgressView.setStateTexts(listOf("接车", "检查", "维修", "交车", "完成"))
        } else {
            binding.stepProgressView.setStateTexts(listOf("预约成功", "接车", "检查", "维修", "交车", "完成"))
        }

        var currentIndex = -1
        if (data.serviceType1 == 2) {
            // For the five-state bar, woProgress 1..5 maps to index 0..4, so woProgress 3 selects
            // index 2, the third label; any other value gives -1. For the six-state bar,
            // woProgress is used directly as the index, and null becomes -1.
            currentIndex = when (data.woProgress) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                else -> -1
            }
        } else {
            currentIndex = data.woProgress ?: -1
        }

        // A woProgress of 6 hides the bar entirely; the index is still passed to it below.
        if (data.woProgress == 6) {
            binding.stepProgressView.visibility = View.GONE
        } else {
            binding.stepProgressView.visibility = View.VISIBLE
        }
        binding.stepProgressView.setCurrentStateIndex(currentIndex)

        binding.tvWoCode.text = "工单编号  ${data.woCode}"
        binding.tvCarNumber.text = data.carNumber
        binding.tvVin.text = maskVin(data.vin)
        binding.tvWoStatus.text = data.woStatusValue
        // The text is the label supplied by the server, while the color is looked up from the
        // numeric woStatus through OrderUtils.
        binding.tvWoStatus.setTextColor(OrderUtils.getStatusColor(data.woStatus))

        binding.tvStationName.text = data.stationName
        // Both phone numbers are shown masked; the dial button further down uses the unmasked
        // auditPhone.
        binding.tvAuditPhone.text = "联系电话：${maskPhoneNumber(data.auditPhone)}"

        val name = data.name ?: "未知"
        binding.tvReserveName.text = "$name/${maskPhoneNumber(data.phone)}"

        binding.tvOrderTime.text = data.orderTime
        binding.tvCreateTime.text = data.createTime
        // The arrival text depends on serviceType1: 1 shows the booked store visit, 2 shows that
        // the customer is already in the store, and anything else shows unknown.
        binding.tvArriveTime.text = when (data.serviceType1) {
            1 -> "预约进店"
            2 -> "我已进店"
            else -> "未知"
        }

        binding.tvServiceType.text = when (data.serviceType) {
            1 -> "维修"
            2 -> "保养"
            3 -> "点检"
            else -> "其他"
        }

        if (!data.feedback.isNullOrEmpty()) {
            binding.tvFeedBack.text = data.feedback
        } else {
            binding.tvFeedBack.text = "无"
        }

        // The cancel button is visible only when woStatus is 100, but its listener is attached
        // either way.
        binding.tvCancel.visibility = if (data.woStatus == 100) View.VISIBLE else View.GONE
        binding.tvCancel.setOnClickListener {
            if (data.woCode != null) {
                // Each reason pairs the numeric id sent to the server with the label shown in the
                // picker. The picker returns a position in the label list, which indexes back into
                // this list, so picking the third label sends id 3.
                val reasonList = listOf(
                    1 to "无法在预约时间到达服务站",
                    2 to "改约其它服务站",
                    3 to "现在不需要维修和保养",
                    4 to "其他原因"
                )
                OptionPicker(this).apply {
                    setData(reasonList.map { it.second })
                    setOnOptionPickedListener { index, _ ->
                        val reason = reasonList[index].first
                        cancelOrder(data.woCode, reason)
                    }
                }.show()
            }
        }

        // A statusCode of 10 reveals the action row with its refuse and confirm buttons. Every
        // other value, null included, hides the whole row.
        when (data.statusCode) {
            10 -> {
                binding.llAction.visibility = View.VISIBLE
                binding.tvRefuse.visibility = View.VISIBLE
                binding.tvConfirm.visibility = View.VISIBLE
                binding.tvConfirm.setOnClickListener {
                    // Only the first element of projectList is passed to the confirmation dialog.
                    // When the list is null or empty, a toast is shown instead.
                    val firstItem = data.projectList?.getOrNull(0)
                    if (firstItem != null && data.woCode != null) {
                        ConfirmExpenseDialog(this, firstItem) {
                            // Confirming sends status "20" with empty reason fields. Refusing,
                            // below, sends "50" with the reason type and detail entered in the
                            // refusal dialog.
                            confirmExpense(data.woCode, "20", "", "")
                        }.show()
                    } else {
                        ToastUtil.showShort("维保项目数据异常")
                    }
                }
                binding.tvRefuse.setOnClickListener {
                    if (data.woCode != null) {
                        RefuseExpenseDialog(this) { reasonType, reasonDetail ->
                            confirmExpense(data.woCode, "50", reasonType, reasonDetail)
                        }.show()
                    }
                }
            }
            else -> {
                binding.llAction.visibility = View.GONE
            }
        }

        // A statusCode of 30 shows the pay button. It opens the pay screen for a result, so
        // onActivityResult can reload once payment succeeds.
        when (data.statusCode) {
            30 -> {
                binding.tvPay.visibility = View.VISIBLE
                binding.tvPay.setOnClickListener {
                    val intent = Intent(this, OrderPayActivity::class.java).apply {
                        putExtra("woCode", data.woCode)
                        // createTime falls back to orderTime when createTime is null.
                        putExtra("createTime", data.createTime ?: data.orderTime)
                        putExtra("workOrderType", "maintenance")
                    }
                    startActivityForResult(intent, OrderPayActivity.REQUEST_CODE_PAY)
                }
            }
            else -> binding.tvPay.visibility = View.GONE
        }

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is involved. Nothing happens when auditPhone is null or empty.
        binding.ivPhone.setOnClickListener {
            if (!data.auditPhone.isNullOrEmpty()) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${data.auditPhone}")
                startActivity(intent)
            }
        }

        // ---- 维修流程区域赋值 ----
        updateMaintenanceFlow(data)

        // The evaluate button appears only when woProgressVertical is 4 and no evaluateTime is
        // recorded, so a reload that returns an evaluateTime hides it again.
        if (data.woProgressVertical == 4 && data.evaluateTime.isNullOrEmpty()) {
            binding.tvEvaluate.visibility = View.VISIBLE
            binding.tvEvaluate.setOnClickListener {
                showEvaluateDialog(data.stationName, data.woCode, data.stationId)
            }
        } else {
            binding.tvEvaluate.visibility = View.GONE
        }
    }

    /**
     * Fills the vertical flow block. The five step markers are colored by comparing each step
     * number with woProgressVertical, where null counts as 0 and draws all five as pending. Each
     * step's time row and content rows are then shown only when their data is present.
     */
    @SuppressLint("SetTextI18n")
    private fun updateMaintenanceFlow(data: MyOrderDetailResponse) {
        val block = binding.maintenanceFlow
        val progress = data.woProgressVertical ?: 0

        setStepState(progress, this, block.tvStep1Num, block.tvStep1Title, 1)
        setStepState(progress, this, block.tvStep2Num, block.tvStep2Title, 2)
        setStepState(progress, this, block.tvStep3Num, block.tvStep3Title, 3)
        setStepState(progress, this, block.tvStep4Num, block.tvStep4Title, 4)
        setStepState(progress, this, block.tvStep5Num, block.tvStep5Title, 5)

        if (!data.timeAccept.isNullOrEmpty()) {
            block.tvStep1Time.visibility = View.VISIBLE
            block.tvStep1Time.text = "接单时间：${data.timeAccept}"
        } else block.tvStep1Time.visibility = View.GONE

        if (!data.timeReceive.isNullOrEmpty()) {
            block.tvStep2Time.visibility = View.VISIBLE
            block.tvStep2Time.text = "接车时间：${data.timeReceive}"
        } else block.tvStep2Time.visibility = View.GONE

        // Entries from projectList come first, then those from historyProjectList, and all are
        // drawn as round cards in that combined order.
        val allProjects = ArrayList<ProjectItem>()
        data.projectList?.let { allProjects.addAll(it) }
        data.historyProjectList?.let { allProjects.addAll(it) }

        if (allProjects.isNotEmpty()) {
            block.llStep3Projects.visibility = View.VISIBLE
            // Old cards are removed first because this runs on every reload; without it, cards
            // from earlier loads would pile up in the container.
            block.llStep3Projects.removeAllViews()

            allProjects.forEachIndexed { index, project ->
                // 倒序显示：如果列表有3个，最上面是第3轮，最下面是第1轮
                val roundNum = allProjects.size - index

                // The card is inflated with the container as its parent but not attached, so the
                // root's XML layout attributes are resolved. Those params are then replaced below,
                // before addView.
                val cardView = LayoutInflater.from(this)
                    .inflate(R.layout.item_maintenance_project_card, block.llStep3Projects, false)

                val tvRoundNo = cardView.findViewById<TextView>(R.id.tvRoundNo)
                val tvGenerationTime = cardView.findViewById<TextView>(R.id.tvGenerationTime)
                val llProjectTableRows = cardView.findViewById<LinearLayout>(R.id.llProjectTableRows)
                val tvTotalCost = cardView.findViewById<TextView>(R.id.tvTotalCost)

                val tvConfirmStatus = cardView.findViewById<TextView>(R.id.tvConfirmStatus)
                val rlConfirmTime = cardView.findViewById<View>(R.id.rlConfirmTime)
                val tvConfirmTimeLabel = cardView.findViewById<TextView>(R.id.tvConfirmTimeLabel)
                val tvConfirmTime = cardView.findViewById<TextView>(R.id.tvConfirmTime)
                val rlRefuseTime = cardView.findViewById<View>(R.id.rlRefuseTime)
                val tvRefuseTime = cardView.findViewById<TextView>(R.id.tvRefuseTime)
                val rlServerRefuseTime = cardView.findViewById<View>(R.id.rlServerRefuseTime)
                val tvServerRefuseTime = cardView.findViewById<TextView>(R.id.tvServerRefuseTime)
                val tvServerRefuseReason = cardView.findViewById<TextView>(R.id.tvServerRefuseReason)
                val rlPayAmount = cardView.findViewById<View>(R.id.rlPayAmount)
                val llPaymentDetails = cardView.findViewById<View>(R.id.llPaymentDetails)
                val tvLaborDiscountLabel = cardView.findViewById<TextView>(R.id.tvLaborDiscountLabel)
                val tvLaborDiscountValue = cardView.findViewById<TextView>(R.id.tvLaborDiscountValue)
                val tvVoucherLabel = cardView.findViewById<TextView>(R.id.tvVoucherLabel)
                val tvVoucherValue = cardView.findViewById<TextView>(R.id.tvVoucherValue)
                val tvPointsDeductLabel = cardView.findViewById<TextView>(R.id.tvPointsDeductLabel)
                val tvPointsDeductValue = cardView.findViewById<TextView>(R.id.tvPointsDeductValue)
                val tvActualPayValue = cardView.findViewById<TextView>(R.id.tvActualPayValue)
                val tvPayTimeValue = cardView.findViewById<TextView>(R.id.tvPayTimeValue)

                tvRoundNo.text = roundNum.toString()
                tvGenerationTime.text = project.generationTime ?: ""
                // totalCost is shown as received, or "0.0" when it is null.
                tvTotalCost.text = project.totalCost ?: "0.0"

                // 渲染内部维修项目列表
                project.projectSubList?.forEachIndexed { subIndex, subData ->
                    val subView = LayoutInflater.from(this)
                        .inflate(R.layout.item_maintenance_project_sub_row, llProjectTableRows, false)
                    subView.findViewById<TextView>(R.id.tvSerialNumber).text = (subIndex + 1).toString()
                    subView.findViewById<TextView>(R.id.tvProjectName).text = subData.projectName ?: ""
                    // Sub-item serviceType values "2", "3" and "8" are labelled maintenance; every
                    // other value, null included, is labelled repair.
                    val isMaint = listOf("2", "3", "8").contains(subData.serviceType)
                    subView.findViewById<TextView>(R.id.tvServiceType).text = if (isMaint) "保养" else "维修"
                    subView.findViewById<TextView>(R.id.tvHandlingMethod).text = subData.handlingMethod ?: ""
                    subView.findViewById<TextView>(R.id.tvLaborCost).text = subData.laborCost ?: "0.0"
                    subView.findViewById<TextView>(R.id.tvMaterialCost).text = subData.materialCost ?: "0.0"
                    llProjectTableRows.addView(subView)
                }

                // isRefused picks one of three card styles: 1 is refused, 0 is confirmed, and any
                // other value, including null, is pending. Each branch sets only the rows it
                // needs, and rows it leaves untouched keep the visibility from the freshly
                // inflated XML.
                when (project.isRefused) {
                    1 -> { // 用户拒绝
                        tvConfirmStatus.text = "用户拒绝"
                        tvConfirmStatus.setTextColor(Color.parseColor("#CC000C"))
                        tvRoundNo.setBackgroundResource(R.drawable.shape_circle_gray_outline)
                        tvRoundNo.setTextColor(Color.parseColor("#989EA4"))
                        rlPayAmount.visibility = View.GONE
                        llPaymentDetails.visibility = View.GONE

                        rlRefuseTime.visibility = View.VISIBLE
                        tvRefuseTime.text = project.confirmTime

                        // The server-side refusal time and reason appear only when the order's
                        // statusCode is null; for any non-null statusCode they are hidden.
                        if (data.statusCode == null) {
                            rlServerRefuseTime.visibility = View.VISIBLE
                            tvServerRefuseTime.text = project.refusalTime
                            tvServerRefuseReason.visibility = View.VISIBLE
                            // Reason types "1" to "3" map to fixed texts; any other value is shown
                            // as received, and null is shown as empty.
                            val reasonStr = when (project.refusalReasonType) {
                                "1" -> "客户不认可维修项目及费用"
                                "2" -> "与客户沟通后，客户主动取消工单"
                                "3" -> "其他"
                                else -> project.refusalReasonType ?: ""
                            }
                            tvServerRefuseReason.text = reasonStr
                        } else {
                            rlServerRefuseTime.visibility = View.GONE
                            tvServerRefuseReason.visibility = View.GONE
                        }
                    }
                    0 -> { // 已确认
                        tvConfirmStatus.text = "已确认"
                        tvConfirmStatus.setTextColor(Color.parseColor("#252628"))
                        tvRoundNo.setBackgroundResource(R.drawable.shape_circle_red_filled)
                        tvRoundNo.setTextColor(Color.WHITE)

                        rlConfirmTime.visibility = View.VISIBLE
                        tvConfirmTimeLabel.text = "维保项目及费用确认时间"
                        tvConfirmTime.text = project.confirmTime ?: ""

                        // The payment breakdown is shown only when laborDiscountText is non-empty.
                        // The single pay-amount row stays hidden in both branches.
                        if (!TextUtils.isEmpty(project.laborDiscountText)) {
                            rlPayAmount.visibility = View.GONE
                            llPaymentDetails.visibility = View.VISIBLE
                            tvLaborDiscountLabel.text = project.laborDiscountLabel
                            tvLaborDiscountValue.text = project.laborDiscountAmount
                            tvVoucherLabel.text = project.voucherLabel
                            tvVoucherValue.text = project.voucherAmount
                            tvPointsDeductLabel.text = project.pointsLabel
                            tvPointsDeductValue.text = project.pointsDeductAmount
                            // payAmount goes through formatYuanText, so the shown value ends with
                            // the 元 suffix; for example, "88.50" shows as "88.5元".
                            tvActualPayValue.text = formatYuanText(project.payAmount)
                            // A null payAmountTime shows a note that payment is waiting for the
                            // station's confirmation.
                            tvPayTimeValue.text = project.payAmountTime ?: "待服务站确认支付"
                        } else {
                            rlPayAmount.visibility = View.GONE
                            llPaymentDetails.visibility = View.GONE
                        }
                    }
                    else -> { // 待确认
                        tvConfirmStatus.text = "待确认"
                        tvConfirmStatus.setTextColor(Color.parseColor("#F08847"))
                        tvRoundNo.setBackgroundResource(R.drawable.shape_circle_red_outline)
                        tvRoundNo.setTextColor(Color.parseColor("#CC000C"))
                        rlConfirmTime.visibility = View.GONE
                        rlPayAmount.visibility = View.GONE
                        llPaymentDetails.visibility = View.GONE
                    }
                }

                // 添加间距
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The margin is set in code so that every card, the last one included, gets the
                // dp_16 gap below it.
                params.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_16)
                cardView.layoutParams = params

                block.llStep3Projects.addView(cardView)
            }
        } else {
            block.llStep3Projects.visibility = View.GONE
        }

        // The hand-over and evaluation rows follow the same rule as steps 1 and 2: each is shown
        // only when its time string is non-empty.
        if (!data.handOverTime.isNullOrEmpty()) {
            block.tvStep4Time.visibility = View.VISIBLE
            block.tvStep4Time.text = "交车时间：${data.handOverTime}"
        } else block.tvStep4Time.visibility = View.GONE

        if (!data.evaluateTime.isNullOrEmpty()) {
            block.tvStep5Time.visibility = View.VISIBLE
            block.tvStep5Time.text = "评价时间：${data.evaluateTime}"

            block.llStep5Rating.visibility = View.VISIBLE
            // wholeStar arrives as text; null or non-numeric text gives 0 stars. Stars whose index
            // is below the count are filled, so "3" fills stars 1 to 3 and empties 4 and 5, and
            // values above 5 fill all five.
            val starCount = data.wholeStar?.toIntOrNull() ?: 0
            val stars = listOf(block.ivStar1, block.ivStar2, block.ivStar3, block.ivStar4, block.ivStar5)
            for (i in stars.indices) {
                if (i < starCount) stars[i].setImageResource(R.drawable.ic_star_filled)
                else stars[i].setImageResource(R.drawable.ic_star_empty)
            }

            val evaluateTextArray = arrayOf("非常不满意，各方面都很差", "不满意，比较差", "一般，还需改善", "比较满意，仍可改善", "非常满意，无可挑剔")
            // The phrase is picked at index starCount - 1 only when the count is in 1..5, so 4
            // selects the fourth phrase. A count of 0 or one out of range leaves the text blank.
            val evaluateText = if (starCount in 1..5) evaluateTextArray[starCount - 1] else ""
            block.tvRatingText.text = evaluateText
        } else {
            block.tvStep5Time.visibility = View.GONE
            block.llStep5Rating.visibility = View.GONE
        }
    }

    /**
     * Steps before the current one get a red outline marker with a dark title. The current step
     * gets a filled red marker with a white number, and later steps are gray. The activity
     * parameter is used only to resolve the white color.
     */
    private fun setStepState(currentProgress: Int, activity: MaintenanceWorkOrderDetailActivity, tvNum: TextView, tvTitle: TextView, stepNum: Int) {
        when {
            stepNum < currentProgress -> {
                tvNum.setBackgroundResource(R.drawable.shape_circle_red_outline)
                tvNum.setTextColor(Color.parseColor("#CC000C"))
                tvTitle.setTextColor(Color.parseColor("#252628"))
            }
            stepNum == currentProgress -> {
                tvNum.setBackgroundResource(R.drawable.shape_circle_red_filled)
                tvNum.setTextColor(ContextCompat.getColor(activity, R.color.white))
                tvTitle.setTextColor(Color.parseColor("#252628"))
            }
            else -> {
                tvNum.setBackgroundResource(R.drawable.shape_circle_gray_outline)
                tvNum.setTextColor(Color.parseColor("#989EA4"))
                tvTitle.setTextColor(Color.parseColor("#989EA4"))
            }
        }
    }

    /**
     * Sends the star value parsed to an int, using 0 when it is null or not numeric, and replaces
     * a null code with an empty string. On success it reloads only when woCode is not null. Unlike
     * loadData, its finally block does not end the pull-to-refresh animation.
     */
    private fun evaluateOrder(woCode: String?, wholeStar: String?, stationId: String?) {
        lifecycleScope.launch {
            try {
                showLoading()
                val api = NetworkClient.createService(LoginApi::class.java)
                val response = api.reviewOrder(RequestReviewOrder(woCode ?: "", wholeStar?.toIntOrNull() ?: 0, stationId))
                if (response.resultCode == 200) {
                    ToastUtil.showShort("评价成功")
                    woCode?.let { loadData(it) }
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
     * Builds the request in the order reasonDetail, reasonType, statusCode, woCode. The last two
     * default to empty strings, while the reasons are passed as they are, null included. On
     * success the detail is reloaded, so the action buttons reflect the new status.
     */
    private fun confirmExpense(woCode: String?, statusCode: String?, reasonType: String?, reasonDetail: String?) {
        lifecycleScope.launch {
            try {
                showLoading()
                val api = NetworkClient.createService(LoginApi::class.java)
                val response = api.userConfirmsExpenseDetails(RequestConfirmExpenseDetails(reasonDetail, reasonType, statusCode.orEmpty(), woCode.orEmpty()))
                if (response.resultCode == 200) {
                    ToastUtil.showShort("操作成功")
                    loadData(woCode)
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
     * reasonId is the numeric id taken from the reason pairs in updateUI's picker. On success the
     * detail is reloaded, which hides the cancel button once woStatus is no longer 100.
     */
    private fun cancelOrder(woCode: String?, reasonId: Int) {
        lifecycleScope.launch {
            try {
                showLoading()
                val api = NetworkClient.createService(LoginApi::class.java)
                val response = api.cancelOrder(RequestCancelOrder(reasonId, woCode.orEmpty()))
                if (response.resultCode == 200) {
                    ToastUtil.showShort("取消成功")
                    loadData(woCode)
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
     * The dialog reports the chosen stars as a string. That value is forwarded together with the
     * station and order values captured when the evaluate button was bound.
     */
    private fun showEvaluateDialog(stationName: String?, woCode: String?, stationId: String?) {
        val dialog = OrderEvaluateDialog(this, stationName) { wholeStar ->
            evaluateOrder(woCode, wholeStar, stationId)
        }
        dialog.show()
    }

    /**
     * Reloads only when the result comes from the pay button's request and the pay screen returned
     * its success code; a cancel or any other result leaves the screen as it is.
     */
    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OrderPayActivity.REQUEST_CODE_PAY && resultCode == OrderPayActivity.RESULT_PAY_SUCCESS) {
            woCode?.let { loadData(it) }
        }
    }

    /**
     * Reloads each time the activity resumes, so changes made on other screens appear on return.
     * Nothing loads while woCode is null.
     */
    override fun onResume() {
        super.onResume()
        woCode?.let { loadData(it) }
    }

    /**
     * Masks only an 11-character string, replacing the characters at indexes 3 to 6 with four
     * asterisks, so 12345678901 becomes 123****8901. Other lengths are returned unchanged, and
     * null is returned as empty.
     */
    private fun maskPhoneNumber(phoneNumber: String?): String {
        return if (!phoneNumber.isNullOrEmpty() && phoneNumber.length == 11) {
            phoneNumber.replaceRange(3, 7, "****")
        } else {
            phoneNumber ?: ""
        }
    }

    /**
     * Keeps the last 8 characters and replaces every earlier one with an asterisk, so the length
     * is unchanged; a 17-character VIN shows 9 asterisks followed by 8 characters. Strings of 8 or
     * fewer characters are shown whole, and null or empty input gives an empty string.
     */
    private fun maskVin(vin: String?): String {
        if (vin.isNullOrEmpty()) return ""
        return if (vin.length <= 8) vin else {
            val last8 = vin.substring(vin.length - 8)
            val prefix = "*".repeat(vin.length - 8)
            "$prefix$last8"
        }
    }

    /**
     * Takes the first signed decimal number found anywhere in the text, so "¥-12.5 off" gives
     * -12.5 and ".5" gives 0.5. Text with no digits, or null or blank input, returns null.
     */
    private fun parseMoney(value: String?): Double? {
        if (value.isNullOrBlank()) return null
        val trimmed = value.trim()
        val matcher = Regex("[-+]?[0-9]*\\.?[0-9]+").find(trimmed) ?: return null
        return matcher.value.toDoubleOrNull()
    }

    /**
     * Null or empty input becomes "0元", and text that already contains 元 is returned as it is.
     * Otherwise the parsed number is reformatted, so " 100.00 " gives "100元"; text with no number
     * in it just has 元 appended.
     */
    private fun formatYuanText(value: String?): String {
        val text = value?.trim().orEmpty()
        if (text.isEmpty()) return "0元"
        if (text.contains("元")) return text

        val parsed = parseMoney(text)
        return if (parsed != null) {
            "${yuanTextFormatter.format(parsed)}元"
        } else {
            "${text}元"
        }
    }
}
