package com.evtaza.jac.driver.carscreens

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
import standin.CarRoutes
import standin.StandInServer

/** An owner of a truck on the car tab, and the ways to the car screens behind its menus. */
object CarScreens {

    /** The operator's refrigerated electric truck: trips recorded, every tool of the car tab enabled. */
    const val VIN = "LJ11KBBC2P1000101"

    /** Registers [phone], binds the truck [vin] to it (as on another phone), logs in by password, opens the car tab. */
    fun openCarTab(server: StandInServer, phone: String, vin: String = VIN): CarFragment {
        val home = AppRun.agreeAndOpenHome() as MainActivity
        Accounts.register(server, phone, "car!2025")
        CarRoutes.of(server).bindCar(server.state.usersByPhone.getValue(phone), vin)

        home.findViewById<View>(R.id.tv_login).performClick()
        val login = AppRun.open(AppRun.awaitStarted(LoginActivity::class.java))
        login.findViewById<View>(R.id.ll_password_login).performClick()
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.findViewById<EditText>(R.id.et_tele).setText(phone)
        login.findViewById<EditText>(R.id.et_pwd).setText("car!2025")
        login.findViewById<View>(R.id.but_login).performClick()
        val main = AppRun.open(AppRun.awaitStarted(MainActivity::class.java)) as MainActivity

        AppRun.advance(1) // taps closer than 500 ms apart are ignored
        main.findViewById<View>(R.id.tab_home_3).performClick()
        var fragment: CarFragment? = null
        AppRun.waitFor("the car tab") {
            val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            fragment = host.childFragmentManager.primaryNavigationFragment as? CarFragment
            fragment?.view != null
        }
        return fragment!!
    }

    /** Taps [title] in the car tab's 智慧管车 menu and opens the screen it starts. */
    fun openFromMenu(tab: CarFragment, title: String, screen: Class<out Activity>): Activity {
        tapRow(tab.binding.vechileWisdomView.findViewById(R.id.rl_zhgc), R.id.tv_text, title)
        return AppRun.open(AppRun.awaitStarted(screen))
    }

    /** Taps [title] in the car tab's tools (shown by the truck's remote permissions) and opens its screen. */
    fun openFromTools(tab: CarFragment, title: String, screen: Class<out Activity>): Activity {
        tapRow(tab.binding.vechileToolView.findViewById(R.id.rlTools), R.id.name, title)
        return AppRun.open(AppRun.awaitStarted(screen))
    }

    /** Taps [title] in the car tab's 其他服务 menu and opens the screen it starts. */
    fun openFromOtherServices(tab: CarFragment, title: String, screen: Class<out Activity>): Activity {
        tapRow(tab.binding.vechileOtherView.findViewById(R.id.rl_qtfw), R.id.tv_text, title)
        return AppRun.open(AppRun.awaitStarted(screen))
    }

    /** Taps the row's word as a finger does. */
    private fun tapRow(list: RecyclerView, label: Int, title: String) {
        var row: View? = null
        runUntil("\"$title\" on the car tab") {
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(label)?.text?.toString() == title }
            row != null
        }
        AppRun.tap(row!!.findViewById(label))
    }

    /** Waits on the main thread while the app's timers run, [step] seconds of app time at a go. */
    fun runUntil(what: String, timeoutMs: Long = 30_000, step: Long = 1, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            AppRun.advance(step)
            Thread.sleep(20)
        }
    }

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /** The visible view under [root] whose text is [text]. */
    fun withText(root: View, text: String): TextView? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text?.toString() == text) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) withText(root.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /** Taps the visible view showing [text] in the latest dialog. */
    fun tapInDialog(text: String) {
        var target: View? = null
        runUntil("a dialog with \"$text\"") {
            target = AppRun.latestDialog()?.window?.decorView?.let { withText(it, text) }
            target != null
        }
        target!!.performClick()
        AppRun.idle()
    }

    /** The latest dialog's visible texts. */
    fun dialogTexts(): List<String> {
        val dialog = AppRun.latestDialog()
        assertNotNull("no dialog showing", dialog)
        return AppRun.texts(dialog!!.window!!.decorView)
    }
}
