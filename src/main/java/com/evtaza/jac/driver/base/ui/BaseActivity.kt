/*
 * Base activity for screens that use a ViewBinding: onCreate inflates the binding through the
 * subclass's getViewBinding, sets it as the content view, and then either stops at the
 * unsafe-environment check or runs the init hooks in a fixed order. The binding, the current
 * loading config, the permission helper and the permission-recovery flag are per-instance state
 * that the helper methods read and write. The rest of the class provides shared helpers for
 * navigation, runtime permissions, a title bar found by view id, a loading dialog from a global
 * manager, settings-redirect dialogs and toasts.
 */
package com.evtaza.jac.driver.base.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.utils.PermissionUtil
import com.evtaza.jac.driver.utils.RootCheckUtil
import com.evtaza.jac.driver.utils.SPUtil
import com.evtaza.jac.driver.utils.StatusBarUtil
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CustomCenterDialog
import com.evtaza.jac.driver.view.LoadingConfig
import com.evtaza.jac.driver.view.LoadingManager
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * @desc Base Activity
 */

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    //<editor-fold desc="变量与常量声明">
    /** 绑定器，统一管理 */
    lateinit var binding: T

    /** 当前加载配置 */
    private var currentLoadingConfig: LoadingConfig? = null

    /** 加载框管理器 */
    private val loadingManager by lazy { createDeferredValue() }

    /** 权限辅助 */
    val permissionHelper = PermissionUtil.ActivityPermissionHelper(this)

    /** 标记是否正在等待权限恢复 */
    var isWaitingForPermissionRecovery = false

    //</editor-fold>

    //<editor-fold desc="新增">

    open fun initData() {
    }

    open fun initEvent() {
    }

    open fun initView() {
    }

    /**
     * Runs last of the hooks and is the only one given savedInstanceState, so by then views, data,
     * events and observers have already been set up.
     */
    open fun initMap(savedInstanceState: Bundle?) {
    }

    open fun observer() {
    }

    //</editor-fold>

    //<editor-fold desc="页面生命周期函数">

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.applyLightTransparent(this) // 设置状态栏
        // The binding must be assigned before setContentView and before any hook, because every
        // hook and setupImageActionTitleBar read binding.root.
        binding = getViewBinding(layoutInflater)
        setContentView(binding.root)
        // When this returns true, the content view is already set but none of the init hooks run,
        // so the screen stays unpopulated behind the dialog.
        if (interceptOnCreate()) return // 优先判断是否需要特殊处理
        initView()
        initData()
        initEvent()
        observer()
        initMap(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    //</editor-fold>

    //<editor-fold desc="基础函数与方法">

    abstract fun getViewBinding(inflater: LayoutInflater): T

    //</editor-fold>

    //<editor-fold desc="基础封装">

    /** 隐私协议已同意时检测运行环境，存在风险则弹窗并中断初始化 */
    open fun interceptOnCreate(): Boolean {
        // Until the privacy agreement is accepted, no environment detection runs and normal
        // initialization continues.
        if (!UserCommon.isPrivacyAgreementAccepted()) return false
        val risks = RootCheckUtil.detectUnsafeEnvironment(this)
        // An empty risk list means nothing was detected, so onCreate proceeds with the hooks.
        if (risks.isEmpty()) return false
        RootCheckUtil.showUnsafeEnvironmentDetectedDialog(this, risks)
        // Returning true makes onCreate skip every init hook, leaving the risk dialog to decide
        // what happens next.
        return true
    }

    /**
     * 启动页面（无返回结果）
     *
     * @param extras 可选 Bundle，用于传递数据
     * @param finishCurrentTask 可选 是否清空当前任务
     * @param T 目标 Activity 类型
     */
    inline fun <reified T : AppCompatActivity> jumpTo(
        extras: Bundle? = null,
        finishCurrentTask: Boolean = false,
    ) {
        val intent = Intent(this, T::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK; the target becomes the root of a
        // fresh task and the activities in the current task are removed.
        if (finishCurrentTask) intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK // 可选：清除当前任务栈
        // 传递数据
        extras?.let { intent.putExtras(it) }
        // 启动
        startActivity(intent)
    }

    /**
     * 启动页面并等待结果
     *
     * @param requestCode 请求码
     * @param extras 可选 Bundle，用于传递数据
     * @param T 目标 Activity 类型
     */
    inline fun <reified T : AppCompatActivity> jumpToForResult(
        requestCode: Int,
        extras: Bundle? = null,
    ) {
        // The result comes back through onActivityResult with this same requestCode, so callers
        // must keep their codes distinct.
        val intent = Intent(this, T::class.java)
        // 传递数据
        extras?.let { intent.putExtras(it) }
        // 启动并等待结果
        startActivityForResult(intent, requestCode)
    }

    //</editor-fold>

    //<editor-fold desc="扩展函数">

    /**
     * 权限请求快捷方法
     * @param permissions 要请求的权限数组
     * @param onGranted 授予权限后的回调
     * @param onDenied 拒绝权限后的回调（默认显示Toast）
     */
    fun requestPermissions(
        permissions: Array<String>,
        onGranted: () -> Unit,
        onDenied: (List<String>) -> Unit = { deniedPermissions ->
            showToast("权限被拒绝")
        }
    ) {
        // If everything is already granted, onGranted runs synchronously and the helper's callback
        // path is never used.
        if (permissionHelper.hasPermissions(this, permissions)) {
            // 权限已授予，直接执行操作
            onGranted()
        } else {
            // 权限未授予，发起请求
            permissionHelper.requestPermissions(
                permissions,
                object : PermissionUtil.PermissionCallback {
                    override fun onGranted() {
                        onGranted()
                    }

                    override fun onDenied(deniedPermissions: List<String>) {
                        onDenied(deniedPermissions)
                    }
                }
            )
        }
    }

    /**
     * 安全执行方法
     * @param block 要执行的代码块
     * @param onError 异常处理回调，默认显示Toast
     * @return 执行结果，失败时返回null
     */
    fun <T> safeRun(
        block: () -> T,
        onError: (Exception) -> Unit = { e ->
            showToast("操作失败: ${e.message}")
        }
    ): T? {
        // Only Exception is caught, so Errors still propagate. A block that legitimately returns
        // null cannot be told apart from a failure by the return value alone.
        return try {
            block()
        } catch (e: Exception) {
            onError(e)
            null // 失败时返回null，方便链式调用
        }
    }

    /**
     * 通过颜色资源ID直接设置文本颜色
     */
    fun TextView.setColorFromRes(@ColorRes colorRes: Int) {
        // The color is resolved against the view's own context, so it follows that view's theme.
        this.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * 设置状态栏颜色
     * @colorRes 颜色资源ID（如 R.color.colorPrimary）
     */
    fun setStatusBarColor(colorRes: Int) {
        // Expects a color resource id, not a packed color int; passing an ARGB value would fail
        // the resource lookup.
        window.statusBarColor = ContextCompat.getColor(this, colorRes)
    }

    /**
     * Each view is looked up by id in binding.root, and missing ids are skipped through the safe
     * calls. A layout without these ids therefore just gets no title bar changes.
     */
    fun setupImageActionTitleBar(
        showBack: Boolean = true,
        title: String = "",
        @DrawableRes actionImage: Int? = null,                          // 右侧图标资源
        onActionClick: (() -> Unit)? = null,      // 右侧图标点击事件
        actionText: String? = null,                     // 右侧文字
    ) {
        try {
            // 设置返回按钮
            binding.root.findViewById<ImageView>(R.id.iv_back)?.apply {
                // The finish listener is attached even when the button is hidden, so making it
                // visible later keeps the back behaviour.
                visibility = if (showBack) View.VISIBLE else View.GONE
                setOnClickListener {
                    finish()
                }
            }

            // 设置标题
            binding.root.findViewById<TextView>(R.id.tv_title)?.apply {
                text = title
            }

            // 设置右侧按钮
            binding.root.findViewById<TextView>(R.id.tv_action)?.apply {
                // The action view is hidden only when there is no icon and the text is null or
                // empty; either one alone makes it visible.
                if (actionImage == null && (actionText.isNullOrEmpty())) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE

                    // 设置文字
                    actionText?.takeIf { it.isNotEmpty() }?.let { text = it }

                    // 设置右侧textView图标
                    actionImage?.apply {
                        // Inside actionImage?.apply, this is the Int drawable resource id, not the
                        // TextView, so the icon is placed in the end (right) slot.
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, this, 0)
                    }

                    // 设置点击事件
                    setOnClickListener {
                        // The listener is set even when onActionClick is null; a tap then does
                        // nothing.
                        onActionClick?.invoke()
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure is only logged, so a broken title bar never crashes the screen.
            Log.e("BaseActivity", "setupTitleBar error", e)
        }
    }

    //</editor-fold>

    //<editor-fold desc="Loading相关">

    /**
     * 处理网络错误
     */
    open fun handleNetworkError(error: Throwable, showError: Boolean = true) {
        if (showError) {
            // Branches are checked in order, so a SocketTimeoutException shows the timeout text.
            // Any other Throwable falls to the generic text, which shows "null" when its message
            // is null.
            val errorMessage = when (error) {
                is ConnectException -> "网络连接失败"
                is java.net.SocketTimeoutException -> "请求超时"
                is java.net.UnknownHostException -> "无法连接到服务器"
                else -> "网络错误: ${error.message}"
            }
            showToast(errorMessage)
        }
    }

    /**
     * 显示加载中
     * @cancelable 是否可以通过返回键取消
     * @canceledOnTouchOutside 点击外部是否可以取消
     */
    open fun showLoading(cancelable: Boolean = true, canceledOnTouchOutside: Boolean = true) {
        // The state is checked again inside runOnUiThread because a call from a background thread
        // is posted, and the activity may start finishing before the block runs.
        if (isFinishing || isDestroyed) return
        // The field is read when the posted block runs, so two quick calls from a background
        // thread can both show with the second config. Only this method assigns it, so the !!
        // below holds.
        currentLoadingConfig = LoadingConfig(
            cancelable,
            canceledOnTouchOutside
        )
        runOnUiThread {
            if (!isFinishing && !isDestroyed) {
                loadingManager.showLoading(this@BaseActivity, currentLoadingConfig!!)
            }
        }
    }

    /**
     * 隐藏加载中
     */
    open fun dismissLoading() {
        if (isFinishing || isDestroyed) return
        // The same double finishing/destroyed check as showLoading applies; errors from the
        // manager are logged rather than thrown.
        runOnUiThread {
            if (!isFinishing && !isDestroyed) {
                try {
                    loadingManager.dismissLoading()
                } catch (e: Exception) {
                    Log.e("BaseActivity", "dismissLoading error", e)
                }
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="多状态布局管理">

    /**
     * 显示空页面
     */
    open fun showEmptyPage(message: String = "暂无数据", onRetry: (() -> Unit)? = null) {
    }

    /**
     * 显示错误页面
     */
    open fun showErrorPage(message: String, onRetry: (() -> Unit)? = null) {
    }
    //</editor-fold>

    /**
     * 检查并引导用户授予位置权限
     * @param defaultTitle 本地未保存说明时使用的默认说明
     * @param title 对话框标题
     * @param message 自定义提示文案，为空时使用默认文案
     */
    fun showLocationPermissionGuide(
        defaultTitle: String = "用于向用户展示附近的经销商信息、用户车辆位置信息",
        title: String = "位置权限说明",
        message: String? = null
    ) {
        // A null message builds the default text plus the saved PERMISSION_TITLE value, falling
        // back to defaultTitle. A non-null message, even an empty one, is used as is.
        val reasonStr = message
            ?: ("方便在使用APP过程中，为您提供导航与定位、就近查询星河服务门店，一站式提供维保预约、道路紧急救援、二手车全链路服务。" +
                    SPUtil.getString(application, "PERMISSION_TITLE", defaultTitle))
        CustomCenterDialog.Builder(this)
            .setTitle(title)
            .setMessage(reasonStr)
            .setPositiveButton(
                "去设置",
                {
                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }
                    startActivity(intent)
                })
            .setNegativeButton("取消", { })
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
        // The saved explanation is overwritten right after the dialog is shown, so it is used by a
        // single call.
        SPUtil.putString(application, "PERMISSION_TITLE", "")
    }

    fun showPermissionDeniedDialog(message: String) {
        CustomCenterDialog.Builder(this)
            .setTitle("相机权限申请")
            .setMessage(message)
            .setPositiveButton("去设置") {
                // The flag is set before leaving for system settings so subclasses can check it
                // when they return; nothing shown here resets it.
                isWaitingForPermissionRecovery = true
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
            .setNegativeButton("取消") {
                // Cancelling closes the whole activity, since it cannot work without the
                // permission.
                finish()
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    //<editor-fold desc="ToastUtils">

    /** 显示一个长时间显示的Toast */
    fun showToast(message: String) {
        // Every helper that reports through showToast uses the long duration.
        ToastUtil.showLong(message)
    }

    /**
     * 验证相机权限
     *
     * @param permissions 需要检查的权限
     * @return boolean 授权情况
     */
    fun verifyCameraPermissions(activity: Activity?, permissions: Array<String>?): Boolean {
        // Any exception thrown while checking is printed and treated as not granted.
        return try {
            // 判断是否被授权
            val granted = checkPermissions(permissions)
            if (!granted) {
                return false
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** 检查权限 */
    fun checkPermission(permission: String): Boolean {
        // Checks against this activity's context and returns true only for PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 检查权限 */
    fun checkPermissions(permissions: Array<String>?): Boolean {
        // A null or empty array returns true, because there is nothing to deny.
        var granted = true
        if (!(permissions == null || permissions.isEmpty())) {
            for (permission in permissions) {
                // The non-short-circuit and still checks every permission. For example, CAMERA
                // granted and then RECORD_AUDIO denied gives true and true = true, then true and
                // false = false.
                granted =
                    granted and (ContextCompat.checkSelfPermission(applicationContext, permission)
                            == PackageManager.PERMISSION_GRANTED)
            }
        }
        return granted
    }

    //</editor-fold>

    companion object {
        /** 加载框管理器（loadingManager 首次使用时取全局单例） */
        @JvmStatic
        fun createDeferredValue(): LoadingManager = LoadingManager.getInstance()

        /** 加载框的初始配置 */
        @JvmStatic
        fun createInitialValue(): LoadingConfig = LoadingConfig()
    }

}
