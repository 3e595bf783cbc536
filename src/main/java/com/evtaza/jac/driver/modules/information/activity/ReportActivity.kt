package com.evtaza.jac.driver.modules.information.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.evtaza.jac.driver.utils.ToastUtil
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class ReportActivity : ComponentActivity() {

    private var galleryPermissionCallback: (() -> Unit)? = null
    private var cameraPermissionCallback: (() -> Unit)? = null

    companion object {
        private const val EXTRA_REPORTING_TYPE = "reportingType"
        private const val EXTRA_INFORMANT_USER_ID = "informantUserId"
        private const val EXTRA_INVITATION_ID = "invitationId"
        private const val ARG_INFORMANT_USER = "arg_informant_user"
        private const val ARG_INVITATION_NAME = "arg_invitation_name"

        fun start(context: Context, informantUserId: String) {
            val intent = Intent(context, ReportActivity::class.java).apply {
                putExtra(EXTRA_REPORTING_TYPE, 1)
                putExtra(EXTRA_INFORMANT_USER_ID, informantUserId)
            }
            context.startActivity(intent)
        }

        fun startInvitation(context: Context, invitationId: Long, informantUser: Long, invitationName: String) {
            val intent = Intent(context, ReportActivity::class.java).apply {
                putExtra(EXTRA_REPORTING_TYPE, 2)
                putExtra(EXTRA_INVITATION_ID, invitationId.toString())
                putExtra(ARG_INFORMANT_USER, informantUser)
                putExtra(ARG_INVITATION_NAME, invitationName)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Launchers must be registered before the activity reaches STARTED, so they are property
     * initializers rather than created on demand.
     */
    private val galleryPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            galleryPermissionCallback?.invoke()
        } else {
            handleGalleryPermissionDenied()
        }
    }

    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            cameraPermissionCallback?.invoke()
        } else {
            handleCameraPermissionDenied()
        }
    }

    private fun handleCameraPermissionDenied() {
        // After a denial, true here means the system will still show its prompt. False means it
        // will not, so the user is sent to this app's settings instead.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            AlertDialog.Builder(this)
                .setTitle("相机权限被拒绝")
                .setMessage("申请使用相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
                .setPositiveButton("重新授权") { _, _ -> launchCameraPermissionRequest() }
                .setNegativeButton("取消", null)
                .show()
            return
        }

        AlertDialog.Builder(this)
            .setTitle("权限被禁止")
            .setMessage("请在设置中开启相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
            .setPositiveButton("去设置") { _, _ ->
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A "package:<name>" URI opens this app's own details page in settings.
                    data = Uri.fromParts("package", packageName, null)
                }.also(::startActivity)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun handleGalleryPermissionDenied() {
        // API 33 and up grant images through READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE.
        // This choice must match the other two gallery sites, or the check and the request ask
        // about different permissions.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (shouldShowRequestPermissionRationale(permission)) {
            AlertDialog.Builder(this)
                .setTitle("相册权限被拒绝")
                .setMessage("申请使用相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
                .setPositiveButton("去授权") { _, _ -> launchGalleryPermissionRequest() }
                .setNegativeButton("取消", null)
                .show()
            return
        }

        AlertDialog.Builder(this)
            .setTitle("权限被禁止")
            .setMessage("请在设置中开启相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
            .setPositiveButton("去设置") { _, _ ->
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }.also(::startActivity)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun launchCameraPermissionRequest() {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun launchGalleryPermissionRequest() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        galleryPermissionLauncher.launch(permission)
    }

    private fun requestCameraPermission(onGranted: () -> Unit) {
        // The callback is stored before the grant check so the launcher result can run it later.
        // Only one is held per permission, so a newer request replaces an older pending one.
        cameraPermissionCallback = onGranted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // When already granted, the action runs at once with no dialog.
            onGranted()
            return
        }
        // Choosing cancel leaves the stored callback in place but never invoked.
        AlertDialog.Builder(this)
            .setTitle("相机权限申请")
            .setMessage("申请使用相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
            .setPositiveButton("去授权") { _, _ -> launchCameraPermissionRequest() }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun requestGalleryPermission(onGranted: () -> Unit) {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        galleryPermissionCallback = onGranted
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
            return
        }
        AlertDialog.Builder(this)
            .setTitle("相册权限申请")
            .setMessage("申请使用相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
            .setPositiveButton("去授权") { _, _ -> launchGalleryPermissionRequest() }
            .setNegativeButton("取消", null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so the composable must apply window insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.Transparent.toArgb()
        // A missing type defaults to 1, the user report.
        val reportingType = intent.getIntExtra(EXTRA_REPORTING_TYPE, 1)
        // Ids travel as strings. Missing or non-numeric text becomes null and then fails the
        // validity check below.
        val informantUserId = intent.getStringExtra(EXTRA_INFORMANT_USER_ID)?.toLongOrNull()
        val invitationId = intent.getStringExtra(EXTRA_INVITATION_ID)?.toLongOrNull()
        // Defaults to 0 when absent and is not part of the validity check.
        val viewModelInformantUser = intent.getLongExtra(ARG_INFORMANT_USER, 0L)
        val viewModelInvitationName = intent.getStringExtra(ARG_INVITATION_NAME)

        // Type 1 reports a user, type 2 reports a post; each needs a positive id
        val isValidParam = reportingType == 1 && informantUserId != null && informantUserId > 0L ||
            reportingType == 2 && invitationId != null && invitationId > 0L
        // Any reportingType other than 1 or 2 also fails here and shows the user message.
        if (!isValidParam) {
            ToastUtil.showShort(
                if (reportingType == 2) {
                    "帖子信息不存在"
                } else {
                    "用户信息不存在"
                }
            )
            finish()
            // The end call is needed on this early return too, so the instrumentation begin/end
            // pair stays balanced.
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }

        setContent {
            MaterialTheme {
                ReportScreen(
                    reportingType = reportingType,
                    informantUserId = informantUserId,
                    invitationId = invitationId,
                    viewModelInformantUser = viewModelInformantUser,
                    viewModelInvitationName = viewModelInvitationName.orEmpty(),
                    onBackClick = {
                        finish()
                    },
                    onSuccess = {
                        setResult(RESULT_OK)
                        finish()
                    },
                    launchGalleryPermission = ::requestGalleryPermission,
                    launchCameraPermission = ::requestCameraPermission
                )
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Every touch is reported to the gesture instrument before normal dispatch.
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
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

}
