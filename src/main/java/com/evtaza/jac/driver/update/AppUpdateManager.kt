/*
 * Checks a version source for a newer build, shows an update dialog and downloads the APK, while
 * holding a gate that defers home-screen popups during an automatic check. A repository must be
 * set through setRepository or setVersionFetcher before checkForUpdates can do anything. A check
 * that finds an update calls prepareSession and then showDialog. Every early exit of an automatic
 * check releases the gate. Download progress, completion and failure are published through one
 * StateFlow, which is tied to the version key in activeVersionKey.
 */
package com.evtaza.jac.driver.update

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.evtaza.jac.driver.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object AppUpdateManager {

    /**
     * Version key that the current download state and job belong to; when a different key arrives,
     * prepareSession cancels the old job and resets the state.
     */
    private var activeVersionKey: String? = null
    private var downloadJob: Job? = null

    /**
     * This scope is not tied to any activity, so a download keeps running after the screen that
     * started it is gone, and the SupervisorJob keeps one failed download from cancelling the
     * scope.
     */
    private val managerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val downloader = AppUpdateDownloader()

    private val _downloadState =
        MutableStateFlow<AppUpdateDownloadState>(AppUpdateDownloadState.Idle)

    private val homePopupLock = Any()
    /**
     * Keyed by caller key: registering the same key again replaces the earlier action but keeps
     * its original position, so deferred actions run in first-registration order.
     */
    private val deferredHomePopupActions = linkedMapOf<String, () -> Unit>()
    /**
     * Volatile so isHomePopupBlocked can read the flag without taking the lock.
     */
    @Volatile
    private var isHomePopupGateActive = false

    // Cho phep inject API tim ban cap nhat.
    @Volatile
    private var repository: AppUpdateRepository? = null

    val downloadState: StateFlow<AppUpdateDownloadState>
        get() = _downloadState.asStateFlow()

    // ===== Public init =====

    fun beginHomePopupGate() {
        // The flag is set under the lock so it cannot interleave with runWhenHomePopupsAllowed
        // deciding whether to queue or run an action.
        synchronized(homePopupLock) {
            isHomePopupGateActive = true
        }
    }

    fun setRepository(repository: AppUpdateRepository) {
        this.repository = repository
    }

    fun setVersionFetcher(fetcher: suspend () -> AppVersionInfo?) {
        setRepository(AppUpdateRepository(fetcher))
    }

    // ===== Update check =====

    fun checkForUpdates(activity: FragmentActivity, manual: Boolean = false) {
        // Only automatic checks own the gate; a manual check neither raises it nor releases it.
        val shouldManageHomePopupGate = !manual

        if (!manual) {
            beginHomePopupGate()
        }

        Log.d(
            "AppUpdateManager",
            "checkForUpdates start: manual=$manual, shouldManageHomePopupGate=$shouldManageHomePopupGate, repositoryConfigured=${repository != null}"
        )

        // Without a repository, an automatic check releases the gate at once so queued popups
        // still run.
        val repo = repository ?: run {
            if (manual) toast(activity, R.string.app_update_check_not_configured)
            if (!manual) releaseHomePopupGate()
            return
        }

        activity.lifecycleScope.launch {
            val latestVersionInfo = try {
                repo.fetchLatestVersionInfo()
            } catch (t: Throwable) {
                Log.e("AppUpdateManager", "checkForUpdates failed", t)
                if (manual) toast(activity, R.string.app_update_check_failed)
                if (shouldManageHomePopupGate) {
                    releaseHomePopupGate()
                }
                return@launch
            }

            if (latestVersionInfo == null) {
                if (manual) toast(activity, R.string.app_update_check_failed)
                if (shouldManageHomePopupGate) {
                    releaseHomePopupGate()
                }
                return@launch
            }

            // A missing server version code or an invalid download URL counts as a failed check,
            // not as "no update".
            if (latestVersionInfo.serverVersionCode == null || !latestVersionInfo.hasValidDownloadUrl) {
                Log.w(
                    "AppUpdateManager",
                    "Invalid app version payload: $latestVersionInfo"
                )
                if (manual) toast(activity, R.string.app_update_invalid_download_url)
                if (shouldManageHomePopupGate) {
                    releaseHomePopupGate()
                }
                return@launch
            }

            // The server info is compared against the versionCode that the package manager reports
            // for this installed app.
            if (!latestVersionInfo.hasNewVersion(installedVersionCode(activity))) {
                if (manual) toast(activity, R.string.app_update_no_new_version)
                if (shouldManageHomePopupGate) {
                    releaseHomePopupGate()
                }
                return@launch
            }

            /**
             * Chuan bi session theo version roi moi mo dialog.
             */
            prepareSession(activity.applicationContext, latestVersionInfo)

            // showDialog returns false only when the fragment state is already saved and no dialog
            // could be shown.
            val shouldKeepGate = showDialog(activity, latestVersionInfo)

            // If no dialog appeared, the gate is released. If a dialog is shown for an optional
            // update, the gate stays raised until a later releaseHomePopupGate call. For a forced
            // update, the queued popups are discarded but the gate stays raised.
            if (!shouldKeepGate && shouldManageHomePopupGate) {
                releaseHomePopupGate()
            } else if (shouldManageHomePopupGate && latestVersionInfo.isForceUpdate) {
                /**
                 * Neu ban cap nhat la bat buoc, se khong chay cac popup cho sau noi moi,
                 * vi nguoi dung chi can thuc hien buoc cap nhat.
                 */
                synchronized(homePopupLock) {
                    deferredHomePopupActions.clear()
                }
            }
        }
    }

    // ===== Dang bao hieu ban cap nhat =====

    private fun showDialog(activity: FragmentActivity, versionInfo: AppVersionInfo): Boolean {
        val fm = activity.supportFragmentManager
        // Committing a fragment after the state is saved throws IllegalStateException, so the
        // dialog is skipped instead.
        if (fm.isStateSaved) {
            return false
        }

        val existing = fm.findFragmentByTag("AppUpdateDialogFragment")
        if (existing is AppUpdateDialogFragment) {
            // A dialog already showing the same version key is kept as is; one for another version
            // is dismissed and replaced.
            if (existing.currentVersionKey == versionInfo.versionKey) {
                return true
            }
            existing.dismissAllowingStateLoss()
        }
        AppUpdateDialogFragment.newInstance(versionInfo)
            .show(fm, "AppUpdateDialogFragment")
        return true
    }

    // ===== Cho popup trang chu =====

    fun isHomePopupBlocked(): Boolean = isHomePopupGateActive

    /**
     * When the gate is down, the action runs immediately on the caller's thread, outside the lock.
     */
    fun runWhenHomePopupsAllowed(key: String, action: () -> Unit) {
        val shouldRunNow = synchronized(homePopupLock) {
            if (!isHomePopupGateActive) {
                true
            } else {
                deferredHomePopupActions[key] = action
                false
            }
        }

        if (shouldRunNow) {
            action()
        }
    }

    fun releaseHomePopupGate(runDeferred: Boolean = true) {
        // Pending actions are copied and cleared inside the lock and run after it is released, so
        // no action runs while holding it.
        val pendingActions = synchronized(homePopupLock) {
            isHomePopupGateActive = false
            // With runDeferred false, queued actions are discarded instead of run.
            if (!runDeferred || deferredHomePopupActions.isEmpty()) {
                deferredHomePopupActions.clear()
                emptyList()
            } else {
                deferredHomePopupActions.values.toList().also {
                    deferredHomePopupActions.clear()
                }
            }
        }

        // Each action is guarded separately, so one that throws is logged and the rest still run.
        pendingActions.forEach { action ->
            try {
                action()
            } catch (t: Throwable) {
                Log.e("AppUpdateManager", "run deferred home popup action failed", t)
            }
        }
    }

    // ===== Download / cache session =====

    /**
     * Khi doi sang version khac thi huy job tai cu va dat lai trang thai;
     * neu APK cua version nay da tai xong thi dung lai file do.
     */
    internal fun prepareSession(context: Context, versionInfo: AppVersionInfo) {
        val newVersionKey = versionInfo.versionKey

        // Example: the state is Downloaded for key A and key B arrives. A's job is cancelled and
        // the state becomes Idle, then B's cached APK is looked up.
        if (activeVersionKey != newVersionKey) {
            downloadJob?.cancel()
            activeVersionKey = newVersionKey
            _downloadState.value = AppUpdateDownloadState.Idle
        }

        val currentState = _downloadState.value

        // A download already running for this key is left alone.
        if (currentState is AppUpdateDownloadState.Downloading &&
            currentState.versionKey == newVersionKey
        ) {
            return
        }

        // A Downloaded state is kept only while its file still exists; otherwise the cache lookup
        // below decides between Downloaded and Idle.
        if (currentState is AppUpdateDownloadState.Downloaded &&
            currentState.versionKey == newVersionKey &&
            currentState.apkFile.exists()
        ) {
            return
        }

        val existingApk = downloader.findDownloadedApk(
            context = context.applicationContext,
            versionInfo = versionInfo
        )

        _downloadState.value = if (existingApk != null) {
            AppUpdateDownloadState.Downloaded(
                versionKey = newVersionKey,
                apkFile = existingApk
            )
        } else {
            AppUpdateDownloadState.Idle
        }
    }

    internal fun startDownload(context: Context, versionInfo: AppVersionInfo) {
        val appContext = context.applicationContext
        // The session is aligned to this version first, so the checks below see state that belongs
        // to this key.
        prepareSession(appContext, versionInfo)

        val currentState = _downloadState.value

        if (currentState is AppUpdateDownloadState.Downloading &&
            currentState.versionKey == versionInfo.versionKey
        ) {
            return
        }

        val existingApk = downloader.findDownloadedApk(
            context = appContext,
            versionInfo = versionInfo
        )
        if (existingApk != null) {
            _downloadState.value = AppUpdateDownloadState.Downloaded(
                versionKey = versionInfo.versionKey,
                apkFile = existingApk
            )
            return
        }

        // Any earlier job is cancelled before publishing a fresh Downloading state with zero
        // progress.
        downloadJob?.cancel()
        _downloadState.value = AppUpdateDownloadState.Downloading(
            versionKey = versionInfo.versionKey,
            progress = 0,
            downloadedBytes = 0L,
            totalBytes = 0L,
            indeterminate = true
        )

        // In the progress callback, indeterminate holds only when totalBytes is at most 0 and
        // progress is 0. For example, a total of 0 with progress 0 is indeterminate, while a known
        // total with progress 0 is not.
        downloadJob = managerScope.launch {
            try {
                val apkFile = downloader.download(
                    context = context.applicationContext,
                    info = versionInfo,
                    onProgress = { downloadedBytes, totalBytes, progress ->
                        _downloadState.value = AppUpdateDownloadState.Downloading(
                            versionKey = versionInfo.versionKey,
                            progress = progress,
                            downloadedBytes = downloadedBytes,
                            totalBytes = totalBytes,
                            indeterminate = totalBytes <= 0L && progress == 0
                        )
                    }
                )

                _downloadState.value = AppUpdateDownloadState.Downloaded(
                    versionKey = versionInfo.versionKey,
                    apkFile = apkFile
                )
            } catch (cancelled: CancellationException) {
                // Cancellation is rethrown, so a job cancelled by a version switch or a new
                // download does not publish Failed.
                throw cancelled
            } catch (t: Throwable) {
                Log.e("AppUpdateManager", "download apk failed", t)
                // The exception message is used when present; otherwise the download-failed string
                // resource is used.
                _downloadState.value = AppUpdateDownloadState.Failed(
                    versionKey = versionInfo.versionKey,
                    message = t.message ?: context.getString(R.string.app_update_download_failed)
                )
            }
        }
    }

    // ===== Helpers =====

    @Suppress("DEPRECATION")
    private fun installedVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    /**
     * The application context is used so the toast holds no reference to the activity.
     */
    private fun toast(context: Context, messageRes: Int) {
        Toast.makeText(context.applicationContext, messageRes, Toast.LENGTH_SHORT).show()
    }
}
