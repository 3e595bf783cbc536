/*
 * Shows a bottom sheet that lists dealers, lets the user filter them by keyword or by a picked
 * province and city, and hands the tapped dealer to a caller-supplied callback before closing.
 * Arguments from newInstance are read in onCreate, together with the last known location.
 * onCreateDialog sizes and opens the sheet fully expanded once it is shown. onViewCreated wires
 * the list, the buttons and the view-model collectors, then starts the first load. Every load goes
 * through loadDealerList into the activity-scoped view model, and the list shown comes back
 * through its dealerSelectList flow, so loads and display are decoupled.
 */
package com.evtaza.jac.driver.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.evtaza.jac.driver.databinding.DialogSelectDealerBinding
import com.evtaza.jac.driver.modules.buy.car.activity.TextConcatenator
import com.evtaza.jac.driver.modules.buy.car.adapter.DealerSelectAdapter
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ConfirmOrderViewModel
import com.evtaza.jac.driver.network.response.SelectDistributorResponseItem
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import kotlin.math.min

@NBSInstrumented
class SelectDealerDialog : BottomSheetDialogFragment() {

    private var _binding: DialogSelectDealerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private val viewModel: ConfirmOrderViewModel by activityViewModels()
    lateinit var adapter: DealerSelectAdapter
    private var onDealerSelectedListener: ((SelectDistributorResponseItem) -> Unit)? = null
    /**
     * Selects the loading mode in loadDealerList: 0 loads by typeById, 1 loads by channelType, and
     * any other value triggers no load.
     */
    private var type = 1
    private var typeById = 0
    private var channelType = 3 // 默认
    /**
     * These two fields are the filter for the initial load and for searches; pickCity overwrites
     * both with the chosen codes.
     */
    private var provinceId = 340000
    private var cityId = 340100
    // 记录是否有定位权限
    private var hasLocationPermission = false

    private var mLocation: AMapLocation? = null
    // 存储最大展开高度，用于动态调整
    var maxExpandedHeight = 0
    /**
     * Written once per show by the layout listener, as the content estimate capped at
     * maxExpandedHeight.
     */
    var expandedHeight = 0

    /**
     * Created on first use, which is the first city-selector tap, so it is bound to the content
     * view of the dialog that is already showing.
     */
    private val cityPicker: ProvinceCityPicker by lazy {
        ProvinceCityPicker(
            requireActivity(),
            dialog?.window?.decorView?.findViewById(android.R.id.content)
        )
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_TYPE_ID = "type_id"
        private const val ARG_CHANNEL_TYPE = "channel_type"
        private const val ARG_HAS_LOCATION_PER = "has_location_per"

        /**
         * A null channelType leaves the key out of the bundle, so onCreate falls back to 3;
         * hasLocationPermission has no default and must always be passed.
         */
        fun newInstance(
            type: Int = 1,
            typeId: Int = 0,
            channelType: Int? = 3,
            hasLocationPermission: Boolean
        ): SelectDealerDialog {
            return SelectDealerDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                    putInt(ARG_TYPE_ID, typeId)
                    putBoolean(ARG_HAS_LOCATION_PER, hasLocationPermission)
                    channelType?.let { putInt(ARG_CHANNEL_TYPE, it) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(ARG_TYPE, 1)
            typeById = it.getInt(ARG_TYPE_ID, 0)
            channelType = it.getInt(ARG_CHANNEL_TYPE, 3)
            hasLocationPermission = it.getBoolean(ARG_HAS_LOCATION_PER, false)
        }
        // Taken once per fragment creation; later location updates are not seen until the dialog
        // is created again.
        mLocation = AMapLocationUtil.getInstance().lastLocation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // 设置BottomSheet属性
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )

            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)

                // 禁用拖动功能
                behavior.isDraggable = false

                // 设置最大高度为屏幕高度的85%
                val screenHeight = resources.displayMetrics.heightPixels
                // Must be set before the layout listener runs, because measureContentHeight
                // subtracts from it; e.g. a 2400px screen gives 2040.
                maxExpandedHeight = (screenHeight * 0.85).toInt()

                sheet.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removed at once so the height is set only on the first layout pass;
                            // resizing the sheet itself triggers further layouts.
                            sheet.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            val contentHeight = measureContentHeight()
                            // 限制高度不超过最大值
                            expandedHeight = min(contentHeight, maxExpandedHeight)
                            updateSheetHeight(sheet, expandedHeight)
                            // Peek height equals the full height, so with skipCollapsed there is
                            // no smaller resting state between expanded and hidden.
                            behavior.peekHeight = expandedHeight
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    })

                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            // Hidden and collapsed both end in dismiss, so the sheet can only be
                            // open fully expanded or closed.
                            BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                // 禁止折叠，直接收起
                                dismiss()
                            }
                        }
                    }
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // 检测拖动超过30%时直接收起
                        if (slideOffset < -0.3f) { // 向下拖动超过30%
                            // Forcing the hidden state here routes the close through
                            // onStateChanged, which then dismisses.
                            behavior.state = BottomSheetBehavior.STATE_HIDDEN
                        }
                    }
                })
                behavior.isHideable = true
                behavior.skipCollapsed = true // 跳过折叠状态，直接隐藏
            }
        }
        return dialog
    }


    /**
     * 计算内容高度（px）
     */
    private fun measureContentHeight(): Int {
        // 头部高度（56dp转px）
        val headerHeight = dpToPx(56)
        // 搜索栏高度（64dp转px）
        val searchBarHeight = dpToPx(64)
        // 过滤栏高度（40dp转px）
        val filterBarHeight = dpToPx(40)
        // 列表区域高度需要计算
        val listItemHeight = dpToPx(80) // 每个列表项高度
        // Caps the list area at eight rows; a shorter result list does not shrink the sheet.
        val minItemsShown = 8 // 最多显示8个项目

        // 列表区域高度（最大展开高度减去其他部分）
        val listHeight = min(
            minItemsShown * listItemHeight,
            maxExpandedHeight - headerHeight - searchBarHeight - filterBarHeight - dpToPx(20) // 底部预留
        )
        // 底部预留区域（20dp转px）
        val bottomBarHeight = dpToPx(20)

        // With density 2 and maxExpandedHeight 2040: header 112, search 128, filter 80, list
        // min(8*160=1280, 2040-112-128-80-40=1680)=1280, bottom 40, total 1640. Once eight rows
        // would not fit, the list takes the remainder and the total equals maxExpandedHeight.
        return headerHeight + searchBarHeight + filterBarHeight + listHeight + bottomBarHeight
    }

    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        // Truncates toward zero, so at density 2.75 a 20dp value gives 55px.
        return (dp * density).toInt()
    }

    /**
     * 更新BottomSheet高度
     */
    private fun updateSheetHeight(sheet: FrameLayout, height: Int) {
        val layoutParams = sheet.layoutParams
        layoutParams.height = height
        sheet.layoutParams = layoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        _binding = DialogSelectDealerBinding.inflate(inflater, container, false)
        val root = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observeViewModel, since the list collector calls
        // adapter.submitList on the lateinit field.
        setupRecyclerView()
        setupClickListeners()
        observeViewModel()

        // 初始加载
        loadDealerList(provinceId = provinceId, cityId = cityId)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * 加载经销商列表
     */
    private fun loadDealerList(key: String? = null, provinceId: Int? = null, cityId: Int? = null) {
        // With no last location these stay null, so the request carries no coordinates.
        val latitude = mLocation?.latitude?.toString()
        // With no last location these stay null, so the request carries no coordinates.
        val longitude = mLocation?.longitude?.toString()
        when (type) {
            0 -> {
                // 根据类型ID加载经销商
                viewModel.loadDealerSelectList(
                    modelId = typeById,
                    provinceId = provinceId,
                    cityId = cityId,
                    keyword = key,
                    lat = latitude,
                    lon = longitude
                )
            }

            1 -> {
                // 根据渠道类型加载经销商
                val type = if (this.channelType == 1) 1 else 3
                viewModel.loadDealerSelectListByPattern(
                    channelType = type,
                    provinceId = provinceId,
                    cityId = cityId,
                    keyword = key,
                    lat = latitude,
                    lon = longitude
                )
            }
        }
    }

    private fun pickCity() {
        // Takes the text after the first "-" in the shown label, or null if there is none, and
        // passes it as the picker's default.
        val cityName = binding.tvCity.text.toString().split("-").getOrNull(1)
        // 显示城市选择器
        cityPicker.show(
            defaultProvince = cityName,
            listener = object : ProvinceCityPicker.OnCitySelectedListener {
                override fun onCitySelected(
                    province: String,
                    city: String,
                    provinceCode: String,
                    cityCode: String
                ) {
                    TextConcatenator.setConcatenatedText(province, "-", city, binding.tvCity)
                    // The old keyword is cleared so it does not look applied to the new city; the
                    // reload below is sent with an empty keyword.
                    binding.etSearch.text.clear()
                    // 加载经销商数据
                    this@SelectDealerDialog.provinceId = provinceCode.toInt()
                    this@SelectDealerDialog.cityId = cityCode.toInt()
                    loadDealerList(key = "", provinceId = this@SelectDealerDialog.provinceId, cityId = this@SelectDealerDialog.cityId)
                }
            }
        )
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }
        binding.tvSearch.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // Trimmed, so a blank entry is sent as an empty string and not null; the search always
            // reuses the current province and city.
            val keyword = binding.etSearch.text?.toString()?.trim()
            loadDealerList(keyword, provinceId, cityId)
            NBSActionInstrumentation.onClickEventExit()
        }
        // 城市选择点击
        binding.layoutCitySelector.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            pickCity()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    private fun setupRecyclerView() {
        // The callback forwards the dealer, if a listener was set, then always dismisses.
        adapter = DealerSelectAdapter(hasLocationPermission) { dealer ->
            onDealerSelectedListener?.invoke(dealer)
            dismiss()
        }

        binding.rvDealerList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SelectDealerDialog.adapter
        }
    }

    private fun observeViewModel() {
        // 观察列表数据
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors run only while the view is at least STARTED; they are cancelled on stop
            // and restarted on start, so each restart collects the flow again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.dealerSelectList.collect { list ->
                        adapter.submitList(list)
                        // Exactly one of the list and the empty placeholder is visible, decided by
                        // the list's emptiness.
                        binding.rvDealerList.isVisible = list.isNotEmpty()
                        binding.llEmpty.isVisible = list.isEmpty()
                    }
                }

                // 观察加载状态
                launch {
                    viewModel.loading.collect { }
                }

                // 观察错误信息
                launch {
                    viewModel.errorMessage.collect { errorMsg ->
                        errorMsg?.let {
                            // Each non-null error is reset in the view model right after it
                            // arrives; no message is shown here.
                            viewModel.clearError()
                        }
                    }
                }
            }
        }
    }

    /**
     * Held only in this instance and not in the arguments, so a fragment recreated by the system
     * starts without it.
     */
    fun setOnDealerSelectedListener(listener: (SelectDistributorResponseItem) -> Unit) {
        this.onDealerSelectedListener = listener
    }

    @NBSInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @NBSInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    @NBSInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
