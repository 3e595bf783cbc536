/*
 * Checks and requests Android runtime permissions, mostly for the Bluetooth set. The Bluetooth
 * functions all start from getBluetoothRuntimePermissions and filter it against what ContextCompat
 * reports as granted. They treat fine and coarse location as one need that either grant meets. The
 * two dialog functions post to the main looper and search the context's wrapper chain for a live
 * Activity; they show a long toast instead when none exists or the dialog fails to show. The
 * nested helpers register a multiple-permission launcher when built and keep the latest callback,
 * which handleResult calls when the result comes back.
 */
package com.evtaza.jac.driver.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.dialog.CustomDialog
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

object PermissionUtil {

    /**
     * Returns the Bluetooth permissions not yet granted. A null context cannot be checked, so the
     * whole runtime list comes back. Otherwise the two location entries are removed before the
     * grant check, and one ACCESS_FINE_LOCATION is added back only when neither location grant is
     * held. For example, on API 31 with CONNECT and COARSE granted, the result is
     * [BLUETOOTH_SCAN].
     */
    @JvmStatic
    fun getMissingBluetoothPermissions(context: Context?): List<String> {
        if (context == null) return getBluetoothRuntimePermissions().toList()
        return getBluetoothRuntimePermissions()
            .filterNot(::isLocationPermission)
            .filterNot { permission ->
                ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED
            }
            .toMutableList()
            .apply {
                // Either location grant is enough, so one entry stands for both.
                if (!hasPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) && !hasPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    add(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
    }

    /**
     * True only when nothing is missing, so a null context always yields false; any missing names
     * are logged first.
     */
    @JvmStatic
    fun checkBluetoothPermission(context: Context?): Boolean {
        val missing = getMissingBluetoothPermissions(context)
        if (missing.isNotEmpty()) {
            LogUtils.e("BluetoothPermission missing: ${missing.joinToString()}")
        }
        return missing.isEmpty()
    }

    /**
     * Steps through ContextWrapper layers via baseContext until an Activity turns up; an
     * application context's chain ends without one and gives null.
     */
    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    private fun getBluetoothPermissionDialogContent(context: Context): String {
        return context.getString(R.string.dialog_permissions_apply_content_key)
    }

    /**
     * Android 加权限检测
     *
     */

    fun checkPermission(
        activity: AppCompatActivity,
        permission: String
    ): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun checkPermissions(
        activity: AppCompatActivity,
        permissions: Array<String>
    ): Boolean {
        // An empty array yields true, since all over no elements is true.
        return permissions.all { ContextCompat.checkSelfPermission(activity, it) ==
                PackageManager.PERMISSION_GRANTED }
    }

    fun checkPermission(
        fragment: Fragment,
        permission: String
    ): Boolean {
        // requireContext throws when the fragment is not attached, so call this only while it is
        // attached.
        return ContextCompat.checkSelfPermission(fragment.requireContext(), permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    fun checkPermissions(
        fragment: Fragment,
        permissions: Array<String>
    ): Boolean {
        return permissions.all { ContextCompat.checkSelfPermission(fragment.requireContext(), it) ==
                PackageManager.PERMISSION_GRANTED }
    }

    /**
     * 蓝牙
     *
     */

    /**
     * 获取蓝牙操作需要的权限列表
     *
     */
    @JvmStatic
    fun getBluetoothRuntimePermissions(): Array<String> {
        // From API 31 (S), scanning and connecting need their own runtime grants on top of
        // location; below that, only the location pair is requested at runtime.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
    }


    private fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) ==
            PackageManager.PERMISSION_GRANTED
    }

    private fun isLocationPermission(permission: String): Boolean {
        return permission == Manifest.permission.ACCESS_FINE_LOCATION ||
            permission == Manifest.permission.ACCESS_COARSE_LOCATION
    }

    /**
     * 获取请求系统权限的权限列表
     *
     */
    @JvmStatic
    fun getBluetoothPermissionRequestPermissions(context: Context?): Array<String> {
        // With no context to check, the full runtime list is requested.
        if (context == null) return getBluetoothRuntimePermissions()
        // Unlike getMissingBluetoothPermissions, this keeps both location entries and adds FINE
        // and COARSE together when neither is held, so the system prompt can offer precise or
        // approximate location. For example, API 31 with nothing granted gives [BLUETOOTH_SCAN,
        // BLUETOOTH_CONNECT, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION].
        return buildList {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!hasPermission(context, Manifest.permission.BLUETOOTH_SCAN)) {
                    add(Manifest.permission.BLUETOOTH_SCAN)
                }
                if (!hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                    add(Manifest.permission.BLUETOOTH_CONNECT)
                }
            }
            if (!hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
                !hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
                add(Manifest.permission.ACCESS_FINE_LOCATION)
                add(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }.distinct().toTypedArray()
    }

    /**
     * Shows a consent dialog that cannot be cancelled and runs onAgree only when the right button
     * is tapped; the left button just dismisses it. Callers may be on any thread, since the work
     * is posted to the main looper.
     */
    @JvmStatic
    fun showBluetoothPermissionApplyDialog(mContext: Context, onAgree: Runnable) {
        Handler(Looper.getMainLooper()).post {
            val activity = findActivity(mContext)
            // A finishing or destroyed Activity cannot host a dialog, so the same text goes to a
            // toast and onAgree is never run on this path.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                ToastUtil.showLong(getBluetoothPermissionDialogContent(mContext))
                return@post
            }
            val customDialog = CustomDialog(activity, R.style.CustomDialogStyle)
            customDialog.type = ConstantUtil.sKeyOne
            customDialog.layoutId = R.layout.dialog_activation_key
            customDialog.title = "权限申请"
            customDialog.content = getBluetoothPermissionDialogContent(activity)
            customDialog.leftButtonText = "暂不开启"
            customDialog.rightButtonText = "同意"
            // Back presses and outside taps are turned off, so the user must pick one of the two
            // buttons.
            customDialog.setCancelable(false)
            customDialog.setCanceledOnTouchOutside(false)
            // A failure in show is caught and logged, and the toast still gets the message to the
            // user.
            try {
                customDialog.show()
            } catch (e: Exception) {
                LogUtils.e("showBluetoothPermissionApplyDialog failed: ${e.message}")
                ToastUtil.showLong(getBluetoothPermissionDialogContent(activity))
                return@post
            }
            // The listener is attached only after show returns, so the failure path never sets it.
            customDialog.clickListener = object : CustomDialog.OnClickButtonListener {
                override fun leftButtonListener() {
                    customDialog.dismiss()
                }

                override fun rightButtonListener() {
                    customDialog.dismiss()
                    onAgree.run()
                }
            }
        }
    }

    /**
     * 设置权限
     *
     */
    @JvmStatic
    fun showNoPermissionDialog(mContext: Context) {
        // Uses the same Activity lookup and toast fallback as the apply dialog. This dialog stays
        // cancelable, and its right button opens the system settings page for this app so the user
        // can grant permissions there.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                val activity = findActivity(mContext)
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    ToastUtil.showLong(getBluetoothPermissionDialogContent(mContext))
                    return
                }
                val customDialog= CustomDialog(activity,R.style.CustomDialogStyle)
                customDialog.type = ConstantUtil.sKeyOne
                customDialog.layoutId = R.layout.dialog_activation_key
                customDialog.content = getBluetoothPermissionDialogContent(activity)
                customDialog.leftButtonText = activity.getString(R.string.i_know)
                customDialog.rightButtonText = activity.getString(R.string.dialog_setting)
                try {
                    customDialog.show()
                } catch (e: Exception) {
                    LogUtils.e("showNoPermissionDialog failed: ${e.message}")
                    ToastUtil.showLong(getBluetoothPermissionDialogContent(activity))
                    return
                }
                customDialog.clickListener = object : CustomDialog.OnClickButtonListener {
                    override fun leftButtonListener() {
                        customDialog.dismiss()
                    }

                    override fun rightButtonListener() {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The package URI points ACTION_APPLICATION_DETAILS_SETTINGS at this
                            // app's own details screen.
                            data = Uri.fromParts("package", activity.packageName, null)
                        }
                        activity.startActivity(intent)
                        customDialog.dismiss()
                    }
                }
            }
        })

    }

    /**
     * AppCompatActivity 便捷扩展
     *
     */
    class ActivityPermissionHelper(activity: AppCompatActivity) {
        /**
         * The Activity is held weakly so the helper does not keep a destroyed Activity alive;
         * handleResult returns silently once it is gone.
         */
        private val activityWeakRef = WeakReference<Activity>(activity)
        /**
         * Each requestPermissions call overwrites this, so only the latest request's callback gets
         * a result.
         */
        private var callback: PermissionCallback? = null
        private var requestedPermissions: Array<String> = emptyArray()
        /**
         * registerForActivityResult must run before the activity is STARTED, so build the helper
         * while the activity is being created, for example as a property initializer or in
         * onCreate.
         */
        private val launcher: ActivityResultLauncher<Array<String>> = activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            handleResult(result)
        }

        private fun handleResult(result: Map<String, Boolean>) {
            val activity = activityWeakRef.get() ?: return
            val deniedPermissions = result.filterNot { it.value }.keys.toList()
            // onGranted fires once, and only when every requested permission was granted. Each
            // denied entry without a rationale passes the whole denied list to onDenied.
            if (deniedPermissions.isEmpty()) {
                // An empty result map calls neither callback.
                if (result.isNotEmpty()) callback?.onGranted()
                return
            }
            // Example: CAMERA and ACCESS_FINE_LOCATION are denied, and only location still has a
            // rationale. onDenied gets [CAMERA, ACCESS_FINE_LOCATION] once, and a toast names the
            // location permission.
            result.forEach { (permission, granted) ->
                if (!granted) {
                    // Right after a denial, false here means the system will no longer show its
                    // prompt for this permission.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        callback?.onDenied(deniedPermissions)
                    } else {
                        ToastUtil.showLong("需要${permissionName(permission)}才能正常使用功能")
                    }
                }
            }
        }

        /**
         * Only three permissions have a display name; every other one gets the generic fallback
         * text.
         */
        private fun permissionName(permission: String): String {
            return when (permission) {
                Manifest.permission.CAMERA -> "相机权限"
                Manifest.permission.ACCESS_FINE_LOCATION -> "定位权限"
                Manifest.permission.READ_EXTERNAL_STORAGE -> "存储权限"
                else -> "该权限"
            }
        }

        /**
         * 检查是否已授权
         *
         * @param permissions 要检查的权限列表
         * @return true 已全部授权
         */
        fun hasPermissions(activity: AppCompatActivity, permissions: Array<String>): Boolean {
            // Checks the activity passed in, not the one the helper was built with; an empty array
            // returns true.
            return permissions.all {
                ContextCompat.checkSelfPermission(
                    activity,
                    it
                ) == PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * 请求权限
         *
         * @param permissions 要请求的权限列表
         * @param callback    结果回调
         */
        fun requestPermissions(permissions: Array<String>, callback: PermissionCallback) {
            // The callback is stored before launch because the result arrives later through the
            // launcher registered above.
            this.callback = callback
            this.requestedPermissions = permissions
            launcher.launch(permissions)
        }
    }

    /**
     * Fragment 便捷扩展
     *
     */
    class FragmentPermissionHelper(fragment: Fragment) {
        private var callback: PermissionCallback? = null
        private var requestedPermissions: Array<String> = emptyArray()
        /**
         * Registered on the fragment, so the helper must be built before the fragment reaches
         * CREATED, for example as a field initializer.
         */
        private val launcher: ActivityResultLauncher<Array<String>> = fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            handleResult(result)
        }

        private fun handleResult(result: Map<String, Boolean>) {
            // Unlike the activity helper, every denial goes straight to onDenied with no rationale
            // check or toast. An empty result counts as granted, so onGranted fires.
            val denied = result.filterNot { it.value }.keys.toList()
            if (denied.isEmpty()) {
                callback?.onGranted()
            } else {
                callback?.onDenied(denied)
            }
        }

        /**
         * 检查是否已授权
         *
         * @param permissions 要检查的权限列表
         * @return true 已全部授权
         */
        fun hasPermissions(fragment: Fragment, permissions: Array<String>): Boolean {
            return permissions.all {
                // requireContext throws when the fragment is detached.
                ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * 请求权限
         *
         * @param permissions 要请求的权限列表
         * @param callback    结果回调
         */
        fun requestPermissions(permissions: Array<String>, callback: PermissionCallback) {
            this.callback = callback
            this.requestedPermissions = permissions
            // The latest callback replaces any earlier one before the launch.
            launcher.launch(permissions)
        }
    }

    /**
     * onDenied receives only the names the result map marked false; onGranted takes no arguments,
     * so callers re-check state themselves if they need details.
     */
    interface PermissionCallback {
        fun onDenied(deniedPermissions: List<String>)
        fun onGranted()
    }

}
