/*
 * Walks trip analysis and track playback for one VIN against the trips StandInServer holds for
 * yesterday. The expected trip list is taken from CarScreenRoutes first, then compared with the
 * analysis list, a trip's detail, the day's track total, the per-trip list and a single trip's
 * playback. The tall h1600dp screen matters because row counts are read from RecyclerView
 * children.
 */
package com.evtaza.jac.driver.carscreens

import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.car.activity.KTTripAnalysisActivity
import com.evtaza.jac.driver.modules.car.activity.KTTripAnalysisInfoActivity
import com.evtaza.jac.driver.modules.car.activity.KTVehicleTrackActivity
import com.evtaza.jac.driver.modules.car.activity.KTVehicleTrackAllActivity
import com.evtaza.jac.driver.modules.car.activity.KTVehicleTrackSingleActivity
import com.evtaza.jac.driver.start.AppRun
import java.time.LocalDate
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.CarScreenRoutes
import standin.StandInServer

/** The owner reviews yesterday's trips, opens one, then plays back yesterday's track and a single trip of it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class TripsAndTrackTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun tripsAnalysedAndTheTrackPlayedBack() {
        val tab = CarScreens.openCarTab(server, "13700137102")
        val yesterday = LocalDate.now().minusDays(1)
        // Only trips that start yesterday are kept, because the analysis screen opens on
        // yesterday's date, as the next check on date_text confirms.
        val trips = CarScreenRoutes.of(server).trips(CarScreens.VIN).filter { it.start().toLocalDate() == yesterday }

        // trips of the day: the count, then one trip in detail
        val analysis = CarScreens.openFromMenu(tab, "行程分析", KTTripAnalysisActivity::class.java)
        assertEquals(yesterday.toString(), CarScreens.text(analysis, R.id.date_text))
        val list = analysis.findViewById<RecyclerView>(R.id.rv_trip_analysis)
        // RecyclerView only creates children for rows it lays out, so childCount can equal the
        // trip count only while every row fits on the tall configured screen.
        CarScreens.runUntil("yesterday's trips") { list.childCount == trips.size }
        assertEquals(trips.size.toString(), CarScreens.text(analysis, R.id.tv_trip_count))
        list.getChildAt(0).performClick()
        val info = AppRun.open(AppRun.awaitStarted(KTTripAnalysisInfoActivity::class.java))
        CarScreens.runUntil("the trip's detail") { CarScreens.text(info, R.id.tv_start_address) == trips[0].startLocation() }
        assertEquals(trips[0].endLocation(), CarScreens.text(info, R.id.tv_end_address))
        // The trip's score is expected in the view with id tv_duration.
        assertEquals(trips[0].score().toString(), CarScreens.text(info, R.id.tv_duration))
        // the total mileage is the trip's length, not its braking distance
        assertEquals(String.format(Locale.US, "%.2f", trips[0].mileage()).toDouble().toInt().toString(), CarScreens.text(info, R.id.tv_total_mileage))

        // yesterday's track, its trips, and one trip played back to the end
        val track = CarScreens.openFromMenu(tab, "轨迹回放", KTVehicleTrackActivity::class.java)
        CarScreens.tapInDialog("不同意") // the phone's own location is not needed to replay the truck's
        // The track total is the sum over yesterday's trips; for example, trips of 12.5 and 30.25
        // km give "42.75km" under the two-decimal default-locale format.
        val mileage = trips.sumOf { it.mileage() }
        CarScreens.runUntil("yesterday's track") {
            CarScreens.text(track, R.id.tv_total_mileage) == String.format(Locale.getDefault(), "%.2fkm", mileage)
        }
        track.findViewById<View>(R.id.allmonitor).performClick()
        val all = AppRun.open(AppRun.awaitStarted(KTVehicleTrackAllActivity::class.java))
        val rows = all.findViewById<RecyclerView>(R.id.rv_tracks)
        CarScreens.runUntil("the trips of the track") { rows.childCount == trips.size }
        // The first row is expected to be trips[0], so both lists must keep the server's order.
        rows.getChildAt(0).performClick()
        val single = AppRun.open(AppRun.awaitStarted(KTVehicleTrackSingleActivity::class.java))
        CarScreens.runUntil("the trip's track") {
            CarScreens.text(single, R.id.tv_mileage) == String.format(Locale.getDefault(), "%.2fkm", trips[0].mileage())
        }
        val progress = single.findViewById<SeekBar>(R.id.process_bar)
        // The seek bar indexes the trip's points from 0, so a trip with 10 points gives a max of
        // 9.
        assertEquals(trips[0].points().size - 1, progress.max)
        single.findViewById<View>(R.id.iv_play).performClick()
        // Playback is done when progress reaches max, which is the last point of the trip.
        CarScreens.runUntil("the playback to reach the trip's end") { progress.progress == progress.max }
    }
}
