/*
 * Drives the truck's Bluetooth key end to end, then checks parts of the key SDK on their own. The
 * first test uses one KeyDriver for two accounts on the same phone. It calls logIn before each
 * step to switch who is logged in. It runs against the server and a CarBleModule that records the
 * truck's lock state and every key session. The other tests call the SDK's classes directly: the
 * error reported when a key cannot be made current, the keep-alive service's scans, the handling
 * of an error frame, and the signature on key-server requests when the reported Android level is
 * faked.
 */
package com.evtaza.jac.driver.ble

import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.calleza.basealgorithm.algorithm.util.AESUtil
import com.calleza.basealgorithm.callback.IWallErrorCallBack
import com.calleza.basealgorithm.database.dk.Entity.DKInfo_DB
import com.calleza.basealgorithm.dealdata.IWallAnalysisManager
import com.calleza.basealgorithm.network.IWallNetManager
import com.calleza.basealgorithm.util.SdkConfigs
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.DKAuthSDKSetCurrentVehicleDKCallback
import com.calleza.blekeylib.ble.AdvanceBleService
import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.callback.dk.SetCurrentDigitalKeyCallBack
import com.calleza.blekeylib.database.SPUtil
import com.calleza.blekeylib.entity.DKError
import com.calleza.blekeylib.exception.ErrorCode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothLeScanner
import org.robolectric.util.ReflectionHelpers
import standin.CarBleModule
import standin.CarRoutes
import standin.KeyRoutes
import standin.Reply
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The owner revokes a key shared with a second driver (shared as ShareKeyTest does it from My cars), after
 * the second driver, logged in on this phone, locked the truck with it; the second driver's key is then gone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyShareTest {

    private val server = KeyDriver.server

    @Test
    fun sharedKeyLocksTheTruckUntilRevoked() {
        // One KeyDriver serves both accounts; its init also resets the key SDK's static state for
        // this test.
        val driver = KeyDriver("LJ11KBBC3P1000077")
        val owner = driver.register("13700137902")
        val friend = driver.register("13700137903")
        CarRoutes.of(server).bindCar(owner, driver.vin)
        // The truck's Bluetooth module answers under this address; car.locked and car.sessions are
        // what the later assertions read.
        val car = CarBleModule.start(server, driver.app, driver.vin, "C0:FF:EE:00:01:77")

        // the owner opens the doors with the own key; the key is shared with the friend
        driver.logIn(owner)
        driver.tap(driver.control(), "车门解锁")
        driver.runUntil("the owner's unlock") { driver.applied == "车门解锁" }
        // The key is shared only after the owner's unlock has been applied; the returned dkId is
        // what the truck's sessions and the server's key records are checked against.
        val sharedKey = KeyRoutes.of(server).share(owner, driver.vin, friend.phone).dkId

        // the friend, on this phone, locks the truck: the shared key is downloaded and authenticated
        driver.logIn(friend)
        val friendControl = driver.control()
        driver.tap(friendControl, "车门闭锁")
        // This wait is longer than the owner's, as the friend's first tap must also fetch and
        // authenticate the shared key before the lock goes through.
        driver.runUntil("the friend's lock", 120_000) { driver.applied == "车门闭锁" }
        assertEquals(true, car.locked)
        // The last session opened on the truck used the shared key, not the owner's.
        assertEquals(sharedKey, car.sessions.last())
        // The read is held under the lock on server.state, so the key record is not read while a
        // change holding the same lock is under way.
        val key = synchronized(server.state) { KeyRoutes.of(server).keys.getValue(sharedKey) }
        assertEquals(friend.userId, key.holderUserId)
        assertEquals(1, key.isDownLoaded)

        // the owner revokes the share; the friend's next tap finds no key and the truck stays locked
        driver.logIn(owner)
        // This stays null until the SDK answers; a failure sets false, so the wait below ends and
        // the assertion reports it.
        var revoked: Boolean? = null
        // The revocation is sent as the owner, from inside the block that runs once the key SDK is
        // set up.
        driver.control().ensureDigitalKeySdkInitialized {
            DKAuthSDK.getInstance()!!.repealShareDigitalKey(driver.vin, sharedKey, object : DigitalKeyCallBack<Boolean> {
                override fun onSuccess(t: Boolean?) {
                    revoked = t
                }

                override fun onFailure(error: DKError?) {
                    revoked = false
                }
            })
        }
        driver.runUntil("the revocation") { revoked != null }
        assertEquals(true, revoked)
        // The friend's shared-with-me entry now carries status 2, the value the second test uses
        // for a revoked key.
        assertEquals(2, friend.sharedWithMe.single { it.get("dkId").asString == sharedKey }.get("status").asInt)

        driver.logIn(friend)
        // The count is taken now, so the last assertion shows that the refused tap opened no new
        // session with the truck.
        val sessions = car.sessions.size
        driver.tap(driver.control(), "车门解锁")
        // With no usable key, the tap ends in this toast instead of reaching the truck.
        driver.runUntil("the refusal") { driver.toast() == "当前车辆没有可用的数字钥匙" }
        assertEquals(true, car.locked)
        assertEquals(sessions, car.sessions.size)
    }

    @Test
    fun keyThatCannotBeMadeCurrentIsReportedAsFailed() {
        // This test makes no KeyDriver, so it resets the SDK's static state itself.
        BleKey.freshProcess()
        var error: DKError? = null
        val back = object : SetCurrentDigitalKeyCallBack {
            override fun onSuccess(beaconData: String?) {}

            override fun onFailiure(e: DKError?) {
                error = e
            }
        }
        // before the key SDK is initialised
        DKAuthSDK.getInstance()!!.setCurrentVehicleDK("00112233445566778899aabbccddeeff", back)
        assertEquals(ErrorCode.SDK_NOT_INIT, error?.errorCode)
        // the stored key is no longer valid (status 2, as the server reports a revoked key)
        error = null
        // The callback's handler is called directly with a stored key record of status 2, which it
        // must report as DATABASE_ERROR.
        DKAuthSDKSetCurrentVehicleDKCallback(back).dkInfobyDkid(DKInfo_DB().apply {
            vin = "LJ11KBBC3P1000077"
            status = 2
        })
        assertEquals(ErrorCode.DATABASE_ERROR, error?.errorCode)
    }

    @Test
    fun stoppingTheKeepAliveServiceStopsBothOfItsScans() {
        val app = RuntimeEnvironment.getApplication()
        BleKey.allowBluetooth()
        // SPUtil is initialised with the app before the beacon filter is stored in it, and both
        // happen before the service starts.
        SPUtil.getInstance()!!.init(app)
        SPUtil.getInstance()!!.bleBeaconFilter = "00112233445566778899aabbccddeeff"
        val service = Robolectric.buildService(AdvanceBleService::class.java).create()
        // A start with type "1" is expected to leave two scans running on the shadow scanner.
        service.withIntent(Intent().putExtra("type", "1")).startCommand(0, 1)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val scanner = Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner)
        assertEquals(2, scanner.activeScans.size)
        // A later start with type "-1" must stop both scans.
        service.withIntent(Intent().putExtra("type", "-1")).startCommand(0, 2)
        assertEquals(0, scanner.activeScans.size)
    }

    @Test
    fun anErrorFrameFromTheTruckHandsOnItsErrorCode() {
        val key = ByteArray(16) { 7 }
        // The frame is encrypted with CBC under SdkConfigs.IV and the same key handed to error(),
        // which must pass the error-code bytes to the callback.
        val frame = AESUtil.encryptCBC(byteArrayOf(1, 0x10, 0x01, 0, 5, 0, 3, 0, 0), key, SdkConfigs.IV)!!
        var code: ByteArray? = null
        IWallAnalysisManager.getInstance().error(frame, key, IWallErrorCallBack { _, payload -> code = payload })
        assertArrayEquals(byteArrayOf(0, 3), code)
    }

    @Test
    fun keyServerRequestsAreSignedBelowAndroidO() {
        var signature = ""
        // This records the Authorization header of the request sent to this path.
        server.on("POST", "/hmac-probe", false) { call -> signature = call.header("Authorization"); Reply.ok(null) }
        val key = ByteArray(32) { it.toByte() }
        val sdk = Build.VERSION.SDK_INT
        // The SDK level is faked below Android O (N_MR1) for this request only; the finally block
        // puts the real value back even if the request throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.N_MR1)
        try {
            // The HMAC key is handed to the SDK Base64-encoded.
            IWallNetManager.http(server.url() + "/hmac-probe", null, "frame".toByteArray(), "ak", Base64.getEncoder().encodeToString(key))!!.responseCode
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        // The header must be the plain Base64 of HMAC-SHA256 over the body bytes, keyed with the
        // raw 32 bytes, with nothing in front of it.
        assertEquals(Base64.getEncoder().encodeToString(mac.doFinal("frame".toByteArray())), signature)
    }
}
