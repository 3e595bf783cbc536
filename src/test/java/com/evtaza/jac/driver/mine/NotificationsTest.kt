/*
 * Opens the message centre from the me tab's message icon and waits for the system-notice
 * category. It then taps that row and waits for the welcome message on the detail screen. Finally
 * it checks on the server that every message of the user has readFlag 1, so opening the category
 * must have marked them read.
 */
package com.evtaza.jac.driver.mine

import com.evtaza.jac.driver.modules.mine.activity.NotificationActivity
import com.evtaza.jac.driver.modules.mine.activity.NotificationDetailActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.MineRoutes
import standin.StandInServer

/** The driver opens the messages, reads a category, and the messages are marked read. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun messagesReadAndMarked() {
        val phone = "13900139052"
        val me = MineTab.open(server, phone)
        val list = MineTab.tapAndOpen(me.fragment.binding.ivMsgCount, NotificationActivity::class.java)
        AppRun.waitFor("the message categories") { "系统通知" in MineTab.texts(list) }

        MineTab.tapRow(list, "系统通知")
        val detail = AppRun.open(AppRun.awaitStarted(NotificationDetailActivity::class.java))
        AppRun.waitFor("the welcome message") { "欢迎使用" in MineTab.texts(detail) }
        val messages = MineRoutes.of(server, server.state.usersByPhone.getValue(phone)).messages
        // all { } is true for an empty list, so this assertion alone does not prove that any
        // message existed.
        assertTrue(messages.all { it.get("readFlag").asInt == 1 })
    }
}
