/*
 * Hosts a Compose post-editing screen, optionally seeded with a topic that the companion start
 * methods pass as intent extras and onCreate turns back into a MomentTopicData. Gallery access
 * runs as a small state machine. requestGalleryPermission stores a callback and either runs it at
 * once or shows an explanation dialog. The dialog fires the result launcher, whose answer either
 * runs the stored callback or goes to the denial handler. The denial handler then either sends the
 * user to the app's settings page or offers to ask again. Each lifecycle override brackets its
 * super call with begin and end instrumentation hooks.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.information.viewmodel.InformationViewModel
import com.evtaza.jac.driver.network.request.RequestAtUser
import com.evtaza.jac.driver.network.request.RequestTopic
import com.evtaza.jac.driver.ui.components.ZoomableImagePreviewDialog
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.GalleryOnlyBottomDialog
import org.koin.androidx.compose.koinViewModel
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope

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
                PublishSuccessDialog(onPostSuccess = {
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
        /** The default empty action of the activity's callbacks (PostEditNoOpInvoker). */
        @JvmStatic
        fun noOp() {}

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

@Composable
fun AddImageButton(
    onClick: () -> Unit
) {
    // This is the same 100dp square as ImageItem, so the add cell lines up with the image cells.
    // The dashes are 8dp on and 4dp off.
    Box(
        modifier = Modifier
            .width(100.dp)
            .height(100.dp)
            .drawBehind { drawDashedBorder(this) }
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "+",
            fontSize = 40.sp,
            color = Color(0xFF252628)
        )
    }
}

@Composable
fun ImageItem(
    uri: Uri,
    index: Int,
    onDelete: () -> Unit,
    onClick: () -> Unit
) {
    // Clipping comes before clickable, so the ripple keeps the rounded corners.
    Box(
        modifier = Modifier
            .width(100.dp)
            .height(100.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = uri,
            contentDescription = "图片$index",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The delete badge has its own clickable inside the image's clickable, so tapping it
        // removes the image instead of opening the preview.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(4.dp)
                .size(20.dp)
                .background(
                    Color.Black.copy(alpha = 0.5f),
                    RoundedCornerShape(50)
                )
                .clickable(onClick = onDelete),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "删除",
                modifier = Modifier.size(14.dp),
                tint = Color.White
            )
        }
    }
}

@Composable
fun ImagePreviewDialog(
    images: List<Uri>,
    initialIndex: Int = 0,
    onDismiss: () -> Unit
) {
    ZoomableImagePreviewDialog(
        imageModels = images,
        initialPage = initialIndex,
        onDismiss = onDismiss
    )
}

@Composable
fun ImageUploadGrid(
    images: List<Uri>,
    maxCount: Int = 9,
    onAddImage: () -> Unit,
    onDeleteImage: (Int) -> Unit,
    onImageClick: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The grid uses rows of three, so a maxCount of 9 gives at most three image rows.
        images.chunked(3).forEachIndexed { rowIndex, rowImages ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                rowImages.forEachIndexed { colIndex, uri ->
                    ImageItem(
                        uri = uri,
                        index = rowIndex * 3 + colIndex,
                        onDelete = { onDeleteImage(rowIndex * 3 + colIndex) },
                        onClick = { onImageClick(rowIndex * 3 + colIndex) }
                    )
                }

                // The button follows the images only in a row with a free cell, and only while
                // below maxCount.
                if (rowImages.size < 3 && images.size < maxCount) {
                    AddImageButton(onClick = onAddImage)
                }

                // Spacers pad the row to three cells: three, minus the images, minus one if the
                // add button sits in this row. With 4 images, the second row holds 1 image, the
                // button and 3 - 1 - 1 = 1 spacer. A full row gets none. The weights share
                // whatever width the fixed 100dp cells leave.
                repeat(3 - rowImages.size - if (images.size < maxCount && rowImages.size < 3) 1 else 0) {
                    Spacer(Modifier
                        .weight(1f)
                        .height(100.dp)
                    )
                }
            }
        }

        // When the count is a multiple of three, every chunk is full, so the add button needs a
        // row of its own. This also covers the empty list: chunked yields no rows there, and this
        // row is all that shows. At 9 images no button appears at all.
        if (images.size < maxCount && images.size % 3 == 0) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                AddImageButton(onClick = onAddImage)
                repeat(2) {
                    Spacer(Modifier
                        .weight(1f)
                        .height(100.dp)
                    )
                }
            }
        }
    }
}

@Composable
fun PostEditOptionRow(title: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Color(0xFF252628),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Icon(
            painter = painterResource(R.mipmap.icon_post_edit_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.Unspecified
        )
    }
}

@Composable
fun PostEditScreen(
    data: MomentTopicData? = null,
    onBack: () -> Unit,
    onFinish: (() -> Unit)? = {},
    onGalleryRequest: ((onGranted: () -> Unit) -> Unit)? = null
) {
    val viewModel: InformationViewModel = koinViewModel()
    val context = LocalContext.current
    // The one cap shared by the grid, both pickers, addImageUris and the counter text.
    val maxCount = 9
    val brands = listOf("骏铃", "帅铃", "康铃", "德沃斯", "工程车", "新能源", "其他")
    var selectedBrand by remember { mutableStateOf<String?>(null) }
    var title by remember { mutableStateOf("") }
    var content by remember { mutableStateOf("") }
    var previewIndex by remember { mutableStateOf(0) }
    var showPreview by remember { mutableStateOf(false) }
    val selectedTopics = remember { mutableStateListOf<MomentTopicData>() }
    val mentions = remember { mutableStateListOf<MentionUserActivity.MentionUserData>() }
    // State here is held with remember, so it survives recomposition but not recreation of the
    // activity.
    val images = remember { mutableStateListOf<Uri>() }

    // addImageUris: 将新选的图片合并到列表（最多 maxCount 张）
    fun addImageUris(uris: List<Uri>) {
        if (uris.isEmpty()) return
        // This is counted when the result arrives, so images added or removed since the picker
        // opened are taken into account.
        val remaining = maxCount - images.size
        if (remaining <= 0) {
            ToastUtil.showShort("最多只能上传${maxCount}张图片")
            return
        }
        // 过滤已存在的图片 URI，避免重复添加
        val newUris = uris.filter { it !in images }
        val skipped = uris.size - newUris.size
        // Example: 7 images held, and 4 picked with 1 already present. Then remaining is 2,
        // newUris has 3, skipped is 1, toAdd takes 2 and exceeded is true. The cap message then
        // wins over the duplicate message.
        val toAdd = newUris.take(remaining)
        val exceeded = newUris.size > toAdd.size
        if (toAdd.isNotEmpty()) {
            images.addAll(toAdd)
            when {
                exceeded -> ToastUtil.showShort("本次最多可选${remaining}张，已按上限添加")
                skipped > 0 -> ToastUtil.showLong("已添加${toAdd.size}张图片，其中${skipped}张已添加过，不再重复添加（${images.size}/$maxCount）")
                else -> ToastUtil.showShort("已添加${toAdd.size}张图片（${images.size}/$maxCount）")
            }
        } else {
            // Here remaining is above zero, so an empty toAdd means every picked URI was already
            // held.
            if (newUris.isEmpty()) {
                ToastUtil.showShort("图片已添加过")
            } else if (exceeded) {
                ToastUtil.showShort("最多只能上传${maxCount}张图片")
            }
        }
    }

    // 弹出图库选择弹框，按剩余可选数量选择单选或多选
    fun showGalleryBottomDialog(
        context: Context,
        onGalleryRequest: ((onGranted: () -> Unit) -> Unit)?,
        limit: Int,
        pickedImages: SnapshotStateList<Uri>,
        singleLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
        multipleLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>
    ) {
        GalleryOnlyBottomDialog.Builder(context)
            .setTitle("选择图片来源")
            .setOnPhotoClick {
                onGalleryRequest?.invoke {
                    // This is counted inside the grant callback, once permission is settled, not
                    // when the dialog was built. When onGalleryRequest is null, tapping the photo
                    // option launches nothing.
                    val remaining = limit - pickedImages.size
                    if (remaining >= 1) {
                        // PickMultipleVisualMedia needs a limit above one, so a single free slot
                        // goes through the single-image picker.
                        if (remaining == 1) {
                            singleLauncher.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            )
                        } else {
                            multipleLauncher.launch(
                                PickVisualMediaRequest(
                                    ActivityResultContracts.PickVisualMedia.ImageOnly,
                                    maxItems = remaining
                                )
                            )
                        }
                    }
                }
            }
            .setNegativeButton("取消") {}
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .build()
            .show()
    }

    // 初始话题不可删除
    val initialTopicId = data?.id

    // This is keyed on both the topic's id and name, so a changed initial topic is added again. A
    // topic whose id is already listed is not added twice.
    LaunchedEffect(data?.id, data?.name) {
        if (data != null && selectedTopics.none { it.id == data.id }) {
            selectedTopics.add(data)
        }
    }

    val singleImagePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        uri?.let { addImageUris(listOf(it)) }
    }

    val multipleImagePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(maxCount)
    ) { uris: List<Uri> ->
        addImageUris(uris)
    }

    val topicLauncher = rememberLauncherForActivityResult(
        TopicAddActivity.TopicResultContract()
    ) { data ->
        if (data != null && selectedTopics.none { it.id == data.id }) {
            selectedTopics.add(data)
        }
    }

    val mentionLauncher = rememberLauncherForActivityResult(
        MentionUserActivity.MentionResultContract()
    ) { data ->
        if (data != null && mentions.none { it.id == data.id && it.type == data.type }) {
            mentions.add(data)
        }
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        PostEditActivitySlots.navigationIconContent()
                    }
                },
                actions = {
                    TextButton(
                        onClick = {
                            // 验证是否输入动态
                            val text = content
                            if (text.isBlank()) {
                                // Only the body is required, and whitespace alone counts as blank.
                                // Title, images, topics, mentions and brand may all be empty; a
                                // missing brand is sent as an empty string.
                                ToastUtil.showShort("请输入动态内容")
                                return@TextButton
                            }
                            val atUsers = mentions.map {
                                // A blank mention type is sent as "app", and ids are sent as
                                // strings.
                                RequestAtUser(
                                    userId = it.id.toString(),
                                    userName = it.name,
                                    type = it.type.ifBlank { "app" }
                                )
                            }
                            val topicsList = selectedTopics.map { RequestTopic(topicId = it.id.toString(), topicName = it.name) }
                            viewModel.postInvitation(atUsers, content, images, title, topicsList, selectedBrand?:"", context) {
                                viewModel.queryScoreByItem()
                            }
                        },
                        enabled = !viewModel.isPosting
                    ) {
                        // While isPosting is set, the button is disabled and shows a spinner, so a
                        // second tap cannot start another post.
                        if (viewModel.isPosting) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.dp),
                                color = Color(0xFF252628),
                                strokeWidth = 2.dp
                            )
                        } else {
                            Text(
                                text = "发布",
                                fontSize = 15.sp,
                                color = Color(0xFF252628)
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = Color.White
                )
            )
        },
        containerColor = Color.White
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
                .background(Color(0xFFFFFFFF))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题输入框，最多30个字
            BasicTextField(
                value = title,
                onValueChange = {
                    if (it.length <= 30) {
                        // An edit that would exceed 30 characters is rejected whole. Pasting a
                        // longer text therefore leaves the title unchanged rather than cutting it.
                        // Length counts UTF-16 units, so some emoji use two.
                        title = it
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(
                    color = Color(0xFF252628),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                ),
                cursorBrush = SolidColor(Color(0xFF252628)),
                decorationBox = { innerTextField ->
                    Box(
                        contentAlignment = Alignment.CenterStart
                    ) {
                        if (title.isEmpty()) {
                            Text(
                                text = "标题 (最多30个字)",
                                color = Color(0xFF989EA4),
                                fontSize = 16.sp
                            )
                        }
                        innerTextField()
                    }
                }
            )

            // 正文输入框
            BasicTextField(
                value = content,
                onValueChange = { content = it },
                modifier = Modifier.fillMaxWidth()
                    .height(160.dp)
                    .padding(top = 16.dp),
                textStyle = TextStyle(
                    color = Color(0xFF252628),
                    fontSize = 14.sp
                ),
                cursorBrush = SolidColor(Color(0xFF252628)),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        if (content.isEmpty()) {
                            Text(
                                text = "更多精彩的分享，能让更多人看到你哦",
                                color = Color(0xFF989EA4),
                                fontSize = 14.sp
                            )
                        }
                        innerTextField()
                    }
                }
            )

            // 图片上传文字
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = "上传图片",
                    color = Color(0xFF252628),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = " ${images.size}/$maxCount",
                    modifier = Modifier.padding(bottom = 1.dp),
                    color = Color(0xFF989EA4),
                    fontSize = 12.sp
                )
            }

            Spacer(Modifier.height(16.dp))

            // 图片上传区域（3×3网格）
            ImageUploadGrid(
                images = images,
                maxCount = maxCount,
                onAddImage = {
                    if (maxCount - images.size <= 0) {
                        // The grid already hides the add button at maxCount. This check repeats
                        // the cap before the source dialog opens.
                        ToastUtil.showShort("最多只能上传${maxCount}张图片")
                    } else {
                        // 还能继续上传时，弹出图库选择弹框
                        showGalleryBottomDialog(context, onGalleryRequest, maxCount, images, singleImagePickerLauncher, multipleImagePickerLauncher)
                    }
                },
                onDeleteImage = { images.removeAt(it) },
                onImageClick = {
                    previewIndex = it
                    showPreview = true
                }
            )

            // 选择话题
            Spacer(Modifier.height(24.dp))
            Text(
                text = "话题",
                color = Color(0xFF252628),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(8.dp))
            FlowRow(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Surface(
                    modifier = Modifier.clickable {
                        // The leading "#" chip opens the topic picker, and chosen topics follow it
                        // in the row.
                        topicLauncher.launch(Unit)
                    },
                    shape = RoundedCornerShape(16.dp),
                    color = Color(0xFFF5F6F8)
                ) {
                    Text(
                        text = "#",
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                        color = Color(0xFFCC000C),
                        fontSize = 12.sp
                    )
                }
                // The removable check passes for every chip when there is no initial topic.
                // Otherwise, only the chip whose id equals initialTopicId lacks the x.
                selectedTopics.forEach { topic ->
                    val removable = initialTopicId == null || topic.id != initialTopicId
                    Surface(
                        shape = RoundedCornerShape(16.dp),
                        color = Color(0x0D252628)
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "# ",
                                color = Color(0xFFCC000C),
                                fontSize = 12.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Text(
                                text = topic.name,
                                color = Color(0xFF252628),
                                fontSize = 12.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            if (removable) {
                                Spacer(Modifier.width(6.dp))
                                Text(
                                    text = "x",
                                    modifier = Modifier.clickable { selectedTopics.remove(topic) },
                                    color = Color(0xFF252628),
                                    fontSize = 12.sp
                                )
                            }
                        }
                    }
                }
            }

            // 提及卡友
            Spacer(Modifier.height(24.dp))
            PostEditOptionRow(title = "提及卡友") {
                mentionLauncher.launch(Unit)
            }
            //显示提及的卡友列表
            if (mentions.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    mentions.forEach { user ->
                        Row(
                            modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "@ ${user.name}",
                                color = Color(0xFF252628),
                                fontSize = 12.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Spacer(Modifier.width(6.dp))
                            Text(
                                text = "x",
                                modifier = Modifier.clickable {
                                    mentions.remove(user)
                                },
                                color = Color(0xFF252628),
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }

            // 车辆品牌
            VehicleBrandSection(
                brands = brands,
                selectedBrand = selectedBrand,
                onBrandSelected = { selectedBrand = it }
            )
        }  // Column 整体
    }

    // The preview opens only while at least one image remains.
    if (showPreview && images.isNotEmpty()) {
        ImagePreviewDialog(
            images = images,
            initialIndex = previewIndex,
            onDismiss = { showPreview = false }
        )
    }
}

@Composable
fun VehicleBrandSection(
    brands: List<String>,
    selectedBrand: String?,
    onBrandSelected: (String) -> Unit
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 32.dp)
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Text(
            text = "车辆品牌",
            modifier = Modifier.padding(bottom = 16.dp),
            color = Color(0xFF252628),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        val chunkedBrands = brands.chunked(4)
        chunkedBrands.forEachIndexed { index, rowBrands ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Every row always has four cells, and missing brands become weighted spacers.
                // With seven brands, the second row has three brands and one spacer, so its cells
                // match the width of the first row's.
                for (i in 0 until 4) {
                    if (i < rowBrands.size) {
                        val brand = rowBrands[i]
                        val isSelected = brand == selectedBrand
                        Box(
                            modifier = Modifier.weight(1f)
                                .height(36.dp)
                                .background(
                                    color = if (isSelected) Color(0x1AE60012) else Color(0xFFF5F6F8),
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .border(
                                    width = if (isSelected) 1.dp else 0.dp,
                                    color = if (isSelected) Color(0xFFCC000C) else Color.Transparent,
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .clickable {
                                    // PostEditScreen only assigns the tapped brand, so tapping the
                                    // selected one keeps it. A choice can be changed but never
                                    // cleared.
                                    onBrandSelected(brand)
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = brand,
                                color = if (isSelected) Color(0xFFCC000C) else Color(0xFF252628),
                                fontSize = 13.sp
                            )
                        }
                    } else {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
            // The gap goes only between rows, not after the last one.
            if (index < chunkedBrands.size - 1) {
                Spacer(Modifier.height(10.dp))
            }
        }
    }
}

/**
 * 发布成功后的提示弹框，支持点击关闭弹框操作
 */
@Composable
fun PublishSuccessDialog(onPostSuccess: () -> Unit){
    val viewModel: InformationViewModel = koinViewModel()
    val score = viewModel.score
    if (viewModel.showPublishSuccessDialog) {
        // Every way out clears the flag and calls onPostSuccess. That includes tapping outside or
        // pressing back, the top-right button, and the confirm button, so the dialog closes fully
        // whichever way it is dismissed.
        Dialog(onDismissRequest = {
            viewModel.showPublishSuccessDialog = false
            onPostSuccess()}) {
            // 弹窗尺寸：宽283dp，高340dp
            Card(
                modifier = Modifier
                    .width(283.dp)
                    .height(340.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface
                )
            ) {
                // 使用 Box 叠加背景图和内容
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(12.dp))
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.bg_publish_success_dlg),
                        contentDescription = "Background",
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop
                    )
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        // 头部关闭按钮
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(modifier = Modifier.weight(1f))
                            IconButton(onClick = {
                                viewModel.showPublishSuccessDialog = false
                                onPostSuccess()
                            },
                                modifier = Modifier
                                    .size(35.2.dp,37.2.dp)) {
                            }
                        }
                        Spacer(modifier = Modifier.height(11.5.dp))

                        // 中间成功图标
                        Image(
                            painter = painterResource(id = R.mipmap.img_publish_success),
                            contentDescription = "发布成功图标",
                            modifier = Modifier
                                .size(width = 188.dp, height = 134.dp),
                            contentScale = ContentScale.Fit
                        )

                        Spacer(modifier = Modifier.height(5.5.dp))

                        Text(
                            text = "发布成功！",
                            modifier = Modifier
                                .size(width = 183.dp, height = 21.dp),
                            color = Color(0xFF252628),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )

                        // 底部信息
                        Spacer(modifier = Modifier.height(8.dp))
                        // A score of "0" shows no reward line. The minimum height of 42dp keeps
                        // the button from moving up when the text is empty.
                        Text(
                            text = if (score == "0") "" else ("专属福利：今日首帖审核通过奖励$score" + "积分！"),
                            modifier = Modifier
                                .width(183.dp)
                                .heightIn(min = 42.dp),
                            color = Color(0xFF64656F),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 21.sp
                        )

                        // 按钮
                        Spacer(modifier = Modifier.height(20.dp))

                        Button(
                            onClick = {
                                viewModel.showPublishSuccessDialog = false
                                onPostSuccess()
                            },
                            modifier = Modifier
                                .padding(0.dp)
                                .width(235.dp)
                                .height(32.dp),
                            shape = RoundedCornerShape(6.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color(0xFFCC000C),
                                contentColor = Color.White
                            )
                        ) {
                            Text("确定")
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }
        }
    }
}


/** 虚线圆角边框 of the add-image cell. */
fun drawDashedBorder(scope: DrawScope) = with(scope) {
    drawRoundRect(
        color = Color(0xFF252628),
        cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx()),
        style = Stroke(
            width = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(8.dp.toPx(), 4.dp.toPx())
            )
        )
    )
}

/** Gallery result: the picked images join the selection, at most maxCount in all, no repeats. */
fun onMultipleImagesPicked(maxCount: Int, images: SnapshotStateList<Uri>, uris: List<Uri>) {
    val remaining = maxCount - images.size
    if (remaining <= 0) {
        if (uris.isNotEmpty()) ToastUtil.showShort("最多只能上传${maxCount}张图片")
        return
    }
    images.addAll(uris.filterNot { it in images }.take(remaining))
}

/** Single-picker result; a closed picker gives null. */
fun onImagePicked(maxCount: Int, images: SnapshotStateList<Uri>, uri: Uri?) {
    uri ?: return
    onMultipleImagesPicked(maxCount, images, listOf(uri))
}

// The default actions of the publish screen's callbacks (PostEditContentInvoker,
// PostEditEmptyUnitAction).
fun onPostEditContentAction() {}

@JvmName("emptyUnitAction")
fun emptyPostEditAction() {}

/**
 * The stateless content slots and empty callbacks of PostEditActivity as named functions, called by the Java
 * adapters of this package.
 */
object PostEditActivitySlots {
    @JvmStatic
    @Composable
    fun actionsContent() {
        Text(text = "发布", color = Color(0xFFCC000C), fontSize = 15.sp)
    }

    @JvmStatic
    @Composable
    fun addImageContent() {
        Text(text = "+", fontSize = 40.sp, color = Color(0xFF252628))
    }

    @JvmStatic
    @Composable
    fun navigationIconContent() {
        Icon(painter = painterResource(R.mipmap.icon_left_arrow), contentDescription = "返回", tint = Color(0xFF252628))
    }

    @JvmStatic
    @Composable
    fun RowScope.rowContent() {
        knowButtonText()
    }

    @JvmStatic
    @Composable
    fun titleContent() {
        dynamicTitleText()
    }
}
