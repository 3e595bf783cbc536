package com.evtaza.jac.driver.service

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.APSService
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.login.Accounts
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.server.activity.ServiceStationActivity
import com.evtaza.jac.driver.modules.server.fragment.ServerFragment
import com.evtaza.jac.driver.start.AppRun
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.CarRoutes
import standin.ServiceRoutes
import standin.StandInServer
import standin.User

/** A driver with a bound truck, logged in by password, on the service tab. */
object ServiceTab {

    const val PASSWORD = "svc!2025ok"
    /** The operator's diesel-free truck whose telematics reports a wheel-speed sensor fault (data.json). */
    const val VIN = "LJ11KBBC3P1000011"
    const val RESCUE_PATH = StandInServer.DRV + "v2/maintain/emergencyRescue"

    class Driver(val user: User, val main: MainActivity, val fragment: ServerFragment)

    /** Registers [phone], binds [vins] to it, logs in by password and opens the service tab. */
    fun open(server: StandInServer, phone: String, vararg vins: String = arrayOf(VIN)): Driver {
        locationOn()
        RuntimeEnvironment.setQualifiers("+h1600dp") // a tall phone: whole lists and forms on one screen
        val home = AppRun.agreeAndOpenHome() as MainActivity
        Accounts.register(server, phone, PASSWORD)
        val user = server.state.usersByPhone.getValue(phone)
        vins.forEach { CarRoutes.of(server).bindCar(user, it) }
        val main = logIn(home, phone)
        return openTab(server, phone, main)
    }

    /**
     * The phone's location switched on and allowed: GPS enabled, and AMap's location service (APSService,
     * declared in the manifest) bound when the SDK binds it, as the system binds a declared service
     * (Robolectric binds none by itself). The app's locating helper is a process-wide singleton: a new
     * process (this test) starts without one.
     */
    fun locationOn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val intent = Intent(app, APSService::class.java)
        val aps = Robolectric.buildService(APSService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, APSService::class.java), aps.onBind(intent))
        AMapLocationUtil::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Waits as [AppRun.waitFor] does while the clock runs (100 ms a round): pull-to-refresh animations and the
     * location SDK's timers need time to pass.
     */
    fun waitFor(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        AppRun.waitFor(what, timeoutMs) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            done()
        }
    }

    /** Waits until the app's locating helper has its answer (a fix or a failure) for the requests made so far. */
    fun awaitLocated() {
        val locating = AMapLocationUtil::class.java.getDeclaredField("isLocating").apply { isAccessible = true }
        waitFor("the phone located", 45_000) { locating.get(AMapLocationUtil.getInstance()) == false }
    }

    /** The phone's GPS reports a fix at [lat], [lon] (a GPS chip reports again and again). */
    fun gpsFix(lat: Double, lon: Double) {
        val lm = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        })
    }

    /** Logs [phone] in from the home screen's log-in entry. */
    fun logIn(home: Activity, phone: String): MainActivity {
        home.findViewById<View>(R.id.tv_login).performClick()
        val login = AppRun.open(AppRun.awaitStarted(LoginActivity::class.java))
        login.findViewById<View>(R.id.ll_password_login).performClick()
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.findViewById<EditText>(R.id.et_tele).setText(phone)
        login.findViewById<EditText>(R.id.et_pwd).setText(PASSWORD)
        login.findViewById<View>(R.id.but_login).performClick()
        return AppRun.open(AppRun.awaitStarted(MainActivity::class.java)) as MainActivity
    }

    fun openTab(server: StandInServer, phone: String, main: MainActivity): Driver {
        AppRun.advance(1) // taps closer than 500 ms apart are ignored
        main.findViewById<View>(R.id.tab_home_4).performClick()
        var fragment: ServerFragment? = null
        AppRun.waitFor("the service tab") {
            fragment = serverFragment(main)
            fragment?.view != null
        }
        AppRun.waitFor("the bound truck on the service tab") { fragment!!.viewModel.currentVehicle.value != null }
        return Driver(server.state.usersByPhone.getValue(phone), main, fragment!!)
    }

    /**
     * Opens the station list from the service tab's [entry]; the stations come once the phone is located or
     * locating fails (then those of Hefei, the app's default city).
     */
    fun stations(entry: View): ServiceStationActivity {
        val stations = tapAndOpen(entry, ServiceStationActivity::class.java)
        waitFor("the city's stations", 45_000) { "合肥江淮重卡服务站" in texts(stations) }
        return stations
    }

    fun serverFragment(main: MainActivity): ServerFragment? {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as? ServerFragment
    }

    /** Taps [view], then opens the activity of class [type] that the tap started. */
    fun <T : Activity> tapAndOpen(view: View, type: Class<T>): T {
        AppRun.advance(1)
        view.performClick()
        AppRun.idle()
        @Suppress("UNCHECKED_CAST")
        return AppRun.open(AppRun.awaitStarted(type)) as T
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

    /** The visible view under [root] with the id [id] (pages of a pager hold the same ids). */
    fun visible(root: View, id: Int): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root.id == id) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) visible(root.getChildAt(i), id)?.let { return it }
        }
        return null
    }

    /** The list row (child of a RecyclerView) on [activity]'s screen that shows [text]. */
    fun row(root: View, text: String): View {
        var row: View? = null
        AppRun.waitFor("a row showing \"$text\"") {
            var v: View? = withText(root, text)
            while (v != null && v.parent !is RecyclerView) v = v.parent as? View
            row = v
            row != null
        }
        return row!!
    }

    /** Taps the visible view showing [text] in the latest dialog. */
    fun tapInDialog(text: String) {
        var target: View? = null
        AppRun.waitFor("a dialog with \"$text\"") {
            target = AppRun.latestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { withText(it, text) }
            target != null
        }
        AppRun.advance(1)
        target!!.performClick()
        AppRun.idle()
    }

    /** The showing dialog that holds the view [id] (a loading dialog may have shown after it). */
    fun dialogWith(id: Int): android.app.Dialog {
        var found: android.app.Dialog? = null
        AppRun.waitFor("a dialog with ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}") {
            found = org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
            found != null
        }
        return found!!
    }

    /** Taps [view] until the dialog holding [id] shows: while its list is still loading, a tap only asks for it. */
    fun tapForDialog(view: View, id: Int): android.app.Dialog {
        fun shown() = org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
        AppRun.waitFor("a dialog with ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}") {
            if (shown() == null) {
                view.performClick()
                AppRun.idle()
            }
            shown() != null
        }
        return shown()!!
    }

    fun awaitToast(text: String) {
        AppRun.waitFor("the toast \"$text\"") { ShadowToast.showedToast(text) }
    }

    fun requireText(activity: Activity, text: String) {
        assertNotNull("\"$text\" not on screen: ${texts(activity)}", withText(activity.window.decorView, text))
    }

    fun texts(activity: Activity): List<String> = AppRun.screenTexts(activity)

    fun service(server: StandInServer): ServiceRoutes = ServiceRoutes.of(server)

    /** The user's newest work order on the server. */
    fun lastOrder(server: StandInServer, user: User): JsonObject =
        synchronized(server.state) { service(server).orders.values.last { it.get("userId").asString == user.userId } }

    /**
     * A maintenance booking the driver made earlier (08:30 of the first day still free at station ST001, the first truck), sent
     * with the driver's token as the app sends it; returns the woCode.
     */
    fun booked(server: StandInServer, user: User): String {
        val car = synchronized(server.state) { user.cars.first() }
        for (day in 1L..60L) {
            val reply = send(server, user, StandInServer.DRV + "v2/maintain/appointment", booking(user, car, day))
            if (reply.get("resultCode").asInt == 200) return reply.getAsJsonObject("data").get("woCode").asString
        }
        throw AssertionError("no free 08:30 slot at ST001")
    }

    private fun booking(user: User, car: JsonObject, day: Long): JsonObject {
        return JsonObject().apply {
            addProperty("appoArriveTime", LocalDate.now().plusDays(day).toString() + " 08:30:00")
            addProperty("appoUserName", "王师傅")
            addProperty("appoUserPhone", user.phone)
            addProperty("carId", car.get("carId").asString)
            addProperty("stationId", "ST001")
            addProperty("serviceMode", "1")
            addProperty("serviceType", "2")
        }
    }

    /** POSTs [body] to [path] with [user]'s token, as the app on the user's phone does; the reply's envelope. */
    fun send(server: StandInServer, user: User, path: String, body: JsonObject): JsonObject {
        val http = URL(server.url() + path).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.setRequestProperty("token", user.token)
        http.outputStream.use { it.write(body.toString().toByteArray()) }
        return JsonParser.parseString(http.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** One expense item as a station enters it. */
    fun expense(name: String, labour: String, material: String, serviceType: String = "2"): JsonObject = JsonObject().apply {
        addProperty("projectName", name)
        addProperty("serviceType", serviceType)
        addProperty("handlingMethod", "更换")
        addProperty("laborCost", labour)
        addProperty("materialCost", material)
    }
}
