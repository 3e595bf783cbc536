/*
 * Shows the signed-in user's profile and lets the user edit it one field at a time. The profile is
 * loaded through MineViewModel.getUserInfo, and the userInfo collector stores it in
 * userInfoResponse. Each edit dialog or picker writes its value into a TextView. newSaveUserInfo
 * then copies that value into userInfoResponse and sends a rebuilt copy from buildUpdateRequest. A
 * successful save triggers a fresh load, which repaints the screen. For the avatar, a permission
 * check runs first, then the gallery or camera, then onActivityResult shows the image and starts
 * an upload; the uploaded URL comes back through the userPic flow and is saved as the "icon"
 * field.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityPersonMsgBinding
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.network.response.UserInfoResponse
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.utils.timestampToDateString
import com.evtaza.jac.driver.view.PhotoBottomDialog
import com.evtaza.jac.driver.view.UniversalBottomDialog
import com.evtaza.jac.driver.view.datepicker.DatePicker
import com.evtaza.jac.driver.view.datepicker.WheelPicker
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import java.io.File
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * Screen for viewing and editing profile fields. It keeps the loaded profile, the pending edit
 * type and the camera and permission state between user actions and their asynchronous results.
 */
@NBSInstrumented
class PersonMessageActivity : BaseActivity<ActivityPersonMsgBinding>() {

    /**
     * The loaded profile, set only by the userInfo collector. newSaveUserInfo and saveUserInfo
     * change this object in place, so it must be loaded before either of them sends anything.
     */
    lateinit var userInfoResponse: UserInfoResponse
    /**
     * Reassigned together with userInfoResponse on every load, so after the first load both fields
     * refer to the same object.
     */
    var saveUserInfoResponse: UserInfoResponse = UserInfoResponse()
    /**
     * Filled only by the address picker; the loaded profile's province and city are never copied
     * here.
     */
    private var provinceName = ""
    private var cityName = ""
    /**
     * Key of the field being edited. Each row click sets it before showEditDialog, and the
     * dialog's confirm button passes it to newSaveUserInfo to choose which field to copy.
     */
    private var saveType = ""

    /**
     * Created on the first birthday tap and reused afterwards, so the picker keeps its wheel
     * position between openings.
     */
    private var pickerTime: DatePicker? = null

    /**
     * Last uploaded avatar URL from the userPic flow; it is empty until an upload result arrives.
     */
    private var userPicPath = ""
    /**
     * Set by openCamera before the camera starts and read in the request-code 300 branch, because
     * the camera writes the photo to this URI.
     */
    lateinit var photoUri: Uri
    /**
     * The pending action is kept in a field because the permission result arrives later, in the
     * launcher callback.
     */
    private var cameraPermissionCallback: (() -> Unit)? = null
    private var galleryPermissionCallback: (() -> Unit)? = null

    private val viewModel: MineViewModel by viewModel()

    /**
     * Registering the launcher as a field initializer meets the Activity Result API rule that
     * launchers be registered before the activity is started.
     */
    private val galleryPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Runs the action that requestGalleryPermission stored, such as openGallery.
                galleryPermissionCallback?.invoke()
            } else {
                handleGalleryPermissionDenied()
            }
        }

    /**
     * Works like the gallery launcher, but for the camera permission and cameraPermissionCallback.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                cameraPermissionCallback?.invoke()
            } else {
                handleCameraPermissionDenied()
            }
        }

    override fun getViewBinding(inflater: LayoutInflater): ActivityPersonMsgBinding {
        return ActivityPersonMsgBinding.inflate(inflater)
    }

    /**
     * Starts three collectors, each inside repeatOnLifecycle(STARTED). Collection stops when the
     * activity stops and starts again when it starts.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userInfo.collect {
                    // Null emissions are skipped, so the screen and userInfoResponse keep their
                    // last values until a real profile arrives.
                    if (it != null) {
                        showUserInfo(it)
                        userInfoResponse = it
                        saveUserInfoResponse = it
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userPic.collect {
                    // A non-null value is the URL of a finished upload; storing it first lets the
                    // "icon" save copy it into the profile.
                    if (it != null) {
                        userPicPath = it
                        Glide.with(this@PersonMessageActivity)
                            .load(it)
                            .centerCrop()
                            .circleCrop()
                            .error(R.drawable.icon_mr)
                            .into(binding.ivIcon)
                        newSaveUserInfo("icon")
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.saveUserInfo.collect {
                    // A non-null save result triggers a reload, so the userInfo collector repaints
                    // every row and replaces userInfoResponse with the server's version.
                    if (it != null) {
                        showToast("保存成功")
                        viewModel.getUserInfo()
                    }
                }
            }
        }
    }

    /**
     * Wires every row to its own editor. With the save button hidden, each change is sent
     * separately through newSaveUserInfo.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        super.initView()
        //隐藏保存按钮
        binding.save.visibility = View.GONE
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.rlNickName.setOnClickListener {
            // saveType must be set before the dialog opens, since the dialog's confirm handler
            // reads it.
            saveType = "name"
            showEditDialog(
                title = "设置昵称",
                hint = "请输入昵称",
                view = binding.tvNickName
            )
        }

        binding.rlSignature.setOnClickListener {
            saveType = "signature"
            showEditDialog(
                title = "设置签名",
                hint = "请输入签名",
                view = binding.tvSignature
            )
        }

        binding.rlSex.setOnClickListener {
            // The hint is empty for sex; the current choice is passed to the dialog through
            // setSelectedSex in showEditDialog.
            saveType = "sex"
            showEditDialog(
                title = "设置性别",
                hint = "",
                view = binding.tvSex
            )
        }

        binding.tvBirth.setOnClickListener {
            // The birthday can be set only once. The picker opens only while the row shows the
            // placeholder text; otherwise a toast explains that it cannot be changed.
            if (binding.tvBirth.text.toString() == "去设置") {
                showDatePicker()
            } else {
                ToastUtil.showShort("不能修改出生日期")
            }
        }

        binding.rlHobby.setOnClickListener {
            saveType = "interest"
            showEditDialog(
                title = "设置兴趣",
                hint = "请输入兴趣",
                view = binding.tvHobby
            )
        }

        binding.rlDriving.setOnClickListener {
            saveType = "drivingAge"
            showEditDialog(
                title = "设置驾龄",
                hint = "请输入驾龄",
                view = binding.tvDriving
            )
        }
        binding.ivIcon.setOnClickListener {
            showPhotoDialog()
        }

        // This path runs only if the button is made visible again, since it is hidden at the top
        // of this method.
        binding.save.setOnClickListener {
            saveUserInfo()
        }

        binding.rlArea.setOnClickListener {
            pickCity()
        }

        // Starts the first load; the profile arrives through the userInfo collector in initData.
        viewModel.getUserInfo()
    }


    // 权限检查和处理方法
    private fun requestGalleryPermission(callback: () -> Unit) {
        // From Android 13 (TIRAMISU), image access uses READ_MEDIA_IMAGES; older releases use
        // READ_EXTERNAL_STORAGE. The same choice is repeated in handleGalleryPermissionDenied and
        // launchGalleryPermissionRequest and must stay identical there.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        // 保存回调到实例变量
        galleryPermissionCallback = callback

        // If the permission is already granted, the action runs at once. Otherwise an explanation
        // dialog appears first, and the system request starts only from its positive button.
        // Cancel leaves the stored callback uninvoked.
        when {
            ContextCompat.checkSelfPermission(
                this,
                permission
            ) == PackageManager.PERMISSION_GRANTED -> {
                callback.invoke()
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
     * Same flow as requestGalleryPermission, for the CAMERA permission.
     */
    private fun requestCameraPermission(callback: () -> Unit) {
        // 保存回调到实例变量
        cameraPermissionCallback = callback

        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                callback.invoke()
            }

            else -> {
                AlertDialog.Builder(this)
                    .setTitle("相机权限申请")
                    .setMessage("申请使用相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
                    .setPositiveButton("去授权") { _, _ -> launchCameraPermissionRequest() }
                    .setNegativeButton("取消", null)
                    .show()
            }
        }
    }

    /**
     * Called after the system dialog returns a denial. A true rationale result means the
     * permission can be requested again, so the request is offered once more. A false result after
     * a denial means the system will not show the prompt again, so the only route left is the
     * app's settings page.
     */
    private fun handleGalleryPermissionDenied() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        if (shouldShowRequestPermissionRationale(permission)) {
            AlertDialog.Builder(this)
                .setTitle("相册权限被拒绝")
                .setMessage("申请使用相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
                .setPositiveButton("重新授权") { _, _ -> launchGalleryPermissionRequest() }
                .setNegativeButton("取消", null)
                .show()
        } else {
            AlertDialog.Builder(this)
                .setTitle("权限被禁止")
                .setMessage("请在设置中开启相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
                .setPositiveButton("去设置") { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The package-scheme URI makes the settings intent open this app's own
                        // details page.
                        data = Uri.fromParts("package", packageName, null)
                    }
                    startActivity(intent)
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    /**
     * Same two-way handling as handleGalleryPermissionDenied, for CAMERA.
     */
    private fun handleCameraPermissionDenied() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            AlertDialog.Builder(this)
                .setTitle("相机权限被拒绝")
                .setMessage("申请使用相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
                .setPositiveButton("重新授权") { _, _ -> launchCameraPermissionRequest() }
                .setNegativeButton("取消", null)
                .show()
        } else {
            AlertDialog.Builder(this)
                .setTitle("权限被禁止")
                .setMessage("请在设置中开启相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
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

    // 启动权限请求的方法
    private fun launchGalleryPermissionRequest() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        // The result is delivered to the galleryPermissionLauncher callback, which runs the stored
        // action or the denial handler.
        galleryPermissionLauncher.launch(permission)
    }

    private fun launchCameraPermissionRequest() {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }


    // 打开相册
    private fun openGallery() {
        // Picks one image from external media. Request code 200 connects this to the matching
        // branch in onActivityResult.
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, 200)
    }

    // 打开相机
    private fun openCamera() {
        // 实现照相功能
        val photoFile = File(
            getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "user_${
                System.currentTimeMillis()
            }"
        )
        // The authority is the package name plus ".fileprovider". This must match the FileProvider
        // declared for the app, or getUriForFile throws. The file name is a millisecond timestamp
        // with no extension.
        photoUri =
            FileProvider.getUriForFile(this, "${packageName}.fileprovider", photoFile)

        // Because EXTRA_OUTPUT is set, the camera writes into photoUri, and the result branch
        // reads the photo from that field rather than from the returned intent.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }
        startActivityForResult(intent, 300)
    }

    // 在选择器结果回调中设置状态
    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.O)
    private fun pickCity() {
        val picker = AddressPicker(this)
        picker.setAddressMode(1)
        picker.setOnAddressPickedListener(
            OnAddressPickedListener { province, city, _ ->
                provinceName = province?.name.toString()
                cityName = city?.name.toString()
                binding.tvArea.text = "${province?.name}/${city?.name}"
                updateDisplayTextColor(binding.tvArea, binding.tvArea.text)
                newSaveUserInfo("provinceDesc")
            })
        picker.show()
    }

    /**
     * Fills every row from a loaded profile. Missing or blank values are shown as the placeholder
     * in red through setDisplayText.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.O)
    private fun showUserInfo(userInfo: UserInfoResponse) {
        //设置头像、昵称、签名等资料
        Glide.with(this)
            .load(userInfo.userPicUrl)
            .centerCrop()
            .circleCrop()
            .error(R.drawable.icon_mr)
            .into(binding.ivIcon)

        setDisplayText(binding.tvNickName, userInfo.name)

        setDisplayText(binding.tvSignature, userInfo.signature)

        setDisplayText(binding.tvSex, showSex(userInfo.sex))

        // With a birthday, the row shows the formatted date in the primary color, shows the
        // setting indicator and sets the right margin to 0. Without one, it shows the red
        // placeholder, hides the indicator and uses a dp_30 margin. The tvBirth click handler
        // reads this text to decide whether editing is allowed.
        userInfo.birthday?.let { timestamp ->
            binding.tvBirth.text = timestampToDateString(timestamp.toLong())
            binding.tvBirth.setTextColor(
                ContextCompat.getColor(this, R.color.color_text_primary)
            )
            binding.tvBirthSetting.visibility = View.VISIBLE
            binding.tvBirthTit.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.mipmap.icon_arrow_right, 0
            )
            val tvBirthParams = binding.llBirthSetting2.layoutParams as ViewGroup.MarginLayoutParams
            tvBirthParams.rightMargin = 0
            binding.llBirthSetting2.layoutParams = tvBirthParams

        } ?: run {
            binding.tvBirth.text = "去设置"
            binding.tvBirth.setTextColor(
                ContextCompat.getColor(this, R.color.font_color_red)
            )
            binding.tvBirthSetting.visibility = View.GONE
            // 设置自定义的箭头图标
            binding.tvBirthTit.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.mipmap.icon_arrow_right, 0
            )
            // 调整 llBirthSetting2 的右外边距
            val tvBirthParams = binding.llBirthSetting2.layoutParams as ViewGroup.MarginLayoutParams
            // The margin must be set on the params object and then assigned back to layoutParams
            // for the new margin to take effect.
            tvBirthParams.rightMargin =
                resources.getDimensionPixelSize(R.dimen.dp_30)
            binding.llBirthSetting2.layoutParams = tvBirthParams

        }

        setDisplayText(binding.tvHobby, userInfo.interest)

        // A province is shown only when it is non-empty; a null city then leaves a trailing slash,
        // such as "Anhui/". An empty or null province gives null, which shows as the placeholder.
        setDisplayText(
            binding.tvArea, userInfo.provinceDesc?.takeIf { it.isNotEmpty() }?.let { province ->
                "$province/${userInfo.cityDesc ?: ""}"
            })

        setDisplayText(binding.tvDriving, userInfo.drivingAge?.toString())

        // The email is copied to UserCommon on every load.
        userInfo.email?.let { email ->
            UserCommon.saveEmail(email.toString())
        }
    }

    /**
     * Returns the value used to prefill an edit dialog. Before the profile loads, it uses the
     * shown text, with the placeholder mapped to "". After loading, it reads the field for the
     * view's id from userInfoResponse. For example, name "Tom" gives "Tom", and a null drivingAge
     * gives "".
     */
    private fun getEditableValue(targetView: TextView): String {
        return if (!::userInfoResponse.isInitialized) {
            // 如果用户信息尚未加载，检查当前显示文本是否是"去设置"
            val currentText = targetView.text.toString()
            if (currentText == "去设置") {
                "" // 如果是"去设置"，返回空字符串以触发 placeholder
            } else {
                currentText // 否则返回当前文本
            }
        } else {
            when (targetView.id) {
                R.id.tv_nickName -> userInfoResponse.name ?: ""
                R.id.tv_signature -> userInfoResponse.signature ?: ""
                // Sex goes through showSex, so an unset or unknown code returns the placeholder
                // text, not "".
                R.id.tv_sex -> showSex(userInfoResponse.sex)
                R.id.tv_hobby -> userInfoResponse.interest ?: ""
                R.id.tv_driving -> userInfoResponse.drivingAge?.toString() ?: ""
                else -> {
                    // 检查当前显示文本
                    val currentText = targetView.text.toString()
                    if (currentText == "去设置") {
                        "" // 如果是"去设置"，返回空字符串以触发 placeholder
                    } else {
                        currentText // 否则返回当前文本
                    }
                }
            }
        }
    }

    /**
     * The date range runs from 1925-01-01 to the date a fixed number of milliseconds before now.
     * Calendar.MONTH is zero-based, so adding 1 gives the 1-based month the picker expects; for
     * example, June comes back as 5 and becomes 6.
     */
    private fun showDatePicker() {
        if (pickerTime == null) {
            val picker = DatePicker(this, 0)
            picker.setTitleText("设置生日")
            picker.setRangeStart(1925, 1, 1)
            val calendar = Calendar.getInstance()
            calendar.time = Date(Date().time - 126489600000L)
            val endYear = calendar[Calendar.YEAR]
            val endMonth = calendar[Calendar.MONTH] + 1
            val endDay = calendar[Calendar.DATE]
            picker.setRangeEnd(endYear, endMonth, endDay)
            picker.setSelectedItem(1990, 6, 15)
            picker.setResetWhileWheel(false)
            // 设置样式 WheelPicker
            initStylePicker(picker)
            picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
                @RequiresApi(Build.VERSION_CODES.O)
                override fun onDatePicked(year: String, month: String, day: String) {
                    // The birthday is stored as "year-month-day" built from the picker's strings,
                    // and the "birthday" save copies this exact text into the profile.
                    binding.tvBirth.text = "$year-$month-$day"
                    updateDisplayTextColor(binding.tvBirth, binding.tvBirth.text)
                    newSaveUserInfo("birthday")
                }
            })
            pickerTime = picker
        }
        pickerTime?.show()
    }

    // 设置为 WheelPicker 控件样式
    private fun initStylePicker(picker: WheelPicker?) {
        if (picker == null) return
        //设置颜色
        picker.setTitleTextColor(resources.getColor(R.color.color_text_primary))
        picker.setCancelTextColor(resources.getColor(R.color.color_text_primary))
        picker.setSubmitTextColor(resources.getColor(R.color.color_text_primary))
        //设置高度
        picker.setHeight(800)
        //设置字号
        picker.setTitleTextSize(16)
        picker.setCancelTextSize(14)
        picker.setSubmitTextSize(14)
        picker.setTextSize(16)

        picker.setTextColor(
            resources.getColor(R.color.color_text_primary),
            resources.getColor(R.color.color_text_primary)
        )
        picker.setLabelTextColor(resources.getColor(R.color.color_text_primary))
        picker.setDividerColor(resources.getColor(R.color.color_text_primary))
    }


    /**
     * Converts a displayed label to its stored code, "0" or "1". Any other text, including the
     * placeholder, becomes "".
     */
    private fun getSex(sex: String?): String {
        return when (sex) {
            "男" -> "0"
            "女" -> "1"
            else -> ""
        }
    }

    /**
     * The inverse of getSex. Any value other than "0" or "1" shows the placeholder, so
     * getSex(showSex(null)) gives "".
     */
    private fun showSex(sex: String?): String {
        return when (sex) {
            "0" -> "男"
            "1" -> "女"
            else -> "去设置"
        }
    }

    /**
     * Copies the one changed field from its TextView into userInfoResponse, then sends a request
     * rebuilt from the whole profile. A failed length check shows a toast and returns before
     * anything is sent; the text already placed in the view by showEditDialog stays there.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun newSaveUserInfo(string: String) {
        // Until the user info has loaded there is no profile to build the update from.
        if (!::userInfoResponse.isInitialized) return
        when (string) {
            "name" -> {
                // Length counts UTF-16 chars of the shown text, so an 11-char name is rejected and
                // a 10-char name is sent.
                if (binding.tvNickName.text.length > 10) {
                    ToastUtil.showShort("昵称长度不能超过10个字符")
                    return
                }
                userInfoResponse.name = binding.tvNickName.text.toString()
            }

            "signature" -> {
                if (binding.tvSignature.text.length > 100) {
                    ToastUtil.showShort("签名长度不能超过100个字符")
                    return
                }
                userInfoResponse.signature = binding.tvSignature.text.toString()

            }

            "sex" -> userInfoResponse.sex = getSex(binding.tvSex.text.toString())
            "birthday" -> userInfoResponse.birthday = binding.tvBirth.text.toString()
            "interest" -> {
                if (binding.tvHobby.text.length > 100) {
                    ToastUtil.showShort("兴趣长度不能超过100个字符")
                    return
                }
                userInfoResponse.interest = binding.tvHobby.text.toString()
            }

            "drivingAge" -> {
                // At most two chars are allowed, so "99" is the largest number accepted. Text that
                // does not parse, such as "ab", becomes a null drivingAge through toLongOrNull.
                if (binding.tvDriving.text.length > 2) {
                    ToastUtil.showShort("驾龄长度不能超过2个字符")
                    return
                }
                userInfoResponse.drivingAge = binding.tvDriving.text.toString().toLongOrNull()

            }

            "provinceDesc" -> {
                userInfoResponse.provinceDesc = provinceName
                userInfoResponse.cityDesc = cityName
            }

            "icon" -> {
                // An empty path keeps the existing userPicUrl, but UserCommon is updated either
                // way.
                if (userPicPath.isNotEmpty()){
                    userInfoResponse.userPicUrl = userPicPath
                }
                UserCommon.saveUserPic(userPicPath)
            }

            else -> {}
        }

        // Every call sends all profile fields; buildUpdateRequest drops only the birthday, unless
        // the birthday is the field that changed.
        viewModel.newSaveUserInfo(buildUpdateRequest(string))
    }

    /**
     * Each choice goes through its permission helper, which stores the open action as the callback
     * to run once access is granted.
     */
    fun showPhotoDialog() {
        PhotoBottomDialog.Builder(this)
            .setTitle("设置头像")
            .setNegativeButton("取消"){}
            .setOnPhotoClick {
                requestGalleryPermission { openGallery() }
            }
            .setOnTakePhotoClick {
                requestCameraPermission { openCamera() }
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }


    /**
     * Prefills the dialog from getEditableValue. On confirm, it writes the input to the row,
     * recolors it and saves the field named by saveType, which the caller must set first.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun showEditDialog(
        title: String,
        hint: String,
        view: TextView
    ) {

        // 获取当前输入框的内容
        val currentText = getEditableValue(view)
        // The sex selection is blanked whenever the row shows the placeholder, so the dialog
        // starts with no sex chosen.
        val selectedSex = if (view.text.toString() == "去设置") {
            "" // 如果是"去设置"，置空以触发 placeholder
        } else {
            currentText
        }
        UniversalBottomDialog.Builder(this)
            .setTitle(title)
            .setHint(hint)
            .setSelectedSex(selectedSex)// 设置初始化时的展示类型
            .setInitialText(currentText)
            .setPositiveButton("确定") { inputContent ->
                view.text = inputContent
                updateDisplayTextColor(view, inputContent)
                newSaveUserInfo(saveType)
            }
            .setNegativeButton("取消") {

            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    /**
     * Copies every displayed value into the profile and sends it with viewModel.saveUserInfo, with
     * none of the per-field length checks. submitRequest refers to the same object as
     * userInfoResponse. Reading userInfoResponse before the profile has loaded throws
     * UninitializedPropertyAccessException.
     */
    private fun saveUserInfo() {
        // 保存用户信息
        val submitRequest = userInfoResponse
        if (userPicPath.isNotEmpty()) {
            submitRequest.userPicUrl = userPicPath
        }
        submitRequest.name = binding.tvNickName.text.toString()
        submitRequest.signature = binding.tvSignature.text.toString()
        submitRequest.sex = getSex(binding.tvSex.text.toString())
        submitRequest.birthday = binding.tvBirth.text.toString()
        submitRequest.interest = binding.tvHobby.text.toString()
        submitRequest.provinceDesc = provinceName
        submitRequest.cityDesc = cityName
        submitRequest.drivingAge = binding.tvDriving.text.toString().toLongOrNull()

        viewModel.saveUserInfo(userInfoResponse)

    }

    /**
     * Builds a new request object from userInfoResponse. Null strings become "" and a null
     * opcodeStatus becomes 0. For example, when changedField is "name", birthday is null and name
     * is the already updated value.
     */
    private fun buildUpdateRequest(
        changedField: String
    ): UserInfoResponse {

        // 只有修改的是生日时才发送生日字段
        val drivingAge = userInfoResponse.drivingAge
        val birthday = if (changedField == "birthday") {
            userInfoResponse.birthday
        } else {
            null
        }

        return UserInfoResponse(
            ucId = userInfoResponse.ucId ?: "",
            id = userInfoResponse.id,
            name = userInfoResponse.name ?: "",
            phone = userInfoResponse.phone ?: "",
            userPicUrl = userInfoResponse.userPicUrl,
            role = userInfoResponse.role ?: "",
            otwOrderNum = userInfoResponse.otwOrderNum,
            signature = userInfoResponse.signature ?: "",
            sex = userInfoResponse.sex ?: "",
            interest = userInfoResponse.interest ?: "",
            birthday = birthday,
            drivingAge = drivingAge,
            email = userInfoResponse.email,
            annualIncome = userInfoResponse.annualIncome,
            realName = userInfoResponse.realName,
            provinceDesc = userInfoResponse.provinceDesc ?: "",
            cityDesc = userInfoResponse.cityDesc ?: "",
            isSign = userInfoResponse.isSign,
            startSign = userInfoResponse.startSign,
            employeeNumber = userInfoResponse.employeeNumber,
            employeeName = userInfoResponse.employeeName,
            jianghuaiStaff = userInfoResponse.jianghuaiStaff ?: "",
            finger = userInfoResponse.finger,
            operatingPassword = userInfoResponse.operatingPassword,
            opcode = userInfoResponse.opcode,
            opcodeStatus = userInfoResponse.opcodeStatus ?: 0,

            )
    }

    /**
     * Serializes the profile with Gson and wraps the JSON in a UTF-8 application/json body.
     */
    private fun convertToRequestBody(response: UserInfoResponse): RequestBody {
        val json = Gson().toJson(response)
        return json.toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    companion object {
        /**
         * Several places compare TextView text against this same literal directly, so it must
         * match them exactly for placeholder detection to work.
         */
        private const val PLACEHOLDER_TEXT = "去设置"
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("SetTextI18n")
    private fun setDisplayText(targetView: TextView, displayText: String?) {
        // Null or blank input shows the placeholder. For example, a null signature shows the
        // placeholder in red, while "Tom" shows in the primary color.
        val textToSet = if (displayText.isNullOrBlank()) PLACEHOLDER_TEXT else displayText
        targetView.text = textToSet
        // 设置颜色逻辑，如果是 placeholder 或原数据为空时，设置为红色
        updateDisplayTextColor(targetView, textToSet)
    }

    private fun updateDisplayTextColor(targetView: TextView, text: CharSequence?) {
        // Red marks an unset value, either blank text or the placeholder; anything else uses the
        // primary text color.
        val colorResId = if (text.isNullOrBlank() || text.toString() == PLACEHOLDER_TEXT) {
            R.color.font_color_red
        } else {
            R.color.color_text_primary
        }
        targetView.setTextColor(ContextCompat.getColor(this, colorResId))
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 200 and 300 match openGallery and openCamera.
        when (requestCode) {
            200 -> {
                //从图库选择图片
                val picPath = data?.dataString
                picPath?.let {
                    Glide.with(this)
                        .load(Uri.parse(it))
                        .centerCrop()
                        .circleCrop()
                        .error(R.drawable.icon_mr)
                        .into(binding.ivIcon)
                    // The picked image is shown at once and uploaded; the finished URL comes back
                    // through the userPic collector, which saves "icon" again with that URL.
                    viewModel.publicUpload(Uri.parse(it), this)
                    newSaveUserInfo("icon")
                }
            }
            // A cancelled camera took no photo, so the avatar stays as it was.
            300 -> if (resultCode == RESULT_OK) {

                // 相机拍摄的图片
                val photoPath = photoUri
                // The photo is read from photoUri, where the camera wrote it, and the preview and
                // upload then follow the same steps as the gallery branch.
                Glide.with(this)
                    .load(photoPath)
                    .centerCrop()
                    .circleCrop()
                    .error(R.drawable.icon_mr)
                    .into(binding.ivIcon)
                viewModel.publicUpload(photoPath, this)
                newSaveUserInfo("icon")
            }
        }
    }

}
