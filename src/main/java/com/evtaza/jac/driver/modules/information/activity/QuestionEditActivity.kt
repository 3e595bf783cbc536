package com.evtaza.jac.driver.modules.information.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class QuestionEditActivity : ComponentActivity() {
    /**
     * Only the most recent callback is kept, so a second request before the result arrives
     * replaces the first. A denial never invokes it.
     */
    private var cameraPermissionCallback: (() -> Unit)? = null
    private var galleryPermissionCallback: (() -> Unit)? = null

    private val REQUEST_GALLERY_PERMISSION = 101
    private val REQUEST_CAMERA_PERMISSION = 100

    /**
     * Launchers are registered as property initializers, so registration happens during
     * construction, before the activity reaches STARTED, which AndroidX requires. The same applies
     * to cameraPermissionLauncher.
     */
    private val galleryPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) galleryPermissionCallback?.invoke()
            else handleGalleryPermissionDenied()
        }
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) cameraPermissionCallback?.invoke()
            else handleCameraPermissionDenied()
        }

    private fun handleCameraPermissionDenied() {
        // True after a plain denial, so asking again can still show the system prompt. False means
        // the system will not prompt again, so the user is sent to settings instead.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            AlertDialog.Builder(this)
                .setTitle("相机权限被拒绝")
                .setMessage("申请使用相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
                .setPositiveButton("重新授权") { _, _ ->
                    launchCameraPermissionRequest()
                }
                .setNegativeButton("取消", null)
                .show()
        } else {
            AlertDialog.Builder(this)
                .setTitle("权限被禁止")
                .setMessage("请在设置中开启相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
                .setPositiveButton("去设置") { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // Builds "package:<packageName>", which opens this app's own details page.
                        data = Uri.fromParts("package", packageName, null)
                    }
                    startActivity(intent)
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    private fun handleGalleryPermissionDenied() {
        // Must pick the same permission as launchGalleryPermissionRequest and
        // requestGalleryPermission, or the rationale check would test a permission that was never
        // requested. API 33 and above use READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

        if (shouldShowRequestPermissionRationale(permission)) {
            AlertDialog.Builder(this)
                .setTitle("相册权限被拒绝")
                .setMessage("申请使用相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
                .setPositiveButton("去授权") { _, _ ->
                    launchGalleryPermissionRequest()
                }
                .setNegativeButton("取消", null)
                .show()
        } else {
            AlertDialog.Builder(this)
                .setTitle("权限被禁止")
                .setMessage("请在设置中开启相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
                .setPositiveButton("去设置") { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }
                    startActivity(intent)
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    private fun launchCameraPermissionRequest() {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun launchGalleryPermissionRequest() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        galleryPermissionLauncher.launch(permission)
    }

    private fun requestCameraPermission(callback: () -> Unit) {
        // Stored before the granted check so the launcher result can run it after the system
        // prompt.
        cameraPermissionCallback = callback

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Already granted: run at once, with no explanation dialog and no system prompt.
            callback()
            return
        }

        // The system prompt is launched only after the user accepts this explanation. Cancelling
        // leaves the stored callback unused.
        AlertDialog.Builder(this)
            .setTitle("相机权限申请")
            .setMessage("申请使用相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
            .setPositiveButton("去授权") { _, _ ->
                launchCameraPermissionRequest()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun requestGalleryPermission(callback: () -> Unit) {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

        galleryPermissionCallback = callback

        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            callback()
            return
        }

        AlertDialog.Builder(this)
            .setTitle("相册权限申请")
            .setMessage("申请使用相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
            .setPositiveButton("去授权") { _, _ ->
                launchGalleryPermissionRequest()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, QuestionEditActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin and end instrumentation calls bracket all of onCreate, so its timing includes
        // super and setContent.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // Content is laid out edge-to-edge behind a transparent status bar, so QuestionEditScreen
        // has to apply the system bar insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        setContent {
            MaterialTheme {
                // RESULT_OK is set before finish() so it is delivered to a caller that started
                // this screen for a result. start() uses plain startActivity, which receives no
                // result.
                QuestionEditScreen(
                    onBack = { finish() },
                    onPublishSuccess = {
                        setResult(Activity.RESULT_OK)
                        finish()
                    },
                    onRequestGalleryPermission = { callback: () -> Unit -> requestGalleryPermission(callback) },
                    onRequestCameraPermission = { callback: () -> Unit -> requestCameraPermission(callback) }
                )
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Records the gesture, then dispatches normally. The return value is unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Only one hook here, called before super, unlike the begin/end pairs in the other
        // lifecycle methods.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
