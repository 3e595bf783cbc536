/*
 * Runs root, hook-framework and debugger checks and, when any are found, shows a non-cancelable
 * dialog listing them whose only button finishes the task's activities. Root is judged from
 * test-keys build tags, known su paths and known package names; hooks are judged from package
 * names and from classes that the system class loader can resolve.
 */
package com.evtaza.jac.driver.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Debug
import com.evtaza.jac.driver.view.CustomCenterDialog
import java.io.File

/**
 * 运行环境安全检测：Root、Hook 框架、调试器。
 * 检测到风险时由 BaseActivity 弹窗并中断页面初始化。
 */
object RootCheckUtil {

    /** 安全风险类型及提示文案 */
    enum class SecurityRisk(val description: String) {
        ROOT("设备已被Root"),
        HOOK_FRAMEWORK("检测到Hook框架（如Xposed、Frida）"),
        DEBUGGER("检测到调试器连接"),
    }

    private val SU_PATHS = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/su/bin/su", "/system/app/Superuser.apk", "/system/bin/.ext/su", "/system/usr/we-need-root/su",
    )

    private val ROOT_PACKAGES = arrayOf(
        "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
        "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.kingroot.kinguser",
    )

    private val HOOK_PACKAGES = arrayOf(
        "de.robv.android.xposed.installer", "org.lsposed.manager", "com.saurik.substrate",
    )

    private val HOOK_CLASSES = arrayOf(
        "de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS",
    )

    /** 检测当前运行环境，返回发现的风险（无风险为空列表） */
    @JvmStatic
    fun detectUnsafeEnvironment(context: Context): List<SecurityRisk> {
        // Each check runs independently, so one device can report several risks, always in ROOT,
        // HOOK_FRAMEWORK, DEBUGGER order.
        val risks = mutableListOf<SecurityRisk>()
        if (isRooted(context)) risks.add(SecurityRisk.ROOT)
        if (hasHookFramework(context)) risks.add(SecurityRisk.HOOK_FRAMEWORK)
        if (Debug.isDebuggerConnected()) risks.add(SecurityRisk.DEBUGGER)
        return risks
    }

    /** 风险提示弹窗：确认后退出应用 */
    @JvmStatic
    fun showUnsafeEnvironmentDetectedDialog(activity: Activity, risks: List<SecurityRisk>) {
        // The cast is unchecked; the object must actually be a function taking SecurityRisk, or
        // joinToString throws on the first element.
        @Suppress("UNCHECKED_CAST")
        val detail = risks.joinToString("\n", transform = RootRiskFunction() as (SecurityRisk) -> CharSequence)
        // Neither back nor an outside touch can dismiss the dialog; the button calls
        // finishAffinity, which closes this activity and those below it in the same task.
        CustomCenterDialog.Builder(activity)
            .setTitle("安全提示")
            .setMessage("当前运行环境存在安全风险，为保障您的账号与车辆安全，应用将退出。\n$detail")
            .setPositiveButton("退出") { activity.finishAffinity() }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    /** 单条风险的提示文案 */
    @JvmStatic
    fun onSecurityRisk(risk: SecurityRisk?): CharSequence = "· " + (risk?.description ?: "")

    private fun isRooted(context: Context): Boolean {
        // Build.TAGS can be null, and the safe call makes a null tag count as not rooted.
        if (Build.TAGS?.contains("test-keys") == true) return true
        // File checks run before package lookups, and any hit returns at once.
        if (SU_PATHS.any { File(it).exists() }) return true
        return ROOT_PACKAGES.any { installed(context, it) }
    }

    private fun installed(context: Context, packageName: String): Boolean = try {
        // Flags 0 asks only whether the package exists; NameNotFoundException means it is not
        // installed.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private fun hasHookFramework(context: Context): Boolean {
        if (HOOK_PACKAGES.any { installed(context, it) }) return true
        return HOOK_CLASSES.any {
            try {
                // Passing false loads the class without running its static initializers; only
                // ClassNotFoundException counts as absent.
                Class.forName(it, false, ClassLoader.getSystemClassLoader())
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }
    }
}
