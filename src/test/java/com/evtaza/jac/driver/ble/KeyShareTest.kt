package com.evtaza.jac.driver.ble

import android.app.Application
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.callback.dk.SetCurrentDigitalKeyCallBack
import com.calleza.blekeylib.dk.bean.OwnerStatusEntiy
import com.calleza.blekeylib.dk.bean.PermissionBean
import com.calleza.blekeylib.dk.bean.ShareBean
import com.calleza.blekeylib.dk.bean.entity.Permission
import com.calleza.blekeylib.dk.bean.entity.ShareDkEntity
import com.calleza.blekeylib.entity.DKError
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.CarBleModule
import standin.CarRoutes
import standin.KeyRoutes

/**
 * J15/J16: the owner shares the truck's key (unlock and lock, for a day) with a second driver, as the share
 * screen does it; the second driver, logged in on this phone, then locks the truck with the shared key, which
 * is downloaded on first use. Then the owner revokes it and the second driver's key is gone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyShareTest {

    private val server = KeyDriver.server
    private val time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH")

    /** The share screen's steps: the car's key permissions (开锁/关锁 kept), the owner's key current, share. */
    private fun share(driver: KeyDriver, vin: String, phone: String): String {
        val sdk = DKAuthSDK.getInstance()!!
        var permissions: List<Permission>? = null
        sdk.getVehiclePermissions(vin, 1, object : DigitalKeyCallBack<PermissionBean> {
            override fun onSuccess(t: PermissionBean?) {
                permissions = t?.permissionList?.filter { it.permissionDescription == "开锁" || it.permissionDescription == "关锁" }
            }

            override fun onFailure(error: DKError?) {}
        })
        driver.runUntil("the key permissions") { permissions != null }
        var ownerKey: String? = null
        sdk.getOwnerDigitalKeyStatus(vin, object : DigitalKeyCallBack<OwnerStatusEntiy> {
            override fun onSuccess(t: OwnerStatusEntiy?) {
                ownerKey = t?.dkId
            }

            override fun onFailure(error: DKError?) {}
        })
        driver.runUntil("the owner's key") { ownerKey != null }
        val entity = ShareDkEntity().apply {
            this.vin = vin
            permissionBean = PermissionBean().apply {
                permissionList = permissions!!.map { p ->
                    Permission().apply {
                        permissionMask = p.permissionMask
                        permissionDescription = p.permissionDescription
                        isChoice = true
                        permissionType = 1
                    }
                }
            }
            startTime = LocalDateTime.now().minusHours(1).format(time) + ":00:00"
            endTime = LocalDateTime.now().plusDays(1).format(time) + ":59:59"
            keyType = 1
            times = 0
            recipient = arrayOf(phone)
        }
        var shared: ShareBean? = null
        sdk.setCurrentVehicleDK(ownerKey!!, object : SetCurrentDigitalKeyCallBack {
            override fun onSuccess(beaconData: String?) {
                sdk.shareDigitalKey(entity, object : DigitalKeyCallBack<ShareBean> {
                    override fun onSuccess(t: ShareBean?) {
                        shared = t
                    }

                    override fun onFailure(error: DKError?) {}
                })
            }

            override fun onFailiure(error: DKError?) {}
        })
        driver.runUntil("the share") { shared != null }
        return shared!!.dkIds!!.single().dkId!!
    }

    @Test
    fun sharedKeyLocksTheTruckUntilRevoked() {
        val driver = KeyDriver("LJ11KBBC3P1000077")
        val owner = driver.register("13700137902")
        val friend = driver.register("13700137903")
        CarRoutes.of(server).bindCar(owner, driver.vin)
        val car = CarBleModule.start(server, driver.app, driver.vin, "C0:FF:EE:00:01:77")

        // the owner opens the doors with the own key, then shares it
        driver.logIn(owner)
        driver.tap(driver.control(), "车门解锁")
        driver.runUntil("the owner's unlock") { driver.applied == "车门解锁" }
        val sharedKey = share(driver, driver.vin, friend.phone)
        assertTrue(friend.sharedWithMe.any { it.get("dkId").asString == sharedKey })

        // the friend, on this phone, locks the truck: the shared key is downloaded and authenticated
        driver.logIn(friend)
        val friendControl = driver.control()
        driver.tap(friendControl, "车门闭锁")
        driver.runUntil("the friend's lock", 120_000) { driver.applied == "车门闭锁" }
        assertEquals(true, car.locked)
        assertEquals(sharedKey, car.sessions.last())
        val key = synchronized(server.state) { KeyRoutes.of(server).keys.getValue(sharedKey) }
        assertEquals(friend.userId, key.holderUserId)
        assertEquals(1, key.isDownLoaded)

        // the owner revokes the share; the friend's next tap finds no key and the truck stays locked
        driver.logIn(owner)
        var revoked: Boolean? = null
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
        assertEquals(2, friend.sharedWithMe.single { it.get("dkId").asString == sharedKey }.get("status").asInt)

        driver.logIn(friend)
        val sessions = car.sessions.size
        driver.tap(driver.control(), "车门解锁")
        driver.runUntil("the refusal") { driver.toast() == "当前车辆没有可用的数字钥匙" }
        assertEquals(true, car.locked)
        assertEquals(sessions, car.sessions.size)
    }
}
