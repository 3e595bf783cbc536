/*
 * Hosts a QR scanner that starts only once camera permission is held, and otherwise routes the
 * user through a permission request, an explanation dialog or the app's settings page. The title
 * extra is read during binding creation and picks the permission path. The anti-counterfeit path
 * also keeps a persisted "camera refused" flag, so the flow differs on later visits. initView, the
 * permission result and onResume can all start the scanner, and they share the captureManager
 * field and the recovery flag.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.core.app.ActivityCompat

import com.evtaza.jac.driver.databinding.ActivityScanBinding
import com.evtaza.jac.driver.utils.CheckAndRequestPermissionUtil
import com.evtaza.jac.driver.view.CustomCenterDialog
import com.journeyapps.barcodescanner.CaptureManager
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class ScanActivity : BaseActivity<ActivityScanBinding>() {
    private var captureManager: CaptureManager? = null
    private val permissions = arrayOf(Manifest.permission.CAMERA)
    var value: String? = null
    /**
     * Returns at once when captureManager is set, so calling it from all three entry points
     * creates the scanner, the toast and the back-button listener only once.
     */
    private fun initCaptureManager() {
        if (captureManager == null) {
            showToast("请不要扫描来源不明的二维码")
            captureManager = CaptureManager(this, binding.scanView)
            captureManager!!.decode()
            binding.ivToolbarBack.setOnClickListener { view: View? -> finish() }
            binding.scanView.statusView.visibility = View.GONE
        }
    }

    override fun initView() {
        // Holding the permission clears the persisted refusal flag, so a later anti-counterfeit
        // visit goes back to the direct request.
        if (CheckAndRequestPermissionUtil.hasAllPermissions(this, permissions)) {
            setAntiCounterfeitCameraDenied(false)
            initCaptureManager()
        } else if (value == TITLE_ANTI_COUNTERFEIT_SCAN) {
            // Anti-counterfeit scan: explain first if the camera was refused before
            if (hasAntiCounterfeitCameraDenied()) {
                showAntiCounterfeitPermissionDialog()
            } else {
                requestCameraPermissionDirectly()
            }
        } else {
            // Any title other than the anti-counterfeit one gets this handler with the general
            // camera-purpose message instead of the persisted-flag flow.
            showPermissionDeniedDialog("申请使用相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
        }

        value?.let { binding.tvLeft.text = it }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager is null whenever the permission was never granted, so each lifecycle forward
        // is guarded.
        if (captureManager != null) {
            captureManager!!.onDestroy()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        // The scan view gets the key first, and only keys it leaves unconsumed reach the default
        // handling.
        return binding.scanView.onKeyDown(
            keyCode,
            event
        ) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        if (captureManager != null) {
            captureManager!!.onPause()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty result array is possible when the request is interrupted, and only index 0
            // is checked because only CAMERA is requested.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setAntiCounterfeitCameraDenied(false)
                initCaptureManager()
            } else {
                // Recording the refusal makes the next anti-counterfeit visit open with the
                // explanation dialog instead of a bare system prompt.
                setAntiCounterfeitCameraDenied(true)
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs before the manager's onResume, so a scanner created here after returning from
        // settings is resumed in the same pass, while a still-missing permission ends the screen.
        if(isWaitingForPermissionRecovery){
            isWaitingForPermissionRecovery = false
            if (CheckAndRequestPermissionUtil.hasAllPermissions(this, permissions)) {
                setAntiCounterfeitCameraDenied(false)
                initCaptureManager()
            } else {
                finish()
            }
        }


        if (captureManager != null) {
            captureManager!!.onResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        captureManager!!.onSaveInstanceState(outState)
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityScanBinding {
        // Also stores the title extra, which initView later uses to choose the permission path and
        // to label tvLeft.
        value = intent.getStringExtra("title")
        return ActivityScanBinding.inflate(inflater)
    }

    private fun requestCameraPermissionDirectly() {
        ActivityCompat.requestPermissions(
            this,
            permissions,
            REQUEST_CAMERA_PERMISSION
        )
    }

    private fun showAntiCounterfeitPermissionDialog() {
        CustomCenterDialog.Builder(this@ScanActivity)
            .setTitle("相机权限申请")
            .setMessage("申请使用相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
            .setPositiveButton("去设置") {
                // A true result means the user refused earlier without blocking future prompts, so
                // a system request can still be shown.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    // Posting runs the request after the dialog's click callback has returned.
                    binding.root.post {
                        requestCameraPermissionDirectly()
                    }
                } else {
                    // A permanent refusal denies a new request at once, so the app's settings page
                    // is opened instead; onResume checks the permission again on return.
                    isWaitingForPermissionRecovery = true
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                }
            }
            .setNegativeButton("取消") {
                finish()
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    private fun hasAntiCounterfeitCameraDenied(): Boolean {
        return getSharedPreferences(PREF_SCAN_PERMISSION, Context.MODE_PRIVATE)
            .getBoolean(KEY_ANTI_COUNTERFEIT_CAMERA_DENIED, false)
    }

    /**
     * apply writes asynchronously, so the flag is not guaranteed to be on disk when finish follows
     * at once.
     */
    private fun setAntiCounterfeitCameraDenied(denied: Boolean) {
        getSharedPreferences(PREF_SCAN_PERMISSION, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_ANTI_COUNTERFEIT_CAMERA_DENIED, denied)
            .apply()
    }

    companion object {
        /**
         * Must match the check in onRequestPermissionsResult, or grants from
         * requestCameraPermissionDirectly would be ignored.
         */
        private const val REQUEST_CAMERA_PERMISSION = 100
        /**
         * Compared against the "title" extra, so only an exact match enables the anti-counterfeit
         * flow.
         */
        private const val TITLE_ANTI_COUNTERFEIT_SCAN = "防伪扫码"
        private const val PREF_SCAN_PERMISSION = "scan_permission"
        private const val KEY_ANTI_COUNTERFEIT_CAMERA_DENIED = "anti_counterfeit_camera_denied"
    }
}
