/*
 * Shows one combination maintenance coupon package and lets the user open a QR code for each item
 * in it. onCreate sets up an edge-to-edge status bar, wires the two lists, starts collecting the
 * view model's detail flow, and then requests the detail for the "coupon_id" extra. Each non-null
 * detail is passed to bindData, which fills the texts and both adapters and stores the package id,
 * ticket type and status in fields. A write-off tap on an item builds a QR dialog from that item
 * plus those stored fields, so the dialog reflects whichever detail was bound last.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.evtaza.jac.driver.databinding.ActivityMaintenanceCouponCombinationBinding
import com.evtaza.jac.driver.databinding.DialogCouponQrCodeBinding
import com.evtaza.jac.driver.modules.mine.adapter.GiftRecordAdapter
import com.evtaza.jac.driver.modules.mine.adapter.MaintenanceItemCombinationAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MaintenanceCouponViewModel
import com.evtaza.jac.driver.network.response.AssemblyCouponItem
import com.evtaza.jac.driver.network.response.MaintenanceCouponCombinationDetail
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class MaintenanceCouponCombinationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMaintenanceCouponCombinationBinding
    private val viewModel: MaintenanceCouponViewModel by viewModel()
    private val maintenanceAdapter = MaintenanceItemCombinationAdapter()
    private val giftAdapter = GiftRecordAdapter()
    /**
     * Until bindData runs, these three fields keep their defaults of 0 and empty strings, and the
     * QR dialog would embed those defaults.
     */
    private var couponId = 0
    private var goodTicketType = ""
    private var couponStatus = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintenanceCouponCombinationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The collector is launched before loadData sends the request, and initViews attaches the
        // adapters before any detail can be bound to them.
        setImmersiveStatusBar()
        initViews()
        observeData()
        loadData()
    }

    private fun setImmersiveStatusBar() {
        // On API 30 and above, content is laid out behind the status bar, and the bar is shown
        // over it with a transparent colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.apply {
                hide(WindowInsets.Type.statusBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                show(WindowInsets.Type.statusBars())
            }
            window.statusBarColor = android.graphics.Color.TRANSPARENT
        } else {
            // Older releases get the same edge-to-edge layout through the deprecated system UI
            // visibility flags.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = android.graphics.Color.TRANSPARENT
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The title's top padding is set to the live status bar inset so the header is not
            // drawn under the bar, and the insets are returned unchanged.
            window.decorView.setOnApplyWindowInsetsListener { _, insets ->
                val statusBarHeight = insets.getInsets(WindowInsets.Type.statusBars()).top
                binding.title.setPadding(0, statusBarHeight, 0, 0)
                insets
            }
        } else {
            // This looks up the platform's status bar height dimension by name. If the lookup
            // returns 0, no padding is applied.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                val statusBarHeight = resources.getDimensionPixelSize(resourceId)
                binding.title.setPadding(0, statusBarHeight, 0, 0)
            }
        }
    }

    private fun initViews() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.rvXmlist.apply {
            // Maintenance items are laid out in two columns.
            layoutManager = GridLayoutManager(this@MaintenanceCouponCombinationActivity, 2)
            adapter = maintenanceAdapter
        }

        binding.rvGiftRecord.apply {
            layoutManager = LinearLayoutManager(this@MaintenanceCouponCombinationActivity)
            adapter = giftAdapter
        }

        // A write-off tap does not contact the server here; it only opens the QR dialog for the
        // tapped item.
        maintenanceAdapter.setOnWriteOffClickListener { assemblyItem ->
            handleWriteOff(assemblyItem)
        }
    }

    private fun observeData() {
        lifecycleScope.launch {
            viewModel.combinationCouponDetail.collect { detail ->
                detail?.let {
                    bindData(it)
                }
            }
        }
    }

    private fun loadData() {
        // When the extra is missing, the id defaults to 0, no request is made, and the screen
        // stays unbound.
        val detailId = intent.getIntExtra("coupon_id", 0)
        if (detailId > 0) {
            viewModel.getCombinationCouponDetail(detailId)
        }
    }

    private fun bindData(detail: MaintenanceCouponCombinationDetail) {
        binding.tvPackageName.text = detail.specName ?: ""

        // Null car type names are dropped, and the rest are joined with "、", so A and B become
        // "A、B". An empty result shows the unrestricted label instead.
        val carTypes = detail.carTypeList?.mapNotNull { it.carTypeName } ?: emptyList()
        val carTypeText = if (carTypes.isEmpty()) "车型不限制" else carTypes.joinToString("、")
        binding.tvCarType.text = carTypeText

        // This text is fixed and is not taken from the detail.
        binding.tvServiceStation.text = "全国服务站通用"

        val timeText = buildValidTimeText(detail.start, detail.end)
        binding.tvActivateTime.text = timeText

        maintenanceAdapter.setData(detail.couponsList ?: emptyList())

        couponId = detail.id
        goodTicketType = detail.goodsTicketType ?: ""

        couponStatus = detail.status ?: ""

        giftAdapter.setData(detail.giveList ?: emptyList())
    }

    private fun buildValidTimeText(start: String?, end: String?): String {
        return when {
            // The unlimited text is used only when both ends are null or empty. If only one end is
            // missing, that side formats to an empty string, leaving one side of the dash blank.
            start.isNullOrEmpty() && end.isNullOrEmpty() -> "有效时间 无限制"
            else -> "有效时间 ${formatDateToYearMonthDay(start)} - ${formatDateToYearMonthDay(end)}"
        }
    }

    private fun formatDateToYearMonthDay(dateStr: String?): String {
        if (dateStr.isNullOrEmpty()) return ""
        return try {
            // The patterns are tried in order and the first one that parses wins. A ParseException
            // moves on to the next pattern, and input that no pattern accepts is returned
            // unchanged.
            val inputFormats = listOf(
                SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()),
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
                SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()),
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            )
            // Every parsed value is printed as year.month.day, which drops any time part.
            val outputFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

            var date: Date? = null
            for (format in inputFormats) {
                try {
                    date = format.parse(dateStr)
                    if (date != null) break
                } catch (e: Exception) {
                    continue
                }
            }

            if (date != null) {
                outputFormat.format(date) ?: dateStr
            } else {
                dateStr
            }
        } catch (e: Exception) {
            dateStr
        }
    }

    private fun handleWriteOff(assemblyItem: AssemblyCouponItem) {
        showCouponQrCodeDialog(assemblyItem)
    }

    private fun showCouponQrCodeDialog(assemblyItem: AssemblyCouponItem) {
        val dialogBinding = DialogCouponQrCodeBinding.inflate(LayoutInflater.from(this))
        val dialog = AlertDialog.Builder(this).create()
        dialog.setView(dialogBinding.root)

        dialogBinding.tvTitle.text = assemblyItem.assemblyName ?: "保养项目"
        dialogBinding.tvCouponCode.text = "券码：${assemblyItem.assemblyCouponNumber ?: ""}"

        // The QR payload carries the item's assemblyId together with the stored ticket type and
        // package id, plus a fixed "parts" type.
        val qrContent = """{"assemblyId":${assemblyItem.assemblyId},"goodsTicketType": "$goodTicketType", "id":$couponId,"type":"parts"}"""

        // The used mask is shown when the item has no remaining count, or when the stored package
        // status is one of the four listed codes.
        val needMask = assemblyItem.assemblyCount <= 0 || 
            couponStatus in listOf("2602", "2701", "2603", "2702")

        // The QR code is drawn in every case, and the mask is laid over it when needed.
        generateQRCode(qrContent, dialogBinding.ivQrCode)
        dialogBinding.llUsedMask.visibility = if (needMask) View.VISIBLE else View.GONE

        dialogBinding.tvRemainingTimes.text = "可兑换 ${assemblyItem.assemblyCount} 次"

        dialogBinding.btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun generateQRCode(content: String, imageView: ImageView) {
        try {
            // A margin of 1 module keeps the quiet zone small, and UTF-8 lets non-ASCII payload
            // text encode.
            val hints = mapOf<EncodeHintType, Any>(
                EncodeHintType.MARGIN to 1,
                EncodeHintType.CHARACTER_SET to "UTF-8"
            )
            val bitMatrix = QRCodeWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                300,
                300,
                hints
            )
            val width = bitMatrix.width
            val height = bitMatrix.height
            // RGB_565 is enough for a two-colour image, and each matrix cell is copied to one
            // pixel.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bitmap.setPixel(x, y, if (bitMatrix[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
                }
            }
            imageView.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            // When encoding fails, the image view keeps whatever it showed before.
            e.printStackTrace()
        }
    }
}
