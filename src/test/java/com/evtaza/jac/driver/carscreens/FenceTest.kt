/*
 * Checks the electronic-fence screen. Setting a fence saves it to the server, and reopening the
 * screen loads it back. A radius outside 1-50 is refused and nothing is saved. The fence screen
 * starts the address search, but the test delivers the search result itself with receiveResult,
 * passing a KTAddressDataBean under EXTRA_ADDRESS_DATA. Every screen a test opens is added to
 * screens so that stopApp closes it.
 */
package com.evtaza.jac.driver.carscreens

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Switch
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.car.activity.KTElectronicFenceActivity
import com.evtaza.jac.driver.modules.car.activity.KTSearchFenceAddressActivity
import com.evtaza.jac.driver.modules.car.data.KTAddressDataBean
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.CarScreenRoutes
import standin.StandInServer

/** The owner sets an electronic fence round an address, and finds it again when the screen is reopened. */
@RunWith(RobolectricTestRunner::class)
class FenceTest {

    private val server: StandInServer = AppRun.server

    /**
     * The activities opened by the current test, in the order they were opened.
     */
    private val screens = mutableListOf<Activity>()

    /** The fence screens close: their windows would otherwise still lay out when the next test's app starts. */
    @After
    fun stopApp() {
        screens.forEach(AppRun::close)
        stopKoin()
    }

    @Test
    fun aFenceSetAndReadBack() {
        val tab = CarScreens.openCarTab(server, "13700137105")
        val routes = CarScreenRoutes.of(server)

        val fence = CarScreens.openFromMenu(tab, "电子围栏", KTElectronicFenceActivity::class.java).also(screens::add)
        val enabled = fence.findViewById<Switch>(R.id.cb_electronic)
        AppRun.idle()
        // The fence starts disabled for this owner; switching it on makes the save button visible.
        assertFalse(enabled.isChecked)
        enabled.performClick()
        assertEquals(View.VISIBLE, fence.findViewById<View>(R.id.btn_save_create).visibility)

        // the centre: the address search hands back the place the owner picked (its POI search is AMap's online service,
        // which gets the request past the SDK's privacy check and cannot answer it here)
        fence.findViewById<View>(R.id.tv_center_point).performClick()
        val search = AppRun.awaitStarted(KTSearchFenceAddressActivity::class.java)
        AppRun.open(search).also(screens::add).findViewById<EditText>(R.id.edt_search_key).setText("合肥南站")
        // Waits for any toast starting with 搜索, then requires it to be the failure message.
        CarScreens.runUntil("the search's answer") { ShadowToast.getTextOfLatestToast()?.startsWith("搜索") == true }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("搜索失败: "))
        val place = KTAddressDataBean(31.7980, 117.2890, "安徽省合肥市包河区合肥南站", "合肥南站")
        // Returns the picked place to the fence screen as if the search screen had finished with
        // RESULT_OK.
        shadowOf(fence).receiveResult(search, Activity.RESULT_OK,
            Intent().putExtra(KTSearchFenceAddressActivity.EXTRA_ADDRESS_DATA, place))
        AppRun.idle()
        // The centre field shows the place's short name, while the full address is what gets
        // saved.
        assertEquals("合肥南站", CarScreens.text(fence, R.id.tv_center_point))
        fence.findViewById<EditText>(R.id.edt_distance).setText("5")
        // After this tap, the saved fence has enterMessage 0 and the reopened screen shows
        // cb_notify checked.
        fence.findViewById<Switch>(R.id.cb_notify).performClick()
        fence.findViewById<View>(R.id.btn_save_create).performClick()
        CarScreens.runUntil("the fence saved") { ShadowToast.getTextOfLatestToast() == "保存成功" }
        // The fence is read from the routes only after saving has finished the screen.
        CarScreens.runUntil("the screen closed") { fence.isFinishing }

        val saved = routes.fences.getValue(CarScreens.VIN)
        assertEquals("安徽省合肥市包河区合肥南站", saved.get("address").asString)
        // The radius is stored as the integer typed, 5.
        assertEquals(5, saved.get("radius").asInt)
        assertEquals(0, saved.get("enterMessage").asInt)

        // reopened, the screen shows the fence from the server
        val again = CarScreens.openFromMenu(tab, "电子围栏", KTElectronicFenceActivity::class.java).also(screens::add)
        CarScreens.runUntil("the saved fence") { again.findViewById<Switch>(R.id.cb_electronic).isChecked }
        assertEquals("安徽省合肥市包河区合肥南站", CarScreens.text(again, R.id.tv_center_point))
        assertEquals("5", CarScreens.text(again, R.id.edt_distance))
        assertTrue(again.findViewById<Switch>(R.id.cb_notify).isChecked)
    }

    @Test
    fun aRadiusOutsideOneToFiftyKilometresIsRefused() {
        // A separate VIN keeps the other test's saved fence out of the containsKey check below.
        val tab = CarScreens.openCarTab(server, "13700137109", "LJ24GCKA6X7354424")
        val fence = CarScreens.openFromMenu(tab, "电子围栏", KTElectronicFenceActivity::class.java).also(screens::add)
        AppRun.idle()
        fence.findViewById<Switch>(R.id.cb_electronic).performClick()
        fence.findViewById<View>(R.id.tv_center_point).performClick()
        val search = AppRun.awaitStarted(KTSearchFenceAddressActivity::class.java)
        shadowOf(fence).receiveResult(search, Activity.RESULT_OK, Intent().putExtra(KTSearchFenceAddressActivity.EXTRA_ADDRESS_DATA,
            KTAddressDataBean(31.8612, 117.2490, "安徽省合肥市蜀山区望江西路", "望江西路")))
        AppRun.idle()
        fence.findViewById<EditText>(R.id.edt_distance).setText("60")
        // The refusal toast appears as soon as 60 is typed, before any save.
        assertEquals("请输入1-50之间的整数", ShadowToast.getTextOfLatestToast())
        fence.findViewById<View>(R.id.btn_save_create).performClick()
        AppRun.idle()
        assertEquals("请输入1-50之间的整数", ShadowToast.getTextOfLatestToast())
        // After a save tap with the radius still 60, the screen stays open and no fence is stored
        // for this VIN.
        assertFalse(fence.isFinishing)
        assertFalse(CarScreenRoutes.of(server).fences.containsKey("LJ24GCKA6X7354424"))
    }
}
