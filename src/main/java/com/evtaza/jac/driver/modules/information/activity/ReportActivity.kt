/*
 * Shows a report form where the user types a reason of up to 300 characters, attaches up to six
 * evidence images from the gallery or the camera, and submits everything through
 * InformationViewModel as either a user report or a post (invitation) report. The activity reads
 * the report target from its intent extras and rejects a missing or non-positive id before any UI
 * is set. It then hands ReportScreen two permission gates, each of which runs a callback once the
 * camera or gallery permission is held. ReportScreen owns the form state and three activity-result
 * launchers. The picker path and the camera path both end in addImageUris, which drops duplicates
 * and caps the selected list at six. A launcher is only ever started inside the granted callback
 * of its gate, so the stored callback is what a later permission result resumes.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.FileProvider
import com.evtaza.jac.driver.modules.information.viewmodel.InformationViewModel
import java.io.File
import org.koin.compose.viewmodel.koinViewModel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.res.painterResource
import com.evtaza.jac.driver.R

/**
 * Hosts ReportScreen and owns the runtime permission flow. The two callback fields hold the most
 * recent onGranted action, so the asynchronous permission result can resume it after the system
 * prompt closes.
 */
@NBSInstrumented
class ReportActivity : ComponentActivity() {

    /**
     * Set by requestGalleryPermission on every call, even when the permission is already granted,
     * and invoked by galleryPermissionLauncher when the user grants the request. It stays null
     * until the first request is made.
     */
    private var galleryPermissionCallback: (() -> Unit)? = null
    /**
     * Camera counterpart of galleryPermissionCallback: requestCameraPermission sets it, and
     * cameraPermissionLauncher invokes it on a grant.
     */
    private var cameraPermissionCallback: (() -> Unit)? = null

    /**
     * Holds the extra keys shared by the two intent builders and onCreate. Both builders call
     * plain startActivity, so neither of them requests a result.
     */
    companion object {
        private const val EXTRA_REPORTING_TYPE = "reportingType"
        private const val EXTRA_INFORMANT_USER_ID = "informantUserId"
        private const val EXTRA_INVITATION_ID = "invitationId"
        private const val ARG_INFORMANT_USER = "arg_informant_user"
        private const val ARG_INVITATION_NAME = "arg_invitation_name"

        /**
         * Starts a user report. The id is stored as a String extra and onCreate parses it with
         * toLongOrNull, so a non-numeric id such as "abc" becomes null and the activity closes
         * with a toast.
         */
        fun start(context: Context, informantUserId: String) {
            val intent = Intent(context, ReportActivity::class.java).apply {
                putExtra(EXTRA_REPORTING_TYPE, REPORTING_TYPE_USER)
                putExtra(EXTRA_INFORMANT_USER_ID, informantUserId)
            }
            context.startActivity(intent)
        }

        /**
         * Starts a post report. The Long invitationId is written as a String and parsed back in
         * onCreate, while informantUser stays a Long extra that is read with a default of 0.
         */
        fun startInvitation(context: Context, invitationId: Long, informantUser: Long, invitationName: String) {
            val intent = Intent(context, ReportActivity::class.java).apply {
                putExtra(EXTRA_REPORTING_TYPE, REPORTING_TYPE_INVITATION)
                putExtra(EXTRA_INVITATION_ID, invitationId.toString())
                putExtra(ARG_INFORMANT_USER, informantUser)
                putExtra(ARG_INVITATION_NAME, invitationName)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires. A grant resumes the action stored by
     * requestGalleryPermission, and a denial goes to handleGalleryPermissionDenied.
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

    /**
     * Same split for the camera: a grant runs cameraPermissionCallback, and a denial goes to
     * handleCameraPermissionDenied.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            cameraPermissionCallback?.invoke()
        } else {
            handleCameraPermissionDenied()
        }
    }

    /**
     * Called only after a denial. When shouldShowRequestPermissionRationale is true, the user has
     * refused but may still be asked, so the dialog offers to launch the request again. Otherwise
     * a new request may not show any prompt, so the only way forward is the app's details page in
     * Settings.
     */
    private fun handleCameraPermissionDenied() {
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
                    // The package Uri points the Settings action at this app's own details page
                    // rather than at a general settings screen.
                    data = Uri.fromParts("package", packageName, null)
                }.also(::startActivity)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Mirrors handleCameraPermissionDenied for the gallery. The rationale check must use the same
     * permission that launchGalleryPermissionRequest asked for, which is why the SDK split is
     * repeated here.
     */
    private fun handleGalleryPermissionDenied() {
        // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES, and earlier versions use
        // READ_EXTERNAL_STORAGE. The same choice appears in three methods, and all three must stay
        // in step for the check, the request and the rationale to agree.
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

    /**
     * Shows the system prompt. The answer arrives in the callback of cameraPermissionLauncher, not
     * here.
     */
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

    /**
     * Permission gate passed to ReportScreen as requestReportCameraEntry. It stores onGranted,
     * runs it at once if CAMERA is already held, and otherwise shows an explanation dialog whose
     * positive button triggers the system request. Cancelling leaves the stored callback unused
     * until the next call replaces it.
     */
    private fun requestCameraPermission(onGranted: () -> Unit) {
        // Stored before the check, so a later grant through the explanation dialog or the
        // rationale dialog still reaches the latest action.
        cameraPermissionCallback = onGranted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
            return
        }
        AlertDialog.Builder(this)
            .setTitle("相机权限申请")
            .setMessage("申请使用相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
            .setPositiveButton("去授权") { _, _ -> launchCameraPermissionRequest() }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Gallery gate passed as requestReportGalleryEntry. It follows the same order as
     * requestCameraPermission: store the callback, run it if the version-specific read permission
     * is granted, and otherwise explain and then request.
     */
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

    /**
     * Reads and validates the target before setContent. On failure it finishes after a toast and
     * still ends the create instrumentation span.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // Draws edge to edge with a transparent status bar, so the screen's own padding and inset
        // modifiers must keep its content clear of the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.Transparent.toArgb()
        // A missing type defaults to a user report, so an intent with no extras is treated as type
        // 1 and then fails validation on the missing id.
        val reportingType = intent.getIntExtra(EXTRA_REPORTING_TYPE, REPORTING_TYPE_USER)
        val informantUserId = intent.getStringExtra(EXTRA_INFORMANT_USER_ID)?.toLongOrNull()
        val invitationId = intent.getStringExtra(EXTRA_INVITATION_ID)?.toLongOrNull()
        // Used only for post reports, and 0 when the extra is absent; it is passed through to the
        // view model without validation.
        val viewModelInformantUser = intent.getLongExtra(ARG_INFORMANT_USER, 0L)
        val viewModelInvitationName = intent.getStringExtra(ARG_INVITATION_NAME)

        // Type 1 reports a user, type 2 reports a post; each needs a positive id
        val isValidParam = reportingType == 1 && informantUserId != null && informantUserId > 0L ||
            reportingType == 2 && invitationId != null && invitationId > 0L
        // Example: startInvitation with invitationId 0 gives type 2 with id 0, so the post-missing
        // toast is shown and the activity closes without building any UI.
        if (!isValidParam) {
            ToastUtil.showShort(
                if (reportingType == 2) {
                    "帖子信息不存在"
                } else {
                    "用户信息不存在"
                }
            )
            finish()
            // Ends the create span on this early return as well, matching the call at the end of
            // onCreate.
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }

        // reportedUserId and invitationId are nullable here, but the validation above guarantees
        // that the one matching reportingType is positive.
        setContent {
            MaterialTheme {
                ReportScreen(
                    reportingType = reportingType,
                    reportedUserId = informantUserId,
                    invitationId = invitationId,
                    invitedUserId = viewModelInformantUser,
                    invitationName = viewModelInvitationName.orEmpty(),
                    onBack = {
                        finish()
                    },
                    onSubmitSuccess = {
                        setResult(RESULT_OK)
                        finish()
                    },
                    requestReportGalleryEntry = ::requestGalleryPermission,
                    requestReportCameraEntry = ::requestCameraPermission
                )
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Forwards each touch event to the gesture instrumentation before normal dispatch, and returns
     * the framework's own result.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Records the key code before normal handling, and returns the framework's result.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each lifecycle override brackets its super call with begin and end instrumentation calls;
     * onStop records only once, before super.
     */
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

/**
 * Values of the reportingType extra. The validation in onCreate compares against the literals 1
 * and 2, so these constants must keep those values.
 */
private const val REPORTING_TYPE_USER = 1
private const val REPORTING_TYPE_INVITATION = 2

/**
 * Holds the whole form state: the reason text, the selected image uris, the dialog flags and the
 * pending camera uri. Submit is enabled only for a non-blank reason while the view model is not
 * posting. It calls the invitation or the user submit method with a snapshot of the images, and
 * onSubmitSuccess runs from the success callback. Both permission gates are optional; when one is
 * null, choosing that source just closes the dialog and launches nothing.
 */
@Composable
fun ReportScreen(
    reportingType: Int,
    reportedUserId: Long?,
    invitationId: Long?,
    invitedUserId: Long,
    invitationName: String,
    onBack: () -> Unit,
    onSubmitSuccess: () -> Unit,
    requestReportGalleryEntry: ((() -> Unit) -> Unit)? = null,
    requestReportCameraEntry: ((() -> Unit) -> Unit)? = null
) {
    val viewModel: InformationViewModel = koinViewModel()
    val reportReason = remember { mutableStateOf("") }
    val appContext = LocalContext.current
    val showPickDialog = remember { mutableStateOf(false) }
    // Uses plain remember, so the reason and the selected images are not saved across activity
    // recreation. The pending camera uri uses rememberSaveable so it survives recreation, which
    // can happen while the camera app is in front.
    val selectedImages = remember { mutableStateListOf<Uri>() }
    val previewDialogOpen = remember { mutableStateOf(false) }
    val previewStartIndex = remember { mutableIntStateOf(0) }
    val pendingCameraUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    // trim() makes whitespace-only text count as empty; for example, "   " keeps the submit button
    // disabled.
    val canSubmit = reportReason.value.trim().isNotEmpty() && !viewModel.isPosting

    // The uri is read and cleared before success is checked, so a failed or cancelled capture
    // never leaves a stale uri behind for the next shot. A successful photo goes through the same
    // capacity and duplicate checks as picked images.
    val takePictureLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        val uri = pendingCameraUri.value
        pendingCameraUri.value = null
        // If success is true but the saved uri is null, nothing is added and no toast is shown.
        if (success && uri != null) {
            addImageUris(
                maxCount = 6,
                selectedImages = selectedImages,
                incomingUris = listOf(uri)
            )
        } else if (!success) {
            ToastUtil.showShort("拍照已取消")
        }
    }

    // Single-image picker, used when exactly one slot remains. A null result, when the user backs
    // out, is dropped by onUriPicked.
    val pickVisualMediaLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        onUriPicked(
            maxCount = 6,
            selectedImages = selectedImages,
            uri = uri
        )
    }

    // The contract's ceiling is fixed at 6 here. launchGalleryPicker lowers the limit for each
    // launch to the number of free slots through the request's maxItems.
    val pickMultipleVisualMediaLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(maxItems = 6)
    ) { uris ->
        onUrisPicked(
            maxCount = 6,
            selectedImages = selectedImages,
            uris = uris
        )
    }

    // Both sources close the dialog first and then go through the activity's permission gate; the
    // actual launch runs only inside the granted callback.
    if (showPickDialog.value) {
        ReportImageSourceDialog(
            onDismissRequest = { showPickDialog.value = false },
            onPickFromGallery = {
                handleGalleryClick(
                    requestReportGalleryEntry = requestReportGalleryEntry,
                    showPickDialog = showPickDialog,
                    maxCount = 6,
                    selectedImages = selectedImages,
                    pickVisualMediaLauncher = pickVisualMediaLauncher,
                    pickMultipleVisualMediaLauncher = pickMultipleVisualMediaLauncher
                )
            },
            onPickFromCamera = {
                showPickDialog.value = false
                requestReportCameraEntry?.invoke {
                    launchCameraCapture(
                        context = appContext,
                        takePictureLauncher = takePictureLauncher,
                        pendingCameraUri = pendingCameraUri
                    )
                }
            }
        )
    }

    // The preview also requires a non-empty list, so removing the last image hides the preview
    // even while the flag is still set.
    if (previewDialogOpen.value && selectedImages.isNotEmpty()) {
        QuestionImagePreviewDialog(
            images = selectedImages,
            initialIndex = previewStartIndex.intValue,
            onDismiss = { previewDialogOpen.value = false }
        )
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("填写缘由", fontSize = 17.sp, color = Color(0xFF1D2228), fontWeight = FontWeight.SemiBold) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = "返回", tint = Color(0xFF181718))
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = Color.White
                )
            )
        },
        bottomBar = {
            ReportSubmitButton(
                enabled = canSubmit,
                loading = viewModel.isPosting,
                onClick = {
                    val reason = reportReason.value.trim()
                    if (reason.isBlank()) {
                        // The button is already disabled for blank text, but the handler trims
                        // again and stops here, so an empty reason never reaches the view model.
                        ToastUtil.showShort("请输入举报原因")
                        return@ReportSubmitButton
                    }
                    val handleSuccess = {
                        ToastUtil.showShort("提交成功")
                        onSubmitSuccess()
                    }
                    if (reportingType == REPORTING_TYPE_INVITATION) {
                        // The fallbacks invitationId ?: 0L and reportedUserId ?: 0L only satisfy
                        // the nullable types, because onCreate has already rejected a null or
                        // non-positive id for the chosen type. toList() passes a copy that later
                        // grid edits cannot change.
                        viewModel.submitInvitationReport(
                            invitationId = invitationId ?: 0L,
                            description = reason,
                            imageUris = selectedImages.toList(),
                            context = appContext,
                            informantUserId = invitedUserId,
                            invitationName = invitationName,
                            onSuccess = handleSuccess
                        )
                    } else {
                        viewModel.submitUserReport(
                            informantUserId = reportedUserId ?: 0L,
                            description = reason,
                            imageUris = selectedImages.toList(),
                            context = appContext,
                            onSuccess = handleSuccess
                        )
                    }
                }
            )
        },
        containerColor = Color.White
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(28.dp))

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("举报原因", color = Color(0xFF252628), fontSize = 16.sp)

                Spacer(modifier = Modifier.width(10.dp))

                Surface(
                    shape = RoundedCornerShape(4.dp),
                    color = Color(0xFFFFEBEC)
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 1.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("*", color = Color.Red, fontSize = 14.sp)
                        Text(
                            text = "如有捏造事实夸大事实或其他，将不满足审核通过。",
                            color = Color(0xFFBFB19F),
                            fontSize = 14.sp
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(320.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // An edit longer than 300 characters is rejected whole rather than truncated.
                // Pasting 310 characters into an empty field leaves it empty, and typing at 300
                // characters changes nothing.
                BasicTextField(
                    value = reportReason.value,
                    onValueChange = {
                        if (it.length <= 300) {
                            reportReason.value = it
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    textStyle = TextStyle(
                        color = Color(0xFF252628),
                        fontSize = 16.sp
                    ),
                    decorationBox = { innerTextField ->
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                            // Placeholder drawn under the real field only while the text is empty;
                            // innerTextField is still composed, so the cursor stays visible.
                            if (reportReason.value.isEmpty()) {
                                Text(
                                    text = "请输入举报原因",
                                    color = Color(0xFFB0B4BA),
                                    fontSize = 16.sp
                                )
                            }
                            innerTextField()
                        }
                    }
                )

                // The counter uses String.length, which counts UTF-16 units, the same measure as
                // the 300 limit, so the two always agree.
                Text(
                    text = "${reportReason.value.length}/300",
                    modifier = Modifier.align(Alignment.BottomEnd),
                    color = Color(0xFF989EA4),
                    fontSize = 14.sp
                )
            }

            Spacer(modifier = Modifier.height(34.dp))

            Row(verticalAlignment = Alignment.Bottom) {
                Text("上传凭证", color = Color(0xFF252628), fontSize = 16.sp)
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    "最多6张",
                    modifier = Modifier.padding(bottom = 1.dp),
                    color = Color(0xFF989EA4),
                    fontSize = 13.sp
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // onAddClick checks the cap before opening the source dialog. The grid already hides
            // the add tile once six images are selected, so this check matters only if the
            // callback is reached another way.
            ReportImageUploadGrid(
                selectedImages = selectedImages,
                maxCount = 6,
                onAddClick = {
                    if (selectedImages.size >= 6) {
                        ToastUtil.showShort("最多只能上传6张图片")
                    } else {
                        showPickDialog.value = true
                    }
                },
                onRemoveImage = { index -> selectedImages.removeAt(index) },
                onPreviewImage = { index ->
                    previewStartIndex.intValue = index
                    previewDialogOpen.value = true
                }
            )

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Builds a bottom sheet from a full-screen Dialog: tapping the dimmed area outside the card
 * dismisses it, and the Cancel button does the same.
 */
@Composable
private fun ReportImageSourceDialog(
    onDismissRequest: () -> Unit,
    onPickFromGallery: () -> Unit,
    onPickFromCamera: () -> Unit
) {
    // Setting usePlatformDefaultWidth to false lets the content span the full screen, so the card
    // can sit at the bottom edge at full width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = onDismissRequest),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The card's empty clickable, which has no indication, consumes taps on the card, so
            // they do not fall through to the outer Box and dismiss the sheet.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    ),
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                color = Color.White
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 18.dp)
                        .padding(bottom = 6.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "选择图片来源",
                        color = Color(0xFF252628),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    ReportSourceActionButton(
                        label = "从相册选择",
                        onClick = onPickFromGallery
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    ReportSourceActionButton(
                        label = "拍照上传",
                        onClick = onPickFromCamera
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    TextButton(
                        onClick = onDismissRequest,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text("取消", color = Color(0xFF8D8D8E), fontSize = 15.sp)
                    }
                }
            }
        }
    }
}

/**
 * Full-width tappable row used for the two source choices; the whole rounded surface is the hit
 * area.
 */
@Composable
private fun ReportSourceActionButton(
    label: String,
    onClick: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = Color(0xFFF5F6F8)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = label,
                color = Color(0xFF252628),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Lays out the selected images plus one trailing add tile in rows of three, showing the add tile
 * only while fewer than maxCount images are selected. Example: 4 images give itemCount 5, which
 * chunks into [0,1,2] and [3,4], where index 4 is the add tile. Six images give two full rows and
 * no tile.
 */
@Composable
private fun ReportImageUploadGrid(
    selectedImages: List<Uri>,
    maxCount: Int,
    onAddClick: () -> Unit,
    onRemoveImage: (Int) -> Unit,
    onPreviewImage: (Int) -> Unit
) {
    val showAdd = selectedImages.size < maxCount
    val itemCount = selectedImages.size + if (showAdd) 1 else 0
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        (0 until itemCount)
            .chunked(3)
            .forEach { rowIndices ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    rowIndices.forEach { index ->
                        if (index < selectedImages.size) {
                            // The index given to the delete and preview callbacks is the position
                            // at composition time; removing an image shifts every later image down
                            // by one.
                            QuestionImageItem(
                                uri = selectedImages[index],
                                index = index,
                                onDelete = { onRemoveImage(index) },
                                onClick = { onPreviewImage(index) }
                            )
                        } else {
                            QuestionAddImageButton(onClick = onAddClick)
                        }
                    }
                }
            }
    }
}

/**
 * Creates a cache file, wraps it in a FileProvider content uri, stores that uri in
 * pendingCameraUri and then launches the camera to write into it. Any exception along the way ends
 * in a toast, whether it comes from file creation, an unknown provider authority or a launch with
 * no camera app.
 */
private fun launchCameraCapture(
    context: Context,
    takePictureLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    pendingCameraUri: MutableState<Uri?>
) {
    try {
        val cameraFile = createReportCameraFile(context)
        val cameraUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            cameraFile
        )
        // Stored before the launch, because the result callback receives only a Boolean and reads
        // the uri back from this state.
        pendingCameraUri.value = cameraUri
        takePictureLauncher.launch(cameraUri)
    } catch (_: Exception) {
        ToastUtil.showShort("无法打开相机")
    }
}

/**
 * Each call makes a new empty file named report_<millis>_<random>.jpg under
 * cacheDir/report_camera. createTempFile adds the random part, so two calls in the same
 * millisecond do not collide. The result of mkdirs is not checked; a missing directory surfaces as
 * the IOException thrown by createTempFile.
 */
@Throws(java.io.IOException::class)
private fun createReportCameraFile(context: Context): File {
    val imagesDir = File(context.cacheDir, "report_camera")
    if (!imagesDir.exists()) {
        imagesDir.mkdirs()
    }
    return File.createTempFile(
        "report_${System.currentTimeMillis()}_",
        ".jpg",
        imagesDir
    )
}

/**
 * Closes the source dialog, then asks the gallery gate to run the picker once permission is held.
 * With a null gate, nothing is launched.
 */
private fun handleGalleryClick(
    requestReportGalleryEntry: ((() -> Unit) -> Unit)?,
    showPickDialog: MutableState<Boolean>,
    maxCount: Int,
    selectedImages: SnapshotStateList<Uri>,
    pickVisualMediaLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    pickMultipleVisualMediaLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>
) {
    showPickDialog.value = false
    requestReportGalleryEntry?.invoke {
        launchGalleryPicker(
            maxCount = maxCount,
            selectedImages = selectedImages,
            pickVisualMediaLauncher = pickVisualMediaLauncher,
            pickMultipleVisualMediaLauncher = pickMultipleVisualMediaLauncher
        )
    }
}

/**
 * Chooses the picker from the remaining slots. With 6 allowed and 5 selected, the single remaining
 * slot uses the single picker, because the multiple picker contract does not accept a limit of 1.
 * With 2 selected, the multiple picker is limited to 4. A remaining count of 0 or less shows the
 * cap toast and launches nothing.
 */
private fun launchGalleryPicker(
    maxCount: Int,
    selectedImages: SnapshotStateList<Uri>,
    pickVisualMediaLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    pickMultipleVisualMediaLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>
) {
    val remaining = maxCount - selectedImages.size
    if (remaining <= 0) {
        ToastUtil.showShort("最多只能上传${maxCount}张图片")
        return
    }
    if (remaining == 1) {
        pickVisualMediaLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    } else {
        pickMultipleVisualMediaLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly, maxItems = remaining)
        )
    }
}

// Adds only uris that are not selected yet, up to the remaining capacity.
private fun addImageUris(
    maxCount: Int,
    selectedImages: SnapshotStateList<Uri>,
    incomingUris: List<Uri>
) {
    // Empty input, such as a multi-pick the user backed out of, returns here without any toast.
    if (incomingUris.isEmpty()) return

    // Capacity is checked again because the pickers' limit was computed at launch time, and the
    // camera path has no limit of its own.
    val remaining = maxCount - selectedImages.size
    if (remaining <= 0) {
        ToastUtil.showShort("最多只能上传${maxCount}张图片")
        return
    }

    // Duplicates are detected by Uri equality against the images already selected.
    val newUris = incomingUris.filterNot { it in selectedImages }
    // Example: with maxCount 6, 4 selected and 3 new uris, remaining is 2 and limitedUris holds
    // the first 2. trimmedByLimit is then true, so 2 images are added and the partial-add toast
    // reports 2.
    val limitedUris = newUris.take(remaining)
    val trimmedByLimit = newUris.size > limitedUris.size

    // Any addition takes precedence; only when nothing was added does an all-duplicate batch get
    // the already-added toast.
    when {
        limitedUris.isNotEmpty() -> {
            selectedImages.addAll(limitedUris)
            if (trimmedByLimit) {
                ToastUtil.showShort("本次最多可选择${remaining}张，已按上限添加")
            }
        }
        newUris.isEmpty() -> ToastUtil.showShort("图片已添加过")
        trimmedByLimit -> ToastUtil.showShort("最多只能上传${maxCount}张图片")
    }
}

/**
 * JvmName gives the two wrappers distinct JVM method names, and both funnel into addImageUris.
 */
@JvmName("onImagesPicked")
fun onUrisPicked(
    maxCount: Int,
    selectedImages: SnapshotStateList<Uri>,
    uris: List<Uri>
) = addImageUris(
    maxCount = maxCount,
    selectedImages = selectedImages,
    incomingUris = uris
)

/**
 * A null uri from a cancelled single pick is ignored silently.
 */
@JvmName("onImagePicked")
fun onUriPicked(
    maxCount: Int,
    selectedImages: SnapshotStateList<Uri>,
    uri: Uri?
) {
    uri ?: return
    addImageUris(
        maxCount = maxCount,
        selectedImages = selectedImages,
        incomingUris = listOf(uri)
    )
}

/**
 * The colour follows enabled alone, while clicks also need !loading. During posting canSubmit is
 * already false, so the button turns grey and shows the spinner in place of the label.
 */
@Composable
private fun ReportSubmitButton(
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit
) {
    // The padding and inset modifiers come before height, clip and the second background. The 48dp
    // rounded red area is therefore drawn inside them, and the outer white strip spans the
    // navigation bar and keyboard insets.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 14.dp)
            .navigationBarsPadding()
            .imePadding()
            .height(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(if (enabled) Color(0xFFD7000F) else Color(0xFFE3DBDB))
            .clickable(enabled = enabled && !loading, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Text("提交审核", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        }
    }
}


/** The default empty action of the report screen's callbacks (ReportUnitAction). */
fun reportUnitAction() {}

/**
 * The stateless content slots and empty callbacks of ReportActivity as named functions, called by the Java
 * adapters of this package.
 */
object ReportActivitySlots {
    /**
     * JvmStatic exposes each slot as a static method of the object's class. The texts and styles
     * copy those written inline in ReportScreen and ReportSubmitButton, and the screen does not
     * call these slots, so a change to one is not picked up by the other.
     */
    @JvmStatic
    @Composable
    fun reportFooterContent() {
        Text("上传凭证", color = Color(0xFF252628), fontSize = 16.sp)
    }

    @JvmStatic
    @Composable
    fun reportHeaderContent() {
        Text("举报原因", color = Color(0xFF252628), fontSize = 16.sp)
    }

    @JvmStatic
    @Composable
    fun RowScope.reportRowContent() {
        Text("提交审核", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }

    @JvmStatic
    @Composable
    fun reportSecondaryContent() {
        Text("填写缘由", fontSize = 17.sp, color = Color(0xFF1D2228), fontWeight = FontWeight.SemiBold)
    }
}
