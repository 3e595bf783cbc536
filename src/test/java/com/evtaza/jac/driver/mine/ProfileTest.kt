/*
 * Exercises the profile screen opened from the me tab's avatar. It runs with native graphics so
 * the PNG written for the album pick is really encoded. Edits go through MineTab.answerDialog and
 * are checked first in the user's profile JSON on the server, then on screen. The camera and the
 * album are reached through intents started for a result; the test installs a camera app and
 * grants permissions, then answers those intents itself with receiveResult. Other tests hold the
 * server state's monitor while a nickname is confirmed, and check the ten-character cut on
 * nicknames.
 */
package com.evtaza.jac.driver.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.content.IntentFilter
import android.net.Uri
import android.provider.MediaStore
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.mine.activity.PersonMessageActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.File
import java.io.FileOutputStream

/** The driver edits the profile — nickname, avatar, hobby and birthday — from the me tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Waits until the nickname shows [name]; for a new driver that is the phone number, since no
     * nickname is set yet.
     */
    private fun openProfile(me: MineTab.Me, name: String): PersonMessageActivity {
        val person = MineTab.tapAndOpen(me.fragment.binding.ivIcon, PersonMessageActivity::class.java)
        AppRun.waitFor("the profile") { person.binding.tvNickName.text.toString() == name }
        return person
    }

    private fun editNickname(person: PersonMessageActivity, name: String) {
        person.binding.rlNickName.performClick()
        MineTab.answerDialog(R.id.etContext, name, R.id.btnPositive)
    }

    @Test
    fun nicknameAndAvatarSaved() {
        val phone = "13900139008"
        val me = MineTab.open(server, phone)
        val person = openProfile(me, phone)
        // profile is the server's live JSON object for the user, so the waits below see each
        // change as the server applies it.
        val profile = server.state.usersByPhone.getValue(phone).profile

        editNickname(person, "江淮老王")
        AppRun.waitFor("the nickname on the server") { profile.get("name").asString == "江淮老王" }
        AppRun.waitFor("the reloaded profile") { person.binding.tvNickName.text.toString() == "江淮老王" }

        // the camera opened and closed without a photo: nothing is saved
        AppRun.installApp("com.android.camera", IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Clears earlier toasts so the check below can only see a save toast caused by this
        // cancelled capture.
        ShadowToast.reset()
        person.binding.ivIcon.performClick()
        MineTab.tapInDialog("拍照")
        val take = shadowOf(person).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.action)
        shadowOf(person).receiveResult(take.intent, Activity.RESULT_CANCELED, null)
        // The cancel has no event to wait for, so this idles 100 times with 20 ms sleeps, about
        // two seconds. That gives any late upload or toast the chance to show before the test
        // asserts none did.
        repeat(100) { AppRun.idle(); Thread.sleep(20) }
        assertFalse("a cancelled photo was saved", ShadowToast.showedToast("保存成功"))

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
        // Answers the pick with a file URI to the PNG in the cache directory, as a gallery returns
        // the URI of the chosen image.
        shadowOf(person).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        AppRun.waitFor("the avatar on the server") { profile.has("userPicUrl") && !profile.get("userPicUrl").isJsonNull }
        val stored = profile.get("userPicUrl").asString
        // The URL must lie under the server's /files/ path, and its last segment must be a key of
        // the server's file store, which shows that the upload itself arrived.
        assertTrue(stored.startsWith(server.url() + "/files/"))
        assertTrue(server.state.files.containsKey(stored.substringAfterLast('/')))

        // the hobby, then a birthday: the profile opened again shows both
        person.binding.rlHobby.performClick()
        MineTab.answerDialog(R.id.etContext, "钓鱼", R.id.btnPositive)
        AppRun.waitFor("the hobby on the server") { profile.has("interest") }
        person.binding.tvBirth.performClick()
        // Confirms the date picker without moving it, so the saved birthday is the picker's
        // starting date, which the final assertion expects.
        MineTab.tapInDialog("确定")
        AppRun.waitFor("the birthday on the server") { profile.has("birthday") }
        val again = openProfile(me, "江淮老王")
        AppRun.waitFor("the hobby shown") { again.binding.tvHobby.text.toString() == "钓鱼" }
        assertEquals("1990-06-15", again.binding.tvBirth.text.toString())
    }

    @Test
    fun nicknameConfirmedBeforeTheProfileArrives() {
        val phone = "13900139028"
        val me = MineTab.open(server, phone)
        // the server is slow: the nickname is confirmed while the profile is still on its way
        val person = synchronized(server.state) {
            MineTab.tapAndOpen(me.fragment.binding.ivIcon, PersonMessageActivity::class.java)
                .also { editNickname(it, "江淮老王") }
        }
        AppRun.waitFor("the profile") { person.binding.tvNickName.text.toString() == phone }
        editNickname(person, "江淮老王")
        val profile = server.state.usersByPhone.getValue(phone).profile
        AppRun.waitFor("the nickname on the server") { profile.get("name").asString == "江淮老王" }
    }

    @Test
    fun overlongNicknameIsCutToTen() {
        val phone = "13900139018"
        val person = openProfile(MineTab.open(server, phone), phone)
        // the nickname field takes at most 10 characters; what is typed beyond is dropped
        editNickname(person, "江淮重卡老司机之家俱乐部")
        val profile = server.state.usersByPhone.getValue(phone).profile
        // The typed name has twelve characters, and the server must receive only its first ten.
        AppRun.waitFor("the nickname on the server") { profile.get("name").asString == "江淮重卡老司机之家俱" }
    }
}
