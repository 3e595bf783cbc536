/*
 * Downloads an update APK over HTTP into a per-version file under the app's external files
 * directory, or internal storage when that is unavailable. download streams bytes into a sibling
 * .part file and reports progress only when the whole percent changes. It then checks the byte
 * count against Content-Length and renames the part file onto the target, deleting both files and
 * rethrowing on any failure. resolveTargetFile derives the name from a sanitized version string,
 * and findDownloadedApk reuses it to locate an earlier non-empty download.
 */
package com.evtaza.jac.driver.update

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class AppUpdateDownloader(
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
  private val connectTimeoutMs: Int = 15_000,
  private val readTimeoutMs: Int = 30_000
) {

  /**
   * Download APK and report progress.
   *
   * onProgress(downloaded, total, percent).
   * - If the server does not provide Content-Length, `total` is 0 and `percent` stays 0 until the final 100 report.
   */
  suspend fun download(
    context: Context,
    info: AppVersionInfo,
    onProgress: (downloaded: Long, total: Long, percent: Int) -> Unit
  ): File = withContext(ioDispatcher) {
    val url = info.downloadUrl.trim()
    require(url.isNotEmpty()) { "Download url is empty." }
    val target = resolveTargetFile(context, info)
    // Writing to a .part file first means the target name appears only after the checks below
    // pass, which is what findDownloadedApk relies on.
    val partial = File(target.path + ".part")
    target.parentFile?.mkdirs()

    val connection = (URL(url).openConnection() as HttpURLConnection).apply {
      requestMethod = "GET"
      connectTimeout = connectTimeoutMs
      readTimeout = readTimeoutMs
      instanceFollowRedirects = true
      // Requesting identity encoding keeps the body uncompressed, so Content-Length matches the
      // bytes actually read and the completeness check holds.
      setRequestProperty("Accept-Encoding", "identity")
    }

    try {
      connection.connect()
      val code = connection.responseCode
      if (code !in 200..299) {
        throw IOException("Unexpected HTTP code: $code")
      }

      // contentLengthLong is -1 when the header is absent; coercing it to 0 selects the
      // unknown-total branch below.
      val total = connection.contentLengthLong.coerceAtLeast(0L)
      onProgress(0L, total, 0)

      connection.inputStream.use { input ->
        partial.outputStream().use { output ->
          val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
          var downloaded = 0L
          var lastPercent = -1

          while (true) {
            // Checks for cancellation between reads, so a cancelled download throws and reaches
            // the cleanup in the catch block.
            ensureActive()
            val read = input.read(buffer)
            if (read == -1) break
            output.write(buffer, 0, read)
            downloaded += read

            // With total 2,000,000 and downloaded 1,010,000, the result is (1,010,000 * 100) /
            // 2,000,000 = 50, so the callback fires at most once per percent step.
            val percent = if (total > 0L) {
              ((downloaded * 100L) / total).toInt().coerceIn(0, 100)
            } else {
              0
            }

            if (percent != lastPercent) {
              lastPercent = percent
              onProgress(downloaded, total, percent)
            }
          }

          output.flush()

          if (downloaded <= 0L) {
            throw IOException("Downloaded file is empty.")
          }

          // A short body with a known length is rejected; with no length, only the empty check
          // applies.
          if (total > 0L && downloaded < total) {
            throw IOException("Downloaded file is incomplete.")
          }

          if (lastPercent < 100) {
            onProgress(downloaded, total, 100)
          }
        }
      }
      if (!partial.renameTo(target)) {
        throw IOException("Failed to move downloaded file.")
      }
    } catch (throwable: Throwable) {
      // Catching Throwable also covers cancellation, so a partial or stale file never survives a
      // failed attempt.
      if (target.exists()) {
        target.delete()
      }
      partial.delete()
      throw throwable
    } finally {
      connection.disconnect()
    }

    target
  }

  fun findDownloadedApk(context: Context, versionInfo: AppVersionInfo): File? {
    val target = resolveTargetFile(context, versionInfo)
    return target.takeIf { it.exists() && it.length() > 0L }
  }

  fun resolveTargetFile(context: Context, versionInfo: AppVersionInfo): File {
    val base = context.getExternalFilesDir(null) ?: context.filesDir
    val dir = base.resolve(UPDATE_DIR_NAME)
    val safeVersion = sanitizeSegment(versionInfo.displayVersion).ifEmpty {
      sanitizeSegment(versionInfo.inVersion)
    }
    // When both version strings sanitize to empty, the URL's hash code becomes the tag, so the
    // same URL always maps to the same file.
    val versionTag = safeVersion.ifEmpty { versionInfo.downloadUrl.hashCode().toString() }
    return dir.resolve("app_update_$versionTag.apk")
  }

  private fun sanitizeSegment(value: String): String {
    val raw = value.trim().ifEmpty { "" }
    // Each character outside letters, digits, dot, underscore and hyphen becomes '_', edge
    // underscores are trimmed, and the result is capped at 48 chars; "1.2 beta" becomes
    // "1.2_beta".
    return raw.replace(SAFE_NAME_REGEX, "_").trim('_').take(MAX_FILE_SEGMENT_LENGTH)
  }

  companion object {
    private val SAFE_NAME_REGEX = Regex("[^A-Za-z0-9._-]")
    private const val MAX_FILE_SEGMENT_LENGTH = 48
    private const val UPDATE_DIR_NAME = "JAC_APK"
  }

}
