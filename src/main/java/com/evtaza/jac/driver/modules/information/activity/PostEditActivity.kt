/*
 * Hosts a Compose post-editing screen, optionally seeded with a topic that the companion start
 * methods pass as intent extras and onCreate turns back into a MomentTopicData. Gallery access
 * runs as a small state machine. requestGalleryPermission stores a callback and either runs it at
 * once or shows an explanation dialog. The dialog fires the result launcher, whose answer either
 * runs the stored callback or goes to the denial handler. The denial handler then either sends the
 * user to the app's settings page or offers to ask again. Each lifecycle override brackets its
 * super call with begin and end instrumentation hooks.
 */
package com.evtaza.jac.driver.modules.information.activity

import android.Manifest
import android.app.Activity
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
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.evtaza.jac.driver.modules.information.viewmodel.JumpType
import com.evtaza.jac.driver.modules.information.viewmodel.MomentTopicData
import com.evtaza.jac.driver.modules.information.viewmodel.NavAction
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class PostEditActivity : ComponentActivity() {

    /**
     * Only the most recent request's callback is kept, because each call overwrites it and nothing
     * clears it; the launcher runs whatever is stored when a grant arrives later.
     */
    private var galleryPermissionCallback: (() -> Unit)? = null

    /**
     * Created in a property initializer so registration happens before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    private val galleryPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            galleryPermissionCallback?.invoke()
        } else {
            handleGalleryPermissionDenied()
        }
    }

    private fun handleGalleryPermissionDenied() {
        // Android 13 (API 33) replaced broad storage read access with per-media permissions. The
        // same choice is repeated in three methods and must stay identical so the check, the
        // request and the rationale query all concern one permission.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES
        else
            Manifest.permission.READ_EXTERNAL_STORAGE

        // False here after a denial usually means the system will no longer show the prompt, so
        // launching again would just return denied; the settings page is the only way forward.
        if (!shouldShowRequestPermissionRationale(permission)) {
            AlertDialog.Builder(this)
                .setTitle("权限被禁止")
                .setMessage("请在设置中开启相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
                .setPositiveButton("去设置") { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A package URI with this app's own name opens its system details page.
                        data = Uri.fromParts("package", packageName, null)
                    }
                    startActivity(intent)
                }
                .setNegativeButton("取消", null)
                .show()
        } else {
            // The user may still be asked, so the request is relaunched directly; another denial
            // comes back into this method.
            AlertDialog.Builder(this)
                .setTitle("相册权限被拒绝")
                .setMessage("申请使用相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
                .setPositiveButton("去授权") { _, _ ->
                    launchGalleryPermissionRequest()
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    private fun launchGalleryPermissionRequest() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES
        else
            Manifest.permission.READ_EXTERNAL_STORAGE
        galleryPermissionLauncher.launch(permission)
    }

    private fun requestGalleryPermission(callback: () -> Unit) {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES
        else
            Manifest.permission.READ_EXTERNAL_STORAGE
        // Stored before branching so the callback is still reachable when the grant arrives
        // through the dialog and launcher instead of synchronously.
        galleryPermissionCallback = callback

        // If the permission is already held, the callback runs immediately with no dialog.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            callback()
        } else {
            AlertDialog.Builder(this)
                .setTitle("相册权限申请")
                .setMessage("申请使用相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
                .setPositiveButton("去授权") { _, _ -> launchGalleryPermissionRequest() }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // Edge-to-edge: the content draws behind the system bars, so the composables must apply
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 状态栏白色背景
        window.statusBarColor = 0xFFFFFFFF.toInt()
        // 状态栏文字深色
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        // This is null unless the intent carries a positive topic id and a non-blank name.
        val initialTopic = intent.toInitialTopic()
        setContent {
            MaterialTheme {
                // The fourth argument gives the screen the permission helper; the third is a
                // no-op.
                PostEditScreen(
                    initialTopic,
                    ::finish,
                    {},
                    ::requestGalleryPermission,
                )
                // The result is set before finish so it travels with the closing activity.
                PublishSuccessDialog(onDismiss = {
                    setResult(Activity.RESULT_OK)
                    finish()
                })
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * The event is reported first and then handled normally; the return value is the super result
     * unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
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

    companion object {
        private const val EXTRA_INITIAL_TOPIC_ID = "initial_topic_id"
        private const val EXTRA_INITIAL_TOPIC_NAME = "initial_topic_name"
        private const val EXTRA_INITIAL_TOPIC_VIEWS_TEXT = "initial_topic_views_text"

        /**
         * Without extras, toInitialTopic reads the id default of -1 and returns null.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PostEditActivity::class.java))
        }

        fun start(
            context: Context,
            topicId: Long,
            topicName: String,
            topicViewsText: String = "",
        ) {
            context.startActivity(
                Intent(context, PostEditActivity::class.java).apply {
                    putExtra(EXTRA_INITIAL_TOPIC_ID, topicId)
                    putExtra(EXTRA_INITIAL_TOPIC_NAME, topicName)
                    putExtra(EXTRA_INITIAL_TOPIC_VIEWS_TEXT, topicViewsText)
                }
            )
        }

        private fun Intent.toInitialTopic(): MomentTopicData? {
            // For example, start(ctx, 42, "Trip") yields MomentTopicData(42, "Trip", "",
            // NavAction(ACTIVITY, "topic:42")), while id 0 or a name of "  " yields null.
            val id = getLongExtra(EXTRA_INITIAL_TOPIC_ID, -1L)
            val name = getStringExtra(EXTRA_INITIAL_TOPIC_NAME).orEmpty()
            if (id <= 0L || name.isBlank()) return null

            return MomentTopicData(
                id,
                name,
                getStringExtra(EXTRA_INITIAL_TOPIC_VIEWS_TEXT).orEmpty(),
                NavAction(JumpType.ACTIVITY, "topic:$id"),
            )
        }
    }
}
