/*
 * Checks the energy-analysis screen against totals computed from the server's trip records for
 * CarScreens.VIN. The first tile row must show consumption per 100 km, total power and total
 * mileage. After prices are entered through the dialog, the second row must show cost per km,
 * saving per km and total saving. tileValues reads e_value from each laid-out child in order. The
 * h1600dp qualifier makes the window 1600 dp tall.
 */
package com.evtaza.jac.driver.carscreens

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.car.activity.KTEnergyAnalysisActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.CarScreenRoutes
import standin.StandInServer

/** The owner sees the truck's energy use and enters fuel and electricity prices; the costs follow them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class EnergyTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    private fun tileValues(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.e_value).text.toString() }

    @Test
    fun pricesEnteredAndTheCostsShown() {
        val phone = "13700137104"
        val tab = CarScreens.openCarTab(server, phone)
        // single() throws unless the owner has exactly one car; that car's carId keys the saved
        // prices.
        val carId = server.state.usersByPhone.getValue(phone).cars.single().get("carId").asString
        val routes = CarScreenRoutes.of(server)
        val trips = routes.trips(CarScreens.VIN)
        val mileage = trips.sumOf { it.mileage() }
        val power = trips.sumOf { it.power() }

        val energy = CarScreens.openFromMenu(tab, "能耗分析", KTEnergyAnalysisActivity::class.java)
        val tiles = energy.findViewById<RecyclerView>(R.id.energy_view)
        CarScreens.runUntil("the truck's energy use") { tileValues(tiles).size == 3 }
        // Values are formatted to one decimal; for example, power 30 over mileage 200 gives 30 ×
        // 100 / 200 = 15.0 per 100 km.
        assertEquals(listOf(String.format("%.1f", power * 100 / mileage), String.format("%.1f", power), String.format("%.1f", mileage)),
            tileValues(tiles))
        // no prices yet: the prompt to enter them
        assertEquals(View.VISIBLE, energy.findViewById<View>(R.id.no_price_view).visibility)

        energy.findViewById<View>(R.id.no_price_view).performClick()
        AppRun.idle()
        val dialog = AppRun.latestDialog()!!
        dialog.findViewById<EditText>(R.id.oil_price).setText(".") // a number begun with its point
        dialog.findViewById<EditText>(R.id.oil_price).setText("7.8")
        dialog.findViewById<EditText>(R.id.electricity_price).setText("1.2")
        dialog.findViewById<EditText>(R.id.oil_consumption).setText("15")
        dialog.findViewById<View>(R.id.submit).performClick()
        // The toast must read 修改成功, and only then are the prices read from the routes.
        CarScreens.runUntil("the prices saved") { ShadowToast.getTextOfLatestToast() == "修改成功" }
        assertEquals("7.8", routes.prices.getValue(carId).get("oil").asString)
        assertEquals("1.2", routes.prices.getValue(carId).get("electricity").asString)

        // the costs per km and the savings against a 15 L/100 km fuel truck
        CarScreens.runUntil("the prices on the screen") { CarScreens.text(energy, R.id.price_text) == "油价：7.8元/升  电价：1.2元/度" }
        // Cost per km is power × electricity price / mileage; for example, 30 × 1.2 / 200 = 0.18.
        val cost = power * 1.2 / mileage
        // Fuel costs 15 × 7.8 / 100 = 1.17 per km, so with the 0.18 above the saving is 0.99 per
        // km.
        val saving = 15 * 7.8 / 100 - cost
        val prices = energy.findViewById<RecyclerView>(R.id.price_view)
        CarScreens.runUntil("the costs") { tileValues(prices).size == 3 }
        // Total saving is the per-km saving times mileage, for example 0.99 × 200 = 198.00; all
        // three values use two decimals.
        assertEquals(listOf(String.format("%.2f", cost), String.format("%.2f", saving), String.format("%.2f", saving * mileage)),
            tileValues(prices))
        // Once prices exist, the prompt to enter them is hidden.
        assertEquals(View.GONE, energy.findViewById<View>(R.id.no_price_view).visibility)
    }
}
