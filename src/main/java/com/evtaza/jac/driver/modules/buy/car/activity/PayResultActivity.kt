/*
 * Shows the outcome of an order payment, using values passed in the launching Intent, and sends
 * the user onward. initView first copies the extras into fields. Then initViewWidthData draws the
 * success or not-found state from type and msg, and setupListener wires the back, home and order
 * buttons, which use pageFrom and orderId. The fields must be filled before those two calls, since
 * both read them.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityPayResultBinding
import com.evtaza.jac.driver.main.ui.MainActivity
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class PayResultActivity : BaseActivity<ActivityPayResultBinding>() {

    companion object {
        const val PAGE_FORM_CONFIRM = 1
    }

    /**
     * Overwritten in initView by the "type" extra, which defaults to 0 when absent, so a launch
     * without it shows the success state.
     */
    private var type: Int = -1
    private var orderId: Int = -1
    private var msg: String = ""
    private var pageFrom: Int = 0

    override fun getViewBinding(inflater: LayoutInflater): ActivityPayResultBinding =
        ActivityPayResultBinding.inflate(inflater)

    private fun initViewWidthData() {
        // Only 0 counts as success. Any other value shows the not-found state with msg as the
        // reason, and msg is empty when no "msg" extra was sent.
        if (type == 0) {
            binding.ivResult.setImageResource(R.mipmap.icon_pay_result_success)
            binding.tvPayResultReason.visibility = View.GONE
            binding.tvPayResult.text = "订单支付成功"

        } else {
            binding.ivResult.setImageResource(R.mipmap.icon_pay_result_fail)
            binding.tvPayResultReason.visibility = View.VISIBLE
            binding.tvPayResult.text = "暂未查到支付结果"
            binding.tvPayResultReason.text = msg
        }
    }

    private fun setupListener() {
        binding.ivBack.setOnClickListener {
            // Coming from the confirm page (pageFrom 1), back opens MainActivity without finishing
            // this page. From anywhere else it just finishes.
            if (pageFrom == PAGE_FORM_CONFIRM) {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
            } else {
                finish()
            }
        }

        binding.tvJumpMain.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }

        binding.tvJumpOrder.setOnClickListener {
            val bundle = Bundle()
            // The id is passed on under the key "order_id", while this page reads it from
            // "orderId". A launch without that extra passes on -1.
            bundle.putInt("order_id", orderId)
            val intent = Intent(this, OrderDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        type = intent.getIntExtra("type", 0)
        msg = intent.getStringExtra("msg") ?: ""
        pageFrom = intent.getIntExtra("pageFrom", 0)
        orderId = intent.getIntExtra("orderId", -1)
        initViewWidthData()
        setupListener()
    }

    override fun initData() {
        super.initData()
    }
}
