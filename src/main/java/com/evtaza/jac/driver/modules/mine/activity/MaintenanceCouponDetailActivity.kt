/*
 * Shows one maintenance coupon in one of two ways. A system-granted coupon arrives whole in the
 * launching intent and is drawn locally. Any other coupon is fetched by id through MineViewModel
 * and drawn with its project list. initView reads the intent extras into fields and picks the
 * path, and initData relies on those fields to decide whether to call the server.
 * displayCouponDetail stores the loaded item and sets bottomActionMode, which the single bottom
 * button reads to open either the activation dialog or the give dialog. Each dialog ends in a
 * coroutine call that either redraws the QR image or reloads the whole detail.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityMaintenanceCouponDetailBinding
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.modules.chosetruck.activity.EditTextTrimmer
import com.evtaza.jac.driver.modules.mine.adapter.MaintenanceProjectAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.MaintenanceCouponItem
import com.evtaza.jac.driver.utils.BottomSheetDialogUtils
import com.evtaza.jac.driver.utils.ToastUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 维保券详情页面
 */
@NBSInstrumented
class MaintenanceCouponDetailActivity : BaseActivity<ActivityMaintenanceCouponDetailBinding>() {

    /**
     * Decides what the single bottom button does when tapped. Only displayCouponDetail sets it,
     * from the entry flag and the coupon status.
     */
    enum class BottomActionMode {
        NONE,
        ACTIVATE,
        GIVE
    }

    /**
     * Resolved lazily through Koin and only called from lifecycleScope coroutines, for the detail,
     * activate and give requests.
     */
    private val viewModel: MineViewModel by viewModel()
    /**
     * Created with the activity so setupRecyclerView can attach it early and displayCouponDetail
     * can fill it later.
     */
    private val projectAdapter = MaintenanceProjectAdapter()

    /**
     * A value of 0 means the extra was absent, which closes the screen on the server path.
     * activateCoupon also uses this id, both for the request and for the redrawn QR payload.
     */
    private var couponId: Int = 0
    /**
     * Only when this is true can the bottom button switch to activate or give.
     */
    private var isFromProductCoupon: Boolean = false  // 是否从商品维保券跳转过来
    private var isSystemCoupon: Boolean = false  // 是否是系统赠送的维保券
    /**
     * Only the system path reads this. The server path ignores it even when it is present.
     */
    private var couponItem: MaintenanceCouponItem? = null  // 传递的维保券实体数据
    /**
     * Starts at NONE, so taps do nothing until a detail has loaded.
     */
    private var bottomActionMode: BottomActionMode = BottomActionMode.NONE
    /**
     * Holds the last item drawn by displayCouponDetail, and the give branch reads it. On the
     * system path it stays null, so the give dialog can never open there.
     */
    private var currentCouponItem: MaintenanceCouponItem? = null
    private var type: String = ""

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityMaintenanceCouponDetailBinding.inflate(inflater)

    override fun initMap(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        // initData reads isSystemCoupon, which is set here, so this must run before initData.
        couponId = intent.getIntExtra("coupon_id", 0)
        isFromProductCoupon = intent.getBooleanExtra("is_product_coupon", false)
        isSystemCoupon = intent.getBooleanExtra("is_system_coupon", false)
        // 获取传递的维保券实体数据
        couponItem = intent.getSerializableExtra("coupon_item") as? MaintenanceCouponItem
        
        // 默认隐藏激活按钮
        binding.btnActivate.visibility = View.GONE
        
        // 系统赠送的维保券：隐藏激活按钮
        if (isSystemCoupon && couponItem != null) {
            // The system path needs both the flag and a successfully cast item. If the flag is set
            // but the extra is missing or of another type, the server path runs instead, along
            // with its couponId check.
            binding.llRemo.visibility = View.GONE
            binding.btnActivate.visibility = View.GONE
            displaySystemCouponDetail(couponItem!!)
        } else {
            // 配件维保券：初始化列表，然后根据入口和状态决定是否显示激活按钮
            if (couponId == 0) {
                // Without an id there is nothing to fetch, so the screen closes before any
                // listener is attached.
                finish()
                return
            }
            setupRecyclerView()
        }
        
        // Listeners are attached on both paths. On the system path the bottom button stays hidden
        // and in NONE mode, so it does nothing.
        setupClickListeners()
    }

    override fun initData() {
        // 系统赠送的维保券不需要从服务器加载数据
        // 其他维保券需要从服务器加载详情
        if (!isSystemCoupon || couponItem == null) {
            // Only coupons that initView did not draw on the system path are fetched, because
            // that path was already drawn completely in initView.
            loadCouponDetail()
        }
    }

    override fun observer() {
    }

    override fun initEvent() {

    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = projectAdapter
            layoutManager = LinearLayoutManager(this@MaintenanceCouponDetailActivity)
        }
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // One button serves two actions. displayCouponDetail switches its label and mode together.
        binding.btnActivate.setOnClickListener {
            when (bottomActionMode) {
                BottomActionMode.ACTIVATE -> showActivationDialog()
                // If no detail has loaded yet, currentCouponItem is null and the tap is ignored.
                BottomActionMode.GIVE -> currentCouponItem?.let { showGiveDialog(it) }
                BottomActionMode.NONE -> Unit
            }
        }

    }

    private fun loadCouponDetail() {
        lifecycleScope.launch {
            // Runs on lifecycleScope, so the request is cancelled if the activity is destroyed
            // before it returns.
            val result = viewModel.getCouponDetail(couponId)
            when (result) {
                is BaseResponse.Success<*> -> {
                    // A success whose data is not a MaintenanceCouponItem leaves the screen as it
                    // is rather than closing it.
                    val item = result.data as? MaintenanceCouponItem ?: return@launch
                    displayCouponDetail(item)
                }

                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(result, ToastUtil)
                    // An error closes the screen after the toast, since there is no valid coupon
                    // to show.
                    finish()
                }

                else -> {
                    // Any other response kind also closes the screen, without a message.
                    finish()
                }
            }
        }
    }

    /**
     * Draws a server-loaded coupon into the card and configures the bottom button. It runs on the
     * first load and again after a successful give, so it sets every view's text and visibility
     * each time rather than only showing views.
     */
    private fun displayCouponDetail(item: MaintenanceCouponItem) {
        currentCouponItem = item
        // 卡片外：显示套餐名称
        binding.tvPackageName.text = item.specName ?: ""

        // 卡片内：车型名称固定显示"车型不限制"
        binding.tvCarType.text = "车型不限制"

        // 卡片内：显示服务站
        // 如果serviceStationName为空或为"全部"，显示"全国服务站通用"
        val serviceStationName = item.serviceList?.firstOrNull()?.serviceStationName
        // Only the first service entry is checked. For example, an empty list or a first name of
        // 全部 both show the nationwide text, while any other name is shown as is.
        val serviceStationText = when {
            serviceStationName.isNullOrEmpty() -> "全国服务站通用"
            serviceStationName == "全部" -> "全国服务站通用"
            else -> serviceStationName
        }
        binding.tvServiceStation.text = serviceStationText

        // 卡片内：显示券号
        binding.tvCouponCode.text = item.couponNumber ?: ""

        // 判断券当前状态（根据 status 值）
        val isActivated = item.status == "2601"
        // The status falls into one of three groups. A status outside all three counts as neither
        // activated nor used. Such a coupon gets a mosaicked QR and no bottom button.
        val isFinalUsed = item.status in listOf("2602", "2701", "2603", "2702")
        val isUnactivated = item.status == "2600"

        // 二维码生成逻辑
        // 已激活/已使用：直接生成清晰二维码
        // 其他状态：生成二维码并添加马赛克
        val qrData = "{id:${item.id},type:parts}"
        // The payload carries only the id and a fixed type tag. For example, status 2600 gives
        // blur true, while 2601 or any final status gives a clear code.
        val shouldApplyBlur = !(isActivated || isFinalUsed)
        generateQRCode(qrData, shouldApplyBlur)

        // 已使用状态或已作废状态：显示 ll_used 圆形蒙版
        binding.llUsedMask.visibility = if (isFinalUsed) View.VISIBLE else View.GONE

        // 卡片内：显示有效时间（从列表数据 start 和 end 获取）
        val timeLabel = if (isActivated) "有效时间" else "激活起止时间"
        // Both ends must be non-null for a range to show. Each end keeps only its first ten
        // characters, and otherwise the text falls back to the unlimited wording.
        val start = item.start
        val end = item.end
        val timeText = if (start != null && end != null) {
            val startDate = start.substring(0, 10)  // 只取日期部分
            val endDate = end.substring(0, 10)
            "$timeLabel $startDate - $endDate"
        } else {
            "$timeLabel 无限制"
        }
        binding.tvActivateTime.text = timeText

        // 卡片内：显示剩余兑换次数（从列表数据 count 获取）
        val remainingTimes = if (isFinalUsed) 0 else item.count
        binding.tvRemainingTimes.text = "剩余兑换次数：$remainingTimes"

        // 卡片内：显示项目列表
        item.goodsMaintenanceList?.let {
            // A null project list leaves the adapter's previous rows in place.
            projectAdapter.setData(it)
        }

        // 底部按钮：根据来源和 status 控制显示
        // 从商品维保券跳转，且 status == 2600：显示"激活"按钮
        val shouldShowActivateButton = isFromProductCoupon && isUnactivated

        // 从商品维保券跳转，且 status == 2601：显示"赠送"按钮
        val shouldShowGiveButton = isFromProductCoupon && isActivated

        // The activated and unactivated statuses are distinct values, so at most one of the two
        // flags is true. Mode, label and visibility are set together so the click handler always
        // matches what the button shows.
        when {
            shouldShowActivateButton -> {
                bottomActionMode = BottomActionMode.ACTIVATE
                binding.btnActivate.text = "激活"
                binding.btnActivate.visibility = View.VISIBLE
            }
            shouldShowGiveButton -> {
                bottomActionMode = BottomActionMode.GIVE
                binding.btnActivate.text = "赠送"
                binding.btnActivate.visibility = View.VISIBLE
            }
            else -> {
                bottomActionMode = BottomActionMode.NONE
                binding.btnActivate.visibility = View.GONE
            }
        }
    }

    /**
     * 显示系统赠送的维保券详情
     * 系统赠送的维保券接口返回字段与普通维保券不同，单独处理
     */
    private fun displaySystemCouponDetail(item: MaintenanceCouponItem) {
        // 卡片外：显示活动名称
        binding.tvPackageName.text = item.infoName ?: ""

        // 卡片内：车型名称（固定显示"车型不限制"）
        binding.tvCarType.text = "车型不限制"

        // 卡片内：服务站（系统赠送为全国服务站通用）
        binding.tvServiceStation.text = if (item.giveBranchType == "1") {
            "全国服务站通用"
        } else {
            "全国服务站通用"
        }

        // 卡片内：有效期
        val activateTimeText = if (!item.infoValidDate.isNullOrEmpty()) {
            "激活起止时间 ${item.infoValidDate}"
        } else {
            "激活起止时间 无限制"
        }
        // This path uses the system-coupon fields instead of the server detail fields. The
        // valid-date string is shown exactly as given, not cut to a date.
        binding.tvActivateTime.text = activateTimeText

        // 卡片内：券号
        binding.tvCouponCode.text = item.cumNumber ?: ""

        // 系统赠送的维保券：直接生成清晰二维码
        val cumStatus = item.cumStatus
        // Unlike the server path, this QR encodes the raw coupon number rather than the id
        // payload, and it is never mosaicked. Any encoder exception is caught inside
        // generateQRCode, so the image stays unchanged.
        generateQRCode(item.cumNumber ?: "", false)

        // 系统赠送的维保券：根据 cumStatus 判断是否显示"已使用"圆形蒙版
        val isFinalUsed = cumStatus == "2" || cumStatus == "3"
        // cumStatus "2" or "3" counts as used. Anything else, including null, shows one remaining
        // use.
        binding.llUsedMask.visibility = if (isFinalUsed) View.VISIBLE else View.GONE

        // 系统赠送的维保券：显示 ll_remo，隐藏其他不需要的元素
        binding.llRemo.visibility = View.VISIBLE

        // 剩余兑换次数显示为1次，如果已使用则为0次
        binding.tvRemainingTimes.text = "剩余兑换次数：${if (isFinalUsed) 0 else 1}"

        // 隐藏项目列表
        binding.tvProjectTitle.visibility = View.GONE
        // The project list is hidden because this path never fills the adapter.
        binding.llProjectList.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Builds a bottom sheet from the shared base layout. It reuses that layout's text field for
     * the activation code and hides the tip and delete views.
     */
    private fun showActivationDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_bottom_base, null)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val etContext = view.findViewById<EditText>(R.id.etContext)
        tvTitle.text = "输入激活码"
        etContext.imeOptions = EditorInfo.IME_ACTION_DONE
        etContext.setSingleLine(true)
        etContext.hint = "请输入激活码"

        view.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
        view.findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE

        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogStyle)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        BottomSheetDialogUtils.configureNoBottomGap(dialog, view)

        view.findViewById<Button>(R.id.btnNegative).setOnClickListener { dialog.dismiss() }
        // Empty input shows a toast and keeps the dialog open. Otherwise the request starts and
        // the dialog closes without waiting for the result.
        view.findViewById<Button>(R.id.btnPositive).setOnClickListener {
            val code = etContext.text.toString().trim()
            if (code.isEmpty()) {
                ToastUtil.showShort("请输入激活码")
                return@setOnClickListener
            }
            activateCoupon(code)
            dialog.dismiss()
        }

        // The keyboard's done action repeats the positive button's check, so either one can
        // activate. Returning true consumes the action even on empty input, so the keyboard's
        // default done behavior does not also run.
        etContext.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val code = EditTextTrimmer.getTrimmedText(etContext)
                if (code.isEmpty()) {
                    ToastUtil.showShort("请输入激活码")
                    true
                } else {
                    activateCoupon(code)
                    dialog.dismiss()
                    true
                }
            } else {
                false
            }
        }
        dialog.show()
    }

    /**
     * Shows a bottom sheet that describes the coupon and collects a recipient account, plus a
     * number of uses to give for every ticket type except one. giveCount is local to this call.
     * The text watcher, the minus and plus buttons and both submit paths all share it.
     */
    private fun showGiveDialog(item: MaintenanceCouponItem) {
        val view = layoutInflater.inflate(R.layout.dialog_give_coupon, null)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvAccount = view.findViewById<TextView>(R.id.tv_account)
        val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
        val tvLocation = view.findViewById<TextView>(R.id.tv_location)
        val tvTime = view.findViewById<TextView>(R.id.tv_time)
        val llCountControl = view.findViewById<LinearLayout>(R.id.ll_count_control)
        val tvRemainingTimes = view.findViewById<TextView>(R.id.tv_remaining_times)
        val etCount = view.findViewById<EditText>(R.id.tv_count)
        val btnMinus = view.findViewById<Button>(R.id.btn_minus)
        val btnPlus = view.findViewById<Button>(R.id.btn_plus)

        // Type 1, or type 2 without an order number, is labelled as a plain maintenance coupon.
        // Every other case shows goodsTypeName, or an empty string when that is null.
        val typeText = if (item.type == 1 || (item.type == 2 && item.orderNumber.isNullOrEmpty())) {
            "维保券"
        } else {
            item.goodsTypeName ?: ""
        }
        tvName.text = typeText
        tvAccount.text = item.userAccount ?: ""
        tvDesc.text = item.specName ?: ""

        tvLocation.text = "经销商兑换 可兑换${item.count}次"

        val timeText = when {
            !item.start.isNullOrEmpty() && !item.end.isNullOrEmpty() ->
                "${item.start!!.substring(0, 10)} - ${item.end!!.substring(0, 10)}"

            else -> "激活时间不限制"
        }
        tvTime.text = timeText

        // Ticket type 3801 hides the count controls, and normalizeGiveCount always sends 1 for it.
        val isCommissionCoupon = item.goodsTicketType == "3801"
        var giveCount = 1
        // Raising the maximum to at least 1 keeps the range 1..maxCount non-empty. For example, a
        // count of 0 still gives a maximum of 1.
        val maxCount = item.count.coerceAtLeast(1)

        if (isCommissionCoupon) {
            llCountControl.visibility = View.GONE
        } else {
            llCountControl.visibility = View.VISIBLE
            tvRemainingTimes.text = "剩余兑换次数：${maxCount}次"
            etCount.setText(giveCount.toString())
            etCount.setSelection(etCount.text.length)

            // Clamps typed values into 1..maxCount by rewriting the text. For example, with a
            // maximum of 3, typing 7 becomes 3 and typing 0 becomes 1. The rewrite fires this
            // watcher again, but the new value is in range, so it settles after one extra pass.
            etCount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // Empty or non-numeric text resets the tracked count to 1 but leaves the field
                    // as typed. normalizeGiveCount corrects the field on submit.
                    val countValue = s?.toString()?.toIntOrNull() ?: run {
                        giveCount = 1
                        return
                    }
                    when {
                        countValue > maxCount -> {
                            giveCount = maxCount
                            etCount.setText(maxCount.toString())
                            etCount.setSelection(etCount.text.length)
                        }

                        countValue < 1 -> {
                            giveCount = 1
                            etCount.setText("1")
                            etCount.setSelection(etCount.text.length)
                        }

                        else -> giveCount = countValue
                    }
                }
            })

            // The buttons step only within 1..maxCount. Their setText also fires the watcher,
            // which accepts the in-range value unchanged.
            btnMinus.setOnClickListener {
                if (giveCount > 1) {
                    giveCount--
                    etCount.setText(giveCount.toString())
                    etCount.setSelection(etCount.text.length)
                }
            }
            btnPlus.setOnClickListener {
                if (giveCount < maxCount) {
                    giveCount++
                    etCount.setText(giveCount.toString())
                    etCount.setSelection(etCount.text.length)
                }
            }
        }

        // etCount is passed on submit even when its row is hidden. For the 3801 type,
        // normalizeGiveCount returns before reading it.
        val etAccount = view.findViewById<EditText>(R.id.etAccount)
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogStyle)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        BottomSheetDialogUtils.configureNoBottomGap(dialog, view)

        view.findViewById<Button>(R.id.btnNegative).setOnClickListener { dialog.dismiss() }
        val btnPositive = view.findViewById<Button>(R.id.btnPositive)
        btnPositive.setOnClickListener {
            val account = etAccount.text.toString().trim()
            if (account.isEmpty()) {
                ToastUtil.showShort("请输入接收方账号")
                return@setOnClickListener
            }
            // Re-reads the field before sending, because text the watcher did not clamp, such as
            // an empty value, may still be there.
            giveCount = normalizeGiveCount(etCount, giveCount, maxCount, isCommissionCoupon)
            giveCoupon(item.id, giveCount, account)
            dialog.dismiss()
        }

        etAccount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val account = EditTextTrimmer.getTrimmedText(etAccount)
                if (account.isEmpty()) {
                    ToastUtil.showShort("请输入接收方账号")
                    true
                } else {
                    // Same normalization as the positive button, so both submit paths send the
                    // same count.
                    giveCount = normalizeGiveCount(etCount, giveCount, maxCount, isCommissionCoupon)
                    giveCoupon(item.id, giveCount, account)
                    dialog.dismiss()
                    true
                }
            } else {
                false
            }
        }
        dialog.show()
    }

    /**
     * Returns the count to send. For the commission type this is always 1. Otherwise it is the
     * field's number, or fallback when the text does not parse, clamped into 1..maxCount. For
     * example, an empty field with fallback 1 and max 5 returns 1 and sets the field to 1.
     */
    private fun normalizeGiveCount(
        etCount: EditText,
        fallback: Int,
        maxCount: Int,
        isCommissionCoupon: Boolean
    ): Int {
        if (isCommissionCoupon) return 1

        val rawValue = etCount.text.toString().toIntOrNull() ?: fallback
        val safeCount = rawValue.coerceIn(1, maxCount)

        // Rewrites the field only when it differs, which avoids an extra watcher pass when the
        // text is already correct.
        if (etCount.text.toString() != safeCount.toString()) {
            etCount.setText(safeCount.toString())
            etCount.setSelection(etCount.text.length)
        }

        return safeCount
    }

    /**
     * Both a success and an empty-data reply count as success: the button hides and the QR is
     * redrawn clear from couponId. The card is not reloaded, so its text and bottomActionMode keep
     * their earlier values even though the button is hidden.
     */
    private fun activateCoupon(code: String) {
        lifecycleScope.launch {
            val result = viewModel.activateCoupon(couponId, code)
            when (result) {
                is BaseResponse.Success<*>, is BaseResponse.DataNull -> {
                    ToastUtil.showShort("激活成功")
                    binding.btnActivate.visibility = View.GONE
                    // 激活成功后，生成清晰二维码
                    generateQRCode("{id:${couponId},type:parts}", false)
                }

                is BaseResponse.Error -> {
                    ToastUtil.showShort(result.error.message ?: "激活失败")
                }

                else -> {}
            }
        }
    }

    /**
     * On success, sets RESULT_OK for the caller and reloads the detail. The reload redraws the
     * card and decides the bottom button again from the new status and count.
     */
    private fun giveCoupon(id: Int, count: Int, account: String) {
        lifecycleScope.launch {
            val result = viewModel.giveCoupon(id, count, account)
            when (result) {
                is BaseResponse.Success<*>, is BaseResponse.DataNull -> {
                    ToastUtil.showShort("赠送成功")
                    setResult(RESULT_OK)
                    loadCouponDetail()
                }

                is BaseResponse.Error -> {
                    ToastUtil.showShort(result.error.message ?: "赠送失败")
                }

                else -> {}
            }
        }
    }

    /**
     * 生成二维码
     * @param content 二维码内容
     * @param blur 是否应用马赛克效果
     */
    private fun generateQRCode(content: String, blur: Boolean = false) {
        // Any exception from encoding or drawing is printed, and the image view keeps its previous
        // bitmap.
        try {
            val writer = QRCodeWriter()
            // Asks for 300 by 300. The bitmap below takes its size from the matrix that comes
            // back.
            val bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, 300, 300)
            val width = bitMatrix.width
            val height = bitMatrix.height
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    // Each matrix cell becomes one pixel: black where the bit is set, white
                    // otherwise.
                    bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) 0xFF000000.toInt() else 0xFFFFFFFF.toInt())
                }
            }
            
            // 应用马赛克效果
            val finalBitmap = if (blur) {
                applyMosaicEffect(bitmap)
            } else {
                bitmap
            }
            
            binding.ivQrCode.setImageBitmap(finalBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 应用马赛克效果
     * 按块取像素平均值来实现马赛克效果
     * @param source 源Bitmap
     * @return 应用马赛克后的Bitmap
     */
    private fun applyMosaicEffect(source: android.graphics.Bitmap): android.graphics.Bitmap {
        // Works in 10-pixel blocks starting from the top-left corner, clipping blocks at the
        // edges. For example, a width of 300 gives 30 full blocks per row, while a width of 305
        // would end with a 5-pixel block.
        val width = source.width
        val height = source.height
        
        // 创建目标 Bitmap
        val resultBitmap = android.graphics.Bitmap.createBitmap(
            width, height, 
            android.graphics.Bitmap.Config.RGB_565
        )
        
        // 块状大小（值越大马赛克效果越明显）
        val blockSize = 10
        
        // 遍历所有块，对每个块应用降采样（取块内平均值）
        for (y in 0 until height step blockSize) {
            for (x in 0 until width step blockSize) {
                // 计算当前块的实际大小（处理边缘情况）
                val actualBlockWidth = minOf(blockSize, width - x)
                // Both sizes are at least 1, because the step loops never start at or beyond the
                // edge.
                val actualBlockHeight = minOf(blockSize, height - y)
                
                // 只在块有效时处理
                if (actualBlockWidth > 0 && actualBlockHeight > 0) {
                    // 计算块内的像素平均值
                    var totalR = 0
                    var totalG = 0
                    var totalB = 0
                    var pixelCount = 0
                    
                    // 遍历块内所有像素
                    for (blockY in y until y + actualBlockHeight) {
                        for (blockX in x until x + actualBlockWidth) {
                            val pixelX = blockX
                            val pixelY = blockY
                            
                            // 从源 Bitmap 获取原始像素颜色
                            val pixel = source.getPixel(pixelX, pixelY)
                            
                            // 累加 RGB 值
                            totalR += android.graphics.Color.red(pixel)
                            totalG += android.graphics.Color.green(pixel)
                            totalB += android.graphics.Color.blue(pixel)
                            pixelCount++
                        }
                    }
                    
                    // 计算平均值
                    if (pixelCount > 0) {
                        // Integer division truncates the averages. With a black-and-white source,
                        // a block of 40 black and 60 white pixels gives 60 × 255 / 100 = 153 per
                        // channel, a mid grey.
                        val avgR = totalR / pixelCount
                        val avgG = totalG / pixelCount
                        val avgB = totalB / pixelCount
                        val avgColor = android.graphics.Color.rgb(avgR, avgG, avgB)
                        
                        // 填充整个块为平均颜色
                        for (blockY in y until y + actualBlockHeight) {
                            for (blockX in x until x + actualBlockWidth) {
                                // The block is filled into a new bitmap, so reading from the
                                // source is never affected by blocks already written.
                                resultBitmap.setPixel(blockX, blockY, avgColor)
                            }
                        }
                    }
                }
            }
        }
        
        // The source bitmap is left unchanged, and only this copy is shown.
        return resultBitmap
    }
}
