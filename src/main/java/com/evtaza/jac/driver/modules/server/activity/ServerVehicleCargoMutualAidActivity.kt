/*
 * Shows a paged, pull-to-refresh list of goods and vehicle posts from the view model, with two
 * quick filters at the top (post type and box type) and a bottom-sheet advanced filter that adds
 * box lengths and a picked province/city/area. Quick-filter taps push their value into the view
 * model at once and record it in the currentSimple* fields. The advanced filter edits a separate
 * set of pending filter* fields and sends them to setFilterParams only on confirm, then copies
 * type and box type back to the top labels. Each popup is rebuilt every time it opens, and its
 * dismiss listener restores the arrow icon and hides the dim overlay. Detail and publish screens
 * started through publishGoodsLauncher cause a list refresh when they return RESULT_OK.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ThreeTextConcat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityServerVehicleCargoMutualAidBinding
import com.evtaza.jac.driver.manager.LocalVehicleListManager
import com.evtaza.jac.driver.modules.server.adapter.BoxTypeAdapter
import com.evtaza.jac.driver.modules.server.adapter.FilterBoxLengthAdapter
import com.evtaza.jac.driver.modules.server.adapter.FilterBoxTypeAdapter
import com.evtaza.jac.driver.modules.server.adapter.ServerVehicleCargoMutualAidAdapter
import com.evtaza.jac.driver.modules.server.viewmodel.ServerVehicleCargoMutualAidViewModel
import com.evtaza.jac.driver.network.response.BoxTypeItem
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.PublishCarGoodsAidOptionsBottomDialog
import com.evtaza.jac.driver.view.SpaceItemDecoration
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 车货互助Activity
 */
@NBSInstrumented
class ServerVehicleCargoMutualAidActivity :
    BaseActivity<ActivityServerVehicleCargoMutualAidBinding>() {

    /**
     * Assigned in setupRecyclerView, which initView calls. The listData observer calls setData on
     * it, so it must be set before the first list emission reaches that observer.
     */
    private lateinit var adapter: ServerVehicleCargoMutualAidAdapter
    /**
     * Each popup reference is kept so its toggle can check isShowing and dismiss it. Every show
     * call builds a new PopupWindow and overwrites the reference at the end of that method.
     */
    private var typePopupWindow: PopupWindow? = null
    private var boxTypePopupWindow: PopupWindow? = null
    private var filterPopupWindow: PopupWindow? = null
    // 简单筛选（顶部）
    private var currentSimpleType: Int? = null
    /**
     * Box type id, as a string, last sent to viewModel.setBoxTypeCode. Null means all box types.
     */
    private var currentSimpleBoxTypeCode: String? = null
    // 高级筛选（弹窗确认后生效）
    private var filterType: Int? = null
    /**
     * Pending box type. It is re-resolved from currentSimpleBoxTypeCode each time the filter
     * opens, so it also resets to the top-bar choice.
     */
    private var filterBoxTypeItem: BoxTypeItem? = null
    /**
     * Pending box-length ids. Opening the filter does not reseed this set, so it carries over
     * between openings. updateBoxLengthList prunes it to the lengths of the current box type, and
     * the length adapter callback replaces it with a fresh copy.
     */
    private var filterBoxLengthIds: MutableSet<Int> = mutableSetOf()
    /**
     * Address fields are not reset when the filter opens, so only "clear" empties them. The
     * province, city and area fields hold the codes returned by pickAddress. addressText holds the
     * joined display names.
     */
    private var filterAddressText: String? = null
    private var filterDeliverProvince: String? = null
    private var filterDeliverCity: String? = null
    private var filterDeliverArea: String? = null
    /**
     * Resolved through Koin's viewModel delegate. It holds the list, paging flags, box types and
     * all filter parameters.
     */
    private val viewModel by viewModel<ServerVehicleCargoMutualAidViewModel>()

    /**
     * Shared by goods detail, goods publish and car publish. Only RESULT_OK triggers refresh, and
     * any other result is ignored. Vehicle detail is opened with start() instead, so returning
     * from it never refreshes the list.
     */
    private val publishGoodsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // 刷新列表
                viewModel.refresh()
            }
        }

    /**
     * Requests the first page and the box type list. The popups read boxTypeListData.value at the
     * moment they open, so they show no box types until this load has delivered.
     */
    override fun initData() {
        super.initData()
        // 加载数据
        viewModel.loadData()
        // 加载箱体类型列表
        viewModel.loadBoxTypeList()
    }

    /**
     * Sets the title bar, whose add action opens the publish options, then builds the list and
     * attaches the top-bar click handlers.
     */
    override fun initView() {
        super.initView()
        // 初始化 TitleBar 事件
        setupImageActionTitleBar(
            title = "车货互助",
            actionImage = R.mipmap.icon_add,
            onActionClick = {
                // 显示发布选择弹窗
                showPublishOptionsDialog()
            }
        )

        setupRecyclerView()
        setupClickListeners()

    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityServerVehicleCargoMutualAidBinding {
        return ActivityServerVehicleCargoMutualAidBinding.inflate(inflater)
    }

    /**
     * Maps the view model's LiveData onto the list, the empty view and the refresh layout's
     * refresh and load-more states.
     */
    override fun observer() {
        super.observer()
        // 观察列表数据
        viewModel.listData.observe(this) { dataList ->
            adapter.setData(dataList)
            // 处理空状态显示
            if (dataList.isNullOrEmpty()) {
                binding.tvEmpty.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.tvEmpty.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
        // 观察刷新状态
        viewModel.isRefreshing.observe(this) { isRefreshing ->
            if (!isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
        }
        // 观察加载更多状态
        viewModel.isLoadingMore.observe(this) { isLoadingMore ->
            if (!isLoadingMore) {
                binding.refreshLayout.finishLoadMore()
            }
        }
        // 观察是否有更多数据
        viewModel.hasMoreData.observe(this) { hasMoreData ->
            binding.refreshLayout.setNoMoreData(!hasMoreData)
        }
        // 观察错误消息
        viewModel.errorMessage.observe(this) { errorMessage ->
            if (!errorMessage.isNullOrEmpty()) {
                ToastUtil.showShort(errorMessage)
                binding.refreshLayout.finishRefresh(false)
                binding.refreshLayout.finishLoadMore(false)
            }
        }
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        // Click routing depends on item.type: 0 opens goods detail, and every other value opens
        // vehicle detail.
        adapter = ServerVehicleCargoMutualAidAdapter().apply {
            setOnItemClickListener { item ->
                when (item.type) {
                    0 -> {
                        // 货源 -> 跳转到货源详情页面
                        val currentUserId = UserCommon.getID().toLongOrNull() ?: -1L
                        val isOwnPublished = item.createUser == currentUserId
                        val isVehicleListEmpty = LocalVehicleListManager.isVehicleListEmpty()

                        // 非本人发布且车辆列表为空时，只显示提示
                        if (!isOwnPublished && isVehicleListEmpty) {
                            ToastUtil.showShort("您还未绑定车辆，绑定车辆后才可查看详情")
                        } else {
                            // 跳转到货源详情页面
                            val intent =
                                ServerGoodsSourceDetailActivity.createIntent(this@ServerVehicleCargoMutualAidActivity, item.id)
                            // Launched through publishGoodsLauncher so that a RESULT_OK from the
                            // detail screen reloads the list.
                            publishGoodsLauncher.launch(intent)
                        }
                    }

                    else -> {
                        // 车源 -> 跳转到车源详情页面
                        ServerCarsSourceDetailActivity.start(
                            this@ServerVehicleCargoMutualAidActivity,
                            item.id
                        )
                    }
                }
            }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ServerVehicleCargoMutualAidActivity)
            adapter = this@ServerVehicleCargoMutualAidActivity.adapter
            // 12dp is converted with the system display metrics and truncated to whole pixels. At
            // density 3 this gives 36px.
            val spaceDp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                Resources.getSystem().displayMetrics
            ).toInt()
            addItemDecoration(SpaceItemDecoration(this@ServerVehicleCargoMutualAidActivity, spaceDp))
            // 添加滚动监听，用于加载更多
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // No debounce is applied. Every scroll callback made while the last item is in
                // view calls loadMore. For example, with 20 items, 5 visible and the first visible
                // at 15, 5 + 15 >= 20 fires. The firstVisible >= 0 check stops it for an empty
                // list, where the position is -1.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The cast relies on the LinearLayoutManager set just above.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // 如果滑动到最后一项
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                        viewModel.loadMore()
                    }
                }
            })
        }
        // 设置下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    /**
     * 设置点击监听
     */
    private fun setupClickListeners() {
        // 类型选择
        binding.tvType.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            toggleTypePopup()
            NBSActionInstrumentation.onClickEventExit()
        }
        // 箱体类型选择
        binding.tvBoxType.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            toggleBoxTypePopup()
            NBSActionInstrumentation.onClickEventExit()
        }
        // 高级筛选
        binding.ivFilter.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            showFilterPopup()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * 显示发布选项弹窗
     */
    private fun showPublishOptionsDialog() {
        // Goods publishing is always allowed. Car publishing needs a bound vehicle, otherwise a
        // toast is shown. Both go through publishGoodsLauncher, so a successful publish refreshes
        // the list.
        PublishCarGoodsAidOptionsBottomDialog
            .Builder(this)
            .setOnPublishGoodsClick {
                publishGoodsLauncher.launch(Intent(this, ServerGoodsPublishActivity::class.java))
            }
            .setOnPublishCarClick {
                val isVehicleListEmpty = LocalVehicleListManager.isVehicleListEmpty()
                if (!isVehicleListEmpty) {
                    publishGoodsLauncher.launch(Intent(this, ServerCarPublishActivity::class.java))
                } else {
                    ToastUtil.showShort("您还未绑定车辆，绑定车辆后才可发布车源")
                }
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    /**
     * 切换类型弹窗（显示或隐藏）
     */
    private fun toggleTypePopup() {
        // If this popup is showing it is closed; otherwise a new one is built. The dismiss
        // listener also resets the arrow and hides the dim, so both paths leave the same state.
        if (typePopupWindow?.isShowing == true) {
            typePopupWindow?.dismiss()
            binding.tvType.setArrowDown()
        } else {
            showTypePopup()
        }
    }

    /**
     * 切换箱体类型弹窗（显示或隐藏）
     */
    private fun toggleBoxTypePopup() {
        if (boxTypePopupWindow?.isShowing == true) {
            boxTypePopupWindow?.dismiss()
            binding.tvBoxType.setArrowDown()
        } else {
            showBoxTypePopup()
        }
    }

    /**
     * 显示类型选择弹窗
     */
    @SuppressLint("InflateParams")
    private fun showTypePopup() {
        // Inflated with a null parent because a PopupWindow has no parent view. The content is
        // rebuilt on every open.
        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_type_filter, null)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            animationStyle = R.style.PopupVehicleAnimation
        }
        // The top-filter dim is shown before the dropdown appears. The dismiss listener set below
        // hides it again.
        showFilterDimView()
        popupWindow.showAsDropDown(binding.tvType)
        binding.tvType.setArrowUp()
        // 监听弹窗关闭事件，恢复箭头状态
        popupWindow.setOnDismissListener {
            binding.tvType.setArrowDown()
            hideFilterDimView()
        }

        val tvAllType = popupView.findViewById<TextView>(R.id.tvAll)
        val ivAllCheck = popupView.findViewById<View>(R.id.ivAllCheck)
        val rlAllType = popupView.findViewById<View>(R.id.rlAll)
        val tvGoodsType = popupView.findViewById<TextView>(R.id.tvGoods)
        val ivGoodsCheck = popupView.findViewById<View>(R.id.ivGoodsCheck)
        val rlGoodsType = popupView.findViewById<View>(R.id.rlGoods)
        val tvCarType = popupView.findViewById<TextView>(R.id.tvCar)
        val ivCarCheck = popupView.findViewById<View>(R.id.ivCarCheck)
        val rlCarType = popupView.findViewById<View>(R.id.rlCar)

        // 初始化选中态
        val red = Color.parseColor("#CC000C")
        val normal = Color.parseColor("#252628")
        // Highlights the row that matches currentSimpleType, so the popup reflects the last
        // choice.
        updateTypeFilterState(tvAllType, red, ivAllCheck, normal, tvGoodsType, ivGoodsCheck, tvCarType, ivCarCheck, currentSimpleType)

        // 全部
        rlAllType.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            binding.tvType.text = "全部车货源"
            viewModel.setType(null)
            currentSimpleType = null
            popupWindow.dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }
        rlGoodsType.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            binding.tvType.text = "货源"
            viewModel.setType(0)
            currentSimpleType = 0
            popupWindow.dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }
        rlCarType.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            binding.tvType.text = "车源"
            viewModel.setType(1)
            currentSimpleType = 1
            popupWindow.dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }
        // Stored last so that toggleTypePopup can see and close this instance.
        typePopupWindow = popupWindow
    }

    /**
     * Highlights exactly one row for null, 0 or 1. Any other value leaves all three rows in the
     * normal style.
     */
    private fun updateTypeFilterState(
        tvAllType: TextView,
        red: Int,
        ivAllCheck: View,
        normal: Int,
        tvGoodsType: TextView,
        ivGoodsCheck: View,
        tvCarType: TextView,
        ivCarCheck: View,
        type: Int?
    ) {
        if (type == null) {
            tvAllType.setTextColor(red)
            tvAllType.setTypeface(Typeface.DEFAULT_BOLD)
            ivAllCheck.visibility = View.VISIBLE
        } else {
            tvAllType.setTextColor(normal)
            tvAllType.setTypeface(Typeface.DEFAULT)
            ivAllCheck.visibility = View.GONE
        }

        if (type == 0) {
            tvGoodsType.setTextColor(red)
            tvGoodsType.setTypeface(Typeface.DEFAULT_BOLD)
            ivGoodsCheck.visibility = View.VISIBLE
        } else {
            tvGoodsType.setTextColor(normal)
            tvGoodsType.setTypeface(Typeface.DEFAULT)
            ivGoodsCheck.visibility = View.GONE
        }

        if (type == 1) {
            tvCarType.setTextColor(red)
            tvCarType.setTypeface(Typeface.DEFAULT_BOLD)
            ivCarCheck.visibility = View.VISIBLE
        } else {
            tvCarType.setTextColor(normal)
            tvCarType.setTypeface(Typeface.DEFAULT)
            ivCarCheck.visibility = View.GONE
        }
    }

    /**
     * 显示箱体类型选择弹窗
     */
    @SuppressLint("InflateParams")
    private fun showBoxTypePopup() {
        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_box_type_list, null)
        val rvBoxTypeList = popupView.findViewById<RecyclerView>(R.id.recyclerView)
        // 从 ViewModel 获取箱体类型列表数据
        val boxTypeList = viewModel.boxTypeListData.value ?: emptyList()
        // 设置箱体类型列表
        val boxTypeAdapter = BoxTypeAdapter(boxTypeList) { item ->
            // 设置类型文字并收起
            binding.tvBoxType.text = item.name ?: ""
            viewModel.setBoxTypeCode(item.id.toString())
            currentSimpleBoxTypeCode = item.id.toString()
            boxTypePopupWindow?.dismiss()
        }
        // Marks the row whose id matches the current code. With a null code no list row is marked.
        boxTypeAdapter.setSelectedId(currentSimpleBoxTypeCode)
        rvBoxTypeList.layoutManager = LinearLayoutManager(this)
        rvBoxTypeList.adapter = boxTypeAdapter

        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            animationStyle = R.style.PopupVehicleAnimation
        }
        showFilterDimView()
        popupWindow.showAsDropDown(binding.tvBoxType)

        // 设置箭头向上
        binding.tvBoxType.setArrowUp()

        // 监听弹窗关闭事件，恢复箭头状态
        popupWindow.setOnDismissListener {
            binding.tvBoxType.setArrowDown()
            hideFilterDimView()
        }

        // “全部车厢类型”选项
        val rlAll = popupView.findViewById<View>(R.id.rlAll)
        val tvAll = popupView.findViewById<TextView>(R.id.tvAll)
        val ivAllCheck = popupView.findViewById<View>(R.id.ivAllCheck)

        val red = Color.parseColor("#CC000C")
        val normal = Color.parseColor("#252628")
        // The separate "all" row is highlighted only when no box type code is set.
        if (currentSimpleBoxTypeCode == null) {
            tvAll.setTextColor(red)
            tvAll.setTypeface(Typeface.DEFAULT_BOLD)
            ivAllCheck.visibility = View.VISIBLE
        } else {
            tvAll.setTextColor(normal)
            tvAll.setTypeface(Typeface.DEFAULT)
            ivAllCheck.visibility = View.GONE
        }

        // Clears the box type filter in the view model and in currentSimpleBoxTypeCode, then
        // closes the popup.
        rlAll.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            binding.tvBoxType.text = "全部车厢类型"
            viewModel.setBoxTypeCode(null)
            currentSimpleBoxTypeCode = null
            popupWindow.dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }

        boxTypePopupWindow = popupWindow
    }

    /**
     * 显示ViewBg
     */
    private fun showDimView() {
        // viewDim belongs to the bottom advanced filter. viewFilterDim, below, belongs to the two
        // top dropdowns.
        binding.viewDim.visibility = View.VISIBLE
    }

    /**
     * 隐藏ViewBg
     */
    private fun hideDimView() {
        binding.viewDim.visibility = View.GONE
    }

    /**
     * 显示顶部筛选遮罩
     */
    private fun showFilterDimView() {
        binding.viewFilterDim.visibility = View.VISIBLE
    }

    /**
     * 隐藏顶部筛选遮罩
     */
    private fun hideFilterDimView() {
        binding.viewFilterDim.visibility = View.GONE
    }

    /**
     * 显示高级筛选弹窗
     */
    @SuppressLint("NotifyDataSetChanged", "InflateParams")
    private fun showFilterPopup() {
        // Seeds the pending type and box type from the top bar. Box lengths and address keep the
        // values from earlier openings. Nothing reaches the view model until confirm.
        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_all_filter, null)
        val tvTypeAll = popupView.findViewById<TextView>(R.id.tvFilterAllType)
        val tvTypeGoods = popupView.findViewById<TextView>(R.id.tvFilterGoodsType)
        val tvTypeCar = popupView.findViewById<TextView>(R.id.tvFilterCarType)
        val rvBoxType = popupView.findViewById<RecyclerView>(R.id.rvFilterBoxType)
        val rvBoxLength = popupView.findViewById<RecyclerView>(R.id.rvFilterBoxLength)
        val tvDeliverAddress = popupView.findViewById<TextView>(R.id.tvFilterAddress)
        val tvCancel = popupView.findViewById<TextView>(R.id.tvFilterCancel)
        val tvConfirm = popupView.findViewById<TextView>(R.id.tvFilterConfirm)
        val ivClose = popupView.findViewById<ImageView>(R.id.iv_close)
        filterType = currentSimpleType
        // Resolves the code back to an item by comparing id strings with the loaded list. The
        // result is null when the list is not loaded or has no match.
        filterBoxTypeItem = currentSimpleBoxTypeCode?.let { code ->
            (viewModel.boxTypeListData.value ?: emptyList()).find { it.id.toString() == code }
        }
        // Highlights the pending type chip. Each chip below changes only filterType and restyles
        // all three chips.
        updateTypeSelection(tvTypeAll, tvTypeGoods, tvTypeCar)
        tvTypeAll.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            filterType = null
            updateTypeSelection(tvTypeAll, tvTypeGoods, tvTypeCar)
            NBSActionInstrumentation.onClickEventExit()
        }
        tvTypeGoods.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            filterType = 0
            updateTypeSelection(tvTypeAll, tvTypeGoods, tvTypeCar)
            NBSActionInstrumentation.onClickEventExit()
        }
        tvTypeCar.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            filterType = 1
            updateTypeSelection(tvTypeAll, tvTypeGoods, tvTypeCar)
            NBSActionInstrumentation.onClickEventExit()
        }
        val boxTypeList = viewModel.boxTypeListData.value ?: emptyList()
        rvBoxType.layoutManager = GridLayoutManager(this, 3)
        // Spreads a single gutter evenly across 3 columns. For example, if 8dp is 24px: column 0
        // gets left 0 and right 16, column 1 gets 8 and 8, column 2 gets 16 and 0. Every cell
        // loses 16px, so all cells have equal width. Cells from the second row on also get a top
        // gap.
        rvBoxType.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                val horizontalSpacing = dp2px(8)
                val column = pos % 3
                outRect.left = column * horizontalSpacing / 3
                outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / 3
                if (pos >= 3) {
                    outRect.top = horizontalSpacing
                }
            }
        })
        var boxLengthAdapter: FilterBoxLengthAdapter? = null
        // Picking a box type rebuilds the length grid for that type, which also drops length ids
        // that do not belong to it.
        val boxTypeAdapter = FilterBoxTypeAdapter(boxTypeList, filterBoxTypeItem) { item ->
            filterBoxTypeItem = item
            updateBoxLengthList(rvBoxLength, item) { boxLengthAdapter = it }
        }
        rvBoxType.adapter = boxTypeAdapter
        rvBoxLength.layoutManager = GridLayoutManager(this, 3)
        rvBoxLength.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                val horizontalSpacing = dp2px(8)
                val column = pos % 3
                outRect.left = column * horizontalSpacing / 3
                outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / 3
                if (pos >= 3) {
                    outRect.top = horizontalSpacing
                }
            }
        })
        // Builds the initial length grid for the seeded box type. With a null box type the grid is
        // empty and every remembered length id is pruned.
        updateBoxLengthList(rvBoxLength, filterBoxTypeItem) { boxLengthAdapter = it }
        tvDeliverAddress.text = filterAddressText ?: "请选择省市区"
        if (filterAddressText != null) {
            tvDeliverAddress.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.font_color_deep
                )
            )
        } else {
            tvDeliverAddress.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.font_color_deep
                )
            )
        }
        // A picked address is stored only in the pending fields. These stay set if the sheet is
        // closed without confirming and reappear on the next open.
        tvDeliverAddress.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            pickAddress { province, city, area, addressText ->
                filterDeliverProvince = province
                filterDeliverCity = city
                filterDeliverArea = area
                filterAddressText = addressText
                tvDeliverAddress.text = addressText
                tvDeliverAddress.setTextColor(ContextCompat.getColor(this, R.color.font_color_deep))
            }
            NBSActionInstrumentation.onClickEventExit()
        }
        tvCancel.text = "清空选择"
        // Resets every pending field and its widgets but sends nothing. The view model keeps its
        // old filters until confirm.
        tvCancel.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            filterType = null
            filterBoxTypeItem = null
            filterBoxLengthIds.clear()
            filterDeliverProvince = null
            filterDeliverCity = null
            filterDeliverArea = null
            filterAddressText = null
            updateTypeSelection(tvTypeAll, tvTypeGoods, tvTypeCar)
            // The box type grid is redrawn in full after its selection is cleared. The length grid
            // is rebuilt empty, which also empties filterBoxLengthIds.
            boxTypeAdapter.setSelectedItem(null)
            boxTypeAdapter.notifyDataSetChanged()
            updateBoxLengthList(rvBoxLength, null) { boxLengthAdapter = it }
            tvDeliverAddress.text = "请选择省市区"
            tvDeliverAddress.setTextColor(ContextCompat.getColor(this, R.color.font_color_deep))
            NBSActionInstrumentation.onClickEventExit()
        }
        // Closes without applying. On the next open, type and box type are reseeded from the top
        // bar.
        ivClose.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            filterPopupWindow?.dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }
        // Applies first, then dismisses, so the top labels are already updated when the dim is
        // hidden.
        tvConfirm.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            applyFilter()
            filterPopupWindow?.dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            // Set on the popup together with the bottom slide animation.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = R.style.PopupBottomAnimation
        }
        showDimView()
        // Anchored to the bottom of the activity root with no offset, showing the full-screen dim
        // behind it.
        popupWindow.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        popupWindow.setOnDismissListener {
            hideDimView()
        }
        filterPopupWindow = popupWindow
    }

    /**
     * Converts the chosen length ids into names joined by commas, in the box type's own order. For
     * example, lengths [1:"a", 2:"b", 3:"c"] with ids {3, 1} give "a,c". With no ids, no box type,
     * no matches or only null names, the result is null.
     */
    private fun applyFilter() {
        val boxTypeCode = filterBoxTypeItem?.id?.toString()
        val boxLengthName = if (filterBoxLengthIds.isNotEmpty()) {
            (filterBoxTypeItem?.boxLengthEntities
                ?.filter { filterBoxLengthIds.contains(it.id) }
                ?.mapNotNull { it.name }
                ?: emptyList())
                .takeIf { it.isNotEmpty() }
                ?.joinToString(",")
        } else {
            null
        }
        // All six parameters are sent in one call, and a null value is passed through for each
        // cleared filter.
        viewModel.setFilterParams(
            type = filterType,
            boxTypeCode = boxTypeCode,
            lengthStr = boxLengthName,
            deliverProvince = filterDeliverProvince,
            deliverCity = filterDeliverCity,
            deliverArea = filterDeliverArea
        )
        // Keeps the quick filters in step with the confirmed filter, so reopening either dropdown
        // marks the same choice.
        updateTopFilters()
    }

    /**
     * Labels follow filterType: null shows all, 0 shows goods, and any other non-null value shows
     * vehicles. The box type label shows the item's name, or an empty label if the name is null.
     */
    private fun updateTopFilters() {
        currentSimpleType = filterType
        if (filterType != null) {
            binding.tvType.text = if (filterType == 0) "货源" else "车源"
        } else {
            binding.tvType.text = "全部车货源"
        }
        currentSimpleBoxTypeCode = filterBoxTypeItem?.id?.toString()
        if (filterBoxTypeItem != null) {
            binding.tvBoxType.text = filterBoxTypeItem!!.name ?: ""
        } else {
            binding.tvBoxType.text = "全部车厢类型"
        }
    }

    /**
     * Styles the three type chips in the filter sheet from filterType. Only null, 0 or 1 produce a
     * selected chip.
     */
    private fun updateTypeSelection(
        tvTypeAll: TextView,
        tvTypeGoods: TextView,
        tvTypeCar: TextView
    ) {
        val isAllSelected = filterType == null
        val isGoodsSelected = filterType == 0
        val isCarSelected = filterType == 1
        updateTypeButtonState(tvTypeAll, isAllSelected)
        updateTypeButtonState(tvTypeGoods, isGoodsSelected)
        updateTypeButtonState(tvTypeCar, isCarSelected)
    }

    private fun updateTypeButtonState(textView: TextView, selected: Boolean) {
        if (selected) {
            textView.setBackgroundResource(R.drawable.sp_cc000c_c4)
            textView.setTextColor(ContextCompat.getColor(this, R.color.font_color_red))
        } else {
            textView.setBackgroundResource(R.drawable.sp_252628_c4)
            textView.setTextColor(ContextCompat.getColor(this, R.color.font_color_deep))
        }
    }

    /**
     * Prunes filterBoxLengthIds to the lengths of boxType, then installs a new adapter over those
     * lengths. For example, ids {1, 5} with new lengths {5, 7} become {5}. A null boxType clears
     * every id. The adapter's callback replaces the field with a copy of its selection.
     */
    private fun updateBoxLengthList(
        rvBoxLength: RecyclerView,
        boxType: BoxTypeItem?,
        onAdapterCreated: ((FilterBoxLengthAdapter) -> Unit)? = null
    ) {
        val lengths = boxType?.boxLengthEntities ?: emptyList()
        val availableIds = lengths.map { it.id }.toSet()
        // 切换箱体类型时，清理不在新列表中的车长选择
        val iterator = filterBoxLengthIds.iterator()
        while (iterator.hasNext()) {
            if (!availableIds.contains(iterator.next())) {
                iterator.remove()
            }
        }
        val adapter = FilterBoxLengthAdapter(lengths, filterBoxLengthIds) { ids ->
            filterBoxLengthIds = ids.toMutableSet()
        }
        rvBoxLength.adapter = adapter
        onAdapterCreated?.invoke(adapter)
    }

    /**
     * Uses the system display metrics and truncates the result. For example, 8dp at density 2.75
     * gives 22px.
     */
    private fun dp2px(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    /**
     * A null province, city or county becomes an empty name in the joined text, but its code is
     * passed to onResult as null.
     */
    private fun pickAddress(onResult: (province: String?, city: String?, area: String?, addressText: String) -> Unit) {
        val picker = AddressPicker(this)
        picker.setAddressMode(0)
        picker.onAddressPicked = { province, city, county ->
            val provinceName = province?.name ?: ""
            val cityName = city?.name ?: ""
            val countyName = county?.name ?: ""
            val text = ThreeTextConcat.concat(provinceName, cityName, countyName)
            onResult(province?.code, city?.code, county?.code, text)
        }
        picker.show()
    }

    /**
     * 设置箭头向上
     */
    private fun TextView.setArrowUp() {
        val arrowUp =
            ContextCompat.getDrawable(this@ServerVehicleCargoMutualAidActivity, R.mipmap.icon_group_arrow_up)
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUp, null)
    }

    /**
     * 设置箭头向下
     */
    private fun TextView.setArrowDown() {
        val arrowDown =
            ContextCompat.getDrawable(this@ServerVehicleCargoMutualAidActivity, R.mipmap.icon_group_arrow_down)
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null)
    }

    /**
     * Each lifecycle and input override calls its instrumentation hook around the superclass call
     * and otherwise behaves as the superclass does.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    /**
     * Builds an intent with no extras. The screen loads its own data in initData.
     */
    companion object {
        /**
         * 启动车货互助页面
         */
        fun start(context: Context) {
            val intent = Intent(context, ServerVehicleCargoMutualAidActivity::class.java)
            context.startActivity(intent)
        }
    }

}
