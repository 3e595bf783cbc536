/*
 * A feedback form screen where the user types a suggestion of at least ten characters, attaches
 * images from the gallery or the camera, and submits both through FeedBackViewModel. Images live
 * in one mutable list that this activity and ImagePickerAdapter share. The adapter's add tile
 * opens a source dialog, which leads through a permission check to a system picker or camera
 * intent. Results come back in onActivityResult and are appended to the list. Submission state
 * flows back from the view model as two flows, collected while the screen is started, that drive a
 * loading dialog and a toast-then-close on success.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager

import com.evtaza.jac.driver.databinding.ActivitySuggestionFeedbackBinding
import com.evtaza.jac.driver.modules.mine.adapter.ImagePickerAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.FeedBackViewModel
import com.evtaza.jac.driver.utils.ClickUtil
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.PhotoBottomDialog
import com.google.android.material.snackbar.Snackbar
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * The annotation and the overridden lifecycle, touch and key methods near the end feed an
 * instrumentation library; they add tracking calls around the normal behaviour and change no
 * screen logic.
 */
@NBSInstrumented
class SuggestionFeedbackActivity : BaseActivity<ActivitySuggestionFeedbackBinding>() {
    /**
     * Injected through Koin's viewModel delegate, so it survives configuration changes; it exposes
     * the requestSuccess and loading flows collected in initData.
     */
    private val viewModel: FeedBackViewModel by viewModel()
    private lateinit var adapter: ImagePickerAdapter
    /**
     * The adapter receives this same list instance, so every add or remove here must be followed
     * by notifyDataSetChanged for the grid to match.
     */
    private val selectedImages = mutableListOf<Uri?>()
    /**
     * Set in openCamera before the capture intent starts and read back when the TAKE_PHOTO result
     * arrives, because the camera writes to this URI instead of returning the image in the result
     * intent.
     */
    private var currentPhotoUri: Uri? = null

    /**
     * Request codes that tell the results apart: PICK_IMAGE and TAKE_PHOTO in onActivityResult,
     * the two permission codes in onRequestPermissionsResult.
     */
    private val PICK_IMAGE = 200
    private val TAKE_PHOTO = 300
    private val REQUEST_CAMERA_PERMISSION = 100
    private val REQUEST_GALLERY_PERMISSION = 101

    override fun getViewBinding(inflater: LayoutInflater): ActivitySuggestionFeedbackBinding {
        return ActivitySuggestionFeedbackBinding.inflate(inflater)
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED; it is cancelled on stop
            // and restarted on start, so no dialog or finish is triggered from the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // A null value means no result yet. Any non-null value shows the success
                    // toast, waits one second so the toast is seen on this screen, then closes it.
                    viewModel.requestSuccess.collect { success ->
                        if (success != null) {
                            dismissLoading()
                            ToastUtil.showLong("提交成功")
                            delay(1000)
                            finish()
                        }
                    }
                }

                launch {
                    // Mirrors the view model's loading flag onto the shared loading dialog from
                    // BaseActivity.
                    viewModel.loading.collect { isLoading ->
                        if (isLoading) {
                            showLoading()
                        } else {
                            dismissLoading()
                        }
                    }
                }
            }

        }
    }

    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.tvRecord.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            this.startActivity(
                Intent(
                    this,
                    SuggestionFeedbackHistoryActivity::class.java
                )
            )
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.btnSubmit.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // The exit hook is still called before the early return so every enter call is paired
            // with an exit.
            if (ClickUtil.isRepeatClick()) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            // Passes the shared image list and the current text; the activity is handed over as
            // well for the view model's own use.
            viewModel.submitFeedback(selectedImages, binding.editText.text.toString(), this)
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            // A null sequence counts as empty. For example, 9 characters show "9/100" and keep
            // submit disabled, while 10 show "10/100" and enable it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString() ?: ""
                val length = text.length
                binding.tvCounter.text = "$length/100"
                binding.btnSubmit.isEnabled = length >= 10
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // onAddClick opens the image source dialog; onDelClick removes the tapped URI from the
        // shared list and redraws the grid.
        adapter = ImagePickerAdapter(
            this, selectedImages,
            onAddClick = { showPhotoDialog() },
            onDelClick = { uri ->
                selectedImages.remove(uri)
                adapter.notifyDataSetChanged()
            }
        )

        // Thumbnails are laid out three per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)

        binding.recyclerView.let {
            it.adapter = adapter
            it
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGE) {
                data?.data?.let {
                    selectedImages.add(it)
                    adapter.notifyDataSetChanged()
                }
            } else if (requestCode == TAKE_PHOTO) {
                currentPhotoUri?.let { uri ->
                    selectedImages.add(uri)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun getStoragePermission(): String {
        // From Android 13 (TIRAMISU) the granular READ_MEDIA_IMAGES permission is needed; older
        // versions use READ_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults array, as when the request is interrupted, is treated as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                handlePermissionDenied(Manifest.permission.CAMERA)
            }
        } else if (requestCode == REQUEST_GALLERY_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickFromGallery()
            } else {
                handlePermissionDenied(getStoragePermission())
            }
        }
    }

    // 处理权限被拒、禁止的交互
    private fun handlePermissionDenied(permission: String) {
        // Any permission other than CAMERA gets the gallery wording and the gallery retry path.
        val isCamera = permission == Manifest.permission.CAMERA
        val title = if (isCamera) "相机权限申请" else "相册权限申请"
        val message =
            if (isCamera) "申请使用相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。" else "申请使用相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。"
        val settingsMessage =
            if (isCamera) "请在设置中开启相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。" else "请在设置中开启相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。"

        // True when the user has denied before without blocking further prompts, so the rationale
        // dialog retries through requestCameraPermission or requestGalleryPermission. Those show
        // their own explanation dialog again before the system prompt. Otherwise the system will
        // not prompt again, and the only route is the app's settings page.
        if (shouldShowRequestPermissionRationale(permission)) {
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("去授权") { _, _ ->
                    if (permission == Manifest.permission.CAMERA) {
                        requestCameraPermission()
                    } else {
                        requestGalleryPermission()
                    }
                }
                .setNegativeButton("取消", null)
                .show()
        } else {
            AlertDialog.Builder(this)
                .setTitle("权限被禁止")
                .setMessage(settingsMessage)
                .setPositiveButton("去设置") { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A "package:" URI built from this app's package name opens its own
                        // details page in system settings.
                        data = Uri.fromParts("package", packageName, null)
                    }
                    startActivity(intent)
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    private fun openCamera() {
        try {
            // The file must exist first so its content URI can be given to the camera. The
            // authority "<packageName>.fileprovider" must match a FileProvider declared for the
            // app, or getUriForFile throws into the catch below.
            val photoFile = createImageFile()
            currentPhotoUri = FileProvider.getUriForFile(
                this,
                "${packageName}.fileprovider",
                photoFile
            )

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri)
                // The grant flags let the external camera app write the photo through the content
                // URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            startActivityForResult(intent, TAKE_PHOTO)
        } catch (e: Exception) {
            // Any failure while creating the file, building the URI or starting the intent is
            // shown in a Snackbar with the exception message instead of crashing.
            Snackbar.make(binding.root, "无法启动相机${e.message}", Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun createImageFile(): File {
        // The timestamp goes into the prefix, for example IMG_yyyyMMdd_HHmmss_; createTempFile
        // then appends a unique number, so two photos taken in the same second get different
        // names.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // App-specific external storage needs no storage permission to write.
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("IMG_${timeStamp}_", ".jpg", storageDir!!)
    }

    private fun pickFromGallery() {
        val intent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, PICK_IMAGE)
    }

    /**
     * This is a two-step flow. With the default true it shows an explanation dialog first, and
     * "继续" calls it again with false to issue the system request. If the permission is already
     * held, the camera opens at once.
     */
    private fun requestCameraPermission(shouldShowDialog: Boolean = true) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        } else {
            if (shouldShowDialog) {
                AlertDialog.Builder(this)
                    .setTitle("相机权限申请")
                    .setMessage("申请使用相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
                    .setPositiveButton("继续") { _, _ -> requestCameraPermission(false) }
                    .setNegativeButton("取消", null)
                    .show()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    REQUEST_CAMERA_PERMISSION
                )
            }
        }
    }

    private fun requestGalleryPermission(shouldShowDialog: Boolean = true) {
        // Same two-step flow as the camera request, but the permission depends on the API level; a
        // grant leads straight to the gallery picker.
        val permission = getStoragePermission()
        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            pickFromGallery()
        } else {
            if (shouldShowDialog) {
                AlertDialog.Builder(this)
                    .setTitle("相册权限申请")
                    .setMessage("申请使用相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
                    .setPositiveButton("继续") { _, _ -> requestGalleryPermission(false) }
                    .setNegativeButton("取消", null)
                    .show()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(permission),
                    REQUEST_GALLERY_PERMISSION
                )
            }
        }
    }

    /**
     * Called from the adapter's add tile; each option goes through the permission check before any
     * intent is launched.
     */
    fun showPhotoDialog() {
        PhotoBottomDialog.Builder(this)
            .setTitle("选择图片来源")
            .setNegativeButton("取消") { }
            .setOnPhotoClick { requestGalleryPermission() }
            .setOnTakePhotoClick { requestCameraPermission() }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The touch event goes to the instrumentation first and is then dispatched normally.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override wraps the super call in matching begin and end instrumentation
        // calls, so the hook timing brackets the real work.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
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
