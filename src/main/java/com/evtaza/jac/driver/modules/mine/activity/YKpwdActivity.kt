/*
 * Screen for turning an opcode-protected switch on or off, where every toggle must first be
 * confirmed by typing the stored opcode. initData requests user info and mirrors its opcode and
 * opcodeStatus into fields and into the switch. A user tap goes through handleUserInfoForSwitch
 * and then either the set-password screen or the password dialog. A correct password calls
 * setControlPwdSwitch, and its result either refetches user info or reverts the switch. Wrong
 * attempts are counted per calendar day in a "date,count" record kept by UserCommon, starting from
 * five.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityYkPwdBinding
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.network.response.UserInfoResponse
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CustomCenterDialogNew
import com.evtaza.jac.driver.view.InputControlPwdDialog
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

class YKpwdActivity : BaseActivity<ActivityYkPwdBinding>() {
    private val viewModel: MineViewModel by viewModel()
    var userInfo: UserInfoResponse? = null
    var opcodeStatus = "0"
    var opcode = ""
    /**
     * Recomputed on every read. An empty record gives 5. A record dated today returns its stored
     * count. A record from any other day is rewritten as today with 5, so the limit resets daily.
     */
    private val remainTimes: Int
        get() {
            val today = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val currentDate = LocalDate.now()
                currentDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            } else {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                sdf.format(Date())
            }
            val savedData = UserCommon.getControlPwdInputCount()
            if (savedData.isEmpty()) return 5
            // Destructuring needs at least two comma-separated parts, and toInt throws if the
            // count part is not numeric.
            val (date, countStr) = savedData.split(",")
            val savedCount = countStr.toInt()
            return if (date == today) savedCount
            else {
                UserCommon.saveControlPwdInputCount(today, 5)
                5
            }
        }
    val setControlPwdLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.getUserInfo()
            }
        }

    /**
     * By the time this runs the switch already shows the user's new state, so every path that does
     * not apply the change must flip it back.
     */
    private fun handleUserInfoForSwitch(isChecked: Boolean) {
        if (userInfo?.opcode == null || userInfo!!.opcode.toString().isEmpty()) {
            ToastUtil.showShort("请先设置远控密码")
            binding.switchOpen.isChecked = !isChecked
            setControlPwdLauncher.launch(
                Intent(this, SetYKPwdActivity::class.java)
            )
            return
        }
        // Once today's count reaches 0, this skips the dialog and goes straight to the limit
        // dialog until the date changes.
        if (remainTimes > 0) {
            showInputControlPwdDialog(isChecked)
        } else {
            showPwdLimitDlg()
        }
    }

    private fun showInputControlPwdDialog(isChecked: Boolean) {
        InputControlPwdDialog.Builder(this)
            .setOnConfirmClick { inputPwd ->
                if (inputPwd != opcode) {
                    val count = remainTimes
                    val today = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        val currentDate = LocalDate.now()
                        currentDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    } else {
                        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
                    }
                    if (count in 1..5) {
                        UserCommon.saveControlPwdInputCount(today, count - 1)
                        if (count == 1) {
                            showPwdLimitDlg()
                        } else {
                            showPwdErrorDlg(count - 1)
                        }
                    } else {
                        showPwdLimitDlg()
                    }
                } else {
                    // A checked switch sends 0, matching the collector, which shows the switch
                    // checked when opcodeStatus is "0". The switch keeps its new state until
                    // opcodeSwitchResult reports back.
                    viewModel.setControlPwdSwitch(
                        if (isChecked) {
                            0
                        } else {
                            1
                        }
                    )
                }
            }
            .setOnCancelClick {
                // Cancelling abandons the toggle, so the switch returns to its previous state.
                binding.switchOpen.isChecked = !binding.switchOpen.isChecked
            }
            .setForgetBtnGone(true)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    private fun showPwdErrorDlg(remainTimes: Int) {
        CustomCenterDialogNew.Builder(this)
            .setTitle("密码错误，您还可以尝试 $remainTimes 次")
            .setPositiveButton("确定") {
                // The switch still holds the state the user asked for, so the retry requests the
                // same change.
                showInputControlPwdDialog(binding.switchOpen.isChecked)
            }
            .setNegativeButton("取消") {
                binding.switchOpen.isChecked = !binding.switchOpen.isChecked
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    private fun showPwdLimitDlg() {
        // Flips the switch back before the dialog opens. Both buttons only close the dialog.
        binding.switchOpen.isChecked = !binding.switchOpen.isChecked
        CustomCenterDialogNew.Builder(this)
            .setTitle("密码错误达到上限，请重置或明\n日再试")
            .setPositiveButton("确定") {}
            .setNegativeButton("取消") {}
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    override fun initData() {
        super.initData()
        viewModel.getUserInfo()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Setting isChecked here still fires the change listener, but the isPressed check
                // in initView ignores it. A null emission leaves opcode and opcodeStatus at their
                // last values.
                viewModel.userInfo.collect {
                    userInfo = it
                    if (userInfo != null) {
                        opcodeStatus = userInfo?.opcodeStatus.toString()
                        opcode = userInfo?.opcode.toString()
                    }
                    binding.switchOpen.isChecked = opcodeStatus == "0"
                }
            }
        }
        lifecycleScope.launch {
            // Only "success" counts as success. Any other non-null value is shown as the failure
            // reason, and the switch is reverted because the server did not apply the change.
            viewModel.opcodeSwitchResult.collect { errorMsg ->
                errorMsg?.let {
                    if (errorMsg == "success") {
                        ToastUtil.showShort("设置成功")
                        // Refetching user info makes the collector above re-derive opcode,
                        // opcodeStatus and the switch from the server's data.
                        viewModel.getUserInfo()
                    } else {
                        ToastUtil.showShort("设置失败，$errorMsg")
                        binding.switchOpen.isChecked = !binding.switchOpen.isChecked
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvSetYKPwd.setOnClickListener {
            // A RESULT_OK return from this screen triggers setControlPwdLauncher's callback, which
            // reloads user info so a newly set opcode is picked up.
            setControlPwdLauncher.launch(
                Intent(this, SetYKPwdActivity::class.java)
            )
        }
        binding.switchOpen.setOnCheckedChangeListener { buttonView, isChecked ->
            //这个方法会在你的布局setChecked(boolean)时候也会触发，所以为了避免干扰我们只在用户点击时响应回调。
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            handleUserInfoForSwitch(isChecked)
        }
    }

    private var passwordDialog: Dialog? = null

    private var retryDialog: Dialog? = null

    /**
     * Dismisses any dialog still held in these fields so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        passwordDialog?.dismiss()
        passwordDialog = null
        retryDialog?.dismiss()
        retryDialog = null
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityYkPwdBinding {
        return ActivityYkPwdBinding.inflate(inflater)
    }
}
