package com.evtaza.jac.driver.modules.information.activity

import android.content.Context
import android.content.Intent
import androidx.compose.ui.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.view.WindowCompat

import com.evtaza.jac.driver.modules.information.viewmodel.TopicDetailViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import org.koin.compose.viewmodel.koinViewModel

@NBSInstrumented
class TopicDetailActivity : ComponentActivity() {
    companion object {
        private const val EXTRA_TOPIC_ID = "topic_id"

        /**
         * The topic id travels as an intent extra and is read back in onCreate.
         */
        fun start(context: Context, topicId: String) {
            val intent = Intent(context, TopicDetailActivity::class.java)
            intent.putExtra(EXTRA_TOPIC_ID, topicId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each begin/end pair wraps the super call, so the measured span includes the framework's
        // lifecycle work; keep that order.
        NBSAppInstrumentation.activityCreateBeginIns(this@TopicDetailActivity)
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        // A missing extra becomes an empty string rather than null, so loadTopic still runs, with
        // an empty id.
        val topicId = intent.getStringExtra(EXTRA_TOPIC_ID).orEmpty()
        setContent { TopicDetailRoot(topicId = topicId, activity = this) }
        NBSAppInstrumentation.activityCreateEndIns()
    }


    @Composable
    private fun TopicDetailRoot(topicId: String, activity: TopicDetailActivity) {
        MaterialTheme { TopicDetailPage(topicId = topicId, activity = activity) }
    }

    @Composable
    private fun TopicDetailPage(topicId: String, activity: TopicDetailActivity) {
        val viewModel = koinViewModel<TopicDetailViewModel>()
        // Keyed on topicId, the load runs on first composition and again only when topicId
        // changes, not on every recomposition.
        LaunchedEffect(topicId) {
            viewModel.loadTopic(topicId, true)
        }
        TopicDetailScreen(
            topicId,
            viewModel,
            { activity.finish() }
        )
    }

    /**
     * 增加埋点
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The gesture agent sees every event first, and the result still comes from super, so
        // touch handling is unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this@TopicDetailActivity)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this@TopicDetailActivity)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this@TopicDetailActivity)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Stop is reported with a single call before super, unlike the begin/end pairs in the
        // other hooks.
        NBSAppInstrumentation.activityStop(this@TopicDetailActivity)
        super.onStop()
    }
}
