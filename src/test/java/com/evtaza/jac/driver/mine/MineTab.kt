package com.evtaza.jac.driver.mine

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.login.Accounts
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.mine.fragment.MineFragment
import com.evtaza.jac.driver.start.AppRun
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.User

/** A registered driver who logged in by password and has the me tab open. */
object MineTab {

    const val PASSWORD = "me!2025ok"

    class Me(val user: User, val main: MainActivity, val fragment: MineFragment)

    /** Registers [phone] (then [before] on the server's user), logs in and opens the me tab. */
    fun open(server: StandInServer, phone: String, before: (User) -> Unit = {}): Me {
        // Robolectric gives NATIVE-graphics test classes their own sandbox and so their own server: point the
        // (JVM-wide) server setting at this sandbox's server before the app starts.
        System.setProperty("jac.server", server.url())
        val home = AppRun.agreeAndOpenHome() as MainActivity
        Accounts.register(server, phone, PASSWORD)
        before(server.state.usersByPhone.getValue(phone))
        home.findViewById<View>(R.id.tv_login).performClick()
        val login = AppRun.open(AppRun.awaitStarted(LoginActivity::class.java))
        login.findViewById<View>(R.id.ll_password_login).performClick()
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.findViewById<EditText>(R.id.et_tele).setText(phone)
        login.findViewById<EditText>(R.id.et_pwd).setText(PASSWORD)
        login.findViewById<View>(R.id.but_login).performClick()
        val main = AppRun.open(AppRun.awaitStarted(MainActivity::class.java)) as MainActivity
        return openTab(server, phone, main)
    }

    /** Switches [main] to the me tab and waits for the user's data. */
    fun openTab(server: StandInServer, phone: String, main: MainActivity): Me {
        AppRun.advance(1) // taps closer than 500 ms apart are ignored
        main.findViewById<View>(R.id.tab_home_5).performClick()
        var fragment: MineFragment? = null
        AppRun.waitFor("the me tab") {
            fragment = mineFragment(main)
            fragment?.view != null
        }
        AppRun.waitFor("the user's name on the me tab") { fragment!!.binding.tvName.text.toString() == phone }
        return Me(server.state.usersByPhone.getValue(phone), main, fragment!!)
    }

    fun mineFragment(main: MainActivity): MineFragment? {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as? MineFragment
    }

    /** Taps [view], then opens the activity of class [type] that the tap started. */
    fun <T : Activity> tapAndOpen(view: View, type: Class<T>): T {
        AppRun.advance(1)
        view.performClick()
        @Suppress("UNCHECKED_CAST")
        return AppRun.open(AppRun.awaitStarted(type)) as T
    }

    /** Hands [child]'s result back to [caller], as the system does when a screen started for a result closes. */
    fun returnResult(caller: Activity, child: Activity) {
        val shadow = org.robolectric.Shadows.shadowOf(child)
        org.robolectric.Shadows.shadowOf(caller).receiveResult(child.intent, shadow.resultCode, shadow.resultIntent)
        AppRun.idle()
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

    /** Taps the list row (the child of a RecyclerView) that shows [text] on [activity]'s screen. */
    fun tapRow(activity: Activity, text: String) {
        var row: View? = null
        AppRun.waitFor("a row showing \"$text\"") {
            var v: View? = withText(activity.window.decorView, text)
            while (v != null && v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as? View
            row = v
            row != null
        }
        AppRun.advance(1)
        row!!.performClick()
        AppRun.idle()
    }

    /** The first EditText under [root]. */
    fun editText(root: View): EditText? {
        if (root is EditText) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) editText(root.getChildAt(i))?.let { return it }
        }
        return null
    }

    /** Taps the visible view showing [text] in the latest dialog. */
    fun tapInDialog(text: String) {
        var target: View? = null
        AppRun.waitFor("a dialog with \"$text\"") {
            target = AppRun.latestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { withText(it, text) }
            target != null
        }
        target!!.performClick()
        AppRun.idle()
    }

    /** Types [text] into the latest dialog's field [fieldId] once it shows, then taps its button [buttonId]. */
    fun answerDialog(fieldId: Int, text: String, buttonId: Int) {
        var field: EditText? = null
        AppRun.waitFor("the dialog's field") {
            field = AppRun.latestDialog()?.takeIf { it.isShowing }?.findViewById(fieldId)
            field != null
        }
        field!!.setText(text)
        AppRun.latestDialog()!!.findViewById<View>(buttonId).performClick()
        AppRun.idle()
    }

    fun requireDialogText(text: String) {
        assertNotNull("no dialog showing \"$text\"",
            AppRun.latestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { withText(it, text) })
    }

    /** Waits for a toast saying [text]. */
    fun awaitToast(text: String) {
        AppRun.waitFor("the toast \"$text\"") { ShadowToast.showedToast(text) }
    }

    fun texts(activity: Activity): List<String> = AppRun.screenTexts(activity)

    /** Waits for [text] on [activity]'s screen, letting frames pass so that lists shown late are laid out. */
    fun awaitText(activity: Activity, text: String) {
        AppRun.waitFor("\"$text\" on the screen") {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            texts(activity).any { text in it }
        }
    }
}
