/*
 * Lets the user bind a car by adding an invoice or driving-licence photo and then submitting the
 * brand, model, VIN, number and engine fields through MineViewModel.addByVin. Tapping an image
 * view sets `type`, and showPhotoDialog offers gallery or camera. Each choice first passes a
 * permission check that stores an onGranted callback, then starts an activity for result.
 * onActivityResult (200 for gallery, 300 for camera) shows the image, uploads it, requests the
 * brand dictionary and switches the layout. View-model results arrive through flows collected in
 * initData while the activity is at least STARTED, and `type` and `photoUri` are saved and
 * restored so a camera result still finds its target after recreation.
 */
package com.evtaza.jac.driver.modules.mine.activity

import com.evtaza.jac.driver.common.UrlCommon
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.wandersnail.commons.util.ToastUtils
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityAddCarBinding
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.network.request.RequestAddCar
import com.evtaza.jac.driver.network.response.BrandDictResponse
import com.evtaza.jac.driver.network.response.BrandDictResponseItem
import com.evtaza.jac.driver.network.response.ModelInfo
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.BottomMenuDialogFragment
import com.evtaza.jac.driver.view.CustomCenterDialog
import com.evtaza.jac.driver.view.PhotoBottomDialog
import com.evtaza.jac.driver.view.datepicker.ModelBottomMenuDialogFragment
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity
import java.io.File

@NBSInstrumented
class AddCarActivity : BaseActivity<ActivityAddCarBinding>() {
    /**
     * Resolved through Koin's viewModel delegate, so the instance outlives configuration changes
     * along with the flows that initData collects from it.
     */
    val viewModel: MineViewModel by viewModel()

    /**
     * Set by openCamera before the camera starts and read in the 300 result branch; every read
     * outside those paths is guarded by isInitialized, because reading an unset lateinit throws.
     */
    lateinit var photoUri: Uri
    /**
     * Stays null until requestBrandDict answers, and that request is only made after an image
     * result, so tapping tvBrand before then does nothing.
     */
    private var brandList: BrandDictResponse? = null
    /**
     * Flattened model list for the current brand; handleBrandSelection resets it to null on a
     * brand change, which makes the tvCarType click show a toast until getCarModel delivers a new
     * list.
     */
    private var carModel: List<ModelInfo>? = null
    /**
     * Which document the next picked image belongs to, either TYPE_INVOICE or TYPE_LICENSE; set
     * before the photo dialog opens and read again when the result comes back.
     */
    private var type = "发票"

    companion object {
        private const val TYPE_INVOICE = "发票"
        private const val TYPE_LICENSE = "行驶证"
    }


    // 相机权限数组
    private val CAMERA_PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA
    )

    /**
     * Clears the chosen model only when the brand text actually changes, but refetches models in
     * either case. Example: tvBrand shows "A" and the user picks "B", so tvCarType returns to
     * "请选择", carModel becomes null and getCarModel(B.id) runs; picking "A" again keeps the chosen
     * model.
     */
    private fun handleBrandSelection(selectedBrand: BrandDictResponseItem) {
        val brandChanged = binding.tvBrand.text.toString() != selectedBrand.name
        binding.tvBrand.text = selectedBrand.name
        if (brandChanged) {
            binding.tvCarType.text = "请选择"
            carModel = null
        }
        viewModel.getCarModel(selectedBrand.id)
    }

    /**
     * Registered in a property initializer, so registration happens during construction, as
     * registerForActivityResult requires before the activity is STARTED.
     */
    private val galleryPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Runs whatever requestGalleryPermission stored; the re-authorise button in
            // handleGalleryPermissionDenied relaunches the request and reuses the same callback.
            galleryPermissionCallback?.invoke()
        } else {
            // 权限被拒绝后，处理永久拒绝的情况
            handleGalleryPermissionDenied()
        }
    }

    private fun handleCameraPermissionDenied() {
        // After a denial, this returns true while the system may still ask again, so a dialog
        // offers another request; false means the user blocked further prompts, so only the
        // settings screen is left.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            // 短期拒绝，可显示提示并引导用户重新授权
            AlertDialog.Builder(this)
                .setTitle("相机权限被拒绝")
                .setMessage("申请使用相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
                .setPositiveButton("重新授权") { _: DialogInterface, _: Int -> launchCameraPermissionRequest() }
                .setNegativeButton("取消", null)
                .show()
        } else {
            // 永久拒绝的情况
            AlertDialog.Builder(this)
                .setTitle("权限被禁止")
                .setMessage("请在设置中开启相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
                .setPositiveButton("去设置") { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package: URI is what ACTION_APPLICATION_DETAILS_SETTINGS needs to open
                    // this app's own details page.
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    private fun handleGalleryPermissionDenied() {
        // API 33 (TIRAMISU) and later use READ_MEDIA_IMAGES, earlier versions
        // READ_EXTERNAL_STORAGE; this choice must match the one in launchGalleryPermissionRequest,
        // or the rationale check would ask about a different permission than the one denied.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (shouldShowRequestPermissionRationale(permission)) {
            // 短期拒绝，可显示提示并引导用户重新授权
            AlertDialog.Builder(this)
                .setTitle("相册权限被拒绝")
                .setMessage("申请使用相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
                .setPositiveButton("重新授权") { _: DialogInterface, _: Int -> launchGalleryPermissionRequest() }
                .setNegativeButton("取消", null)
                .show()
        } else {
            // 永久拒绝的情况
            AlertDialog.Builder(this)
                .setTitle("权限被禁止")
                .setMessage("请在设置中开启相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
                .setPositiveButton("去设置") { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
                .setNegativeButton("取消", null)
                .show()
        }

    }

    private fun hidePicView() {
        // For an invoice, hides the licence block llXsz and the invoice add button ivFp; otherwise
        // hides llFp and ivXsz. Either way it shows llMsgXsz and the confirm button, so submitting
        // becomes possible only after an image result.
        if (type == TYPE_INVOICE) {
            binding.llXsz.visibility = View.GONE
            binding.ivFp.visibility = View.GONE
            binding.llMsgXsz.visibility = View.VISIBLE
        } else {
            binding.llFp.visibility = View.GONE
            binding.ivXsz.visibility = View.GONE
            binding.llMsgXsz.visibility = View.VISIBLE
        }
        binding.tvConfirm.visibility = View.VISIBLE
    }

    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Runs the callback stored by requestCameraPermission; a denial goes to
            // handleCameraPermissionDenied.
            cameraPermissionCallback?.invoke()
        } else {
            // 权限被拒绝后，处理永久拒绝的情况
            handleCameraPermissionDenied()
        }
    }

    /**
     * Each request overwrites its callback, so only the most recent photo action runs on grant.
     */
    private var cameraPermissionCallback: (() -> Unit)? = null
    private var galleryPermissionCallback: (() -> Unit)? = null

    /**
     * 启动相机权限请求
     */
    private fun launchCameraPermissionRequest() {
        // The system result is delivered to cameraPermissionLauncher, never to the caller.
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * 启动相册权限请求
     */
    private fun launchGalleryPermissionRequest() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        // Same API-level permission choice as handleGalleryPermissionDenied and
        // requestGalleryPermission.
        galleryPermissionLauncher.launch(permission)
    }

    /**
     * 打开系统相机
     */
    private fun openCamera() {
        // 1. 创建文件存储拍摄结果
        val photoFile = File(
            getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            "user_${System.currentTimeMillis()}"
        )

        // 2. 通过FileProvider获取URI
        photoUri = FileProvider.getUriForFile(
            this,
            "${packageName}.fileprovider",
            photoFile
        )

        // 3. 启动相机Intent
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            // The file is named from the current millis without an extension in the app-specific
            // Downloads folder; the FileProvider authority must match a manifest provider entry,
            // or getUriForFile throws IllegalArgumentException. EXTRA_OUTPUT makes the camera
            // write the picture to photoUri.
            putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }
        // Request code 300 is matched in onActivityResult.
        startActivityForResult(intent, 300)

    }

    /**
     * 打开相册
     */
    private fun openGallery() {
        val mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val intent = Intent(Intent.ACTION_PICK, mediaUri)
        // setDataAndType sets the URI and MIME type together; calling setType alone would clear
        // the data URI set by the constructor.
        intent.setDataAndType(mediaUri, "image/*") // 仅允许选择图片类型文件

        // Request code 200 is matched in onActivityResult.
        startActivityForResult(intent, 200)
    }


    private fun requestCameraPermission(onGranted: () -> Unit) {
        // Stored before the check, so the launcher can run it once the user grants access in the
        // system dialog.
        cameraPermissionCallback = onGranted  // 保存回调

        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                // Already granted: the action runs at once, with no explanatory dialog.
                onGranted()
            }

            else -> {
                // Only the positive button reaches the system prompt; cancelling leaves the stored
                // callback unused.
                AlertDialog.Builder(this)
                    .setTitle("相机权限申请")
                    .setMessage("申请使用相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
                    .setPositiveButton("去授权") { _, _ -> launchCameraPermissionRequest() }
                    .setNegativeButton("取消", null)
                    .show()
            }
        }
    }

    private fun requestGalleryPermission(onGranted: () -> Unit) {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        // Stored first for the same reason as in requestCameraPermission.
        galleryPermissionCallback = onGranted
        when {
            ContextCompat.checkSelfPermission(this, permission) ==
                    PackageManager.PERMISSION_GRANTED -> {
                onGranted()
            }

            else -> {
                AlertDialog.Builder(this)
                    .setTitle("相册权限申请")
                    .setMessage("申请使用相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
                    .setPositiveButton("去授权") { _, _ -> launchGalleryPermissionRequest() }
                    .setNegativeButton("取消", null)
                    .show()
            }
        }
    }

    /**
     * Shown when addCarFailureCode emits. The feedback button asks the view model for a URL that
     * comes back through bindErrorUrl and opens a web page; the other button closes this screen.
     */
    internal fun showBindFailureDialog() {
        CustomCenterDialog.Builder(this)
            .setTitle("车辆绑定失败")
            .setMessage("绑定遇到异常，您可点击「我要反馈」提交问题。")
            .setPositiveButton("我要反馈") { viewModel.requestBindErrorUrl() }
            .setNegativeButton("返回上一级") { finish() }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    private fun showLogoutDialog() {
        // Information notice shown from initView; it cannot be dismissed by back or an outside
        // tap, so the user either confirms and stays or cancels and the activity finishes.
        CustomCenterDialog.Builder(this)
            .setTitle("提示")
            .setMessage("注：为了完成车辆绑定，我们需要收集您的行驶证或销售发票信息。请您放心，我们将严格遵守《个人信息保护法》及《App违法违规收集使用个人信息行为认定方法》，全力保障您的个人信息安全，且仅将信息用于本次车辆绑定，绝不作他用。")
            .setPositiveButton("确定") {}
            .setNegativeButton("取消") { finish() }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Records the gesture, then returns super's result, so dispatch is unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Records the key press and keeps super's handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
        // getString(key, default) returns the default when the key is missing, and `?: type`
        // covers a stored null; photoUri is restored only if it was saved, so otherwise it stays
        // uninitialized and the 300 branch returns early.
        savedInstanceState?.let { state ->
            type = state.getString("state_type", type) ?: type
            state.getString("state_photo_uri")?.let { photoUri = it.toUri() }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("state_type", type)
        // Guarded because reading photoUri before openCamera has run would throw.
        if (::photoUri.isInitialized) outState.putString("state_photo_uri", photoUri.toString())
    }

    override fun onStart() {
        // This and the next lifecycle overrides wrap super with begin and end instrumentation
        // calls and change no behaviour.
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun initData() {
        super.initData()
        // Each collector gets its own launch because collect suspends until cancelled, so a second
        // collect in the same block would never start; repeatOnLifecycle stops collection below
        // STARTED and restarts it on return.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.requestError.collect {
                    // A request error only hides the loading indicator; nothing is shown to the
                    // user here.
                    dismissLoading()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.addCarFailureCode.collect {
                    dismissLoading()
                    // The emitted code is not inspected; every emission hides the loading
                    // indicator and shows the same failure dialog.
                    showBindFailureDialog()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The phone is joined with "&", so the URL from the view model needs an existing
                // query; for example "x?a=1" becomes "x?a=1&phone=..." before opening.
                viewModel.bindErrorUrl.collect { bindErrorUrl ->
                    WebWithTitleActivity.start(
                        this@AddCarActivity,
                        "$bindErrorUrl&phone=${UserCommon.userPhone}",
                        "我要反馈"
                    )
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.xszPic.collect {
                    it?.let {
                        // Null fields become empty strings; the engine number goes into an
                        // editable field so the user can correct it, while VIN and number are
                        // plain text.
                        binding.tvVin.text = it.vin ?: ""
                        binding.tvCarCode.text = it.number ?: ""
                        binding.etCarEngine.setText(it.engine_no ?: "")
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null emissions are ignored, so the last received dictionary is kept.
                viewModel.brandDict.collect {
                    it?.let {
                        brandList = it
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carModel.collect {
                    it?.let {
                        // Copies every item's modelList into one list in order, keeping brandId,
                        // seriesId and modelName; two series with 3 and 2 models give 5 entries.
                        val modelList = mutableListOf<ModelInfo>()
                        it.forEach {
                            modelList.addAll(it.modelList.map {
                                ModelInfo(it.brandId, it.seriesId, it.modelName)
                            })
                        }
                        carModel = modelList
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A non-null result means the car was added: hide loading, notify this app's
                // receivers, return RESULT_OK to the caller and close.
                viewModel.saveUserInfo.collect {
                    it?.let {
                        ToastUtils.showShort("添加成功")
                        dismissLoading()
                        val intent = Intent("com.evtaza.jac.driver.SWITCH_TO_CAR_TAB").apply {
                            // setPackage limits delivery of the broadcast to receivers in this
                            // app.
                            setPackage(packageName) // 确保 packageName 指向当前包名
                        }
                        sendBroadcast(intent)
                        setResult(Activity.RESULT_OK)
                        finish()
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

        binding.ivFp.setOnClickListener {
            // `type` is set before the dialog so the later result picks the right image view and
            // invoice flag.
            type = TYPE_INVOICE
            showPhotoDialog("添加发票")
        }
        binding.ivXsz.setOnClickListener {
            type = TYPE_LICENSE
            showPhotoDialog("添加行驶证")
        }

        binding.tvBrand.setOnClickListener {
            // Does nothing until the brand dictionary has arrived.
            brandList?.let {
                BottomMenuDialogFragment.newInstance(it)
                    .apply {
                        setOnItemClickListener {
                            handleBrandSelection(it)
                        }
                    }
                    .show(supportFragmentManager, "BrandBottomMenu")
            }
        }

        binding.tvProtocol.setOnClickListener {
            // The address is resolved through UrlCommon.atServer before opening.
            WebWithTitleActivity.start(
                this,
                UrlCommon.atServer("https://h5.example:9443/direct-mall-activity-h5-new/#/his-protocol?dataSource=2&policyType=15"),
                "个人信息保护声明"
            )
        }

        binding.tvCarType.setOnClickListener {
            // Null means either no brand chosen yet or a brand change whose model list has not
            // arrived.
            if (carModel == null) {
                ToastUtil.showShort("请选择品牌")
                return@setOnClickListener
            }

            carModel?.let {
                ModelBottomMenuDialogFragment.newInstance(it)
                    .apply {
                        setOnItemClickListener {
                            binding.tvCarType.text = it.modelName
                        }
                    }
                    .show(supportFragmentManager, "BrandBottomMenu")
            }
        }

        binding.tvConfirm.setOnClickListener {
            // The checkbox must be ticked before anything is sent.
            if (!binding.checkbox.isChecked) {
                ToastUtil.showShort("请阅读并勾选个人信息保护声明")
                return@setOnClickListener
            }
            showLoading()

            // The "请选择" placeholder becomes an empty string for brand and model; the second
            // argument is a fixed empty string, and the positional order must match
            // RequestAddCar's constructor.
            val addCar = RequestAddCar(
                if (binding.tvBrand.text.toString() == "请选择") "" else binding.tvBrand.text.toString(),
                "",
                binding.tvCarColor.text.toString(),
                binding.etCarEngine.text.toString(),
                binding.tvCarCode.text.toString(),
                if (binding.tvCarType.text.toString() == "请选择") "" else binding.tvCarType.text.toString(),
                binding.tvVin.text.toString()
            )

            // Loading is hidden again by the saveUserInfo, addCarFailureCode or requestError
            // collector.
            viewModel.addByVin(addCar)
        }

        // Runs at the end of initView, after all listeners are in place.
        showLogoutDialog()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Gallery result: the picked content URI comes from dataString; a missing intent or
            // URI ends handling.
            200 -> {
                // 2.1 检查回调数据有效性
                if (data == null) return
                val contentUri = data.dataString ?: return
                // 2.2 加载相册原图到ImageView
                Glide.with(this)
                    .load(contentUri.toUri())
                    .centerCrop()
                    .into(if (type == TYPE_INVOICE) binding.ivFpPic else binding.ivXszPic)

                // Upload uses the invoice flag from `type`; the brand dictionary is requested here
                // so tvBrand becomes usable, and hidePicView then locks the layout to this
                // document.
                viewModel.publicUploadXSZ(contentUri.toUri(), this, type == TYPE_INVOICE)
                viewModel.requestBrandDict()
                hidePicView()
            }

            300 -> {
                // 拍照被取消时不处理
                if (resultCode != Activity.RESULT_OK) return
                // photoUri is set in openCamera before the camera starts, or restored from saved
                // state. The camera writes its picture to that URI, so the result intent carries
                // no image.
                if (!::photoUri.isInitialized) return
                val imageUri = photoUri

                // Loads the file that the camera wrote to photoUri, into the same target view the
                // gallery branch would use.
                Glide.with(this)
                    .load(imageUri)
                    .centerCrop()
                    .into(if (type == TYPE_INVOICE) binding.ivFpPic else binding.ivXszPic)

                viewModel.publicUploadXSZ(imageUri, this, type == TYPE_INVOICE)
                viewModel.requestBrandDict()
                hidePicView()
            }

        }
    }

    /**
     * Both choices wrap the opener in a permission request, so the gallery or camera opens only
     * once access is granted, either at once or from the launcher callback.
     */
    fun showPhotoDialog(title: String) {
        PhotoBottomDialog.Builder(this)
            .setTitle(title)
            .setNegativeButton("取消") {
            }
            .setOnPhotoClick {
                requestGalleryPermission {  // 在回调中调用相册打开
                    openGallery()
                }
            }
            .setOnTakePhotoClick {
                // 检查相机权限
                requestCameraPermission {  // 在回调中调用相机打开
                    openCamera()
                }
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    override fun getViewBinding(layoutInflater: LayoutInflater): ActivityAddCarBinding {
        // Inflates the layout binding with no parent view.
        return ActivityAddCarBinding.inflate(layoutInflater)
    }

}
