package com.evtaza.jac.driver.car

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.login.Accounts
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.modules.car.fragment.CarFragment
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import standin.CarRoutes
import standin.StandInServer
import standin.User

/** A truck owner whose trucks were bound to the account beforehand, logged in and on the car tab. */
object CarTab {

    class Owner(val user: User, val controller: ActivityController<MainActivity>, val fragment: CarFragment) {
        val main: MainActivity get() = controller.get()

        /** Another screen of the app covers the home screen, then closes again. */
        fun leaveAndComeBack(away: () -> Unit) {
            controller.pause().stop()
            away()
            controller.restart().start().resume()
            AppRun.idle()
        }
    }

    /**
     * Registers [phone], binds the operator's vehicles [vins] to it, lets [beforehand] prepare what else the account
     * holds, logs in by password and opens the car tab.
     */
    fun openAsOwner(server: StandInServer, phone: String, vararg vins: String, beforehand: (User) -> Unit = {}): Owner {
        val home = AppRun.agreeAndOpenHome() as MainActivity
        Accounts.register(server, phone, "car!2025")
        val user = server.state.usersByPhone.getValue(phone)
        vins.forEach { CarRoutes.of(server).bindCar(user, it) }
        beforehand(user)

        home.findViewById<View>(R.id.tv_login).performClick()
        val login = AppRun.open(AppRun.awaitStarted(LoginActivity::class.java))
        login.findViewById<View>(R.id.ll_password_login).performClick()
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.findViewById<EditText>(R.id.et_tele).setText(phone)
        login.findViewById<EditText>(R.id.et_pwd).setText("car!2025")
        login.findViewById<View>(R.id.but_login).performClick()
        val controller = Robolectric.buildActivity(MainActivity::class.java, AppRun.awaitStarted(MainActivity::class.java)).setup()
        val main = controller.get()

        AppRun.advance(1) // taps closer than 500 ms apart are ignored
        main.findViewById<View>(R.id.tab_home_3).performClick()
        var fragment: CarFragment? = null
        AppRun.waitFor("the car tab") {
            fragment = carFragment(main)
            fragment?.view != null
        }
        return Owner(user, controller, fragment!!)
    }

    fun carFragment(main: MainActivity): CarFragment? {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as? CarFragment
    }

    /** The visible view under [root] whose text is [text]. */
    fun withText(root: View, text: String): TextView? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text?.toString() == text) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) withText(root.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /** Taps a button of the car tab's control panel (its icon), once the panel shows it. */
    fun tapControl(owner: Owner, name: String) {
        val panel = owner.fragment.binding.vechileControlView.findViewById<RecyclerView>(R.id.wifiOrBluetoothRecyclerView)
        var button: View? = null
        runUntil("the $name button") {
            button = (0 until panel.childCount).map { panel.getChildAt(it) }
                .firstOrNull { withText(it, name) != null }?.findViewById(R.id.ivIcon)
            button != null
        }
        button!!.performClick()
        AppRun.idle()
    }

    /** Taps the visible view showing [text] in the latest dialog. */
    fun tapInDialog(text: String) {
        var target: View? = null
        AppRun.waitFor("a dialog with \"$text\"") {
            target = AppRun.latestDialog()?.window?.decorView?.let { withText(it, text) }
            target != null
        }
        target!!.performClick()
        AppRun.idle()
    }

    fun texts(activity: Activity): List<String> = AppRun.screenTexts(activity)

    /** Waits on the main thread while the app's timers run, [step] seconds of app time at a go. */
    fun runUntil(what: String, timeoutMs: Long = 30_000, step: Long = 1, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            AppRun.advance(step)
            Thread.sleep(20)
        }
    }

    fun requireDialogText(text: String) {
        assertNotNull("no dialog showing \"$text\"", AppRun.latestDialog()?.window?.decorView?.let { withText(it, text) })
    }
}
