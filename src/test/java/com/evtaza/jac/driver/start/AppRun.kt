package com.evtaza.jac.driver.start

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.evtaza.jac.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import standin.StandInServer

/** Drives the app the way a user and the system do: opens what the app starts, waits for the server's answers. */
object AppRun {

    private val started: StandInServer by lazy { StandInServer.start() }

    /**
     * One stand-in server per Robolectric sandbox (the app's network clients keep the address they were first
     * built with there). The server setting is JVM-wide and other sandboxes start their own server, so every use
     * points the setting back at this one.
     */
    val server: StandInServer get() = started.also { System.setProperty("jac.server", it.url()) }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs the main thread until [done] holds; answers from the stand-in server arrive on other threads. */
    fun waitFor(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * koin-compose 4.1.0 reads the Koin of its LocalKoinApplication / LocalKoinScope defaults once per class
     * loader (a lazy holder) and keeps it: after an earlier test's stopKoin() the Compose screens would resolve
     * from that closed scope. The app starts Koin once, so only tests meet this; each test reads the Koin its
     * own MyApplication started.
     */
    private fun composeReadsThisKoin() {
        val locals = Class.forName("org.koin.compose.KoinApplicationKt")
        val holder = androidx.compose.runtime.CompositionLocal::class.java.getDeclaredField("defaultValueHolder")
        holder.isAccessible = true
        val lazyHolder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        val factories = mapOf<String, () -> Any>(
            "LocalKoinApplication" to { GlobalContext.get() },
            "LocalKoinScope" to { GlobalContext.get().scopeRegistry.rootScope },
        )
        for ((name, factory) in factories) {
            val local = locals.getDeclaredField(name).apply { isAccessible = true }.get(null)
            holder.set(local, lazyHolder.newInstance(factory))
        }
    }

    /**
     * The launcher activity, started the way the home screen starts it. From here on, as on a phone, the app's
     * starts of activities that neither the manifest declares nor an app of the phone answers (the album answers
     * picks of pictures and of picture files) end in ActivityNotFoundException.
     */
    fun launch(): Activity {
        server
        composeReadsThisKoin()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        installApp("com.android.gallery3d", IntentFilter(Intent.ACTION_PICK).apply {
            addDataScheme("content")
            addDataType("image/*")
        })
        installApp("com.android.gallery3d", IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            addDataType("image/*")
        })
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("no launcher activity", intent)
        return open(intent!!)
    }

    /** Puts an app on the phone whose activity answers [filter], as the phone's own apps do. */
    fun installApp(packageName: String, filter: IntentFilter) {
        val apps = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val entry = ComponentName(packageName, "$packageName.Entry")
        apps.addActivityIfNotPresent(entry)
        apps.addIntentFilterForActivity(entry, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    private val controllers = java.util.WeakHashMap<Activity, ActivityController<out Activity>>()

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        return controller.get()
    }

    /** Closes a screen as the system does on leaving it: paused, stopped and destroyed, its window removed. */
    fun close(activity: Activity) {
        controllers.remove(activity)?.pause()?.stop()?.destroy()
    }

    /** Delivers an intent to a running activity, as the system does for a singleTop/CLEAR_TOP start. */
    fun deliver(activity: Activity, intent: Intent) {
        controllers.getValue(activity).newIntent(intent)
        idle()
    }

    /** The next activity the app starts, which must be [type]; waits for it. */
    fun awaitStarted(type: Class<out Activity>, timeoutMs: Long = 15_000): Intent {
        var started: Intent? = null
        waitFor("${type.simpleName} to start", timeoutMs) {
            started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            started != null
        }
        assertEquals(type.name, started!!.component!!.className)
        return started!!
    }

    /** Taps [view] as a finger on it does: the touch reaches the nearest clickable view that holds it. */
    fun tap(view: View) {
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        assertNotNull("nothing clickable holds the view", target)
        target!!.performClick()
        idle()
    }

    /** The address the page of the web [screen] loaded, once the stand-in server answers it. */
    fun servedPage(screen: Activity): String {
        assertFalse(screen.isFinishing)
        val url = shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl.orEmpty()
        assertTrue(url, url.startsWith(server.url() + "/"))
        assertEquals(url, 200, (URL(url).openConnection() as HttpURLConnection).responseCode)
        return url
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    fun screenTexts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** First start: the consent dialog is agreed to and the splash runs until the home screen opens. */
    fun agreeAndOpenHome(): Activity {
        launch()
        val consent = latestDialog()
        assertNotNull("consent dialog not shown", consent)
        consent!!.findViewById<View>(R.id.btnAgree).performClick()
        var main: Intent? = null
        waitFor("the home screen", 20_000) {
            advance(1)
            main = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            main != null
        }
        assertEquals("com.evtaza.jac.driver.main.ui.MainActivity", main!!.component!!.className)
        return open(main!!)
    }
}

/**
 * Puts the server setting in place before each test's Application is created (named in
 * src/test/resources/META-INF/services): the app builds some clients in Application.onCreate and keeps the address
 * they were first built with, so a test class that reaches AppRun.server only later would leave them on another
 * sandbox's server or on the code's own addresses.
 */
class ServerBeforeApp : org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AppRun.server
    }
}
