package com.evtaza.jac.driver.modules.car.fragment

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FragmentCarBinding
import com.evtaza.jac.driver.manager.BluetoothSDKManager
import com.evtaza.jac.driver.modules.car.fragment.view.VechileAirView
import com.evtaza.jac.driver.modules.mine.activity.MyCarListActivity
import com.evtaza.jac.driver.modules.mine.activity.SetYKPwdActivity
import com.evtaza.jac.driver.modules.mine.dialog.PairingCodeBottomSheet
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CustomCenterDialog
import com.evtaza.jac.driver.view.CustomCenterDialogNew
import com.evtaza.jac.driver.view.InputControlPwdDialog
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale

/**
 * 车辆主页面 Fragment：
 * 1. 展示车载空调、车辆工具入口。
 * 2. 串联 OPCODE 校验和蓝牙数字钥匙提示。
 */
class CarFragment : BaseFragment<FragmentCarBinding>() {

    private val testList1: MutableList<String> = mutableListOf()

    private lateinit var setYkPwdLauncher: ActivityResultLauncher<Intent>
    private var isAllshow: Boolean = false
    private var jurisdiction: List<String>? = null
    /**
     * Read on every confirm; it must be assigned before the password dialog is confirmed.
     */
    lateinit var opcode: String

    /** 当前车辆位置授权的过期时间，用于授权弹框文案。 */
    lateinit var locationPermissionExpireDate: String

    private lateinit var currentAirVisualState: VechileAirView.AirVisualState

    fun showAirConditionerControl(response: CarRemotePermissionResponse)
    {
        binding.vechileAirView.showAirConditionerControl(
            response,
            jurisdiction,
            isAllshow
        )
        // currentAirVisualState is lateinit and must be assigned before this call, or it throws
        // UninitializedPropertyAccessException.
        binding.vechileAirView.updateAirVisualState(currentAirVisualState)
    }

    /** 弹出控车密码输入框，密码正确后执行传入的操作。 */
    private fun showInputControlPwdDialog(function: () -> Unit) {
        InputControlPwdDialog.Builder(requireContext())
            .setOnConfirmClick { text ->
                // 密码错误时记录当天剩余次数；剩余最后一次仍错误则进入次数上限提示。
                if (text != opcode) {
                    val inputCount = remainTimes

                    // LocalDate needs API 26. Both branches produce the same yyyy-MM-dd text, so
                    // the saved date key matches on every version.
                    val curTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    } else {
                        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
                    }

                    // Only counts from 1 to 5 are decremented and saved under today's date. For
                    // example, 3 saves 2 and shows "还可以尝试 2 次". A count of 1 saves 0 and goes
                    // straight to the limit dialog. Any count outside 1..5 shows the limit dialog
                    // without saving.
                    if (inputCount in 1..5) {
                        val newCount = inputCount - 1
                        UserCommon.saveControlPwdInputCount(
                            curTime,
                            newCount
                        )
                        if (inputCount == 1) {
                            showPwdLimitDlg()
                        } else {
                            showPwdErrorDlg(newCount)
                        }
                    } else {
                        showPwdLimitDlg()
                    }
                } else {
                    //正确则直接进行
                    function()
                }
            }
            .setOnForgetClick {
                // 如果用户忘记密码,那么跳转到重置控车密码页面
                setYkPwdLauncher.launch(Intent(context, SetYKPwdActivity::class.java))
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    /** OPCODE 输入错误：提示剩余可尝试次数，点击按钮不做业务处理。 */
    private fun showPwdErrorDlg(inputCount: Int) {
        CustomCenterDialogNew.Builder(requireContext())
            .setTitle("密码错误，您还可以尝试 $inputCount 次")
            .setPositiveButton("确定") {
                // 这里点击事件实际不需要处理
            }
            .setNegativeButton("取消") {
                // 不需要做业务处理
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    /** OPCODE 超过当天可尝试次数：引导重置或明日再试。 */
    private fun showPwdLimitDlg() {
        CustomCenterDialogNew.Builder(requireContext())
            .setTitle("密码错误达到上限，请重置或明\n日再试")
            .setPositiveButton("确定") {
                // 这里点击事件实际不需要处理
            }
            .setNegativeButton("取消") {
                // 不需要做业务处理
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    /** 车辆位置授权确认弹框，同意后设置车辆位置授权。 */
    private fun showViehcleLocationPermissionDialog() {
        CustomCenterDialogNew.Builder(requireContext())
            .setTitle("请授权位置权限以查看车辆实时\n定位，助您快速找寻爱车")
            .setMessage("本次授权有效期至 ${locationPermissionExpireDate}")
            .setPositiveButton("同意") {
                setAuthorizeViehcleLocationPermission()
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    /** 重卡车辆相关功能给出说明，确认后跳转车队管理页面。 */
    private fun showHeavyTruckTrackNotice() {
        CustomCenterDialog.Builder(requireContext())
            .setTitle("提示")
            .setMessage("目前司机助手APP重卡车辆相关功能尚在完善中。如您已安装货运通APP，建议继续使用；您也可点击【确认】，进入云驰车队管理系统使用相关功能。给您带来不便，敬请谅解。")
            .setPositiveButton("确认") {
                WebWithTitleActivity.start(
                    requireContext(),
                    "https://fleet.example/landing",
                    "车队管理"
                )
            }
            .setNegativeButton("取消")
            .show()
    }

    /** 工具菜单根据服务端 TTOO 和各工具权限动态展示可点项。 */
    fun showMenu(response : CarRemotePermissionResponse)
    {
        // Cleared first so repeated calls do not accumulate duplicate entries.
        testList1.clear()

        // TTOO equal to "1" hides every tool regardless of the other flags. A null value becomes
        // "null" via toString(), so it does not match.
        if(response.ttoo.toString() == "1")
        {
            binding.vechileToolView.setToolData(null)
        }
        else
        {
            // Each flag equal to "0" makes its tool visible.
            if(response.remoteSpeedLimit.toString() == "0")
            {
                testList1.add("远程限速")
            }
            if(response.dcChargingRate.toString() == "0")
            {
                testList1.add("直流充电倍率")
            }
            if(response.coldCar.toString() == "0")
            {
                testList1.add("冷链监控")
            }
            if(response.appointmentCharging.toString() == "0")
            {
                testList1.add("预约管理")
            }
            else if(response.appointmentHeating.toString() == "0")
            {
                testList1.add("预约管理")
            }
        }

        // An empty list is passed as null, the same as the TTOO case.
        if(testList1.size > 0)
        {
            binding.vechileToolView.setToolData(testList1)
        }
        else
        {
            binding.vechileToolView.setToolData(null)
        }
    }

    private var pairingCodeBottomSheet: PairingCodeBottomSheet? = null

    private fun showBluetoothPairCode(code: String?) {
        // Callers may be on any thread. If the activity is gone, nothing runs.
        activity?.runOnUiThread {
            if (!isAdded || view == null) return@runOnUiThread
            val text = code?.trim().orEmpty()
            // A null or blank code dismisses any open sheet and drops the reference.
            if (text.isEmpty()) {
                pairingCodeBottomSheet?.dismissAllowingStateLoss()
                pairingCodeBottomSheet = null
                return@runOnUiThread
            }
            // While a sheet is showing, only its code is updated, so repeated callbacks never
            // stack a second sheet.
            if (pairingCodeBottomSheet?.dialog?.isShowing == true) {
                pairingCodeBottomSheet?.setPairingCode(text)
                return@runOnUiThread
            }

            pairingCodeBottomSheet = PairingCodeBottomSheet.newInstance(text).apply {
                setOnConfirmListener { inputCode ->
                    BluetoothSDKManager.getInstance(this@CarFragment.requireContext()).confirmPairCode(inputCode)
                }
            }
            // Showing after the state is saved would throw IllegalStateException. In that case the
            // sheet is built but not shown, and the next call creates a new one because this one
            // is not showing.
            if (!childFragmentManager.isStateSaved) {
                pairingCodeBottomSheet?.show(childFragmentManager, "CarPairingCodeBottomSheet")
            }
        }
    }

    private var bluetoothKeyActivationDialog: CustomCenterDialog? = null

    private var lastBluetoothKeyActivationPromptKey: String? = null

    private var lastBluetoothKeyActivationPromptAtMs: Long = 0L

    /** 根据钥匙状态提示用户去开通/激活蓝牙数字钥匙。 */
    fun showBluetoothKeyActivationDialog(
        userState: Int? = null,
        vin: String? = null
    ) {
        // A blank or null vin falls back to currentCarVin.
        val effectiveVin = vin?.trim().orEmpty().ifEmpty {
            currentCarVin.trim()
        }
        // userState 0, 3 or null asks the user to open the key; every other state asks to activate
        // it.
        val isOpenPrompt = when (userState) {
            0, 3, null -> true
            else -> false
        }
        val bizPart = if (isOpenPrompt) "open" else "activate"
        // Combines the VIN and prompt type, e.g. "VIN:open", so open and activate prompts for one
        // car are throttled separately.
        val promptKey = "${effectiveVin}:${bizPart}"
        val now = System.currentTimeMillis()

        if (bluetoothKeyActivationDialog?.isShowing == true) {
            logLoadingTrace("skip duplicate bluetooth activation prompt showing key=$promptKey")
            return
        }
        // The same VIN and prompt type within 1500 ms is dropped. For example, calls at 0 ms and
        // 1200 ms show one dialog, while a call at 1600 ms shows it again once the first has
        // closed.
        if (lastBluetoothKeyActivationPromptKey == promptKey &&
            now - lastBluetoothKeyActivationPromptAtMs < 1500
        ) {
            logLoadingTrace("skip duplicate bluetooth activation prompt key=$promptKey")
            return
        }
        // The key and time are recorded only when a dialog is actually built, so skipped calls do
        // not extend the 1500 ms window.
        lastBluetoothKeyActivationPromptKey = promptKey
        lastBluetoothKeyActivationPromptAtMs = now

        bluetoothKeyActivationDialog = CustomCenterDialog.Builder(requireContext())
            .setTitle("")
            .setMessage(
                if (isOpenPrompt) {
                    "当前数字钥匙未开通，请先前往我的爱车页面开通后再使用蓝牙控车"
                } else {
                    "当前数字钥匙未激活，请先前往我的爱车页面激活后再使用蓝牙控车"
                }
            )
            .setPositiveButton(if (isOpenPrompt) "去开通" else "去激活") {
                bluetoothKeyActivationDialog = null
                startActivity(Intent(requireContext(), MyCarListActivity::class.java))
            }
            .setNegativeButton("取消") {
                bluetoothKeyActivationDialog = null
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .create()
            .also { dialog ->
                dialog.setOnDismissListener {
                    // Identity check: a dismissed older dialog must not clear the reference to a
                    // newer one shown after it.
                    if (bluetoothKeyActivationDialog === dialog) {
                        bluetoothKeyActivationDialog = null
                    }
                }
            }
        bluetoothKeyActivationDialog?.show()
    }

    private fun showActiveRemoteControlToastIfNeeded(opt: String): Boolean {
        // Returns false when opt has no message or is not currently active; true means a toast was
        // shown.
        val message = remoteControlActiveMessage(opt) ?: return false
        if (!currentEffectiveRemoteControlActiveItems().contains(opt)) return false
        ToastUtil.showShort(message)
        return true
    }

    private fun showMileagePointsRulesDialog() {
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(com.evtaza.jac.driver.R.layout.dialog_mileage_points_rules, null)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .create()
        dialogView.findViewById<TextView>(com.evtaza.jac.driver.R.id.btn_confirm).setOnClickListener {
            dialog.dismiss()
        }
        // The window background is made transparent so that only the white rounded drawable set on
        // the decor view is visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The window is sized after show(), with its width set to the screen width minus
        // dpToPx(32).
        dialog.show()
        dialog.window?.setLayout(
            resources.displayMetrics.widthPixels - dpToPx(32, requireContext()),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        (dialog.window?.decorView as? ViewGroup)?.let { decorView ->
            val background = android.graphics.drawable.GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dpToPx(12, requireContext()).toFloat()
            }
            decorView.background = background
        }
    }

    /** 权限被拒绝时，引导用户进系统设置手动开启。 */
    private fun showPermissionDeniedDialog(message: String) {
        CustomCenterDialogNew.Builder(requireContext())
            .setTitle(message)
            .setPositiveButton("去开启") {
                val intent =
                    Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The package URI makes the settings screen open this app's own details page.
                intent.data = Uri.fromParts("package", activity?.packageName, null)
                activity?.startActivity(intent)
            }
            .setNegativeButton("暂不开启") {}
            .setCancelable(false)
            .setCanceledOnTouchOutside(true)
            .show()
    }


}
