/*
 * Shows a monthly driving-score report for one vehicle and lets the user share or save it as a
 * poster image. Launch parameters arrive as JSON in the "params" extra and fill h5Parameter.
 * initView then sets last month as the report month, binds the poster views and sets up the lists,
 * and initData asks the view model to load everything for that car, month and vehicle type.
 * observer collects each view-model flow and hands it to a render method that fills the page and,
 * for operation data, the poster too. The poster is the d_share_image layout drawn to a bitmap,
 * which is either sent through WXShareUtil or written to the shared Pictures collection after a
 * permission check that differs by API level.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.wandersnail.commons.util.ToastUtils

import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityDirverScoreBinding
import com.evtaza.jac.driver.databinding.DialogScoreDescribeBinding
import com.evtaza.jac.driver.modules.car.adapter.DailyScoreDetailsStatisticsAdapter
import com.evtaza.jac.driver.modules.car.adapter.EnergyValueAdapter
import com.evtaza.jac.driver.modules.car.data.DailyScoreDetailsStatisticsData
import com.evtaza.jac.driver.modules.car.data.DailyScoreDetailsStatisticsTableItemValue
import com.evtaza.jac.driver.modules.car.data.DailyScoreDetailsStatisticsToTable
import com.evtaza.jac.driver.modules.car.data.DrivingHabitsStatisticsData
import com.evtaza.jac.driver.modules.car.data.EnergyH5Parameter
import com.evtaza.jac.driver.modules.car.data.EnergyValueValueBean
import com.evtaza.jac.driver.modules.car.data.MonthlyScoreStatisticsData
import com.evtaza.jac.driver.modules.car.data.OperationDataStatisticsData
import com.evtaza.jac.driver.modules.car.data.ScoreRankingStatisticsData
import com.evtaza.jac.driver.modules.car.data.TendencyData
import com.evtaza.jac.driver.modules.car.viewmodel.KTDriveScoreViewModel
import com.evtaza.jac.driver.utils.BarChartUtil
import com.evtaza.jac.driver.utils.TLineChartUtil
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.utils.WXShareUtil
import com.evtaza.jac.driver.view.CustomMontDateDialog
import com.google.gson.Gson

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.abs

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * description :驾驶评分
 */

class KTDriveScoreActivity : BaseActivity<ActivityDirverScoreBinding>() {
    /**
     * Koin supplies this view model. Its loadAll call fills the flows that observer collects.
     */
    private val viewModel: KTDriveScoreViewModel by viewModel()

    /**
     * Poster views, looked up inside binding.shareView by initShareView. initRecyclerView,
     * initEvent and renderOperationData all read them, so any access before initShareView runs
     * throws an uninitialized-lateinit exception.
     */
    private lateinit var dHeadImage: ImageView
    private lateinit var dValueList: RecyclerView
    private lateinit var dShareTitle: TextView
    private lateinit var dUserName: TextView
    private lateinit var dDayDriverTime: TextView
    private lateinit var dNightDriverTime: TextView
    private lateinit var dDayProgressText: TextView
    private lateinit var dNightProgressText: TextView
    private lateinit var dDirverTimeProgress: ProgressBar
    private lateinit var dShareWx: LinearLayout
    private lateinit var dShareWxMoments: LinearLayout
    private lateinit var dShareDownload: LinearLayout
    /**
     * The layout that is rendered into the saved or shared bitmap. Its current laid-out width and
     * height set the size of the image.
     */
    private lateinit var dShareImage: LinearLayout

    /**
     * parseIntent replaces this object. It stays an empty default when the extra is absent or
     * cannot be parsed, and initData then rejects it because carId is blank.
     */
    private var h5Parameter = EnergyH5Parameter()
    /**
     * The report month in yyyy-MM form. It is sent to loadAll, shown in the date label and the
     * poster title, and used as the base name of the saved file.
     */
    private var startDate = ""
    /**
     * The next numeric suffix for a duplicate poster file on the pre-API-29 path. renameFile
     * advances it, and checkFile resets it to 1 once a free name is found.
     */
    private var downloadFileFlag = 1

    /**
     * Registered as a field because activity-result launchers must exist before the activity is
     * started. If any permission in the result map was denied, the denial dialogs are shown; the
     * poster is saved only when every requested permission was granted.
     */
    private val galleryPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            if (grantResults.values.any { granted -> !granted }) {
                handleGalleryPermissionDenied()
            } else {
                savePosterToLocal()
            }
        }

    /**
     * Writes the poster as fileName.jpg inside folder. If that file already exists, it hands off
     * to renameFile, and the two functions recurse until a free name is found. For example, if
     * X.jpg exists it tries X_1; if X_1.jpg also exists it tries X_2.
     */
    private fun checkFile(folder: String, fileName: String) {
        val jpg = File(folder, "$fileName.jpg")
        if (jpg.exists()) {
            renameFile(folder, fileName)
        } else {
            // Reset here so that the next save starts counting duplicates from _1 again.
            downloadFileFlag = 1
            try {
                // Compresses the current poster bitmap as JPEG at quality 100. use closes the
                // stream even if compress throws.
                jpg.outputStream().use { fos ->
                    getViewToBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }

                // Also registers the written file with the media store, using fileName as its
                // title.
                MediaStore.Images.Media.insertImage(
                    contentResolver,
                    jpg.absolutePath,
                    fileName,
                    null
                )
                // Broadcasts a scan request for the new file so gallery apps can see it.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(jpg))
                sendBroadcast(intent)
                ToastUtils.showLong("保存成功")
            } catch (t: Throwable) {
                // Any failure here is shown as a toast instead of being thrown; when the exception
                // has no message, a generic failure text is used.
                ToastUtils.showLong(t.message ?: "保存失败")
            }
        }
    }

    /**
     * Draws dShareImage at its laid-out size into an RGB_565 bitmap, which has no alpha channel
     * and 16-bit colour. A zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    private fun getViewToBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(dShareImage.width, dShareImage.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        dShareImage.draw(canvas)
        return bitmap
    }

    /**
     * Chooses between two dialogs using shouldShowRequestPermissionRationale. If it returns true
     * for any permission, the system can still prompt, so the positive button launches the request
     * again. If it returns false for all of them, the system will not prompt, so the positive
     * button opens this app's page in system settings instead.
     */
    private fun handleGalleryPermissionDenied() {
        val shouldShowRationale = requiredGalleryPermissions().any { permission ->
            shouldShowRequestPermissionRationale(permission)
        }

        if (shouldShowRationale) {
            AlertDialog.Builder(this)
                .setTitle("相册权限被拒绝")
                .setMessage("申请使用相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
                .setPositiveButton("去授权") { _, _ ->
                    galleryPermissionLauncher.launch(requiredGalleryPermissions())
                }
                .setNegativeButton("取消", null)
                .show()
        } else {
            AlertDialog.Builder(this)
                .setTitle("权限被禁止")
                .setMessage("请在设置中开启相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
                .setPositiveButton("去设置") { _, _ ->
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A package: URI built from packageName makes the settings screen open on
                        // this app.
                        data = Uri.fromParts("package", packageName, null)
                    })
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    /**
     * Returns true only when every permission required for the running API level is granted.
     */
    private fun hasGalleryPermissions(): Boolean {
        return requiredGalleryPermissions().all { permission ->
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Defaults the report to the previous calendar month. Calendar.add rolls the year back when
     * needed, so January gives December of the year before.
     */
    private fun initDefaultDate() {
        val format = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        startDate = Calendar.getInstance().apply {
            time = Date()
            add(Calendar.MONTH, -1)
        }.let { calendar ->
            format.format(calendar.time)
        }
        binding.dateText.text = startDate
    }

    /**
     * The operation values and the poster values both use three-column grids, and the day detail
     * list is vertical. dValueList must already have been bound by initShareView.
     */
    private fun initRecyclerView() {
        binding.operationValueList.layoutManager = GridLayoutManager(this, 3)
        binding.dayDetailList.layoutManager = LinearLayoutManager(this)
        dValueList.layoutManager = GridLayoutManager(this, 3)
    }

    /**
     * Binds the poster views inside shareView and fills the parts known from the launch
     * parameters. The title comes from startDate with dashes turned into dots. The avatar is
     * loaded with Glide only when it is not blank, and the plate number is masked. It must run
     * after parseIntent and initDefaultDate, because it reads both h5Parameter and startDate.
     */
    private fun initShareView() {
        dHeadImage = binding.shareView.findViewById(R.id.d_head_image)
        dValueList = binding.shareView.findViewById(R.id.d_value_list)
        dShareTitle = binding.shareView.findViewById(R.id.d_share_title)
        dUserName = binding.shareView.findViewById(R.id.d_user_name)
        dDayDriverTime = binding.shareView.findViewById(R.id.d_day_dirver_time)
        dNightDriverTime = binding.shareView.findViewById(R.id.d_night_dirver_time)
        dDayProgressText = binding.shareView.findViewById(R.id.d_day_progress_text)
        dNightProgressText = binding.shareView.findViewById(R.id.d_night_progress_text)
        dDirverTimeProgress = binding.shareView.findViewById(R.id.d_dirver_time_progress)
        dShareWx = binding.shareView.findViewById(R.id.d_share_wx)
        dShareWxMoments = binding.shareView.findViewById(R.id.d_share_wx_moments)
        dShareDownload = binding.shareView.findViewById(R.id.d_share_download)
        dShareImage = binding.shareView.findViewById(R.id.d_share_image)

        dShareTitle.text = "${startDate.replace("-", ".")}驾驶月报"
        if (h5Parameter.avatar.isNullOrBlank().not()) {
            Glide.with(this).load(h5Parameter.avatar).into(dHeadImage)
        }
        dUserName.text = maskCarNumber(h5Parameter.carNumber.orEmpty())
    }

    /**
     * The single entry point for fetching data, called at start-up and after each month change. A
     * null carId or vehicleType is sent as an empty string.
     */
    private fun loadServerInfo() {
        viewModel.loadAll(
            h5Parameter.carId.orEmpty(),
            startDate,
            h5Parameter.vehicleType.orEmpty()
        )
    }

    /**
     * Keeps only the first and last characters with six asterisks between them, whatever the
     * length. For example, ABC1234 becomes A******4. A blank value gives an empty string, and one
     * or two characters are returned unmasked.
     */
    private fun maskCarNumber(carNumber: String): String {
        if (carNumber.isBlank()) {
            return ""
        }
        if (carNumber.length <= 2) {
            return carNumber
        }
        return carNumber.first() + "******" + carNumber.last()
    }

    /**
     * Removes dots, dashes and slashes from the row key, so 12-34/56 becomes 123456. It then
     * copies the car fields into a new parameter object with that time and opens
     * KTTripAnalysisActivity, passing the object as JSON under the same params key this activity
     * reads.
     */
    private fun openDailyDetailPage(targetKey: String) {
        val formattedTime = targetKey.replace(".", "").replace("-", "").replace("/", "")
        val gson = Gson()
        val params = EnergyH5Parameter().apply {
            carId = h5Parameter.carId
            carNumber = h5Parameter.carNumber
            vehicleType = h5Parameter.vehicleType
            currentCar = h5Parameter.currentCar
            carType = h5Parameter.carType
            avatar = h5Parameter.avatar
            time = formattedTime
        }

        val intent = Intent(this, KTTripAnalysisActivity::class.java).apply {
            putExtra("params", gson.toJson(params))
        }
        startActivity(intent)
    }

    /**
     * Keeps the default object when the extra is missing or blank. runCatching catches the
     * exception Gson throws on malformed JSON, and a null result from fromJson also falls back to
     * an empty object.
     */
    private fun parseIntent() {
        val params = intent.getStringExtra("params").orEmpty()
        if (params.isBlank()) {
            return
        }
        h5Parameter = runCatching {
            Gson().fromJson(params, EnergyH5Parameter::class.java) ?: EnergyH5Parameter()
        }.getOrDefault(EnergyH5Parameter())
    }

    // 同名文件已存在时，追加递增序号后重新检查
    private fun renameFile(folder: String, fileName: String) {
        var newFileName = fileName
        // Cuts the name at its first underscore so suffixes replace each other instead of piling
        // up: X_1 becomes X before _2 is appended.
        if (newFileName.contains("_")) {
            newFileName = newFileName.substring(0, newFileName.indexOf("_"))
        }
        newFileName += "_$downloadFileFlag"
        // Incremented before the retry so each attempt gets a higher number.
        downloadFileFlag++
        checkFile(folder, newFileName)
    }

    /**
     * Builds a new table helper on every emission. Clicking a row opens the trip-analysis page for
     * that row's value1, except for the row whose value1 is the header text 时间, which does
     * nothing.
     */
    fun renderDailyScoreDetails(dailyScoreDetailsStatisticsDataList: List<DailyScoreDetailsStatisticsData>) {
        val tableTool = DailyScoreDetailsStatisticsToTable()
        tableTool.showTable(binding.dayDetailList, dailyScoreDetailsStatisticsDataList, this, h5Parameter.vehicleType.orEmpty(), object : DailyScoreDetailsStatisticsAdapter.SelectListener{
            override fun clickItem(item: DailyScoreDetailsStatisticsTableItemValue) {
                if (item.value1 != "时间") {
                    openDailyDetailPage(item.value1.toString())
                }
            }
        })
    }

    /**
     * cntCompare is parsed as a percentage change, and non-numeric text counts as 0. The label
     * shows the absolute value, while the sign picks the colour and icon: zero or positive uses
     * the first colour and monthlu_up, negative uses the second colour and monthlu_low. For
     * example, -3.5 is shown as 3.5% with the down styling.
     */
    fun renderDrivingHabits(data: DrivingHabitsStatisticsData) {
        val change = data.cntCompare.toDoubleOrNull() ?: 0.0
        binding.driverNumber.text = data.totalCnt
        binding.driverNumberCompare.text = "${abs(change)}%"
        binding.driverNumberCompare.setTextColor(Color.parseColor(if (change >= 0) "#D52525" else "#0FB86F"))
        binding.driverNumberCompareFlag.setImageResource(if (change >= 0) R.drawable.monthlu_up else R.drawable.monthlu_low)

        BarChartUtil().bindData(
            binding.chart3,
            data,
            this,
            "0",
            h5Parameter.vehicleType.orEmpty()
        )
    }

    /**
     * The same monthScore fills both the top and bottom labels. The top change label keeps the
     * server's compare text and adds a + for zero or positive values, so 2.5 becomes +2.5% and -1
     * becomes -1%. The bottom label shows the parsed absolute value, coloured and marked by sign
     * as in renderDrivingHabits. A compare value that cannot be parsed counts as 0 for this
     * styling.
     */
    fun renderMonthlyScore(data: MonthlyScoreStatisticsData) {
        val change = data.compare.toDoubleOrNull() ?: 0.0
        binding.monthly.text = data.monthScore
        binding.bottomMonthly.text = data.monthScore
        binding.oldMonthly.text = data.lastMonthScore
        binding.monthlyChanger.text = "${if (change >= 0) "+" else ""}${data.compare}%"
        binding.bottomMonthlyCompare.text = "${abs(change)}%"
        binding.bottomMonthlyCompare.setTextColor(Color.parseColor(if (change >= 0) "#D52525" else "#0FB86F"))
        binding.bottomMonthlyCompareFlag.setImageResource(if (change >= 0) R.drawable.monthlu_up else R.drawable.monthlu_low)
    }

    /**
     * Builds six value tiles in display order: mileage, two energy figures chosen by vehicle type,
     * attendance days, driving hours and average speed. Type "2" uses the power fields; any other
     * value, including null, uses the fuel fields.
     */
    fun renderOperationData(data: OperationDataStatisticsData) {
        val list = mutableListOf<EnergyValueValueBean>()
        list.add(EnergyValueValueBean(data.tripMileage, "行驶里程(公里)"))
        //新能源车
        if (h5Parameter.vehicleType == "2") {
            list.add(EnergyValueValueBean(data.tripPower, "电耗(度)"))
            list.add(EnergyValueValueBean(data.powerAvg, "百公里电耗(度)"))
        } else {
            list.add(EnergyValueValueBean(data.tripFuel, "油耗(升)"))
            list.add(EnergyValueValueBean(data.fuelAvg, "百公里油耗(升)"))
        }
        list.add(EnergyValueValueBean(data.workingDays, "出勤天数(天)"))
        list.add(EnergyValueValueBean(data.tripDuration, "行驶时长(时)"))
        list.add(EnergyValueValueBean(data.speedAvg, "平均车速(公里/时)"))

        binding.operationValueList.adapter = EnergyValueAdapter(this, list)
        // 分享海报不展示最后一项
        val shareItems = list.toMutableList().apply {
            if (isNotEmpty()) {
                removeAt(lastIndex)
            }
        }
        dValueList.adapter = EnergyValueAdapter(this, shareItems)

        binding.dayDirverTime.text = data.dayDuration
        binding.nightDirverTime.text = data.nightDuration
        binding.dayProgressText.text = "${data.dayDurationCompare}%"
        binding.nightProgressText.text = "${data.nightDurationCompare}%"

        // dayDurationCompare drives the progress bar. "--" and any other non-numeric text give 0,
        // and decimals are truncated, so 62.8 becomes 62.
        val progress = data.dayDurationCompare.takeIf { it != "--" }.orEmpty().toDoubleOrNull()?.toInt() ?: 0
        binding.dirverTimeProgress.progress = progress

        // Mirrors the same values into the poster so that a saved image matches the page.
        dDayDriverTime.text = data.dayDuration
        dNightDriverTime.text = data.nightDuration
        dDayProgressText.text = "${data.dayDurationCompare}%"
        dNightProgressText.text = "${data.nightDurationCompare}%"
        dDirverTimeProgress.progress = progress
    }

    /**
     * leadPercentage is shown as text and truncated to an int for the progress bar; non-numeric
     * text gives 0.
     */
    fun renderScoreRanking(data: ScoreRankingStatisticsData) {
        binding.leadingValue.text = data.leadPercentage
        binding.sameLeadingValue.text = "${data.score}分"
        val progress = data.leadPercentage.toDoubleOrNull()?.toInt() ?: 0
        binding.percentageProgress.progress = progress
    }

    /**
     * Needs at least two points to draw. With fewer, an empty list included, both charts are hidden
     * and their placeholders are shown, so a month without data drops the last month's charts. Both
     * charts get the same list and mode "1", and differ only in the last argument: "0" for chart1
     * and "1" for chart2.
     */
    fun renderTendencyCharts(tendencyData: List<TendencyData>) {
        if (tendencyData.size > 1) {
            binding.chart1.visibility = View.VISIBLE
            binding.chart2.visibility = View.VISIBLE
            binding.noValueChar1.visibility = View.GONE
            binding.noValueChar2.visibility = View.GONE

            TLineChartUtil().drawTendencyChart(
                binding.chart1,
                tendencyData,
                this,
                "1",
                h5Parameter.vehicleType.orEmpty(),
                "0"
            )
            TLineChartUtil().drawTendencyChart(
                binding.chart2,
                tendencyData,
                this,
                "1",
                h5Parameter.vehicleType.orEmpty(),
                "1"
            )
        } else {
            binding.chart1.visibility = View.GONE
            binding.chart2.visibility = View.GONE
            binding.noValueChar1.visibility = View.VISIBLE
            binding.noValueChar2.visibility = View.VISIBLE
        }
    }

    /**
     * Saves at once when the permissions are already granted. Otherwise it first shows an
     * explanation, and launches the system request only when the user taps the positive button;
     * Cancel ends the flow without saving.
     */
    private fun requestGalleryPermissionForSave() {
        if (hasGalleryPermissions()) {
            savePosterToLocal()
            return
        }

        AlertDialog.Builder(this)
            .setTitle("相册权限申请")
            .setMessage("申请使用相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。")
            .setPositiveButton("去授权") { _, _ ->
                galleryPermissionLauncher.launch(requiredGalleryPermissions())
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * On API 33 and above it asks only for READ_MEDIA_IMAGES, and on API 30 to 32 only for
     * READ_EXTERNAL_STORAGE. Older versions also need WRITE_EXTERNAL_STORAGE, which the pre-API-29
     * file path needs to write into the public Pictures folder.
     */
    private fun requiredGalleryPermissions(): Array<String> {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES
            )

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

            else -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Used below API 29. It creates the Pictures subfolder if needed, and the second exists check
     * catches a failed mkdirs, which is reported as insufficient permission before any write is
     * attempted.
     */
    private fun savePosterToLegacyStorage(fileName: String) {
        val folder = File(android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "江淮卡友")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        if (folder.exists()) {
            checkFile(folder.path, fileName)
        } else {
            ToastUtils.showLong("权限不足")
        }
    }

    /**
     * The base file name is startDate plus the report suffix. Saving the same month twice is
     * handled differently by each path: the legacy path numbers the duplicates through renameFile,
     * while the MediaStore path inserts a new entry each time and leaves naming to the provider.
     */
    private fun savePosterToLocal() {
        val fileName = "${startDate}驾驶月报"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savePosterToMediaStore(fileName)
        } else {
            savePosterToLegacyStorage(fileName)
        }
    }

    /**
     * Uses the pending-item pattern. The row is inserted with IS_PENDING set to 1 while the bytes
     * are written, then updated to 0 to publish it. Any failure after the insert, including a null
     * output stream, deletes the row so no empty entry is left behind.
     */
    private fun savePosterToMediaStore(fileName: String) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileName.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + "江淮卡友"
            )
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri == null) {
            ToastUtils.showLong("保存失败")
            return
        }

        try {
            contentResolver.openOutputStream(uri)?.use { outputStream ->
                getViewToBitmap().compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
            } ?: throw IllegalStateException("保存失败")

            // The same values object is reused, cleared first so that the update changes only
            // IS_PENDING.
            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            contentResolver.update(uri, values, null, null)
            ToastUtils.showLong("保存成功")
        } catch (t: Throwable) {
            contentResolver.delete(uri, null, null)
            ToastUtils.showLong(t.message ?: "保存失败")
        }
    }

    private fun shareFileToLocal() {
        requestGalleryPermissionForSave()
    }

    /**
     * Renders a fresh bitmap and passes target 0; shareToWxMoments differs only by passing 1. A
     * false return from shareImageForResult is reported to the user as the app not being
     * installed.
     */
    private fun shareToWxFriend() {
        if (!WXShareUtil.getInstance(this).shareImageForResult(getViewToBitmap(), 0)) {
            ToastUtils.showLong("请先安装微信")
        }
    }

    private fun shareToWxMoments() {
        if (!WXShareUtil.getInstance(this).shareImageForResult(getViewToBitmap(), 1)) {
            ToastUtils.showLong("请先安装微信")
        }
    }

    /**
     * The latest selectable time is 30 days before now, and the dialog opens on the current year
     * and Calendar month index. The chosen month is zero-padded before yyyy-MM is built, so year Y
     * with 3 gives Y-03 and with 10 gives Y-10. After that, the label, the poster title and the
     * data are all refreshed.
     */
    private fun showDatePicker() {
        val dialog = CustomMontDateDialog(this)
        dialog.setMaxDay(Date().time - 30L * 24 * 3600 * 1000)
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        dialog.setDate(year, month) { selectedYear, selectedMonth ->
            startDate = selectedYear.toString() + (if (selectedMonth <= 9) "-0" else "-") + selectedMonth.toString()
            binding.dateText.text = startDate
            dShareTitle.text = "${startDate.replace("-", ".")}驾驶月报"
            loadServerInfo()
        }
        dialog.show()
    }

    /**
     * The local binding here shadows the activity's binding. The submit button dismisses the
     * dialog.
     */
    private fun showDescribeDialog() {
        val dialog = Dialog(this)
        val binding = DialogScoreDescribeBinding.inflate(layoutInflater)
        binding.submit.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /**
     * The poster is an overlay inside the page layout, not a dialog. It is shown here and hidden
     * by d_close_share in initEvent.
     */
    private fun showShareDialog() {
        binding.shareView.visibility = View.VISIBLE
    }

    /**
     * Asks for confirmation before leaving the app; onConfirm runs only when the user taps the
     * positive button.
     */
    private fun showWechatLaunchConfirm(onConfirm: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle("温馨提示")
            .setMessage("您即将启动微信，是否同意")
            .setNegativeButton("取消", null)
            .setPositiveButton("同意") { _, _ -> onConfirm() }
            .show()
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityDirverScoreBinding {
        return ActivityDirverScoreBinding.inflate(inflater)
    }

    /**
     * Uses the poster views bound in initShareView, so those must already be bound when this runs.
     */
    override fun initEvent() {
        binding.ivBack.setOnClickListener { finish() }
        binding.scoreDescribe.setOnClickListener { showDescribeDialog() }
        binding.dateSelect.setOnClickListener { showDatePicker() }
        binding.shareButton.setOnClickListener { showShareDialog() }
        binding.shareView.findViewById<View>(R.id.d_close_share).setOnClickListener {
            binding.shareView.visibility = View.GONE
        }
        dShareWx.setOnClickListener { showWechatLaunchConfirm { shareToWxFriend() } }
        dShareWxMoments.setOnClickListener { showWechatLaunchConfirm { shareToWxMoments() } }
        dShareDownload.setOnClickListener { shareFileToLocal() }
    }

    /**
     * Each flow gets its own coroutine. launchWhenStarted runs it only while the activity is at
     * least STARTED and cancels it with the lifecycle. Null values are skipped so an empty initial
     * state leaves the views untouched, but the daily list is passed on even when it is empty.
     */
    override fun observer() {
        lifecycleScope.launchWhenStarted {
            viewModel.loading.collect { loading ->
                if (loading) {
                    showLoading()
                } else {
                    dismissLoading()
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.message.collect { message ->
                ToastUtil.showShort(message)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.monthlyScore.collect { data ->
                if (data != null) {
                    renderMonthlyScore(data)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.scoreRanking.collect { data ->
                if (data != null) {
                    renderScoreRanking(data)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.operationData.collect { data ->
                if (data != null) {
                    renderOperationData(data)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.dailyScoreDetails.collect { items ->
                renderDailyScoreDetails(items)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.drivingHabits.collect { data ->
                if (data != null) {
                    renderDrivingHabits(data)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.tendency.collect { items ->
                renderTendencyCharts(items)
            }
        }
    }

    /**
     * The order matters. parseIntent fills h5Parameter and initDefaultDate fills startDate before
     * initShareView reads them both, and initShareView binds dValueList before initRecyclerView
     * sets its layout manager.
     */
    override fun initView() {
        binding.chart1OutView.visibility = View.GONE
        binding.chart2OutView.visibility = View.GONE
        parseIntent()
        initDefaultDate()
        initShareView()
        initRecyclerView()
    }

    /**
     * Without a carId nothing can be loaded, so the activity shows a toast and closes. Otherwise
     * it fetches data for the default month.
     */
    override fun initData() {
        if (h5Parameter.carId.orEmpty().isBlank()) {
            ToastUtil.showShort("车辆参数异常")
            finish()
            return
        }
        loadServerInfo()
    }
}
