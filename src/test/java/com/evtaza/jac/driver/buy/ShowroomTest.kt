/*
 * Runs the store showroom under Robolectric against the shared server from AppRun, one scenario
 * per test. BuyTab.openShowroom opens the showroom either logged out or as a given phone's
 * account. Each test then taps views, picks up each new screen with AppRun.awaitStarted and
 * AppRun.open, and polls with AppRun.waitFor until the asynchronous loads fill it. Results are
 * checked three ways: against screen texts, against the latest toast from ShadowToast, and against
 * the requests the server recorded, read through BuyRoutes. Koin is stopped after every test so
 * the next one can start the app again.
 */
package com.evtaza.jac.driver.buy

import android.widget.EditText
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.buy.car.activity.NearbyDealerActivity
import com.evtaza.jac.driver.modules.buy.car.activity.OfficialImgActivity
import com.evtaza.jac.driver.modules.buy.car.activity.OrderTestDriveActivity
import com.evtaza.jac.driver.modules.buy.car.activity.RecommendBuyTruckActivity
import com.evtaza.jac.driver.modules.buy.car.activity.TruckDetailActivity
import com.evtaza.jac.driver.modules.chosetruck.activity.ChoseTruckActivity
import com.evtaza.jac.driver.start.AppRun
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.BuyRoutes
import standin.StandInServer

/** The showroom (store tab page 2), a model's detail, a test drive booking, a recommendation. */
@RunWith(RobolectricTestRunner::class)
class ShowroomTest {

    /**
     * Every test talks to this one server object from AppRun, so the tests use different phone
     * numbers. Where a test checks recorded requests, it only looks at the latest entry, a count
     * taken before and after, or entries for its own user.
     */
    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        // Koin keeps a global context. If it is left running, the next test's app start would find
        // Koin already started.
        stopKoin()
    }

    /** Logged out, the showroom lists the server's models; a model card opens its detail with the server's pictures
     *  and official pictures; the model's retail centres are found by city; all series are chosen by brand and series. */
    @Test
    fun showroomListsModelsAndOpensADetail() {
        // The first component is unused. A null phone opens the showroom with nobody logged in.
        val (_, showroom) = BuyTab.openShowroom(server, null)
        val tabs = showroom.requireView().findViewById<TabLayout>(R.id.tl_truck)
        // The tab order follows the server's model list. Later steps depend on it: index 1 is
        // 格尔发K7 and index 2 is 骏铃E3.
        assertEquals(listOf("骏铃V6", "格尔发K7", "骏铃E3"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // seriesPage gives the page of the selected tab, here tab 0 (骏铃V6), so the card opens that
        // model's detail.
        BuyTab.seriesPage(showroom).requireView().findViewById<android.view.View>(R.id.rf_bg_iv).performClick()
        val detail = AppRun.open(AppRun.awaitStarted(TruckDetailActivity::class.java))
        assertEquals("骏铃V6", detail.findViewById<TextView>(R.id.tv_title).text.toString())
        val pictures = detail.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.introduce_recyclerview)
        // The adapter may still be null before the pictures arrive, so a missing adapter counts as
        // zero items.
        AppRun.waitFor("the model's detail pictures") { (pictures.adapter?.itemCount ?: 0) > 0 }
        detail.findViewById<android.view.View>(R.id.tv_official_more).performClick()
        val official = AppRun.open(AppRun.awaitStarted(OfficialImgActivity::class.java))
        val grid = official.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // The server offers exactly one official picture for this model, so anything other than 1
        // means a wrong or unfinished load.
        AppRun.waitFor("the model's official pictures") { grid.adapter?.itemCount == 1 }

        // all retail centres of the model, in the default city (合肥) without a location
        showroom.requireView().findViewById<android.view.View>(R.id.tv_all_shop).performClick()
        val dealers = AppRun.open(AppRun.awaitStarted(NearbyDealerActivity::class.java))
        AppRun.waitFor("the model's dealers") { AppRun.screenTexts(dealers).contains("合肥江淮商用车中心") }
        // No 芜湖 dealer shows up, which proves the list is limited to the default city and not
        // every dealer of the model.
        assertTrue(AppRun.screenTexts(dealers).none { it.contains("芜湖") })

        // 全部车系: the models' brands with their series; a series lists its models
        AppRun.advance(1)
        // The advance(1) just above moves app time forward one second, because taps closer than
        // 500 ms apart are ignored.
        showroom.requireView().findViewById<android.view.View>(R.id.tv_all).performClick()
        val all = AppRun.open(AppRun.awaitStarted(ChoseTruckActivity::class.java))
        all.findViewById<android.view.View>(R.id.tv_filter).performClick()
        AppRun.idle()
        // Idling first lets the picker dialog show. The !! fails the test at once if the filter
        // tap opened no dialog.
        val picker = AppRun.latestDialog()!!
        val brands = picker.findViewById<WheelView>(R.id.wv_brand)
        // Index 0 of the brand wheel is the all-brands entry, so scrolling to 1 picks the one real
        // brand.
        AppRun.waitFor("the brands") { brands.data == listOf("全部品牌", "江淮") }
        brands.scrollTo(1)
        val series = picker.findViewById<WheelView>(R.id.wv_series)
        // The series wheel is filled straight after the brand scroll, so it is asserted without
        // waiting.
        assertEquals(listOf("骏铃", "格尔发"), series.data)
        series.scrollTo(1)
        picker.findViewById<android.view.View>(R.id.btnConfirm).performClick()
        // The list must show K7 and must not show V6, which proves it was filtered to the chosen
        // series.
        AppRun.waitFor("the series' models") { AppRun.screenTexts(all).let { "格尔发K7" in it && "骏铃V6" !in it } }

        // a model the operator offers no test drive for shows no test-drive button
        tabs.getTabAt(1)!!.select()
        // Idling lets the new tab's page become the one seriesPage returns.
        AppRun.idle()
        val k7 = BuyTab.seriesPage(showroom).requireView()
        // The hidden test-drive button is INVISIBLE, not GONE, so it keeps its space beside the
        // buy button.
        assertEquals(android.view.View.INVISIBLE, k7.findViewById<android.view.View>(R.id.tv_test_drive).visibility)
        assertEquals(android.view.View.VISIBLE, k7.findViewById<android.view.View>(R.id.tv_buy_car).visibility)
    }

    /** Logged in, the model's test-drive button books at the nearest dealer that offers the model; a model that no
     *  dealer offers yet cannot be booked. */
    @Test
    fun testDriveIsBookedAtTheModelsDealer() {
        val (_, showroom) = BuyTab.openShowroom(server, "13800138270")
        val tabs = showroom.requireView().findViewById<TabLayout>(R.id.tl_truck)
        tabs.getTabAt(2)!!.select() // 骏铃E3: no dealer offers it
        AppRun.idle()
        BuyTab.seriesPage(showroom).requireView().findViewById<android.view.View>(R.id.tv_test_drive).performClick()
        val none = AppRun.open(AppRun.awaitStarted(OrderTestDriveActivity::class.java))
        // There is no screen change to poll for, so the test idles for about 20 × 25 ms = 500 ms
        // of real time to let the empty dealer answer arrive.
        repeat(20) { AppRun.idle(); Thread.sleep(25) } // the dealer lookup answers with an empty list
        none.findViewById<TextView>(R.id.tv_book_drive).performClick()
        // With no dealer chosen, the booking is refused before any field is checked.
        assertEquals("请选择体验地点", ShadowToast.getTextOfLatestToast())

        tabs.getTabAt(0)!!.select()
        AppRun.idle()
        BuyTab.seriesPage(showroom).requireView().findViewById<android.view.View>(R.id.tv_test_drive).performClick()
        val book = AppRun.open(AppRun.awaitStarted(OrderTestDriveActivity::class.java))
        AppRun.waitFor("the default dealer") { book.findViewById<TextView>(R.id.tv_address).text.toString() == "合肥江淮商用车中心" }

        // An empty name is rejected first. The phone is only checked after the name passes.
        book.findViewById<EditText>(R.id.tv_name).setText("")
        book.findViewById<TextView>(R.id.tv_book_drive).performClick()
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())

        book.findViewById<EditText>(R.id.tv_name).setText("王师傅")
        // This tap leaves the phone field empty, which the next toast confirms.
        book.findViewById<android.view.View>(R.id.iv_del_show_phone).performClick()
        book.findViewById<TextView>(R.id.tv_book_drive).performClick()
        assertEquals("请输入您的联系电话", ShadowToast.getTextOfLatestToast())
        // The refused attempts so far must not have recorded any booking for this user's id.
        assertTrue(BuyRoutes.of(server).testDrives.none { it.get("userId").asString == server.state.usersByPhone.getValue("13800138270").userId })

        book.findViewById<EditText>(R.id.et_phone).setText("13800138270")
        book.findViewById<TextView>(R.id.tv_book_drive).performClick()
        // The screen finishes only after the booking succeeds, so isFinishing marks the end of the
        // request.
        AppRun.waitFor("the booking") { book.isFinishing }
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast())
        val booked = BuyRoutes.of(server).testDrives.last()
        // The booking carries the selected tab's model and the dealer that was filled in by
        // default, not one the user picked.
        assertEquals(301, booked.get("carModelId").asInt)
        assertEquals(501, booked.get("dealerId").asInt)
        assertEquals("王师傅", booked.get("driver").asString)
        assertEquals("13800138270", booked.get("phone").asString)
    }

    /** An owner recommends a friend for the showroom's model at its dealer. */
    @Test
    fun ownerRecommendsAFriend() {
        // The extra VIN makes this account an owner. The last test, without one, is refused.
        val (_, showroom) = BuyTab.openShowroom(server, "13800138280", "LJ83CYCY3X8182457")
        showroom.requireView().findViewById<android.view.View>(R.id.iv_recommend_truck).performClick()
        val recommend = AppRun.open(AppRun.awaitStarted(RecommendBuyTruckActivity::class.java))
        assertEquals("您具备推荐购车资格", recommend.findViewById<TextView>(R.id.tv_qualified).text.toString())
        // As with the test drive, the recommendation form fills in the default dealer by itself.
        AppRun.waitFor("the default dealer") { recommend.findViewById<TextView>(R.id.tv_address).text.toString() == "合肥江淮商用车中心" }

        recommend.findViewById<TextView>(R.id.tv_recommend).performClick()
        // The recommended person's name is checked before their phone.
        assertEquals("请输入被推荐人姓名", ShadowToast.getTextOfLatestToast())
        recommend.findViewById<EditText>(R.id.tv_be_recommend_name).setText("赵先生")
        recommend.findViewById<TextView>(R.id.tv_recommend).performClick()
        assertEquals("请输入被推荐人手机号", ShadowToast.getTextOfLatestToast())
        recommend.findViewById<EditText>(R.id.tv_be_recommend_phone).setText("13900139001")
        recommend.findViewById<TextView>(R.id.tv_recommend).performClick()
        AppRun.waitFor("the recommendation") { recommend.isFinishing }
        assertEquals("推荐成功", ShadowToast.getTextOfLatestToast())
        val sent = BuyRoutes.of(server).recommendations.last()
        assertEquals("13900139001", sent.get("recommendedPhone").asString)
        // The recommendation reuses the showroom's first model and the default dealer, the same
        // ids as the test-drive booking.
        assertEquals(301, sent.get("experienceModelId").asInt)
        assertEquals(501, sent.get("experienceDealerId").asInt)
    }

    /** Without a car the user may not recommend: the form stays closed and nothing reaches the server. */
    @Test
    fun userWithoutACarCannotRecommend() {
        val (_, showroom) = BuyTab.openShowroom(server, "13800138281")
        showroom.requireView().findViewById<android.view.View>(R.id.iv_recommend_truck).performClick()
        val recommend = AppRun.open(AppRun.awaitStarted(RecommendBuyTruckActivity::class.java))
        assertEquals("您无推荐购车资格", recommend.findViewById<TextView>(R.id.tv_qualified).text.toString())
        // The count is taken before the tap so the test can show the refused tap adds no request.
        val before = BuyRoutes.of(server).recommendations.size
        recommend.findViewById<TextView>(R.id.tv_recommend).performClick()
        assertEquals("您暂无推荐购车资格", ShadowToast.getTextOfLatestToast())
        assertEquals(before, BuyRoutes.of(server).recommendations.size)
    }
}
