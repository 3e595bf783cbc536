/*
 * Shows a bottom dialog with a bank serial number and a proof image loaded through Glide, and
 * keeps its ScrollView sized to its content, capped at 60% of the usable screen height. initView
 * binds the views and registers two global layout listeners. The first runs once and sets
 * isInitialized, and the second then reacts to every later layout pass. Each trigger, including a
 * finished image load in setProofData, posts updateScrollViewHeight to the next frame. That method
 * rewrites the layout params only when the height mode or the fixed height changes enough. dismiss
 * and onDetachedFromWindow unregister the persistent listener.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog
import com.evtaza.jac.driver.network.response.BalanceProofItem

import kotlin.math.abs

/**
 * 查看余额证明对话框
 * 显示银行流水号和证明图片，支持动态高度和滚动
 */
class ViewBalanceProofDialog(context: Context) : BaseBottomDialog(context) {

    private lateinit var ivClose: ImageView
    private lateinit var tvBankSerialNo: TextView
    private lateinit var ivProofImage: ImageView
    private lateinit var scrollView: ScrollView
    private lateinit var rootContainer: View
    
    private var scrollViewLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    
    private var isInitialized = false // 是否已初始化
    private var currentScrollViewHeightMode = -1 // 当前高度模式：-1=未初始化, 0=wrap_content, 1=固定高度
    /**
     * Only assigned in fixed mode, so it keeps the last fixed height after a switch to
     * wrap_content and is compared against the next fixed target.
     */
    private var currentFixedHeight = 0 // 当前固定高度
    
    companion object {
        private const val TAG = "ViewBalanceProofDialog"
        private const val SCROLL_VIEW_MAX_HEIGHT_RATIO = 0.6f // ScrollView最大高度为可用屏幕高度的60%
        /**
         * With a 1200 px fixed height, a new cap of 1206 is ignored and 1215 is applied.
         */
        private const val HEIGHT_CHANGE_THRESHOLD = 10 // 高度变化阈值（像素），变化超过此值才重新计算
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_view_balance_proof
    }

    override fun initView() {
        ivClose = findViewById(R.id.iv_close)
        tvBankSerialNo = findViewById(R.id.tv_bank_serial_no)
        ivProofImage = findViewById(R.id.iv_proof_image)
        scrollView = findViewById(R.id.scroll_view)
        rootContainer = findViewById(R.id.root_container)

        ivClose.setOnClickListener { dismiss() }
        
        // 设置ScrollView监听，动态控制高度
        initScrollViewHeightMonitoring()
        
    }
    
    
    /**
     * 设置ScrollView高度监听
     * 只在初始化和内容可能变化时更新
     */
    private fun initScrollViewHeightMonitoring() {
        // 首次布局完成后的初始化
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!isInitialized) {
                    // Removing itself makes this listener one-shot; the persistent listener
                    // registered below handles every later pass once isInitialized is true.
                    scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    isInitialized = true
                    
                    // 延迟一帧，确保内容已完全渲染
                    scrollView.post {
                        updateScrollViewHeight()
                    }
                }
            }
        })
        
        // 监听布局变化（仅在已初始化后），用于处理容器高度变化
        scrollViewLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Until the one-shot listener has set the flag, this does nothing, so the first sizing
            // comes from that listener's posted call.
            if (isInitialized) {
                // 延迟一帧，确保内容已完全渲染
                scrollView.post {
                    updateScrollViewHeight()
                }
            }
        }
        // Kept in a field so dismiss and onDetachedFromWindow can remove this same instance.
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(scrollViewLayoutListener!!)
    }
    
    /**
     * 根据内容高度计算并设置ScrollView的合适高度
     * 只在高度模式或高度值发生显著变化时才更新layoutParams
     */
    private fun updateScrollViewHeight() {
        // With no child or a zero measured height there is nothing to size, and a later layout
        // pass or image load calls this again.
        val childView = scrollView.getChildAt(0) ?: return
        val contentHeight = childView.measuredHeight
        if (contentHeight == 0) return // 内容未测量完成，等待下一次回调
        
        // 计算最大允许高度
        val maxHeight = (getUsableScreenHeight() * SCROLL_VIEW_MAX_HEIGHT_RATIO).toInt()
        
        Log.d(TAG, "ScrollView content height: $contentHeight, max allowed: $maxHeight, current mode: $currentScrollViewHeightMode")
        
        // 确定目标高度模式
        val targetMode: Int
        val targetHeight: Int
        
        // Content exactly equal to the cap counts as fitting, so 1200 px of content with a 1200 px
        // cap stays wrap_content.
        if (contentHeight > maxHeight) {
            // 内容高度超过最大高度，设置为固定高度并启用滚动
            targetMode = 1
            targetHeight = maxHeight
        } else {
            // 内容高度小于最大高度，设置为wrap_content，不启用滚动
            targetMode = 0
            targetHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        
        // 检查是否需要更新：高度模式变化 或 固定高度值发生显著变化
        val needUpdate = currentScrollViewHeightMode != targetMode || 
                (targetMode == 1 && abs(currentFixedHeight - targetHeight) > HEIGHT_CHANGE_THRESHOLD)
        
        // Assigning layoutParams starts another layout pass, which fires the persistent listener
        // and posts this method again. Skipping unchanged targets is what stops that from
        // repeating.
        if (needUpdate) {
            // 更新当前状态
            currentScrollViewHeightMode = targetMode
            if (targetMode == 1) {
                currentFixedHeight = targetHeight
            }
            
            // 更新layoutParams
            val params = scrollView.layoutParams
            params.height = targetHeight
            
            if (targetMode == 1) {
                // 启用滚动
                scrollView.isScrollContainer = true
                scrollView.isVerticalScrollBarEnabled = true
                Log.d(TAG, "Enabled scrolling with fixed height: $targetHeight")
            } else {
                // 不启用滚动
                scrollView.isScrollContainer = false
                scrollView.isVerticalScrollBarEnabled = false
                // The content now fits, so any offset left over from fixed mode would hide its
                // top.
                scrollView.scrollTo(0, 0) // 确保滚动位置重置
                Log.d(TAG, "Disabled scrolling, using wrap_content")
            }
            
            // Reassigning the params object, rather than only changing its height, is what makes
            // the view request a new layout.
            scrollView.layoutParams = params
        } else {
            Log.d(TAG, "Skipping update - no significant change")
        }
    }
    
    /**
     * 重写dismiss方法，清理监听器
     */
    override fun dismiss() {
        // The one-shot listener has already removed itself, so only the persistent one needs
        // removing here.
        scrollViewLayoutListener?.let {
            scrollView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        super.dismiss()
    }
    
    /**
     * 在Window被分离时也清理监听器
     */
    override fun onDetachedFromWindow() {
        scrollViewLayoutListener?.let {
            scrollView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        super.onDetachedFromWindow()
    }

    fun setProofData(proofItem: BalanceProofItem) {
        // A null serial number is shown as empty text.
        tvBankSerialNo.text = proofItem.bankSerialNo ?: ""

        // Without a URL no load runs and the image view keeps whatever it showed before.
        if (!proofItem.fileUrl.isNullOrEmpty()) {
            Glide.with(context)
                .load(proofItem.fileUrl)
                .addListener(object : com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> {
                    override fun onLoadFailed(
                        e: com.bumptech.glide.load.engine.GlideException?,
                        model: Any?,
                        target: Target<android.graphics.drawable.Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        Log.e(TAG, "Image load failed", e)
                        // Returning false leaves Glide's own failure handling on the target in
                        // place.
                        return false
                    }

                    override fun onResourceReady(
                        resource: android.graphics.drawable.Drawable,
                        model: Any,
                        target: Target<android.graphics.drawable.Drawable>?,
                        dataSource: com.bumptech.glide.load.DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // 图片加载完成后更新高度
                        scrollView.post {
                            updateScrollViewHeight()
                        }
                        // Returning false lets Glide put the drawable into ivProofImage itself.
                        return false
                    }
                })
                .into(ivProofImage)
        }
    }
}
