/*
 * Tests the me tab's scan entry and the scan screen's camera-permission path. The first test
 * checks that the tap starts ScanActivity for a result with a title extra. It then plays back the
 * capture screen's answers through receiveResult, first a decoded QR text and then a cancel, and
 * reads the toast each one produces. The second test opens the scan screen directly and denies the
 * camera. It then checks that reopening the screen shows a dialog whose positive button starts the
 * app-details settings for this package. Packages are installed for the permission request and
 * settings intents so that those intents resolve.
 */
package com.evtaza.jac.driver.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.mine.activity.ScanActivity
import com.evtaza.jac.driver.start.AppRun
import com.google.zxing.client.android.Intents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/**
 * The driver scans a code from the me tab. The capture screen opens on the camera; the camera itself is
 * a device, so the capture screen's answer (the decoded text, or a cancel) is handed back as it would return it.
 */
@RunWith(RobolectricTestRunner::class)
class ScanTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun scannedCodeShownAndCancelWarned() {
        val me = MineTab.open(server, "13900139055")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        AppRun.advance(1)
        me.fragment.binding.ivIcan.performClick()
        // nextStartedActivityForResult takes the recorded start off the queue, so the second tap
        // below is read from its own fresh record.
        val started = shadowOf(me.main).nextStartedActivityForResult
        assertEquals(ScanActivity::class.java.name, started.intent.component?.className)
        // The capture screen is opened only to show it starts from this intent, and is then
        // finished. The result comes from receiveResult below, not from the screen.
        val capture = AppRun.open(started.intent) as ScanActivity
        assertEquals("扫描登录车机", started.intent.getStringExtra("title"))
        capture.finish()

        // The result intent carries the ZXing scan action, the decoded text and its format, the
        // shape in which the capture screen returns a scan.
        shadowOf(me.main).receiveResult(started.intent, Activity.RESULT_OK,
            Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "JAC-CAR-LJ11KBBC3P1000011")
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"))
        AppRun.idle()
        assertEquals("扫码成功：JAC-CAR-LJ11KBBC3P1000011", ShadowToast.getTextOfLatestToast())

        AppRun.advance(1)
        me.fragment.binding.ivIcan.performClick()
        val again = shadowOf(me.main).nextStartedActivityForResult
        shadowOf(me.main).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
        AppRun.idle()
        assertEquals("请不要扫描来源不明的二维码", ShadowToast.getTextOfLatestToast())
    }

    /** The camera was refused before: the anti-counterfeit scan's explanation leads to the app's settings page. */
    @Test
    fun antiCounterfeitScanAfterARefusalOpensSettings() {
        val home = AppRun.agreeAndOpenHome()
        AppRun.installApp("org.robolectric.permissioncontroller", IntentFilter("android.content.pm.action.REQUEST_PERMISSIONS"))
        AppRun.installApp("com.android.settings", IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { addDataScheme("package") })
        val scan = Intent(home, ScanActivity::class.java).putExtra("title", "防伪扫码")
        val first = AppRun.open(scan)
        // The denial is delivered straight to the screen, which must finish after it.
        first.onRequestPermissionsResult(100, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(first.isFinishing)
        // Opening the same intent again after the refusal shows the explanation dialog. Its
        // positive button must start the details settings for this app's package.
        val again = AppRun.open(scan)
        AppRun.latestDialog()!!.findViewById<View>(R.id.btnPositive).performClick()
        val settings = shadowOf(again).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings?.action)
        assertEquals("package:" + again.packageName, settings.dataString)
    }
}
