package com.evtaza.jac.driver.ble

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.AsyncTask
import android.view.View
import cn.wandersnail.ble.EasyBLE
import com.calleza.blekeylib.DKAuthSDK
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.UserApplication
import com.evtaza.jac.driver.car.CarTab
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.manager.BluetoothSDKManager
import com.evtaza.jac.driver.modules.mine.activity.MyCarListActivity
import com.evtaza.jac.driver.start.AppRun
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.CarBleModule
import standin.StandInServer
import java.io.ByteArrayInputStream
import java.util.concurrent.CountDownLatch
import javax.imageio.ImageIO

/** A truck with a Bluetooth key module (manufacturer 10) and the steps a driver takes with its key. */
object BleKey {

    const val VIN = "LJ11KBBC8P1000099"

    /**
     * A fresh start of the app: Robolectric keeps static state between tests, so the key SDK (with the context
     * and SM2 key it cached) and the car tab's Bluetooth manager (with the Bluetooth adapter it took, which
     * Robolectric replaces for each test) are made anew, and the Bluetooth library drops the connections an
     * earlier test left open, as on a process start; the other key SDK (DLEngine) is configured again, with this
     * test's Application.
     */
    fun freshProcess() {
        UserApplication.sdkConfigured = false
        DKAuthSDK::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        BluetoothSDKManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (EasyBLE::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null) as EasyBLE?)?.releaseAllConnections()
    }

    /**
     * Waits until the key SDK has written a key it just activated or downloaded into the phone's key store: it does so in
     * the background (AsyncTask: a look-up, then the write, handed on from the main thread), while the app's next key
     * step reads the store on the same queue. On a phone that takes far less than the user's next tap; here the
     * store's first opening in the JVM takes longer than the test's.
     */
    fun keyStoreWritten() = repeat(2) {
        AppRun.idle()
        val done = CountDownLatch(1)
        AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() }
        CarTab.runUntil("the key store") { done.count == 0L }
    }

    /** The driver allows Bluetooth (the system's permission dialog) on a phone with Bluetooth LE. */
    fun allowBluetooth() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION
        )
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
    }

    /** The truck parked next to the phone, its key module advertising. */
    fun truckInRange(server: StandInServer, activity: Activity, mac: String): CarBleModule =
        CarBleModule.start(server, activity, VIN, mac)

    /** On the car tab: switches the control panel to Bluetooth (this also prepares the key SDK). */
    fun bluetoothMode(owner: CarTab.Owner) {
        owner.fragment.binding.vechileControlView.findViewById<View>(R.id.ivBluetooth).performClick()
        AppRun.idle()
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** The driver types [pin] into the system's Bluetooth pairing dialog for the truck at [mac]. */
    fun typePin(mac: String, pin: String) {
        val app = RuntimeEnvironment.getApplication()
        (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.getRemoteDevice(mac).setPin(pin.toByteArray())
    }

    /** The text of the QR code that [holder]'s [field] shows: the picture the app decoded from the server's bytes. */
    fun qrText(holder: Any, field: String): String {
        val bitmap = holder.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(holder) as Bitmap
        val picture = ImageIO.read(ByteArrayInputStream(shadowOf(bitmap).createdFromBytes))
        val pixels = picture.getRGB(0, 0, picture.width, picture.height, null, 0, picture.width)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(picture.width, picture.height, pixels)))).text
    }

    /** Me tab → "更多爱车" ([entry]; a driver without a truck of their own taps "车辆暂无数据"): the My cars screen. */
    fun openMyCars(main: MainActivity, entry: Int = R.id.tv_more): MyCarListActivity {
        AppRun.advance(1)
        main.findViewById<View>(R.id.tab_home_5).performClick()
        AppRun.idle()
        var more: View? = null
        AppRun.waitFor("the my cars entry") {
            more = main.findViewById(entry)
            more?.isShown == true
        }
        more!!.performClick()
        return AppRun.open(AppRun.awaitStarted(MyCarListActivity::class.java)) as MyCarListActivity
    }
}
