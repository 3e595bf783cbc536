package com.evtaza.jac.driver.manager

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.alipay.sdk.app.PayTask
import com.evtaza.jac.driver.utils.LogUtils

/**
 * 支付宝支付管理器
 * <p>
 * 功能描述：封装支付宝支付相关操作，提供支付功能的统一入口
 * <br>
 * 设计思路：采用单例模式，封装支付宝支付逻辑，减少业务代码的复杂度
 * <br>
 */
class AliPayManager private constructor() {
    private val TAG = "AliPayManager"
    private val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"

    /**
     * 支付回调接口
     */
    interface AliPayResultCallback {
        fun onResult(status: String, code: String?, memo: String)
    }

    /**
     * 检查支付宝是否已安装
     *
     * @param context 上下文
     * @return 是否已安装
     */
    fun isAliPayInstalled(context: Context): Boolean {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(ALIPAY_PACKAGE, 0)
            packageInfo != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        } catch (e: Exception) {
            LogUtils.e("检查支付宝安装状态失败: ${e.message}")
            false
        }
    }

    /**
     * 开始支付
     *
     * @param activity Activity上下文
     * @param orderInfo 订单信息
     * @param callback 支付结果回调
     */
    fun pay(
        activity: Activity,
        orderInfo: String,
        callback: AliPayResultCallback
    ) {
        var delivered = false
        try {
            // 检查支付宝是否已安装
            if (!isAliPayInstalled(activity)) {
                // Besides the SDK's own status values, callers also get "NOT_INSTALLED" here and
                // "ERROR" below; both come with a null code.
                delivered = true
                callback.onResult("NOT_INSTALLED", null, "未安装支付宝")
                return
            }
            LogUtils.d("开始支付宝支付，订单信息：$orderInfo")
            // 使用支付宝支付
            val payTask = PayTask(activity)
            // payV2 blocks until the payment flow returns, so pay() blocks its calling thread and
            // the callback runs on that same thread.
            val result = payTask.payV2(orderInfo, true)
            // A null result or missing keys give an empty status and memo; code stays null.
            val resultStatus = result?.get("resultStatus") ?: ""
            val resultCode = result?.get("code")
            val resultMemo = result?.get("memo") ?: ""
            LogUtils.d("支付宝支付结果：resultStatus=$resultStatus, code=$resultCode, memo=$resultMemo")
            delivered = true
            callback.onResult(resultStatus, resultCode, resultMemo)
        } catch (e: Exception) {
            LogUtils.e("支付宝支付异常：${e.message}")
            e.printStackTrace()
            // An exception before a result has been delivered is reported as "ERROR";
            // the memo falls back to a fixed text when the message is null.
            if (!delivered) callback.onResult("ERROR", null, e.message ?: "支付异常")
        }
    }

    companion object {
        /**
         * 获取单例实例
         */
        val instance: AliPayManager
            get() = AliPayManagerHolder.INSTANCE
    }

    /**
     * 单例持有者
     */
    object AliPayManagerHolder {
        val INSTANCE = AliPayManager()
    }
}
