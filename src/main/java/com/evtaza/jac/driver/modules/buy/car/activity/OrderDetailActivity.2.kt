/*
 * Shows one car-purchase order. It reads the order id from the launching intent, may first wait
 * for a location fix, then asks OrderDetailViewModel to load the order and redraws the whole
 * screen from each OrderDetailResponse that the view model emits. updateUI passes that response to
 * helpers for the status header and countdown, buyer and delivery details, prices, payment states
 * and a row of action buttons, all chosen by deliveryType and orderStatus. Button taps call view
 * model actions, open confirmation dialogs, or start other activities for payment, contract,
 * configuration changes and deep links. Camera and gallery results come back through
 * activity-result launchers and shared fields (a scene number and saved URIs) to whichever dialog
 * is open, proof upload or evaluation.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityOrderDetailBinding
import com.evtaza.jac.driver.modules.buy.car.adapter.OrderDetailBrandAdapter
import com.evtaza.jac.driver.modules.buy.car.adapter.OrderDetailConfigAdapter
import com.evtaza.jac.driver.modules.buy.car.constant.OrderStatus
import com.evtaza.jac.driver.modules.buy.car.constant.OrderStatus.*
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ModifyConfigNavData
import com.evtaza.jac.driver.modules.buy.car.viewmodel.OrderDetailViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.PayType
import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.response.EvaluationResultResponse
import com.evtaza.jac.driver.network.response.OrderDetailResponse
import com.evtaza.jac.driver.network.response.PayOrderInfoResponse
import com.evtaza.jac.driver.network.response.TruckPatternItem
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.evtaza.jac.driver.utils.CoordinateTransformUtil
import com.evtaza.jac.driver.utils.LocationUtil
import com.evtaza.jac.driver.utils.MapNavigationUtil
import com.evtaza.jac.driver.utils.PermissionUtil
import com.evtaza.jac.driver.utils.RegexValidator
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.utils.formatPriceWithCNY
import com.evtaza.jac.driver.utils.indexOfNth
import com.evtaza.jac.driver.view.CommonDialog
import com.evtaza.jac.driver.view.ModifyBuyerInfoDialog
import com.evtaza.jac.driver.view.OrderEvaluationDialog
import com.evtaza.jac.driver.view.PhotoBottomDialog
import com.evtaza.jac.driver.view.ProvinceCityPicker
import com.evtaza.jac.driver.view.UploadBalanceProofDialog
import com.evtaza.jac.driver.view.ViewEvaluationDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * configAdapter and brandAdapter are lateinit and only assigned in setupRecyclerView, called from
 * initView, so initView must have run before updateUI receives its first response.
 */
@NBSInstrumented
class OrderDetailActivity : BaseActivity<ActivityOrderDetailBinding>() {

    /**
     * Resolved lazily through Koin on first access. Every load and screen action goes through it,
     * and click handlers read its orderDetail value to get the most recently loaded order at the
     * moment of the tap.
     */
    internal val viewModel by viewModel<OrderDetailViewModel>()
    /**
     * Not used directly here; both repositories are handed to the invoice popups and to the
     * evaluation dialog.
     */
    private val mineRepository: MineRepository by inject()
    private val carPurchaseRepository: CarPurchaseRepository by inject()
    /**
     * Assigned in setupRecyclerView; reading either adapter before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var configAdapter: OrderDetailConfigAdapter
    private lateinit var brandAdapter: OrderDetailBrandAdapter
    /**
     * Holds at most one running timer. setupCountdown cancels it before starting a new one, and
     * onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays -1 until initData reads the "order_id" extra, and -1 is also the value used when that
     * extra is missing. It feeds viewModel.init and the pay_info passed to PayActivity.
     */
    internal var orderId: Int = -1
    /**
     * Built on the first dealer-navigation tap and reused afterwards; handleDealerNavigation
     * checks isInitialized before touching it.
     */
    private lateinit var mapDialog: BottomSheetDialog

    // 定位中标记
    internal var isLocationLoading: Boolean = false

    /**
     * Points at the proof dialog that is currently open, so gallery and camera results, which
     * arrive later through the launchers, know where to go. Each call to
     * showUploadBalanceProofDialog replaces it.
     */
    internal var uploadProofDialog: UploadBalanceProofDialog? = null
    /**
     * TakePicture only reports success or failure, so the URI of the file the camera writes to has
     * to be kept here between launch and result.
     */
    private var cameraOutputUri: Uri? = null

    /**
     * Launchers are registered as property initializers because registerForActivityResult must be
     * called before the activity reaches STARTED. GetContent yields null when the user backs out,
     * and that case is ignored.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { handleImageResult(it) }
    }

    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            // When capture fails or is cancelled, the URI is not forwarded and the dialog keeps
            // its previous image.
            cameraOutputUri?.let { handleImageResult(it) }
        }
    }

    /**
     * Uses a safe call, so a result that arrives when no proof dialog exists is dropped.
     */
    private fun handleImageResult(uri: Uri) {
        uploadProofDialog?.setImage(uri)
    }
    
    /**
     * Bottom sheet for the balance-proof image with two sources: the gallery through
     * pickImageLauncher, or the camera through openCameraForProof. Both end in handleImageResult.
     */
    private fun showImagePickerForProof() {
        PhotoBottomDialog.Builder(this)
            .setTitle("选择图片")
            .setNegativeButton("取消") { }
            .setOnPhotoClick {
                pickImageLauncher.launch("image/*")
            }
            .setOnTakePhotoClick {
                openCameraForProof()
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }
    
    /**
     * If camera permission is already granted, the photo is taken at once. Otherwise scene 0 is
     * recorded first, because the shared permission callback reads currentCameraScene to decide
     * which flow to resume.
     */
    private fun openCameraForProof() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Scene 0 is the balance-proof flow.
            launchCamera(0)
        } else {
            // Must be set before the permission request is launched; the result callback reads it
            // later.
            currentCameraScene = 0 // 尾款凭证
            requestCameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    // 0: 尾款凭证，1: 评价页面
    private fun launchCamera(scene: Int) {
        // Only 0 (balance proof) and 1 (evaluation) do anything. Any other value, including the
        // initial -1 of currentCameraScene, falls through without launching the camera.
        when (scene) {
            0 -> {
                // Saved in the app-specific external Downloads directory. The name includes the
                // current time in milliseconds so successive photos do not overwrite each other.
                val photoFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    "proof_${System.currentTimeMillis()}.jpg")
                // The camera app gets a content URI rather than a file path. The authority
                // "<packageName>.fileprovider" has to match a FileProvider declared for this
                // package, or getUriForFile throws IllegalArgumentException.
                val photoURI = FileProvider.getUriForFile(this, "${packageName}.fileprovider", photoFile)
                // Stored before launching, because takePictureLauncher's callback reads it back
                // when capture succeeds.
                cameraOutputUri = photoURI
                takePictureLauncher.launch(photoURI)
            }
            1 -> {
                // Evaluation photos go to the app-specific Pictures directory, unlike proof
                // photos.
                val photoFile = File(
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "evaluation_${System.currentTimeMillis()}.jpg"
                )
                val photoUri = FileProvider.getUriForFile(
                    this,
                    "${packageName}.fileprovider",
                    photoFile
                )
                // Kept for the same reason as cameraOutputUri: evaluationTakePictureLauncher only
                // learns whether capture succeeded.
                evaluationCameraUri = photoUri
                evaluationTakePictureLauncher.launch(photoUri)
            }
        }
    }
    
    /**
     * Only triggers the view model; no result is handled in this method.
     */
    private fun showViewBalanceProofDialog() {
        viewModel.viewBalanceProof()
    }
    
    /**
     * Step labels most recently passed to stepProgress by updateOrderStatus: four entries when
     * deliveryType is 1, three otherwise.
     */
    var newStates: List<String> = emptyList()


    /**
     * Subscribes to the view model's event flows and maps each event onto a screen action: a
     * redraw, a reload, or navigation to payment, contract, configuration, signing or invoice
     * flows.
     */
    private fun observeViewModel() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels this block when the activity drops below STARTED and runs
            // it again from the top on each return to STARTED, so nothing here touches views while
            // the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.updateUIEvent.collect { data ->
                    data?.let { updateUI(data) }
                }
                
                // 编辑成功后刷新详情
                viewModel.refreshOrderDetailEvent.collect { shouldRefresh ->
                    if (shouldRefresh) {
                        // Reloads the order using the same id read in initData.
                        viewModel.init(orderId)
                    }
                }
                
                // 修改配置使用
                viewModel.goModifyConfigEvent.collect { data ->
                    data?.let { navigateToOrderTruckActivity(it) }
                }
                
                // 支付事件
                viewModel.payOrderEvent.collect { type ->
                    type?.let { payOrder(it) }
                }
                
                // Opens ModifyContractActivity with the order number under "extra_order_number".
                viewModel.goContractEvent.collect { data ->
                    if (data != null) {
                        val bundle = Bundle().apply {
                            putString("extra_order_number", data.orderNumber)
                        }
                        val intent = Intent(this@OrderDetailActivity, ModifyContractActivity::class.java).apply {
                            putExtras(bundle)
                        }
                        startActivity(intent)
                    }

                }
                
                // 去签约使用
                viewModel.goSignEvent.collect { data ->
                    if (data != null) {
                        // Opens the signing link through DoNow.browseDeepLink. The callback
                        // reloads the order whatever response it receives.
                        DoNow.browseDeepLink(this@OrderDetailActivity, data) { response ->
                            viewModel.refreshOrderDetail()
                        }
                    }
                }
                
                // Also opens ModifyContractActivity, but takes the order number from
                // bigPayInfo.parentOrderNumber and passes an empty string when either of them is
                // null.
                viewModel.goPayBalanceEvent.collect { data ->
                    if (data != null) {
                        val bundle = Bundle().apply {
                            putString("extra_order_number", data.bigPayInfo?.parentOrderNumber?:"")
                        }
                        val intent = Intent(this@OrderDetailActivity, ModifyContractActivity::class.java).apply {
                            putExtras(bundle)
                        }
                        startActivity(intent)
                    }

                }

                // Only true triggers a reload. The invoice popups below emit true here after their
                // deep link returns.
                viewModel.goRefreshOrderDetailEvent.collect { data ->
                    if (data) {
                        viewModel.refreshOrderDetail()
                    }
                }

                // 开票信息填写
                viewModel.showInvoicePopupEvent.collect { response ->
                    response?.let {
                        // Passes the order id as a string. When the popup reports a result, that
                        // result is opened as a deep link, and on return tryEmit(true) goes to
                        // goRefreshOrderDetailEvent, which the handler above turns into
                        // refreshOrderDetail.
                        OrderStateManager.showInvoicePopup(viewModel, it.id.toString(), carPurchaseRepository, mineRepository, { result, data ->
                            DoNow.browseDeepLink(this@OrderDetailActivity, result) { response ->
                                viewModel.goRefreshOrderDetailEvent.tryEmit(true)
                            }
                        }, lifecycleScope)
                    }
                }

                // This handler passes the order id unconverted, unlike the two popups around it,
                // which receive it as a string.
                viewModel.showApplyInvoiceDetailEvent.collect { response ->
                    response?.let {
                        OrderStateManager.showApplyInvoiceDetail(viewModel, it.id, carPurchaseRepository, lifecycleScope)
                    }
                }

                viewModel.showModifyInvoicePopupEvent.collect { response ->
                    response?.let {
                        // Same result flow as the invoice popup above: deep link, then a refresh
                        // request through goRefreshOrderDetailEvent.
                        OrderStateManager.showModifyInvoicePopup(viewModel, it.id.toString(), carPurchaseRepository, mineRepository, { result, data ->
                            DoNow.browseDeepLink(this@OrderDetailActivity, result) { response ->
                                viewModel.goRefreshOrderDetailEvent.tryEmit(true)
                            }
                        }, lifecycleScope)
                    }
                }

                viewModel.showViewEvaluationDialogEvent.collect { response ->
                    response?.let {
                        // Displays the evaluation result that the viewEvaluation call asked for.
                        showViewEvaluationDialog(it)
                    }
                }
            }
        }
    }

    /**
     * Redraws every section from one response. Buttons come last so they match the status shown
     * above them, and each helper overwrites the views it owns, so calling this again with a newer
     * response fully replaces the previous state.
     */
    internal fun updateUI(response: OrderDetailResponse) {
        // Flushes any pending data-binding updates before the views are written by hand below.
        binding.executePendingBindings()
        // When patternUrl is null or empty, Glide is not called and the image loaded for an
        // earlier response stays.
        if (!response.patternUrl.isNullOrEmpty()) {
            Glide.with(this).load(response.patternUrl).into(binding.ivTruckImage)
        }
        // For the two countdown statuses this also starts a new timer, which cancels any earlier
        // one.
        updateOrderStatus(response)
        updateNameAndConfigTags(response)
        // A null list is turned into an empty one, so the adapters clear rows left from an earlier
        // response instead of keeping them.
        configAdapter.submitList(response.optionalList ?: emptyList())
        brandAdapter.submitList(response.dealerModels ?: emptyList())
        // For example, num = 2 shows "x2".
        binding.tvCarCount.text = "x${response.num}"
        updatePriceDisplay(response)
        updatePaymentStatus(response)
        updateBuyerType(response)
        updatePaymentType(response)
        updateBottomButtons(response)
    }


    /**
     * Writes the pattern name and a one-line summary of the optional configurations.
     */
    private fun updateNameAndConfigTags(response: OrderDetailResponse) {
    // 1. 设置车型名称
        binding.tvPatternName.text = response.patternName
        
        // 2. 构建配置标签列表
        val tags = mutableListOf<String>()
        
        // 添加选装配置（如果有）
        response.optionalList?.forEach {
            // Only optionalName is used. Two options named "A" and "B" give the text "A | B".
            tags.add(it.optionalName)
        }
        
        // 3. 设置配置标签文本，如果没有标签则显示默认值
        binding.tvConfigTags.text = if (tags.isEmpty()) {
            "标准配置"
        } else {
            // With no optional items, or a null optionalList, the default standard-configuration
            // label is shown instead.
            tags.joinToString(" | ")
        }
    }

    // 个人信息提示
    private fun updateBuyerType(response: OrderDetailResponse) {
        // 根据 buyerType 显示个人或企业
        when (response.buyerType) {
            // For individuals, the phone number and ID card are passed through RegexValidator
            // helpers before display, while the enterprise branch below shows its phone as
            // received.
            1 -> { //购买人类型。1-个人；2-企业
                binding.ivBuyerType.setImageResource(R.mipmap.ic_person_tag)
                binding.llPerson.visibility = View.VISIBLE
                binding.llCompany.visibility = View.GONE
                
                // 设置个人信息
                binding.tvContactName.text = response.contact
                binding.tvContactPhone.text = RegexValidator.handlePhone(response.phone)
                binding.tvIdCard.text = RegexValidator.desensitizeIdCard(response.idCard)
            }
            // Only 1 and 2 are handled; any other buyerType leaves the tag image, panels and text
            // as they were before.
            2 -> {
                // 企业类型
                binding.ivBuyerType.setImageResource(R.mipmap.ic_enterprise_tag)
                binding.llCompany.visibility = View.VISIBLE
                binding.llPerson.visibility = View.GONE
                
                // 设置企业信息
                binding.tvCompanyName.text = response.enterpriseName
                binding.tvCompanyCode.text = response.enterpriseCode
                binding.tvCompanyPhone.text = response.phone
            }
        }

        // The change-info link is shown only in these six statuses and hidden in every other one.
        when (response.orderStatus) {
            OrderStatus.WAIT_APY_LEVEL_SMALL.code,
            OrderStatus.WAIT_APY_LEVEL_BIG.code,
            OrderStatus.CAR_WAIT_WRITE_OFF.code,
            OrderStatus.CAR_WAIT_LOCK.code,
            OrderStatus.PAYED_LEVEL_SMALL.code,
            OrderStatus.PAYED_LEVEL_ALREADY.code
            -> {
                // 这些状态下可修改个人信息
                binding.tvChangeInfo.visibility = View.VISIBLE
            }
            else -> binding.tvChangeInfo.visibility = View.GONE
        }
    }

    //交付信息提示
    @SuppressLint("SetTextI18n")
    private fun updatePaymentType(response: OrderDetailResponse) {
        // 支付方式：1-全款；2-贷款
        binding.tvPaymentType.text = when (response.shoppingWay) {
            // An unknown shoppingWay clears the text rather than leaving an old value.
            1 -> "全款购车"
            2 -> "贷款购车"
            else -> ""
        }

        // 经销商信息
        binding.tvDealerName.text = response.dealerName

        // 经销商地址（有距离时带上距离）
        if (response.distance != null) {
            binding.tvDealerAddress.text =
                "${response.distance!!.toDouble()}km | ${response.dealerAddress}"
        } else {
            binding.tvDealerAddress.text = response.dealerAddress
        }

        // 经销商类型：0-商城车；1-直销车；2-全部；3-整车线上；4-整车线下；5-备件；6-服务站
        binding.tvDealerType.text = when (response.dealerType) {
            // Any dealerType outside 0 to 6 shows an empty string.
            0 -> "商城车"
            1 -> "直销车"
            2 -> "全部"
            3 -> "整车线上"
            4 -> "整车线下"
            5 -> "备件"
            6 -> "服务站"
            else -> ""
        }

        // 交付方式：1-直销中心；3-经销中心
        when (response.deliveryType) {
            // Only deliveryType 1 shows the delivery row with an address and a possible change
            // link.
            1 -> {
                binding.tvDeliveryType.text = "直销中心"
                binding.llDelivery.visibility = View.VISIBLE

                // 直销中心时使用省市地址
                val deliveryAddress =
                    (response.deliveryProvinceName ?: "") +
                            (response.deliveryCityName ?: "")

                // Province and city are joined with no separator, so "X" and "Y" give "XY". A
                // missing part counts as empty, and an all-blank result is shown as empty text.
                binding.tvDeliveryAddress.text =
                    if (deliveryAddress.isNotBlank()) {
                        deliveryAddress
                    } else {
                        ""
                    }

                // The change-delivery link appears only in these three statuses. The trailing
                // comma before the arrow is allowed in Kotlin's when syntax.
                when (response.orderStatus) {
                    OrderStatus.WAIT_APY_LEVEL_SMALL.code,
                    OrderStatus.WAIT_APY_LEVEL_BIG.code,
                    OrderStatus.CAR_WAIT_LOCK.code,
                    -> binding.tvChangeDelivery.visibility = View.VISIBLE
                    else -> binding.tvChangeDelivery.visibility = View.GONE
                }
            }
            // deliveryType 3 hides the delivery row. Any other value leaves the row's visibility
            // and text from the previous response.
            3 -> {
                binding.tvDeliveryType.text = "经销中心"
                binding.llDelivery.visibility = View.GONE
            }
        }

        // 订单号 & 时间
        binding.tvOrderNumber.text = response.parentOrderNumber
        // createTime is shown exactly as received, with no parsing.
        binding.tvOrderTime.text = response.createTime
    }

    /**
     * Listeners are attached once, from initView. Each one reads viewModel.orderDetail when
     * tapped, so it always acts on the latest loaded order.
     */
    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        
        // 修改个人信息点击事件
        binding.tvChangeInfo.setOnClickListener {
            showModifyBuyerInfoDialog()
        }
        
        // 修改提车地址点击事件
        binding.tvChangeDelivery.setOnClickListener {
            pickCity()
        }
        
        // 经销商导航按钮点击事件
        binding.ivDealerNavi.setOnClickListener {
            handleDealerNavigation()
        }
        
        // 经销商电话图标点击事件
        binding.ivDealerPhone.setOnClickListener {
            handleDealerPhoneCall()
        }

    }
    
    // 显示修改购买人信息对话框
    private fun showModifyBuyerInfoDialog() {
        // Does nothing when no order has loaded yet.
        val orderData = viewModel.orderDetail.value ?: return
        
        // A new dialog is built on each tap, filled from the current order data.
        val dialog = ModifyBuyerInfoDialog(this)
        dialog.setOrderData(orderData)
        
        // The lambda's orderId parameter hides the activity field of the same name. The dialog is
        // dismissed before the update request is sent.
        dialog.setOnConfirmListener { orderId, name, code, phone, ins, insPhone ->
            dialog.dismiss()
            
            // 调用更新购买人信息接口
            viewModel.doUpdateBuyer(
                orderId,
                name,
                code,
                phone,
                ins,
                insPhone
            )
        }
        
        dialog.show()
    }
    
    // 处理经销商导航
    private fun handleDealerNavigation() {
        // Coordinates are stored as strings. A null or non-numeric value becomes null and stops
        // navigation with a toast.
        val orderData = viewModel.orderDetail.value ?: return
        val latitude = orderData.dealerLat?.toDoubleOrNull()
        val longitude = orderData.dealerLon?.toDoubleOrNull()
        
        if (latitude == null || longitude == null) {
            ToastUtil.showShort("经销商位置信息不完整")
            return
        }
        
        // 初始化地图选择对话框（如果还没有初始化）
        if (!::mapDialog.isInitialized) {
            // The map-app handlers are attached only here, on the first call. They capture
            // latitude, longitude and orderData from that call, and later taps just show the same
            // dialog again.
            mapDialog = BottomSheetDialog(this)
            mapDialog.setContentView(R.layout.map_select_layout)
                mapDialog.findViewById<TextView>(R.id.tv_map_gaode)?.setOnClickListener {
                    // Gaode receives the stored coordinates unchanged, while Baidu receives them
                    // after gcj02ToBd09, so the stored values are handled as GCJ-02.
                    if (MapNavigationUtil.isAppInstalled(this, "com.autonavi.minimap")) {
                        MapNavigationUtil.openGaodeMap(this, latitude, longitude, orderData.dealerName?:"")
                    } else {
                        ToastUtil.showShort("未安装高德地图")
                    }
                    mapDialog.dismiss()
                }

                // If the Baidu Maps package is missing, a toast is shown and the dialog still
                // closes.
                mapDialog.findViewById<TextView>(R.id.tv_map_baidu)?.setOnClickListener {
                    if (MapNavigationUtil.isAppInstalled(this, "com.baidu.BaiduMap")) {
                        // Baidu Maps uses BD-09 coordinates, so the GCJ-02 pair is converted
                        // first. The pair's first element is passed as latitude and its second as
                        // longitude.
                        val bdCoord = CoordinateTransformUtil.gcj02ToBd09(latitude, longitude)
                        MapNavigationUtil.openBaiduMap(this, bdCoord.first, bdCoord.second, orderData.dealerName?:"")
                    } else {
                        ToastUtil.showShort("未安装百度地图")
                    }
                    mapDialog.dismiss()
                }

        }
        
        // 显示弹框
        mapDialog.show()
    }
    
    // 处理经销商电话拨打
    private fun handleDealerPhoneCall() {
        // A null order and a blank dealerFwtel both end in the same toast.
        val orderData = viewModel.orderDetail.value
        
        // 检查经销商电话是否有效
        if (orderData == null || orderData.dealerFwtel.isNullOrBlank()) {
            ToastUtil.showShort("经销商电话不可用")
            return
        }
        
        // 拨打电话
        val intent = Intent(Intent.ACTION_DIAL, "tel:${orderData.dealerFwtel}".toUri())
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, and no CALL_PHONE permission is needed.
        startActivity(intent)
    }

    /**
     * Cancelling the timer here stops further ticks from writing to the binding, and stops
     * onFinish from requesting a reload, after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    // 待付小订 / 待锁单 倒计时
    private fun setupCountdown(response: OrderDetailResponse) {
        // Cancelled before anything else, so repeated redraws never leave two timers writing to
        // the same TextView. Statuses other than the two below only cancel.
        countDownTimer?.cancel()

        // WAIT_APY_LEVEL_SMALL counts down to payEndTime. When payEndTime is null or empty,
        // nothing here changes the label, so it keeps the visibility the caller set.
        if (OrderStatus.WAIT_APY_LEVEL_SMALL.code == response.orderStatus) {
            val payEndTime = response.payEndTime
            if (!payEndTime.isNullOrEmpty()) {
                try {
                    // Expects "yyyy-MM-dd HH:mm:ss" in the device's default time zone. A string in
                    // another format makes parse throw, and the catch below hides the label.
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(payEndTime)
                    // Milliseconds left until the deadline. If parse returns null, 0 is used,
                    // which makes the result negative, so the label is hidden.
                    val remaining = (date?.time ?: 0L) - System.currentTimeMillis()
                    // A deadline that is already past hides the label and starts no timer.
                    if (remaining > 0L) {
                        binding.tvPayCountdown.visibility = View.VISIBLE
                        // 小订支付倒计时
                        countDownTimer = object : CountDownTimer(remaining, 1000L) {
                            override fun onTick(millisUntilFinished: Long) {
                                // Example: 3,725,000 ms left gives 3725 s, shown as 01:02:05.
                                // Hours are not capped, so 100,000 s is shown as 27:46:40.
                                val totalSeconds = millisUntilFinished / 1000
                                binding.tvPayCountdown.text = String.format(
                                    Locale.getDefault(), "%02d:%02d:%02d",
                                    totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60
                                )
                            }

                            // When time runs out, the label is hidden and the order reloaded, so
                            // the redraw shows whatever status the server now reports.
                            override fun onFinish() {
                                binding.tvPayCountdown.visibility = View.GONE
                                viewModel.refreshOrderDetail()
                            }
                        }.start()
                        // Returns so the lock-order check below is skipped once this timer is
                        // running.
                        return
                    }
                    // The deadline has passed, so the label is hidden and no timer is started.
                    binding.tvPayCountdown.visibility = View.GONE
                    return
                } catch (e: Exception) {
                    binding.tvPayCountdown.visibility = View.GONE
                    return
                }
            }
        }

        // CAR_WAIT_LOCK runs the same logic against lockEndTime, with identical formatting, tick
        // interval and finish handling.
        if (OrderStatus.CAR_WAIT_LOCK.code == response.orderStatus) {
            val lockEndTime = response.lockEndTime
            if (!lockEndTime.isNullOrEmpty()) {
                try {
                    // Same expected format and failure handling as the payEndTime parse above.
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(lockEndTime)
                    val remaining = (date?.time ?: 0L) - System.currentTimeMillis()
                    if (remaining > 0L) {
                        binding.tvPayCountdown.visibility = View.VISIBLE
                        // 锁单倒计时
                        countDownTimer = object : CountDownTimer(remaining, 1000L) {
                            // Same hh:mm:ss computation as the small-deposit timer.
                            override fun onTick(millisUntilFinished: Long) {
                                val totalSeconds = millisUntilFinished / 1000
                                binding.tvPayCountdown.text = String.format(
                                    Locale.getDefault(), "%02d:%02d:%02d",
                                    totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60
                                )
                            }

                            // Expiry reloads the order, so the next redraw reflects the server's
                            // status after locking ends.
                            override fun onFinish() {
                                binding.tvPayCountdown.visibility = View.GONE
                                viewModel.refreshOrderDetail()
                            }
                        }.start()
                        return
                    }
                    binding.tvPayCountdown.visibility = View.GONE
                    return
                } catch (e: Exception) {
                    binding.tvPayCountdown.visibility = View.GONE
                    return
                }
            }
        }
    }


    // 底部按钮
    private fun updateBottomButtons(response: OrderDetailResponse) {

        // btnFlow is a ConstraintLayout Flow helper that lays out the views whose ids it
        // references. Buttons are added to btnContainer and then registered with the helper.
        val container = binding.btnContainer
        val flow = binding.btnFlow

        // 移除旧按钮
        val oldViews = (0 until container.childCount)
            .map { container.getChildAt(it) }
            .filter { it.id != R.id.btn_flow }

        // The old buttons are collected into a list first and removed afterwards, so removing
        // views does not shift indexes during the scan. The Flow helper itself is kept.
        oldViews.forEach {
            container.removeView(it)
        }

        // 根据 deliveryType + status 决定按钮
        val actions: MutableList<Pair<String, () -> Unit>> = mutableListOf()
        // 直销中心
        if (response.deliveryType == 1) {
            // The pairs collected in actions give button title and tap handler in display order.
            // deliveryType 1 has its own status table, and every other delivery type uses the else
            // branch. A status missing from a table adds nothing.
            when (response.orderStatus) {
                // Deletion goes through a confirmation dialog; only the positive button calls
                // deleteOrder.
                CAR_CANCEL.code//已取消
                -> {
                    actions.add("删除订单" to {
                        CommonDialog.Builder(this)
                            .setTitle("确定要删除该订单吗？")
                            .setContent("删除后将无法恢复，请确认是否继续？")
                            .setPositiveButton("确认") {
                                viewModel.deleteOrder()
                            }
                            .setNegativeButton("取消") {
                            }
                            .show()
                    })
                }
                // Before the small deposit is paid, the configuration can still be changed, and
                // payment goes straight to payOrder with the small-deposit type.
                WAIT_APY_LEVEL_SMALL.code//待支付小定
                -> {
                    actions.add("修改配置" to {
                        viewModel.modifyConfig()
                    })
                    actions.add("支付小订" to {
                        payOrder(PayType.SMALL_DEPOSIT)
                    })
                }
                // Two statuses share this branch: change configuration, request a refund after
                // confirmation, or pay the large deposit through payOrder.
                WAIT_APY_LEVEL_BIG.code,
                PAYED_LEVEL_SMALL.code//待支付大定、已支付小定
                -> {
                    actions.add("修改配置" to {
                        viewModel.modifyConfig()
                    })
                    actions.add("申请退款" to {
                        CommonDialog.Builder(this)
                            .setTitle("确定要申请退款吗？")
                            .setContent("温馨提示：如退款成功后，本订单将终止，可能会影响原定的车辆准备。请确认是否继续？我们将全力配合您的选择。")
                            .setPositiveButton("确认申请") {
                                viewModel.applyRefund()

                            }
                            .setNegativeButton("取消") {
                            }
                            .show()
                    })
                    actions.add("支付大定" to {
                        payOrder(PayType.LARGE_DEPOSIT)
                    })
                }
                // Signing is started through the view model, whose goSignEvent opens the deep
                // link.
                WAIN_SIGN.code//待签约
                -> {
                    actions.add("去签约" to {
                        viewModel.goSign()
                    })
                }
                SIGN_SUCCESS.code//已签约
                -> {
                    actions.add("查看合同" to {
                        viewModel.viewContract()
                    })
                }
                CAR_PREPARE.code//车辆准备中
                -> {
                    actions.add("查看合同" to {
                        viewModel.viewContract()
                    })
                }
                // The buttons depend on balanceStatus (1 unpaid, 2 under review, 3 rejected,
                // matching the labels in updatePaymentStatus). For example, 3 gives a red
                // re-upload button followed by a grey contract button. Value 4, or any other
                // unlisted value, adds nothing, which hides the bar when no other action exists.
                CAR_ARRIVE.code//已到店
                -> {
                    when (response.balanceStatus) {
                        1 -> {
                            actions.add("上传尾款凭证" to {
                                showUploadBalanceProofDialog()  // 调用上传尾款凭证弹框

                            })
                            actions.add("查看合同" to {
                                viewModel.viewContract()
                            })
                        }

                        2 -> {
                            actions.add("查看合同" to {
                                viewModel.viewContract()
                            })
                        }

                        3 -> {
                            actions.add("重新上传尾款凭证" to {
                                showUploadBalanceProofDialog()  // 调用上传尾款凭证弹框
                            })
                            actions.add("查看合同" to {
                                viewModel.viewContract()
                            })
                        }
                    }
                }
                // After the balance is paid, the uploaded proof and the contract can be viewed.
                PAY_FINAL.code//已支付尾款
                -> {
                    actions.add("查看尾款凭证" to {
                        showViewBalanceProofDialog()  // 查看尾款凭证
                    })
                    actions.add("查看合同" to {
                        viewModel.viewContract()
                    })
                }
                // Invoice buttons: invoiceOpenFlag takes priority over invoiceReOpenFlag, so at
                // most one of the two appears, and none when both are false.
                CAR_DELIVERY.code//已交车待评价
                -> {
                    actions.add("去评价" to {
                        showEvaluationDialog()
                    })
                    if(response.invoiceOpenFlag) {
                        actions.add("申请开票" to {
                            viewModel.applyInvoice()
                        })
                    }else if(response.invoiceReOpenFlag) {
                        actions.add("重新开票" to {
                            viewModel.reApplyInvoice()
                        })
                    }
                }
                // Same invoice rule as CAR_DELIVERY, with evaluation viewing before it and the
                // contract button last.
                CAR_FINISH.code//已完成
                -> {
                    actions.add("查看评价" to {
                        viewModel.viewEvaluation()
                    })
                    if(response.invoiceOpenFlag){
                        actions.add("申请开票" to {
                            viewModel.applyInvoice()
                        })
                    }else if(response.invoiceReOpenFlag){
                        actions.add("重新开票" to {
                            viewModel.reApplyInvoice()
                        })
                    }
                    actions.add("查看合同" to {
                        viewModel.viewContract()
                    })
                }
                // For direct-sales orders the refund is cancelled at once, while the branch for
                // other delivery types asks for confirmation first.
                AUTHING.code//退款审核中
                -> {
                    actions.add("取消退款" to {
                        viewModel.cancelRefund()
                    })
                }
                // Before locking, the configuration can still change, a refund can be requested
                // with confirmation, and lockOrder is called directly.
                CAR_WAIT_LOCK.code//待锁单
                -> {

                    actions.add("修改配置" to {
                        viewModel.modifyConfig()
                    })
                    actions.add("申请退款" to {
                        CommonDialog.Builder(this)
                            .setTitle("确定要申请退款吗？")
                            .setContent("温馨提示：如退款成功后，本订单将终止，可能会影响原定的车辆准备。请确认是否继续？我们将全力配合您的选择。")
                            .setPositiveButton("确认申请") {
                                viewModel.applyRefund()

                            }
                            .setNegativeButton("取消") {
                            }
                            .show()
                    })
                    actions.add("立即锁单" to {
                        viewModel.lockOrder()
                    })

                }
            }
        }
        // 其他交付方式
        else {
            // Status table for every deliveryType other than 1. It has no contract, signing or
            // balance actions.
            when (response.orderStatus) {
                // Cancelling a placed order asks for confirmation before purchaseCancel is called.
                PAYED_LEVEL_ALREADY.code -> {
                    actions.add("取消订购" to {
                        CommonDialog.Builder(this)
                            .setTitle("确定要取消订购吗？")
                            .setPositiveButton("确认取消") {
                                viewModel.purchaseCancel()

                            }
                            .setNegativeButton("取消") {
                            }
                            .show()
                    })
                }
                CAR_CANCEL.code -> {
                    actions.add("删除订单" to {
                        CommonDialog.Builder(this)
                            .setTitle("确定要删除该订单吗？")
                            .setContent("删除后将无法恢复，请确认是否继续？")
                            .setPositiveButton("确认") {
                                viewModel.deleteOrder()
                            }
                            .setNegativeButton("取消") {
                            }
                            .show()
                    })
                }
                WAIT_APY_LEVEL_SMALL.code -> {
                    actions.add("修改配置" to {
                        viewModel.modifyConfig()
                    })
                    actions.add("支付小订" to {
                        payOrder(PayType.SMALL_DEPOSIT)
                    })
                }
                //待核销
                CAR_WAIT_WRITE_OFF.code -> {
                    // smallPriceFlag 0 means no small deposit applies, so the order can only be
                    // cancelled. Any other flag offers a refund request instead.
                    if (response.smallPriceFlag == 0) {
                        actions.add("取消订购" to {
                            CommonDialog.Builder(this)
                                .setTitle("确定要取消订购吗？")
                                .setPositiveButton("确认取消") {
                                    viewModel.purchaseCancel()
                                }
                                .setNegativeButton("取消") {
                                }
                                .show()
                        })

                    } else {
                        actions.add("申请退款" to {
                            CommonDialog.Builder(this)
                                .setTitle("确定要申请退款吗？")
                                .setContent("温馨提示：如退款成功后，本订单将终止，可能会影响原定的车辆准备。请确认是否继续？我们将全力配合您的选择。")
                                .setPositiveButton("确认申请") {
                                    viewModel.applyRefund()
                                }
                                .setNegativeButton("取消") {
                                }
                                .show()
                        })
                    }
                }
                // Unlike the direct-sales branch, a paid small deposit here offers no
                // large-deposit payment.
                PAYED_LEVEL_SMALL.code -> {
                    actions.add("修改配置" to {
                        viewModel.modifyConfig()
                    })
                    actions.add("申请退款" to {
                        CommonDialog.Builder(this)
                            .setTitle("确定要申请退款吗？")
                            .setContent("温馨提示：如退款成功后，本订单将终止，可能会影响原定的车辆准备。请确认是否继续？我们将全力配合您的选择。")
                            .setPositiveButton("确认申请") {
                                viewModel.applyRefund()

                            }
                            .setNegativeButton("取消") {
                            }
                            .show()
                    })
                }
                CAR_DELIVERY.code -> {
                    actions.add("去评价" to {
                        showEvaluationDialog()
                    })
                }
                CAR_FINISH.code -> {
                    actions.add("查看评价" to {
                        viewModel.viewEvaluation()
                    })
                }
                // Unlike the direct-sales branch, cancelling the refund here goes through a
                // confirmation dialog.
                AUTHING.code//退款审核中
                -> {
                    actions.add("取消退款" to {
                        CommonDialog.Builder(this)
                            .setTitle("确定要取消退款吗？")
                            .setPositiveButton("确认取消") {
                                viewModel.cancelRefund()
                            }
                            .setNegativeButton("取消") {
                            }
                            .show()
                    })
                }
            }

        }
        // With no actions the bar is hidden and no views are added. Old buttons were already
        // removed above.
        if (actions.isEmpty()) {
            binding.bottomActionLayout.visibility = View.GONE
            return
        }

        binding.bottomActionLayout.visibility = View.VISIBLE

        // Ids in the same order as actions, so the Flow helper places the buttons in that order.
        val ids = IntArray(actions.size)

        // The destructuring gives each pair's title and the handler it runs on tap.
        actions.forEachIndexed { index, (title, click) ->

            val tv = TextView(this).apply {
                // A generated id is needed because the Flow helper references its views by id.
                id = View.generateViewId()
                // Width 0 is MATCH_CONSTRAINT, so the Flow helper decides the width; the height is
                // fixed at dp_42.
                layoutParams = ConstraintLayout.LayoutParams(
                    0,
                    resources.getDimensionPixelSize(R.dimen.dp_42)
                )
                // The style is picked by exact title: these five titles get the grey secondary
                // style and every other title gets the red primary style. Renaming a title in the
                // tables above changes its style unless the name is updated here too.
                when (title) {
                    "修改配置","删除订单","查看合同","申请开票","重新开票" -> {
                        background = ContextCompat.getDrawable(
                            this@OrderDetailActivity,
                            R.drawable.corner8_gray_252628
                        )
                        setTextColor(ContextCompat.getColor(this@OrderDetailActivity, R.color.color_64656F))
                    }
                    else -> {
                        background = ContextCompat.getDrawable(
                            this@OrderDetailActivity,
                            R.drawable.corner8_color_red
                        )
                        setTextColor(ContextCompat.getColor(this@OrderDetailActivity, R.color.white))
                    }
                }

                gravity = Gravity.CENTER
                text = title
                textSize = 13f

                // Runs the handler stored with this title.
                setOnClickListener { click.invoke() }
            }

            container.addView(tv)
            ids[index] = tv.id
        }

        // Assigning the ids makes the Flow helper lay out the new buttons. Ids of the removed
        // buttons are dropped because the array is replaced.
        flow.referencedIds = ids
    }



    /**
     * Sets the status text, the step progress and the secondary label under them for both delivery
     * types. The secondary label, tvPayCountdown, shows either a countdown, an update time or a
     * refund-failure message, depending on status.
     */
    private fun updateOrderStatus(response: OrderDetailResponse) {

        if (response.deliveryType == 1) {
            newStates =
                listOf(
                    "预定",
                    "锁单",
                    "准备",
                    "交车")
            // The labels are set before any index, so setCurrentStateIndex refers to the list set
            // here. For example, index 2 is "准备" in this four-step list.
            binding.stepProgress.setStateTexts(newStates)
            // Statuses with a fixed step (index 0 to 3) show the progress bar. Deposit, cancel and
            // refund statuses hide it and rely on the text alone.
            when (response.orderStatus) {
                // 待支付小定
                WAIT_APY_LEVEL_SMALL.code -> {
                    binding.stepProgress.visibility = View.GONE
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "待付小订"
                    binding.tvPayCountdown.visibility = View.VISIBLE
                    // The label is made visible first; setupCountdown may hide it again if the
                    // deadline has passed or cannot be parsed.
                    setupCountdown(response)
                }
                // 已支付小定
                PAYED_LEVEL_SMALL.code -> {
                    // INVISIBLE keeps the label's space in the layout while showing nothing,
                    // unlike GONE.
                    binding.stepProgress.visibility = View.GONE
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "已付小订"
                    binding.tvPayCountdown.visibility = View.INVISIBLE
                }
                // 待锁单
                CAR_WAIT_LOCK.code -> {
                    binding.stepProgress.visibility = View.GONE
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "待锁单"
                    binding.tvPayCountdown.visibility = View.VISIBLE
                    setupCountdown(response)
                }
                // The same TextView as the countdown is reused here, recoloured grey and showing
                // updateTime.
                CAR_CANCEL.code -> {
                    binding.stepProgress.visibility = View.GONE
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "已取消"
                    binding.tvPayCountdown.setTextColor(ContextCompat.getColor(this, R.color.color_989EA4))
                    binding.tvPayCountdown.visibility = View.VISIBLE
                    binding.tvPayCountdown.text = response.updateTime
                }
                // 已签约
                SIGN_SUCCESS.code -> {
                    binding.stepProgress.visibility = View.VISIBLE
                    // Index 1 is "锁单" in the four-step list.
                    binding.stepProgress.setCurrentStateIndex(1)
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "签约成功"
                    binding.tvPayCountdown.setTextColor(ContextCompat.getColor(this, R.color.color_989EA4))
                    binding.tvPayCountdown.visibility = View.VISIBLE
                    binding.tvPayCountdown.text = response.updateTime
                }
                // 车辆准备中
                CAR_PREPARE.code -> {
                    binding.stepProgress.visibility = View.VISIBLE
                    binding.stepProgress.setCurrentStateIndex(2)
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "车辆准备中"
                    binding.tvPayCountdown.setTextColor(ContextCompat.getColor(this, R.color.color_989EA4))
                    binding.tvPayCountdown.visibility = View.VISIBLE
                    binding.tvPayCountdown.text = response.updateTime
                }
                // 已到店
                CAR_ARRIVE.code -> {
                    binding.stepProgress.visibility = View.VISIBLE
                    binding.stepProgress.setCurrentStateIndex(2)
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "已到店"
                    binding.tvPayCountdown.setTextColor(ContextCompat.getColor(this, R.color.color_989EA4))
                    binding.tvPayCountdown.visibility = View.VISIBLE
                    binding.tvPayCountdown.text = response.updateTime
                }
                // 已支付尾款
                PAY_FINAL.code -> {
                    binding.stepProgress.visibility = View.VISIBLE
                    binding.stepProgress.setCurrentStateIndex(2)
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "已付尾款"
                    binding.tvPayCountdown.setTextColor(ContextCompat.getColor(this, R.color.color_989EA4))
                    binding.tvPayCountdown.visibility = View.VISIBLE
                    binding.tvPayCountdown.text = response.updateTime
                }
                // 已交车待评价
                CAR_DELIVERY.code -> {
                    binding.stepProgress.visibility = View.VISIBLE
                    binding.stepProgress.setCurrentStateIndex(3)
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "已交车待评价"
                    binding.tvPayCountdown.setTextColor(ContextCompat.getColor(this, R.color.color_989EA4))
                    binding.tvPayCountdown.visibility = View.VISIBLE
                    binding.tvPayCountdown.text = response.updateTime
                }
                // 已完成
                CAR_FINISH.code -> {
                    binding.stepProgress.visibility = View.VISIBLE
                    binding.stepProgress.setCurrentStateIndex(3)
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "已完成"
                    binding.tvPayCountdown.setTextColor(ContextCompat.getColor(this, R.color.color_989EA4))
                    binding.tvPayCountdown.visibility = View.VISIBLE
                    binding.tvPayCountdown.text = response.updateTime
                }
                // 退款失败
                FAIL.code -> {
                    binding.stepProgress.visibility = View.GONE
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "退款失败"
                    binding.tvPayCountdown.visibility = View.VISIBLE
                    // The text is updateTime, a space, then refundFailMsg. The part after the
                    // found space is coloured red up to the end of the text.
                    val text = "${response.updateTime} ${response.refundFailMsg}"
                    val spannableString = SpannableString(text)
                    // indexOf returns the first space in the combined text.
                    val spaceIndex = text.indexOf(" ")
                    spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_989EA4)),
                        0,
                        spaceIndex - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The red span starts one character after the found space and ends at the
                    // text's end.
                    spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this, R.color.font_color_red)),
                        spaceIndex + 1,
                        text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.tvPayCountdown.text = spannableString
                }

                // 待支付大定
                WAIT_APY_LEVEL_BIG.code -> {
                    binding.stepProgress.visibility = View.VISIBLE
                    binding.stepProgress.setCurrentStateIndex(0)
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "待付大定"
                    binding.tvPayCountdown.visibility = View.INVISIBLE
                }
                // 待签约
                WAIN_SIGN.code -> {
                    binding.stepProgress.visibility = View.VISIBLE
                    binding.stepProgress.setCurrentStateIndex(1)
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "待签约"
                    binding.tvPayCountdown.visibility = View.INVISIBLE
                }
                // 退款审核中
                AUTHING.code -> {
                    binding.stepProgress.visibility = View.GONE
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "退款审核中"
                    binding.tvPayCountdown.visibility = View.INVISIBLE
                }
                // 退款成功
                SUCCESS.code -> {
                    binding.stepProgress.visibility = View.GONE
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "退款成功"
                    binding.tvPayCountdown.visibility = View.INVISIBLE
                }
                else -> {
                    // Any status not listed hides the progress bar and both labels.
                    binding.stepProgress.visibility = View.GONE
                    binding.tvOrderStatus.visibility = View.INVISIBLE
                    binding.tvPayCountdown.visibility = View.INVISIBLE

                }
            }
        } else {
            // 其他交付方式
            newStates =
                listOf(
                    "预定",
                    "核销",
                    "交车")
            // Three steps for other delivery types. Here index 2 is "交车", where in the four-step
            // list it is "准备".
            binding.stepProgress.setStateTexts(newStates)
            when (response.orderStatus) {
                // 待支付小定
                WAIT_APY_LEVEL_SMALL.code -> {
                    // Only this status in the three-step table starts a countdown; CAR_WAIT_LOCK
                    // has no case in this table.
                    binding.stepProgress.visibility = View.GONE
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "待付小订"
                    binding.tvPayCountdown.visibility = View.VISIBLE
                    setupCountdown(response)
                }

                CAR_CANCEL.code -> {
                    binding.stepProgress.visibility = View.GONE
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "已取消"
                    binding.tvPayCountdown.setTextColor(ContextCompat.getColor(this, R.color.color_989EA4))
                    binding.tvPayCountdown.visibility = View.VISIBLE
                    binding.tvPayCountdown.text = response.updateTime
                }
                // 已交车待评价
                CAR_DELIVERY.code -> {
                    binding.stepProgress.visibility = View.VISIBLE
                    // Delivered and finished orders both sit on the last step, index 2, of this
                    // list.
                    binding.stepProgress.setCurrentStateIndex(2)
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "已交车待评价"
                    binding.tvPayCountdown.setTextColor(ContextCompat.getColor(this, R.color.color_989EA4))
                    binding.tvPayCountdown.visibility = View.VISIBLE
                    binding.tvPayCountdown.text = response.updateTime
                }
                CAR_FINISH.code -> {
                    binding.stepProgress.visibility = View.VISIBLE
                    binding.stepProgress.setCurrentStateIndex(2)
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "已完成"
                    binding.tvPayCountdown.setTextColor(ContextCompat.getColor(this, R.color.color_989EA4))
                    binding.tvPayCountdown.visibility = View.VISIBLE
                    binding.tvPayCountdown.text = response.updateTime
                }
                // 退款失败
                FAIL.code -> {
                    binding.stepProgress.visibility = View.GONE
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "退款失败"
                    binding.tvPayCountdown.visibility = View.VISIBLE
                    val text = "${response.updateTime} ${response.refundFailMsg}"
                    val spannableString = SpannableString(text)
                    // This branch uses indexOfNth with 2, where the direct-sales branch uses
                    // indexOf, so the grey and red split falls at a different space in each.
                    val spaceIndex = text.indexOfNth(" ", 2)
                    spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_989EA4)),
                        0,
                        spaceIndex - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Red runs from just after the chosen space to the end of the text.
                    spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this, R.color.font_color_red)),
                        spaceIndex + 1,
                        text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.tvPayCountdown.text = spannableString
                }

                AUTHING.code -> {
                    binding.stepProgress.visibility = View.GONE
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "退款审核中"
                    binding.tvPayCountdown.visibility = View.INVISIBLE
                }
                SUCCESS.code -> {
                    binding.stepProgress.visibility = View.GONE
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "退款成功"
                    binding.tvPayCountdown.visibility = View.INVISIBLE
                }
                // 待核销
                CAR_WAIT_WRITE_OFF.code -> {
                    // Waiting for write-off, placed orders and paid small deposits all show step
                    // 0, "预定".
                    binding.stepProgress.visibility = View.VISIBLE
                    binding.stepProgress.setCurrentStateIndex(0)
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "待核销"
                    binding.tvPayCountdown.visibility = View.INVISIBLE
                }
                // After write-off the progress moves to step 1, "核销".
                CAR_ALREADY_WRITE_OFF.code -> {
                    binding.stepProgress.visibility = View.VISIBLE
                    binding.stepProgress.setCurrentStateIndex(1)
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "已核销"
                    binding.tvPayCountdown.visibility = View.INVISIBLE
                }
                PAYED_LEVEL_ALREADY.code -> {
                    binding.stepProgress.visibility = View.VISIBLE
                    binding.stepProgress.setCurrentStateIndex(0)
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "已订购"
                    binding.tvPayCountdown.visibility = View.INVISIBLE
                }
                PAYED_LEVEL_SMALL.code -> {
                    binding.stepProgress.visibility = View.VISIBLE
                    binding.stepProgress.setCurrentStateIndex(0)
                    binding.tvOrderStatus.visibility = View.VISIBLE
                    binding.tvOrderStatus.text = "已付小订"
                    binding.tvPayCountdown.visibility = View.INVISIBLE
                }
                else -> {
                    binding.stepProgress.visibility = View.GONE
                    binding.tvOrderStatus.visibility = View.INVISIBLE
                    binding.tvPayCountdown.visibility = View.INVISIBLE

                }
            }
        }
    }

    // 支付状态
    private fun updatePaymentStatus(response: OrderDetailResponse) {
    
        // 小定
        if (response.smallPrice != null && response.smallPrice!! > 0) {
            // Each of the three payment rows is shown only when its amount is non-null and above
            // zero; otherwise the row is hidden.
            binding.tvSmallPrice.text = formatPriceWithCNY(response.smallPrice!!)
            
            // 根据 smallPriceFlag 显示小定状态：1 未付；2 已付；3 已退
            if (response.smallPriceFlag == 0) {
                // smallPriceFlag 0 hides only the status label; the amount row itself stays
                // visible.
                binding.tvSmallOrderStatus.visibility = View.GONE
            } else {
                binding.tvSmallOrderStatus.visibility = View.VISIBLE
                // Flags 1, 2 and 3 map to unpaid, paid and refunded; any other non-zero flag shows
                // an empty label.
                binding.tvSmallOrderStatus.text = when (response.smallPriceFlag) {
                    1 -> "未付"
                    2 -> "已付"
                    3 -> "已退"
                    else -> ""
                }
            }
            binding.llSmallOrder.visibility = View.VISIBLE
        } else {
            binding.llSmallOrder.visibility = View.GONE
        }

        // 大定
        if (response.bigPrice != null && response.bigPrice!! > 0) {
            // The large-deposit status label is always shown when the row is, and an unknown flag
            // leaves it empty.
            binding.tvBigPrice.text = formatPriceWithCNY(response.bigPrice!!)
            // 大定状态：1 未付；2 已付；3 已退
            binding.tvBigOrderStatus.text = when (response.bigPriceFlag) {
                1 -> "未付"
                2 -> "已付"
                3 -> "已退"
                else -> ""
            }
            binding.llBigOrder.visibility = View.VISIBLE
        } else {
            binding.llBigOrder.visibility = View.GONE
        }

        // 尾款
        if (response.balancePayment != null && response.balancePayment!! > 0) {
            // Balance status has four values: 1 unpaid, 2 under review, 3 review rejected, 4 paid.
            // The same 1 to 3 values drive the balance buttons in updateBottomButtons.
            binding.tvBalancePayment.text = formatPriceWithCNY(response.balancePayment!!)
            // 尾款状态：1 未付；2 审核中；3 审核未通过；4 已付
            binding.tvBalanceStatus.text = when (response.balanceStatus) {
                1 -> "未付"
                2 -> "审核中"
                3 -> "审核未通过"
                4 -> "已付"
                else -> ""
            }
            binding.llBalanceOrder.visibility = View.VISIBLE
        } else {
            binding.llBalanceOrder.visibility = View.GONE
        }

    }


    /**
     * Writes the retail price and the total payable, both through formatPriceWithCNY.
     */
    private fun updatePriceDisplay(response: OrderDetailResponse) {
        response.patternPrice.let {
            binding.tvRetailPrice.text = formatPriceWithCNY(it)
        }

        response.carPaymentPrice.let {
            binding.tvTotalPrice.text = formatPriceWithCNY(it)
        }
    }

    /**
     * Called from the deposit buttons and from the view model's payOrderEvent. It reads the
     * current order at call time and opens PayActivity with the matching deposit details.
     */
    fun payOrder(payType: PayType) {
        when (payType) {
            PayType.SMALL_DEPOSIT -> {
                // A null order and a missing smallPayInfo both end at the toast below.
                val orderData = viewModel.orderDetail.value
                val payInfo = orderData?.smallPayInfo
                if (payInfo != null) {
                    val bundle = Bundle().apply {
                        // A TruckPatternItem made only from constant arguments goes under
                        // "pattern_item"; only "pay_info" carries data from this order.
                        putParcelable(
                            "pattern_item",
                            TruckPatternItem(-1, null, null, null, null, null, null, -1, null, -1, "测试", -1, null)
                        )
                        // Combines the activity's orderId with the deposit's order number, payment
                        // order number, real cost and parent order number.
                        putParcelable(
                            "pay_info",
                            PayOrderInfoResponse(
                                orderId,
                                payInfo.orderNumber,
                                payInfo.payOrderNumber,
                                payInfo.realCost,
                                payInfo.parentOrderNumber
                            )
                        )
                    }
                    val intent = Intent(this, PayActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    // Returns so the missing-info toast below is reached only when payInfo is
                    // null.
                    return
                }
                ToastUtil.showShort("未返回小订信息")
            }
            // Same flow as the small deposit, but with bigPayInfo and its own toast.
            PayType.LARGE_DEPOSIT -> {
                val orderData = viewModel.orderDetail.value
                val payInfo = orderData?.bigPayInfo
                if (payInfo != null) {
                    val bundle = Bundle().apply {
                        putParcelable(
                            "pattern_item",
                            TruckPatternItem(-1, null, null, null, null, null, null, -1, null, -1, "测试", -1, null)
                        )
                        putParcelable(
                            "pay_info",
                            PayOrderInfoResponse(
                                orderId,
                                payInfo.orderNumber,
                                payInfo.payOrderNumber,
                                payInfo.realCost,
                                payInfo.parentOrderNumber
                            )
                        )
                    }
                    val intent = Intent(this, PayActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    return
                }
                ToastUtil.showShort("未返回大定信息")
            }
            else -> {
            }
        }
    }

    /**
     * Reads the order id, starts observing before any load so the first emission is not missed,
     * then either loads straight away or waits for a location fix first.
     */
    override fun initData() {
        super.initData()
        orderId = intent.getIntExtra("order_id", -1)
        
        // 初始化 ViewModel 监听
        observeViewModel()
        
        // Needs both coarse and fine location permission, and location services switched on. If
        // either is missing, the order loads without waiting for a fix.
        val hasPermission = PermissionUtil.checkPermissions(
            this,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
        val isLocationServiceEnabled = LocationUtil.isLocationServiceEnabled(this)
        if (hasPermission && isLocationServiceEnabled){
            // Set when the location request starts.
            isLocationLoading=true
            showLoading(true)
            // The return below leaves viewModel.init to the location success callback.
            AMapLocationUtil.getInstance().startLocation(mLocationListener)
            return
        }
        // Reached only when location cannot be used.
        viewModel.init(orderId)
    }

    /**
     * Builds the adapters and click listeners; updateUI depends on both adapters existing.
     */
    override fun initView() {
        super.initView()
        setupRecyclerView()
        setupClickListeners()
    }

    /**
     * Sets up a vertical list for optional configurations and a horizontal strip for dealer tags.
     */
    private fun setupRecyclerView() {
        // 车辆配置
        configAdapter = OrderDetailConfigAdapter()

        binding.rvConfigList.apply {
            layoutManager = LinearLayoutManager(this@OrderDetailActivity)
            adapter = configAdapter
        }

        // 选择经销商配置
        brandAdapter = OrderDetailBrandAdapter()

        binding.rvBrandTags.apply {
            // Horizontal and not reversed, so dealer tags scroll sideways from left to right.
            layoutManager = LinearLayoutManager(
                this@OrderDetailActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            adapter = brandAdapter
        }
    }

    // 定位用于经销商距离
    private val mLocationListener: AMapLocationUtil.LocationCallback by lazy {
        object : AMapLocationUtil.LocationCallback {
            /**
             * The fix itself is not read here. Success only hides the loader and starts loading
             * the order.
             */
            override fun onLocationSuccess(location: AMapLocation) {
                hideLoading()
                viewModel.init(orderId)
            }

            /**
             * Shows a failure toast.
             */
            override fun onLocationFailed(errorInfo: String) {
                ToastUtil.showShort("定位失败")
            }
        }
    }


    // 评价弹框 - 类成员
    private var evaluationDialog: OrderEvaluationDialog? = null
    /**
     * Saved before launching the evaluation camera, because its result callback only reports
     * success.
     */
    private var evaluationCameraUri: Uri? = null // 评价页面相机拍照的Uri

    // 0: 尾款凭证（上传尾款凭证弹框），1: 评价页面
    private var currentCameraScene = -1

    // 统一的相机权限处理
    private val requestCameraPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Resumes whichever camera flow recorded its scene number before asking for
            // permission. If the permission is refused, only a toast is shown.
            launchCamera(currentCameraScene)
        } else {
            ToastUtil.showShort("需要相机权限才能拍照")
        }
    }

    // 评价页面选择图片
    private val evaluationPickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            // Picked images go to the evaluation dialog if one is open; otherwise the result is
            // dropped.
            evaluationDialog?.addImage(it)
        }
    }

    // 评价页面相机拍照
    private val evaluationTakePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            // Same delivery rule as the gallery result, but only when capture succeeded.
            evaluationCameraUri?.let {
                evaluationDialog?.addImage(it)
            }
        }
    }


    // 城市选择
    private val cityPicker: ProvinceCityPicker by lazy { ProvinceCityPicker(this) }

    /**
     * Supplies the inflated data-binding object that BaseActivity exposes as binding.
     */
    override fun getViewBinding(inflater: LayoutInflater): ActivityOrderDetailBinding {
        return ActivityOrderDetailBinding.inflate(inflater)
    }
    // 显示评价弹框
    private fun showEvaluationDialog() {
        // Does nothing until an order has loaded; the order id is passed as a string.
        val orderData = viewModel.orderDetail.value ?: return
        // The dialog receives two callbacks: one opens the gallery, the other the camera. The
        // camera one checks permission and records scene 1, like openCameraForProof does for scene
        // 0.
        val dialog = OrderEvaluationDialog(
            this,
            orderData.id.toString(),
            carPurchaseRepository,
            mineRepository,
            lifecycleScope,
            {
                // The gallery result is routed back through evaluationPickImageLauncher to
                // evaluationDialog.addImage.
                evaluationPickImageLauncher.launch("image/*")
            },
            {
                // 检查相机权限
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Scene 1 saves into Pictures and reports back through
                    // evaluationTakePictureLauncher.
                    launchCamera(1)
                } else {
                    // 请求相机权限
                    currentCameraScene = 1 // 评价页面
                    // The permission callback then launches the camera with scene 1.
                    requestCameraPermission.launch(Manifest.permission.CAMERA)
                }
            }
        )
        // Stored so the evaluation launchers can add images to this dialog.
        evaluationDialog = dialog
        
        // 设置提交成功回调，刷新订单详情
        dialog.setOnSubmitListener {
            // After a successful submit the order is reloaded and the reference cleared, so later
            // image results are not forwarded to a closed dialog.
            viewModel.refreshOrderDetail()
            evaluationDialog = null
        }

        // Shown through the field, which was assigned on the lines above.
        evaluationDialog?.show()
    }


    // 显示查看评价弹框
    internal fun showViewEvaluationDialog(response: EvaluationResultResponse) {
        // Read-only display of the evaluation returned through showViewEvaluationDialogEvent.
        val dialog = ViewEvaluationDialog(this)
        dialog.setEvaluationData(response)
        dialog.show()
    }



    // 上传尾款凭证
    private fun showUploadBalanceProofDialog() {
        // A new dialog is made on each call and replaces the previous reference, so image results
        // always go to the most recently opened one.
        uploadProofDialog = UploadBalanceProofDialog(this).apply {
            setOnAddImageListener {
                showImagePickerForProof()
            }

            // The serial number and image come from the dialog. The upload runs in lifecycleScope,
            // so it is cancelled if the activity is destroyed first.
            setOnUploadListener { bankSerialNo, imageUri ->
                lifecycleScope.launch {
                    DoNow.orderBalanceUpdate(bankSerialNo, imageUri) { response ->
                        if (response != null) {
                            // Only a non-null response closes the dialog and reloads the order; a
                            // null response leaves the dialog open for another try.
                            ToastUtil.showShort("上传成功")
                            // 关闭弹框
                            this@apply.dismiss()
                            // 刷新订单详情
                            viewModel.refreshOrderDetail()
                        }
                    }
                }
            }
        }
        // Shown through the field assigned above.
        uploadProofDialog?.show()
    }
    
    
    // 选择城市
    private fun pickCity() {
        cityPicker.show { provinceName, cityName, provinceCode, cityCode ->
            viewModel.setProvince(provinceName, provinceCode)
            // Province is set before city, and the delivery update is launched only after both are
            // stored in the view model.
            viewModel.setCity(cityName, cityCode)

            lifecycleScope.launch {
                // 调用更新交付接口
                viewModel.doDeliveryUpdate()
            }
        }
    }
    
    /**
     * Opens OrderTruckActivity to edit this order's configuration. It passes ids, pattern code and
     * name, the preselected options, and a flag marking that the screen was opened from order
     * details.
     */
    fun navigateToOrderTruckActivity(data: ModifyConfigNavData) {
        val bundle = Bundle().apply {
            putInt("extra_order_id", data.orderId)
            putInt("extra_model_id", data.modelId)
            putInt("extra_pattern_id", data.patternId)
            putString("extra_pattern_code", data.patternCode)
            putString("extra_pattern_name", data.patternName)
            // putParcelableArrayList needs an ArrayList, so the list is copied into one here.
            putParcelableArrayList("extra_preselected_options", ArrayList(data.preselectedOptions))
            // Always true from this screen.
            putBoolean("extra_is_from_order_detail", true)
        }
        // Started without expecting a result back.
        val intent = Intent(this@OrderDetailActivity, OrderTruckActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
