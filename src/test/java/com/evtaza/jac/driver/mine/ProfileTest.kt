package com.evtaza.jac.driver.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.mine.activity.PersonMessageActivity
import com.evtaza.jac.driver.start.AppRun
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
import standin.StandInServer
import java.io.File
import java.io.FileOutputStream

/** J08: the driver edits the profile — nickname and avatar — from the me tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    private fun openProfile(phone: String): PersonMessageActivity {
        val me = MineTab.open(server, phone)
        val person = MineTab.tapAndOpen(me.fragment.binding.ivIcon, PersonMessageActivity::class.java)
        AppRun.waitFor("the profile") { person.binding.tvNickName.text.toString() == phone }
        return person
    }

    private fun editNickname(person: PersonMessageActivity, name: String) {
        person.binding.rlNickName.performClick()
        MineTab.answerDialog(R.id.etContext, name, R.id.btnPositive)
    }

    @Test
    fun nicknameAndAvatarSaved() {
        val phone = "13900139008"
        val person = openProfile(phone)
        val profile = server.state.usersByPhone.getValue(phone).profile

        editNickname(person, "江淮老王")
        AppRun.waitFor("the nickname on the server") { profile.get("name").asString == "江淮老王" }
        AppRun.waitFor("the reloaded profile") { person.binding.tvNickName.text.toString() == "江淮老王" }

        // avatar from the album
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "avatar.png")
        FileOutputStream(picture).use {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        person.binding.ivIcon.performClick()
        MineTab.tapInDialog("从相册选择")
        val pick = shadowOf(person).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(person).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        AppRun.waitFor("the avatar on the server") { profile.has("userPicUrl") && !profile.get("userPicUrl").isJsonNull }
        val stored = profile.get("userPicUrl").asString
        assertTrue(stored.startsWith(server.url() + "/files/"))
        assertTrue(server.state.files.containsKey(stored.substringAfterLast('/')))
    }

    @Test
    fun overlongNicknameIsCutToTen() {
        val phone = "13900139018"
        val person = openProfile(phone)
        // the nickname field takes at most 10 characters; what is typed beyond is dropped
        editNickname(person, "江淮重卡老司机之家俱乐部")
        val profile = server.state.usersByPhone.getValue(phone).profile
        AppRun.waitFor("the nickname on the server") { profile.get("name").asString == "江淮重卡老司机之家俱" }
    }
}
