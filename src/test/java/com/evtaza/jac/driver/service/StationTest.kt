/*
 * Two tests cover the station list opened from the service tab's nearby-store entry.
 * ServiceTab.stations taps the entry and waits until one Hefei station is listed. Each test then
 * waits for a second Hefei station before checking what is missing, opening a station's detail or
 * searching by name.
 */
package com.evtaza.jac.driver.service

import android.view.View

import com.evtaza.jac.driver.modules.server.activity.StationDetailActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** From the service tab the driver finds the stations of the city and opens one. */
@RunWith(RobolectricTestRunner::class)
class StationTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun stationsListedAndOneOpened() {
        val driver = ServiceTab.open(server, "13600136039")
        val stations = ServiceTab.stations(driver.fragment.binding.tvNearbyStore)
        // The list may still be filling after the first station shows, so the test waits for this
        // one too.
        AppRun.waitFor("the city's stations") { "合肥蜀山卡车维修中心" in ServiceTab.texts(stations) }
        // a station of another city is not listed
        assertTrue("南京江北卡车服务站" !in ServiceTab.texts(stations))

        // row climbs from the matching text to the RecyclerView child, and tapping that row starts
        // the detail screen.
        val detail = ServiceTab.tapAndOpen(ServiceTab.row(stations.window.decorView, "合肥江淮重卡服务站"), StationDetailActivity::class.java)
        // endsWith allows text in front of the address on the detail screen.
        AppRun.waitFor("the station's detail") { ServiceTab.texts(detail).any { it.endsWith("安徽省合肥市包河区东流路176号") } }
        ServiceTab.requireText(detail, "合肥江淮重卡服务站")
    }

    @Test
    fun searchFiltersByName() {
        val driver = ServiceTab.open(server, "13600136139")
        val stations = ServiceTab.stations(driver.fragment.binding.tvNearbyStore)
        AppRun.waitFor("the city's stations") { "合肥蜀山卡车维修中心" in ServiceTab.texts(stations) }

        // The query is sent by tapping tvSearch after the text is set.
        stations.binding.etSearch.setText("蜀山")
        stations.binding.tvSearch.performClick()
        // The matching station was already listed, so only the other station's disappearance shows
        // that the filter ran.
        AppRun.waitFor("only the matching station") { "合肥江淮重卡服务站" !in ServiceTab.texts(stations) }
        assertTrue("合肥蜀山卡车维修中心" in ServiceTab.texts(stations))

        // a name no station has: the empty view
        stations.binding.etSearch.setText("不存在的服务站")
        stations.binding.tvSearch.performClick()
        // With no match, the empty view shows and the list is hidden.
        AppRun.waitFor("the empty view") { stations.binding.tvEmptyStations.visibility == View.VISIBLE }
        assertEquals(View.GONE, stations.binding.rvStationList.visibility)
    }
}
