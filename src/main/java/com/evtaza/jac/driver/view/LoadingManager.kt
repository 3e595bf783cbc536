/*
 * Keeps at most one loading dialog on screen through one shared LoadingManager. showLoading
 * dismisses any current dialog, then builds a new one from a LoadingConfig, using either the
 * default Lottie layout or a caller's layout, and stores it and shows it. The stored dialog and
 * the isLoading flag are shared state, and both dismissLoading and each dialog's dismiss listener
 * clear them.
 */
package com.evtaza.jac.driver.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.lottie.LottieAnimationView
import com.evtaza.jac.driver.R

@StabilityInferred(parameters = 0)
class LoadingManager private constructor() {
    // 当前显示的Dialog
    private var loadingDialog: Dialog? = null

    // 用于判断当前是否正在加载
    var isLoading: Boolean = false
        private set

    companion object {
        @Volatile
        private var instance: LoadingManager? = null

        fun getInstance(): LoadingManager {
            return instance ?: synchronized(this) {
                instance ?: LoadingManager().also { instance = it }
            }
        }
    }

    /**
     * 显示加载对话框
     */
    fun showLoading(context: Context, config: LoadingConfig = LoadingConfig()) {

        dismissLoading()
        // 设置加载状态
        isLoading = true
        val dialog = createLoadingDialog(context, config)
        // The identity check keeps a listener from a replaced dialog from clearing a newer dialog
        // or resetting isLoading, if that listener runs after the newer dialog was stored.
        dialog.setOnDismissListener {
            if (loadingDialog === dialog) {
                loadingDialog = null
                isLoading = false
            }
        }
        loadingDialog = dialog
        dialog.show()
    }

    /**
     * 关闭当前显示的加载对话框
     */
    fun dismissLoading() {
        // Does nothing when isLoading is false, so calling it with no dialog showing has no
        // effect.
        if (isLoading) {
            loadingDialog?.dismiss()
            loadingDialog = null
            // 更新加载状态
            isLoading = false
        }
    }

    /**
     * 创建加载对话框
     */
    private fun createLoadingDialog(context: Context, config: LoadingConfig): Dialog {
        return if (config.customLayoutResId != null) {
            createCustomDialog(context, config)
        } else {
            createDefaultDialog(context, config)
        }
    }

    /**
     * 创建默认样式的加载对话框
     */
    @SuppressLint("MissingInflatedId")
    private fun createDefaultDialog(context: Context, config: LoadingConfig): Dialog {
        val dialog = Dialog(context, R.style.LoadingDialogStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_loading_default, null)
        val lottieView = view.findViewById<LottieAnimationView>(R.id.animationView)

        // 设置Lottie动画
        try {
            // 从assets加载
            lottieView.setAnimation("loading.json")

            // 设置循环播放
            lottieView.loop(true)
            lottieView.playAnimation()

        } catch (e: Exception) {
            // A failure to load or play the asset is only logged, and the dialog is still returned
            // without animation.
            Log.e("Lottie", "Failed to load animation from assets", e)
        }

        // 设置内容视图
        dialog.setContentView(view)
        // 设置是否可以通过返回键取消
        dialog.setCancelable(config.cancelable)
        // 设置点击外部是否可以取消
        dialog.setCanceledOnTouchOutside(config.cancelOnTouchOutside)
        // 设置背景
        dialog.window?.setBackgroundDrawableResource(config.backgroundColor)
        // 设置是否显示背景遮罩
        if (!config.dimBackground) {
            // Dimming stays on unless dimBackground is false.
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // 设置对话框大小
        dialog.window?.attributes = dialog.window?.attributes?.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        return dialog
    }

    /**
     * 创建自定义布局的加载对话框
     * 支持通过 LoadingConfig 传入自定义布局
     */
    private fun createCustomDialog(context: Context, config: LoadingConfig): Dialog {
        // Uses the default dialog theme and applies only the cancelable flag from config. The
        // non-null assertion below holds because this method is reached only when
        // customLayoutResId is not null.
        val dialog = Dialog(context)
        // 设置自定义布局
        dialog.setContentView(LayoutInflater.from(context).inflate(config.customLayoutResId!!, null))
        dialog.setCancelable(config.cancelable)
        return dialog
    }
}
