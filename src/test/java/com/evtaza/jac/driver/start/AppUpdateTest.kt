/*
 * Runs the in-app update from start to finish under Robolectric. The test adds a newer version
 * record to the shared server's appVersions and registers an activity that can install APKs. It
 * then opens the home screen, waits for the update dialog and checks that the dialog names the
 * version and its description. Next it taps the download button, compares the downloaded file byte
 * for byte with the server's APK, and expects an ACTION_VIEW intent for the installer. The @After
 * step removes the same record again, so the other test classes that share AppRun.server see its
 * data unchanged.
 */
package com.evtaza.jac.driver.start

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.update.AppUpdateDialogFragment
import com.evtaza.jac.driver.update.AppUpdateDownloadState
import com.evtaza.jac.driver.update.AppUpdateManager
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The home screen checks for a new version; the user downloads it and it goes to the installer. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    companion object {
        /**
         * The installer's filter matches on this type, and the install intent must carry it too,
         * so both checks use this one constant.
         */
        private const val APK_TYPE = "application/vnd.android.package-archive"
    }
    private val server: StandInServer = AppRun.server
    private val published = JsonObject().apply {
        addProperty("actionCode", "user_app")
        addProperty("type", "1")
        addProperty("inVersion", "174")
        addProperty("outVersion", "1.7.4")
        addProperty("describe", "修复已知问题")
        addProperty("flag", "0")
    }

    @After
    fun stopApp() {
        // Koin is global to the process, so it has to be stopped here or the next test's app start
        // could not start it again.
        stopKoin()
        // the other tests run against the operator's data as shipped
        synchronized(server.state) { server.state.data.getAsJsonArray("appVersions").remove(published) }
    }

    @Test
    fun aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        // the operator publishes 1.7.4 (the app is 173)
        synchronized(server.state) { server.state.data.getAsJsonArray("appVersions").add(published) }
        // the phone: a package installer, and this app allowed to install packages
        val pm = RuntimeEnvironment.getApplication().packageManager
        // Without a matching activity for content URIs of the APK type, nothing could resolve the
        // install intent.
        val installer = ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart")
        shadowOf(pm).addActivityIfNotPresent(installer)
        shadowOf(pm).addIntentFilterForActivity(installer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("content")
            addDataType(APK_TYPE)
        })
        // This lets the package manager report that the app may request package installs.
        shadowOf(pm).setCanRequestPackageInstalls(true)

        val main = AppRun.agreeAndOpenHome() as FragmentActivity
        var offer: AppUpdateDialogFragment? = null
        // The lambda sets offer on each poll, so after the wait it holds the fragment whose dialog
        // is showing.
        AppRun.waitFor("the update offer") {
            offer = main.supportFragmentManager.findFragmentByTag("AppUpdateDialogFragment") as? AppUpdateDialogFragment
            offer?.dialog?.isShowing == true
        }
        val texts = AppRun.texts(offer!!.requireDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.any { it.contains("1.7.4") })
        assertTrue(texts.toString(), texts.contains("修复已知问题"))

        offer!!.requireDialog().findViewById<View>(R.id.btnPrimary).performClick()
        // The download runs off the test thread, so the test waits until downloadState reaches
        // Downloaded.
        AppRun.waitFor("the download") { AppUpdateManager.downloadState.value is AppUpdateDownloadState.Downloaded }
        val apk = (AppUpdateManager.downloadState.value as AppUpdateDownloadState.Downloaded).apkFile
        assertArrayEquals(server.state.files["jac-driver-174.apk"]!!.bytes(), apk.readBytes())

        var install: Intent? = null
        // Each read takes the next started activity off the queue, so the first non-null one is
        // the install request.
        AppRun.waitFor("the installer") {
            install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            install != null
        }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals(APK_TYPE, install!!.type)
        // The offer counts as closed once its dialog is dismissed (null) or no longer showing.
        AppRun.waitFor("the offer to close") { offer!!.dialog == null || offer!!.dialog?.isShowing != true }
    }
}
