/*
 * Shows the app's permission and privacy settings page. Each row's status is read from the system
 * through runtime permission checks and the notification enabled flag. Statuses are repainted
 * during setup and on every resume, so changes made in system settings appear when the user
 * returns. Tapping a row opens the app details settings page. The push switch and the privacy
 * choice are stored through UserCommon, and withdrawing consent goes through a bottom sheet, then
 * a mandatory confirmation dialog, and finally ends the process.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityPermissionBinding
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.utils.PermissionUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import com.evtaza.jac.driver.base.ui.BaseActivity

import kotlin.system.exitProcess

@NBSInstrumented
class PermissionActivity : BaseActivity<ActivityPermissionBinding>() {
    /**
     * Kept so a new sheet replaces the old one instead of stacking, and so onDestroy can dismiss
     * it.
     */
    private var privacySettingDialog: BottomSheetDialog? = null
    /**
     * Plays the same role for the confirmation dialog opened from the sheet's save button.
     */
    private var privacyConfirmDialog: AlertDialog? = null

    override fun getViewBinding(inflater: LayoutInflater): ActivityPermissionBinding {
        return ActivityPermissionBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // Set before the change listener below is attached, so restoring the saved value does not
        // write it back.
        binding.switchOpen.isChecked = UserCommon.getPushState()

        // 返回按钮点击事件
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 定位权限设置
        binding.tvSetLocation.setOnClickListener {
            openPermissionSettings(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // 相机权限设置
        binding.tvCamera.setOnClickListener {
            openPermissionSettings(Manifest.permission.CAMERA)
        }

        // 相册权限设置
        binding.tvPhoto.setOnClickListener {
            openPermissionSettings(getPhotoPermission())
        }

        // 蓝牙权限设置
        binding.tvBluetooth.setOnClickListener {
            openPermissionSettings(Manifest.permission.BLUETOOTH_CONNECT)
        }

        // 消息权限设置
        binding.tvMessage.setOnClickListener {
            openNotificationSettings()
        }

        // 推送开关
        binding.switchOpen.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Every toggle is saved at once, and the stored value always mirrors isChecked.
                UserCommon.savePushState(true)
            } else {
                UserCommon.savePushState(false)
            }
        }
        // After a save changes the stored choice, the status text next to this row is refreshed,
        // and it is refreshed again on resume.
        binding.rlPrivacyAgreement.setOnClickListener {
            showPrivacySettingDialog()
        }

        // 刷新权限状态
        refreshPermissionStatus()
        updatePrivacyAgreementStatus()
    }

    /**
     * 刷新所有权限状态
     */
    private fun refreshPermissionStatus() {
        // 定位权限
        val locationPermission = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        // hasPermission counts only PERMISSION_GRANTED, so any other result shows the row as not
        // granted.
        updatePermissionStatus(binding.tvSetLocation, locationPermission)

        // 相机权限
        val cameraPermission = hasPermission(Manifest.permission.CAMERA)
        updatePermissionStatus(binding.tvCamera, cameraPermission)

        // 相册权限
        val photoPermission = hasPermission(getPhotoPermission())
        updatePermissionStatus(binding.tvPhoto, photoPermission)

        // 蓝牙权限
        val bluetoothPermission = PermissionUtil.checkBluetoothPermission(this)
        // The Bluetooth state comes from PermissionUtil rather than hasPermission.
        updatePermissionStatus(binding.tvBluetooth, bluetoothPermission)

        // 消息权限
        val notificationPermission = NotificationManagerCompat.from(this).areNotificationsEnabled()
        // Notifications are an app-level switch rather than a runtime permission, so the manager's
        // enabled flag is checked.
        updatePermissionStatus(binding.tvMessage, notificationPermission)
    }

    /**
     * Picks READ_MEDIA_IMAGES on API 33 (TIRAMISU) and above and READ_EXTERNAL_STORAGE below it,
     * and the same value drives both the status check and the row tap.
     */
    private fun getPhotoPermission(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }

    override fun onResume() {
        super.onResume()
        // 从设置页面返回时刷新状态
        refreshPermissionStatus()
        updatePrivacyAgreementStatus()
    }

    /**
     * Dismisses both dialogs before teardown so their windows do not outlive the activity, then
     * clears the fields to drop the references.
     */
    override fun onDestroy() {
        privacySettingDialog?.dismiss()
        privacyConfirmDialog?.dismiss()
        privacySettingDialog = null
        privacyConfirmDialog = null
        super.onDestroy()
    }

    /**
     * 检查是否有权限
     */
    private fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 更新权限状态显示
     */
    private fun updatePermissionStatus(textView: TextView, granted: Boolean) {
        // Granted rows get the hint color and no trailing icon, while other rows get red prompt
        // text with icon_ejjit at the end.
        textView.text = if (granted) "已授权" else "去设置"
        textView.setTextColor(
            ContextCompat.getColor(
                this,
                if (granted) R.color.font_color_hint else R.color.font_color_red
            )
        )
        // Rows stay enabled and clickable in both states, so a granted permission can still be
        // revoked from settings.
        textView.isEnabled = true
        textView.isClickable = true
        textView.isFocusable = true
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, if (granted) 0 else R.mipmap.icon_ejjit, 0
        )
    }

    private fun updatePrivacyAgreementStatus() {
        binding.tvPrivacyAgreementStatus.text =
            if (UserCommon.isPrivacyAgreementAccepted()) "已同意" else "不同意"
    }

    private fun showPrivacySettingDialog() {
        // Showing is skipped when the activity is finishing or destroyed, because a dialog cannot
        // attach to a dead window.
        if (isFinishing || isDestroyed) return

        // This is a snapshot taken when the sheet opens, and save compares the radio choice
        // against it, not against the live stored value.
        val agreed = UserCommon.isPrivacyAgreementAccepted()
        val contentView = layoutInflater.inflate(R.layout.dialog_privacy_agreement_setting, null, false)
        val tvCurrentStatus = contentView.findViewById<TextView>(R.id.tvCurrentStatus)
        val tvPolicyLink = contentView.findViewById<TextView>(R.id.tvPolicyLink)
        val rgAgreement = contentView.findViewById<RadioGroup>(R.id.rgAgreement)
        val btnCancel = contentView.findViewById<TextView>(R.id.btnCancel)
        val btnSave = contentView.findViewById<TextView>(R.id.btnSave)

        tvCurrentStatus.text = if (agreed) "已同意" else "不同意"
        rgAgreement.check(if (agreed) R.id.rbAgree else R.id.rbDisagree)

        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogStyle).apply {
            setContentView(contentView)
            setCanceledOnTouchOutside(true)
        }

        tvPolicyLink.setOnClickListener {
            LoginActivity.openPrivacyPolicy(this)
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
        btnSave.setOnClickListener {
            // For example, if the stored value is true and the radio is left on rbAgree,
            // checkedAgree equals agreed, so the sheet just closes without writing.
            val checkedAgree = rgAgreement.checkedRadioButtonId == R.id.rbAgree
            if (checkedAgree == agreed) {
                dialog.dismiss()
                return@setOnClickListener
            }
            // Agreeing is written right away. Disagreeing waits for the second dialog, and
            // cancelling there leaves the sheet open and the stored value unchanged.
            if (checkedAgree) {
                UserCommon.setPrivacyAgreementAcceptedSync(true)
                updatePrivacyAgreementStatus()
                dialog.dismiss()
            } else {
                showPrivacyConfirmDialog {
                    // These calls run before exitAppDirectly ends the process, so whatever they
                    // save must be finished by the time they return.
                    UserCommon.setPrivacyAgreementAcceptedSync(false)
                    UserCommon.clearSync()
                    updatePrivacyAgreementStatus()
                    dialog.dismiss()
                    exitAppDirectly()
                }
            }
        }

        dialog.setOnShowListener {
            // Looks up Material's sheet container inside the show listener, once the sheet's views
            // exist.
            val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // A transparent container lets the layout's own background show through.
            sheet?.setBackgroundResource(android.R.color.transparent)
            sheet?.let {
                BottomSheetBehavior.from(it).apply {
                    // skipCollapsed together with STATE_EXPANDED opens the sheet fully, and a
                    // downward drag dismisses it instead of stopping at the peek height.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        // Any sheet still showing is dismissed before the field is replaced, so only one is open
        // and tracked.
        privacySettingDialog?.dismiss()
        privacySettingDialog = dialog
        dialog.show()
    }

    private fun showPrivacyConfirmDialog(onConfirm: () -> Unit) {
        if (isFinishing || isDestroyed) return

        val contentView = layoutInflater.inflate(R.layout.dialog_privacy_agreement_confirm, null, false)
        // The dialog cannot be cancelled by the back key or by touching outside it, so the user
        // must tap cancel or confirm.
        val dialog = AlertDialog.Builder(this)
            .setView(contentView)
            .setCancelable(false)
            .create().apply {
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                setCanceledOnTouchOutside(false)
            }

        contentView.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dialog.dismiss()
        }
        contentView.findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            // The dialog closes itself before running the callback, because the callback may end
            // the process.
            dialog.dismiss()
            onConfirm()
        }

        // As with the sheet, an earlier confirmation dialog is dismissed before this one is
        // tracked.
        privacyConfirmDialog?.dismiss()
        privacyConfirmDialog = dialog
        dialog.show()
        // Sized after show, once the window exists. On a 1080 px wide screen the width is 1080 ×
        // 0.9 = 972 px, and the height wraps the content.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Closes both dialogs and every activity in the task, then sends the task to the background.
     * It then kills this process and also calls exitProcess(0).
     */
    private fun exitAppDirectly() {
        privacyConfirmDialog?.dismiss()
        privacySettingDialog?.dismiss()
        finishAffinity()
        moveTaskToBack(true)
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    /**
     * 打开通知设置
     */
    private fun openNotificationSettings() {
        try {
            // Opens the app's details page in system settings, chosen by a package URI built from
            // packageName.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开应用权限设置页面
     */
    private fun openPermissionSettings(permission: String) {
        // Every permission row opens the same app details page, where the user grants or revokes
        // permissions, and onResume then repaints the rows.
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
