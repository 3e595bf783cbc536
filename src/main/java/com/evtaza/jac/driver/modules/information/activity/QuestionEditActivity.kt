/*
 * Runs a screen where the user writes a question, attaches up to three images from the gallery or
 * camera, picks a category and publishes it through InformationViewModel. The activity owns the
 * runtime-permission flow: the screen hands it a callback, which is stored, run at once if the
 * permission is already granted, and otherwise run only after a dialog and a granted system
 * request. Picked or captured URIs pass through launchGalleryPicker or launchCameraCapture into
 * addImageUris. That function removes duplicates and enforces the cap on the one SnapshotStateList
 * that the grid, the preview and the post call all read. Publishing checks the text and the
 * category before calling postQuestion; on success the activity sets RESULT_OK and finishes.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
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
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.FileProvider
import coil.compose.AsyncImage
import com.evtaza.jac.driver.modules.information.screen.QuestionCategoryPickerDialog
import com.evtaza.jac.driver.modules.information.screen.findQuestionCategoryPath
import com.evtaza.jac.driver.modules.information.viewmodel.InformationViewModel
import com.evtaza.jac.driver.ui.components.ZoomableImagePreviewDialog
import com.evtaza.jac.driver.utils.ToastUtil
import org.koin.compose.viewmodel.koinViewModel
import java.io.File
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.res.painterResource
import com.evtaza.jac.driver.R

/**
 * Hosts QuestionEditScreen edge to edge and connects the screen's permission callbacks to its
 * private request methods. The lifecycle and input overrides only wrap the superclass calls with
 * the NBS instrumentation calls and return the superclass results unchanged.
 */
@NBSInstrumented
class QuestionEditActivity : ComponentActivity() {
    /**
     * Action to run once the permission launcher reports a camera grant. Each
     * requestCameraPermission call overwrites it, so only the latest pending action survives, and
     * it stays stored after it has run.
     */
    private var cameraPermissionCallback: (() -> Unit)? = null
    private var galleryPermissionCallback: (() -> Unit)? = null

    private val REQUEST_GALLERY_PERMISSION = 101
    private val REQUEST_CAMERA_PERMISSION = 100

    /**
     * Both launchers are registered as field initializers, so registration happens during
     * construction, before the activity reaches STARTED. A grant runs the stored callback; a
     * denial goes to the matching denied handler.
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

    /**
     * A true rationale result means the user refused without blocking further prompts, so the
     * dialog offers to ask again through the same launcher. A false result after a denial means
     * the system will not show its prompt again.
     */
    private fun handleCameraPermissionDenied() {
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
            // Another request would be refused without any prompt, so this dialog sends the user
            // to the app's system settings page instead.
            AlertDialog.Builder(this)
                .setTitle("权限被禁止")
                .setMessage("请在设置中开启相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
                .setPositiveButton("去设置") { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A "package" URI built from this app's packageName makes the settings
                        // screen open this app's details page.
                        data = Uri.fromParts("package", packageName, null)
                    }
                    startActivity(intent)
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    private fun handleGalleryPermissionDenied() {
        // From Android 13 (TIRAMISU) image access is granted through READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE. The same choice is repeated in launchGalleryPermissionRequest and
        // requestGalleryPermission, and all three must agree, or the rationale check would test a
        // different permission from the one requested.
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

    /**
     * Shared by the first explanation dialog and the "ask again" button of the denied dialog, so
     * both paths end in the same launcher callback.
     */
    private fun launchCameraPermissionRequest() {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun launchGalleryPermissionRequest() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        galleryPermissionLauncher.launch(permission)
    }

    /**
     * The callback is stored before the check so that the launcher result can find it later. If
     * the permission is already granted, the callback runs at once and no dialog is shown. If the
     * user cancels the explanation dialog, the callback stays stored but never runs.
     */
    private fun requestCameraPermission(callback: () -> Unit) {
        cameraPermissionCallback = callback

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            callback()
            return
        }

        AlertDialog.Builder(this)
            .setTitle("相机权限申请")
            .setMessage("申请使用相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
            .setPositiveButton("去授权") { _, _ ->
                launchCameraPermissionRequest()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Same flow as requestCameraPermission, using the permission for the running SDK level. The
     * resulting grant or denial goes through galleryPermissionLauncher and
     * handleGalleryPermissionDenied.
     */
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

    /**
     * Starts the screen without asking for a result, so the RESULT_OK set on publish is seen only
     * by callers that launch this activity for a result.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, QuestionEditActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // With decor fitting turned off and a transparent status bar, the content draws behind the
        // system bars, and the Compose top app bar is left to handle the insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        // The permission lambdas adapt the private request methods to the screen's nullable
        // callback parameters; publishing sets RESULT_OK before finish so that the result is
        // delivered.
        setContent {
            MaterialTheme {
                QuestionEditScreen(
                    onBack = { finish() },
                    onPublished = {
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

    /**
     * Passes the event to instrumentation first and then returns the normal dispatch result, so
     * touch handling is not changed.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each lifecycle override wraps the superclass call in a begin/end instrumentation pair;
     * onStop makes a single call before the superclass call.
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
 * Uses the same 105dp cell size as QuestionImageItem so the grid row lines up; drawEditContent
 * draws the dashed border behind the "+" label.
 */
@Composable
fun QuestionAddImageButton(onClick: () -> Unit) {
    Box(
        modifier =
            Modifier
                .size(105.dp)
                .drawBehind { drawEditContent(this) }
                .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "+",
            color = Color(0xFF252628),
            fontSize = 36.sp,
        )
    }
}

/**
 * All form state lives in remember. Only pendingCameraUri uses rememberSaveable, so the URI given
 * to the camera is still known if the activity is recreated while the camera app is in front. The
 * image limit (3) and the description limit (300) are local constants shared by the launchers, the
 * grid and the counter.
 */
@Composable
fun QuestionEditScreen(
    onBack: () -> Unit,
    onPublished: () -> Unit = {},
    onRequestGalleryPermission: ((() -> Unit) -> Unit)? = null,
    onRequestCameraPermission: ((() -> Unit) -> Unit)? = null,
) {
    val model: InformationViewModel = koinViewModel()
    val context = LocalContext.current
    val description = remember { mutableStateOf("") }
    val categoryId = remember { mutableStateOf<Int?>(null) }
    val showCategoryPicker = remember { mutableStateOf(false) }
    val showSourcePicker = remember { mutableStateOf(false) }
    val selectedImages = remember { mutableStateListOf<Uri>() }
    val showPreview = remember { mutableStateOf(false) }
    val previewIndex = remember { mutableIntStateOf(0) }
    val pendingCameraUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    val maxImages = 3
    val maxDescriptionLength = 300
    // Recomputed on every recomposition from the loaded categories and the selected id; the
    // category row treats a blank result as "nothing chosen" and greys it out.
    val categoryPath = findQuestionCategoryPath(model.questionCategories, categoryId.value)

    // 首次进入页面加载分类列表
    LaunchedEffect(Unit) {
        // A Unit key makes the load run once when the screen enters composition, not on every
        // recomposition.
        model.loadQuestionCategories()
    }

    // TakePicture writes into the URI given at launch and returns only a boolean, so the URI has
    // to come from pendingCameraUri. The value is read and cleared before success is checked, so
    // no stale URI is left behind. On success with a null URI, nothing is added and no toast
    // appears.
    val cameraLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.TakePicture(),
        ) { success ->
            val capturedUri = pendingCameraUri.value
            pendingCameraUri.value = null
            if (success && capturedUri != null) {
                addImageUris(
                    max = maxImages,
                    images = selectedImages,
                    uris = listOf(capturedUri),
                )
            } else if (!success) {
                ToastUtil.showShort("拍照已取消")
            }
        }

    // Used when exactly one slot is free. A cancelled pick returns null and adds nothing, with no
    // toast.
    val singleGalleryLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
        ) { uri ->
            if (uri != null) {
                addImageUris(
                    max = maxImages,
                    images = selectedImages,
                    uris = listOf(uri),
                )
            }
        }

    // Registered with maxItems 3, but every launch narrows the limit through the request's own
    // maxItems. A cancelled pick gives an empty list, which addImageUris ignores silently.
    val multiGalleryLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(
                maxItems = maxImages,
            ),
        ) { uris ->
            addImageUris(
                max = maxImages,
                images = selectedImages,
                uris = uris,
            )
        }

    // The picker exists only while the flag is set; choosing a category both stores the id and
    // closes the dialog.
    if (showCategoryPicker.value) {
        QuestionCategoryPickerDialog(
            categories = model.questionCategories,
            selectedId = categoryId.value,
            onDismiss = { showCategoryPicker.value = false },
            onCategorySelected = {
                categoryId.value = it
                showCategoryPicker.value = false
            },
        )
    }

    // Each choice closes the sheet before the permission flow starts, so the sheet is not left
    // under the picker or the camera. If no permission callback is supplied, a choice only closes
    // the sheet.
    if (showSourcePicker.value) {
        QuestionImageSourceDialog(
            onDismiss = { showSourcePicker.value = false },
            onChooseGallery = {
                showSourcePicker.value = false
                // 由调用方完成权限申请后再执行选图
                onRequestGalleryPermission?.invoke {
                    launchGalleryPicker(
                        max = maxImages,
                        currentImages = selectedImages,
                        singleLauncher = singleGalleryLauncher,
                        multiLauncher = multiGalleryLauncher,
                    )
                }
            },
            onChooseCamera = {
                showSourcePicker.value = false
                // 由调用方完成权限申请后再打开相机
                onRequestCameraPermission?.invoke {
                    launchCameraCapture(
                        context = context,
                        launcher = cameraLauncher,
                        pendingCameraUri = pendingCameraUri,
                    )
                }
            },
        )
    }

    // The isNotEmpty guard keeps the preview from opening over an empty list, for example after
    // every image has been deleted.
    if (showPreview.value && selectedImages.isNotEmpty()) {
        QuestionImagePreviewDialog(
            images = selectedImages,
            initialIndex = previewIndex.intValue,
            onDismiss = { showPreview.value = false },
        )
    }

    Scaffold(
        containerColor = Color.White,
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("上传问题") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Text("←")
                    }
                },
                actions = {
                    TextButton(
                        onClick = {
                            val content = description.value.trim()
                            if (content.isBlank()) {
                                ToastUtil.showShort("请清晰描述您的问题")
                                return@TextButton
                            }
                            if (content.length < 10) {
                                ToastUtil.showShort("问题描述不得少于10个字")
                                return@TextButton
                            }
                            val categoryIdValue = categoryId.value
                            if (categoryIdValue == null || categoryIdValue <= 0) {
                                ToastUtil.showShort("请选择分类")
                                return@TextButton
                            }
                            model.postQuestion(
                                content = content,
                                imageUris = selectedImages.toList(),
                                qaId = categoryIdValue,
                                context = context,
                            ) {
                                ToastUtil.showShort("发布成功")
                                onPublished()
                            }
                        },
                        enabled = !model.isPosting,
                    ) {
                        if (model.isPosting) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.dp),
                                color = Color(0xFF252628),
                                strokeWidth = 2.dp,
                            )
                        } else {
                            Text("发布", color = Color(0xFF252628), fontSize = 15.sp)
                        }
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.White),
            )
        },
    ) { innerPadding ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().height(260.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // An edit that would exceed 300 characters is rejected as a whole, not cut short.
                // With 295 characters, pasting 10 more leaves the field at 295.
                BasicTextField(
                    value = description.value,
                    onValueChange = {
                        if (it.length <= maxDescriptionLength) {
                            description.value = it
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    textStyle = TextStyle(color = Color(0xFF252628), fontSize = 15.sp),
                    decorationBox = { innerTextField ->
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                            // The placeholder is drawn under the real text field in the same box
                            // and appears only while the description is empty.
                            if (description.value.isEmpty()) {
                                Text(
                                    text = "请详细描述您的问题，越详细越容易得到解答",
                                    color = Color(0xFFB0B4BA),
                                    fontSize = 15.sp,
                                )
                            }
                            innerTextField()
                        }
                    },
                )
                // Shows the live character count against the limit, for example "12/300"; the text
                // field's size limit keeps the first number at or below 300.
                Text(
                    text = "${description.value.length}/$maxDescriptionLength",
                    modifier = Modifier.align(Alignment.BottomEnd).padding(bottom = 8.dp),
                    color = Color(0xFF989EA4),
                    fontSize = 13.sp,
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
                Text("上传图片", color = Color(0xFF252628), fontSize = 16.sp)
                Spacer(modifier = Modifier.width(8.dp))
                Text("非必填，最多3张", color = Color(0xFF989EA4), fontSize = 12.sp, modifier = Modifier.padding(bottom = 1.dp))
            }
            Spacer(modifier = Modifier.height(16.dp))
            // onAddImage checks the cap again before opening the source sheet. Delete and preview
            // receive the index captured when the grid was composed, and removeAt shifts any later
            // images one place left.
            QuestionImageUploadGrid(
                images = selectedImages,
                maxImages = maxImages,
                onAddImage = {
                    if (selectedImages.size >= maxImages) {
                        ToastUtil.showShort("最多只能上传${maxImages}张图片")
                    } else {
                        showSourcePicker.value = true
                    }
                },
                onDeleteImage = { index -> selectedImages.removeAt(index) },
                onImageClick = { index ->
                    previewIndex.intValue = index
                    showPreview.value = true
                },
            )

            Spacer(modifier = Modifier.height(32.dp))
            // The whole row opens the category picker. The tag label is constant text and does not
            // depend on categoryId.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable { showCategoryPicker.value = true }
                        .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("分类", color = Color(0xFF252628), fontSize = 15.sp)
                    Spacer(modifier = Modifier.width(8.dp))
                    Surface(color = Color(0xFFFFEBEC), shape = RoundedCornerShape(4.dp)) {
                        Text(
                            text = "功能知识",
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                            color = Color(0xFFFF944C),
                            fontSize = 12.sp,
                        )
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = categoryPath,
                        color = if (categoryPath.isBlank()) Color(0xFF989EA4) else Color(0xFF252628),
                        fontSize = 15.sp,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowRight,
                        contentDescription = "选择分类",
                        tint = Color(0xFF989EA4),
                    )
                }
            }
        }
    }
}

/**
 * Bottom sheet built from a full-screen Dialog. With the platform default width turned off, the
 * outer Box covers the screen and dismisses the sheet on any tap outside it.
 */
@Composable
private fun QuestionImageSourceDialog(
    onDismiss: () -> Unit,
    onChooseGallery: () -> Unit,
    onChooseCamera: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties =
            DialogProperties(
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = false,
            ),
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .clickable(onClick = onDismiss),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The empty clickable without indication takes taps inside the sheet, so they do not
            // reach the outer Box and dismiss it.
            Surface(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {},
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                color = Color.White,
            ) {
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 18.dp, end = 20.dp, bottom = 24.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "选择图片来源",
                        color = Color(0xFF252628),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    SourceActionButton(text = "从相册选择", onClick = onChooseGallery)
                    Spacer(modifier = Modifier.height(12.dp))
                    SourceActionButton(text = "拍照上传", onClick = onChooseCamera)
                    Spacer(modifier = Modifier.height(12.dp))
                    TextButton(
                        onClick = onDismiss,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text("取消", color = Color(0xFF9E9E9E))
                    }
                }
            }
        }
    }
}

/**
 * Full-width rounded option row; the whole surface is the tap target.
 */
@Composable
private fun SourceActionButton(
    text: String,
    onClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = Color(0xFFF5F6F8),
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = text, color = Color(0xFF252628), fontSize = 15.sp, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * Clipping comes before clickable, so both the image and the ripple keep the rounded corners. The
 * delete badge has its own clickable and sits on top, so tapping it deletes the image without
 * opening the preview. index appears only in the content description and the callbacks.
 */
@Composable
fun QuestionImageItem(
    uri: Uri,
    index: Int,
    onDelete: () -> Unit,
    onClick: () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .size(105.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        AsyncImage(
            model = uri,
            contentDescription = "图片$index",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        Box(
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp)
                    .size(20.dp)
                    .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(50))
                    .clickable(onClick = onDelete),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "删除",
                modifier = Modifier.size(12.dp),
                tint = Color.White,
            )
        }
    }
}

/**
 * Pages through the same URI list the grid shows, opening on the tapped index.
 */
@Composable
fun QuestionImagePreviewDialog(
    images: List<Uri>,
    initialIndex: Int = 0,
    onDismiss: () -> Unit,
) {
    ZoomableImagePreviewDialog(
        imageModels = images,
        initialPage = initialIndex,
        onDismiss = onDismiss,
    )
}

/**
 * One row that does not wrap: three 105dp cells plus two 8dp gaps need 331dp. The add button takes
 * a cell only while fewer than maxImages images are selected, so the row holds at most three
 * cells.
 */
@Composable
fun QuestionImageUploadGrid(
    images: List<Uri>,
    maxImages: Int,
    onAddImage: () -> Unit,
    onDeleteImage: (Int) -> Unit,
    onImageClick: (Int) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        images.forEachIndexed { index, uri ->
            QuestionImageItem(
                uri = uri,
                index = index,
                onDelete = { onDeleteImage(index) },
                onClick = { onImageClick(index) },
            )
        }
        if (images.size < maxImages) {
            QuestionAddImageButton(onClick = onAddImage)
        }
    }
}

/**
 * Appends new URIs while removing duplicates and enforcing the cap. Example: with max 3 and a
 * selection of [A], picking [A, B, C, D] gives remaining 2, deduped [B, C, D] and newImages [B,
 * C]. Both are added and the "limited to the cap" toast is shown. With a selection of [A, B],
 * picking [A] leaves nothing after deduplication, so the "already added" toast is shown. An empty
 * input returns at once, with no toast.
 */
private fun addImageUris(
    max: Int,
    images: SnapshotStateList<Uri>,
    uris: List<Uri>,
) {
    if (uris.isEmpty()) return
    val remaining = max - images.size
    if (remaining <= 0) {
        ToastUtil.showShort("最多只能上传${max}张图片")
        return
    }
    val deduped = uris.filterNot { it in images }
    val newImages = deduped.take(remaining)
    val exceeded = deduped.size > newImages.size
    if (newImages.isNotEmpty()) {
        images.addAll(newImages)
        if (exceeded) {
            ToastUtil.showShort("本次最多可选${remaining}张，已按上限添加")
        } else {
            ToastUtil.showShort("已添加${newImages.size}张图片（${images.size}/$max）")
        }
    } else if (deduped.isEmpty()) {
        ToastUtil.showShort("图片已添加过")
    } else if (exceeded) {
        ToastUtil.showShort("最多只能上传${max}张图片")
    }
}

/**
 * Puts captures under the app's cache directory. createTempFile adds its own random part to the
 * name, so two captures in the same millisecond still get different files.
 */
private fun createQuestionCameraFile(context: Context): File {
    val dir = File(context.cacheDir, "question_camera").apply { if (!exists()) mkdirs() }
    return File.createTempFile("question_${System.currentTimeMillis()}_", ".jpg", dir)
}

/**
 * The URI is stored before launch so that the result callback can read it. An exception from file
 * creation, FileProvider lookup or launch shows the "cannot open camera" toast. getUriForFile
 * throws when the file lies outside the paths configured for the "<package>.fileprovider"
 * authority, so that authority and those paths must match the manifest provider.
 */
private fun launchCameraCapture(
    context: Context,
    launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    pendingCameraUri: MutableState<Uri?>,
) {
    try {
        val file = createQuestionCameraFile(context)
        val uri =
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file,
            )
        pendingCameraUri.value = uri
        launcher.launch(uri)
    } catch (e: Exception) {
        ToastUtil.showShort("无法打开相机")
    }
}

/**
 * Chooses the picker by the number of free slots. The multiple-selection contract does not accept
 * a limit of 1, so exactly one free slot uses the single picker. Example: with one image selected,
 * remaining is 2, and the multi picker opens with maxItems 2.
 */
private fun launchGalleryPicker(
    max: Int,
    currentImages: List<Uri>,
    singleLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    multiLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
) {
    val remaining = max - currentImages.size
    if (remaining <= 0) {
        ToastUtil.showShort("最多只能上传${max}张图片")
    } else if (remaining == 1) {
        ToastUtil.showShort("本次最多还能选择1张图片")
        singleLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    } else {
        ToastUtil.showShort("本次最多还能选择${remaining}张图片")
        multiLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly, maxItems = remaining),
        )
    }
}


/** The dashed rounded border of the add-image cell. */
fun drawEditContent(scope: DrawScope) = with(scope) {
    val strokeWidth = 1.dp.toPx()
    val dashLength = 8.dp.toPx()
    val gapLength = 4.dp.toPx()
    // Sizes are converted from dp to pixels, so the 8-on, 4-off dash pattern looks the same on
    // every density. With no size or offset given, the rectangle covers the whole draw scope,
    // which is the 105dp cell.
    drawRoundRect(
        color = Color(0xFFB0B4BA),
        cornerRadius = CornerRadius(8.dp.toPx()),
        style =
            Stroke(
                width = strokeWidth,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, gapLength)),
            ),
    )
}

/** Gallery result: the picked images join the selection, at most maxCount in all. */
fun onGalleryImagesPicked(maxCount: Int, images: SnapshotStateList<Uri>, uris: List<Uri>) {
    // Applies the same deduplication, cap and toast rules as the screen's gallery launchers.
    addImageUris(maxCount, images, uris)
}

/** Camera result: the taken picture joins the selection; a cancelled capture gives null. */
fun onSingleImagePicked(maxCount: Int, images: SnapshotStateList<Uri>, uri: Uri?) {
    // A null URI returns before addImageUris, so a cancelled capture shows no toast.
    uri ?: return
    addImageUris(maxCount, images, listOf(uri))
}

// The default actions of the edit screen's content callbacks (QuestionEditClickInvoker,
// QuestionEditCloseInvoker).
fun onEditContentClick() {}

fun onEditContentClose() {}

/**
 * The stateless content slots and empty callbacks of QuestionEditActivity as named functions, called by the Java
 * adapters of this package.
 */
object QuestionEditActivitySlots {
    @JvmStatic
    @Composable
    fun navigationIconContent() {
        // Back icon from a mipmap resource, tinted with the screen's main text color.
        Icon(painter = painterResource(R.mipmap.icon_left_arrow), contentDescription = "返回", tint = Color(0xFF252628))
    }

    @JvmStatic
    @Composable
    fun placeholderContent() {
        Text(text = "请详细描述您的问题", color = Color(0xFF989EA4), fontSize = 15.sp)
    }

    /**
     * A RowScope extension, so it can only be called inside a Row; when called from Java, the
     * RowScope is passed as an ordinary first argument.
     */
    @JvmStatic
    @Composable
    fun RowScope.questionEditRowContent() {
        Text("发布", color = Color(0xFF252628), fontSize = 15.sp)
    }

    @JvmStatic
    @Composable
    fun titleContent() {
        Text("上传问题")
    }
}
