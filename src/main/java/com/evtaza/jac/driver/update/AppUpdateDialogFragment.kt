/*
 * Shows an update dialog for one AppVersionInfo passed in the arguments, and drives download and
 * install from a single primary button whose meaning follows AppUpdateManager.downloadState. Each
 * emitted state is applied only when its versionKey matches this dialog's version, except Idle,
 * which always applies. Install attempts go through AppUpdateInstaller. When that returns
 * PermissionRequired, a flag is set, and onResume retries the install once the unknown-sources
 * permission is granted. Guard fields that stop repeated installs and toasts survive recreation
 * through onSaveInstanceState, and the way the dialog closes decides, in onDismiss, how
 * AppUpdateManager's home popup gate is released.
 */
package com.evtaza.jac.driver.update

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.DialogAppUpdateBinding
import java.io.File
import kotlinx.coroutines.launch

class AppUpdateDialogFragment : DialogFragment() {
    /**
     * Selects what onDismiss does with the home popup gate: NONE leaves it alone, RELEASE_PENDING
     * calls releaseHomePopupGate(), and DROP_PENDING calls releaseHomePopupGate(false).
     */
    enum class DismissGateAction {
        NONE,
        RELEASE_PENDING,
        DROP_PENDING
    }

    private var _binding: DialogAppUpdateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window fails in
     * checkNotNull with IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * Set when the installer reported PermissionRequired; it makes onResume retry the install,
     * blocks auto-launch in renderDownloadedState and changes the primary button label.
     */
    private var waitingForUnknownSourcePermission: Boolean = false
    /**
     * Absolute path of the last APK auto-launched, so a repeated Downloaded emission, for example
     * after collection restarts, does not open the installer again.
     */
    private var lastHandledDownloadedPath: String? = null
    /**
     * Last failure message already toasted, so the same Failed state seen again shows no second
     * toast.
     */
    private var lastFailedMessage: String? = null
    private var dismissGateAction: DismissGateAction = DismissGateAction.NONE

    /**
     * Throws from requireNotNull when the argument is absent, so instances must carry
     * ARG_VERSION_INFO as set by newInstance.
     */
    private val versionInfo: AppVersionInfo by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            readParcelableCompat(requireArguments(), ARG_VERSION_INFO),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation savedInstanceState is null, giving false and nulls.
        waitingForUnknownSourcePermission = savedInstanceState?.getBoolean(STATE_WAITING_PERMISSION) ?: false
        lastHandledDownloadedPath = savedInstanceState?.getString(STATE_LAST_HANDLED_PATH)
        lastFailedMessage = savedInstanceState?.getString(STATE_LAST_FAILED_MESSAGE)

        // A forced update cannot be cancelled by back and keeps gate action NONE, so closing it
        // releases nothing; an optional update releases the pending gate on dismiss by default.
        isCancelable = !versionInfo.isForceUpdate
        dismissGateAction = if (versionInfo.isForceUpdate) {
            DismissGateAction.NONE
        } else {
            DismissGateAction.RELEASE_PENDING
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Outside touches close only an optional update, matching isCancelable.
            setCanceledOnTouchOutside(!versionInfo.isForceUpdate)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogAppUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindStaticContent()
        bindListeners()
        // Static content is bound before collection starts because renderState then overwrites the
        // primary button text and layout visibility.
        observeDownloadState()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Width is 86% of the screen, truncated: a 1080 px wide display gives 928 px (928.8
            // rounded down).
            setLayout(
                (resources.displayMetrics.widthPixels * 0.86f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Proceeds only after a PermissionRequired result and once the permission is now granted;
        // the flag is cleared first, so a missing or other-version Downloaded state ends the retry
        // rather than repeating it.
        if (!waitingForUnknownSourcePermission) return
        if (!AppUpdateInstaller.canRequestPackageInstalls(requireContext())) return

        waitingForUnknownSourcePermission = false
        val downloadedState = AppUpdateManager.downloadState.value as? AppUpdateDownloadState.Downloaded ?: return
        if (downloadedState.versionKey != versionInfo.versionKey) return
        launchInstaller(downloadedState.apkFile, autoTriggered = true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Releases the home popup gate according to how the dialog was closed
        when (dismissGateAction) {
            DismissGateAction.NONE -> Unit
            DismissGateAction.RELEASE_PENDING -> AppUpdateManager.releaseHomePopupGate()
            DismissGateAction.DROP_PENDING -> AppUpdateManager.releaseHomePopupGate(false)
        }
        // Reset so any later dismiss callback does not release the gate a second time.
        dismissGateAction = DismissGateAction.NONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_WAITING_PERMISSION, waitingForUnknownSourcePermission)
        outState.putString(STATE_LAST_HANDLED_PATH, lastHandledDownloadedPath)
        outState.putString(STATE_LAST_FAILED_MESSAGE, lastFailedMessage)
    }

    /**
     * Reading this parses the arguments through the lazy versionInfo, so it needs the fragment's
     * arguments to be set.
     */
    val currentVersionKey: String
        get() = versionInfo.versionKey

    private fun bindStaticContent() {
        // The text is filled even when hidden; a blank displayVersion only hides the view.
        binding.tvVersion.isVisible = versionInfo.displayVersion.isNotBlank()
        binding.tvVersion.text = getString(R.string.app_update_version_format, versionInfo.displayVersion)
        binding.tvContent.text = versionInfo.normalizedDescription.ifBlank {
            getString(R.string.app_update_description_fallback)
        }
        binding.tvDownloadUrl.isVisible = false
        binding.tvCopy.isVisible = false
        binding.btnCancel.isVisible = !versionInfo.isForceUpdate
    }

    private fun bindListeners() {
        // Acts on the flow's current value, not on what is drawn: Downloading taps do nothing, and
        // Downloaded or Failed states for another versionKey are ignored.
        binding.btnPrimary.setOnClickListener {
            when (val state = AppUpdateManager.downloadState.value) {
                AppUpdateDownloadState.Idle -> {
                    AppUpdateManager.startDownload(requireContext().applicationContext, versionInfo)
                }

                is AppUpdateDownloadState.Downloading -> Unit

                is AppUpdateDownloadState.Downloaded -> {
                    if (state.versionKey == versionInfo.versionKey) {
                        launchInstaller(state.apkFile, autoTriggered = false)
                    }
                }

                is AppUpdateDownloadState.Failed -> {
                    if (state.versionKey == versionInfo.versionKey) {
                        AppUpdateManager.startDownload(requireContext().applicationContext, versionInfo)
                    }
                }
            }
        }

        binding.btnCancel.setOnClickListener {
            if (!versionInfo.isForceUpdate) {
                // The gate action stays as set in onCreate, so a user cancel leads onDismiss to
                // call releaseHomePopupGate().
                dismissAllowingStateLoss()
            }
        }
    }

    private fun observeDownloadState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so renderState can see the
            // same state more than once; the path and message guards absorb that.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppUpdateManager.downloadState.collect { state ->
                    renderState(state)
                }
            }
        }
    }

    private fun renderState(state: AppUpdateDownloadState) {
        when (state) {
            AppUpdateDownloadState.Idle -> renderIdleState()
            is AppUpdateDownloadState.Downloading -> {
                if (state.versionKey == versionInfo.versionKey) {
                    renderDownloadingState(state)
                }
            }

            is AppUpdateDownloadState.Downloaded -> {
                if (state.versionKey == versionInfo.versionKey) {
                    renderDownloadedState(state)
                }
            }

            is AppUpdateDownloadState.Failed -> {
                if (state.versionKey == versionInfo.versionKey) {
                    renderFailedState(state)
                }
            }
        }
    }

    private fun renderIdleState() {
        binding.layoutProgress.isVisible = false
        binding.layoutActions.isVisible = true
        binding.btnPrimary.text = getString(R.string.app_update_action_update_now)
    }

    private fun renderDownloadingState(state: AppUpdateDownloadState.Downloading) {
        binding.layoutActions.isVisible = false
        binding.layoutProgress.isVisible = true
        // An unknown total (0 or negative) switches to an indeterminate bar with an empty percent
        // label; otherwise progress is applied and formatted into the label.
        binding.progressBar.isIndeterminate = state.totalBytes <= 0L
        if (!binding.progressBar.isIndeterminate) {
            binding.progressBar.progress = state.progress
        }
        binding.tvProgressLabel.text = if (state.preparing) {
            getString(R.string.app_update_download_preparing)
        } else {
            getString(R.string.app_update_downloading)
        }
        binding.tvProgressPercent.text = if (state.totalBytes > 0L) {
            getString(R.string.app_update_progress_percent, state.progress)
        } else {
            ""
        }
    }

    private fun renderDownloadedState(state: AppUpdateDownloadState.Downloaded) {
        binding.layoutProgress.isVisible = false
        binding.layoutActions.isVisible = true
        binding.btnPrimary.text = getString(
            if (waitingForUnknownSourcePermission) {
                R.string.app_update_open_unknown_sources
            } else {
                R.string.app_update_action_install_now
            },
        )
        val path = state.apkFile.absolutePath
        // While waiting for permission the install starts only from a button tap or from onResume;
        // otherwise each distinct APK path is auto-launched once.
        if (waitingForUnknownSourcePermission) return
        if (lastHandledDownloadedPath == path) return
        lastHandledDownloadedPath = path
        launchInstaller(state.apkFile, autoTriggered = true)
    }

    private fun renderFailedState(state: AppUpdateDownloadState.Failed) {
        binding.layoutProgress.isVisible = false
        binding.layoutActions.isVisible = true
        binding.btnPrimary.text = getString(R.string.app_update_action_retry)
        // A blank message falls back to the generic failure string, but the raw message is what is
        // remembered for de-duplication.
        if (lastFailedMessage != state.message) {
            lastFailedMessage = state.message
            toast(state.message.ifBlank { getString(R.string.app_update_download_failed) })
        }
    }

    private fun launchInstaller(apkFile: File, autoTriggered: Boolean) {
        // Launched closes an optional dialog, PermissionRequired switches the button to the
        // settings prompt, and Failed toasts and clears the permission flag.
        when (val result = AppUpdateInstaller.installOrRequestPermission(requireActivity(), apkFile)) {
            AppUpdateInstaller.InstallResult.Launched -> {
                waitingForUnknownSourcePermission = false
                if (!versionInfo.isForceUpdate) {
                    // DROP_PENDING makes the following onDismiss call releaseHomePopupGate(false);
                    // a forced update stays open after launching.
                    dismissGateAction = DismissGateAction.DROP_PENDING
                    dismissAllowingStateLoss()
                }
            }

            AppUpdateInstaller.InstallResult.PermissionRequired -> {
                waitingForUnknownSourcePermission = true
                toast(getString(R.string.app_update_enable_unknown_sources))
                // The next tap reaches the Downloaded branch of the listener and calls
                // launchInstaller again.
                binding.layoutActions.isVisible = true
                binding.layoutProgress.isVisible = false
                binding.btnPrimary.text = getString(R.string.app_update_open_unknown_sources)
            }

            is AppUpdateInstaller.InstallResult.Failed -> {
                waitingForUnknownSourcePermission = false
                toast(
                    result.message.ifBlank { getString(R.string.app_update_install_failed) },
                )
                // Only a tapped install restores the action row; an auto-triggered failure leaves
                // the layout as the caller left it.
                if (!autoTriggered) {
                    binding.layoutActions.isVisible = true
                    binding.layoutProgress.isVisible = false
                }
            }
        }
    }

    private fun toast(message: String) {
        Toast.makeText(
            requireContext().applicationContext,
            message,
            Toast.LENGTH_SHORT,
        ).show()
    }

    private fun readParcelableCompat(bundle: Bundle, key: String): AppVersionInfo? {
        // API 33 and later use the typed lookup; older versions use the deprecated untyped
        // getParcelable, with the type fixed by the return type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, AppVersionInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(key)
        }
    }

    companion object {
        const val TAG: String = "AppUpdateDialogFragment"
        private const val ARG_VERSION_INFO: String = "arg_version_info"
        private const val STATE_WAITING_PERMISSION: String = "state_waiting_permission"
        private const val STATE_LAST_HANDLED_PATH: String = "state_last_handled_path"
        private const val STATE_LAST_FAILED_MESSAGE: String = "state_last_failed_message"

        /**
         * Supplies the ARG_VERSION_INFO argument that versionInfo requires.
         */
        fun newInstance(versionInfo: AppVersionInfo): AppUpdateDialogFragment {
            return AppUpdateDialogFragment().apply {
                arguments = bundleOf(ARG_VERSION_INFO to versionInfo)
            }
        }
    }
}
