/*
 * Bottom dialog that shows a finished evaluation: one rating row per item, the optional text, and
 * a three-column image grid, all inside a scroll view capped at 0.6 of the usable screen height.
 * Data given before initView has run is kept in pendingEvaluationData and applied on the next
 * window focus gain. Every content change, and every global layout pass, ends in
 * updateScrollViewHeight, which switches the scroll view between wrapping its content and the
 * fixed cap.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog
import com.evtaza.jac.driver.network.response.EvaluationItem
import com.evtaza.jac.driver.network.response.EvaluationResultResponse

/**
 * 查看评价弹框
 */
class ViewEvaluationDialog(
    context: Context
) : BaseBottomDialog(context) {

    companion object {
        private const val TAG = "ViewEvaluationDialog"
        // 滚动视图最大高度占屏幕高度的比例
        private const val SCROLL_VIEW_MAX_HEIGHT_RATIO = 0.6f
    }

    // 关闭按钮
    private lateinit var ivClose: ImageView
    // 滚动视图
    private lateinit var scrollView: NestedScrollView
    // 评价项容器
    private var llRatingItemsContainer: LinearLayout? = null
    private lateinit var tvEvaluationContent: TextView
    private lateinit var rvImages: RecyclerView
    // 布局初始化前设置的评价数据，待窗口获得焦点后再应用
    private var pendingEvaluationData: EvaluationResultResponse? = null
    // 图片适配器
    private lateinit var imageAdapter: ViewEvaluationImageAdapter

    /**
     * Must contain every view id that initView looks up, and scroll_view needs a child for the
     * height logic to do anything.
     */
    override fun getLayoutResId(): Int = R.layout.dialog_view_evaluation

    /**
     * 初始化视图
     */
    override fun initView() {
        // 关闭按钮
        ivClose = findViewById(R.id.iv_close)
        // 滚动视图
        scrollView = findViewById(R.id.scroll_view)
        // 评价项容器
        llRatingItemsContainer = findViewById(R.id.ll_rating_items_container)
        tvEvaluationContent = findViewById(R.id.tv_evaluation_content)
        rvImages = findViewById(R.id.rv_images)

        // 设置直接关闭弹框的事件
        ivClose.setOnClickListener { dismiss() }

        // 初始化RecyclerView
        setupImageRecyclerView()
        // 初始化滚动视图高度监听
        initScrollViewHeightMonitoring()
    }

    /**
     * 处理窗口焦点变化
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only a focus gain applies pending data. The container null check covers focus arriving
        // before initView; in that case the data stays pending for a later gain.
        if (hasFocus) {
            // 窗口获得焦点，应用待处理的评价数据
            pendingEvaluationData?.let { evaluationData ->
                if (llRatingItemsContainer != null) {
                    applyEvaluationData(evaluationData)
                    // Cleared after use so later focus gains, such as returning from another
                    // window, do not rebuild the views again.
                    pendingEvaluationData = null
                }
            }
        }
    }

    /**
     * 设置评价数据
     */
    fun setEvaluationData(evaluationData: EvaluationResultResponse) {
        // llRatingItemsContainer serves as the initialized flag because it is only assigned in
        // initView. Null means the lateinit views are not set yet, so applying now would fail.
        if (llRatingItemsContainer == null) {
            // 如果布局未初始化，保存数据等待恢复
            pendingEvaluationData = evaluationData
            return
        }
        applyEvaluationData(evaluationData)
    }

    /**
     * 应用评价数据到UI（内部方法）
     */
    private fun applyEvaluationData(response: EvaluationResultResponse) {
        // 设置评价项（已包含title、score的原始数据）
        setupRatingItems(response.itemList)
        
        // 设置评价内容
        tvEvaluationContent.text = response.words ?: ""
        // Null or empty words hide the text view instead of leaving an empty gap.
        tvEvaluationContent.visibility = if (!response.words.isNullOrEmpty()) View.VISIBLE else View.GONE
        
        // 设置图片
        val files = response.files ?: emptyList()
        // updateData fires the adapter observer registered in setupImageRecyclerView, which also
        // posts a height update.
        imageAdapter.updateData(files)
        rvImages.visibility = if (files.isNotEmpty()) View.VISIBLE else View.GONE
        
        // 等待布局完成后更新高度
        scrollView.post {
            // Posted so it runs after the next layout, when measuredHeight reflects the new rows,
            // text and images.
            updateScrollViewHeight()
        }
    }

    /**
     * 设置评价项列表
     */
    private fun setupRatingItems(ratingItems: List<EvaluationItem>) {
        // Does nothing before initView. Old rows are removed first, so repeated calls replace the
        // rows instead of appending to them.
        llRatingItemsContainer?.let { container ->
            container.removeAllViews()
            ratingItems.forEach { item ->
                val itemView = createRatingItemView(item)
                container.addView(itemView)
            }
            // 等待布局完成后更新滚动视图高度
            scrollView.post {
                updateScrollViewHeight()
            }
        }
    }
    
    /**
     * 创建评价项视图
     */
    private fun createRatingItemView(item: EvaluationItem): View {  
        val inflater = LayoutInflater.from(context)
        // The container is passed with attachToRoot false, so the row gets LinearLayout params
        // without being attached here; setupRatingItems adds it.
        val ratingItemView = inflater.inflate(R.layout.item_view_evaluation_rating, llRatingItemsContainer, false)
        
        val tvRatingTitle: TextView = ratingItemView.findViewById(R.id.tv_rating_title)
        val ratingBar: RatingBar = ratingItemView.findViewById(R.id.rating_bar)
        val tvRatingScore: TextView = ratingItemView.findViewById(R.id.tv_rating_score)
        
        tvRatingTitle.text = item.itemTitle
        // 评价项打分为原值
        val score = item.score ?: 0
        ratingBar.rating = score.toFloat()
        tvRatingScore.text = "${score}分"
        
        return ratingItemView
    }
    
    /**
     * 设置图片RecyclerView
     */
    private fun setupImageRecyclerView() {
        imageAdapter = ViewEvaluationImageAdapter(emptyList()) { position ->
            previewImage(position)
        }
        // With three columns, 7 images fill three rows, and the last row holds one image.
        val layoutManager = GridLayoutManager(context, 3) // 每行3列
        rvImages.layoutManager = layoutManager
        rvImages.adapter = imageAdapter
        // 禁用RecyclerView的嵌套滚动，避免与ScrollView冲突
        rvImages.isNestedScrollingEnabled = false
        // 确保RecyclerView可以正常显示所有内容
        rvImages.setHasFixedSize(false)
        
        // 监听RecyclerView数据变化，等待布局完成后更新高度
        imageAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only onChanged is overridden. It matches the notifyDataSetChanged call in the
            // adapter's updateData.
            override fun onChanged() {
                super.onChanged()
                // 等待布局完成后更新滚动视图高度
                rvImages.post {
                    updateScrollViewHeight()
                }
            }
        })
    }
    
    /**
     * 预览图片
     */
    private fun previewImage(position: Int) {
    }
    
    /**
     * 初始化滚动视图高度监听
     */
    private fun initScrollViewHeightMonitoring() {
        // Runs on every layout pass for the dialog's lifetime, so it catches size changes from
        // images loading or text wrapping.
        scrollView.viewTreeObserver.addOnGlobalLayoutListener {
            updateScrollViewHeight()
        }
    }
    
    /**
     * 更新滚动视图高度
     * 高度逻辑：如果内容高度 ≤ 最大高度，使用 WRAP_CONTENT；如果内容高度 > 最大高度，使用最大高度（可滚动）
     */
    private fun updateScrollViewHeight() {
        // Returns quietly if the scroll view has no child yet.
        val contentView: View = scrollView.getChildAt(0) ?: return
        
        val contentHeight = contentView.measuredHeight
        // Zero means the content is not measured yet, so no decision is made until a later pass.
        if (contentHeight == 0) return
        
        // If the usable height is 2000 px, the cap is 1200. Content of 900 gives WRAP_CONTENT;
        // content of 1500 gives 1200 and scrolls.
        val maxHeight = (getUsableScreenHeight() * SCROLL_VIEW_MAX_HEIGHT_RATIO).toInt()
        val newHeight = if (contentHeight <= maxHeight) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            maxHeight
        }
        
        val layoutParams = scrollView.layoutParams
        // Assigning layoutParams requests a new layout, which fires the global layout listener
        // again. Without this equality check, each pass would schedule another one.
        if (layoutParams.height != newHeight) {
            layoutParams.height = newHeight
            scrollView.layoutParams = layoutParams
        }
    }
}
