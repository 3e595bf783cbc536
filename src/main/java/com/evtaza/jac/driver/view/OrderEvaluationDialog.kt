/*
 * Shows a bottom-sheet form for rating an order. When the view is set up it fetches the rating
 * items in lifecycleScope, adds one RatingBar row per item, and mirrors each row into ratingItems.
 * Images come back as Uris from host-supplied callbacks through an OnImagePickedListener. They go
 * into selectedImages, which the grid adapter displays, up to nine of them. On submit every score
 * must be nonzero; the images are then uploaded one at a time, an EvaluationForm is posted, and on
 * success the submit listener runs and the dialog closes. The scroll area is resized after each
 * layout pass and image change, so it wraps its content up to 60% of the usable screen height.
 */
package com.evtaza.jac.driver.view

import android.app.Activity
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog
import com.evtaza.jac.driver.modules.buy.car.activity.ToastMessageShower
import com.evtaza.jac.driver.modules.chosetruck.activity.EditTextTrimmer
import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.request.EvaluationForm
import com.evtaza.jac.driver.network.request.EvaluationFormItem
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.EvaluationItem
import com.evtaza.jac.driver.utils.ToastUtil
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The two picker callbacks are optional; when one is null, tapping that option in the photo sheet
 * adds nothing, because the listener is never handed to anyone.
 */
@NBSInstrumented
class OrderEvaluationDialog(
    private val activity: Activity,
    private val orderId: String,
    private val carPurchaseRepository: CarPurchaseRepository,
    private val mineRepository: MineRepository,
    private val lifecycleScope: CoroutineScope,
    private val onPickImage: ((OnImagePickedListener) -> Unit)? = null,
    private val onTakePhoto: ((OnImagePickedListener) -> Unit)? = null
) : BaseBottomDialog(activity) {

    companion object {
        private const val TAG = "OrderEvaluationDialog"
        /**
         * addImage checks this cap before appending, so the ninth image is accepted and the tenth
         * is rejected with a toast.
         */
        private const val MAX_IMAGES = 9
        /**
         * This fraction is applied to getUsableScreenHeight(); for example, 2000 px usable gives a
         * scroll cap of 1200 px.
         */
        private const val SCROLL_VIEW_MAX_HEIGHT_RATIO = 0.6f
    }

    // 评分项数据类
    data class RatingItemData(val itemCode: Int, val itemTitle: String, var score: Int)

    // UI components
    private lateinit var ivClose: ImageView
    private lateinit var scrollView: NestedScrollView
    private lateinit var llRatingItemsContainer: LinearLayout
    private lateinit var etEvaluationContent: EditText
    private lateinit var tvWordCount: TextView
    private lateinit var rvImages: RecyclerView
    private lateinit var btnCancel: TextView
    private lateinit var btnSubmit: TextView

    // Adapters
    private lateinit var imageAdapter: EvaluationImageAdapter

    // Data
    private val selectedImages = mutableListOf<Uri>()
    /**
     * Holds one entry per inflated rating row, in server order; each row's RatingBar listener
     * changes the score in place, and submitEvaluation reads it.
     */
    private val ratingItems = mutableListOf<RatingItemData>()
    private var evaluationItems = listOf<EvaluationItem>()

    /**
     * Set through setOnSubmitListener and called only after a successful commit, just before
     * dismiss().
     */
    private var onSubmitListener: (() -> Unit)? = null

    fun interface OnImagePickedListener {
        fun onImagePicked(uri: Uri)
    }

    /**
     * Holds the listener from the most recent picker choice; each choice replaces it, and every
     * listener built here forwards its Uri to addImage.
     */
    private var currentImagePickedListener: OnImagePickedListener? = null

    override fun getLayoutResId(): Int = R.layout.dialog_order_evaluation

    /**
     * The views must be bound first because every setup method below touches these lateinit
     * fields; the load runs last because its coroutine writes to btnSubmit and the rating
     * container.
     */
    override fun initView() {
        // Initialize views
        ivClose = findViewById(R.id.iv_close)
        scrollView = findViewById(R.id.scroll_view)
        llRatingItemsContainer = findViewById(R.id.ll_rating_items_container)
        etEvaluationContent = findViewById(R.id.et_evaluation_content)
        tvWordCount = findViewById(R.id.tv_word_count)
        rvImages = findViewById(R.id.rv_images)
        btnCancel = findViewById(R.id.btn_cancel)
        btnSubmit = findViewById(R.id.btn_submit)

        // Setup click listeners
        setupClickListeners()

        // Setup word count
        setupEditText()

        // Setup image recycler view
        setupImageRecyclerView()

        // Update scroll view height
        initScrollViewHeightMonitoring()

        // Load evaluation items from API
        loadEvaluationItems()
    }

    private fun setupClickListeners() {
        ivClose.setOnClickListener {
            dismiss()
        }

        btnCancel.setOnClickListener {
            dismiss()
        }

        btnSubmit.setOnClickListener {
            submitEvaluation()
        }
    }

    private fun setupEditText() {
        etEvaluationContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Shows the current length over 200, with a null Editable counted as 0; typing 15
            // characters gives "15/200".
            override fun afterTextChanged(s: Editable?) {
                tvWordCount.text = "${s?.length ?: 0}/200"
            }
        })
    }

    private fun setupImageRecyclerView() {
        imageAdapter = EvaluationImageAdapter(
            images = selectedImages,
            onAddClick = {
                showImagePickerDialog()
            },
            onDeleteClick = { position ->
                removeImage(position)
            },
            onImageClick = { position ->
                previewImage(position)
            }
        )

        // Three columns, so the nine-image maximum fills exactly three rows.
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.setAutoMeasureEnabled(true)

        rvImages.layoutManager = gridLayoutManager
        rvImages.adapter = imageAdapter
        rvImages.isNestedScrollingEnabled = false

        rvImages.setHasFixedSize(false) // 重要：禁用固定大小

        // 监听数据变化并重新计算ScrollView高度
        imageAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // The height update is posted so that it runs after the grid has laid out its new item
            // count and measured heights reflect the change.
            override fun onChanged() {
                super.onChanged()
                rvImages.post {
                    updateScrollViewHeight()
                }
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                rvImages.post {
                    updateScrollViewHeight()
                }
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                rvImages.post {
                    updateScrollViewHeight()
                }
            }
        })
    }

    private fun initScrollViewHeightMonitoring() {
        // This fires on every layout pass of the tree, so updateScrollViewHeight only reassigns
        // layoutParams when the target height actually differs.
        scrollView.viewTreeObserver.addOnGlobalLayoutListener {
            updateScrollViewHeight()
        }
    }

    /**
     * Reads the measured height of the scroll view's first child and returns early if there is no
     * child or it has not been measured yet. With 2000 px usable height the cap is 1200: content
     * of 900 gives WRAP_CONTENT, and content of 1500 gives 1200.
     */
    private fun updateScrollViewHeight() {
        val scrollChild = scrollView.getChildAt(0) ?: return

        // 获取内容实际测量高度
        val contentHeight = scrollChild.measuredHeight
        if (contentHeight == 0) return

        val maxHeight = getUsableScreenHeight()
        val scrollViewMaxHeight = (maxHeight * SCROLL_VIEW_MAX_HEIGHT_RATIO).toInt()


        // 直接比较内容测量高度与最大高度
        val newHeight = if (contentHeight <= scrollViewMaxHeight) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            scrollViewMaxHeight
        }

        // 更新 ScrollView 的高度
        val currentParams = scrollView.layoutParams
        // Skipping an unchanged height avoids a new layout request, which would trigger the global
        // layout listener again.
        if (currentParams.height != newHeight) {
            currentParams.height = newHeight
            scrollView.layoutParams = currentParams
        }
    }

    /**
     * Clearing both the views and the data list first means a repeated load replaces the rows
     * instead of appending duplicates.
     */
    private fun setupRatingItems(items: List<EvaluationItem>) {
        llRatingItemsContainer.removeAllViews()
        ratingItems.clear()

        items.forEach { item ->
            val ratingView = createRatingItemView(item)
            llRatingItemsContainer.addView(ratingView)
        }
        // Posted so that the height is computed after the newly added rows have been measured.
        scrollView.post {
            updateScrollViewHeight()
        }
    }

    private fun createRatingItemView(item: EvaluationItem): View {
        val inflater = LayoutInflater.from(context)
        val ratingView = inflater.inflate(R.layout.item_evaluation_rating, llRatingItemsContainer, false)

        val tvRatingTitle = ratingView.findViewById<TextView>(R.id.tv_rating_title)
        val ratingBar = ratingView.findViewById<RatingBar>(R.id.rating_bar)
        val tvRatingScore = ratingView.findViewById<TextView>(R.id.tv_rating_score)

        tvRatingTitle.text = item.itemTitle

        // 设置初始分数
        val initialScore = item.score ?: 0
        ratingBar.rating = initialScore.toFloat()
        tvRatingScore.text = "${initialScore}分"

        // 创建评分项数据对象
        val ratingItemData = RatingItemData(
            itemCode = item.itemCode,
            itemTitle = item.itemTitle,
            score = initialScore
        )

        ratingItems.add(ratingItemData)

        // RatingBar 变化监听器
        ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
            val newScore = rating.toInt()
            // This writes into the same object held in ratingItems, so submit sees the new score
            // without a lookup.
            ratingItemData.score = newScore
            tvRatingScore.text = "${newScore}分"
        }

        return ratingView
    }

    private fun loadEvaluationItems() {
        lifecycleScope.launch {
            try {
                // The submit button stays disabled while the items load, so the form cannot be
                // sent before any rows exist.
                showLoading()
                val response = carPurchaseRepository.evaluationItems()
                hideLoading()

                when (response) {
                    is BaseResponse.Success -> {
                        val items = response.data
                        // A success with null data leaves no rows; ratingItems is then empty, and
                        // the all-rated check in submit passes.
                        if (items != null) {
                            evaluationItems = items
                            setupRatingItems(items)
                        }
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message ?: "获取评价项失败")
                    }

                    else -> {
                        ToastUtil.showShort("获取评价项失败")
                    }
                }
            } catch (e: Exception) {
                hideLoading()
                ToastMessageShower.showConcatenatedToast("网络请求失败: ", e.message, ToastUtil)
                Log.e(TAG, "Load evaluation items failed", e)
            }
        }
    }

    fun setOnSubmitListener(listener: () -> Unit) {
        onSubmitListener = listener
    }

    /**
     * Each option installs a fresh listener that routes back to addImage and hands it to the host
     * callback, which later delivers the chosen Uri.
     */
    private fun showImagePickerDialog() {
        PhotoBottomDialog.Builder(context)
            .setTitle("选择图片")
            .setNegativeButton("取消") { }
            .setOnPhotoClick {
                currentImagePickedListener = OnImagePickedListener { uri ->
                    addImage(uri)
                }
                onPickImage?.invoke(currentImagePickedListener!!)
            }
            .setOnTakePhotoClick {
                currentImagePickedListener = OnImagePickedListener { uri ->
                    addImage(uri)
                }
                onTakePhoto?.invoke(currentImagePickedListener!!)
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    /**
     * Public so the host can also add a Uri directly; it is subject to the same nine-image cap.
     */
    fun addImage(uri: Uri) {
        if (selectedImages.size >= MAX_IMAGES) {
            ToastUtil.showShort("最多只能添加9张图片")
            return
        }

        selectedImages.add(uri)
        imageAdapter.notifyDataSetChanged()
    }

    /**
     * Positions outside the current list are ignored instead of throwing.
     */
    private fun removeImage(position: Int) {
        if (position >= 0 && position < selectedImages.size) {
            selectedImages.removeAt(position)
            imageAdapter.notifyDataSetChanged()
        }
    }

    private fun previewImage(position: Int) {
    }

    /**
     * Also used during the initial item load, so the button text reads as submitting even then.
     */
    private fun showLoading() {
        btnSubmit.isEnabled = false
        btnSubmit.text = "提交中..."
    }

    private fun hideLoading() {
        btnSubmit.isEnabled = true
        btnSubmit.text = "确定"
    }

    private fun submitEvaluation() {
        // Any score of 0 blocks submission; an empty list passes, because none() on an empty list
        // is true.
        val isAllRated = ratingItems.none { it.score == 0 }
        if (!isAllRated) {
            ToastUtil.showShort("请为所有评分项打分")
            return
        }

        // 从ratingItems创建评分表单项
        val evaluationFormItems = ratingItems.map { item ->
            EvaluationFormItem(item.itemCode, item.score)
        }

        val evaluationContent = EditTextTrimmer.getTrimmedText(etEvaluationContent)

        lifecycleScope.launch {
            try {
                showLoading()

                val uploadedImageUrls = mutableListOf<String>()

                // Upload images first
                for (imageUri in selectedImages.toList()) {
                    val photoPath = mineRepository.publicUpload(imageUri, activity)
                    // A failed or null upload is logged and skipped while the form is still sent;
                    // three images with one failure submit two URLs.
                    if (photoPath is BaseResponse.Success) {
                        val url = photoPath.data
                        if (url != null) {
                            uploadedImageUrls.add(url)
                        }
                    } else {
                        Log.w(TAG, "Image upload failed for uri: $imageUri")
                    }
                }

                // Build evaluation form
                val form = EvaluationForm(
                    orderId = orderId,
                    words = evaluationContent,
                    images = uploadedImageUrls,
                    items = evaluationFormItems
                )

                // Submit evaluation
                val submitResponse = carPurchaseRepository.evaluationCommit(form)
                hideLoading()

                when (submitResponse) {
                    is BaseResponse.Success, is BaseResponse.DataNull -> {
                        ToastUtil.showShort("评价提交成功")
                        onSubmitListener?.invoke()
                        dismiss()
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(submitResponse.error.message ?: "提交评价失败")
                    }

                    else -> {
                        ToastUtil.showShort("提交评价失败")
                    }
                }
            } catch (e: Exception) {
                // Any exception from an upload or from the commit re-enables the button and keeps
                // the dialog open for another try.
                hideLoading()
                ToastMessageShower.showConcatenatedToast("网络请求失败: ", e.message, ToastUtil)
                Log.e(TAG, "Submit evaluation failed", e)
            }
        }
    }
}
