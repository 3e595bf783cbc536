/*
 * Provides an abstract dialog anchored to the bottom edge whose content height follows its natural
 * size until it would exceed a share of the usable screen height, and is then pinned to that cap.
 * onCreate prepares a transparent, title-less, full-width window dimmed behind, inflates the
 * subclass layout, calls initView and then initAdaptiveHeight, which attaches a global layout
 * listener to the content. On each layout pass the listener remeasures the content without a
 * height limit, compares it with calculateMaxContentHeight and changes currentHeightMode only when
 * the content crosses the cap, editing the layout params of contentContainer. The screen helpers
 * read window metrics through the API 30 path or through the older Display calls below it.
 */
package com.evtaza.jac.driver.base.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager

import androidx.annotation.LayoutRes

import com.evtaza.jac.driver.R

import kotlin.jvm.JvmName

/**
 * 主要功能：
 * ✅ 自适应内容高度
 * ✅ 兼容WRAP_CONTENT测量逻辑
 * ✅ 支持动态高度调整
 * ✅ 适配各种屏幕尺寸
 *
 * 使用示例：
 * 方法1：子类重写initAdaptiveHeight()自定义行为
 * 方法2：使用不同的高度模式
 *
 * @param context  上下文
 * @param cancelable 是否可取消
 * @param canceledOnTouchOutside 是否可点击外部取消
 */
abstract class BaseBottomDialog(
    context: Context,
    private val cancelable: Boolean = true,
    private val canceledOnTouchOutside: Boolean = true
) : Dialog(context) {

    companion object {
        private const val TAG = "BaseBottomDialog"

        /**
         * 高度测量模式 使用xml中wrap_content的逻辑进行布局
         */
        const val HEIGHT_MODE_WRAP_CONTENT = 0

        /**
         * 高度测量模式 设置MAX_LIMIT高度
         */
        const val HEIGHT_MODE_MAX_LIMIT = 1

        /**
         * 设置内容区域最大高度限制比率
         */
        const val DEFAULT_MAX_HEIGHT_RATIO = 0.8f
    }

    /**
     * 内容容器引用
     */
    private var contentContainer: View? = null

    /**
     * 全局布局监听器
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * 当前高度模式（防止重复切换）
     */
    var currentHeightMode: Int = HEIGHT_MODE_WRAP_CONTENT
        /**
         * Only setContentHeightMode writes it; the starting WRAP_CONTENT value matches the window
         * height set in onCreate.
         */
        private set

    /**
     * 获取布局id
     */
    @LayoutRes
    abstract fun getLayoutResId(): Int

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 获取动画资源ID，默认为 `R.style.BottomDialogAnimation`
     * @return 动画资源ID
     */
    open fun getAnimationResId(): Int {
        // Read by setWindowAnimations during onCreate, so an override must not depend on state
        // that is set only after the dialog is created.
        return R.style.BottomDialogAnimation
    }

    /**
     * 设置窗口动画
     */
    private fun setWindowAnimations() {
        window?.setWindowAnimations(getAnimationResId())
    }

    /**
     * 初始化自适应高度
     *
     * 获取内容容器并设置高度监听 如果contentContainer为null，尝试从window获取根布局
     */
    open fun initAdaptiveHeight() {
        // 如果contentContainer为null，尝试从window获取根布局
        val container = contentContainer ?: window?.decorView?.findViewById<View>(android.R.id.content)
        // Without a registered container the window's android.R.id.content view is monitored
        // instead; if that is missing too, no listener is attached. setContentHeightMode resizes
        // only contentContainer, so with the fallback alone the mode is tracked but no layout
        // params change.
        if (container != null) {
            setupHeightMonitoring(container)
        }
    }

    /**
     * 监听内容高度变化
     *
     * 监听内容视图的高度变化 当内容高度变化时，触发onContentHeightChanged
     **/
    open fun setupHeightMonitoring(contentView: View) {
        // 移除已存在的监听器，防止重复添加
        globalLayoutListener?.let { contentView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        // A global layout listener fires on every layout pass of the tree, not only when height
        // changes, so onContentHeightChanged runs often and relies on its mode guards to stay idle
        // while nothing crosses the cap.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            onContentHeightChanged(contentView)
        }
        // 添加布局监听器，当内容高度变化时，触发onContentHeightChanged
        contentView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * 获取内容实际需要的高度
     *
     * 以当前宽度、不限制高度重新测量内容视图，返回其自然高度
     *
     * @param contentView 内容视图
     * @return 内容实际高度（px）
     */
    open fun measureContentHeight(contentView: View): Int {
        // Measured at the current width with no height limit, so a clamped height does not hide
        // the height the content needs.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(contentView.width, View.MeasureSpec.EXACTLY)
        // Example: content that needs 1900 px inside a container clamped to 1760 px still reports
        // 1900 here, which is what lets the clamp be lifted once the content shrinks. measure()
        // overwrites the view's measured size until the next layout pass.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        contentView.measure(widthSpec, heightSpec)
        return contentView.measuredHeight
    }

    /**
     * 获取底部弹窗允许的最大高度比例
     * 默认最大高度为屏幕高度的80%
     *
     * @return 最大高度比例的浮点数：
     *         0.0表示不显示，1.0表示占满屏幕，0.8表示占屏幕80%
     *
     * 可通过重写此方法自定义不同比例，适用于不同屏幕尺寸的设备
     */
    open fun getMaxHeightRatio(): Float {
        // Called twice in each calculateMaxContentHeight (once for the value, once for the log),
        // so an override should return a stable value.
        return DEFAULT_MAX_HEIGHT_RATIO
    }

    /**
     * 计算当前对话框允许的最大高度（像素）
     * 基于可用屏幕高度（排除系统栏）× maxHeightRatio
     *
     * @return 最大内容高度（像素）
     * @see getUsableScreenHeight
     */
    open fun calculateMaxContentHeight(): Int {
        // Example: 2200 usable px × 0.8 = 1760 px; toInt truncates toward zero, so 1759.9 becomes
        // 1759.
        val usableHeight = getUsableScreenHeight()
        // 最大高度（px） = maxHeightRatio × 可用高度
        val maxHeight = (usableHeight * getMaxHeightRatio()).toInt()

        Log.d(
            TAG,
            "Calculated max content height: $maxHeight (usable: $usableHeight, ratio: ${getMaxHeightRatio()})"
        )
        return maxHeight
    }

    /**
     * 监听内容高度变化，包含防重复切换机制
     *
     * 测量内容实际需要的高度，如果超过最大高度，切换到MAX_LIMIT模式
     *
     * @param contentView 内容视图
     */
    open fun onContentHeightChanged(contentView: View) {
        // 1. 测量内容实际需要的高度
        val contentHeight = measureContentHeight(contentView)
        // 2. 计算当前允许的最大内容高度
        val maxAllowedHeight = calculateMaxContentHeight()
        // 3. 屏幕参数（当前屏幕高度（包含系统栏），使用可用高度（排除系统栏））
        val screenHeight = getScreenHeight()
        val usableHeight = getUsableScreenHeight()

        Log.d(
            TAG,
            "Content height: $contentHeight, Max allowed: $maxAllowedHeight, " +
                    "Screen height: $screenHeight, Usable height: $usableHeight"
        )

        // With a 1760 px cap, content of 1900 px switches to MAX_LIMIT at 1760 px, while content
        // of exactly 1760 px counts as fitting and stays in or returns to WRAP_CONTENT.
        // screenHeight and usableHeight are only logged.
        when {
            /**
             * 当contentHeight > maxAllowedHeight时，说明内容高度超过允许的最大高度
             * 防止重复切换：只在当前不是MAX_LIMIT模式时才执行切换操作
             */
            contentHeight > maxAllowedHeight -> {
                // setContentHeightMode requests a layout, which fires the listener again; without
                // this guard every pass would reassign the params and request yet another layout.
                if (currentHeightMode != HEIGHT_MODE_MAX_LIMIT) {
                    setContentHeightMode(HEIGHT_MODE_MAX_LIMIT, maxAllowedHeight)
                }
            }

            /**
             * 当contentHeight <= maxAllowedHeight时，说明内容高度在允许的范围内
             * 防止重复切换：只在当前不是WRAP_CONTENT模式时才执行切换操作
             */
            else -> {
                if (currentHeightMode != HEIGHT_MODE_WRAP_CONTENT) {
                    setContentHeightMode(HEIGHT_MODE_WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
        }
    }

    /**
     * 动态设置内容高度模式
     *
     * 根据不同的高度模式设置内容布局参数 并请求布局更新，确保视图更新生效
     *
     * @param mode 高度模式
     * @param height 内容高度（像素）
     */
    open fun setContentHeightMode(mode: Int, height: Int) {
        // 更新当前模式
        currentHeightMode = mode
        // The mode is stored before this check, so with no registered container the mode still
        // changes while no view is resized.
        val container = contentContainer ?: return

        val layoutParams = container.layoutParams

        // 根据高度模式设置布局参数
        when (mode) {
            HEIGHT_MODE_WRAP_CONTENT -> {
                // The height argument is ignored in this branch. WindowManager.LayoutParams
                // inherits WRAP_CONTENT (-2) from ViewGroup.LayoutParams, so the value is valid
                // for any container's params.
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                Log.d(TAG, "Switched to WRAP_CONTENT mode")
            }

            HEIGHT_MODE_MAX_LIMIT -> {
                layoutParams.height = height
                Log.d(TAG, "Switched to MAX_LIMIT mode with height: $height")
            }
        }

        /**
         * 更新布局
         */
        container.layoutParams = layoutParams
        // The new height takes effect on the next layout pass, which fires the global layout
        // listener again; the mode guards in onContentHeightChanged stop that from looping.
        container.requestLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置窗口属性
        window?.apply {
            // Removes the default dialog background so only the inflated layout draws inside the
            // window.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature must be called before content is added to the window, otherwise the
            // window throws; that is why it comes before setContentView.
            requestFeature(Window.FEATURE_NO_TITLE)
            // Inflating here, before initView and initAdaptiveHeight run below, lets subclasses
            // find their views and register a container in initView.
            setContentView(getLayoutResId())
            /**
             * setLayout(WindowManager.LayoutParams.MATCH_PARENT, -2)
             *
             * -2 即 WRAP_CONTENT
             */
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setWindowAnimations()
            // Together with MATCH_PARENT width and WRAP_CONTENT height, this places the window
            // along the bottom edge, sized by its content.
            setGravity(Gravity.BOTTOM)

            // 设置背景变暗
            val params = attributes
            // The attributes are edited and reassigned so the window applies them; the dim amount
            // has effect only with FLAG_DIM_BEHIND, added next.
            params.dimAmount = 0.6f
            attributes = params
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // 设置对话框基本属性
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)

        // 初始化View
        initView()

        // 初始化自适应高度
        initAdaptiveHeight()
    }

    override fun onDetachedFromWindow() {
        /**
         * 由于监听器保存在 BaseBottomDialog
         * 中，它不会自动清理，需要手动移除防止内存泄漏
         */
        contentContainer?.viewTreeObserver?.let { observer ->
            observer.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        // Both this and dismiss remove the listener from contentContainer's observer; removing a
        // listener that is already gone has no effect.
        super.onDetachedFromWindow()
    }

    override fun dismiss() {
        contentContainer?.viewTreeObserver?.let { observer ->
            observer.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        // The listener is detached before the dialog is dismissed, so layout passes during
        // dismissal do not run the height check.
        super.dismiss()
    }

    /**
     * 公开获取当前容器的方法
     */
    fun getContentContainer(): View? = contentContainer

    /**
     * 公开设置当前容器的方法
     */
    @JvmName("setupContentContainer")
    fun setupContentContainer(container : View) {
        contentContainer = container
        // Monitoring starts at once. When this is called from initView, initAdaptiveHeight then
        // monitors the same container again, and setupHeightMonitoring first removes the earlier
        // listener, so only one stays registered.
        setupHeightMonitoring(container)
    }


    /**
     * 按名称获取系统资源 statusBar高度受系统版本、设备制造商、是否有刘海/镂空屏、是否全面屏等因素影响
     * */
    fun getStatusBarHeight(): Int {
        // 1. 按名称查找系统资源
        var result = 0
        // getIdentifier returns 0 when the platform has no such resource, which selects the
        // fallback. Example: at density 2.75 the fallback is 24 × 2.75 = 66 px. No code in this
        // class calls this helper.
        val resId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        result = if (resId > 0) {
            context.resources.getDimensionPixelSize(resId)
        } else {
            // 2. 如果无法获取，使用默认值（24dp转换为像素）
            val dp24 = 24
            val scale = context.resources.displayMetrics.density
            (dp24 * scale).toInt()
        }
        return result
    }

    /**
     * 获取导航栏高度，按名称查找系统资源 / 经验值兜底
     */
    fun getNavigationBarHeight(): Int {
        var result = 0
        // Same lookup as getStatusBarHeight; the fallback at density 3.0 is 48 × 3 = 144 px. The
        // value is returned whether or not hasNavigationBar reports a bar.
        val resId: Int = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        result = if (resId > 0) {
            context.resources.getDimensionPixelSize(resId)
        } else {
            // 兜底经验值（48dp转换为像素）
            val dpValue = 48
            val scale = context.resources.displayMetrics.density
            (dpValue * scale).toInt()
        }
        return result
    }

    /**
     * 判断是否有导航栏
     */
    fun hasNavigationBar(): Boolean {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // API 30及以上使用WindowInsets判断，以下使用DisplayMetrics判断
        var hasNav = false
        // From API 30, insets taken while ignoring visibility still count a bar that is currently
        // hidden. Checking both the bottom and the right inset covers a bar placed at either edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 (API 30) 及以上
            val metrics = windowManager.currentWindowMetrics

            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())
            hasNav = insets.bottom > 0 || insets.right > 0
        } else {

            // Android 10 及以下 DisplayMetrics
            val defaultDisplay = windowManager.defaultDisplay
            val realMetrics = DisplayMetrics()
            val displayMetrics: DisplayMetrics = DisplayMetrics()
            defaultDisplay.getRealMetrics(realMetrics) // 获取包含导航栏的真实尺寸

            // getMetrics reports the area left after system decorations, so a real size larger in
            // either dimension is taken as a navigation bar.
            defaultDisplay.getMetrics(displayMetrics) // 获取可用工作区尺寸
            // 判断逻辑：如果真实尺寸大于可用尺寸，说明导航栏占用了空间
            hasNav = (realMetrics.heightPixels > displayMetrics.heightPixels || realMetrics.widthPixels > displayMetrics.widthPixels)
        }
        return hasNav
    }

    /**
     * 获取包含系统栏的完整屏幕高度
     */
    fun getScreenHeight(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var screenHeight = 0


        screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 these are the bounds of the current window, which can be smaller than
            // the display in multi-window mode; below 30, getRealSize returns the full display
            // including system bars. In this class the value is only logged.
            windowManager.currentWindowMetrics.bounds.height()
        } else {
            val defaultDisplay = windowManager.defaultDisplay
            val realSize = Point()
            defaultDisplay.getRealSize(realSize)
            realSize.y
        }
        return screenHeight
    }

    /**
     * 获取排除系统UI（状态栏和导航栏）后的可用屏幕高度
     *
     * @return 可用屏幕高度（像素）
     */
    fun getUsableScreenHeight(): Int {

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var usableHeight = 0

        // Example on API 30+: 2400 px bounds, an 80 px status bar and a 130 px navigation bar give
        // 2190 usable px. Side insets are not subtracted, so a bar on the right does not reduce
        // the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 (API 30) 及以上
            val metrics = windowManager.currentWindowMetrics
            // 1. 获取系统栏Insets
            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            // 2. 计算可用高度：总高度 - 顶部Insets（状态栏）- 底部Insets（导航栏）
            usableHeight = metrics.bounds.height() - insets.top - insets.bottom
        } else {
            // 旧版 API：获取工作区尺寸
            val defaultDisplay = windowManager.defaultDisplay
            val usablePoint = Point()
            // getSize already excludes the system bars, so this path needs no explicit
            // subtraction.
            defaultDisplay.getSize(usablePoint); // 获取排除系统栏后的尺寸
            usableHeight = usablePoint.y
        }

        return usableHeight
    }
}
