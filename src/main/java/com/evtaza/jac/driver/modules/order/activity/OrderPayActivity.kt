/*
 * Shows a checkout screen for one work order and asks the server for a fresh price quote whenever
 * the driver changes a discount option. initView reads the order code, creation time and type from
 * the launching intent, wires the three discount rows and the pay button, then calls loadData for
 * the first quote. The option fields are shared state: the dialogs change them just before
 * reloading, and both loadData and confirmPay build the same RequestOrderPay from them. Points
 * deduction and a platform voucher exclude each other, so choosing one resets the other. Every
 * back navigation first goes through a confirmation dialog.
 */
package com.evtaza.jac.driver.modules.order.activity

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityOrderPayBinding
import com.evtaza.jac.driver.network.NetworkClient
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.request.RequestOrderPay
import com.evtaza.jac.driver.network.response.OrderPayResponse
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CustomCenterDialog
import com.evtaza.jac.driver.view.LaborDiscountDialog
import com.evtaza.jac.driver.view.PointsDeductionDialog
import com.evtaza.jac.driver.view.VoucherDialog
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class OrderPayActivity: BaseActivity<ActivityOrderPayBinding>() {

    /**
     * Falls back to an empty string when the intent extra is missing, and is sent unchanged in
     * every quote and payment request.
     */
    private var woCode: String = ""
    private var createTime: String = ""
    private var workOrderType: String = ""
    /**
     * Latest successful quote; it stays null until the first loadData succeeds, so until then the
     * three discount rows ignore clicks.
     */
    private var payData: OrderPayResponse? = null
    /**
     * Starts true, so the first quote already asks for points deduction; it is sent as "1" or "0".
     */
    private var isUsingPoints: Boolean = true
    /**
     * Only read when building requests here, so every quote and payment sends "1".
     */
    private var useRescueMileageDiscount: String = "1"
    private var useLaborDiscount: String = "1"
    /**
     * The literal string "NULL" means no voucher is chosen; both the points and voucher handlers
     * compare against it.
     */
    private var selectedVoucherId: String = "NULL"

    companion object {
        const val REQUEST_CODE_PAY = 1001
        /**
         * Passed to setResult after a successful payment; 1 is the same value as
         * Activity.RESULT_FIRST_USER, not RESULT_OK.
         */
        const val RESULT_PAY_SUCCESS = 1
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityOrderPayBinding {
        return ActivityOrderPayBinding.inflate(inflater)
    }

    override fun initView(){
        woCode = intent.getStringExtra("woCode") ?: ""
        createTime = intent.getStringExtra("createTime") ?: ""
        workOrderType = intent.getStringExtra("workOrderType") ?: ""

        // 设置标题栏
        setupImageActionTitleBar(true, "收银台", null)
        // The title-bar back arrow opens the same cancel confirmation as the system back key
        // instead of finishing directly.
        binding.root.findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            showCancelPayDialog()
        }

        // 设置基本信息
        binding.tvWoCode.text = woCode
        binding.tvCreateTime.text = createTime

        // 立即支付按钮
        binding.btnConfirmPay.setOnClickListener {
            confirmPay()
        }

        // 积分抵扣点击
        binding.rlPointsDeduction.setOnClickListener {
            payData?.let { data ->
                if (data.availablePoints?.toIntOrNull() ?: 0 > 0) {
                    PointsDeductionDialog(
                        context = this,
                        data = data,
                        isUsingPoints = isUsingPoints,
                        onConfirm = { checked ->
                            if (isUsingPoints != checked) {
                                isUsingPoints = checked
                                if (checked) {
                                    // 如果积分抵扣被勾选，平台补贴选择(支付类型)置为空
                                    selectedVoucherId = "NULL"
                                }
                                loadData()
                            }
                        }
                    ).show()
                }
            }
        }

        // 工时优惠点击
        binding.rlLaborDiscount.setOnClickListener {
            payData?.let { data ->
                val currentChecked = data.useLaborDiscount == "1"
                LaborDiscountDialog(
                    context = this,
                    isUsingDiscount = currentChecked,
                    onConfirm = { checked ->
                        if (currentChecked != checked) {
                            useLaborDiscount = if (checked) "1" else "0"
                            loadData()
                        }
                    }
                ).show()
            }
        }

        // 平台补贴点击
        binding.rlVoucher.setOnClickListener {
            payData?.let { data ->
                val voucherOptions = data.voucherOptions
                // No dialog is shown when the quote has no voucher options, whether the list is
                // null or empty.
                if (!voucherOptions.isNullOrEmpty()) {
                    VoucherDialog(
                        context = this,
                        voucherOptions = voucherOptions,
                        selectedVoucherId = selectedVoucherId,
                        onConfirm = { voucherId ->
                            if (selectedVoucherId != voucherId) {
                                selectedVoucherId = voucherId
                                // 如果选中的平台补贴，积分抵扣置为空
                                if (voucherId != "NULL") {
                                    isUsingPoints = false
                                }
                                loadData()
                            }
                        }
                    ).show()
                }
            }
        }

        // 默认加载用户可用优惠
        loadData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Reports the key press to the NBS instrumentation agent before normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)

    }


    private fun loadData(){
        lifecycleScope.launch {
            try {
                showLoading()

                val requestTrial = RequestOrderPay(
                    woCode = woCode,
                    isPoints = if (isUsingPoints) "1" else "0",
                    voucherId = selectedVoucherId,
                    useRescueMileageDiscount = useRescueMileageDiscount,
                    useLaborDiscount = useLaborDiscount
                )
                val responseTrial = NetworkClient.createService(LoginApi::class.java).getOrderPay(requestTrial)
                // Only code 200 with data replaces payData and the UI; on failure the old quote
                // stays on screen, although the option fields already hold the driver's new
                // choice.
                if (responseTrial.resultCode == 200 && responseTrial.data != null) {
                    payData = responseTrial.data
                    updateUI(responseTrial.data)
                } else {
                    ToastUtil.showShort(responseTrial.message ?: "获取支付信息失败")
                }

            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showShort("网络请求异常")
            }finally{
                // Runs on success, error response and exception alike, so the loading indicator
                // never stays up.
                dismissLoading()
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI(data: OrderPayResponse) {

        // Missing amounts are shown as "0.0元"; tvPaymentAmount below gets the same value without
        // the unit.
        binding.tvTotalAmount.text = "${data.totalAmount ?: "0.0"}元"
        binding.tvNeedPayAmount.text = "${data.paymentAmount ?: "0.0"}元"
        binding.tvPaymentAmount.text = "${data.paymentAmount ?: "0.0"}"

        if (data.laborDiscountAvailable == "1"){
            binding.rlLaborDiscount.visibility = View.VISIBLE
            binding.tvLaborDiscountLabel.text = data.laborDiscountLabel
            // The amount-or-"去使用" text follows the local useLaborDiscount field, while the
            // dialog's initial state follows data.useLaborDiscount.
            if (useLaborDiscount == "1") {
                binding.tvLaborDiscountAmount.text = "${data.laborDiscountAmount ?: "0"}元"
            } else {
                binding.tvLaborDiscountAmount.text = "去使用"
            }
        }else{
            binding.rlLaborDiscount.visibility = View.GONE
        }
        // Only a non-null empty list hides the row; a null voucherOptions keeps it visible, and a
        // null voucherAmount then shows as empty text.
        if (data.voucherOptions?.isEmpty() == true) {
            binding.rlVoucher.visibility = View.GONE
        } else {
            binding.rlVoucher.visibility = View.VISIBLE
            binding.tvVoucherLabel.text = data.voucherLabel
            binding.tvVoucherAmount.text = "${data.voucherAmount ?: ""}"
        }
        binding.tvDeductibleLabel.text = data.pointsLabel
        val pointsCount = data.availablePoints?.toIntOrNull() ?: 0
        // Only the amount text is hidden when there are no points; the points row and its label
        // stay visible.
        if (pointsCount > 0) {
            binding.tvDeductibleAmount.visibility = View.VISIBLE
            // The amount text follows the server's pointsDeductionApplied flag rather than the
            // local isUsingPoints.
            if (data.pointsDeductionApplied == "1") {
                binding.tvDeductibleAmount.text = "${data.deductibleAmount ?: "0"}元"
            } else {
                binding.tvDeductibleAmount.text = "去使用"
            }
        } else {
            binding.tvDeductibleAmount.visibility = View.GONE
        }
    }

    private fun confirmPay(){
        lifecycleScope.launch {
            try {
                showLoading()

                // Built from the same fields as the last quote request, so the payment uses the
                // options the driver sees selected.
                val requestTrial = RequestOrderPay(
                    woCode = woCode,
                    isPoints = if (isUsingPoints) "1" else "0",
                    voucherId = selectedVoucherId,
                    useRescueMileageDiscount = useRescueMileageDiscount,
                    useLaborDiscount = useLaborDiscount
                )


                val responsePay = NetworkClient.createService(LoginApi::class.java).orderPay(requestTrial)
                // Only the result code is checked here; a payment response needs no data to count
                // as success.
                if (responsePay.resultCode == 200) {
                    ToastUtil.showShort("支付成功")
                    // The result is set before finish so the calling screen receives it.
                    setResult(RESULT_PAY_SUCCESS)
                    finish()
                } else {
                    ToastUtil.showShort(responsePay.message ?: "支付失败")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showShort("网络请求异常")
            }finally{
                dismissLoading()
            }

        }
    }

    /**
     * Skipping super means the back key never closes the page by itself; only the dialog's confirm
     * button does.
     */
    @SuppressLint("GestureBackNavigation", "MissingSuperCall")
    @Deprecated("")
    override fun onBackPressed() {
        // 不调用父类方法，由确认框决定是否关闭页面
        // 显示提示框询问用户是否确实要返回
        showCancelPayDialog()
    }

    private fun showCancelPayDialog(){
        CustomCenterDialog.Builder(this)
            .setTitle("取消支付")
            .setMessage("是否确认取消支付？")
            .setPositiveButton("确定") {
                // 用户点击确定按钮时关闭当前页面
                ToastUtil.showShort("取消成功")
                // Finishes without setResult, so the caller gets the default cancelled result
                // instead of RESULT_PAY_SUCCESS.
                finish()
            }
            .setNegativeButton("取消") {
                // 用户点击取消按钮时不做任何操作
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true) // 点击Dialog之外的区域是否会关闭Dialog
            .show()
    }

}
