/*
 * Holds the version details reported by an update server and derives from them the numeric
 * version, display text, forced-update flag and a key combining version and download URL.
 */
package com.evtaza.jac.driver.update

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppVersionInfo(
    val inVersion: String = "",
    val outVersion: String = "",
    val describe: String = "",
    val downloadUrl: String = "",
    val flag: String = ""
) : Parcelable {
    companion object {
        private val VERSION_CODE_REGEX = Regex("""\d+""")
    }

    /**
     * Uses the whole trimmed string if it is an integer, else the first digit run: "v12.3" gives
     * 12; no digits gives null, and hasNewVersion then returns false.
     */
    val serverVersionCode: Int?
        get() {
            inVersion.trim().toIntOrNull()?.let { return it }
            return VERSION_CODE_REGEX.find(inVersion)?.value?.toIntOrNull()
        }

    val displayVersion: String
        get() = outVersion.ifBlank { inVersion }

    val versionKey: String
        get() = listOf(inVersion.trim(), outVersion.trim(), downloadUrl.trim()).joinToString("#")

    val hasValidDownloadUrl: Boolean
        get() = downloadUrl.trim().isNotEmpty()

    val isForceUpdate: Boolean
        get() = flag.trim().toIntOrNull()?.let { it != 0 } ?: false

    fun hasNewVersion(localVersionCode: Int): Boolean {
        val remoteVersionCode = serverVersionCode ?: return false
        return remoteVersionCode > localVersionCode
    }

    val normalizedDescription: String
        get() = describe.trim().ifBlank { "" }
}
