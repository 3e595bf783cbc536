/*
 * Wraps the WeChat Open SDK in a singleton. The nested holder object builds one WXManager the
 * first time instance is read. Construction creates and registers the IWXAPI and logs the MD5 of
 * the app's first signing certificate. launchMiniProgram and wxPay both check for the WeChat app
 * first and then send their request through that same IWXAPI, which getApi also hands to callers.
 */
package com.evtaza.jac.driver.manager

import android.content.pm.PackageManager
import com.evtaza.jac.driver.MyApplication
import com.evtaza.jac.driver.utils.LogUtils
import com.evtaza.jac.driver.utils.ToastUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.security.MessageDigest

/**
 * <p>
 * 功能描述： 微信管理类,单例模式
 * <br>
 */
class WXManager private constructor() {
    private val TAG = "WXManager"
    /**
     * The third argument turns on the SDK's signature check for this API object.
     */
    private val iwxapi =
        WXAPIFactory.createWXAPI(MyApplication.instance, "YOUR_WECHAT_APP_ID", true)


    init {
        // Registration runs during construction, so the API is registered before any caller can
        // reach sendReq through instance.
        iwxapi.registerApp("YOUR_WECHAT_APP_ID")
        // 输出调试信息，确认当前使用的应用签名
        logSignatureInfo()
    }

    /**
     * 将字节数组转换为十六进制字符串
     *
     * @param bytes 字节数组
     * @return 十六进制字符串
     */
    private fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // For a Byte argument, %02X gives the unsigned two-digit value, so bytes 0x0A and -1
            // become "0AFF". A 16-byte MD5 digest yields 32 characters.
            sb.append(String.format("%02X", b))
        }
        return sb.toString()
    }

    /**
     * 输出应用签名信息，用于微信开放平台配置
     */
    private fun logSignatureInfo() {
        try {
            val context = MyApplication.instance
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )

            // Only the first signature is hashed. A null or empty array logs nothing.
            packageInfo.signatures?.let { signatures ->
                if (signatures.isNotEmpty()) {
                    val signatureBytes = signatures[0].toByteArray()
                    val md = MessageDigest.getInstance("MD5")
                    md.update(signatureBytes)
                    val digest = md.digest()
                    val signatureHex = bytesToHex(digest)
                    LogUtils.d("微信支付签名信息:")
                    LogUtils.d("包名: " + context.packageName)
                    LogUtils.d("微信AppID: YOUR_WECHAT_APP_ID")
                    LogUtils.d("应用签名MD5: $signatureHex")
                    LogUtils.d("注意：请在微信开放平台注册时使用此MD5值")
                }
            }
        } catch (e: Exception) {
            // Failures are only printed, so construction still completes.
            e.printStackTrace()
        }
    }

    companion object {
        val instance: WXManager
            get() = WxManagerHolder.INSTANCE
    }

    object WxManagerHolder {
        /**
         * The JVM creates this object on first access, which builds WXManager lazily and only
         * once.
         */
        val INSTANCE = WXManager()
    }

    fun getApi(): IWXAPI {
        return iwxapi
    }

    /**
     * 判断微信app是否已经安装
     */
    fun judgeWeiXinInstalled(): Boolean {
        // The result is true when WeChat is missing, after showing a toast. Callers treat true as
        // the signal to stop.
        if (!iwxapi.isWXAppInstalled) {
            ToastUtil.showShort("您未安装微信!")
            return true
        }
        return false
    }

    fun launchMiniProgram(
        userName: String,
        path: String = "",
        miniprogramType: Int = 0
    ): Boolean {
        // If WeChat is missing, this returns false without sending. Otherwise it returns the
        // result of sendReq.
        if (judgeWeiXinInstalled()) return false
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName // 填小程序原始id

        // An empty path opens the mini program's home page, as the trailing comment notes.
        req.path = path                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType =
            miniprogramType //可选打开 开发版、体验版和正式版
        return iwxapi.sendReq(req)
    }


    fun wxPay(param: OrderResultBean.WxPayParam) {
        // When WeChat is missing, the toast is the only feedback. The result of sendReq at the end
        // is also discarded.
        if (judgeWeiXinInstalled()) return
        val request = PayReq()
        request.appId = "YOUR_WECHAT_APP_ID"
        request.partnerId = "YOUR_WECHAT_PARTNER_ID" // 商户号
        request.prepayId = param.prepayid
        request.packageValue = param.packageValue
        request.nonceStr = param.noncestr
        request.timeStamp = param.timestamp
        request.sign = param.sign
        request.signType = param.signType // 签名方式，默认 RSA
        iwxapi.sendReq(request)
    }

    /**
     * This serves only as a namespace for WxPayParam. Its signType defaults to "RSA" when not
     * given.
     */
    class OrderResultBean {
        /**
         * 微信支付参数对象
         * @param prepayid 预支付ID
         * @param packageValue 扩展参数
         * @param noncestr 随机字符串
         * @param timestamp 时间戳
         * @param sign 签名
         * @param signType 签名类型
         */
        data class WxPayParam(
            val prepayid: String,
            val packageValue: String,
            val noncestr: String,
            val timestamp: String,
            val sign: String,
            val signType: String = "RSA"
        )
    }
}
