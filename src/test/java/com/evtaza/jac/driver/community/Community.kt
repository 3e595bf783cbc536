package com.evtaza.jac.driver.community

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.modules.information.fragment.InformationFragment
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.login.viewmodel.LoginRepository
import com.evtaza.jac.driver.network.request.RequestForgetPassword
import com.evtaza.jac.driver.network.request.RequestLoginByCode
import com.evtaza.jac.driver.network.request.RequestVerificationCode
import com.evtaza.jac.driver.start.AppRun
import com.evtaza.jac.driver.utils.MD5Utils
import com.evtaza.jac.driver.utils.RSAEncryptUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import standin.StandInServer
import standin.User

/** The community tab as a user reaches it, and the Compose screens read through their semantics. */
object Community {

    const val PASSWORD = "bbs!2025ok"

    class Tab(val main: MainActivity, val fragment: InformationFragment, val user: User?)

    /**
     * Lets Compose frames run (the main looper's clock moves on). Robolectric draws no window, and Compose
     * measures and places changed content when its view draws: each compose root does that step here.
     */
    fun frames(ms: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        val rs = mutableListOf<ViewRootForTest>()
        roots().forEach { composeRoots(it, rs) }
        rs.filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
        AppRun.idle()
    }

    fun waitFor(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            frames(50)
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; screen: " + allTexts())
            Thread.sleep(20)
        }
    }

    /** Every resumed activity's window; Compose dialogs have windows of their own. */
    private fun roots(): List<View> {
        val wmg = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val f = wmg.javaClass.getDeclaredField("mViews")
        f.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val out = ArrayList(f.get(wmg) as List<View>)
        return out
    }

    private fun composeRoots(view: View, out: MutableList<ViewRootForTest>) {
        if (view.visibility != View.VISIBLE) return
        if (view is ViewRootForTest && activityOf(view)?.isFinishing != true) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoots(view.getChildAt(i), out)
    }

    private fun activityOf(view: View): Activity? {
        var c = view.context
        while (c is android.content.ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /** The semantics nodes (unmerged) on every window, depth first. */
    fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out.add(n); n.children.forEach { walk(it) }
        }
        val rs = mutableListOf<ViewRootForTest>()
        roots().forEach { composeRoots(it, rs) }
        rs.forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    fun textOf(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text } ?: "") +
            (n.config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")

    fun allTexts(): List<String> = nodes().map { textOf(it) }.filter { it.isNotEmpty() } +
        roots().flatMap { AppRun.texts(it) }

    fun has(text: String) = nodes().any { textOf(it).contains(text) }

    fun node(text: String): SemanticsNode? = nodes().lastOrNull { textOf(it) == text }
        ?: nodes().lastOrNull { textOf(it).contains(text) }

    /** Waits for [text] on screen, scrolling the screen's lists down meanwhile as a user does. */
    fun scrollTo(text: String) = waitFor("\"$text\"") {
        has(text) || run {
            nodes().filter { n ->
                n.config.getOrNull(SemanticsActions.ScrollBy) != null &&
                    n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { it.value() < it.maxValue() } == true
            }.forEach { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) }
            false
        }
    }

    /** Taps the node showing [text], or the nearest clickable node around it. */
    fun tap(text: String) {
        var n: SemanticsNode? = node(text) ?: run { fail("no \"$text\" on screen: " + allTexts()); null }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        if (n == null) fail("\"$text\" is not clickable")
        AppRun.advance(1)
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    /** Taps the nearest clickable node before the one showing [text] (an avatar before a name). */
    fun tapBefore(text: String) {
        val all = nodes()
        val at = all.indexOfLast { textOf(it) == text }
        if (at < 0) fail("no \"$text\" on screen: " + allTexts())
        val n = all.subList(0, at).lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        AppRun.advance(1)
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    fun typeInto(index: Int, text: String) {
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[index].config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
        frames()
    }

    /** Makes an account beforehand (as on another phone), through the app's own repository. */
    fun register(server: StandInServer, phone: String): User = runBlocking {
        val repository = GlobalContext.get().get<LoginRepository>()
        val sign = RSAEncryptUtil.encrypt("jac+$phone")
        repository.sendVerificationCode(RequestVerificationCode(phone, "9", sign))
        repository.loginByCode(RequestLoginByCode(phone, server.smsCode(phone), "0", "1", "", sign))
        repository.sendVerificationCode(RequestVerificationCode(phone, "9", sign))
        val md5 = MD5Utils.encrypt(PASSWORD)
        repository.forgetPassword(RequestForgetPassword("1", md5, md5, phone, sign, server.smsCode(phone)))
        server.state.usersByPhone.getValue(phone)
    }

    fun fragment(main: MainActivity): InformationFragment? {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as? InformationFragment
    }

    /**
     * Compose runs its recomposer and its snapshot notices on AndroidUiDispatcher.Main, one per class loader. When
     * an earlier test ended with that dispatcher's callback still queued, the dropped looper queue leaves its
     * "scheduled" flags set and it never posts again: screens stop recomposing. Re-arms it for this test.
     */
    private fun composeDispatcherRuns() {
        val d = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(d)!!) {
            field("scheduledTrampolineDispatch").setBoolean(d, false)
            field("scheduledFrameDispatch").setBoolean(d, false)
        }
        d.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /** Launcher → home (community tab); with [phone], registers and logs in by password first. */
    fun open(server: StandInServer, phone: String? = null, before: (User) -> Unit = {}): Tab {
        composeDispatcherRuns()
        // a phone's screen rather than Robolectric's small default
        RuntimeEnvironment.setQualifiers("w411dp-h891dp")
        var main = AppRun.agreeAndOpenHome() as MainActivity
        var user: User? = null
        if (phone != null) {
            user = register(server, phone)
            before(user)
            main.findViewById<View>(R.id.tv_login).performClick()
            val login = AppRun.open(AppRun.awaitStarted(LoginActivity::class.java))
            login.findViewById<View>(R.id.ll_password_login).performClick()
            login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
            login.findViewById<EditText>(R.id.et_tele).setText(phone)
            login.findViewById<EditText>(R.id.et_pwd).setText(PASSWORD)
            login.findViewById<View>(R.id.but_login).performClick()
            main = AppRun.open(AppRun.awaitStarted(MainActivity::class.java)) as MainActivity
        }
        var f: InformationFragment? = null
        waitFor("the community tab") { f = fragment(main); f?.view != null }
        return Tab(main, f!!, user)
    }

    /** Switches [main] to the me tab; its view is ready. */
    fun meTab(main: MainActivity): com.evtaza.jac.driver.modules.mine.fragment.MineFragment {
        AppRun.advance(1)
        main.findViewById<View>(R.id.tab_home_5).performClick()
        var f: com.evtaza.jac.driver.modules.mine.fragment.MineFragment? = null
        waitFor("the me tab") {
            val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            f = host.childFragmentManager.primaryNavigationFragment as? com.evtaza.jac.driver.modules.mine.fragment.MineFragment
            f?.view != null
        }
        return f!!
    }

    /** [callee], started by [caller] for a result with [started], has finished: its result goes back. */
    fun returnResult(caller: Activity, started: android.content.Intent, callee: Activity) {
        waitFor("${callee.javaClass.simpleName} to finish") { callee.isFinishing }
        val shadow = shadowOf(callee)
        shadowOf(caller).receiveResult(started, shadow.resultCode, shadow.resultIntent)
        frames()
    }

    /** The next activity the app starts, which must be [type], opened. */
    fun <T : Activity> opened(type: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return AppRun.open(AppRun.awaitStarted(type)) as T
    }
}
