/*
 * Shows the detail of one financial-product appointment, identified by a Long id passed in the
 * launching intent. initData registers collectors on the view model's detailResult and loading
 * flows, then asks the view model to load that id. A successful result is bound into the text and
 * image views, a failed one shows its error message as a toast, and the loading flow toggles the
 * loading dialog. The lifecycle, touch and key overrides wrap the base behaviour in
 * instrumentation calls.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityFinancialDetailsBinding
import com.evtaza.jac.driver.modules.mine.constant.FinancialReviewStatus
import com.evtaza.jac.driver.modules.mine.viewmodel.FinancialDetailViewModel
import com.evtaza.jac.driver.network.response.FinancialAppointmentDetail
import com.evtaza.jac.driver.utils.StatusBarUtil
import com.evtaza.jac.driver.utils.formatPriceWithCNY
import com.evtaza.jac.driver.utils.maskPhone
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 申请详情（金融产品预约详情）
 */
@NBSInstrumented
class FinancialDetailsActivity : BaseActivity<ActivityFinancialDetailsBinding>() {

    companion object {
        /**
         * Intent key under which callers must put the appointment id as a Long extra.
         */
        const val EXTRA_APPOINTMENT_ID = "appointment_id"
    }

    private val viewModel: FinancialDetailViewModel by viewModel()

    /**
     * Read once on first use; a missing extra or null intent yields 0, and that 0 is still passed
     * to loadDetail.
     */
    private val appointmentId: Long by lazy {
        intent?.getLongExtra(EXTRA_APPOINTMENT_ID, 0) ?: 0
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityFinancialDetailsBinding {
        return ActivityFinancialDetailsBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        StatusBarUtil.applyStatusBarInset(binding.statusBarInset)
        // The back arrow only finishes the activity, with the click wrapped in instrumentation
        // enter and exit calls.
        binding.ivBackDetail.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    override fun initData() {
        super.initData()
        // Collectors are set up first and the load is requested afterwards; collection itself only
        // runs once the activity reaches STARTED.
        observeViewModel()
        viewModel.loadDetail(appointmentId)
    }

    /**
     * 观察详情结果与加载状态
     */
    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts when it
            // returns, so views are never touched while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.detailResult.collect { result ->
                    val detail = result.detail
                    // Both a success flag and a non-null detail are needed to bind; otherwise a
                    // toast appears only if errorMessage is non-null, so a failure without a
                    // message shows nothing.
                    if (result.isSuccess && detail != null) {
                        bindDetail(detail)
                    } else {
                        result.errorMessage?.let { showToast(it) }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect { isLoading ->
                    if (isLoading) showLoading() else dismissLoading()
                }
            }
        }
    }

    /**
     * 绑定详情到各个文本 / 图片控件
     */
    private fun bindDetail(detail: FinancialAppointmentDetail) {
        // The review status code selects the icon, text and colour resources used on the next
        // three lines.
        val status = FinancialReviewStatus.getByCode(detail.reviewStatus)
        binding.ivReviewStatus.setImageResource(status.iconRes)
        binding.tvReviewStatus.text = status.desc
        binding. tvReviewStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this, status.colorRes))

        // 审核内容
        if (!detail.reviewContent.isNullOrBlank()) {
            binding.llReviewContent.visibility = android.view.View.VISIBLE
            binding.tvReviewContent.text = detail.reviewContent
        } else {
            binding.llReviewContent.visibility = android.view.View.GONE
        }
        binding.tvPatternName.text = detail.patternName.orEmpty()
        // Null amounts show "--"; present ones go through formatPriceWithCNY.
        binding. tvCarAmount.text = detail.carAmount?.let { formatPriceWithCNY(it) } ?: "--"
        // The same car icon is shown while the image loads and when loading fails.
        Glide.with(this)
            .load(detail.patternImgUrl)
            .placeholder(R.mipmap.icon_ota_car_mr)
            .error(R.mipmap.icon_ota_car_mr)
            .into(binding.ivCarImageUrl)
        // 贷款金额
        binding. tvLoanAmount.text = detail.loanAmount?.let { formatPriceWithCNY(it) } ?: "--"
        binding. tvMonthlyPayment.text = detail.monthlyPayment?.let { formatPriceWithCNY(it) } ?: "--"
        // Down payment scale is shown as the raw string, with blank text replaced by "--".
        binding. tvDownScale.text = detail.downScale?.takeIf { it.isNotBlank() } ?: "--"
        // The period count gets the 期 suffix, so 36 is shown as "36期".
        binding.tvPeriods.text = detail.periods?.let { "${it}期" } ?: "--"

        // Name and dealer fall back to an empty string, unlike the amount fields, which show "--".
        binding.tvUserName.text = detail.userName.orEmpty()
        binding.tvPhone.text = maskPhone(detail.phone)
        binding.tvDealerName.text = detail.dealerName.orEmpty()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Every touch event is reported to instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Begin and end instrumentation calls bracket the base onCreate.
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
        // Stop is recorded with a single call before the base onStop, with no matching end call.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
