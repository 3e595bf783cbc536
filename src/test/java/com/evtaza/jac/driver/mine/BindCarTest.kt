/*
 * Binds a second truck for a driver who already has one, by giving the add-car screen a generated
 * licence image whose QR code holds the licence fields, then completes that truck's profile.
 * licencePhoto writes the PNG into the app cache. openAddCar binds a first truck through CarRoutes
 * when the me tab opens, and pickLicence answers the gallery pick with the generated file. The
 * second test gives a blank image, then the VIN of the truck already bound, and checks that both
 * are refused and the server's car list is unchanged. Native graphics mode makes the pixel drawing
 * and PNG encoding produce real image data.
 */
package com.evtaza.jac.driver.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.EditText
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.mine.activity.AddCarActivity
import com.evtaza.jac.driver.modules.mine.activity.CompleteProfileActivity
import com.evtaza.jac.driver.start.AppRun
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.CarRoutes
import standin.MineRoutes
import standin.StandInServer
import java.io.File
import java.io.FileOutputStream

/** A driver binds another truck by photographing its driving licence, then completes its profile. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BindCarTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    /** A photo of a licence: a QR code carrying the licence's fields, as the recognition reads them. */
    private fun licencePhoto(name: String, text: String?): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // The canvas is 600 by 600 and white; the 560-pixel code below is drawn at an offset of
        // 20, leaving a 20-pixel white margin on each side (20 + 560 + 20 = 600).
        val bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // With null text the image stays plain white with no code, which recognition must reject.
        if (text != null) {
            // The UTF-8 hint lets the Chinese plate characters be encoded in the QR code.
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 560, 560, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
                // Only the dark modules are painted; every other pixel stays white from
                // eraseColor.
                if (matrix.get(x, y)) bitmap.setPixel(x + 20, y + 20, Color.BLACK)
            }
        }
        // PNG is lossless and ignores the quality argument, so the modules keep sharp edges for
        // decoding.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Opens the bind screen from the me tab's add button (the driver already has one truck). */
    private fun openAddCar(phone: String): AddCarActivity {
        // The callback binds a first truck with this VIN to the new account; the second test later
        // tries to bind the same VIN again.
        val me = MineTab.open(server, phone) { CarRoutes.of(server).bindCar(it, "LJ11KBBC3P1000011") }
        AppRun.waitFor("the add button") { me.fragment.binding.ivAdd.visibility == android.view.View.VISIBLE }
        val add = MineTab.tapAndOpen(me.fragment.binding.ivAdd, AddCarActivity::class.java)
        // The dialog shown on opening the bind screen is accepted before the screen is used.
        MineTab.tapInDialog("确定")
        return add
    }

    private fun pickLicence(add: AddCarActivity, photo: File) {
        // The image permission is granted first, so the gallery path is not stopped by a missing
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        add.binding.ivXsz.performClick()
        MineTab.tapInDialog("从相册选择")
        // Robolectric records the gallery intent instead of starting another app; the test answers
        // that intent with RESULT_OK and the photo's file Uri, as if the driver had picked it.
        val pick = shadowOf(add).nextStartedActivityForResult
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        AppRun.idle()
    }

    @Test
    fun truckBoundFromLicencePhotoAndProfileCompleted() {
        val phone = "13900139010"
        val add = openAddCar(phone)
        pickLicence(add, licencePhoto("licence.png", "vin=LJ1EFAUU3KG012345;number=皖A12345;engine_no=E2026121601"))
        // The wait is on the VIN because the fields fill only after recognition finishes; the
        // plate and engine number are then read directly.
        AppRun.waitFor("the recognised VIN") { add.binding.tvVin.text.toString() == "LJ1EFAUU3KG012345" }
        assertEquals("皖A12345", add.binding.tvCarCode.text.toString())
        assertEquals("E2026121601", add.binding.etCarEngine.text.toString())

        AppRun.advance(1)
        add.binding.tvBrand.performClick()
        MineTab.tapInDialog("帅铃")
        AppRun.advance(1)
        add.binding.tvCarType.performClick()
        MineTab.tapInDialog("帅铃Q6 4.2米厢式")
        add.binding.checkbox.isChecked = true
        AppRun.advance(1)
        add.binding.tvConfirm.performClick()
        AppRun.waitFor("the truck to be bound") { add.isFinishing }

        val user = server.state.usersByPhone.getValue(phone)
        // single fails when no truck, or more than one truck, carries the new VIN, so a duplicate
        // bind is caught as well.
        val car = user.cars.single { it.get("chassisNum").asString == "LJ1EFAUU3KG012345" }
        assertEquals("皖A12345", car.get("carNumber").asString)
        assertEquals("帅铃Q6 4.2米厢式", car.get("carSeriesName").asString)

        // completing the truck's profile, opened with its car id as the car list does
        val complete = AppRun.open(Intent(RuntimeEnvironment.getApplication(), CompleteProfileActivity::class.java)
            .putExtra("carId", car.get("carId").asString)) as CompleteProfileActivity
        AppRun.waitFor("the truck's profile") {
            // The engine number showing means the screen has loaded this truck's stored details.
            complete.findViewById<EditText>(R.id.et_engine_num).text.toString() == "E2026121601"
        }
        complete.findViewById<EditText>(R.id.et_color).setText("白色")
        complete.findViewById<EditText>(R.id.et_industry).setText("快递物流")
        complete.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        AppRun.waitFor("the profile to be saved") { complete.isFinishing }
        // single requires exactly one extended-profile entry for the VIN in this user's carExt.
        val ext = MineRoutes.of(server, user).carExt.single { it.get("vin").asString == "LJ1EFAUU3KG012345" }
        assertEquals("白色", ext.get("color").asString)
        assertEquals("快递物流", ext.get("industry").asString)
        // extInfoOk on the car record must read 1 once the profile is saved.
        assertEquals("1", car.get("extInfoOk").asString)
    }

    @Test
    fun unreadablePhotoAndBoundTruckAreRefused() {
        val phone = "13900139020"
        val add = openAddCar(phone)
        pickLicence(add, licencePhoto("blank.png", null))
        MineTab.awaitToast("未识别到证件信息，请重新拍摄")
        // nothing recognised: no VIN is sent
        assertEquals("", add.binding.tvVin.text.toString())
        // The agreement is ticked, so the empty VIN is the only reason left to refuse.
        add.binding.checkbox.isChecked = true
        AppRun.advance(1)
        add.binding.tvConfirm.performClick()
        MineTab.awaitToast("车架号不能为空")

        // the truck already on this account
        pickLicence(add, licencePhoto("bound.png", "vin=LJ11KBBC3P1000011;number=皖A·D1234;engine_no=E1"))
        // This VIN is the one bound in openAddCar.
        AppRun.waitFor("the recognised VIN") { add.binding.tvVin.text.toString() == "LJ11KBBC3P1000011" }
        add.binding.checkbox.isChecked = true
        AppRun.advance(1)
        add.binding.tvConfirm.performClick()
        MineTab.awaitToast("该车辆已绑定")
        // Besides the toast, a dialog with this text must also be showing.
        MineTab.requireDialogText("车辆绑定失败")
        // The account must still have only its first truck.
        assertTrue(server.state.usersByPhone.getValue(phone).cars.size == 1)
    }
}
