package com.evtaza.jac.driver.modules.car.fragment

import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.base.view.LottieRefreshHeader
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FragmentCarBinding
import com.evtaza.jac.driver.listener.VehicleControlListener
import com.evtaza.jac.driver.manager.BluetoothSDKManager
import com.evtaza.jac.driver.modules.car.adapter.FunctionAdapter
import com.evtaza.jac.driver.modules.car.data.EnergyH5Parameter
import com.evtaza.jac.driver.modules.car.fragment.view.VechileAirView.AirVisualState
import com.evtaza.jac.driver.modules.car.menu.MenuItem
import com.evtaza.jac.driver.modules.mine.dialog.PairingCodeBottomSheet
import com.evtaza.jac.driver.network.response.CarControlDetailResponse
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.ControlPasswordBottomDialog
import com.evtaza.jac.driver.view.CustomCenterDialog
import kotlinx.coroutines.Job

class CarFragment : BaseFragment<FragmentCarBinding>() {

    private var functionAdapterTop: FunctionAdapter? = null
    private var functionAdapterZhgc: FunctionAdapter? = null
    private var functionAdapterQtfw: FunctionAdapter? = null
    private var topMenuList: MutableList<MenuItem>? = null
    private var firstMenuList: MutableList<MenuItem> = mutableListOf()
    private var secondMenuList: MutableList<MenuItem> = mutableListOf()
    var authorizationCarPromise: CarControlDetailResponse? = null
    private var pairingCodeBottomSheet: PairingCodeBottomSheet? = null

    @JvmField
    var isLocationInTheValidity: Boolean? = null
    private var backPressedCallback: OnBackPressedCallback? = null
    var jurisdiction: List<String>? = null
    var location: Any? = null

    @JvmField
    var carVin: String = ""
    private val energyParameter: EnergyH5Parameter = EnergyH5Parameter()
    private var auxiliaryLoadJob: Job? = null

    /**
     * Each air action carries the visual state the air panel should show for it.
     */
    enum class AirControlAction(val visualState: AirVisualState) {
        DEFROST(AirVisualState.DEFROST),
        HOT(AirVisualState.HOT),
        COLD(AirVisualState.COLD),
        OFF(AirVisualState.OFF)
    }

    fun setupTopViewUI() {
        binding.topBar.apply {
            setOnAddClickListener {
                setupTopViewUILambda00(this@CarFragment)
            }
            setOnPointsClickListener {
                setupTopViewUILambda01(this@CarFragment)
            }
            setOnVehicleSelectedListener { position, vehicleName ->
                setupTopViewUILambda02(this@CarFragment, position, vehicleName)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    override fun initView() {
        setupTopViewUI()
        context?.let {
            binding.refreshLayout.setRefreshHeader(LottieRefreshHeader(it))
        }
        binding.refreshLayout.setOnRefreshListener {
            initViewLambda1(this, it)
        }
        initZhgcFunction()
        initQtfwFunction()
        registerBluetoothStateReceiver()
        // The receiver only reports changes, so the adapter state at start-up is read once by
        // hand.
        syncCurrentBluetoothAdapterState()
        BluetoothSDKManager.getInstance(requireContext()).setVehicleControlListener(object : VehicleControlListener {
            // Both callbacks record the result on the calling thread, then switch to the UI
            // thread. If the fragment is detached (activity is null), the record is still kept but
            // no UI is updated.
            override fun successCallback(optType: Int, result: Int, message: String) {
                recordBluetoothCarControl(result, optType)
                activity?.runOnUiThread {
                    logLoadingTrace(
                        "bluetooth control success op=$optType code=$result pending=$pendingRemoteControlItem"
                    )
                    // The button state is chosen from the optType reported back, not from
                    // pendingRemoteControlItem. This still works if pending was cleared by an
                    // earlier stopAnimation.
                    val optimisticItem = remoteControlItemForBluetoothType(optType)
                    if (optimisticItem != null) {
                        applyRemoteControlSuccessVisualState(optimisticItem)
                    }
                    pendingRemoteControlItem = null
                    ToastUtil.showShort("车控成功")
                    stopAnimation(animView)
                    dismissLoading()
                }
            }

            override fun failedCallback(optType: Int, result: Int, message: String) {
                recordBluetoothCarControl(result, optType)
                activity?.runOnUiThread {
                    logLoadingTrace(
                        "bluetooth control failed op=$optType code=$result pending=$pendingRemoteControlItem message=$message"
                    )
                    pendingRemoteControlItem = null
                    ToastUtil.showShort(if (message.isNotEmpty()) message else "车控失败")
                    stopAnimation(animView)
                    dismissLoading()
                }
            }
        })
    }


    var animView: ImageView? = null    //车控旋转动画
    var pendingRemoteControlItem: String? = null
    private var userSelectedBluetoothMode: Boolean = false
    private var userExplicitlySelectedWifiMode: Boolean = false
    private var isAnimating: Boolean = false                //是否在播放车控动画
    /**
     * Vehicle control authorizations are kept here by String key.
     */
    var tempAuthorizationCarPromise: MutableMap<String, CarControlDetailResponse> = HashMap() //车控授权临时保存
    private var bluetoothKeyActivationDialog: CustomCenterDialog? = null
    private var isCheckingManufacturer20KeyStatus: Boolean = false
    var ttoo = 0
    var rotation: Any? = null

    fun onBlueToothBtnClicked() {
        logLoadingTrace(
            "onBlueToothBtnClicked manufacturer=${energyParameter.manufacturer} ttoo=$ttoo isAnimating=$isAnimating pending=$pendingRemoteControlItem"
        )
        // Choosing Bluetooth clears any earlier explicit Wi-Fi choice. Connection notifications
        // are turned on before either path runs.
        userExplicitlySelectedWifiMode = false
        BluetoothSDKManager.getInstance(requireContext()).setConnectionNotifyEnabled(true)
        // The direct switch is only for vehicles with manufacturer other than 20 and ttoo other
        // than 1. Otherwise the key status is checked before switching to Bluetooth mode.
        if (energyParameter.manufacturer != 20 && ttoo != 1)
        {
            binding.vechileControlView.switchToBluetoothMode()
            userSelectedBluetoothMode = true
            logLoadingTrace(
                "bluetooth mode switched without pre-connect scan manufacturer=${energyParameter.manufacturer} ttoo=$ttoo"
            )
            greatWallBlueControl.ensureDigitalKeySdkInitialized {
                onBlueToothBtnClickedLambda0(this)
            }
            viewModel.getCarRemotePermission(carId = energyParameter.carId, true)
            stopAnimation(animView)

        } else {
            checkBluetoothKeyStatusBeforeSwitch()
        }


    }

    @RequiresApi(Build.VERSION_CODES.S)
    override fun initEvent() {
        super.initEvent()
        binding.vechileToolView.setOnToolItemClickListener { item, viewHolder ->
            initEventLambda0(this, item, viewHolder)
        }

        binding.vechileControlView.setOnRemoteControlBluetoothItemClickListener { item, viewHolder ->
            initEventLambda1(this, item, viewHolder)
        }
        binding.vechileControlView.setOnRemoteControlItemClickListener { item, viewHolder ->
            initEventLambda2(this, item, viewHolder)
        }

        binding.vechileControlView.setOnWifiClickListener {
            initEventLambda3(this)
        }

        binding.vechileControlView.setOnBluetoothClickListener {
            initEventLambda4(this)
        }

        BluetoothSDKManager.getInstance(requireContext())
            .setConnectionStateListener { connected ->
                initEventLambda5(this, connected)
            }

        binding.tvClickToReceive.setOnClickListener { view ->
            initEventLambda6(this, view)
        }
        binding.vechileCommonView.setOnEditClickListener {
            initEventLambda7(this)
        }
        binding.vechileAirView.setOnLocationClickListener {
            initEventLambda8(this)
        }
        binding.vechileAirView.setOnDefrostClickListener {
            initEventLambda11(this)
        }
        binding.vechileAirView.setOnHotClickListener {
            initEventLambda14(this)
        }
        binding.vechileAirView.setOnColdClickListener {
            initEventLambda17(this)
        }
        binding.vechileAirView.setOnOffClickListener {
            initEventLambda20(this)
        }

        binding.driveImgView.setOnClickListener { view ->
            initEventLambda21(this, view)
        }

        // The car list and user info need a login token, so both are skipped when logged out.
        if (UserCommon.getToken().isNotEmpty()) {
            viewModel.getUserCarList()
            viewModel.getUsetInfo()
        }

        val topAdapter = FunctionAdapter(topMenuList, false, object : FunctionAdapter.EditListener {
            override fun ItemClick(item: MenuItem?) {
                // Top-row items are pushed by title, on both click and change. The two lower grids
                // are pushed by id. A null value becomes "".
                pushFunction(item?.title ?: "")

            }
            override fun changeItem(menuItem: MenuItem, position: Int) {
                pushFunction(menuItem.title ?: "")
            }
        })
        functionAdapterTop = topAdapter
        binding.vechileCommonView.setAdapter(topAdapter)

        val zhgcAdapter = FunctionAdapter(firstMenuList, false, object : FunctionAdapter.EditListener {
            override fun ItemClick(item: MenuItem?) {
                pushFunction(item?.id ?: "")

            }
            override fun changeItem(menuItem: MenuItem, position: Int) {

            }
        })
        functionAdapterZhgc = zhgcAdapter
        binding.vechileWisdomView.setAdapter(zhgcAdapter)

        val qtfwAdapter = FunctionAdapter(secondMenuList, false, object : FunctionAdapter.EditListener {
            override fun ItemClick(item: MenuItem?) {
                pushFunction(item?.id ?: "")

            }
            override fun changeItem(menuItem: MenuItem, position: Int) {

            }
        })
        functionAdapterQtfw = qtfwAdapter
        binding.vechileOtherView.setAdapter(qtfwAdapter)
    }


    fun setAuthorizeViehcleLocationPermission() {

        viewModel.requestAuthorizeViehcleLocationPermission(
            UserCommon.getUserId(),
            carVin
        )
    }

    /**
     * Dialogs are dismissed before super.onDestroyView. The pairing sheet uses
     * dismissAllowingStateLoss because state may already be saved at this point.
     */
    override fun onDestroyView() {
        unregisterBluetoothStateReceiver()
        isCheckingManufacturer20KeyStatus = false
        bluetoothKeyActivationDialog?.dismiss()
        bluetoothKeyActivationDialog = null
        pairingCodeBottomSheet?.dismissAllowingStateLoss()
        pairingCodeBottomSheet = null
        super.onDestroyView()
        // The manager is fetched by getInstance and outlives this view, so its pair-code and
        // connection listeners are detached. Otherwise they would keep calling into a destroyed
        // binding. requireContext still works here because the fragment stays attached.
        BluetoothSDKManager.getInstance(requireContext()).setPairCodeListener(null)
        BluetoothSDKManager.getInstance(requireContext()).setConnectionStateListener(null)
        auxiliaryLoadJob?.cancel()
        auxiliaryLoadJob = null
        // Polling and pending Bluetooth/PKI actions are stopped so no late result reaches a view
        // that no longer exists.
        viewModel.stopCarStateDetailPolling()
        greatWallBlueControl.clearPendingActions()
        pkiControl.clearAll()
        backPressedCallback?.remove()
    }

    override fun onPause() {
        super.onPause()
        // The back callback is turned off while paused so it does not intercept back presses for
        // another screen. onResume turns it back on.
        backPressedCallback?.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback?.isEnabled = true
        initTopFunction()
        // The pair-code listener is re-registered on every resume because onDestroyView clears it.
        registerCarPairCodeListener()
        // The adapter may have been switched on or off while paused, so the current state is read
        // again.
        syncCurrentBluetoothAdapterState()

        // Without a token, the air panel is forced to OFF and no vehicle state is shown.
        if (UserCommon.getToken().isEmpty()) {
            updateCurrentAirVisualState(AirVisualState.OFF, false)
        }

        showLocationText()
    }

    /**
     * isLocationInTheValidity has three states. null means unknown and shows no address, true
     * shows the address, and false shows the no-permission text.
     */
    fun showLocationText() {
        val locationPermissionState = isLocationInTheValidity
        if (locationPermissionState == null) {
            binding.vechileAirView.setCarAddress("")
        } else if (locationPermissionState == true) {
            // "[]" is what an empty list prints. A null location prints "null", so it reaches the
            // else branch, where null becomes "".
            if (location.toString().isEmpty() || location.toString() == "[]") {
                binding.vechileAirView.setCarAddress("")
            } else {
                binding.vechileAirView.setCarAddress((location ?: "") as String)
            }
        } else {
            binding.vechileAirView.setCarAddressNoPermission()
        }
    }

    fun showEditDialog() {
        ControlPasswordBottomDialog.Builder(requireContext())
            .setPositiveButton("确定") {
                showEditDialogLambda0(this, it)
            }
            .setNegativeButton("取消") {
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }


    /**
     * 显示权限不足弹窗
     */
    fun showPermissionDeniedDialog(message: String) {
        CustomCenterDialog.Builder(this.requireContext())
            .setTitle("权限不足")
            .setMessage(message)
            .setPositiveButton("去设置") {
                showPermissionDeniedDialogLambda0(this)
            }
            .setNegativeButton("取消") {
                Log.d("CarStateFragment", "权限不足弹窗取消")
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    override fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentCarBinding {
        return FragmentCarBinding.inflate(inflater, group, false)
    }

    companion object {
        /**
         * Three delays in a row, 3 s, 6 s and 8 s, which is 17 s in all.
         */
        val BLUETOOTH_RECONNECT_DELAYS_MS = longArrayOf(3000L, 6000L, 8000L)
    }

    /**
     * This resets all loading state, not just the view. It clears pendingRemoteControlItem, the
     * loading item and isAnimating even when view is null.
     */
    fun stopAnimation(view: View?) {
        logLoadingTrace(
            "stopAnimation view=${view?.hashCode()} pending=$pendingRemoteControlItem isAnimating=$isAnimating modeBluetooth=${binding.vechileControlView.isBluetoothMode()}"
        )
        pendingRemoteControlItem = null
        binding.vechileControlView.setLoadingItem(null)
        // The running animation is cancelled before hiding so it cannot keep changing the rotation
        // afterwards. Rotation is then reset to 0 so the next spin starts upright.
        view?.animate()?.cancel()
        view?.visibility = View.GONE
        view?.rotation = 0.0f

        isAnimating = false
    }

}
