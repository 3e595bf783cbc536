/*
 * Hosts a payment screen that is opened with an amount and a JSON order string, lets the user pick
 * a payment channel, and then confirms the outcome with the backend. toPay parses the JSON for
 * payOrderNumber and asks MineViewModel for pay info. It then hands the response to a WeChat mini
 * program launch or an Alipay deep link built from a QR code, and each of these sets a launched
 * flag when it succeeds. Each time the screen resumes, queryPaySuccessFlag asks the backend
 * whether the saved payWay and payOrderNumber are paid, and on success it sets the result, opens
 * the order web page and finishes. LiveDataBus success events can also set a result and finish
 * early, and toPay must run first because the query returns early until those two fields are
 * stored.
 */
package com.evtaza.jac.driver.modules.pay.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView

import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import cn.wandersnail.commons.util.ToastUtils

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityPayOrderBinding
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.manager.AliPayManager
import com.evtaza.jac.driver.manager.WXManager
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.modules.web.H5Activity
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.request.PayInfoRequest
import com.evtaza.jac.driver.network.request.PaySuccessFlagRequest
import com.evtaza.jac.driver.network.request.WxPayRequest
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.PayInfoResponse
import com.evtaza.jac.driver.utils.LogUtils
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.utils.constant.LiveDataBus
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLEncoder

import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * H5 页面调起 App 支付的承接页。
 *
 * 展示实付金额，提供微信支付与支付宝支付两种方式。向后端申请支付信息后跳转第三方支付，
 * 返回本页后向后端查询支付结果。
 */
@NBSInstrumented
class H5PayActivity : BaseActivity<ActivityPayOrderBinding>() {

    /**
     * Supplies createWxPayment, which is called only by requestWxPayment for the prepay request.
     */
    private val carPurchaseRepository: CarPurchaseRepository by inject() // Repository 层

    // 定义一个 ViewModel 的属性
    private val viewModel: MineViewModel by viewModel()

    /**
     * Read in initView with "0.00" as the fallback, and only used for display.
     */
    private var payAmount: String = ""

    // 添加 json 属性
    private var payJson: String = ""

    // 保存 payWay
    private var payWay: String? = null

    // 保存 payOrderNumber
    private var payOrderNumber: String? = null

    // 添加flag表示支付成功
    private var isPayFlag: Boolean = false

    /**
     * Kept so showAbandonPayDialog can skip a second dialog while one is showing, and so onDestroy
     * can dismiss it.
     */
    private var abandonPayDialog: AlertDialog? = null

    /**
     * Set by setPayResultHandled; once true, setPayResultNeedQuery returns early, so the handled
     * result is not replaced by a query request.
     */
    private var hasHandledPayResult: Boolean = false

    // 添加 flag 表示已调起支付宝
    private var hasLaunchedAliPay = false

    // 添加 flag 表示已调起微信小程序
    private var hasLaunchedMiniProgram = false

    companion object {
        /**
         * 进入本页的 Intent 参数键。
         *
         * @see EXTRA_AMOUNT
         * @see EXTRA_PAY_INFO
         */
        private const val EXTRA_AMOUNT = "extra_amount"
        private const val EXTRA_PAY_INFO = "extra_pay_info"
        /**
         * 通过 setResult 返回给前一页的支付结果标记键/值。
         *
         * @see EXTRA_SHOULD_QUERY_PAY_STATUS
         */
        const val EXTRA_PAY_RESULT_HANDLED = "extra_pay_result_handled"
        /**
         * Callers read these keys from the result Intent: HANDLED means this screen already
         * confirmed the payment, and SHOULD_QUERY means the caller must check the status itself.
         */
        const val EXTRA_SHOULD_QUERY_PAY_STATUS = "extra_should_query_pay_status"

        /**
         * 构造从前一页跳转到本页所需的 [Intent]。
         *
         * @param context 上下文，用于构造 Intent。
         * @param amount 页面展示的实付金额。
         * @param payJson  H5 创建的订单
         */
        fun createIntent(context: Context, amount: String, payJson: String): Intent {
            return Intent(context, H5PayActivity::class.java).apply {
                putExtra(EXTRA_AMOUNT, amount)
                putExtra(EXTRA_PAY_INFO, payJson)
            }
        }

        /**
         * 跳转 H5 支付承接页。
         *
         * @param context 上下文，用于启动 Activity。
         * @param amount 页面展示的实付金额。
         * @param payJson  H5 创建的订单
         */
        fun start(context: Context, amount: String, payJson: String) {
            // Launches without asking for a result, so the values set through setResult reach a
            // caller only when it launched createIntent's Intent for a result.
            context.startActivity(createIntent(context, amount, payJson))
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityPayOrderBinding {
        return ActivityPayOrderBinding.inflate(inflater)
    }

    override fun initData() {
        super.initData()
        //微信支付成功回调
        LiveDataBus.flagEvent.observe(this) {
            // These observers are tied to this activity's lifecycle; a true flag tells the caller
            // to query the status and then closes the screen.
            if (it == true) {
                LogUtils.d("微信支付成功")
                setPayResultNeedQuery()
                finish()
            }
        }

        //微信支付失败回调
        LiveDataBus.messageEvent.observe(this) { message ->
            message?.let {
                LogUtils.e("微信支付失败: $it")
            }
        }

        // 微信小程序返回通知
        LiveDataBus.triggerEvent.observe(this) {
            // A trigger is ignored unless launchCmbMiniProgram reported a successful launch from
            // this screen.
            if (it == true && hasLaunchedMiniProgram) {
                LogUtils.d("微信小程序返回应用，查询支付结果")
                queryPaySuccessFlag()
            }
        }
        //支付宝支付成功回调
        LiveDataBus.toggleEvent.observe(this) {
            // jumpToAliPay posts this toggle on status 9000, and queryPaySuccessFlag posts it
            // after a confirmed payment; in the second case setResult was already handled, so
            // setPayResultNeedQuery returns early and the handled result stays.
            if (it == true) {
                LogUtils.d("支付宝支付成功")
                setPayResultNeedQuery()
                finish()
            }
        }
        //支付宝支付失败回调
        LiveDataBus.textEvent.observe(this) { message ->
            message?.let {
                LogUtils.e("支付宝支付失败: $it")
            }
        }
    }

    override fun initView() {
        super.initView()
        // Missing extras become "0.00" and an empty string; an empty payJson makes toPay's
        // JSONObject parse throw, so it shows the parameter error toast.
        payAmount = intent.getStringExtra(EXTRA_AMOUNT) ?: "0.00"
        payJson = intent.getStringExtra(EXTRA_PAY_INFO) ?: ""
        binding.tvTitle.text = "订单支付"
        binding.tvRealCost.text = payAmount
        binding.ivBack.setOnClickListener {
            // Back does nothing while isPayFlag is true; otherwise the user must confirm leaving
            // through the abandon dialog.
            if (!isPayFlag) {
                showAbandonPayDialog()
            }
        }
        // The callback stays enabled, so system back never finishes the activity directly; leaving
        // goes through the dialog's abandon button or a payment outcome.
        onBackPressedDispatcher.addCallback(this) {
            if (!isPayFlag) {
                showAbandonPayDialog()
            }
        }
        binding.rlZfb.setOnClickListener {
            // Payment way codes: 2103 selects the Alipay branch and 2102 the WeChat branch in
            // toPay.
            toPay("2103")
        }
        binding.rlWx.setOnClickListener {
            toPay("2102")
        }
        // 测试代码：长按返回按钮跳转H5商城页面
        binding.ivBack.setOnLongClickListener {
            // Returning true consumes the long press; the mall page opens on top and this screen
            // stays on the back stack.
            jumpToH5ForTest()
            true
        }
    }

    /**
     * The dialog is dismissed before super so its window is not left attached to a destroyed
     * activity.
     */
    override fun onDestroy() {
        abandonPayDialog?.dismiss()
        abandonPayDialog = null
        super.onDestroy()
    }

    /**
     * Every resume queries the backend, including the first one after creation;
     * queryPaySuccessFlag returns at once until toPay has stored payWay and payOrderNumber, so in
     * practice the query runs on returning from the payment app or on any later resume.
     */
    override fun onResume() {
        super.onResume()
        if (hasLaunchedMiniProgram) {
            queryPaySuccessFlag()
        } else if (hasLaunchedAliPay) {
            queryPaySuccessFlag()
        } else {
            queryPaySuccessFlag()
        }
    }

    //付款方式: 2102: 微信 ,2103: 支付宝, 2104: 招行银行

    private fun gotoOrderPay() {

        // Builds the mall order-list URL with both session tokens and source=app, opens it in
        // WebWithTitleActivity and finishes, so the caller receives whatever result was set before
        // this call.
        val token = UserCommon.token
        val remoteToken = UserCommon.remoteToken


        val baseUrl = UrlCommon.baseH5Url


        val url =
            "$baseUrl/pages/accessoriesMall/order/index?token=${token}&source=app&remoteToken=${remoteToken}"

        // 跳转到网页
        WebWithTitleActivity.start(this, url)
        finish()
    }

    // 标记支付结果已在本页处理
    private fun setPayResultHandled() {
        // The flag is set first so that later success events routed through setPayResultNeedQuery
        // cannot replace this RESULT_OK with the HANDLED extra.
        hasHandledPayResult = true
        setResult(RESULT_OK, Intent().putExtra(EXTRA_PAY_RESULT_HANDLED, true))
    }

    // 未在本页处理支付结果时，通知前一页查询支付状态
    private fun setPayResultNeedQuery() {
        if (hasHandledPayResult) {
            return
        }
        // RESULT_OK with SHOULD_QUERY tells the caller the outcome is not confirmed yet and must
        // be checked on its side.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_SHOULD_QUERY_PAY_STATUS, true))
    }

    private fun showAbandonPayDialog() {
        // Showing a dialog on a finishing or destroyed activity can crash, so this case returns
        // without showing anything.
        if (isFinishing || isDestroyed) {
            return
        }
        // Repeated back presses do not stack a second dialog.
        if (abandonPayDialog?.isShowing == true) {
            return
        }
        // The negative button abandons and leaves through navigateToAccessoriesMallHome; the
        // positive button only closes the dialog, so the user stays on the payment choice.
        val dialog = AlertDialog.Builder(this)
            .setMessage("是否放弃支付？")
            .setNegativeButton("放弃支付") { _, _ ->
                navigateToAccessoriesMallHome()
            }
            .setPositiveButton("继续支付") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .create()
        // The colours are set in the show listener because getButton and the message view return
        // null until the dialog has been shown.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(Color.BLACK)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(Color.BLACK)
            dialog.findViewById<TextView>(android.R.id.message)?.setTextColor(Color.BLACK)
        }
        dialog.show()
        abandonPayDialog = dialog
    }

    // 放弃支付后回到主页的商城 tab
    private fun navigateToAccessoriesMallHome() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity and removes the
        // activities above it, delivering this intent through onNewIntent instead of creating a
        // new instance.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.data = Uri.parse("jacdriver://open?path=store")
        intent.putExtra("tab_index", 1)
        startActivity(intent)
        finish()
    }

    /**
     * Stores payWay before parsing, so a malformed payJson logs, shows a toast and returns before
     * any request, while payOrderNumber keeps the value from an earlier attempt.
     */
    fun toPay(payWay: String) {
        // 保存 payWay
        this.payWay = payWay
        val payInfoJson = try {
            JSONObject(payJson)
        } catch (e: JSONException) {
            LogUtils.e("支付信息解析失败: ${e.message}")
            ToastUtil.showShort("支付参数异常，请重试")
            return
        }
        val request = PayInfoRequest().apply {
            buttonType = 0
            this.payWay = payWay
            // A missing key gives an empty order number instead of an exception; with an empty
            // number, queryPaySuccessFlag returns early later.
            payOrderNumber = payInfoJson.optString("payOrderNumber", "")
        }

        // 保存 payOrderNumber
        this.payOrderNumber = payInfoJson.optString("payOrderNumber", "")

        // Loading stays visible until the coroutine reaches one of the branches below, and each
        // branch dismisses it.
        showLoading()
        // 调用 ViewModel 方法
        lifecycleScope.launch {
            // lifecycleScope cancels this request when the activity is destroyed, so no branch
            // runs on a destroyed screen.
            when (val result = viewModel.toPay(request)) {
                is BaseResponse.Success -> {
                    val payInfo = result.data
                    // A Success with null data launches nothing and only dismisses loading.
                    if (payInfo != null) {
                        LogUtils.d("支付信息返回成功:")
                        LogUtils.d("cmbOrderId: ${payInfo.cmbOrderId}")
                        LogUtils.d("orderNumber: ${payInfo.orderNumber}")
                        LogUtils.d("orderId: ${payInfo.orderId}")
                        LogUtils.d("realCost: ${payInfo.realCost}")
                        LogUtils.d("cmbMiniAppId: ${payInfo.cmbMiniAppId}")
                        LogUtils.d("txnTime: ${payInfo.txnTime}")
                        LogUtils.d("merId: ${payInfo.merId}")
                        LogUtils.d("payOrderNumber: ${payInfo.payOrderNumber}")
                        LogUtils.d("encryptedTradeInfo: ${payInfo.encryptedTradeInfo}")
                        LogUtils.d("encryptedCmbOrderId: ${payInfo.encryptedCmbOrderId}")
                        // The 2104 branch checks both cmbMiniAppId and encryptedTradeInfo, while
                        // 2102 reaches launchCmbMiniProgram through jumpToWxPay and relies only on
                        // that method's blank-id check.
                        when (payWay) {
                            "2102" -> {
                                jumpToWxPay(payInfo)
                            }

                            "2103" -> {
                                // 支付宝支付
                                jumpToAliPayWithQrCode(payInfo)
                            }

                            "2104" -> {
                                // 招行小程序支付
                                if (payInfo.cmbMiniAppId != null && payInfo.encryptedTradeInfo != null) {
                                    launchCmbMiniProgram(payInfo)
                                } else {
                                    LogUtils.e("招商银行小程序支付参数不完整")
                                }
                            }

                            else -> {
                                LogUtils.d("其他支付方式暂未实现: $payWay")
                            }
                        }
                    }
                    dismissLoading()
                }

                is BaseResponse.DataNull -> {
                    LogUtils.d("支付信息返回为空")
                    dismissLoading()
                }

                is BaseResponse.Error -> {
                    // The backend error message is shown when present; otherwise a generic failure
                    // text is shown.
                    ToastUtil.showShort(result.error?.message ?: "支付信息获取失败")
                    dismissLoading()
                }

                else -> {
                    dismissLoading()
                }
            }

        }
    }

    /**
     * 发起支付宝支付
     *
     * @param response 支付信息响应
     */
    private fun jumpToAliPay(response: PayInfoResponse) {
        // 获取支付宝支付所需的 orderInfo
        val orderInfo = response.orderInfo
        // A null or empty orderInfo returns before the SDK call, so pay only receives a non-empty
        // string.
        if (orderInfo.isNullOrEmpty()) {
            LogUtils.e("支付宝支付参数不完整: orderInfo 为空")
            ToastUtil.showShort("支付参数异常，请重试")
            return
        }

        LogUtils.d("开始支付宝支付")
        LogUtils.d("orderInfo: ${response.orderInfo}")
        LogUtils.d("payOrderNumber: ${response.payOrderNumber}")
        LogUtils.d("realCost: ${response.realCost}")

        // 在协程中调用支付
        lifecycleScope.launch {
            // The callback maps the SDK resultStatus to feedback: only 9000 posts the success
            // toggle, while 4000, 6002/6004 and ERROR post failure text through postText.
            AliPayManager.instance.pay(
                this@H5PayActivity,
                response.orderInfo,
                object : AliPayManager.AliPayResultCallback {
                    override fun onResult(resultStatus: String, code: String?, memo: String) {
                        LogUtils.d("支付宝支付回调:")
                        LogUtils.d("resultStatus: $resultStatus")
                        LogUtils.d("code: $code")
                        LogUtils.d("memo: $memo")

                        // 根据支付结果状态处理
                        when (resultStatus) {
                            "9000" -> {
                                LogUtils.d("支付宝支付成功")
                                ToastUtil.showShort("支付成功")
                                LiveDataBus.postToggle(true)

                                // Finishing one second later lets the success toast appear; the
                                // toggle observer in initData can finish the activity before this
                                // delayed call runs.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    finish()
                                }, 1000)
                            }

                            "8000" -> {
                                LogUtils.d("支付宝支付订单处理中")
                                ToastUtil.showShort("订单处理中，请稍后查看")
                            }

                            "4000" -> {
                                LogUtils.e("支付宝支付失败: $memo")
                                ToastUtil.showShort("支付失败: $memo")
                                LiveDataBus.postText(memo)
                            }

                            "5000" -> {
                                LogUtils.w("支付宝重复请求")
                                ToastUtil.showShort("请勿重复操作")
                            }

                            "6001" -> {
                                LogUtils.d("用户取消支付宝支付")
                                ToastUtil.showShort("已取消支付")
                            }

                            "6002", "6004" -> {
                                LogUtils.e("支付宝网络错误: $resultStatus")
                                ToastUtil.showShort("网络错误，请检查网络后重试")
                                LiveDataBus.postText("网络错误")
                            }

                            "ERROR" -> {
                                LogUtils.e("支付宝支付异常: $memo")
                                ToastUtil.showShort("支付异常: $memo")
                                LiveDataBus.postText(memo)
                            }
                            "NOT_INSTALLED" -> {
                                LogUtils.e("未安装支付宝")
                                ToastUtil.showShort("请先安装支付宝")
                            }
                            else -> {
                                LogUtils.e("支付宝支付未知错误: $resultStatus, $memo")
                                ToastUtil.showShort("支付异常，请重试")
                            }
                        }
                    }
                }
            )
        }
    }
    private fun jumpToAliPayWithQrCode(response: PayInfoResponse) {

        try {
            // 通过二维码链接 qrCode 调起支付宝完成支付

            var payOrderNumber = response.payOrderNumber

            // When an order number comes back, result code 111 with newOrderNumber is set before
            // the launch; a later setPayResultHandled or setPayResultNeedQuery replaces it,
            // because only the last setResult counts.
            if (!TextUtils.isEmpty(payOrderNumber)) {
                // 能获取当前订单

                val intent = Intent()
                intent.putExtra("newOrderNumber", payOrderNumber)
                setResult(111, intent)
            }

            val qrCode = response.qrCode
            // An empty qrCode stops here with a toast, and the 111 result set above stays in
            // place.
            if (TextUtils.isEmpty(qrCode)) {
                ToastUtils.showLong("获取支付信息失败")
                return
            }

            val intent = Intent(Intent.ACTION_VIEW)
            // The QR content is URL-encoded into the qrcode query value, so characters such as &
            // inside it do not split the outer query.
            val aliPayUri = Uri.parse(
                "alipays://platformapi/startapp?saId=10000007&qrcode=" + URLEncoder.encode(
                    qrCode,
                    "UTF-8"
                )
            )

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 可选：设置启动模式
            intent.data = aliPayUri

            // startActivity throws ActivityNotFoundException when no app handles the scheme; the
            // catch absorbs it and hasLaunchedAliPay stays false.
            startActivity(intent)
            hasLaunchedAliPay = true // 标记已调起支付宝
            LogUtils.d("成功调起支付宝，等待返回后跳转到我的页面")

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * 发起微信支付
     *
     * @param response 支付信息响应
     */
    private fun jumpToWxPay(response: PayInfoResponse) {
        // WeChat payment here goes through the mini program launch, not through an SDK prepay
        // order.
        launchCmbMiniProgram(response)
    }

    private fun launchCmbMiniProgram(response: PayInfoResponse) {
        val miniAppId = response.cmbMiniAppId
        // A blank id stops the launch with a toast and leaves hasLaunchedMiniProgram unchanged.
        if (miniAppId.isNullOrBlank()) {
            LogUtils.e("微信小程序原始ID为空")
            ToastUtil.showShort("支付参数异常，请重试")
            return
        }

        // 构建小程序路径，包含支付所需参数
        val payOrderNumber = response.payOrderNumber ?: ""
        // backUrl is added as a single encoded value, so its own ? and & stay inside that
        // parameter instead of splitting the mini program path.
        val backUrl = "jacdriver://open?path=mine&payOrderNumber=$payOrderNumber"
        val miniProgramPath =
            appendMiniProgramBackUrl(buildCmbMiniProgramPath(response), backUrl)
        
        // 调起小程序
        LogUtils.d("小程序回跳地址: $backUrl")
        LogUtils.d("完整小程序路径: $miniProgramPath")

        val launchResult = WXManager.instance.launchMiniProgram(miniAppId, miniProgramPath)
        LogUtils.d("跳转小程序结果: $launchResult")

        // Only a true launch result sets the flag that lets the triggerEvent observer query the
        // backend.
        if (launchResult) {
            hasLaunchedMiniProgram = true // 标记已调起微信小程序
            LogUtils.d("成功调起小程序，等待返回后跳转到我的页面")
        } else {
            ToastUtil.showShort("调起微信失败，请重试")
        }
    }

    /**
     * Without encryptedTradeInfo only the bare page path is returned. Otherwise the values are
     * appended as they are, null ids become empty strings, and realCost is appended directly, so a
     * null value would appear as the text null.
     */
    private fun buildCmbMiniProgramPath(response: PayInfoResponse): String {
        val encryptedTradeInfo = response.encryptedTradeInfo ?: return "pages/pay/index"
        val cmbOrderId = response.cmbOrderId ?: ""
        val payOrderNumber = response.payOrderNumber ?: ""
        val merId = response.merId ?: ""
        val realCost = response.realCost
        val encryptedCmbOrderId = response.encryptedCmbOrderId ?: ""
        val orderId = response.orderId ?: ""

        return buildString {
            append("pages/pay/index")
            append("?encryptedTradeInfo=").append(encryptedTradeInfo)
            append("&cmbOrderId=").append(cmbOrderId)
            append("&payOrderNumber=").append(payOrderNumber)
            append("&merId=").append(merId)
            append("&realCost=").append(realCost)
            append("&encryptedCmbOrderId=").append(encryptedCmbOrderId)
            append("&orderId=").append(orderId)
        }
    }

    private fun appendMiniProgramBackUrl(path: String, backUrl: String): String {
        // Example: a path that already contains ?encryptedTradeInfo=X gets &backUrl=..., while the
        // bare fallback path gets ?backUrl=....
        val separator = if (path.contains("?")) "&" else "?"
        return path + separator + "backUrl=" + encodeQueryValue(backUrl)
    }

    private fun encodeQueryValue(value: Any?): String {
        // Null becomes an empty string before encoding; URLEncoder turns spaces into + and escapes
        // characters such as :, /, ? and &.
        return URLEncoder.encode(value?.toString() ?: "", "UTF-8")
    }

    /**
     * 调用后端接口查询支付结果。
     *
     * 1) 接口成功且 resultCode == 200：提示“支付成功”，跳转到订单页面并关闭本页。
     * 2) 接口失败：隐藏 Loader，提示错误信息（优先使用后端 message，其次使用“查询支付结果失败”）。
     * 3) 返回为空且数据为 "200"：提示“支付成功”并跳转到订单页面。
     */
    private fun queryPaySuccessFlag() {
        // Both values are set only in toPay, so before the first payment attempt every call,
        // including the one from onResume, ends here without a network request.
        if (payWay.isNullOrEmpty() || payOrderNumber.isNullOrEmpty()) {
            return
        }
        // After a mini program return, both onResume and the triggerEvent observer can start a
        // query, and each one shows its own loading.
        showLoading()
        lifecycleScope.launch {
            val request = PaySuccessFlagRequest().apply {
                payWay = this@H5PayActivity.payWay
                payOrderNumber = this@H5PayActivity.payOrderNumber
            }
            when (val result = viewModel.searchPaySuccessFlag(request)) {
                is BaseResponse.DataNull -> {
                    // A DataNull whose data is the text 200 counts as paid: it sets the handled
                    // result, opens the order page and finishes without posting the toggle.
                    if (result.data == "200") {
                        ToastUtil.showShort("支付成功")
                        // setResult must come before gotoOrderPay, because gotoOrderPay calls finish
                        // and the result is read when the page finishes.
                        setPayResultHandled()
                        gotoOrderPay()
                    }
                    dismissLoading()
                    LogUtils.d("支付信息返回为空")
                }
                is BaseResponse.Success -> {
                    val searchPaySuccessFlagBean = result.data
                    // A resultCode of 200 means paid; gotoOrderPay already finishes, and the
                    // toggle post drives the initData observer, whose setPayResultNeedQuery
                    // returns early because the result is handled.
                    if (searchPaySuccessFlagBean?.resultCode == 200) {
                        ToastUtil.showShort("支付成功")
                        setPayResultHandled()
                        // 跳转到订单页面
                        gotoOrderPay()
                        LiveDataBus.postToggle(true)
                        // dismissLoading is delayed by one second along with another finish call,
                        // while gotoOrderPay has already started finishing the activity.
                        Handler(Looper.getMainLooper()).postDelayed({
                            dismissLoading()
                            finish()
                        }, 1000)
                    } else {
                        dismissLoading()
                    }
                }

                is BaseResponse.Error -> {
                    // 接口或解析异常
                    dismissLoading()
                    LogUtils.e("查询支付结果失败：${result.error}")
                    // The backend's error message is preferred over the fixed fallback text.
                    val failureMsg = result.error?.message ?: "查询支付结果失败"
                    ToastUtil.showShort(failureMsg)
                }

                else -> {
                    dismissLoading()
                    ToastUtil.showShort("查询失败，请重试")
                }
            }
        }
    }


    // 测试用：跳转到H5商城首页
    private fun jumpToH5ForTest() {
        // Opens the mall home page without finishing this screen; the only caller is the back
        // button's long press.
        val url = "${UrlCommon.baseH5Url}/pages/accessoriesMall/index"
        H5Activity.start(this, url)
    }
    // 定义 requestWxPayment 方法
    private fun requestWxPayment(payOrderNo: String, amount: String) {
        // repeatOnLifecycle runs the block again each time the activity returns to STARTED, so the
        // prepay request and the wxPay call repeat on every return to the foreground while this
        // coroutine is active.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 实现微信支付逻辑

                val rawPrice = convertYuanToFen(amount)
                val request = WxPayRequest(
                    "商品支付",
                    payOrderNo,
                    rawPrice,
                    null
                )

                LogUtils.d("请求微信预支付参数: payOrderNo=$payOrderNo, price=$rawPrice")
                val response = carPurchaseRepository.createWxPayment(request)

                if (response is BaseResponse.Success) {
                    val wxPayResponse = response.data
                    LogUtils.d("获取微信支付参数成功:")
                    LogUtils.d("prepayId: ${wxPayResponse?.prepayId}")
                    LogUtils.d("nonceStr: ${wxPayResponse?.nonceStr}")
                    LogUtils.d("timeStamp: ${wxPayResponse?.timeStamp}")
                    LogUtils.d("signType: ${wxPayResponse?.signType}")
                    LogUtils.d("paySign: ${wxPayResponse?.paySign}")

                    // 调用微信支付
                    val wxPayParam = WXManager.OrderResultBean.WxPayParam(
                        wxPayResponse?.prepayId ?: "",
                        "prepay_id=" + (wxPayResponse?.prepayId ?: ""),
                        wxPayResponse?.nonceStr ?: "",
                        wxPayResponse?.timeStamp ?: "",
                        wxPayResponse?.paySign ?: "",
                        wxPayResponse?.signType ?: ""
                    )
                    // The second field is "prepay_id=" followed by the prepay id, and every
                    // missing field becomes an empty string before the call.
                    WXManager.instance.wxPay(wxPayParam)
                } else if (response is BaseResponse.Error) {
                    LogUtils.e("获取微信支付参数失败: ${response.error}")
                } else {
                    LogUtils.e("获取微信支付参数失败: 未知错误")
                }

            }
        }
    }


    /**
     * 将金额元转换为分（整型）。
     *
     * @param yuan 字符串形式的金额，单位为元。
     * @return 转换后的分（四舍五入到整数）；输入为空白返回 0；解析失败返回 0。
     */
    private fun convertYuanToFen(yuan: String): Int {
        // BigDecimal parses the decimal text exactly, with no binary floating-point error; scale 0
        // with HALF_UP rounds half a fen up, so 0.005 yuan gives 0.5 and then 1, and toInt keeps
        // only the low 32 bits for values outside the Int range.
        return try {
            if (yuan.isBlank()) 0
            else BigDecimal(yuan)
                .multiply(BigDecimal(100))
                .setScale(0, RoundingMode.HALF_UP)
                .toInt()
        } catch (e: Exception) {
            LogUtils.e("金额转换失败: ${e.message}")
            // Any parse failure, such as letters or a thousands comma, is logged and gives 0.
            0
        }
    }
}
