package com.evtaza.jac.driver.carscreens

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.car.activity.KTDriveScoreActivity
import com.evtaza.jac.driver.start.AppRun
import java.time.YearMonth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.CarScreenRoutes
import standin.StandInServer

/** The owner opens last month's driving report: the score, the month before and each driving day. */
@RunWith(RobolectricTestRunner::class)
class DriveScoreTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun lastMonthsScoreAndDrivingDays() {
        val tab = CarScreens.openCarTab(server, "13700137103")
        val routes = CarScreenRoutes.of(server)
        val month = YearMonth.now().minusMonths(1)
        val score = routes.monthScore(CarScreens.VIN, month)
        val days = routes.trips(CarScreens.VIN).filter { YearMonth.from(it.start()) == month }.map { it.start().toLocalDate() }.distinct()

        val report = CarScreens.openFromMenu(tab, "驾驶评分", KTDriveScoreActivity::class.java)
        assertEquals(month.toString(), CarScreens.text(report, R.id.date_text))
        CarScreens.runUntil("last month's score") { CarScreens.text(report, R.id.monthly) == score.toString() }
        assertEquals(routes.monthScore(CarScreens.VIN, month.minusMonths(1)).toString(), CarScreens.text(report, R.id.old_monthly))
        // the daily table: a header row, then one row a driving day
        val table = report.findViewById<RecyclerView>(R.id.day_detail_list)
        CarScreens.runUntil("the driving days") { table.adapter?.itemCount == days.size + 1 }
        // no trend rows reach the report: its trend chart gives way to the "暂无数据" placeholder
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.chart1, R.id.no_value_char1).map { report.findViewById<View>(it).visibility })
    }
}
