package com.evtaza.jac.driver.carscreens

import android.view.View
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.car.activity.AllVehicleMonitorNewActivity
import com.evtaza.jac.driver.modules.car.activity.VehicleMonitorNewActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.CarRoutes
import standin.StandInServer

/** The owner grants the car's location and sees the truck's position, plate and state on the map screen, then all trucks. */
@RunWith(RobolectricTestRunner::class)
class LocateTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun theTruckIsLocatedOnTheMap() {
        val tab = CarScreens.openCarTab(server, "13700137101")
        val location = tab.binding.vechileAirView.getLocationCard()
        CarScreens.runUntil("the location card") { location.isShown }

        // the first time the car's location is asked for, the owner agrees to share it for 30 days
        location.performClick()
        AppRun.idle()
        CarScreens.tapInDialog("同意")
        AppRun.advance(1)
        CarScreens.runUntil("the location shared") { tab.isLocationInTheValidity == true }
        location.performClick()
        val map = AppRun.open(AppRun.awaitStarted(VehicleMonitorNewActivity::class.java))

        val state = CarRoutes.of(server).state(CarScreens.VIN)
        CarScreens.runUntil("the truck's position") { CarScreens.text(map, R.id.tv_car_location) == state.get("location").asString }
        assertEquals("皖A·L1010", CarScreens.text(map, R.id.tv_car_number))
        assertEquals(View.VISIBLE, map.findViewById<View>(R.id.lnl_location_switch).visibility)

        // all of the owner's trucks on one map, each at its position
        map.findViewById<View>(R.id.tv_all_car).performClick()
        val all = AppRun.open(AppRun.awaitStarted(AllVehicleMonitorNewActivity::class.java))
        // the map's native engine does not load here, so the screen's own marker list is read
        val markers = AllVehicleMonitorNewActivity::class.java.getDeclaredField("carMarkers").apply { isAccessible = true }
        CarScreens.runUntil("the truck's marker") {
            (markers.get(all) as List<*>).any { (it as Marker).position == LatLng(state.get("lat").asDouble, state.get("lon").asDouble) }
        }
    }
}
