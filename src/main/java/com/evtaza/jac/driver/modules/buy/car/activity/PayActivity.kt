/*
 * Shows the payment screen for an order passed in through the intent, and starts a WeChat payment
 * when the user confirms with the WeChat option checked. initView reads the intent extras into
 * fields, and initData hands them to PayViewModel and fills in the amount and order number. The
 * activity then collects loading state and prepay responses from the view model, turning each
 * response into WXManager payment parameters. It opens PayResultActivity with type 0 when a true
 * flag event arrives, or with type 1 and the text when a non-empty message event arrives.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.databinding.ActivityPayBinding
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.manager.WXManager
import com.evtaza.jac.driver.modules.buy.car.viewmodel.PayViewModel
import com.evtaza.jac.driver.network.response.PayOrderInfoResponse
import com.evtaza.jac.driver.network.response.TruckPatternItem
import com.evtaza.jac.driver.utils.constant.LiveDataBus
import com.evtaza.jac.driver.view.CommonDialog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

@Suppress("DEPRECATION")
@NBSInstrumented
class PayActivity : BaseActivity<ActivityPayBinding>() {

    companion object{
        /**
         * When the "pageFrom" extra equals this value, confirming the back dialog starts
         * MainActivity instead of finishing.
         */
        const val PAGE_FORM_CONFIRM = 1
    }

    private val viewModel by viewModel<PayViewModel>()

    /**
     * Stays 0 when the extra is absent, so confirming the back dialog just finishes.
     */
    private var pageFrom = 0

    private var patternItem: TruckPatternItem? = null

    private var model: PayOrderInfoResponse? = null

    override fun getViewBinding(inflater: LayoutInflater): ActivityPayBinding {
        return ActivityPayBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        pageFrom = intent.getIntExtra("pageFrom",0)
        patternItem = intent.getParcelableExtra("pattern_item")
        model = intent.getParcelableExtra("pay_info")
        setupListener()
    }

    private fun setupListener() {
        binding.ivBack.setOnClickListener {
            CommonDialog.Builder(this@PayActivity)
                .setContent("确认要放弃付款吗？")
                .setPositiveButton("确认", {
                    // On this path the activity starts MainActivity but does not finish itself.
                    if (pageFrom == PAGE_FORM_CONFIRM) {
                        startActivity(Intent(this@PayActivity, MainActivity::class.java))
                    } else {
                        finish()
                    }
                }).setNegativeButton("取消", {}).show()
        }
        binding.tvConfrimPay.setOnClickListener {
            // Nothing happens if the radio button is null or unchecked; no other payment option is
            // handled here.
            if (binding.rbWeixin?.isChecked == true) {
                viewModel.wxPay()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Throws if either parcelable extra was absent, because both are asserted non-null and
        // depend on initView having stored them.
        viewModel.init(model!!, patternItem!!)
        binding.tvPayMoney?.text = "￥" + model?.realCost
        binding.tvOrderNum?.text = "订单号：" + model?.parentOrderNumber

        observeViewModel()
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Each collector runs only while the activity is at least STARTED and is cancelled
            // when it stops.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect { loading ->
                    if (loading) showLoading() else dismissLoading()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.wxPayResponse.collect {
                    // Null emissions are skipped. The second field is the prepay id with a
                    // "prepay_id=" prefix.
                    it?.let {
                        val payParams = WXManager.OrderResultBean.WxPayParam(
                            it.prepayId,
                            "prepay_id=" + (it.prepayId),
                            it.nonceStr,
                            it.timeStamp,
                            it.paySign,
                            it.signType
                        )
                        WXManager.instance.wxPay(payParams)
                    }
                }
            }
        }

        LiveDataBus.flagEvent.observe(this, Observer {
            // Only a true value opens the result screen with type 0; false and null are ignored.
            it?.let {
                if (it) {
                    val bundle = Bundle()
                    bundle.putInt("type", 0)
                    startActivity(Intent(this, PayResultActivity::class.java).apply {
                        putExtras(bundle)
                    })
                }
            }
        })
        LiveDataBus.messageEvent.observe(this, Observer {
            it?.let {
                // Null or empty messages are ignored; a non-empty one goes to the result screen as
                // "msg" with type 1.
                if (it.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putInt("type", 1)
                    bundle.putString("msg", it)
                    startActivity(Intent(this, PayResultActivity::class.java).apply {
                        putExtras(bundle)
                    })
                }
            }
        })
    }
}
