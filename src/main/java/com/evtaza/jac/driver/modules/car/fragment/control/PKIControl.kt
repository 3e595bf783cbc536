/*
 * Sends a signed remote vehicle command and reports its outcome through the caller's callbacks.
 * Each public handler first builds an SM2-signed payload in prepareSignedControlPayload. The key
 * comes from device registration, the stored key pair or an asset key, in that order of
 * preference. The payload is then posted by postRemoteControl, and on a result code of 200 the
 * request uuid is handed to the shared PollingManager, which waits for the final outcome. Payload
 * and HTTP failures reach the UI through runOnUiThreadProvider and end in a toast plus the
 * caller's completion callback.
 */
package com.evtaza.jac.driver.modules.car.fragment.control

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.evtaza.jac.driver.pki.CaConfig
import com.evtaza.jac.driver.pki.OkHttpClientInit
import com.evtaza.jac.driver.pki.PkiUtils
import com.evtaza.jac.driver.pki.PollingManager
import com.evtaza.jac.driver.pki.SM2PemKeyUtils
import com.evtaza.jac.driver.pki.data.FindCarType2Request
import com.evtaza.jac.driver.pki.data.Sm2MsgData
import com.evtaza.jac.driver.pki.sm.SM2Tool
import com.evtaza.jac.driver.utils.GsonUtils
import com.evtaza.jac.driver.utils.ToastUtil
import com.google.gson.JsonParser
import java.io.IOException
import java.time.Instant
import java.util.UUID
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * contextProvider is called afresh for each command and each polling start, so the context used is
 * whatever it returns at that moment. runOnUiThreadProvider receives every block that reports a
 * payload or HTTP outcome. msgType and type are read only when a request body is built.
 */
class PKIControl(
    private val contextProvider: () -> Context,
    private val runOnUiThreadProvider: (() -> Unit) -> Unit,
    private var msgType: Int = 0,
    private var type: Int = 0
) {
    companion object {
        private const val TAG = "PKIControl"
    }

    /**
     * Assigned once in init from PollingManager.getInstance(). It stays nullable, so every polling
     * call is skipped silently if it is null.
     */
    private var pollingManager: PollingManager? = null

    /**
     * The uuid is generated per command and does double duty: it is sent with the request and
     * later used as the polling key for that command's result.
     */
    data class SignedControlPayload(
        val uuid: String,
        val sm2MsgData: Sm2MsgData
    )

    /**
     * Both fields are null when the body is not a JSON object or cannot be parsed. A null
     * resultCode never equals 200, so such a reply is treated as a failure.
     */
    data class RemoteControlResult(
        val resultCode: Int?,
        val message: String?
    )

    /**
     * A null, empty or whitespace-only server message falls back to the fixed default text; any
     * other message, e.g. "busy", is shown unchanged.
     */
    private fun remoteControlFailureMessage(message: String?): String {
        return if (message.isNullOrBlank()) "指令下发失败" else message
    }

    /**
     * Shared by every payload, transport and HTTP-status failure path in the four public handlers.
     */
    private fun showControlFailureToast() {
        ToastUtil.showShort("控车失败")
    }

    /**
     * Invoked at the end of every stopAnimation call, even when no view is passed.
     */
    var onStopAnimation: (() -> Unit)? = null
    /**
     * Only handleFindCar stops this view; the other handlers leave it untouched.
     */
    var animView: ImageView? = null

    init {
        pollingManager = PollingManager.getInstance()
    }

    /**
     * Delegates to the shared PollingManager, so it cancels whatever that manager is tracking, not
     * only the polls started here.
     */
    fun clearAll() {
        pollingManager?.cancelAll()
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. A chain that ends in a non-wrapper
     * base, such as an application context, yields null. That null makes the caller skip device
     * registration.
     */
    private fun findActivity(context: Context): Activity? {
        var current = context
        while (current !is Activity) {
            if (current is ContextWrapper) {
                current = current.baseContext
            } else {
                return null
            }
        }
        return current
    }

    /**
     * Posts the signed payload as JSON and routes the result to exactly one of three callbacks,
     * all run via runOnUiThreadProvider. onRequestFailure covers transport errors and exceptions
     * thrown while building the request. onUnsuccessfulResponse covers non-2xx statuses.
     * onRemoteResult gets the payload uuid plus the parsed body for any 2xx reply, whatever
     * resultCode it carries.
     */
    private fun postRemoteControl(
        vin: String?,
        signedPayload: SignedControlPayload,
        onRequestFailure: () -> Unit,
        onUnsuccessfulResponse: () -> Unit,
        onRemoteResult: (String, RemoteControlResult) -> Unit
    ) {
        try {
            // Host, port and base path come from CaConfig at call time, so a config change applies
            // to the next command.
            val url = "https://${CaConfig.host}:${CaConfig.port}${CaConfig.basePath}/control/remoteControl/remoteControlSeek"
            // The Sm2MsgData is serialized to a JSON string first and embedded as a string field,
            // so the outer JSON carries it double-encoded. msgType is sent as text, while type is
            // passed as an Int.
            val params = FindCarType2Request(
                GsonUtils.toJson(signedPayload.sm2MsgData),
                msgType.toString(),
                signedPayload.uuid,
                vin,
                type
            )
            val json = GsonUtils.toJson(params)
            val client = OkHttpClientInit.okHttpClient
            val mediaType = "application/json; charset=utf-8".toMediaType()
            val body = RequestBody.create(mediaType, json!!)
            val request = Request.Builder().url(url).post(body).build()

            // OkHttp runs these callbacks on its own worker thread, which is why each outcome is
            // wrapped in runOnUiThreadProvider before touching UI callbacks.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e(TAG, "Remote control request failed", e)
                    runOnUiThreadProvider {
                        onRequestFailure()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // The response is closed explicitly here because the body is never read on
                    // this path.
                    if (!response.isSuccessful) {
                        response.close()
                        runOnUiThreadProvider {
                            onUnsuccessfulResponse()
                        }
                        return
                    }
                    // string() reads the whole body on the worker thread and closes it. Only the
                    // resulting text crosses to the UI thread for parsing.
                    val body: String = response.body!!.string()
                    runOnUiThreadProvider {
                        onRemoteResult(signedPayload.uuid, parseRemoteControlResult(body))
                    }
                }
            })
        } catch (e: Exception) {
            runOnUiThreadProvider {
                onRequestFailure()
            }
        }
    }

    /**
     * Reads resultCode and message from the top-level object. A missing key or JSON null gives
     * null for that field. A non-object body or a wrong value type throws, and the whole result
     * falls back to both-null.
     */
    private fun parseRemoteControlResult(rawData: String): RemoteControlResult {
        return try {
            val root = JsonParser.parseString(rawData).asJsonObject
            RemoteControlResult(
                resultCode = root.get("resultCode")?.takeIf { !it.isJsonNull }?.asInt,
                message = root.get("message")?.takeIf { !it.isJsonNull }?.asString
            )
        } catch (e: Exception) {
            Log.e(TAG, "Parse remote control response failed", e)
            RemoteControlResult(
                resultCode = null,
                message = null
            )
        }
    }

    /**
     * Chooses the key source, then calls exactly one of onPayloadReady or onPayloadFailure. With
     * an Activity it registers the device first and lets handleRegisterResult choose. Without one
     * it tries the stored key pair, then the asset key, and fails only if neither can be loaded.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun prepareSignedControlPayload(
        vin: String?,
        cmdCode: String,
        onPayloadFailure: () -> Unit,
        onPayloadReady: (SignedControlPayload) -> Unit
    ) {
        val context = contextProvider()
        val pkiUtils = PkiUtils.getInstance(context)
        val registerContext = findActivity(context)

        // Registration needs an Activity, so this path skips the network key entirely and goes
        // straight to locally held keys.
        if (registerContext == null) {
            if (!buildSignedPayloadFromLocalCert(
                    pkiUtils = pkiUtils,
                    vin = vin,
                    cmdCode = cmdCode,
                    onPayloadReady = onPayloadReady,
                    contextProviderRef = this,
                    onPayloadFailure = onPayloadFailure,
                    context = context
                )
            ) {
                fail(
                    contextProviderRef = this,
                    onPayloadFailure = onPayloadFailure,
                    message = "PKI register requires Activity context"
                )
            }
            return
        }

        // The callback supplies a success flag and an optional key pair. All fallback logic lives
        // in handleRegisterResult.
        pkiUtils.registerDevice(registerContext) { success, keyPair ->
            handleRegisterResult(
                vin = vin,
                cmdCode = cmdCode,
                onPayloadReady = onPayloadReady,
                contextProviderRef = this,
                onPayloadFailure = onPayloadFailure,
                pkiUtils = pkiUtils,
                context = context,
                success = success,
                keyPair = keyPair
            )
        }
    }

    /**
     * Signs cmdCode concatenated with the current epoch milliseconds, then packages the signature,
     * public key, command and timestamp into Sm2MsgData with a fresh uuid. Any exception inside
     * the try, including one escaping onPayloadReady, is reported through fail.
     */
    private fun buildSignedPayload(
        vin: String?,
        cmdCode: String,
        onPayloadReady: (SignedControlPayload) -> Unit,
        contextProviderRef: PKIControl,
        onPayloadFailure: () -> Unit,
        keyPair: SM2Tool.SM2KeyPair,
        keySource: String
    ) {
        try {
            val time = Instant.now().toEpochMilli().toString()
            // Example: cmdCode "X" and time "123" give the signed text "X123". The same time value
            // is stored as timestamp so the receiver can rebuild that text.
            val signString = cmdCode + time
            val signData = SM2Tool.sign(signString, keyPair.privateKey, vin)
            // The boolean result is not consulted. Only an exception thrown here changes the flow,
            // sending it to the catch below.
            SM2Tool.verify(signString, signData, keyPair.publicKey, vin)
            // A random UUID has 36 characters including four hyphens; removing them leaves a
            // 32-character hex string.
            val uuid = UUID.randomUUID().toString().replace("-", "")
            val sm2MsgData = Sm2MsgData().apply {
                this.command = cmdCode
                this.setSigninfo(Sm2MsgData.SigninfoDTO(signData, keyPair.publicKey))
                this.timestamp = time
            }
            // keySource is one of "network", "network-saved", "stored" or "asset", and only
            // appears in logs.
            Log.i(TAG, "Build PKI signed control payload success, source=$keySource")
            onPayloadReady(SignedControlPayload(uuid, sm2MsgData))
        } catch (e: Exception) {
            fail(
                contextProviderRef = contextProviderRef,
                onPayloadFailure = onPayloadFailure,
                message = "Build PKI signed control payload failed, source=$keySource",
                throwable = e
            )
        }
    }

    /**
     * Returns false only when the asset key pair cannot be loaded. Once loading succeeds it
     * returns true, even if signing later fails, because buildSignedPayload has already reported
     * that failure itself.
     */
    private fun buildSignedPayloadFromLocalAsset(
        context: Context,
        vin: String?,
        cmdCode: String,
        onPayloadReady: (SignedControlPayload) -> Unit,
        contextProviderRef: PKIControl,
        onPayloadFailure: () -> Unit
    ): Boolean {
        return try {
            val keyPair = SM2PemKeyUtils.loadAssetSignKeyPair(context)
            buildSignedPayload(
                vin = vin,
                cmdCode = cmdCode,
                onPayloadReady = onPayloadReady,
                contextProviderRef = contextProviderRef,
                onPayloadFailure = onPayloadFailure,
                keyPair = keyPair,
                keySource = "asset"
            )
            true
        } catch (e: Exception) {
            Log.e(TAG, "Read local asset PKI key failed", e)
            false
        }
    }

    /**
     * The short-circuiting || tries the asset key only when the stored key pair yields false, so
     * at most one payload is built.
     */
    private fun buildSignedPayloadFromLocalCert(
        pkiUtils: PkiUtils,
        vin: String?,
        cmdCode: String,
        onPayloadReady: (SignedControlPayload) -> Unit,
        contextProviderRef: PKIControl,
        onPayloadFailure: () -> Unit,
        context: Context
    ): Boolean {
        return buildSignedPayloadFromStoredCert(
            pkiUtils,
            vin,
            cmdCode,
            onPayloadReady,
            contextProviderRef,
            onPayloadFailure
        ) || buildSignedPayloadFromLocalAsset(
            context,
            vin,
            cmdCode,
            onPayloadReady,
            contextProviderRef,
            onPayloadFailure
        )
    }

    /**
     * Returns false when no stored key pair exists or loading it throws, letting callers fall
     * back. It returns true once a key pair was obtained, regardless of the signing outcome.
     */
    private fun buildSignedPayloadFromStoredCert(
        pkiUtils: PkiUtils,
        vin: String?,
        cmdCode: String,
        onPayloadReady: (SignedControlPayload) -> Unit,
        contextProviderRef: PKIControl,
        onPayloadFailure: () -> Unit,
        keySource: String = "stored"
    ): Boolean {
        return try {
            // A null from loadStoredKeyPair returns false straight out of the function without
            // logging.
            val keyPair = pkiUtils.loadStoredKeyPair() ?: return false
            buildSignedPayload(
                vin = vin,
                cmdCode = cmdCode,
                onPayloadReady = onPayloadReady,
                contextProviderRef = contextProviderRef,
                onPayloadFailure = onPayloadFailure,
                keyPair = keyPair,
                keySource = keySource
            )
            true
        } catch (e: Exception) {
            Log.e(TAG, "Read stored PKI key failed", e)
            false
        }
    }

    /**
     * Logs the message, with the stack trace when one is given, and posts onPayloadFailure through
     * the runOnUiThreadProvider of the given instance.
     */
    private fun fail(
        contextProviderRef: PKIControl,
        onPayloadFailure: () -> Unit,
        message: String,
        throwable: Throwable? = null
    ) {
        if (throwable == null) {
            Log.e(TAG, message)
        } else {
            Log.e(TAG, message, throwable)
        }
        contextProviderRef.runOnUiThreadProvider {
            onPayloadFailure()
        }
    }

    /**
     * Key preference after registration: the returned network key, then the stored key pair
     * labelled "network-saved", then the local chain. The local chain tries the stored key pair
     * again and then the asset key. A failed registration skips straight to the local chain.
     */
    private fun handleRegisterResult(
        vin: String?,
        cmdCode: String,
        onPayloadReady: (SignedControlPayload) -> Unit,
        contextProviderRef: PKIControl,
        onPayloadFailure: () -> Unit,
        pkiUtils: PkiUtils,
        context: Context,
        success: Boolean,
        keyPair: SM2Tool.SM2KeyPair?
    ) {
        if (success) {
            if (keyPair != null) {
                // The return keeps a successful network-key payload from also falling into the
                // local fallback below.
                buildSignedPayload(vin, cmdCode, onPayloadReady, contextProviderRef, onPayloadFailure, keyPair, "network")
                return
            }
            Log.e(TAG, "PKI register succeeded but network key is unavailable, try saved network key")
            if (buildSignedPayloadFromStoredCert(pkiUtils, vin, cmdCode, onPayloadReady, contextProviderRef, onPayloadFailure, "network-saved")) {
                return
            }
            Log.e(TAG, "PKI register succeeded but network key is unavailable, fallback to local key")
        } else {
            Log.e(TAG, "PKI register failed, fallback to local key")
        }
        // fail is reached only when no key pair at all could be loaded; signing failures were
        // already reported inside buildSignedPayload.
        if (!buildSignedPayloadFromLocalCert(pkiUtils, vin, cmdCode, onPayloadReady, contextProviderRef, onPayloadFailure, context)) {
            fail(
                contextProviderRef = contextProviderRef,
                onPayloadFailure = onPayloadFailure,
                message = "PKI register failed and local key is unavailable"
            )
        }
    }

    /**
     * 查找车辆
     */
    @SuppressLint("LongLogTag")
    @RequiresApi(Build.VERSION_CODES.O)
    fun handleFindCar(
        vin: String?,
        msg: String,
        onSuccess: (() -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        // Every outcome here also stops animView and fires onStopAnimation; onComplete is called
        // last on each path. onSuccess fires only when polling reports success.
        prepareSignedControlPayload(
            vin = vin,
            cmdCode = msg,
            onPayloadFailure = {
                showControlFailureToast()
                stopAnimation(animView)
                onComplete?.invoke()
            },
            onPayloadReady = { signedPayload ->
                postRemoteControl(
                    vin = vin,
                    signedPayload = signedPayload,
                    onRequestFailure = {
                        showControlFailureToast()
                        stopAnimation(animView)
                        onComplete?.invoke()
                    },
                    onUnsuccessfulResponse = {
                        showControlFailureToast()
                        stopAnimation(animView)
                        onComplete?.invoke()
                    },
                    onRemoteResult = { uuid, remoteResult ->
                        if (remoteResult.resultCode == 200) {
                            // Started only when the server accepted the command with resultCode
                            // 200. The final outcome then comes from PollingManager, keyed by the
                            // payload uuid and the vin.
                            pollingManager?.startStrictPolling(
                                "task",
                                contextProvider(),
                                uuid,
                                vin,
                                object : PollingManager.StrictPollingCallback {
                                    override fun onSuccess(message: String?) {
                                        // A null success message shows an empty toast.
                                        ToastUtil.showShort(message ?: "")
                                        onSuccess?.invoke()
                                        stopAnimation(animView)
                                        onComplete?.invoke()
                                    }

                                    override fun onFailure(message: String?) {
                                        // Same fallback rule as remoteControlFailureMessage: a
                                        // blank polling message is replaced with the default
                                        // failure text.
                                        val errorMsg = if (message.isNullOrBlank()) "控车失败" else message
                                        ToastUtil.showShort(errorMsg)
                                        stopAnimation(animView)
                                        onComplete?.invoke()
                                    }

                                    override fun onTimeout() {
                                        ToastUtil.showShort("控车失败")
                                        stopAnimation(animView)
                                        onComplete?.invoke()
                                    }
                                }
                            )
                        } else {
                            ToastUtil.showShort(remoteControlFailureMessage(remoteResult.message))
                            stopAnimation(animView)
                            onComplete?.invoke()
                        }
                    }
                )
            }
        )
    }

    /**
     * 查找车辆（带加载状态管理）
     */
    @SuppressLint("LongLogTag")
    @RequiresApi(Build.VERSION_CODES.O)
    fun handleFindCarWithLoading(
        vin: String?,
        msg: String,
        onSuccess: (() -> Unit)? = null,
        onComplete: () -> Unit
    ) {
        // Same flow as handleFindCar, but it leaves animation alone. onComplete is required and
        // runs on every outcome, so a caller can tie a loading indicator to it.
        prepareSignedControlPayload(
            vin = vin,
            cmdCode = msg,
            onPayloadFailure = {
                showControlFailureToast()
                onComplete()
            },
            onPayloadReady = { signedPayload ->
                postRemoteControl(
                    vin = vin,
                    signedPayload = signedPayload,
                    onRequestFailure = {
                        showControlFailureToast()
                        onComplete()
                    },
                    onUnsuccessfulResponse = {
                        showControlFailureToast()
                        onComplete()
                    },
                    onRemoteResult = { uuid, remoteResult ->
                        if (remoteResult.resultCode == 200) {
                            pollingManager?.startStrictPolling(
                                "task",
                                contextProvider(),
                                uuid,
                                vin,
                                object : PollingManager.StrictPollingCallback {
                                    override fun onSuccess(message: String?) {
                                        ToastUtil.showShort(message ?: "")
                                        onSuccess?.invoke()
                                        onComplete()
                                    }

                                    override fun onFailure(message: String?) {
                                        val errorMsg = if (message.isNullOrBlank()) "控车失败" else message
                                        ToastUtil.showShort(errorMsg)
                                        onComplete()
                                    }

                                    override fun onTimeout() {
                                        ToastUtil.showShort("控车失败")
                                        onComplete()
                                    }
                                }
                            )
                        } else {
                            ToastUtil.showShort(remoteControlFailureMessage(remoteResult.message))
                            onComplete()
                        }
                    }
                )
            }
        )
    }

    /**
     * 其他控车指令
     */
    @SuppressLint("LongLogTag")
    @RequiresApi(Build.VERSION_CODES.O)
    fun handleOtheControl(
        vin: String?,
        msg: String,
        onSuccess: (() -> Unit)? = null,
        onTimeout: (() -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        // Same flow as handleFindCar without animation handling. Only a polling timeout fires the
        // extra onTimeout callback, and it runs before onComplete.
        prepareSignedControlPayload(
            vin = vin,
            cmdCode = msg,
            onPayloadFailure = {
                showControlFailureToast()
                onComplete?.invoke()
            },
            onPayloadReady = { signedPayload ->
                postRemoteControl(
                    vin = vin,
                    signedPayload = signedPayload,
                    onRequestFailure = {
                        showControlFailureToast()
                        onComplete?.invoke()
                    },
                    onUnsuccessfulResponse = {
                        showControlFailureToast()
                        onComplete?.invoke()
                    },
                    onRemoteResult = { uuid, remoteResult ->
                        if (remoteResult.resultCode == 200) {
                            pollingManager?.startStrictPolling(
                                "task",
                                contextProvider(),
                                uuid,
                                vin,
                                object : PollingManager.StrictPollingCallback {
                                    override fun onSuccess(message: String?) {
                                        ToastUtil.showShort(message ?: "")
                                        onSuccess?.invoke()
                                        onComplete?.invoke()
                                    }

                                    override fun onFailure(message: String?) {
                                        val errorMsg = if (message.isNullOrBlank()) "控车失败" else message
                                        ToastUtil.showShort(errorMsg)
                                        onComplete?.invoke()
                                    }

                                    override fun onTimeout() {
                                        ToastUtil.showShort("控车失败")
                                        onTimeout?.invoke()
                                        onComplete?.invoke()
                                    }
                                }
                            )
                        } else {
                            ToastUtil.showShort(remoteControlFailureMessage(remoteResult.message))
                            onComplete?.invoke()
                        }
                    }
                )
            }
        )
    }

    /**
     * Like handleFindCarWithLoading, but onFailure runs before onComplete on every non-success
     * path. This covers payload, transport, HTTP status, a non-200 resultCode, and polling failure
     * or timeout.
     */
    @SuppressLint("LongLogTag")
    @RequiresApi(Build.VERSION_CODES.O)
    fun handleOtheControlWithLoading(
        vin: String?,
        msg: String,
        onSuccess: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null,
        onComplete: () -> Unit
    ) {
        prepareSignedControlPayload(
            vin = vin,
            cmdCode = msg,
            onPayloadFailure = {
                showControlFailureToast()
                onFailure?.invoke()
                onComplete()
            },
            onPayloadReady = { signedPayload ->
                postRemoteControl(
                    vin = vin,
                    signedPayload = signedPayload,
                    onRequestFailure = {
                        showControlFailureToast()
                        onFailure?.invoke()
                        onComplete()
                    },
                    onUnsuccessfulResponse = {
                        showControlFailureToast()
                        onFailure?.invoke()
                        onComplete()
                    },
                    onRemoteResult = { uuid, remoteResult ->
                        if (remoteResult.resultCode == 200) {
                            pollingManager?.startStrictPolling(
                                "task",
                                contextProvider(),
                                uuid,
                                vin,
                                object : PollingManager.StrictPollingCallback {
                                    override fun onSuccess(message: String?) {
                                        ToastUtil.showShort(message ?: "")
                                        onSuccess?.invoke()
                                        onComplete()
                                    }

                                    override fun onFailure(message: String?) {
                                        val errorMsg = if (message.isNullOrBlank()) "控车失败" else message
                                        ToastUtil.showShort(errorMsg)
                                        onFailure?.invoke()
                                        onComplete()
                                    }

                                    override fun onTimeout() {
                                        ToastUtil.showShort("控车失败")
                                        onFailure?.invoke()
                                        onComplete()
                                    }
                                }
                            )
                        } else {
                            ToastUtil.showShort(remoteControlFailureMessage(remoteResult.message))
                            onFailure?.invoke()
                            onComplete()
                        }
                    }
                )
            }
        )
    }

    /**
     * The parameter shadows the animView field; callers in this class pass that field. A null view
     * still triggers onStopAnimation.
     */
    fun stopAnimation(animView: View?) {
        animView?.run {
            animate().cancel()
            visibility = View.GONE
        }
        onStopAnimation?.invoke()
    }

    /**
     * Takes effect on the next request body built by postRemoteControl, including commands already
     * waiting for a signed payload.
     */
    fun updateParams(msgType: Int, type: Int) {
        this.msgType = msgType
        this.type = type
    }
}
