/*
 * Inflates one of the app's layouts through the generated R class and checks that its views, one
 * id value and one string resolve as the build produced them.
 */
package com.evtaza.jac.driver.build

import android.app.Application
import android.view.LayoutInflater
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.evtaza.jac.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's own resources, linked by aapt2, load through the generated R with the first commit's ids. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun layoutInflatesWithItsIdsAndStrings() {
        val context = RuntimeEnvironment.getApplication()
        val view = LayoutInflater.from(context).inflate(R.layout.common_title_action_bar, null)
        assertNotNull(view.findViewById(R.id.iv_back))
        assertNotNull(view.findViewById<TextView>(R.id.tv_title))
        // This pins one generated id to a fixed number, so a change in how ids are assigned fails
        // here.
        assertEquals(0x7f0a001c, R.id.a_map_view)
        assertEquals("网络异常，请稍后重试", context.getString(R.string.app_network_err_txt))
    }
}
