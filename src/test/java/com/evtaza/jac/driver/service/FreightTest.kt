package com.evtaza.jac.driver.service

import android.view.View
import com.evtaza.jac.driver.login.Accounts
import com.evtaza.jac.driver.modules.help.activity.CarGoodsHelpActivity
import com.evtaza.jac.driver.modules.server.activity.ServerGoodsSourceDetailActivity
import com.evtaza.jac.driver.modules.server.activity.ServerVehicleCargoMutualAidActivity
import com.evtaza.jac.driver.start.AppRun
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * J48: goods another owner posted are on the freight board; the driver opens and takes them. (The driver's own
 * post is not run here: its area pickers read assets/province_city_area.json, which the tree lacks.)
 */
@RunWith(RobolectricTestRunner::class)
class FreightTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    /** An owner on another phone posts goods from Hefei to Wuhu. */
    private fun ownerPosts(phone: String, goods: String) {
        Accounts.register(server, phone)
        val owner = server.state.usersByPhone.getValue(phone)
        val body = JsonObject().apply {
            addProperty("type", 0)
            addProperty("goodsInfo", goods)
            addProperty("boxTypeCode", "1")
            addProperty("boxTypeCodeStr", "厢式")
            addProperty("boxLengthCode", "1")
            addProperty("boxLengthCodeStr", "4.2")
            addProperty("deliverProvince", "340000")
            addProperty("deliverProvinceStr", "安徽省")
            addProperty("deliverCity", "340100")
            addProperty("deliverCityStr", "合肥市")
            addProperty("deliverArea", "340111")
            addProperty("deliverAreaStr", "包河区")
            addProperty("deliverInfo", "东流路1号")
            addProperty("receiptProvince", "340000")
            addProperty("receiptProvinceStr", "安徽省")
            addProperty("receiptCity", "340200")
            addProperty("receiptCityStr", "芜湖市")
            addProperty("receiptArea", "340202")
            addProperty("receiptAreaStr", "镜湖区")
            addProperty("receiptInfo", "中山路2号")
            addProperty("receiptPhone", phone)
            addProperty("freight", 800)
            addProperty("totalWeight", 3)
        }
        val reply = ServiceTab.send(server, owner, "/jac/bbs/api/vehicleCargoMutualAid/publish/goods", body)
        assertEquals(200, reply.get("resultCode").asInt)
    }

    private fun tapRow(root: View, text: String) {
        AppRun.advance(1)
        ServiceTab.row(root, text).performClick()
        AppRun.idle()
    }

    @Test
    fun othersGoodsFoundAndTaken() {
        ownerPosts("13600136248", "整车家电")
        val driver = ServiceTab.open(server, "13600136048")
        val board = ServiceTab.tapAndOpen(driver.fragment.binding.llCarGoodsHelp, ServerVehicleCargoMutualAidActivity::class.java)
        AppRun.waitFor("the owner's goods on the board") { "整车家电" in ServiceTab.texts(board) }

        // the owner's goods: the driver opens and takes them
        tapRow(board.window.decorView, "整车家电")
        val detail = AppRun.open(AppRun.awaitStarted(ServerGoodsSourceDetailActivity::class.java)) as ServerGoodsSourceDetailActivity
        AppRun.waitFor("the goods' detail") { detail.binding.tvGoodsInfo.text.startsWith("整车家电") }
        assertEquals(View.VISIBLE, detail.binding.btnReceiveOrder.visibility)
        AppRun.advance(1)
        detail.binding.btnReceiveOrder.performClick()
        ServiceTab.tapInDialog("确认")
        ServiceTab.awaitToast("接单成功")
        AppRun.awaitStarted(CarGoodsHelpActivity::class.java)
        val taken = synchronized(server.state) { ServiceTab.service(server).posts.values.single { it.get("goodsInfo").asString == "整车家电" } }
        assertEquals(4, taken.get("currentFlag").asInt)
        assertEquals(driver.user.id, taken.get("receiptGoodsUser").asLong)
    }
}
