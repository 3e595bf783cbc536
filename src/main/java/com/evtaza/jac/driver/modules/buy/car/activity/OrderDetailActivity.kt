package com.evtaza.jac.driver.modules.buy.car.activity

import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityOrderDetailKtBinding
import com.evtaza.jac.driver.modules.web.H5Activity
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.ViewBalanceProofDialog
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * 订单详情Activity
 */
class OrderDetailActivity : CBaseVmActivity<ActivityOrderDetailKtBinding>(), View.OnClickListener {


    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collectors run only while the activity is at least STARTED. They are cancelled on
            // stop and start again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 订单数据
                launch {
                    viewModel.orderDetailEvent.collect { data -> updateOrderInfo(data) }
                }

                // 凭证
                launch {
                    viewModel.balanceProofsEvent.collect { proofList ->
                        if (proofList.isNotEmpty()) {
                            ViewBalanceProofDialog(this@OrderDetailActivity).apply {
                                show()
                                // Only the first proof is shown. Other entries are ignored.
                                setProofData(proofList.first())
                            }
                        } else {
                            ToastUtil.showShort("暂无凭证数据")
                        }
                    }
                }
                // 签回
                launch {
                    viewModel.goSignEvent.collect { url ->
                        if (url.isNotBlank()) {
                            H5Activity.start(this@OrderDetailActivity, url)
                        }
                    }
                }
                // 合同
                launch {
                    viewModel.contactsEvent.collect { contactList ->
                        if (contactList.isNotEmpty() && contactList.first().fileUrl.isNotBlank()) {
                            H5Activity.start(this@OrderDetailActivity, contactList.first().fileUrl)
                        } else {
                            ToastUtil.showShort("暂无合同数据")
                        }
                    }
                }
                // 评估结果
                launch {
                    viewModel.evaluationResultEvent.collect {
                        showViewEvaluationDialog(it)
                    }
                }
            }
        }
    }

    private fun setupCountdown(millisInFuture: Long) {
        // Ticks come every 1000 ms. The first tick shows the full remaining time.
        object : CountDownTimer(millisInFuture, 1000) {

            override fun onTick(millisUntilFinished: Long) {

                // Hours are not wrapped at 24. For example, 3,725,000 ms gives "剩余 01:02:05", and
                // 100 hours shows as "100".
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                val ss = "剩余 ${String.format("%02d:%02d:%02d", hours, minutes, seconds)}"

                // 关键代码：设置颜色
                val spannable = SpannableString(ss)
                // "剩余 " takes indices 0 to 2. The gray span covers 0 until 2, so only the two
                // label characters. The space at index 2 stays uncolored, and red starts at 3 with
                // the digits. Changing the prefix text means changing both indices.
                val startIndex = 2 // 前缀结束位置
                val endIndex = 3 // 倒计时开始位置
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this@OrderDetailActivity,
                            R.color.color_989EA4
                        )
                    ), 0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this@OrderDetailActivity,
                            R.color.font_color_red
                        )
                    ), endIndex, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.tvPayCountdown.text = spannable
            }

            /**
             * This replaces the colored text with plain text, so no spans remain.
             */
            override fun onFinish() {
                binding.tvPayCountdown.text = "已超时"
            }
        }.start()
    }

    // 城市选择后更新配送地址
    private fun updateDeliveryAddressOnCitySelected() {
        lifecycleScope.launch {
            viewModel.updateDeliveryAddress()
        }
    }

}
