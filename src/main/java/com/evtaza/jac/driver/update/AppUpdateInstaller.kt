/*
 * Starts installation of a downloaded APK through the system package installer.
 * installOrRequestPermission first requires a non-empty file. On Android 8.0 and later, a missing
 * unknown-apps permission makes it open a settings screen and return PermissionRequired instead of
 * installing. Otherwise it shares the file through a FileProvider content URI, launches an
 * ACTION_VIEW intent and reports problems as a Failed result.
 */
package com.evtaza.jac.driver.update

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import java.io.File

/**
 * Install APK after download.
 *
 * Android 8.0+ (API 26) requires "Install unknown apps" permission. If permission is missing,
 * we open system settings and ask user to allow it.
 */
object AppUpdateInstaller {

  /**
   * PermissionRequired means no installer was started, only a settings screen.
   */
  sealed interface InstallResult {
    data object Launched : InstallResult
    data object PermissionRequired : InstallResult
    data class Failed(val message: String) : InstallResult
  }

  fun canRequestPackageInstalls(context: Context): Boolean {
    // Below API 26 there is no per-app install permission to check, so this reports true.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
    return context.packageManager.canRequestPackageInstalls()
  }

  fun installOrRequestPermission(activity: Activity, apkFile: File): InstallResult {
    if (!apkFile.exists() || apkFile.length() <= 0L) {
      return InstallResult.Failed("APK file does not exist.")
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val allowed = activity.packageManager.canRequestPackageInstalls()
      if (!allowed) {
        openUnknownSourcesSettings(activity)
        return InstallResult.PermissionRequired
      }
    }

    // getUriForFile throws if the file lies outside the provider's configured paths; the getOrElse
    // block returns Failed from installOrRequestPermission.
    val intent = runCatching {
      buildInstallIntent(activity, apkFile)
    }.getOrElse { throwable ->
      return InstallResult.Failed(
        message = throwable.message ?: "Unable to create install intent."
      )
    }

    // Checking for a resolvable activity first gives a specific message instead of an exception
    // from startActivity.
    if (intent.resolveActivity(activity.packageManager) == null) {
      return InstallResult.Failed("No installer available.")
    }

    return runCatching {
      activity.startActivity(intent)
      InstallResult.Launched
    }.getOrElse { throwable ->
      InstallResult.Failed(throwable.message ?: "Unable to start installer.")
    }
  }

  private fun openUnknownSourcesSettings(activity: Activity) {
    val packageUri = Uri.parse("package:${activity.packageName}")

    val perAppIntent = Intent(
      Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
      packageUri
    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    val securityIntent = Intent(Settings.ACTION_SECURITY_SETTINGS)
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    // Prefers the per-app unknown-sources screen and falls back to general security settings; if
    // neither resolves, nothing opens and the caller still gets PermissionRequired.
    when {
      perAppIntent.resolveActivity(activity.packageManager) != null ->
        activity.startActivity(perAppIntent)

      securityIntent.resolveActivity(activity.packageManager) != null ->
        activity.startActivity(securityIntent)
    }
  }

  private fun buildInstallIntent(context: Context, file: File): Intent {
    // This must match the authority under which the app's FileProvider is registered, or
    // getUriForFile fails.
    val authority = "${context.packageName}.fileprovider"
    val uri = FileProvider.getUriForFile(context, authority, file)
    return Intent(Intent.ACTION_VIEW).apply {
      setDataAndType(uri, APK_MIME_TYPE)
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      // The read grant lets the installer open the content URI, since it has no access to this
      // app's storage path.
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
  }

  private const val APK_MIME_TYPE = "application/vnd.android.package-archive"
}
