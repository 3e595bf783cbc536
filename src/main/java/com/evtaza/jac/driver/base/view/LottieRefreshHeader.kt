/*
 * Shows a looping Lottie animation as a pull-to-refresh header for SmartRefreshLayout, which
 * drives it entirely through the callbacks below. Playback starts in onStartAnimator and again on
 * the Refreshing state if not already running. onFinish and the PullDownToRefresh and None states
 * pause it and rewind it to the first frame. The view returns itself as the header and moves with
 * the content. Setting primary colors, initialization, moving and release do nothing here.
 */
package com.evtaza.jac.driver.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

import kotlin.jvm.JvmOverloads

/**
 * The JvmOverloads constructor lets the header be built from code with only a Context or inflated
 * from XML with attributes.
 */
class LottieRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshHeader {

    /**
     * Created once in init and shared by every callback that plays, pauses or rewinds it.
     */
    private val animationView: LottieAnimationView

    init {
        // The animation is loaded from assets at construction, but nothing plays until the layout
        // calls onStartAnimator or switches to Refreshing.
        animationView = LottieAnimationView(context).apply {
            // 设置布局参数，可以根据实际需要调整
            layoutParams = LayoutParams(
                getDp(180),
                getDp(100)
            ).also {
                // Centers the 180×100 dp animation horizontally within the header, below the 24 dp
                // top padding.
                it.gravity = Gravity.CENTER
            }
            // 从assets目录加载Lottie动画文件
            setAnimation("pull_to_refresh.json")
            // 设置动画循环播放
            repeatCount = LottieDrawable.INFINITE
            // 默认不自动播放，在需要时再播放
            pauseAnimation()
        }
        // The top padding pushes the animation down, so it has empty space above it inside the
        // header.
        setPadding(0, getDp(24), 0, 0)
        addView(animationView)
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Converts dp to pixels and rounds to nearest, for example 100 dp at density 2.625 gives 262.5
     * + 0.5 = 263 px.
     */
    private fun getDp(dp:Int) = (dp * resources.displayMetrics.density + 0.5f).toInt()

    /**
     * 获取真实视图（必须返回，不能为null）
     */
    override fun getView(): View {
        return this
    }

    /**
     * 获取样式
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        // 平移模式，适合内容跟随下拉的效果
        return SpinnerStyle.Translate
    }

    /**
     * 设置主题颜色
     */
    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {
    }

    /**
     * 初始化
     */
    @SuppressLint("RestrictedApi")
    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
    }

    /**
     * 正在移动
     * @param isDragging 是否正在拖动
     * @param percent 下拉百分比
     * @param offset 偏移量
     * @param height 头部高度
     * @param maxDragHeight 最大拖动高度
     */
    @SuppressLint("RestrictedApi")
    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int,
    ) {
        // 动画播放由 onStartAnimator 和 onStateChanged 控制
    }

    /**
     * 释放
     */
    @SuppressLint("RestrictedApi")
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    /**
     * 开始处理动画
     */
    @SuppressLint("RestrictedApi")
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
        // 开始动画
        animationView.playAnimation()
    }

    /**
     * 结束处理
     */
    @SuppressLint("RestrictedApi")
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // 停止并重置动画
        animationView.pauseAnimation()
        // Rewinding here means the next refresh starts the animation from its first frame rather
        // than where it was paused.
        animationView.progress = 0f
        // During this delay the header remains paused on its first frame.
        return 300 // 返回延迟时间（毫秒）
    }

    /**
     * 状态改变
     * 用于控制动画的播放和重置
     * @param refreshLayout 刷新控件
     * @param oldState 旧状态
     * @param newState 新状态
     */
    @SuppressLint("RestrictedApi")
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState,
    ) {
        // Only three states change the animation. Other states such as ReleaseToRefresh leave it
        // as it is.
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                // 下拉过程中：重置动画到初始状态
                animationView.pauseAnimation()
                animationView.progress = 0f
            }
            RefreshState.Refreshing -> {
                // 正在刷新：开始播放动画
                if (!animationView.isAnimating) {
                    animationView.playAnimation()
                }
            }
            RefreshState.None -> {
                // 无状态：停止并重置动画
                animationView.pauseAnimation()
                animationView.progress = 0f
            }
            else -> {
            }
        }
    }

    /**
     * 是否支持水平拖动
     */
    override fun isSupportHorizontalDrag(): Boolean {
        // With false, horizontal drags are not routed to onHorizontalDrag handling for this
        // header.
        return false
    }

    /**
     * 水平拖动时的回调
     */
    @SuppressLint("RestrictedApi")
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    /**
     * 自动展开（由刷新控件主动打开头部）：此头部不接管，返回 false 由控件按默认方式处理
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }
}
