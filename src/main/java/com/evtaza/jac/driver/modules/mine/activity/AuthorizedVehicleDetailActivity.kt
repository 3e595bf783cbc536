/*
 * Shows one vehicle authorization that another user granted to the current user, and lets that
 * user revoke or delete it. initView reads the ids from the launching intent and asks the view
 * model for the detail. initData collects three view-model flows: one renders the detail through
 * updateUI, and two close the screen after a revoke or delete succeeds. Revoking with a digital
 * key id first makes that key the SDK's current vehicle key, then repeals the share using the vin
 * captured by updateUI, and only then calls the view model. The status decides which of the two
 * buttons is visible.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityAuthorizedVehicleDetailBinding
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.network.response.AuthorizedToMeDetailResponse
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.callback.dk.SetCurrentDigitalKeyCallBack
import com.calleza.blekeylib.entity.DKError
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

class AuthorizedVehicleDetailActivity : BaseActivity<ActivityAuthorizedVehicleDetailBinding>() {
    private val viewModel: MineViewModel by viewModel()
    /**
     * The authorization record id, read from the "id" extra; a null id is passed to the view model
     * as "".
     */
    var id: String? = ""
    private var carId :String? = ""
    /**
     * Digital key id from the intent; when it is null or blank, cancelKey skips the SDK and only
     * calls the view model.
     */
    private var dkId: String? = ""
    /**
     * Set only by updateUI from the detail response, so it stays "" until the detail has been
     * rendered; cancelKey passes it to the SDK repeal call.
     */
    private var vin: String? = ""

    /**
     * Revokes the authorization as a callback chain: set the current key, then repeal the share on
     * success, then call the view model on success, whose cancelAuthorization flow closes the
     * screen. Any SDK failure shows a toast with the error description and ends the chain, so the
     * server-side cancel is not requested.
     */
    private fun cancelKey(){
        if(!dkId.isNullOrBlank()){
            // If the SDK singleton is null, nothing happens and the user gets no feedback.
            DKAuthSDK.getInstance()?.let { dkAuthSdk ->
                dkAuthSdk.setCurrentVehicleDK(dkId ?: "",object : SetCurrentDigitalKeyCallBack{
                    override fun onFailiure(error: DKError?) {
                        Toast.makeText(this@AuthorizedVehicleDetailActivity,
                            "数字钥匙:设置当前车辆失败: "+error?.errorDescribe,Toast.LENGTH_SHORT).show()
                    }
                    override fun onSuccess(result: String?) {
                        // vin and dkId are read when this callback runs, after the user has tapped
                        // the button.
                        DKAuthSDK.getInstance()?.let {
                            it.repealShareDigitalKey(vin,dkId,object : DigitalKeyCallBack<Boolean>{
                                override fun onSuccess(success: Boolean?) {
                                    showToast("解除授权成功")
                                    // The user sees this toast and then, once the flow emits, the
                                    // "操作成功" toast from initData.
                                    viewModel.scancelAuthorization(id?:"")
                                }
                                override fun onFailure(error: DKError?) {
                                    Toast.makeText(this@AuthorizedVehicleDetailActivity,
                                        "解除授权失败: "+error?.errorDescribe,Toast.LENGTH_SHORT).show()
                                }
                            })
                        }
                    }
                })
            }
        }else{
            // There is no digital key to repeal, so only the server-side cancel is requested.
            viewModel.scancelAuthorization(id?:"")
        }
    }

    /**
     * Deletion has no SDK step; its result arrives through delAuthorizationResult.
     */
    private fun deleteKey() {
        viewModel.delAuthorization(id?:"")
    }

    /**
     * Each collector runs only while the activity is at least STARTED and restarts when it returns
     * there. A value emitted while the activity is stopped is seen only if the flow replays its
     * latest value.
     */
    override fun initData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null emissions are skipped, so a null value renders nothing.
                viewModel.authorizedToMeDetail.collect { response ->
                    response?.let { updateUI(it) }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any non-null response counts as success: the screen shows a toast and finishes.
                viewModel.cancelAuthorization.collect { response ->
                    response?.let {
                        showToast("操作成功")
                        finish()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only true closes the screen; false is ignored without a message.
                viewModel.delAuthorizationResult.collect { success ->
                    if (success) {
                        showToast("操作成功")
                        finish()
                    }
                }
            }
        }
    }

    override fun initEvent() {
        binding.btnDelete.setOnClickListener {
            deleteKey()
        }

        binding.btnCancelAuth.setOnClickListener {
            cancelKey()
        }
    }

    /**
     * The status bar is set up before super.initView, and the ids must be read before the detail
     * request below.
     */
    override fun initView() {
        setupImmersiveStatusBar()
        super.initView()
        binding.ivBack.setOnClickListener { finish() }
        id =intent.getStringExtra("id")
        carId = intent.getStringExtra("carId")
        dkId = intent.getStringExtra("dkId")

        // The detail is requested only when an id extra exists; a missing carId is sent as "".
        id?.let {
            viewModel.getAuthorizedToMeDetail(carId?:"",id?:"")
        }

    }
    /**
     * Makes the status bar white with dark icons and lays the content out beneath it. On API 30
     * and above the light appearance is set through WindowInsetsController; older versions use the
     * legacy flag.
     */
    private fun setupImmersiveStatusBar() {
        window.statusBarColor = getColor(R.color.white)
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // These layout flags are ORed into the current value on every version after the branch, so
        // the light-status flag set by the branch is kept.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Fills every view from one detail response. It also records vin, which cancelKey depends on,
     * so a revoke made before this runs sends an empty vin.
     */
    fun updateUI(response: AuthorizedToMeDetailResponse) {
        vin = response.carVin
        Glide.with(this)
            .load(response.userPicUrl)
            .circleCrop()
            .placeholder(R.mipmap.icon_head_pic)
            .error(R.mipmap.icon_head_pic)
            .into(binding.ivIcon)

        Glide.with(this)
            .load(response.userPicUrlLed)
            .circleCrop()
            .placeholder(R.mipmap.wd_acsqxq_tx)
            .error(R.mipmap.wd_acsqxq_tx)
            .into(binding.ivIcon2)

        val name = response.name
        val phone = response.phone
        // Keeps the first three and last four characters, so "13812345678" shows as "138****5678".
        // A null phone yields "null****null" because string templates print null.
        val maskedPhone = "${phone?.take(3)}****${phone?.takeLast(4)}"
        binding.tvOwnerInfo.text = "$name ($maskedPhone)"

        binding.tvCarNumber.text = response.carNumber

        // 授权时间
        binding.tvAuthTime.text = response.createTime?:""

        // 状态
        when (response.status) {
            // Status 0 shows the revoke button and hides delete; 1 and 2 do the reverse. Any other
            // value leaves the text, background and buttons as the layout set them.
            0 -> {
                binding.tvStatus.text = "生效中"
                binding.tvStatus.setBackgroundResource(R.mipmap.wd_bsq_bg_sxz)
                binding.btnDelete.visibility = View.GONE
                binding.btnCancelAuth.visibility = View.VISIBLE
            }
            1 -> { // 未生效
                binding.tvStatus.text = "未生效"
                binding.tvStatus.setBackgroundResource(R.mipmap.wd_bsq_bg_ysx)
                binding.btnCancelAuth.visibility = View.GONE
                binding.btnDelete.visibility = View.VISIBLE
            }
            2 -> { // 已失效
                binding.tvStatus.text = "已失效"
                binding.tvStatus.setBackgroundResource(R.mipmap.wd_bsq_bg_ysx)
                binding.btnCancelAuth.visibility = View.GONE
                binding.btnDelete.visibility = View.VISIBLE
            }
        }

        // 有效时间
        binding.tvValidTime.text = "${response.startTime?:""} ~ ${response.endTime?:""}"

        // ============ ① 远程控车能力 ============
        val remotePermissions = mutableListOf<String>()
        // A flag adds its label only when it equals 0, and the labels always appear in this fixed
        // order.
        if (response.appointmentCharging == 0) remotePermissions.add("预约充电")
        if (response.appointmentHeating == 0) remotePermissions.add("预约加热")
        if (response.batteryManager == 0)  remotePermissions.add("电池管家")
        if (response.coldCar ==0)  remotePermissions.add("冷链监控")
        if (response.dcChargingRate == 0)  remotePermissions.add("直流充电倍率")
        if (response.defrosting ==0)  remotePermissions.add("一键除霜")
        if (response.finding == 0)       remotePermissions.add("寻车")
        if (response.heating == 0)      remotePermissions.add("一键制热")
        if (response.refrigeration == 0)   remotePermissions.add("一键制冷")
        if (response.remoteSpeedLimit == 0)  remotePermissions.add("远程限速")

        // ============ ② 数字钥匙控车能力 ============
        val digitalKeyPermissions = mutableListOf<String>()
        if (response.openWindow == 0)           digitalKeyPermissions.add("开窗")
        if (response.closeWindow == 0)          digitalKeyPermissions.add("关窗")
        if (response.door == 0)                digitalKeyPermissions.add("车门开闭")
        if (response.defrostingDigital == 0)   digitalKeyPermissions.add("一键除霜")
        if (response.heatingDigital ==0)       digitalKeyPermissions.add("一键制热")
        if (response.refrigerationDigital == 0) digitalKeyPermissions.add("一键制冷")
        // finding is checked for both lists, so one value of 0 adds "寻车" to each of them.
        if (response.finding == 0)             digitalKeyPermissions.add("寻车")
        if (response.locking == 0)            digitalKeyPermissions.add("关锁")
        if (response.unlocking == 0)          digitalKeyPermissions.add("开锁")

        // With no flag equal to 0, the text ends right after the colon.
        binding.tvRemoteControl.text = "远程控车：${remotePermissions.joinToString("、")}"

        binding.tvDigitalKeyControl.text = "数字钥匙控车：${digitalKeyPermissions.joinToString("、")}"

        // Only a single control record is shown, and the second row is hidden in both branches.
        val record = response.bluetoothControlsRecordVo
        if (record != null) {
            binding.ivUserAvatar1.visibility = View.VISIBLE

            // With no picture URL, the avatar keeps the image it already had.
            record.userPicUrl?.let { picUrl ->
                Glide.with(this)
                    .load(picUrl)
                    .centerCrop()
                    .error(R.mipmap.icon_head_pic)
                    .into(binding.ivUserAvatar1)
            }

            // 动态展示 name + 中间四位脱敏 + 手机号后四位
            binding.tvUserName1.text = "${record.name} (${record.phone?.take(3)}****${record.phone?.takeLast(4)})"

            // 控车类型：有“远控”显示远控控车，否则显示数字钥匙控车
            binding.tvControlType1.text = if (record.results?.contains("远控") == true) "远控控车" else "数字钥匙控车"

            // 控车时间
            binding.tvControlTime1.text = record.createTime?:""

            // Both the control type and the result come from substring matches on results; a null
            // results counts as a failure and as digital key control.
            val isSuccess = record.results?.contains("成功") == true
            binding.tvControlResult1.text = if (isSuccess) "解锁成功" else "解锁失败"
            // Success uses a color resource, and failure uses a fixed ARGB literal.
            binding.tvControlResult1.setTextColor(if (isSuccess) getColor(R.color.color_64656F) else 0xFFCC000C.toInt())

            binding.ivUserAvatar2.visibility = View.GONE
            binding.tvUserName2.visibility = View.GONE
            binding.tvControlType2.visibility = View.GONE
            binding.tvControlTime2.visibility = View.GONE
            binding.tvControlResult2.visibility = View.GONE
        } else {
            binding.ivUserAvatar1.visibility = View.GONE
            binding.tvUserName1.visibility = View.GONE
            binding.tvControlType1.visibility = View.GONE
            binding.tvControlTime1.visibility = View.GONE
            binding.tvControlResult1.visibility = View.GONE
            binding.ivUserAvatar2.visibility = View.GONE
            binding.tvUserName2.visibility = View.GONE
            binding.tvControlType2.visibility = View.GONE
            binding.tvControlTime2.visibility = View.GONE
            binding.tvControlResult2.visibility = View.GONE
        }
    }

    /**
     * BaseActivity exposes the binding inflated here as binding.
     */
    override fun getViewBinding(inflater: LayoutInflater): ActivityAuthorizedVehicleDetailBinding =
        ActivityAuthorizedVehicleDetailBinding.inflate(inflater)
}
