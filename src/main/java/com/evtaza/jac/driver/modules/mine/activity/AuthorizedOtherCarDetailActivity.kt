/*
 * Lets a car owner grant another user time-limited permissions on a car and then share the grant
 * through WeChat. Intent extras select a BluetoothKeyVendor, and that value decides three things:
 * which permission lists appear, what the confirm button checks, and which submission path it
 * takes. For WEICHEN, a fixed key list becomes a QR-code request. For XINCHANGCHENG, a digital-key
 * list fetched through DKAuthSDK is shared through the SDK. For NONE, only remote-control
 * permissions are submitted. Remote-control permissions and the share and QR results arrive as
 * MineViewModel flows collected in initData, and those results open ShareCenterDialog.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import cn.wandersnail.commons.util.ToastUtils
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.UserApplication
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityAuthorizedOtherBinding
import com.evtaza.jac.driver.listener.KeyIdListener
import com.evtaza.jac.driver.manager.BluetoothSDKManager
import com.evtaza.jac.driver.modules.mine.adapter.CarKeyPermissionAdapter
import com.evtaza.jac.driver.modules.mine.adapter.CarPermissionAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.network.request.RequestCarRemotePermission
import com.evtaza.jac.driver.network.request.RequestGenerateTwoDimensionalCode
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse
import com.evtaza.jac.driver.network.response.CarShareResponse
import com.evtaza.jac.driver.network.response.TextItem
import com.evtaza.jac.driver.utils.ConfigUtils
import com.evtaza.jac.driver.utils.PhoneNumberValidator
import com.evtaza.jac.driver.utils.RegexValidator
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.utils.ToolUtils
import com.evtaza.jac.driver.utils.WXShareUtil
import com.evtaza.jac.driver.view.ShareCenterDialog
import com.evtaza.jac.driver.view.datepicker.DateTimePicker
import com.evtaza.jac.driver.view.datepicker.WheelPicker
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.callback.dk.SetCurrentDigitalKeyCallBack
import com.calleza.blekeylib.dk.bean.OwnerStatusEntiy
import com.calleza.blekeylib.dk.bean.PermissionBean
import com.calleza.blekeylib.dk.bean.entity.Permission
import com.calleza.blekeylib.dk.bean.entity.ShareDkEntity
import com.calleza.blekeylib.entity.DKError
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity
import java.util.Calendar
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

@NBSInstrumented
class AuthorizedOtherCarDetailActivity : BaseActivity<ActivityAuthorizedOtherBinding>() {
    /**
     * Car identity fields, read from the launching intent in initView. The empty-string initial
     * values are replaced there, and become null when an extra is absent.
     */
    private var carId : String? = ""
    private var carType : Int = 0
    private var manufacturer : Int = 0
    /**
     * Set once in initView from carType and manufacturer. Every vendor-dependent branch in this
     * class reads it.
     */
    private var bluetoothKeyVendor : BluetoothKeyVendor = BluetoothKeyVendor.NONE
    /**
     * Each picker is built on its first open, reused on later opens, and released in onDestroy.
     */
    private var startTimePicker: DateTimePicker? = null
    private var endTimePicker: DateTimePicker? = null
    internal var carNumber : String? = ""
    /**
     * Picker results, stored as strings. The pick listeners zero-pad month, day, hour and minute
     * to two digits. All of them stay null until the user picks, and hasSelectedDateRange and the
     * time builders read them.
     */
    private var selectedStartYear : String? = null
    private var selectedStartMonth : String? = null
    private var selectedStartDay : String? = null
    private var selectedStartHour : String? = null
    private var selectedStartMinute : String? = null
    /**
     * End-of-range counterparts of the start fields, written by the end picker's listener with the
     * same padding.
     */
    private var selectedEndYear : String? = null
    private var selectedEndMonth : String? = null
    private var selectedEndDay : String? = null
    private var selectedEndHour : String? = null
    private var selectedEndMinute : String? = null
    /**
     * Created by whichever picker opens first, as the current time plus one minute. Both pickers
     * then share it, so they start from the same default.
     */
    private var defaultCalendar : Calendar? = null
    /**
     * Both adapters are created in initRecyclerView, which initView calls before any code that
     * reads them.
     */
    private lateinit var controlAdapter : CarPermissionAdapter
    private lateinit var keyAdapter : CarKeyPermissionAdapter
    /**
     * Null until the remote-permission request succeeds. Non-WEICHEN submissions are refused while
     * it is null, and the section visibility rules read its authorization flags.
     */
    private var remotePermission : CarRemotePermissionResponse? = null
    /**
     * Filled by shareDigitalKey and read back inside its setCurrentVehicleDK success callback.
     */
    private var shareDkEntity: ShareDkEntity? = null
    private var vin: String? = ""
    /**
     * Digital key id, set by getKeyStatus or activityDKey and passed to the download and
     * set-current calls.
     */
    private var dkId: String ? = ""
    /**
     * Injected by Koin. Its flows are collected in initData.
     */
    private val viewModel : MineViewModel by viewModel()
    /**
     * Last decoded QR image. The dialog's WeChat button reads this field rather than the bitmap
     * handed to the dialog.
     */
    private var shareQrBitmap: Bitmap? = null

    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener{
            this.finish()
        }
        // Extras are read before anything vendor-dependent, because BluetoothKeyVendor.from needs
        // carType and manufacturer.
        carNumber = intent.getStringExtra("carNumber")
        carId = intent.getStringExtra("carId")
        vin = intent.getStringExtra("vin")
        carType = intent.getIntExtra("carType", 0)
        manufacturer = intent.getIntExtra("manufacturer", 0)
        bluetoothKeyVendor = BluetoothKeyVendor.from(carType,manufacturer)
        binding.tvShareUser.text = "分享车辆 ${carNumber.orEmpty()}"
        // WEICHEN grants go out as a QR code with no recipient phone, so the phone section is
        // hidden. Validation and button state also skip the phone check for that vendor.
        binding.layoutPhoneSection.visibility =
            if (bluetoothKeyVendor == BluetoothKeyVendor.WEICHEN) View.GONE else View.VISIBLE

        // Loads the owner's avatar cropped to a circle, falling back to the bundled placeholder
        // when loading fails.
        Glide.with(this).load(UserCommon.header)
            .centerCrop()
            .circleCrop()
            .error(R.mipmap.wd_acsqxq_tx)
            .into(binding.iconLeft)
        // Must run before the listeners and vendor branches below, which touch the lateinit
        // adapters.
        initRecyclerView()

        // Re-evaluates the confirm button on every edit, so it enables as soon as the number
        // passes the mobile check.
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 设置选择开始时间的点击事件
        binding.tvStartTime.setOnClickListener {
            // 显示选择时间对话框
            showStartTimePicker()
        }

        // 设置选择结束时间的点击事件
        binding.tvAuthorityTime.setOnClickListener {
            // 显示选择时间对话框
            showEndTimePicker()
        }

        // WEICHEN gets its fixed key list immediately. XINCHANGCHENG fills the key list later,
        // through the DKAuthSDK status chain started by getKeyStatus.
        if (bluetoothKeyVendor  == BluetoothKeyVendor.WEICHEN) {
            populateWeichenKeyPermissions()
        }

        if (bluetoothKeyVendor == BluetoothKeyVendor.XINCHANGCHENG) {
            getKeyStatus()
        }

        // Remote-control permissions are requested only when a carId was passed. Without one, the
        // control list stays empty and remotePermission stays null.
        carId?.let {
            viewModel.getCarRemotePermission(it)
        }
        // This first pass hides sections that have no data yet. The asynchronous loaders call
        // these two methods again when data arrives.
        updatePermissionSectionVisibility()
        updateLoginButtonState()
    }

    override fun initData() {
        // Collects the share result while the screen is at least STARTED. collectLatest drops the
        // handling of an older state when a newer one arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.shareCarResponse.collectLatest { state ->
                    when (state) {
                        is BaseResponse.Loading -> {
                            showLoading()
                        }

                        is BaseResponse.Success -> {
                            dismissLoading()
                            state.data?.let { shareData ->
                                if (bluetoothKeyVendor == BluetoothKeyVendor.WEICHEN) {
                                    // Only WEICHEN responses carry a QR to decode. Other vendors
                                    // pass whatever bitmap is already stored, and the dialog does
                                    // not display a QR for them.
                                    shareQrBitmap = decodeBase64Image(shareData.qrCodeInfo)
                                }
                                showShareDialog(shareData, shareQrBitmap)
                            } ?: ToastUtil.showShort("获取数据失败")
                        }

                        is BaseResponse.Error -> {
                            dismissLoading()
                            showErrorPage(state.error.message)
                            ToastUtil.showShort(R.string.app_network_err_txt)
                        }

                        is BaseResponse.Empty -> {
                            ToastUtil.showShort(R.string.app_network_err_txt)
                        }

                        // A null state is ignored, so an unset flow value shows nothing.
                        null -> {}
                    }
                }
            }
        }
        // Remote-permission results fill the control list. remotePermission is assigned after
        // populateRemotePermissions and before the visibility update, because that update reads
        // it.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.remotePermissionResponse.collectLatest { state ->
                    when (state) {
                        is BaseResponse.Loading -> {
                            showLoading()
                        }

                        is BaseResponse.Success -> {
                            dismissLoading()
                            state.data?.let { populateRemotePermissions(it)
                                remotePermission = it
                                updatePermissionSectionVisibility()
                            } ?: ToastUtil.showShort("获取数据失败")
                        }

                        is BaseResponse.Error -> {
                            dismissLoading()
                            showErrorPage(state.error.message)
                            ToastUtil.showShort(R.string.app_network_err_txt)
                        }

                        is BaseResponse.Empty -> {
                            ToastUtil.showShort(R.string.app_network_err_txt)
                        }

                        null -> {}
                    }
                }
            }
        }
        // QR-code results, requested by requestWeichenQrCode, are decoded from the twoDimension
        // field and shown without CarShareResponse data.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.qrCodeResponse.collectLatest { state ->
                    when (state) {
                        is BaseResponse.Loading -> {
                            showLoading()
                        }

                        is BaseResponse.Success -> {
                            dismissLoading()
                            state.data?.let {
                                shareQrBitmap = decodeBase64Image(it.twoDimension)
                                // With a null shareInfo, the dialog's title and message fall back
                                // to UserCommon values and carNumber.
                                showShareDialog(null,shareQrBitmap)
                            } ?: ToastUtil.showShort("获取数据失败")
                        }

                        is BaseResponse.Error -> {
                            dismissLoading()
                            showErrorPage(state.error.message)
                            ToastUtil.showShort(R.string.app_network_err_txt)
                        }

                        is BaseResponse.Empty -> {
                            ToastUtil.showShort(R.string.app_network_err_txt)
                        }

                        null -> {}
                    }
                }
            }
        }
    }
    /**
     * Validation runs in a fixed order, so the toast names the first rule that fails. The order is
     * phone (non-WEICHEN only), then date range, then the vendor's own selection rules.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initEvent() {
        binding.butConfirm.setOnClickListener {
            // Both adapter selections are read once per click, before any validation.
            val keySelectionEmpty = keyAdapter.getSelectedItems().isEmpty()
            val controlSelectionEmpty = controlAdapter.getSelectedItems().isEmpty()
            val phone = binding.etPhone.text.toString()
            // For example, with vendor NONE and an empty phone field, the phone toast appears even
            // when dates and permissions are chosen.
            if (bluetoothKeyVendor != BluetoothKeyVendor.WEICHEN && !PhoneNumberValidator.isChinaMobile(phone)) {
                ToastUtil.showShort("请输入被授权用户手机号")
                return@setOnClickListener
            }
            if (!hasSelectedDateRange()) {
                ToastUtil.showShort("请选择授权期限")
                return@setOnClickListener
            }
            when (bluetoothKeyVendor) {
                BluetoothKeyVendor.WEICHEN -> {
                    if (keySelectionEmpty) {
                        ToastUtil.showShort("请选择蓝牙控车权限")
                        return@setOnClickListener
                    }
                    submitWeichenAuthorization()
                }
                BluetoothKeyVendor.XINCHANGCHENG -> {
                    if (remotePermission == null) {
                        ToastUtil.showShort("车辆权限获取中，请稍后重试")
                        return@setOnClickListener
                    }
                    // XINCHANGCHENG accepts a selection in either list. With any key permission
                    // selected it goes through DKAuthSDK sharing; otherwise it submits remote
                    // permissions directly with an empty QR string.
                    if (controlSelectionEmpty && keySelectionEmpty) {
                        ToastUtil.showShort("请选择授权权限")
                        return@setOnClickListener
                    }
                    if (!keySelectionEmpty) {
                        shareDigitalKey()
                    } else {
                        afterSubmit("")
                    }
                }
                // Vendors without a Bluetooth key need at least one selected remote-control
                // permission.
                BluetoothKeyVendor.NONE -> {
                    if (remotePermission == null) {
                        ToastUtil.showShort("车辆权限获取中，请稍后重试")
                        return@setOnClickListener
                    }
                    if (controlSelectionEmpty) {
                        ToastUtil.showShort("请选择远程控车权限")
                        return@setOnClickListener
                    }
                    afterSubmit("")
                }
            }
        }
    }
    /**
     * Builds the remote-permission request and hands it to MineViewModel.authorizationInfo. It is
     * internal, so code elsewhere in the module can call it, not only the confirm handler.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    internal fun afterSubmit(qrCodeInfo: String) {
        // Each permission field is 0 when any of its labels is among the selected items of the
        // matching adapter, and 1 otherwise. controlPermission reads the remote-control list and
        // keyPermission the key list. So the same label, such as 一键除霜, can yield different values
        // for defrosting and keyDefrost.
        val appointmentCharging = controlPermission("预约充电")
        val appointmentHeating = controlPermission("预约加热")
        val batteryManager = controlPermission("电池管家")
        val carIdStr = carId.orEmpty()
        val carNumberStr = carNumber.orEmpty()
        val coldChainMonitoring = keyPermission("关窗")
        val coldCar = controlPermission("冷链监控")
        val directCurrentChargingRate = controlPermission("直流冲电倍率")
        val defrosting = controlPermission("一键除霜")
        val keyDefrost = keyPermission("一键除霜")
        // Two labels are accepted here, so selecting either one yields 0.
        val findCar = controlPermission("锁车", "远控锁车")
        // Request times use the minute-precise format: the start ends in :00 seconds and the end
        // in :59.
        val endTime = buildEndTimeForRequest()
        val findCarControl = controlPermission("寻车")
        val heating = controlPermission("一键制热")
        val keyHeat = keyPermission("一键制热")
        val keyCloseLock = keyPermission("关锁")
        val keyOpenWindow = keyPermission("开窗")
        // The phone is sent as typed. For NONE and XINCHANGCHENG it has already passed the mobile
        // check in the confirm handler.
        val mobilePhone = binding.etPhone.text.toString()
        val refrigeration = controlPermission("一键制冷")
        val keyCool = keyPermission("一键制冷")
        val remoteSpeedLimit = controlPermission("远程限速")
        val keyFindCar = keyPermission("寻车")
        val startTime = buildStartTimeForRequest()
        val keyOpenDoor = keyPermission("开锁")
        val vinStr = vin.orEmpty()
        val remoteWindow = controlPermission("车窗","远程控制车窗")
        val request = RequestCarRemotePermission(
            appointmentCharging = appointmentCharging,
            appointmentHeating = appointmentHeating,
            batteryManager = batteryManager,
            carId = carIdStr,
            carNumber = carNumberStr,
            coldChainMonitoring = coldChainMonitoring,
            coldCar = coldCar,
            directCurrentChargingRate = directCurrentChargingRate,
            defrosting = defrosting,
            keyDefrost = keyDefrost,
            findCar = findCar,
            endTime = endTime,
            findCarControl = findCarControl,
            heating = heating,
            keyHeat = keyHeat,
            id = "",
            keyCloseLock = keyCloseLock,
            keyOpenWindow = keyOpenWindow,
            mobilePhone = mobilePhone,
            refrigeration = refrigeration,
            keyCool = keyCool,
            remoteSpeedLimit = remoteSpeedLimit,
            keyFindCar = keyFindCar,
            startTime = startTime,
            type = 1,
            keyOpenDoor = keyOpenDoor,
            vin = vinStr,
            remoteWindow = remoteWindow,
            qrCodeInfo = qrCodeInfo,
        )
        viewModel.authorizationInfo(request)
    }

    /**
     * Joins the stored parts with dashes. An unset part becomes empty, so a missing day leaves a
     * trailing dash.
     */
    private fun buildStartDate(): String = "${selectedStartYear.orEmpty()}-${selectedStartMonth.orEmpty()}-${selectedStartDay.orEmpty()}"

    private fun buildEndDate(): String = "${selectedEndYear.orEmpty()}-${selectedEndMonth.orEmpty()}-${selectedEndDay.orEmpty()}"

    /**
     * Minute-precise start time. For example, hour 07 and minute 05 end in 07:05:00.
     */
    private fun buildStartDisplayTime(): String = "${buildStartDate()} ${startHour()}:${startMin()}:00"

    /**
     * Closes the picked end minute with :59, so 18:30 becomes 18:30:59 and the whole picked minute
     * falls inside the range.
     */
    private fun buildEndDisplayTime(): String = "${buildEndDate()} ${endHour()}:${endMin()}:59"

    private fun buildStartTimeForRequest(): String = buildStartDisplayTime()

    private fun buildEndTimeForRequest(): String = buildEndDisplayTime()

    /**
     * Hour-precise variants used for the digital-key share, which ignore the minutes. A start of
     * 07:05 becomes 07:00:00, and an end of 18:30 becomes 18:59:59.
     */
    private fun buildStartTimeWithSeconds(): String = "${buildStartDate()} ${startHour()}:00:00"

    private fun buildEndTimeWithSeconds(): String = "${buildEndDate()} ${endHour()}:59:59"

    /**
     * Recipient line for non-WEICHEN dialogs. The server name and recipient fall back to the local
     * user name and the typed phone, and the recipient clause is dropped when the recipient ends
     * up blank.
     */
    private fun buildNonWeichenShareMessage(
        shareInfo: CarShareResponse?
    ): String {
        val shareName = shareInfo?.name?.takeIf { it.isNotBlank() } ?: UserCommon.userName
        val shareLed = shareInfo?.nameLed?.takeIf { it.isNotBlank() } ?: binding.etPhone.text.toString()
        return if (shareLed.isBlank()) {
            "${shareName}授权车辆${carNumber.orEmpty()}"
        } else {
            "${shareName}授权车辆${carNumber.orEmpty()}给${shareLed}用户"
        }
    }

    /**
     * Title of the WeChat link card. Name, phone and plate each prefer the server value when it is
     * non-blank, and the name-and-phone prefix is left out entirely when both are blank.
     */
    private fun buildNonWeichenShareTitle(
        shareInfo: CarShareResponse?
    ): String {
        val shortName = shareInfo?.name?.takeIf { it.isNotBlank() } ?: UserCommon.userName
        val shortPhone = RegexValidator.handlePhone(
            shareInfo?.phone?.takeIf { it.isNotBlank() } ?: UserCommon.userPhone
        )
        val shortCar = shareInfo?.carNumber?.takeIf { it.isNotBlank() } ?: carNumber.orEmpty()
        // Blank parts are filtered before joining, so a missing name leaves just the phone, with
        // no leading space.
        val prefix = listOf(shortName, shortPhone).filter { it.isNotBlank() }.joinToString(" ")
        return if (prefix.isBlank()) {
            "亲爱的卡友，向您授权车辆${shortCar}快去查看吧~"
        } else {
            "亲爱的卡友，${prefix}向您授权车辆${shortCar}快去查看吧~"
        }
    }

    /**
     * A null part becomes an empty string, which padStart turns into 00. An already padded value
     * such as 07 is unchanged.
     */
    private fun startHour(): String = (selectedStartHour ?: "").padStart(2, '0')

    private fun startMin(): String = (selectedStartMinute ?: "").padStart(2, '0')

    private fun endHour(): String = (selectedEndHour ?: "").padStart(2, '0')

    private fun endMin(): String = (selectedEndMinute ?: "").padStart(2, '0')

    /**
     * Minutes (selectedStartMinute, selectedEndMinute) are not part of this check; the picker
     * listeners set them together with the hours.
     */
    private fun hasSelectedDateRange(): Boolean {
        return !selectedStartYear.isNullOrBlank() && !selectedStartMonth.isNullOrBlank() && !selectedStartDay.isNullOrBlank() &&
            !selectedStartHour.isNullOrBlank() &&
            !selectedEndYear.isNullOrBlank() && !selectedEndMonth.isNullOrBlank() && !selectedEndDay.isNullOrBlank() &&
            !selectedEndHour.isNullOrBlank()
    }

    /**
     * Returns null for blank input and on any decoding exception, which is logged. Strings
     * containing a comma go to ToolUtils.decodeBase64Bitmap; all others are decoded here as plain
     * Base64.
     */
    private fun decodeBase64Image(raw: String?): Bitmap? {
        if (raw.isNullOrBlank()) return null
        return try {
            if (raw.contains(",")) {
                ToolUtils.decodeBase64Bitmap(raw)
            } else {
                val bytes = Base64.decode(raw, Base64.DEFAULT)
                // BitmapFactory returns null rather than throwing when the bytes are not an image,
                // so this branch can still yield null.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
        } catch (e: Exception) {
            Log.e("AuthorizedOtherCar", "decode qr failed: ${e.message}")
            null
        }
    }

    /**
     * Both lists use a three-column grid. A click only re-evaluates the confirm button, because
     * the adapters hold the selection that getSelectedItems later reads.
     */
    private fun initRecyclerView() {

        binding.controlRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.keyRecyclerView.layoutManager = GridLayoutManager(this, 3)
        controlAdapter = CarPermissionAdapter()
        keyAdapter = CarKeyPermissionAdapter()

        binding.controlRecyclerView.adapter = controlAdapter
        binding.keyRecyclerView.adapter = keyAdapter

        controlAdapter.setOnItemClickListener(object : CarPermissionAdapter.OnItemClickListener {
            override fun onItemClick(item: TextItem, position: Int) {
                updateLoginButtonState()
            }
        })

        keyAdapter.setOnItemClickListener(object : CarKeyPermissionAdapter.OnItemClickListener {
            override fun onItemClick(item: Permission, position: Int) {
                updateLoginButtonState()
            }
        })
    }

    /**
     * Lists only permissions whose response flag reads "0". Comparing through toString matches
     * both a numeric 0 and the string "0", and a null field never matches. For WEICHEN, or when
     * carAuthorization is not "0", the list is emptied instead.
     */
    private fun populateRemotePermissions(response: CarRemotePermissionResponse) {
        if (bluetoothKeyVendor == BluetoothKeyVendor.WEICHEN || response.carAuthorization?.toString() != "0") {
            controlAdapter.setList(emptyList())
            return
        }
        val models = mutableListOf<TextItem>()
        if (response.appointmentCharging.toString() == "0") models.add(TextItem("预约充电"))
        if (response.appointmentHeating.toString() =="0") models.add(TextItem("预约加热"))
        if (response.batteryManager?.toString() =="0") models.add(TextItem("电池管家"))
        if (response.coldCar?.toString() =="0") models.add(TextItem("冷链监控"))
        if (response.dcChargingRate?.toString() =="0") models.add(TextItem("直流冲电倍率"))
        if (response.defrosting?.toString() =="0") models.add(TextItem("一键除霜"))
        if (response.findCar?.toString() =="0") models.add(TextItem("寻车"))
        if (response.heating?.toString() =="0") models.add(TextItem("一键制热"))
        if (response.refrigeration?.toString() =="0") models.add(TextItem("一键制冷"))
        if (response.remoteLock?.toString() =="0") models.add(TextItem("锁车"))
        if (response.remoteSpeedLimit?.toString() =="0") models.add(TextItem("远程限速"))
        if (response.remoteWindow?.toString() =="0") models.add(TextItem("车窗"))
        // Every listed permission starts selected.
        controlAdapter.setList(models)
        controlAdapter.selectAll()
    }

    /**
     * These three labels are the ones requestWeichenQrCode looks up with keyPermission, so
     * renaming one here needs the same change there.
     */
    private fun populateWeichenKeyPermissions() {
        val models = listOf(
            Permission().apply { permissionDescription = "车门开闭锁" },
            Permission().apply { permissionDescription = "车窗开闭" },
            Permission().apply { permissionDescription = "鸣笛闪灯" }
        )
        keyAdapter.setList(models)
        keyAdapter.selectAll()
        // Refreshes visibility and button state because the key list just changed.
        updatePermissionSectionVisibility()
        updateLoginButtonState()
    }

    /**
     * Initialises the Bluetooth SDK with a device hash built from a persisted UUID and the remote
     * user id. It then asks BluetoothSDKManager for the key id of this VIN.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun submitWeichenAuthorization() {
        val deviceHash = ToolUtils.buildDeviceHash(
            ConfigUtils.getOrCreateUuid(applicationContext),
            UserCommon.remoteUserId
        )
        val initSuccess = UserApplication.initBluetoothSdk(
            deviceHash,
            applicationContext
        )
        // Stops before any request is made when SDK initialisation fails.
        if (!initSuccess) {
            ToastUtil.showShort("蓝牙钥匙初始化失败，请检查蓝牙权限")
            return
        }
        BluetoothSDKManager.getInstance(this).fetchKeyId(vin.orEmpty(), object : KeyIdListener {
            override fun getKeyIdSuccess(data: String) {
                // Listener callbacks are moved to the UI thread before they touch views or the
                // view model.
                runOnUiThread {
                    requestWeichenQrCode(data)
                }
            }

            override fun getKeyIdFailed(error: String) {
                runOnUiThread {
                    ToastUtil.showShort(error.ifBlank { "未获取到为辰蓝牙钥匙ID" })
                }
            }
        })
    }

    /**
     * Maps the three fixed WEICHEN labels to 0 (selected) or 1 and asks the view model for a QR
     * code. For example, with only 车门开闭锁 selected, door is 0 while finding and window are 1.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun requestWeichenQrCode(keyId: String) {
        val keyCloseLock = keyPermission("车门开闭锁")
        val endAuthTime = buildEndTimeForRequest()
        val keyHeat = keyPermission("鸣笛闪灯")
        val startAuthTime = buildStartTimeForRequest()
        val vinStr = vin.orEmpty()
        val keyCloseWindow = keyPermission("车窗开闭")
        val request = RequestGenerateTwoDimensionalCode(
            carId = carId.orEmpty(),                     // 车辆Id
            carNumber = carNumber.orEmpty(),             // 车牌号
            door = keyCloseLock,                         // 车门开闭锁
            endTime = endAuthTime,                       // 授权结束时间
            finding = keyHeat,                           // 鸣笛闪灯
            keyId = keyId,                               // 为辰蓝牙钥匙ID
            startTime = startAuthTime,                   // 授权开始时间
            type = 2,
            vin = vinStr,                                // VIN
            window = keyCloseWindow                      // 车窗开闭
        )
        viewModel.generateTwoDimensionalCode(request)
    }

    /**
     * Activates the digital key for this VIN, keeps the first returned id (null when the list is
     * empty), and then loads the permission list.
     */
    private fun activityDKey() {
        DKAuthSDK.getInstance()?.activateDigitalKey(
            arrayOf(vin),
            "",
            object : DigitalKeyCallBack<List<String>> {
                override fun onSuccess(dkIds: List<String>?) {
                    dkId = dkIds?.firstOrNull()
                    //激活成功后请求权限列表
                    getPermissionList()
                }

                override fun onFailure(err: DKError?) {
                    err?.let {
                        ToastUtil.showShort("激活数字钥匙失败: ${it.errorCode} - ${it.errorDescribe}")
                    }
                }
            }
        )

    }

    /**
     * Downloads the key named by dkId, then makes it current, which in turn loads the permissions.
     */
    private fun downKey() {
        DKAuthSDK.getInstance()?.downLoadDigitalKey(vin,dkId,"",object : DigitalKeyCallBack<Boolean> {
            override fun onSuccess(b: Boolean?) {
                setCurrentKey()
            }
            override fun onFailure(e: DKError?) {
                ToastUtils.showLong("数字钥匙:下载失败,错误原因:${e?.errorDescribe}")
            }
        })
    }

    /**
     * Starts the XINCHANGCHENG key chain. Each successful branch ends in getPermissionList, which
     * fills the key list. An unknown status, or a failure, only shows a toast.
     */
    private fun getKeyStatus(){
        DKAuthSDK.getInstance()?.getOwnerDigitalKeyStatus(vin,object : DigitalKeyCallBack<OwnerStatusEntiy> {
            override fun onSuccess(entiy: OwnerStatusEntiy?) {
                entiy?.let {
                    // 1: 设为当前钥匙; 4: 激活钥匙; 5: 下载钥匙
                    dkId = it.dkId;
                    when(it.status) {
                        1 -> {
                            setCurrentKey()
                        }
                        4 -> {
                            activityDKey()
                        }
                        5 -> {
                            downKey()
                        }
                        else ->{
                            ToastUtils.showLong("数字钥匙:获取钥匙状态失败,错误代码:${it.status}")
                        }

                    }
                }

            }
            override fun onFailure(e: DKError?) {
                ToastUtils.showLong("数字钥匙:获取钥匙状态失败,错误原因:${e?.errorDescribe}")
            }
        })
    }

    /**
     * Makes dkId the SDK's current key, then loads that key's permissions.
     */
    private fun setCurrentKey() {
        DKAuthSDK.getInstance()?.setCurrentVehicleDK(dkId.toString(), object : SetCurrentDigitalKeyCallBack {
            override fun onSuccess(s: String?) {
                getPermissionList()
            }
            override fun onFailiure(e: DKError?) {
                ToastUtil.showShort("数字钥匙:设置钥匙失败: ${e?.errorDescribe}")
            }
        })
    }

    /**
     * Keeps only the 关锁 and 开锁 permissions. apply returns each kept item, while the labelled
     * return inside it discards every other description. The adapter update is posted to the UI
     * thread.
     */
    private fun getPermissionList(){
        DKAuthSDK.getInstance()?.getVehiclePermissions(vin,1,object : DigitalKeyCallBack<PermissionBean> {
            override fun onSuccess(data: PermissionBean?) {

                val permissions = data?.permissionList?.mapNotNull { permission ->
                    permission?.apply {
                        // 只保留 关锁/开锁
                        if (permissionDescription == "关锁" || permissionDescription == "开锁") {
                            // isChoice is reset on each kept item before the adapter's selectAll
                            // below runs on the new list.
                            isChoice = false
                        } else {
                            return@mapNotNull null
                        }
                    }
                } ?: emptyList()
                runOnUiThread {
                    keyAdapter.setList(permissions)
                    keyAdapter.selectAll()
                    updatePermissionSectionVisibility()
                    updateLoginButtonState()
                }
            }
            // On failure the key list is emptied, so the key section hides and the button no
            // longer counts key permissions.
            override fun onFailure(e: DKError?) {
                ToastUtils.showLong("数字钥匙:获取权限失败: ${e?.errorDescribe}")
                runOnUiThread {
                    keyAdapter.setList(emptyList())
                    updatePermissionSectionVisibility()
                    updateLoginButtonState()
                }
            }
        })
    }

    /**
     * Shares the selected digital-key permissions with the typed phone number over the
     * hour-precise period. It first sets dkId as the current key again.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun shareDigitalKey() {
        // 1. 构造 ShareDkEntity
        val vin: String? = vin
        val shareDkEntity = ShareDkEntity()
        // 构造权限列表
        val permissionBean = PermissionBean()


        // 获取用户选中的权限列表
        val selectedPermissions = keyAdapter.getSelectedItems().map { permission ->
            Permission().apply {
                this.permissionMask = permission.permissionMask
                this.permissionDescription = permission.permissionDescription
                this.isChoice = permission.isChoice
                this.permissionType = 1
            }
        }
        // 设置选中的权限列表
        permissionBean.permissionList = selectedPermissions.toMutableList()
        shareDkEntity.permissionBean = permissionBean
        // 设置车辆VIN
        shareDkEntity.vin = vin

        // 设置授权开始时间和结束时间（格式：yyyy-MM-dd HH:mm:ss）
        val startTime = buildStartTimeWithSeconds()
        val endTime = buildEndTimeWithSeconds()
        shareDkEntity.startTime = startTime
        shareDkEntity.endTime = endTime

        // 设置钥匙类型
        shareDkEntity.keyType = 1
        // 设置使用次数
        shareDkEntity.times = 0
        // 设置接收者信息
        val recipient = binding.etPhone.text.toString()
        shareDkEntity.recipient = arrayOf(recipient)

        // 保存shareDkEntity以便后续使用
        this.shareDkEntity = shareDkEntity

        // Sharing runs only after setCurrentVehicleDK succeeds. The result goes to
        // ShareDigitalKeyCallback, which receives this activity.
        DKAuthSDK.getInstance()?.setCurrentVehicleDK(dkId.toString(), object : SetCurrentDigitalKeyCallBack {
            override fun onSuccess(s: String?) {
                // 调用授权接口
                DKAuthSDK.getInstance()?.shareDigitalKey(this@AuthorizedOtherCarDetailActivity.shareDkEntity, ShareDigitalKeyCallback(this@AuthorizedOtherCarDetailActivity))
            }
            override fun onFailiure(e: DKError?) {
                ToastUtil.showShort("数字钥匙:设置钥匙失败: ${e?.errorDescribe}")
            }
        })

    }

    /**
     * Returns false for a null or empty selection. Otherwise it returns true when any selected
     * text exactly equals any keyword.
     */
    private fun containsAny(selected: List<String>?, vararg keywords: String): Boolean {
        if (selected.isNullOrEmpty()) return false
        return selected.any { text -> keywords.any { it == text } }
    }

    /**
     * Returns 0 for a selected permission and 1 otherwise, which is the encoding both request
     * objects use.
     */
    private fun controlPermission(vararg names: String): Int {
        val selected = controlAdapter.getSelectedTexts()
        return if (containsAny(selected, *names)) 0 else 1
    }

    private fun keyPermission(vararg names: String): Int {
        val selected = keyAdapter.getSelectedTexts()
        return if (containsAny(selected, *names)) 0 else 1
    }

    /**
     * The picker is built once. Later calls just show it again, so the range and default set below
     * are fixed at the first open.
     */
    private fun showStartTimePicker() {
        // 当startTimePicker为空时才创建实例
        startTimePicker?.let{
            startTimePicker?.show()
            return
        }
        startTimePicker = DateTimePicker(this, 0, 3).apply {
            setTitleText("选择开始时间")

        }

        // 显示分钟
        startTimePicker?.setMinuteVisible(true)

        // 设置日期范围（从当前日期到未来一年）
        val startCalendar = Calendar.getInstance()
        // The default start is one minute after the first picker opens; for example, opening at
        // 09:30 gives a default of 09:31.
        if (defaultCalendar == null) {
            defaultCalendar = Calendar.getInstance()
            defaultCalendar?.add(Calendar.MINUTE, 1)
        }
        val startYear = startCalendar.get(Calendar.YEAR)
        val startMonth = startCalendar.get(Calendar.MONTH) + 1
        val startDay = startCalendar.get(Calendar.DAY_OF_MONTH)

        val defaultYear = defaultCalendar?.get(Calendar.YEAR) ?: 0
        val defaultMonth = defaultCalendar?.get(Calendar.MONTH)?.plus(1) ?: 0
        val defaultDay = defaultCalendar?.get(Calendar.DAY_OF_MONTH) ?: 0
        val defaultHour = defaultCalendar?.get(Calendar.HOUR_OF_DAY) ?: 0
        val defaultMinute = defaultCalendar?.get(Calendar.MINUTE) ?: 0

        startTimePicker?.setDateRangeStart(startYear, startMonth, startDay)
        // The time range begins at the default hour and minute computed above.
        startTimePicker?.setTimeRangeStart(defaultHour, defaultMinute)

        // 设置结束日期范围
        val endCalendar = Calendar.getInstance()
        // Selectable dates run from today to the same day one year later, with times up to 23:59.
        endCalendar.add(Calendar.YEAR, 1)
        val endYear = endCalendar.get(Calendar.YEAR)
        val endMonth = endCalendar.get(Calendar.MONTH) + 1
        val endDay = endCalendar.get(Calendar.DAY_OF_MONTH)

        startTimePicker?.setDateRangeEnd(endYear, endMonth, endDay)
        startTimePicker?.setTimeRangeEnd(23, 59)

        // Restores a complete earlier pick if one exists; otherwise it preselects the default
        // time.
        if (selectedStartYear != null && selectedStartMonth != null && selectedStartDay != null && selectedStartHour != null && selectedStartMinute != null) {
            startTimePicker?.setSelectedItem(selectedStartYear!!.toInt(), selectedStartMonth!!.toInt(), selectedStartDay!!.toInt(), selectedStartHour!!.toInt(), selectedStartMinute!!.toInt())
        } else {
            startTimePicker?.setSelectedItem(defaultYear, defaultMonth, defaultDay, defaultHour, defaultMinute)
        }
        startTimePicker?.setResetWhileWheel(false);


        // 设置样式
        initStylePicker(startTimePicker)

        // 设置日期选择的监听器
        startTimePicker?.setOnDateTimePickListener(object : DateTimePicker.OnYearMonthDayTimePickListener {
            // Pads each part to two digits, shows the start with :00 seconds, stores the padded
            // parts and re-evaluates the button.
            override fun onDateTimePicked(year: String?, month: String?, day: String?, hour: String?, minute: String?) {
                // 处理选择的时间
                val formattedMonth = month?.padStart(2, '0')
                val formattedDay = day?.padStart(2, '0')
                val formattedHour = hour?.padStart(2, '0')
                val formattedMinute = minute?.padStart(2, '0')

                binding.tvStartTime.text = "$year-$formattedMonth-$formattedDay " +
                    "$formattedHour:$formattedMinute:00"
                // 存储时间数据
                selectedStartYear = year
                selectedStartMonth = formattedMonth
                selectedStartDay = formattedDay
                selectedStartHour = formattedHour
                selectedStartMinute = formattedMinute
                updateLoginButtonState()
            }
        })

        startTimePicker?.show()
    }

    /**
     * Follows the same lifecycle as the start picker. Its range starts at the stored end value
     * when one exists, and at the shared default otherwise.
     */
    private fun showEndTimePicker() {
        endTimePicker?.let{
            endTimePicker?.show()
            return
        }
        endTimePicker = DateTimePicker(this, 0, 3).apply {
            setTitleText("选择结束时间")
        }

        endTimePicker?.setMinuteVisible(true)
        endTimePicker?.firstSetMinute = true
        if (defaultCalendar == null) {
            defaultCalendar = Calendar.getInstance()
            defaultCalendar?.add(Calendar.MINUTE, 1)
        }
        // Each part falls back to defaultCalendar independently of the others.
        val defaultYear = selectedEndYear?.toInt() ?: defaultCalendar?.get(Calendar.YEAR)
        val defaultMonth = selectedEndMonth?.toInt() ?: (defaultCalendar?.get(Calendar.MONTH)?.plus(1))
        val defaultDay = selectedEndDay?. toInt() ?: defaultCalendar?.get(Calendar.DAY_OF_MONTH)
        val defaultHour = selectedEndHour?.toInt() ?: defaultCalendar?.get(Calendar.HOUR_OF_DAY)
        val defaultMinute = selectedEndMinute?.toInt() ?: defaultCalendar?.get(Calendar.MINUTE)

        endTimePicker?.setDateRangeStart(defaultYear ?: 0, defaultMonth?: 0, defaultDay ?: 0)
        endTimePicker?.setTimeRangeStart(defaultHour ?: 0, defaultMinute ?: 0)

        // 设置结束日期范围
        val endCalendar = Calendar.getInstance()
        endCalendar.add(Calendar.YEAR, 1)
        val endYear = endCalendar.get(Calendar.YEAR)
        val endMonth = endCalendar.get(Calendar.MONTH) + 1
        val endDay = endCalendar.get(Calendar.DAY_OF_MONTH)

        endTimePicker?.setDateRangeEnd(endYear, endMonth, endDay)
        endTimePicker?.setTimeRangeEnd(23, 59)

        if (selectedEndYear != null && selectedEndMonth != null && selectedEndDay != null && selectedEndHour != null && selectedEndMinute != null) {
            endTimePicker?.setSelectedItem(selectedEndYear!!.toInt(), selectedEndMonth!!.toInt(), selectedEndDay!!.toInt(), selectedEndHour!!.toInt(), selectedEndMinute!!.toInt())
        } else {
            // Without a complete earlier pick, the default date is preselected at 23:59; for
            // example, today at 23:59 on the first open.
            endTimePicker?.setSelectedItem(defaultYear ?: 0, defaultMonth ?: 0, defaultDay ?: 0, 23, 59)
        }

        endTimePicker?.setResetWhileWheel(false);

        // 设置样式
        initStylePicker(endTimePicker)

        // 设置日期选择的监听器
        endTimePicker?.setOnDateTimePickListener(object : DateTimePicker.OnYearMonthDayTimePickListener {
            // Works like the start listener, except the shown time ends in :59.
            override fun onDateTimePicked(year: String?, month: String?, day: String?, hour: String?, minute: String?) {
                // 处理选择的时间
                val formattedMonth = month?.padStart(2, '0')
                val formattedDay = day?.padStart(2, '0')
                val formattedHour = hour?.padStart(2, '0')
                val formattedMinute = minute?.padStart(2, '0')

                binding.tvAuthorityTime.text = "$year-$formattedMonth-$formattedDay " +
                    "$formattedHour:$formattedMinute:59"
                // 存储时间数据
                selectedEndYear = year
                selectedEndMonth = formattedMonth
                selectedEndDay = formattedDay
                selectedEndHour = formattedHour
                selectedEndMinute = formattedMinute
                updateLoginButtonState()
            }
        })

        endTimePicker?.show()
    }


    /**
     * Applies one shared style to a picker and ignores a null one. Every text, label and divider
     * uses color_text_primary.
     */
    private fun initStylePicker(p: WheelPicker?) {
        if (p == null) return
        p.setTitleTextColor(resources.getColor(R.color.color_text_primary))        // 标题文字颜色
        p.setCancelTextColor(resources.getColor(R.color.color_text_primary))
        p.setSubmitTextColor(resources.getColor(R.color.color_text_primary))
        p.setHeight(800)                                  // 窗口高度
        p.setTitleTextSize(16)                             // 标题文字大小
        p.setCancelTextSize(14)
        p.setSubmitTextSize(14)
        p.setTextSize(16)
        p.setTextColor(resources.getColor(R.color.color_text_primary),resources.getColor(R.color.color_text_primary))
        p.setLabelTextColor(resources.getColor(R.color.color_text_primary))
        p.setDividerColor(resources.getColor(R.color.color_text_primary))
    }
    override fun getViewBinding(inflater: LayoutInflater): ActivityAuthorizedOtherBinding {
        return ActivityAuthorizedOtherBinding.inflate(inflater)
    }

    /**
     * The button enables only when three conditions hold: the phone passes (or the vendor is
     * WEICHEN), a full date range is picked, and the vendor's required list has a selection. For
     * example, XINCHANGCHENG qualifies with only a control item selected.
     */
    private fun updateLoginButtonState() {
        val hasCarSelection = when (bluetoothKeyVendor) {
            BluetoothKeyVendor.WEICHEN -> keyAdapter.getSelectedItems().isNotEmpty()
            BluetoothKeyVendor.XINCHANGCHENG -> keyAdapter.getSelectedItems().isNotEmpty() || controlAdapter.getSelectedItems().isNotEmpty()
            else -> controlAdapter.getSelectedItems().isNotEmpty()
        }
        val enabled = (bluetoothKeyVendor == BluetoothKeyVendor.WEICHEN || PhoneNumberValidator.isChinaMobile(binding.etPhone.text.toString())) &&
            hasSelectedDateRange() &&
            hasCarSelection

        // The background drawable is swapped together with isEnabled, so the disabled state also
        // shows visually.
        binding.butConfirm.isEnabled = enabled
        binding.butConfirm.setBackgroundResource(
            if (enabled) R.drawable.rip_login_but else R.drawable.sp_login_but_gray
        )
    }

    /**
     * Reposts itself to the main thread when called elsewhere. On the main thread it shows the
     * dialog 100 ms later through a main-looper Handler.
     */
    private fun showShareDialog(
        shareInfo: CarShareResponse?,
        qrBitmap: Bitmap?
    ) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread {
                showShareDialog(shareInfo, qrBitmap)
            }
            return
        }
        Handler(Looper.getMainLooper()).postDelayed({
            showShareDialogOnMain(shareInfo, qrBitmap)
        }, 100)
    }

    /**
     * Builds ShareCenterDialog from the current adapter selections and picked times. Any exception
     * is logged and the dialog is not shown.
     */
    private fun showShareDialogOnMain(
        shareInfo: CarShareResponse?,
        qrBitmap: Bitmap?
    ) {
        try {
            // 获取选中的控制权限
            val selectedControlPermissions = controlAdapter.getSelectedTexts().joinToString("、")
            // 获取选中的低频权限
            val selectedKeyPermissions = keyAdapter.getSelectedTexts().joinToString("、")

            // WEICHEN uses a local line that reads 您 when the user name is blank. Other vendors
            // use the message built from the server response.
            val shareUserText = if (bluetoothKeyVendor == BluetoothKeyVendor.WEICHEN) {
                "${UserCommon.userName.ifBlank { "您" }}授权车辆 ${carNumber.orEmpty()}"
            } else {
                buildNonWeichenShareMessage(shareInfo)
            }
            // The title is computed for every vendor but only the webpage share uses it.
            val shareTitle = buildNonWeichenShareTitle(shareInfo)

            // 显示分享弹窗
            val dialogBuilder = ShareCenterDialog.Builder(this)
                .setShareUser(shareUserText)
                .setEndTime("${buildStartDisplayTime()} ~ ${buildEndDisplayTime()}")
                .showImgCode(bluetoothKeyVendor  == BluetoothKeyVendor.WEICHEN)
                .setLeftIcon(UserCommon.header.ifEmpty { R.mipmap.wd_acsqxq_tx })
                .setRightIcon(
                    if (bluetoothKeyVendor == BluetoothKeyVendor.WEICHEN) {
                        R.mipmap.wd_acsqxq_tx
                    } else {
                        shareInfo?.userPicUrlLed
                    }
                )

                .setPositiveButton(
                    if (bluetoothKeyVendor == BluetoothKeyVendor.WEICHEN) {
                        "分享二维码给微信好友"
                    } else {
                        "分享给微信好友"
                    }
                ) {
                    // WEICHEN shares the stored QR as an image. It sends an immutable copy, made
                    // with ARGB_8888 when the bitmap's config is null.
                    if (bluetoothKeyVendor == BluetoothKeyVendor.WEICHEN) {
                        val shareBitmap = shareQrBitmap?.let {
                            it.copy(it.config ?: Bitmap.Config.ARGB_8888, false)
                        }
                        if (shareBitmap == null) {
                            ToastUtil.showShort("二维码图片缺失")
                        } else if (!WXShareUtil.getInstance(this).shareImageForResult(shareBitmap, 0)) {
                            ToastUtil.showShort("未安装微信, 无法分享")
                        }
                        return@setPositiveButton
                    }
                    // Other vendors share an H5 link to the grant, which needs the id from the
                    // share response.
                    val shareId = shareInfo?.id
                    if (shareId == null) {
                        ToastUtil.showShort("分享链接缺失")
                        return@setPositiveButton
                    }
                    // WXSceneSession sends the link to a chat, with the bundled share logo as
                    // thumbnail.
                    WXShareUtil.getInstance(this).shareWebpage(UrlCommon.baseH5Url + "/pages/share/authorize/carDetail?id=$shareId",
                        shareTitle,
                        "",
                        ToolUtils.loadScaledBitmap(this,R.mipmap.ic_share_post_logo),SendMessageToWX.Req.WXSceneSession
                    )
                }
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)

            // 如果有选中的控制权限，设置分享车控信息
            if (selectedControlPermissions.isNotBlank()) {
                // The remote-control line appears only for non-WEICHEN vendors.
                val hasContent = bluetoothKeyVendor  != BluetoothKeyVendor.WEICHEN
                if (hasContent) {
                    dialogBuilder.setShareAuthority("远程控车：$selectedControlPermissions")
                }
            }

            // 如果有选中的低频权限，设置数字钥匙控车信息
            if (selectedKeyPermissions.isNotBlank()) {
                dialogBuilder.setShareKey("数字钥匙控车：$selectedKeyPermissions")
            }

            // 如果是为辰车型且有二维码bitmap，设置二维码
            val showShareQr = bluetoothKeyVendor  == BluetoothKeyVendor.WEICHEN
            // The QR is attached only for WEICHEN, and only when decoding produced a bitmap.
            if (showShareQr && qrBitmap != null) {
                dialogBuilder.setQrCode(qrBitmap)
            }

            // 显示弹窗
            dialogBuilder.show()
        } catch (e: Exception) {
            // 捕获异常，避免应用崩溃
            Log.e("ShareDialog", "显示弹窗失败: ${e.message}")
        }
    }

    /**
     * A section shows only when it has data and the server allows it. Remote control needs
     * carAuthorization "0" and a non-empty list. Key permissions need a non-empty list, and for
     * XINCHANGCHENG also appDigitalKeyCarAuthorization "0".
     */
    private fun updatePermissionSectionVisibility() {
        val hasRemoteAuthorization =
            bluetoothKeyVendor  != BluetoothKeyVendor.WEICHEN &&
                remotePermission?.carAuthorization?.toString() == "0" &&
                controlAdapter.data.isNotEmpty()

        // NONE never shows a key section.
        val hasLowFrequencyKeyPermission = when (bluetoothKeyVendor) {
            BluetoothKeyVendor.WEICHEN -> keyAdapter.data.isNotEmpty()
            BluetoothKeyVendor.XINCHANGCHENG ->
                remotePermission?.appDigitalKeyCarAuthorization?.toString() == "0" &&
                    keyAdapter.data.isNotEmpty()
            BluetoothKeyVendor.NONE -> false
        }
        // The outer layout hides when neither section shows, and the divider appears only when
        // both do.
        binding.psLayout.visibility = if (hasRemoteAuthorization || hasLowFrequencyKeyPermission) View.VISIBLE else View.GONE
        binding.tvRemoteAuthorityTitle.visibility = if (hasRemoteAuthorization) View.VISIBLE else View.GONE
        binding.controlRecyclerView.visibility = if (hasRemoteAuthorization) View.VISIBLE else View.GONE
        binding.tvKeyAuthorityTitle.visibility = if (hasLowFrequencyKeyPermission) View.VISIBLE else View.GONE
        binding.keyRecyclerView.visibility = if (hasLowFrequencyKeyPermission) View.VISIBLE else View.GONE
        binding.viewPermissionDivider.visibility =
            if (hasRemoteAuthorization && hasLowFrequencyKeyPermission) View.VISIBLE else View.GONE
    }

    /**
     * Vendor classification behind every branch of the screen. initView calls from once.
     */
    enum class BluetoothKeyVendor {
        /** 为辰：carType == 1 或 manufacturer == 20 */
        WEICHEN,
        /** carType != 1 且 manufacturer == 10 */
        XINCHANGCHENG,
        /** 其他车型 */
        NONE;

        companion object {
            /**
             * The first matching branch wins. carType 1 with manufacturer 10 gives WEICHEN;
             * carType 0 with manufacturer 10 gives XINCHANGCHENG; carType 0 with manufacturer 0
             * gives NONE.
             */
            fun from(carType: Int, manufacturer: Int): BluetoothKeyVendor = when {
                carType == 1 || manufacturer == 20 -> WEICHEN
                carType != 1 && manufacturer == 10 -> XINCHANGCHENG
                else -> NONE
            }
        }
    }

    /**
     * Dismisses any picker that is showing and drops both references. A later open would build new
     * pickers.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(startTimePicker?.isShowing == true) {
            startTimePicker?.dismiss()
        }
        if(endTimePicker?.isShowing == true) {
            endTimePicker?.dismiss()
        }
        startTimePicker = null
        endTimePicker = null
    }
}
