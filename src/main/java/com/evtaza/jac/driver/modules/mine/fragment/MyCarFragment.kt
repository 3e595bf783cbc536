/*
 * Shows the signed-in user's car list and runs the digital-key actions for each car: opening,
 * activating and revoking a key, switching convenience mode, setting a calibration level, and
 * managing the users a car is shared with. View-model flows are collected while the fragment is
 * STARTED and feed the list adapter and the authorization dialog. Results from BluetoothSDKManager
 * and DKAuthSDK come back through listener objects and this fragment's internal methods, which
 * write the new key status or convenience mode into the adapter and into LocalVehicleListManager.
 * Adapter clicks record the chosen car in currentVin and currentCarId for later dialogs.
 * manufacturer20StatusSyncVersion lets stale key-status results be dropped. Listeners registered
 * in initView and onResume are removed in onDestroyView.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.UserApplication
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.DialogAuthorizationUserListBinding
import com.evtaza.jac.driver.databinding.FragmentMineCarBinding
import com.evtaza.jac.driver.listener.ActivationSuccessToFragmentListener
import com.evtaza.jac.driver.listener.BluetoothActivationListener
import com.evtaza.jac.driver.manager.BluetoothSDKManager
import com.evtaza.jac.driver.manager.LocalVehicleListManager
import com.evtaza.jac.driver.modules.mine.activity.AuthorizedOtherCarDetailActivity
import com.evtaza.jac.driver.modules.mine.activity.CompleteProfileActivity
import com.evtaza.jac.driver.modules.mine.adapter.AuthorizationUserListAdapter
import com.evtaza.jac.driver.modules.mine.adapter.MyCarAllListAdapter
import com.evtaza.jac.driver.modules.mine.dialog.BlueKeyControlTip
import com.evtaza.jac.driver.modules.mine.dialog.CalibrationBottomSheet
import com.evtaza.jac.driver.modules.mine.dialog.CalibrationCloseBottomSheet
import com.evtaza.jac.driver.modules.mine.dialog.CalibrationTipBottomSheet
import com.evtaza.jac.driver.modules.mine.dialog.PairingCodeBottomSheet
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.network.request.RequestUnbindCar
import com.evtaza.jac.driver.network.response.CarsItem
import com.evtaza.jac.driver.utils.BlueViewModel
import com.evtaza.jac.driver.utils.ConfigUtils
import com.evtaza.jac.driver.utils.PermissionUtil
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.utils.ToolUtils
import com.evtaza.jac.driver.view.BlueToothConnectingBottomDialog
import com.evtaza.jac.driver.view.CustomCenterDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.entity.DKError
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.atomic.AtomicInteger

/**
 * Registered with BluetoothSDKManager.setActivationListener in initView, and used by the
 * calibration bottom sheets as their listener, so activation and calibration results call back
 * into this fragment.
 */
class MyCarFragment : BaseFragment<FragmentMineCarBinding>(), CalibrationBottomSheet.OnCalibrationListener, CalibrationTipBottomSheet.OnCalibrationListener,
    CalibrationCloseBottomSheet.OnCalibrationCloseListener,
    BluetoothActivationListener {
    /**
     * Both view models come from Koin's fragment-scoped viewModel() delegate and are created
     * lazily on first use.
     */
    internal val viewModel: MineViewModel by viewModel()
    internal val blueViewModel: BlueViewModel by viewModel()
    /**
     * Set in initView. Most list methods below read it without checking, so they must not run
     * before initView; only getCurrentCarId checks isInitialized.
     */
    lateinit var adapter: MyCarAllListAdapter
    /**
     * Kept so the carAuthorizedList collector can fill the dialog that was opened last. It stays
     * null until that dialog is first opened, and dismissing the dialog clears the binding but not
     * this adapter.
     */
    var currentAuthorizationAdapter: AuthorizationUserListAdapter? = null
    var currentDialogBinding: DialogAuthorizationUserListBinding? = null
    private var currentAuthorizationDialog: BottomSheetDialog? = null
    /**
     * Set by the adapter click handlers before a dialog opens, and read later by calibration,
     * getCurrentCarId and the tvOnline handler. Closing a dialog does not clear these values, so
     * they keep the last car clicked.
     */
    private var currentVin: String? = null
    private var currentCarId: String? = null

    /**
     *  配对码弹窗
     */
    private var pairingCodeBottomSheet: PairingCodeBottomSheet? = null
    /**
     * The non-cancelable progress tip. showBlueKeyControlTip dismisses the old one first, so only
     * one is tracked at a time.
     */
    private var blueKeyControlTip: BlueKeyControlTip? = null

    /**
     * The time the connecting dialog appeared, from SystemClock.elapsedRealtime.
     * finishBluetoothConnectingWithMinimumDelay counts its minimum display time from this value.
     */
    var bluetoothConnectingDialog: BlueToothConnectingBottomDialog? = null
    var bluetoothConnectingShownAtMs: Long = 0L

    /**
     * Each block is restarted whenever the fragment reaches STARTED and is cancelled when it drops
     * below that state, so no collector runs while the page is stopped.
     */
    override fun initData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs for as long as the fragment stays started and is cancelled with the
                // enclosing repeatOnLifecycle block.
                UserCarListLoop(this@MyCarFragment).run()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null values and unsuccessful results are ignored. A successful unbind reloads
                // the car list so the unbound car leaves the adapter.
                viewModel.carDelete.collect { carDelete ->
                    if (carDelete != null) {
                        if (carDelete.success == true) {
                            showToast("当前车辆解绑成功")
                            viewModel.getUserCarList()
                        }
                    }
                }
            }
        }
        /**
         * 展示已授权列表
         */
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only entries whose type is 0 reach the dialog list. If the dialog has never been
                // opened, currentAuthorizationAdapter is null and the data is dropped.
                viewModel.carAuthorizedList.collect { carAuthorizedList ->
                    if (carAuthorizedList != null) {
                        currentAuthorizationAdapter?.setNewData(carAuthorizedList.list.filter {
                            it.type == 0
                        }.toMutableList())
                    } else {
                        ToastUtil.showShort("获取授权列表失败")
                    }
                }
            }
        }
        /**
         * 已授权取消逻辑处理
         */
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A successful cancellation reloads the car list and closes the authorization
                // dialog, because that car's authorization data has changed.
                viewModel.carScancelAuthorization.collect { carScancelAuthorization ->
                    if (carScancelAuthorization != null) {
                        if (carScancelAuthorization.success == true) {
                            showToast("取消成功")
                            viewModel.getUserCarList()
                            currentAuthorizationDialog?.dismiss()
                        }
                    }
                }
            }
        }
        /**
         * 已授权删除逻辑
         */
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A successful deletion only closes the dialog; unlike cancellation, it does not
                // reload the car list.
                viewModel.carDelAuthorization.collect { carDelAuthorization ->
                    if (carDelAuthorization != null) {
                        if (carDelAuthorization.success == true) {
                            showToast("删除成功")
                            currentAuthorizationDialog?.dismiss()
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        adapter = MyCarAllListAdapter()
        // Unbinding goes through a confirmation dialog first; the server result comes back on the
        // carDelete collector in initData.
        adapter.onUnbindClickListener = { carId, carNumber ->
            showLogoutDialog(carId, carNumber)
        }
        // The car's chassisNum is passed to the detail activity under the "vin" key.
        adapter.onAuthorizationClickListener = {
            val bundle = bundleOf(
                "carNumber" to it.carNumber,
                "carId" to it.carId,
                "vin" to it.chassisNum,
                "carType" to it.carType,
                "manufacturer" to it.manufacturer
            )
            val intent = Intent(requireContext(), AuthorizedOtherCarDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // 点击完善信息
        adapter.onPerfectInfoClickListener = {
            val bundle = bundleOf("carId" to it.carId)
            val intent = Intent(requireContext(), CompleteProfileActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // 查看已授权用户
        adapter.onViewAuthClickListener = { item ->
            // 保存当前车辆信息
            currentVin = item.chassisNum  // vin
            currentCarId = item.carId     // carId
            showAuthorizationUserList(item.carId, item.chassisNum)
        }

        // 设置便捷模式
        adapter.onEnablePortableClickListener = { item ->
            currentVin = item.chassisNum
            currentCarId = item.carId
            showEnablePortableDialog(item)
        }
        //自定义校准
        adapter.onSetSelfCalibrationClickListener = { item ->
            // 保存当前车辆信息
            currentVin = item.chassisNum  // vin
            currentCarId = item.carId     // carId
            showCalibrationDialog(item)
        }
        // 吊销钥匙
        adapter.onRevokeKeyClickListener = { item ->
            currentVin = item.chassisNum  // vin
            currentCarId = item.carId
            ensureBluetoothKeyPermission { showRevokeDialog(item) }
        }
        // Only requests the car detail from the view model; this fragment does not collect that
        // result.
        adapter.onBtnConnectdClickListener = { item ->
            viewModel.getUserCarDetail(item.carId)
        }
        // 操作钥匙（激活钥匙、开通钥匙、吊销钥匙）
        adapter.onViewD2211ClickListener = { item, actionType ->
            ensureBluetoothKeyPermission {
                // actionType is matched against the three exact button labels; any other string
                // does nothing. This block runs only once ensureBluetoothKeyPermission finds the
                // permissions granted.
                when (actionType) {
                    "激活钥匙" -> showActivationTipDialog(item.chassisNum, item.carId)
                    "开通钥匙" -> {
                        // The dialog is shown before the SDK call so that
                        // bluetoothConnectingShownAtMs marks the start of the connection attempt.
                        showBluetoothConnectingDialog()
                        // OpenBluetoothStateListener receives this fragment and the clicked item
                        // and handles the result of opening the key.
                        BluetoothSDKManager.getInstance(requireContext()).openBluetoothKey(item.chassisNum, item.carId, OpenBluetoothStateListener(this, item))
                    }
                    "吊销钥匙" -> showRevokeDialog(item)
                }
            }
        }
        // The list is vertical and uses the adapter created at the start of initView.
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // 开通钥匙按钮点击测试 tvOnline
        binding.tvOnline.setOnClickListener { showOpenSuccessDialog("恭喜您，您已成功开通数字钥匙 请点击“立即激活”按钮激活数字钥匙", "开通成功", currentVin, currentCarId) }
        // 校准提示测试 tvCarSum
        binding.tvCarSum.setOnClickListener {
            showCalibrationTipDialog()
        }
        // Both listeners are set on the instance returned by getInstance and removed in
        // onDestroyView. showActivationTipDialog sets the pair-code listener again before each
        // activation.
        BluetoothSDKManager.getInstance(requireContext()).setActivationListener(this)
        BluetoothSDKManager.getInstance(requireContext()).setPairCodeListener { code ->
            showActivationPairCode(code)
        }
    }

    /**
     *  校准等级选中后的回调，下发自定义校准等级
     */
    override fun onCalibrationSelected(level: Int) {
        // The vin passed to the SDK is currentVin as stored, while carId goes through
        // getCurrentCarId and may fall back to the first car. A blank carId stops the call and
        // shows a toast.
        Log.d("CalibrationBottomSheet", "选中了等级: $level")
        val carId = getCurrentCarId()
        if (!carId.isNullOrBlank()) {
            BluetoothSDKManager.getInstance(requireContext())
                .setSelfCalibrationLevel(
                    currentVin,
                    level,
                    CalibrationSelfLevelListener(this, carId, level)
                )
        } else {
            ToastUtil.showShort("未获取到车辆信息")
        }
    }

    override fun onCalibrationSelected() {
    }

    override fun onCalibrationCloseSelected() {
    }

    /**
     * 当前车辆 carId，未选择时取列表第一辆车
     */
    private fun getCurrentCarId(): String? {
        // A blank id counts as missing. For example, currentCarId "  " falls through to the first
        // car in the adapter.
        currentCarId?.takeIf { it.isNotBlank() }?.let { return it }
        // This check lets an early call return null instead of throwing on the uninitialized
        // lateinit adapter.
        if (::adapter.isInitialized) {
            return adapter.data.firstOrNull()?.carId
        }
        return null
    }

    /**
     * 显示校准提示弹窗
     */
    private fun showCalibrationTipDialog() {
        // The dialog is attached to childFragmentManager, so it belongs to this fragment's
        // lifecycle.
        val dialog = CalibrationTipBottomSheet.newInstance()
        dialog.show(childFragmentManager, "CalibrationBottomTipSheet")
    }

    /**
     * 显示校准关闭弹窗
     */
    private fun showCalibrationCloseTipDialog() {
        val dialog = CalibrationCloseBottomSheet.newInstance()
        dialog.show(childFragmentManager, "CalibrationCloseBottomSheet")
    }

    private fun showCalibrationDialog(item: CarsItem) {
        val dialog = CalibrationBottomSheet.newInstance()
        // 在显示前更新等级
        dialog.updateLevelSelection(item.bluetoothLevel)
        dialog.show(childFragmentManager, "CalibrationBottomSheet")

    }

    /**
     * 便捷模式开关弹窗
     */
    private fun showEnablePortableDialog(item: CarsItem) {
        // A missing portable value is written back into the item as 1, so the item itself changes.
        if (item.portable == null) {
            item.portable = 1
        }
        // isPortable is the flip of item.portable. Portable 1 gives isPortable 0 together with the
        // texts in the first branch; portable 0 gives isPortable 1 together with the texts in the
        // second branch.
        val isPortable = if (item.portable != 1) 1 else 0
        val status = if (item.portable == 1) {
            "便捷模式开启中，请勿离开此页面"
        } else {
            "便捷模式关闭中，请勿离开此页面"
        }
        CustomCenterDialog.Builder(requireContext())
            .setTitle(
                if (item.portable == 1)
                    "开启便捷模式"
                else "关闭便捷模式"
            )
            .setMessage(
                if (item.portable == 1)
                    "开启便捷模式后，当手机和车辆在蓝牙感应的有效范围内，手机与车辆蓝牙通过蓝牙钥匙建立连接成功，您可以触碰门把手上的微动开关实现车辆的解闭锁。"
                else "关闭便捷模式，您将失去触碰门把手上的微动开关实现车辆的解闭锁的权限，但可以通过APP控制车辆解闭锁、鸣笛闪灯、一键开窗、一键降窗。"
            )
            .setPositiveButton("确定") {
                // The blocking tip appears before the SDK call. ConvenientModePortableListener
                // receives the item and isPortable, while the SDK receives item.portable.
                showBlueKeyControlTip(status)
                BluetoothSDKManager.getInstance(requireContext())
                    .startConvenientModeWithPortable(
                        "",
                        item.portable ?: 1,
                        item.chassisNum,
                        ConvenientModePortableListener(this, item, isPortable)
                    )
            }
            .setNegativeButton("取消") {
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    /**
     * 显示吊销钥匙的弹窗
     */
    private fun showRevokeDialog(item: CarsItem) {
        // On confirm, the blocking tip appears and revokeKeyWithSync starts. RevokeKeyListener
        // receives the item and this fragment to handle the result.
        CustomCenterDialog.Builder(requireContext())
            .setTitle("确定吊销当前钥匙?")
            .setMessage("吊销后，数字钥匙功能将不能再使用")
            .setPositiveButton("确定") {
                showBlueKeyControlTip("数字钥匙吊销中，请勿离开此页面")
                BluetoothSDKManager.getInstance(requireContext()).revokeKeyWithSync(item.chassisNum, RevokeKeyListener(this, item))
            }
            .setNegativeButton("取消") {
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    /**
     * 加载已授权用户数据
     *
     * carId  已授权车辆的 carId
     */
    private fun loadAuthorizationUserList(
        adapter: AuthorizationUserListAdapter,
        carId: String
    ) {
        // Only the carId reaches the view model. The list arrives through the carAuthorizedList
        // collector, which fills currentAuthorizationAdapter.
        viewModel.getAuthorizedCars(carId)
    }

    /**
     * 查看已授权用户
     *
     * carId:  已授权车辆
     * vin: 点击查看已授权车辆的VIN码
     *
     */
    private fun showAuthorizationUserList(carId: String, vin: String) {
        // 先关闭之前的弹窗
        currentAuthorizationDialog?.dismiss()

        // 创建新的弹窗
        val dialog = BottomSheetDialog(requireContext()).apply {
            // The new dialog is stored at once, so the collectors and relieve callbacks dismiss
            // this dialog and not the one closed just above.
            currentAuthorizationDialog = this
        }

        val dialogBinding = DialogAuthorizationUserListBinding.inflate(LayoutInflater.from(requireContext()))
        currentDialogBinding = dialogBinding
        dialog.setContentView(dialogBinding.root)

        // Each opening creates a new adapter, and setNewData(null) leaves it empty until the view
        // model's result arrives.
        currentAuthorizationAdapter = AuthorizationUserListAdapter().apply {
            setNewData(null)
            onItemClick = { item, _ ->

            }
            // Status 0 or 2 with a blank dkId only cancels the authorization on the server. Status
            // 0 with a dkId asks DKAuthSDK for the owner's key status first. Status 1 deletes the
            // history entry. Status 2 with a dkId, and any other status, does nothing.
            onRelieveClick = onRelieveClick@{ item, _ ->
                when (item.status) {
                    0 -> {
                        val dkId = item.dkId
                        if (dkId == null || dkId.isBlank()) {
                            currentAuthorizationDialog?.dismiss()
                            viewModel.scancelAuthorization(item.id)
                            return@onRelieveClick
                        }
                        // If DKAuthSDK.getInstance() returns null, the safe call skips the
                        // request. ShowAuthorizationUserListCallBack receives the item, this
                        // fragment and the vin.
                        DKAuthSDK.getInstance()?.getOwnerDigitalKeyStatus(vin, ShowAuthorizationUserListCallBack(item, this@MyCarFragment, vin))
                    }
                    // deleteAuthorizationHistory uses only the authorization id, so the text made
                    // from a null dkId has no effect.
                    1 -> deleteAuthorizationHistory(vin, item.dkId.toString(), item.id)
                    2 -> {
                        val dkId = item.dkId
                        if (dkId == null || dkId.isBlank()) {
                            currentAuthorizationDialog?.dismiss()
                            viewModel.scancelAuthorization(item.id)
                            return@onRelieveClick
                        }
                    }
                }
            }
        }

        val layoutManager = LinearLayoutManager(requireContext())
        dialogBinding.recyclerView.layoutManager = layoutManager
        dialogBinding.recyclerView.adapter = currentAuthorizationAdapter
        // currentAuthorizationAdapter was assigned a few lines above, so the non-null assertion
        // holds here.
        loadAuthorizationUserList(currentAuthorizationAdapter!!, carId)

        // 关闭按钮
        dialogBinding.ivClose.setOnClickListener {
            dialog.dismiss()
        }

        // Dismissing clears the dialog and binding references but leaves
        // currentAuthorizationAdapter set, so a late collector result still goes into the old
        // adapter.
        dialog.setOnDismissListener {
            // 确保弹窗关闭时清理资源
            currentAuthorizationDialog = null
            currentDialogBinding = null
        }

        // The Material container view design_bottom_sheet is looked up only after the dialog is
        // shown. It then gets the rounded white background, and its bottom margin is set to zero.
        dialog.setOnShowListener {
            val sheet = it as BottomSheetDialog
            val bottomSheet = sheet.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.apply {
                background = this@MyCarFragment.resources.getDrawable(R.drawable.bg_dialog_custom_white, null)
                // 清除底部 margin
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = 0
                this.layoutParams = layoutParams
            }
        }
        dialog.show()
    }

    /**
     * 获取车主已分享的数字钥匙列表
     */
    fun getShareKeyList(vin: String, carId: String, onResult: (String) -> Unit) {
        // The result, together with carId, goes through ShareKeyListCallback, which receives
        // onResult to report back. Nothing happens if DKAuthSDK.getInstance() is null.
        DKAuthSDK.getInstance()?.getOwnerAuthorizationDigitalKeyList(
            vin,
            0,
            0,
            100,
            ShareKeyListCallback(carId, onResult)
        )
    }

    /**
     * @param vin 已授权车辆vin
     */
    fun deleteAuthorizationHistory(vin: String, dkId: String, authId: String) {
        // Only the server-side authorization record is deleted; vin and dkId are not used. The
        // dialog closes right away, without waiting for carDelAuthorization.
        viewModel.delAuthorization(authId = authId)
        currentAuthorizationDialog?.dismiss()
    }

    /**
     * vin 已授权VIN  已授权列表中点击取消进行取消授权。
     */
    fun repealShareKey(vin: String, dkId: String, authId: String) {
        // The key is revoked in the SDK first; the server cancellation is sent only after the SDK
        // reports success, so a failed revoke leaves the server record in place.
        DKAuthSDK.getInstance()?.repealShareDigitalKey(vin, dkId, object :
            DigitalKeyCallBack<Boolean?> {
            override fun onSuccess(result: Boolean?) {
                currentAuthorizationDialog?.dismiss()
                viewModel.scancelAuthorization(authId = authId)
            }

            // The failure toast is posted to the UI thread, and isAdded drops it once the fragment
            // has detached.
            override fun onFailure(error: DKError?) {
                activity?.runOnUiThread {
                    if (isAdded) {
                        showToast("取消授权失败，请稍后重试")
                    }
                }
            }
        })
    }

    private fun testrepealShareKey(vin: String, dkId: String) {
        DKAuthSDK.getInstance()?.repealShareDigitalKey(vin, dkId, object :
            DigitalKeyCallBack<Boolean?> {
            override fun onSuccess(result: Boolean?) {
            }

            override fun onFailure(error: DKError?) {
            }
        })
    }

    /**
     * If the permission check already passes, the action runs at once. Otherwise the permissions
     * are requested and the action runs when they are granted.
     */
    private fun ensureBluetoothKeyPermission(onGranted: () -> Unit) {
        val permissions = bluetoothKeyRequiredPermissions()
        if (hasBluetoothKeyPermissions()) {
            onGranted()
            return
        }

        requestPermissions(
            permissions = permissions,
            onGranted = {
                lifecycleScope.launch {
                    // Launched in lifecycleScope, so the action runs on the main dispatcher and is
                    // cancelled if the fragment is destroyed first.
                    onGranted()
                }
            },
            onDenied = { deniedList ->
                if (hasBluetoothKeyPermissions()) {
                    // Checked again with the same test as the fast path, so the action still runs
                    // when that test passes even though some requested permission was refused.
                    onGranted()
                } else if (isAdded) {
                    PermissionUtil.showNoPermissionDialog(requireContext())
                }
            }
        )
    }

    private fun bluetoothKeyRequiredPermissions(): Array<String> {
        // The requested set is the platform's Bluetooth runtime permissions plus both location
        // permissions. distinct removes duplicates, for example when the helper already includes
        // ACCESS_FINE_LOCATION.
        val requiredPermissions = PermissionUtil.getBluetoothRuntimePermissions().toList() +
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        return requiredPermissions.distinct().toTypedArray()
    }

    private fun hasBluetoothKeyPermissions(): Boolean {
        return PermissionUtil.checkBluetoothPermission(requireContext())
    }

    /**
     * Null becomes the empty string and surrounding whitespace is removed; for example, " LX123 "
     * becomes "LX123". Every VIN comparison in this fragment goes through this.
     */
    internal fun String?.normalizedVin(): String {
        return this?.trim().orEmpty()
    }

    private fun navigateToMainCarTab() {
        // setPackage limits the broadcast to receivers in this app's own package.
        val intent = Intent("com.evtaza.jac.driver.SWITCH_TO_CAR_TAB")
        intent.setPackage(requireContext().packageName)
        requireContext().sendBroadcast(intent)
    }

    /**
     * Raised by every status sync. Delayed results whose version is no longer the current value
     * are discarded, so an older SDK answer cannot overwrite a newer one. Atomic because it is
     * read from callbacks and from the UI thread.
     */
    internal val manufacturer20StatusSyncVersion = AtomicInteger(0)

    internal fun setCarListIfChanged(list: List<CarsItem>) {
        // List equality compares element by element, using the CarsItem data-class equals, so an
        // unchanged list does not trigger setNewData and a full rebind.
        if (adapter.data != list) {
            adapter.setNewData(list.toMutableList())
        }
    }

    internal fun buildManufacturer20DisplayList(
        remoteList: List<CarsItem>?,
        sdkStatusMap: Map<String, Int>? = null
    ): List<CarsItem> {
        // A snapshot of what is shown now, so statuses the user already sees can win over the
        // remote ones.
        val currentList = adapter.data.toList()
        return (remoteList ?: emptyList()).map { remoteCar ->
            if (remoteCar.manufacturer != 20) {
                return@map remoteCar
            }

            val vin = remoteCar.chassisNum.normalizedVin()
            val currentCar = currentList.firstOrNull { item ->
                item.isSameCar(remoteCar.carId.trim(), vin)
            }
            // Negative statuses, including the waiting marker -1, count as unknown here.
            val localStatus = currentCar?.bluetoothStatus?.takeIf { it >= 0 }
            val remoteStatus = remoteCar.bluetoothStatus.takeIf { it >= 0 }
            // 有 SDK 状态表时默认 0，否则标记为等待 SDK 返回
            val status = if (sdkStatusMap != null) {
                // With a status map, the order is SDK, then local, then remote, then 0. Example:
                // if the map has no entry for the vin, local is -1 and remote is 1, the result is
                // 1. With all three missing the result is 0.
                sdkStatusMap[vin] ?: localStatus ?: remoteStatus ?: 0
            } else {
                // Without a map the fallback is BLUETOOTH_STATUS_WAITING_SDK, which marks the car
                // as waiting for the SDK.
                localStatus ?: remoteStatus ?: BLUETOOTH_STATUS_WAITING_SDK
            }
            remoteCar.copy(
                bluetoothStatus = status,
                portable = currentCar?.portable ?: remoteCar.portable
            )
        }
    }

    internal fun syncManufacturer20KeyStatuses(list: List<CarsItem>?) {
        // Collects each distinct, non-empty normalized VIN of a manufacturer-20 car. With none, no
        // sync starts and the version is not raised.
        val manufacturer20Vins = (list ?: emptyList())
            .filter { it.manufacturer == 20 }
            .map { it.chassisNum.normalizedVin() }
            .filter { it.isNotEmpty() }
            .distinct()
        if (manufacturer20Vins.isEmpty()) return

        // Raised before the SDK is checked, so any result still pending from an earlier sync
        // becomes stale even if this sync falls back.
        val syncVersion = manufacturer20StatusSyncVersion.incrementAndGet()
        // wcSdkInit runs only when the SDK is not yet configured. If that also fails, statuses are
        // read locally from the manager.
        if (!UserApplication.sdkConfigured && !wcSdkInit()) {
            Log.e("MyCarFragment", "sync manufacturer 20 key status failed: sdk init failed")
            showManufacturer20LocalKeyStatuses(list, syncVersion)
            return
        }

        // Manufacturer20KeyStatusListener gets the version and the full list so that it can make
        // the same staleness check when results arrive.
        BluetoothSDKManager.getInstance(requireContext().applicationContext)
            .fetchKeyStatusesForVins(manufacturer20Vins, Manufacturer20KeyStatusListener(syncVersion, this, list ?: emptyList()))
    }

    internal fun showManufacturer20LocalKeyStatuses(list: List<CarsItem>?, syncVersion: Int) {
        // Checked both before and after posting to the UI thread, because a newer sync may start
        // in between.
        if (!isAdded || syncVersion != manufacturer20StatusSyncVersion.get()) return
        activity?.runOnUiThread {
            if (!isAdded || syncVersion != manufacturer20StatusSyncVersion.get()) return@runOnUiThread
            val sdkManager = BluetoothSDKManager.getInstance(requireContext().applicationContext)
            // Keys are normalized VINs, while the lookup passes the raw chassisNum to the manager.
            val localKeyStatusMap = (list ?: emptyList())
                .filter { it.manufacturer == 20 }
                .associate { remoteCar ->
                    remoteCar.chassisNum.normalizedVin() to
                        sdkManager.getKeyStatusForVin(remoteCar.chassisNum)
                }
            val localDisplayList = buildManufacturer20DisplayList(list, localKeyStatusMap)
            setCarListIfChanged(localDisplayList)
            // The merged display list is also saved, so local storage matches what the adapter
            // shows.
            saveManufacturer20KeyStatuses(localDisplayList)
        }
    }

    internal fun saveManufacturer20KeyStatuses(list: List<CarsItem>) {
        // Negative statuses are filtered out, so the waiting marker is never saved. If no usable
        // status remains, nothing is written.
        val keyStatusMap = list
            .filter { it.manufacturer == 20 && it.bluetoothStatus >= 0 }
            .associate { car ->
                car.chassisNum.normalizedVin() to car.bluetoothStatus
            }
        if (keyStatusMap.isEmpty()) return
        // Updates only manufacturer-20 vehicles that have an entry in the map, then saves the
        // whole list again.
        LocalVehicleListManager.getVehicleList()?.let { vehicleList ->
            val updatedVehicles = vehicleList.list?.map { vehicle ->
                val status = keyStatusMap[vehicle.chassisNum.normalizedVin()]
                if (vehicle.manufacturer == 20 && status != null) {
                    vehicle.copy(bluetoothStatus = status)
                } else {
                    vehicle
                }
            }
            LocalVehicleListManager.saveVehicleList(vehicleList.copy(list = updatedVehicles))
        }

        // The current vehicle is saved separately, and only when it is a manufacturer-20 car
        // present in the map.
        LocalVehicleListManager.getCurrentVehicle()?.let { currentVehicle ->
            val status = keyStatusMap[currentVehicle.chassisNum.normalizedVin()]
            if (currentVehicle.manufacturer == 20 && status != null) {
                LocalVehicleListManager.saveCurrentVehicle(
                    currentVehicle.copy(bluetoothStatus = status)
                )
            }
        }
    }

    internal fun updateLocalBluetoothKeyStatus(
        carId: String?,
        vin: String?,
        status: Int,
        force: Boolean = false
    ) {
        // The adapter and the list below must be changed on the main thread, so calls from other
        // threads are re-posted there as the same call.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity?.runOnUiThread {
                updateLocalBluetoothKeyStatus(carId, vin, status, force)
            }
            return
        }

        val normalizedCarId = carId?.trim().orEmpty()
        val normalizedVin = vin.normalizedVin()
        // With both ids empty, isSameCar could match nothing, so the method returns before any
        // work.
        if (normalizedCarId.isEmpty() && normalizedVin.isEmpty()) return

        // Looked up before the update, so the manufacturer check below sees the car as it was.
        val currentCar = adapter.data.firstOrNull { it.isSameCar(normalizedCarId, normalizedVin) }
        val updatedList = adapter.data.map { car ->
            if (car.isSameCar(normalizedCarId, normalizedVin)) {
                car.copy(bluetoothStatus = status)
            } else {
                car
            }
        }
        setCarListIfChanged(updatedList)

        // For a manufacturer-20 car, an unforced update stops here and changes only the adapter.
        // For example, handleActivationSuccess first updates the adapter, then passes force true
        // after the server save succeeds. A car not in the adapter always continues to local
        // storage.
        if (currentCar?.manufacturer == 20 && !force) return

        LocalVehicleListManager.getVehicleList()?.let { vehicleList ->
            val updatedVehicles = vehicleList.list?.map { vehicle ->
                if (vehicle.isSameCar(normalizedCarId, normalizedVin)) {
                    vehicle.copy(bluetoothStatus = status)
                } else {
                    vehicle
                }
            }
            LocalVehicleListManager.saveVehicleList(vehicleList.copy(list = updatedVehicles))
        }

        LocalVehicleListManager.getCurrentVehicle()?.let { currentVehicle ->
            if (currentVehicle.isSameCar(normalizedCarId, normalizedVin)) {
                LocalVehicleListManager.saveCurrentVehicle(
                    currentVehicle.copy(bluetoothStatus = status)
                )
            }
        }
    }

    /**
     * Follows the same thread, guard and matching rules as updateLocalBluetoothKeyStatus, but
     * changes portable instead of the key status.
     */
    internal fun updateLocalConvenienceMode(
        carId: String?,
        vin: String?,
        portable: Int,
        syncLocalVehicles: Boolean = true
    ) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity?.runOnUiThread {
                updateLocalConvenienceMode(carId, vin, portable, syncLocalVehicles)
            }
            return
        }

        val normalizedCarId = carId?.trim().orEmpty()
        val normalizedVin = vin.normalizedVin()
        if (normalizedCarId.isEmpty() && normalizedVin.isEmpty()) return

        val updatedList = adapter.data.map { car ->
            if (car.isSameCar(normalizedCarId, normalizedVin)) {
                car.copy(portable = portable)
            } else {
                car
            }
        }
        setCarListIfChanged(updatedList)

        // False limits the change to the adapter, which handleActivationSuccess uses before the
        // server has confirmed.
        if (!syncLocalVehicles) return

        LocalVehicleListManager.getVehicleList()?.let { vehicleList ->
            val updatedVehicles = vehicleList.list?.map { vehicle ->
                if (vehicle.isSameCar(normalizedCarId, normalizedVin)) {
                    vehicle.copy(portable = portable)
                } else {
                    vehicle
                }
            }
            LocalVehicleListManager.saveVehicleList(vehicleList.copy(list = updatedVehicles))
        }

        LocalVehicleListManager.getCurrentVehicle()?.let { currentVehicle ->
            if (currentVehicle.isSameCar(normalizedCarId, normalizedVin)) {
                LocalVehicleListManager.saveCurrentVehicle(
                    currentVehicle.copy(portable = portable)
                )
            }
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        /**
         * A negative marker that every >= 0 filter treats as no known status.
         */
        private const val BLUETOOTH_STATUS_WAITING_SDK = -1
        /**
         * The connecting dialog stays up for at least this many milliseconds.
         */
        private const val OPEN_KEY_CONNECTING_MIN_DURATION_MS = 3000L
    }

    /**
     * Cars match when the carId is equal or the normalized VINs are equal. An empty argument never
     * matches on its own; for example, carId "" with vin "A1" matches a car whose chassisNum is "
     * A1 ".
     */
    private fun CarsItem.isSameCar(carId: String, normalizedVin: String): Boolean {
        return (carId.isNotEmpty() && this.carId == carId) ||
            (normalizedVin.isNotEmpty() && chassisNum.normalizedVin() == normalizedVin)
    }

    private fun showLogoutDialog(carId: String, carNumber: String) {
        CustomCenterDialog.Builder(requireContext())
            .setTitle("")
            .setMessage("确定解绑车辆${carNumber}吗?")
            .setWarningText("注意:车辆解绑后，若后续重新绑定该车辆，解绑前产生的历史工单数据将不再展示。")
            .setPositiveButton("确定") {
                // The server result comes back on the carDelete collector, which shows a toast and
                // reloads the list.
                val car = RequestUnbindCar(carId = carId)
                viewModel.unBindCar(car)
            }
            .setNegativeButton("取消") {

            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    private fun showLogoutDialog(content: String) {
        CustomCenterDialog.Builder(requireContext())
            .setTitle("")
            .setMessage("          $content？          ")
            .setPositiveButton("确定") {
            }
            .setNegativeButton("取消") {
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    private fun showBlueKeyControlTip(tip: String) {
        // The previous tip is dismissed first, so only one is shown. Showing a DialogFragment
        // after the state is saved throws, so in that case the new tip is stored but not shown.
        blueKeyControlTip?.dismiss()
        blueKeyControlTip = BlueKeyControlTip.newInstance()
            .setTip(tip)
        blueKeyControlTip?.isCancelable = false
        if (!childFragmentManager.isStateSaved) {
            blueKeyControlTip?.show(childFragmentManager, "BlueKeyControlTip")
        }
    }

    internal fun dismissBlueKeyControlTip() {
        blueKeyControlTip?.dismiss()
        blueKeyControlTip = null
    }

    private fun showBluetoothConnectingDialog() {
        // Showing the dialog again replaces the old one and resets the timestamp used for the
        // minimum display time.
        bluetoothConnectingDialog?.dismiss()
        bluetoothConnectingShownAtMs = SystemClock.elapsedRealtime()
        bluetoothConnectingDialog = BlueToothConnectingBottomDialog.Builder(requireContext())
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    /**
     * Keeps the connecting dialog up for at least OPEN_KEY_CONNECTING_MIN_DURATION_MS after it was
     * shown, then closes it. Example: shown 1200 ms ago gives an 1800 ms wait. Shown 4000 ms ago gives 0, and
     * onFinished runs without delay. The coroutine belongs to lifecycleScope, so it is cancelled
     * with the fragment.
     */
    internal fun finishBluetoothConnectingWithMinimumDelay(onFinished: () -> Unit) {
        val elapsedMs = SystemClock.elapsedRealtime() - bluetoothConnectingShownAtMs
        val remainingMs = (OPEN_KEY_CONNECTING_MIN_DURATION_MS - elapsedMs).coerceAtLeast(0L)
        lifecycleScope.launch {
            FinishBluetoothConnectingDelay(remainingMs, this@MyCarFragment, onFinished).run()
        }
    }

    /**
     * 开通钥匙弹窗
     *
     * content 提醒内容
     * title 标题内容
     * vin 车辆VIN
     * carId 车辆carId
     */
    internal fun showOpenSuccessDialog(
        content: String,
        title: String,
        vin: String?,
        carId: String?
    ) {
        CustomCenterDialog.Builder(requireContext())
            .setTitle(title)
            .setShowIcon(true)
            .setMessage("          $content？          ")
            .setPositiveButton("立即激活") {
                // Activation starts only when both the vin and the carId are non-blank; otherwise
                // a toast is shown.
                val vinValue = vin?.takeIf { it.isNotBlank() }
                val carIdValue = carId?.takeIf { it.isNotBlank() }
                if (vinValue != null && carIdValue != null) {
                    showActivationTipDialog(vinValue, carIdValue)
                } else {
                    showToast("未获取到车辆信息，请稍后重试")
                }
            }
            .setNegativeButton("稍后激活") {

            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    /**
     * 开始激活钥匙
     */
    private fun showActivationTipDialog(vin: String, carId: String) {
        showBlueKeyControlTip("数字钥匙激活中，请勿离开此页面")
        // The pair-code listener is set before activation starts, so a code sent right away still
        // reaches showActivationPairCode.
        BluetoothSDKManager.getInstance(requireContext()).setPairCodeListener { code ->
            showActivationPairCode(code)
        }
        BluetoothSDKManager.getInstance(requireContext()).startActivationKey(vin, carId)
    }

    /**
     *  激活成功的回调
     */
    private fun handleActivationSuccess(vin: String, carId: String) {
        // The local update runs first: the adapter shows status 2 and portable 1. For a
        // manufacturer-20 car neither is saved yet. Once the server save succeeds, the key status
        // is saved with force, convenience mode 1 is synced and sent to the server. The success
        // dialog appears whether or not the save succeeded.
        dismissActivationDialogs()
        updateLocalBluetoothKeyStatus(carId, vin, 2)
        updateLocalConvenienceMode(carId, vin, 1, syncLocalVehicles = false)
        blueViewModel.saveKeyStatus(
            carId = carId,
            status = 2,
            owner = true,
            userAAAId = UserCommon.getRemoteUserId()
        ) { success ->
            if (!isAdded) return@saveKeyStatus
            if (success) {
                updateLocalBluetoothKeyStatus(carId, vin, 2, force = true)
                updateLocalConvenienceMode(carId, vin, 1)
                blueViewModel.saveConvenienceMode(carId, 1)
            } else {
                showToast("数字钥匙已激活，但状态保存失败，请刷新后重试")
            }
            showActivationSuccessDialog()
        }
    }

    private fun showActivationSuccessDialog() {
        CustomCenterDialog.Builder(requireContext())
            .setTitle("激活成功")
            .setShowIcon(true)
            .setMessage(
                "恭喜您，您已成功激活数字钥匙\n" +
                        "请点击“立即尝鲜”按钮，马上可到\n【爱车】\n页面体验数字钥匙功能"
            )
            .setPositiveButton("立即尝鲜") {
                navigateToMainCarTab()
            }
            .setNegativeButton("稍后再试") {

            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    private fun showActivationPairCode(code: String?) {
        // Posted to the UI thread and skipped once the view is gone. A blank or null code closes
        // any open sheet.
        activity?.runOnUiThread {
            if (!isAdded || view == null) return@runOnUiThread
            val pairingCode = code?.trim().orEmpty()
            if (pairingCode.isEmpty()) {
                pairingCodeBottomSheet?.dismiss()
                pairingCodeBottomSheet = null
                return@runOnUiThread
            }

            val currentBottomSheet = pairingCodeBottomSheet
            // If a sheet is already showing, only its code is replaced; otherwise a new sheet is
            // made, shown only while the state is not saved.
            if (currentBottomSheet != null && currentBottomSheet.dialog?.isShowing == true) {
                currentBottomSheet.setPairingCode(pairingCode)
            } else {
                pairingCodeBottomSheet = PairingCodeBottomSheet
                    .newInstance(pairingCode)
                    .setOnCancelListener {
                        // 可以执行取消后的逻辑
                    }
                if (!childFragmentManager.isStateSaved) {
                    pairingCodeBottomSheet?.show(childFragmentManager, "PairingCodeBottomSheet")
                }
            }
        }
    }

    private fun dismissActivationDialogs() {
        // Closes both the blocking tip and the pairing-code sheet at the end of an activation,
        // whether it succeeded or failed.
        dismissBlueKeyControlTip()
        pairingCodeBottomSheet?.dismiss()
        pairingCodeBottomSheet = null
    }
    /**
     * 配对码测试弹窗
     */
    private fun showPairingCodeDialog() {
        val dialog = PairingCodeBottomSheet.newInstance("364456") // 默认值
            .setOnConfirmListener { code ->
                Toast.makeText(requireContext(), "输入的配对码: $code", Toast.LENGTH_SHORT).show()
                verifyPairingCode(code)
            }
            .setOnCancelListener {
                Toast.makeText(requireContext(), "已取消", Toast.LENGTH_SHORT).show()
            }

        dialog.show(parentFragmentManager, "PairingCodeBottomSheet")
    }

    /**
     * 验证配对码
     */
    private fun verifyPairingCode(code: String) {
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on every resume. The SDK is started only when the Bluetooth
        // permissions are already granted.
        viewModel.getUserCarList()
        if (PermissionUtil.checkBluetoothPermission(requireContext())) {
            wcSdkInit()
        }
        // The listener is replaced on each resume and cleared in onDestroyView.
        BluetoothSDKManager.getInstance(requireContext()).setActivationSuccessListener(
            object : ActivationSuccessToFragmentListener {
                override fun onActivationSuccess(vin: String, carId: String) {
                    handleActivationSuccess(vin, carId)
                }
            }
        )
    }

    private fun wcSdkInit():Boolean{
        val context = requireContext().applicationContext
        // userKey is built from the stored device UUID and the remote user id. The fingerprint
        // report is sent whatever initBluetoothSdk returns, and that result is what this method
        // returns.
        val uuid = ConfigUtils.getOrCreateUuid(context)
        val userKey = ToolUtils.buildDeviceHash(uuid, UserCommon.getRemoteUserId())
        val deviceId = ConfigUtils.getDeviceId(context)

        val configured = UserApplication.initBluetoothSdk(userKey, context)
        blueViewModel.reportFingerprintBestEffort(deviceId!!, userKey!!)
        return configured
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMineCarBinding {
        // attachToParent is false because the fragment adds the view to its container.
        return FragmentMineCarBinding.inflate(inflater, container, false)
    }

    /**
     * Called through the activation listener set in initView; a success only closes the activation
     * dialogs.
     */
    override fun successCallback() {
        dismissActivationDialogs()
    }

    override fun failedCallback(error: String) {
        // The SDK's error text is shown in the toast before the dialogs close.
        showToast("激活失败: $error")
        dismissActivationDialogs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // All three listeners are cleared, so the manager no longer calls into this fragment once
        // its view is gone.
        BluetoothSDKManager.getInstance(requireContext()).setActivationSuccessListener(null)
        BluetoothSDKManager.getInstance(requireContext()).setActivationListener(null)
        BluetoothSDKManager.getInstance(requireContext()).setPairCodeListener(null)
        // The connecting dialog and the pairing sheet are closed here; the view they belong to is
        // being destroyed.
        bluetoothConnectingDialog?.dismiss()
        bluetoothConnectingDialog = null
        pairingCodeBottomSheet?.dismiss()
        pairingCodeBottomSheet = null
    }

    /**
     * 重新显示爱车页面时，请求列表重新布局
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            // Posted to the list's message queue, so the relayout runs after the current work once
            // the page is visible again.
            binding.recyclerView.post {
                binding.recyclerView.requestLayout()
            }
        }
    }
}
