package com.evtaza.jac.driver.ble

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.calleza.blekeylib.DKAuthSDK
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.car.CarTab
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.modules.car.fragment.CarFragment
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.mine.activity.MyCarListActivity
import com.evtaza.jac.driver.modules.mine.activity.SettingActivity
import com.evtaza.jac.driver.modules.mine.fragment.MineFragment
import com.evtaza.jac.driver.start.AppRun
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.CarBleModule
import standin.StandInServer
import standin.User

/** A truck with a Bluetooth key module (manufacturer 10) and the steps a driver takes with its key. */
object BleKey {

    const val VIN = "LJ11KBBC1P1000066"

    /**
     * A fresh start of the app: Robolectric keeps static state between tests, so the key SDK's singleton (with
     * the context and SM2 key it cached) is made anew, as on a process start.
     */
    fun freshProcess() {
        DKAuthSDK::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** The driver allows Bluetooth (the system's permission dialog). */
    fun allowBluetooth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /** The truck parked next to the phone, its key module advertising. */
    fun truckInRange(server: StandInServer, activity: Activity, mac: String, vin: String = VIN): CarBleModule =
        CarBleModule.start(server, activity, vin, mac)

    /** On the car tab: switches the control panel to Bluetooth (this also prepares the key SDK). */
    fun bluetoothMode(owner: CarTab.Owner) {
        owner.fragment.binding.vechileControlView.findViewById<View>(R.id.ivBluetooth).performClick()
        AppRun.idle()
    }

    /** Taps a door button of the control panel. */
    fun tapControl(owner: CarTab.Owner, name: String) {
        val panel = owner.fragment.binding.vechileControlView.findViewById<RecyclerView>(R.id.wifiOrBluetoothRecyclerView)
        var button: View? = null
        CarTab.runUntil("the $name button") {
            button = (0 until panel.childCount).map { panel.getChildAt(it) }
                .firstOrNull { CarTab.withText(it, name) != null }?.findViewById(R.id.ivIcon)
            button != null
        }
        button!!.performClick()
        AppRun.idle()
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** Me tab → settings → 退出登录, then 登录 by password as [user]; ends on the car tab of the home screen the log-in opens. */
    fun logOutAndIn(main: MainActivity, user: User, password: String): CarTab.Owner {
        AppRun.advance(1)
        main.findViewById<View>(R.id.tab_home_5).performClick()
        var mine: MineFragment? = null
        AppRun.waitFor("the me tab") {
            val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            mine = host.childFragmentManager.primaryNavigationFragment as? MineFragment
            mine?.view != null
        }
        mine!!.binding.ivSetting.performClick()
        val settings = AppRun.open(AppRun.awaitStarted(SettingActivity::class.java)) as SettingActivity
        settings.binding.logout.performClick()
        CarTab.tapInDialog("确定")
        AppRun.waitFor("the log-out") { settings.isFinishing }

        AppRun.advance(1)
        mine!!.binding.tvLogin.performClick()
        val login = AppRun.open(AppRun.awaitStarted(LoginActivity::class.java))
        login.findViewById<View>(R.id.ll_password_login).performClick()
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.findViewById<EditText>(R.id.et_tele).setText(user.phone)
        login.findViewById<EditText>(R.id.et_pwd).setText(password)
        login.findViewById<View>(R.id.but_login).performClick()
        val controller = Robolectric.buildActivity(MainActivity::class.java, AppRun.awaitStarted(MainActivity::class.java)).setup()
        AppRun.advance(1)
        controller.get().findViewById<View>(R.id.tab_home_3).performClick()
        var fragment: CarFragment? = null
        AppRun.waitFor("the car tab") {
            fragment = CarTab.carFragment(controller.get())
            fragment?.view != null
        }
        return CarTab.Owner(user, controller, fragment!!)
    }

    /** Me tab → "更多爱车": the My cars screen. */
    fun openMyCars(main: MainActivity): MyCarListActivity {
        AppRun.advance(1)
        main.findViewById<View>(R.id.tab_home_5).performClick()
        AppRun.idle()
        var more: View? = null
        AppRun.waitFor("the my cars entry") {
            more = main.findViewById(R.id.tv_more)
            more?.isShown == true
        }
        more!!.performClick()
        return AppRun.open(AppRun.awaitStarted(MyCarListActivity::class.java)) as MyCarListActivity
    }
}
