/*
 * Runs the truck-buying flow through the app's screens against the server. It checks both what the
 * screens show and the order records held in BuyRoutes. Every test starts with
 * configureAndConfirm, which reaches a filled confirm screen; the tests then send the order and
 * follow it in My orders. Steps the server would take on its own, such as a paid deposit or a
 * dealer's move, are made by writing fields and orderStatus straight onto the order JsonObject,
 * the server's own record. dealerStep then opens the detail again. The private helpers poll with
 * AppRun.waitFor and fail through single() or !! when the screen does not match.
 */
package com.evtaza.jac.driver.buy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.buy.car.activity.ConfigTruckActivity
import com.evtaza.jac.driver.modules.buy.car.activity.ConfirmOrderActivity
import com.evtaza.jac.driver.modules.buy.car.activity.OrderDetailActivity
import com.evtaza.jac.driver.modules.buy.car.activity.OrderTruckActivity
import com.evtaza.jac.driver.modules.buy.car.activity.PayActivity
import com.evtaza.jac.driver.modules.buy.car.activity.VehicleOrderActivity
import com.evtaza.jac.driver.modules.order.activity.MyOrderMenuActivity
import com.evtaza.jac.driver.modules.web.H5Activity
import com.evtaza.jac.driver.network.response.PayOrderInfoResponse
import com.evtaza.jac.driver.start.AppRun
import com.evtaza.jac.driver.view.ViewEvaluationDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.BuyRoutes
import standin.StandInServer

/** Configure and order a truck, reach payment; follow the order in My orders. */
@RunWith(RobolectricTestRunner::class)
class OrderTruckTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    /** From the showroom's 购买 to the order confirmed, delivered by a dealer or [direct]ly by the direct-sale centre to the
     *  picker's first city (江苏省南京市); returns the confirm screen with the form filled but not sent. */
    private fun configureAndConfirm(phone: String, direct: Boolean = false): ConfirmOrderActivity {
        // The showroom is opened logged in as phone, with no car bound.
        val (_, showroom) = BuyTab.openShowroom(server, phone)
        BuyTab.seriesPage(showroom).requireView().findViewById<View>(R.id.tv_buy_car).performClick()
        val config = startConfig(AppRun.open(AppRun.awaitStarted(OrderTruckActivity::class.java)))
        val tabs = config.findViewById<TabLayout>(R.id.tabLayout)
        // Both option categories must be loaded before the base total can be read.
        AppRun.waitFor("the option categories") { tabs.tabCount == 2 }
        val total = config.findViewById<TextView>(R.id.tvTotalPrice)
        // 98,000 is the base price; the paid option below adds 4800, giving 102,800.
        assertEquals("98,000", total.text.toString())

        config.findViewById<View>(R.id.btnOrder).performClick() // on to the paid options
        clickPaidOption(config, 1) // 驻车空调 +4800
        assertEquals("102,800", total.text.toString())

        config.findViewById<View>(R.id.btnOrder).performClick()
        var dialog: DialogFragment? = null
        AppRun.waitFor("the configuration summary") {
            // The summary is a DialogFragment tagged ConfigConfirmDialog; its own btnOrder goes on
            // to the confirm screen.
            dialog = config.supportFragmentManager.findFragmentByTag("ConfigConfirmDialog") as? DialogFragment
            dialog?.view != null
        }
        dialog!!.requireView().findViewById<View>(R.id.btnOrder).performClick()
        val confirm = AppRun.open(AppRun.awaitStarted(ConfirmOrderActivity::class.java)) as ConfirmOrderActivity
        // A direct sale opens the city picker and confirms its first entry; otherwise the dealer
        // option is chosen. Either way, the same dealer name is then waited for.
        if (direct) {
            confirm.findViewById<View>(R.id.ll_hand_over_address).performClick()
            confirm.findViewById<View>(R.id.btn_picker_confirm).performClick()
        } else confirm.findViewById<View>(R.id.rb_distributor).performClick()
        AppRun.waitFor("the delivering dealer") { confirm.findViewById<TextView>(R.id.tv_dealer_name).text.toString() == "合肥江淮商用车中心" }
        confirm.findViewById<EditText>(R.id.etName).setText("李师傅")
        confirm.findViewById<EditText>(R.id.etPhone).setText(phone)
        // The agreement box is left unticked, so each test decides whether to tick it.
        confirm.findViewById<EditText>(R.id.etIdCard).setText("11010519491231002X")
        return confirm
    }

    /** The options chosen make the total; the order is created and ends on the cashier page, unpaid. */
    @Test
    fun configuredTruckIsOrderedAndReachesPayment() {
        val confirm = configureAndConfirm("13800138290")
        // An empty name, an empty phone and then an unticked agreement are each refused with their
        // own toast, in that order. No order reaches the server.
        confirm.findViewById<EditText>(R.id.etName).setText("")
        confirm.findViewById<View>(R.id.btnPay).performClick()
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())
        confirm.findViewById<EditText>(R.id.etName).setText("李师傅")
        confirm.findViewById<EditText>(R.id.etPhone).setText("")
        confirm.findViewById<View>(R.id.btnPay).performClick()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        confirm.findViewById<EditText>(R.id.etPhone).setText("13800138290")
        confirm.findViewById<View>(R.id.btnPay).performClick()
        assertEquals("请勾选购车协议", ShadowToast.getTextOfLatestToast())
        assertTrue(BuyRoutes.of(server).orders.values.none { it.get("phone").asString == "13800138290" })

        confirm.findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        confirm.findViewById<View>(R.id.btnPay).performClick()
        val cashier = AppRun.awaitStarted(H5Activity::class.java)
        // single() also proves that exactly one order was made for this phone.
        val order = BuyRoutes.of(server).orders.values.single { it.get("phone").asString == "13800138290" }
        // The order carries the configured total of 102,800, while the cashier is opened for a
        // deposit of 2000.
        assertEquals(102800.0, order.get("carPaymentPrice").asDouble, 0.001)
        assertEquals("3014", order.get("orderStatus").asString)
        val url = cashier.getStringExtra(H5Activity.KEY_URL)!!
        assertTrue(url, url.startsWith(server.url() + "/"))
        // The cashier link holds the parent order number and the deposit price written as 2000.0.
        assertTrue(url, url.contains("pay/buycar-order-pay?orderId=${order.get("parentOrderNumber").asString}&price=2000.0&token="))
        // the cashier, the app's page, gets the user from initUserInfo; a page elsewhere that the user follows a link to does not
        val web = AppRun.open(cashier).findViewById<android.webkit.WebView>(R.id.webView)
        // The page's JavaScript bridge is registered as Android; initUserInfo is called by
        // reflection because the bridge's class is not typed here.
        val bridge = shadowOf(web).getJavascriptInterface("Android")
        val token = server.state.usersByPhone.getValue("13800138290").token
        assertTrue(bridge.javaClass.getMethod("initUserInfo").invoke(bridge).toString().contains(token))
        // After navigating to an outside page, the same bridge returns an empty string, so the
        // token is not handed to that page.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://elsewhere.example/")
        assertEquals("https://elsewhere.example/", shadowOf(web).lastLoadedUrl)
        assertEquals("", bridge.javaClass.getMethod("initUserInfo").invoke(bridge))
    }

    /** An enterprise buyer: the enterprise form replaces the personal one, and the order is made for the enterprise. */
    @Test
    fun enterpriseBuyerOrdersATruck() {
        // The test starts from the same filled personal form; rb_enterprise switches it to the
        // enterprise fields.
        val confirm = configureAndConfirm("13800138295")
        confirm.findViewById<View>(R.id.rb_enterprise).performClick()
        confirm.findViewById<EditText>(R.id.etEnterpriseName).setText("合肥顺达物流有限公司")
        confirm.findViewById<EditText>(R.id.etEnterpriseCode).setText("91340100MA2N0X1234")
        confirm.findViewById<EditText>(R.id.etEnterprisePhone).setText("13800138295")
        confirm.findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        confirm.findViewById<View>(R.id.btnPay).performClick()
        AppRun.awaitStarted(H5Activity::class.java)
        val order = BuyRoutes.of(server).orders.values.single { it.get("phone").asString == "13800138295" }
        assertEquals(2, order.get("buyerType").asInt)
        assertEquals("合肥顺达物流有限公司", order.get("enterpriseName").asString)
    }

    /** My orders lists the order unpaid with its total; its action opens the cashier for the deposit; the order's
     *  detail pays the deposit from there (WeChat). Before payment the configuration is changed (the total follows);
     *  once the deposit is paid, the buyer is changed (an empty name is refused) and the order is cancelled. */
    @Test
    fun myOrdersFollowTheOrderThroughPaymentChangeAndCancellation() {
        val confirm = configureAndConfirm("13800138300")
        confirm.findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        confirm.findViewById<View>(R.id.btnPay).performClick()
        AppRun.awaitStarted(H5Activity::class.java)

        val orders = openMyOrders(confirm, "待付小订")
        val texts = AppRun.screenTexts(orders)
        assertTrue(texts.toString(), texts.contains("¥102,800.00"))
        assertTrue(texts.contains("支付小订"))
        // The first btn_action on the screen, on this account's only order, opens the cashier.
        val button = orders.window.decorView.findViewById<View>(R.id.btn_action)
        button.performClick()
        val cashier = AppRun.awaitStarted(H5Activity::class.java)
        val url = cashier.getStringExtra(H5Activity.KEY_URL)!!
        // From My orders, the deposit is written 2000.00, unlike the 2000.0 in the link made when
        // ordering.
        assertTrue(url, url.contains("price=2000.00&token="))

        var detail = openDetail(orders, "待付小订")
        detailButton(detail, "支付小订").performClick()
        val payment = AppRun.awaitStarted(PayActivity::class.java)
        val info = payment.getParcelableExtra<PayOrderInfoResponse>("pay_info")!!
        val order = BuyRoutes.of(server).orders.values.single { it.get("phone").asString == "13800138300" }
        // The pay screen gets the order's id, the deposit as text, and the parent order number
        // with S appended.
        assertEquals(order.get("id").asInt, info.orderId)
        assertEquals("2000.00", info.realCost)
        assertEquals(order.get("parentOrderNumber").asString + "S", info.orderNumber)

        // before the deposit is paid the configuration is changed; the order's options come preselected, the total follows
        detailButton(detail, "修改配置").performClick()
        val config = startConfig(AppRun.open(AppRun.awaitStarted(OrderTruckActivity::class.java)))
        val total = config.findViewById<TextView>(R.id.tvTotalPrice)
        // The order's saved options come preselected, so the total first shows the 102,800 already
        // ordered.
        AppRun.waitFor("the order's configuration") { total.text.toString() == "102,800" }
        config.findViewById<View>(R.id.btnOrder).performClick()
        clickPaidOption(config, 1) // 驻车空调 off
        clickPaidOption(config, 0) // 倒车影像 +1500
        // 102,800 less 4800 for 驻车空调 is 98,000, and adding 1500 for 倒车影像 gives 99,500.
        assertEquals("99,500", total.text.toString())
        config.findViewById<View>(R.id.btnOrder).performClick() // 确认修改
        detail = AppRun.open(AppRun.awaitStarted(OrderDetailActivity::class.java))
        AppRun.waitFor("the changed total") { detail.findViewById<TextView>(R.id.tv_total_price).text.toString() == "¥99,500.00" }
        // order is the server's record fetched earlier; the change shows on it without looking it
        // up again.
        assertEquals(99500.0, order.get("carPaymentPrice").asDouble, 0.001)
        assertEquals("标准驾驶室 | 倒车影像", detail.findViewById<TextView>(R.id.tv_config_tags).text.toString())

        // the payment provider's callback (no provider is reached here): the deposit is paid, the truck is ordered
        order.addProperty("smallPriceFlag", 2)
        order.addProperty("orderStatus", "3030")

        detail = openDetail(openMyOrders(confirm, "已订购"), "已订购")
        assertEquals("已付", detail.findViewById<TextView>(R.id.tv_small_order_status).text.toString())
        detail.findViewById<View>(R.id.tv_change_info).performClick()
        val buyer = AppRun.latestDialog()!!
        // A name made only of a space is refused like an empty one.
        buyer.findViewById<EditText>(R.id.et_name).setText(" ")
        buyer.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())
        buyer.findViewById<EditText>(R.id.et_name).setText("李建国")
        buyer.findViewById<View>(R.id.btn_confirm).performClick()
        AppRun.waitFor("the changed buyer") { detail.findViewById<TextView>(R.id.tv_contact_name).text.toString() == "李建国" }
        assertEquals("李建国", order.get("contact").asString)

        detailButton(detail, "取消订购").performClick()
        // The cancellation must be confirmed in a dialog first.
        AppRun.latestDialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        AppRun.waitFor("the cancelled order") { detail.findViewById<TextView>(R.id.tv_order_status).text.toString() == "已取消" }
        assertEquals("3023", order.get("orderStatus").asString)
        // The button is only looked up: single() throws unless exactly one 删除订单 button is shown on
        // the cancelled order.
        detailButton(detail, "删除订单")
    }

    /** A direct sale: the delivery city is changed; a refund is asked for and withdrawn; the order is locked and its
     *  big deposit reaches WeChat, not installed here, so it stays unpaid. With the dealer's steps put on the order, the
     *  contract is signed and read on the server's pages, a balance proof (serial number, picture) is uploaded and read
     *  back, and the delivered truck is evaluated (every item needs stars) and the evaluation read back. */
    @Test
    fun directSaleIsLockedSignedPaidAndEvaluated() {
        val confirm = configureAndConfirm("13800138310", direct = true)
        confirm.findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        confirm.findViewById<View>(R.id.btnPay).performClick()
        AppRun.awaitStarted(H5Activity::class.java)
        val order = BuyRoutes.of(server).orders.values.single { it.get("phone").asString == "13800138310" }
        // deliveryType 1 records the direct sale chosen on the confirm screen.
        assertEquals(1, order.get("deliveryType").asInt)
        // The deposit is marked paid with smallPriceFlag 2 and the order moves to 3025, which the
        // detail must show as 待锁单.
        var detail = dealerStep(confirm, order, "3025", "待锁单", "smallPriceFlag" to 2) // the deposit's payment callback
        assertEquals("江苏省南京市", detail.findViewById<TextView>(R.id.tv_delivery_address).text.toString())
        detail.findViewById<View>(R.id.tv_change_delivery).performClick()
        // This selects the picker's second province; its first city becomes the delivery city,
        // written to the record as 合肥市.
        detail.findViewById<WheelView>(R.id.options1).setCurrentItem(1) // 安徽省, its first city
        detail.findViewById<View>(R.id.btn_picker_confirm).performClick()
        AppRun.waitFor("the new delivery city") { detail.findViewById<TextView>(R.id.tv_delivery_address).text.toString() == "安徽省合肥市" }
        assertEquals("合肥市", order.get("deliveryCityName").asString)

        // A refund request is confirmed and then withdrawn; the order returns to 待锁单 before it is
        // locked.
        detailButton(detail, "申请退款").performClick()
        AppRun.latestDialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        shows(detail, "退款审核中")
        detailButton(detail, "取消退款").performClick()
        shows(detail, "待锁单")
        detailButton(detail, "立即锁单").performClick()
        shows(detail, "待付大定")
        assertEquals("¥10,000.00", detail.findViewById<TextView>(R.id.tv_big_price).text.toString())
        detailButton(detail, "支付大定").performClick()
        val pay = AppRun.open(AppRun.awaitStarted(PayActivity::class.java))
        pay.findViewById<View>(R.id.rb_weixin).performClick()
        pay.findViewById<View>(R.id.tv_confrim_pay).performClick()
        AppRun.waitFor("WeChat to be tried") { ShadowToast.showedToast("您未安装微信!") }
        // The prepay for the big deposit reached the server under its payOrderNumber even though
        // WeChat could not be opened, and the order status stays 3015.
        assertTrue(BuyRoutes.of(server).prepays.containsKey(order.getAsJsonObject("bigPayInfo").get("payOrderNumber").asString))
        assertEquals("3015", order.get("orderStatus").asString)

        // the big deposit paid: 去签约 opens the server's signing page of the contract; signed, 查看合同 opens the contract
        detail = dealerStep(pay, order, "3016", "待签约", "bigPriceFlag" to 2)
        detailButton(detail, "去签约").performClick()
        // servedPage gives the URL the H5 screen loads; that page is then fetched over HTTP and
        // must name the buyer.
        val signing = AppRun.servedPage(AppRun.open(AppRun.awaitStarted(H5Activity::class.java)))
        assertTrue(java.net.URL(signing).readText().contains("李师傅"))
        detail = dealerStep(detail, order, "3017", "签约成功")
        detailButton(detail, "查看合同").performClick()
        // The contract's URL is the signing page's URL without its trailing /sign.
        assertEquals(signing.removeSuffix("/sign"), AppRun.servedPage(AppRun.open(AppRun.awaitStarted(H5Activity::class.java))))

        // the truck at the store: the balance's proof is uploaded; the balance paid, 查看尾款凭证 shows it
        detail = dealerStep(detail, order, "3019", "已到店")
        detailButton(detail, "上传尾款凭证").performClick()
        val upload = AppRun.latestDialog()!!
        upload.findViewById<EditText>(R.id.et_bank_serial_no).setText("6222021001")
        // Adding an image opens a chooser; its tvPhoto starts an activity for a result.
        upload.findViewById<View>(R.id.ll_add_image).performClick()
        AppRun.latestDialog()!!.findViewById<View>(R.id.tvPhoto).performClick()
        // A 64×64 PNG written to the cache is the picture returned to the app.
        val picture = java.io.File(detail.cacheDir, "proof.png")
        java.io.FileOutputStream(picture).use {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The file is delivered as the result of the activity that the photo choice started.
        shadowOf(detail).receiveResult(shadowOf(detail).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(picture)))
        upload.findViewById<View>(R.id.btn_upload).performClick()
        AppRun.waitFor("the proof under review") { detail.findViewById<TextView>(R.id.tv_balance_status).text.toString() == "审核中" }
        // balanceStatus 4 with status 3020 marks the balance as paid; the proof is then read back
        // with its serial number and picture.
        detail = dealerStep(detail, order, "3020", "已付尾款", "balanceStatus" to 4)
        detailButton(detail, "查看尾款凭证").performClick()
        AppRun.waitFor("the proof") { AppRun.latestDialog()?.findViewById<TextView>(R.id.tv_bank_serial_no)?.text?.toString() == "6222021001" }
        val image = AppRun.latestDialog()!!.findViewById<android.widget.ImageView>(R.id.iv_proof_image)
        AppRun.waitFor("the proof's picture") { image.drawable != null }

        // delivered: 去评价 lists the items and wants every one scored; 查看评价 shows the scores and words sent
        detail = dealerStep(detail, order, "3021", "已交车待评价")
        detailButton(detail, "去评价").performClick()
        val evaluation = AppRun.latestDialog()!!
        val rows = evaluation.findViewById<android.view.ViewGroup>(R.id.ll_rating_items_container)
        // The evaluation dialog builds one row per rated item; three rows are expected.
        AppRun.waitFor("the rating rows") { rows.childCount == 3 }
        assertEquals(listOf("服务态度", "购车体验", "交车效率"), (0 until 3).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_rating_title).text })
        // Submitting before any row has stars is refused.
        evaluation.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请为所有评分项打分", ShadowToast.getTextOfLatestToast())
        (0 until 3).forEach { rows.getChildAt(it).findViewById<RatingBar>(R.id.rating_bar).rating = 5f - it }
        evaluation.findViewById<EditText>(R.id.et_evaluation_content).setText("交车准时，讲解细致")
        evaluation.findViewById<View>(R.id.btn_submit).performClick()
        shows(detail, "已完成")
        detailButton(detail, "查看评价").performClick()
        AppRun.waitFor("the evaluation") { AppRun.latestDialog() is ViewEvaluationDialog }
        val result = AppRun.latestDialog()!!.apply { onWindowFocusChanged(true) } // the system focuses a shown window, Robolectric does not
        assertTrue(AppRun.texts(result.window!!.decorView).containsAll(listOf("5分", "4分", "3分", "交车准时，讲解细致")))
    }

    /** The dealer's step (or a provider's callback) put on the order record; the order's detail opened again from My orders. */
    private fun dealerStep(from: Activity, order: JsonObject, status: String, shown: String, vararg fields: Pair<String, Int>): Activity {
        // The fields are written before orderStatus. My orders is then opened anew and waited on
        // until it lists the order with the shown status, and the detail is opened from there.
        fields.forEach { (name, value) -> order.addProperty(name, value) }
        order.addProperty("orderStatus", status)
        return openDetail(openMyOrders(from, shown), shown)
    }

    private fun shows(detail: Activity, status: String) =
        AppRun.waitFor(status) { detail.findViewById<TextView>(R.id.tv_order_status).text.toString() == status }

    /** 开始配置 on the trim page once a pattern is chosen. */
    private fun startConfig(order: android.app.Activity): ConfigTruckActivity {
        // btnStartConfig is clicked on every poll until a click starts an activity; before a
        // pattern is chosen, a click starts nothing.
        var next: android.content.Intent? = null
        AppRun.waitFor("a pattern to configure") {
            order.findViewById<View>(R.id.btnStartConfig).performClick()
            // nextStartedActivity removes the intent it returns, so a later call cannot return the
            // same one.
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next != null
        }
        return AppRun.open(next!!) as ConfigTruckActivity
    }

    private fun clickPaidOption(config: ConfigTruckActivity, position: Int) {
        // Queued work runs first, so the paid options' list is in place.
        AppRun.idle()
        val options = config.findViewById<RecyclerView>(R.id.rv_payment_options)
        AppRun.waitFor("the paid options") { (options?.adapter?.itemCount ?: 0) == 2 }
        // The list is measured and laid out by hand at 1080 by 4000, tall enough for both rows;
        // without a layout, findViewHolderForAdapterPosition finds no holder.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        options.layout(0, 0, 1080, 4000)
        options.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.ivCheckbox).performClick()
        // Queued work runs again, so the click's effect, such as the new total, shows before the
        // caller reads it.
        AppRun.idle()
    }

    private fun openMyOrders(from: android.app.Activity, status: String): AppCompatActivity {
        // A new My orders menu is started from the given activity each time, so the list is loaded
        // afresh.
        val menu = AppRun.open(android.content.Intent(from, MyOrderMenuActivity::class.java))
        menu.findViewById<View>(R.id.tvSC).performClick()
        val orders = AppRun.open(AppRun.awaitStarted(VehicleOrderActivity::class.java)) as AppCompatActivity
        AppRun.waitFor("the order in My orders") { AppRun.screenTexts(orders).contains(status) }
        return orders
    }

    private fun openDetail(orders: AppCompatActivity, status: String): android.app.Activity {
        val list = orders.findViewById<RecyclerView>(R.id.recyclerView)
        // This opens the first row, the account's only order in these tests.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cons_item).performClick()
        val detail = AppRun.open(AppRun.awaitStarted(OrderDetailActivity::class.java))
        AppRun.waitFor("the order's detail") { detail.findViewById<TextView>(R.id.tv_order_status).text.toString() == status }
        return detail
    }

    private fun detailButton(detail: android.app.Activity, title: String): View {
        val buttons = detail.findViewById<android.view.ViewGroup>(R.id.btn_container)
        // single() throws when no button, or more than one, carries the title, so a missing button
        // fails the test.
        return (0 until buttons.childCount).map { buttons.getChildAt(it) }.single { (it as? TextView)?.text == title }
    }
}
