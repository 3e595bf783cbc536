/*
 * Drives the car tab's favourite-functions list under Robolectric. The owner opens the edit
 * screen, drops one favourite, adds 电子围栏 from the 智慧管车 group and saves; the test then checks that
 * the tab shows the saved order. titles reads the row texts of a RecyclerView in child order, and
 * tapEdit taps a row's edit icon; both see only rows that are currently laid out as children. The
 * expected list is derived from the tab's own list before editing, so the test does not fix which
 * four favourites the server seeds.
 */
package com.evtaza.jac.driver.car

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.car.activity.MenuEditActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** The owner edits the car tab's favourite functions; the new order is kept. */
@RunWith(RobolectricTestRunner::class)
class MenuEditTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        // Stops the Koin context the app started, so the next test's app can start Koin again.
        stopKoin()
    }

    private fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_text).text.toString() }

    private fun tapEdit(list: RecyclerView, title: String) {
        // first throws NoSuchElementException when no laid-out row shows the title, so a missing
        // row fails the test at this point.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_text).text.toString() == title }
        row.findViewById<View>(R.id.iv_edit).performClick()
        // One second of app time after each tap lets the list's update run before the next read or
        // tap.
        AppRun.advance(1)
    }

    @Test
    fun favouritesEditedAndTheOrderKept() {
        val owner = CarTab.openAsOwner(server, "13700137013", "LJ55NJEO7O9128088")
        val favourites = owner.fragment.binding.vechileCommonView.findViewById<RecyclerView>(R.id.rl_cyfw)
        // Waits until all four favourites are laid out; reading titles earlier could return a
        // shorter list.
        CarTab.runUntil("the favourite functions") { titles(favourites).size == 4 }
        val before = titles(favourites)

        owner.fragment.binding.vechileCommonView.findViewById<View>(R.id.tv_edit).performClick()
        // The second favourite is removed and 电子围栏 is appended at the end; for example, [A, B, C,
        // D] becomes [A, C, D, 电子围栏].
        val expected = before.filterIndexed { i, _ -> i != 1 } + "电子围栏"
        owner.leaveAndComeBack {
            val edit = AppRun.open(AppRun.awaitStarted(MenuEditActivity::class.java))
            val top = edit.findViewById<RecyclerView>(R.id.rv_big)
            AppRun.advance(1)
            // The edit screen must open with the tab's favourites in the same order.
            assertEquals(before, titles(top))

            // drop the second favourite, then add 电子围栏 from 智慧管车
            tapEdit(top, before[1])
            // The first child of ll_all_function is the group whose rv_list offers 电子围栏.
            val smart = (edit.findViewById<ViewGroup>(R.id.ll_all_function).getChildAt(0)).findViewById<RecyclerView>(R.id.rv_list)
            tapEdit(smart, "电子围栏")
            assertEquals(expected, titles(top))
            edit.findViewById<View>(R.id.save_value).performClick()
            // Saving must both show 保存成功 and finish the edit screen before the test leaves it.
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
            assertTrue(edit.isFinishing)
        }

        // back on the car tab, the favourites follow the saved order
        CarTab.runUntil("the edited favourites") { titles(favourites) == expected }
    }
}
