/*
 * Provides an abstract fragment base that inflates a subclass-supplied view binding, runs setup
 * hooks in a fixed order, and wraps navigation, permissions, toasts and a loading dialog.
 * onCreateView stores the binding, onViewCreated then calls initView, initEvent and observer, and
 * initData runs from onResume only once per fragment instance. Loading calls go through one lazily
 * fetched LoadingManager and act only while the fragment is added and has a view; onDestroyView
 * dismisses the dialog and forgets the last config.
 */
package com.evtaza.jac.driver.base.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.evtaza.jac.driver.utils.PermissionUtil
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.LoadingConfig
import com.evtaza.jac.driver.view.LoadingManager

import kotlinx.coroutines.launch

/**
 * 支持ViewBinding的基础 Fragment 类
 *
 * PS: ViewBinding由子类通过 [getViewBinding] 提供。
 */
abstract class BaseFragment<T : ViewBinding> : Fragment() {
    // ViewBinding 实例，在 onCreateView 中初始化
    lateinit var binding: T

    /**
     * 加载框管理器，首次访问时获取全局单例
     */
    private val loadingManager: LoadingManager by lazy {
        // Resolved on first use through the companion's getSharedLoadingManager, so fragments that
        // never show or dismiss loading never call LoadingManager.getInstance().
        getSharedLoadingManager()
    }

    // 标记是否首次加载，用于懒加载
    private var isFirstLoad = true
    /**
     * Written by showLoading before its coroutine starts and read when the coroutine runs, so a
     * second showLoading call before then replaces the config the first one uses.
     */
    private var currentLoadingConfig: LoadingConfig? = null

    val permissionHelper: PermissionUtil.FragmentPermissionHelper =
        PermissionUtil.FragmentPermissionHelper(this)

    /**
     * 跳转界面
     *
     * @param T 跳转目标的Activity类型
     * @param bundle 携带数据
     * @param requestCode 请求码，可为 null
     * @param animResIds 动画Id，可为 null
     */
    inline fun <reified T : Activity> navigateTo(
        bundle: Bundle? = null,
        requestCode: Int? = null,
        animResIds: Pair<Int, Int>? = null
    ) {
        // requireContext throws when the fragment is not attached, so call this only while it is
        // added.
        val intent = Intent(requireContext(), T::class.java).apply {
            bundle?.let { putExtras(it) }
        }

        // With a request code the result comes back through this fragment's onActivityResult;
        // without one no result is delivered.
        if (requestCode != null)
            startActivityForResult(intent, requestCode)
        else
            startActivity(intent)

        // Applied after the start call so it replaces the default transition of this launch; first
        // is the enter animation, second the exit animation.
        animResIds?.let {
            requireActivity().overridePendingTransition(it.first, it.second)
        }
    }

    /**
     * 关闭加载框
     */
    fun dismissLoading() {
        if (isAdded && view != null) {
            try {
                loadingManager.dismissLoading()
            } catch (e: Exception) {
                Log.e("BaseFragment", "dismissLoading error", e)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 获取ViewBinding实例
        binding = getViewBinding(inflater, container)
        // binding is lateinit, so reading it before this assignment throws
        // UninitializedPropertyAccessException.
        return binding.root
    }

    /**
     * 获取ViewBinding实例的抽象方法
     * 
     * @param inflater 布局填充器
     * @param container 父布局容器
     * @return 对应的ViewBinding实例
     */
    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * 在 onDestroyView 中关闭加载框并清理加载配置。
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 加载框在协程中显示，可能在Fragment已销毁时仍未关闭
        // 确保在视图销毁时关闭加载框
        try {
            loadingManager?.dismissLoading()
        } catch (e: Exception) {
            // 忽略异常，清理时的错误不影响流程
        }
        // Forgets the last loading config so a recreated view starts without one.
        currentLoadingConfig = null
    }

    /**
     * 初始化视图。
     * 子类应在此方法中完成视图初始化逻辑，也可以重写。
     */
    open fun initView() {}

    /**
     * 初始化数据的方法。
     * 子类应在此方法中完成数据加载逻辑，也可以重写。
     */
    open fun initData() {}

    /**
     * 初始化事件监听器
     * 子类应在此方法中设置按钮点击等交互事件，也可以重写。
     */
    open fun initEvent() {}

    /**
     * 数据观察者（用于LiveData/Flow观察）
     * 子类重写此方法以处理数据变化
     */
    open fun observer() {}

    /**
     * 视图创建完成后调用，初始化视图、事件和观察者。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before listeners are attached and before observers can push data into
        // them. This runs on every view creation, including a return from the back stack, unlike
        // initData.
        initView()
        initEvent() // 初始化事件监听器
        observer() // 注册观察者
    }

    override fun onResume() {
        super.onResume()
        // isFirstLoad lives on the instance, so a recreated view on the same fragment does not
        // reload, while a new fragment instance starts at true again.
        if (isFirstLoad) {
            initData()
            isFirstLoad = false
        }
    }

    /**
     * 申请权限
     */
    fun requestPermissions(
        permissions: Array<String>,
        onGranted: () -> Unit,
        onDenied: (List<String>) -> Unit = { showToast("权限被拒绝") }
    ) {
        // Permissions already granted call onGranted synchronously; otherwise either callback
        // fires later from the helper. The default onDenied ignores the list and only shows a
        // toast.
        if (permissionHelper.hasPermissions(this, permissions)) {
            onGranted()
        } else {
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
     * 显示加载弹窗。
     *
     * @param cancelable 是否允许取消
     * @param modal 是否以模态框形式显示
     */
    fun showLoading(cancelable: Boolean = true, modal: Boolean = true) {
        // Checked again inside the coroutine because it may run after the fragment has been
        // detached.
        if (!isAdded || view == null) {
            return
        }

        currentLoadingConfig = LoadingConfig(cancelable, modal)
        // lifecycleScope belongs to the fragment, not its view, so the coroutine is cancelled only
        // when the fragment is destroyed.
        lifecycleScope.launch {
            if (isAdded && view != null) {
                try {
                    loadingManager.showLoading(requireContext(), currentLoadingConfig!!)
                } catch (e: Exception) {
                    Log.e("BaseFragment", "showLoading error", e)
                }
            }
        }
    }

    /**
     * 显示Toast消息
     */
    fun showToast(message: String) {

        // activity is used only as an attachment check; nothing is shown while the fragment is
        // detached.
        activity?.let {
            ToastUtil.showLong(message)
        }
    }

    companion object {
        /** 全局共用的加载框管理器 */
        @JvmStatic
        fun getSharedLoadingManager(): LoadingManager = LoadingManager.getInstance()
    }

}
