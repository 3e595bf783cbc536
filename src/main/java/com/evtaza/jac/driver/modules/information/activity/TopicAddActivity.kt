package com.evtaza.jac.driver.modules.information.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import com.evtaza.jac.driver.modules.information.viewmodel.JumpType
import com.evtaza.jac.driver.modules.information.viewmodel.MomentTopicData
import com.evtaza.jac.driver.modules.information.viewmodel.NavAction
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class TopicAddActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin and end instrumentation calls bracket all of onCreate; new setup belongs
        // between them.
        NBSAppInstrumentation.activityCreateBeginIns(this);
            super . onCreate (savedInstanceState)
            // 沉浸式状态栏：内容延伸到状态栏下方（edge-to-edge），
            // 这样状态栏处不会显示默认主题的纯色系统条
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Transparent, so the content drawn beneath the status bar shows through.
            window.statusBarColor = Color.Transparent.toArgb()
            setContent {
                MaterialTheme {
                    TopicAddScreen(
                        onBack = { finish() },
                        onResult = { topic ->
                            val result = Intent().apply {
                                // parseResult reads these keys back; the id must be stored as a
                                // Long or it reads back as -1.
                                putExtra(KEY_TOPIC_ID, topic.id)
                                putExtra(KEY_TOPIC_NAME, topic.name)
                                putExtra(KEY_TOPIC_VIEWS_TEXT, topic.viewsText)
                            }
                            setResult(RESULT_OK, result)
                            finish()
                        }
                    )
                }
            }
        NBSAppInstrumentation.activityCreateEndIns()}

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Reports each touch to instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent( event );
        return super . dispatchTouchEvent (event)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction( keyCode );
        return super . onKeyDown (keyCode, event)
    }


    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super . onRestart ()
        NBSAppInstrumentation.activityRestartEndIns()}


    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super . onResume ()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super . onStart ()
        NBSAppInstrumentation.activityStartEndIns()

    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this);
        super . onStop ()
    }


    companion object {
        const val KEY_TOPIC_ID = "topic_id"
        const val KEY_TOPIC_NAME = "topic_name"
        const val KEY_TOPIC_VIEWS_TEXT = "topic_views_text"

        /**
         * Plain launch that returns nothing; use TopicResultContract to get the chosen topic back.
         */
        fun start(context: android.content.Context) {
            context.startActivity(Intent(context, TopicAddActivity::class.java))
        }
    }

    class TopicResultContract : ActivityResultContract<Unit, MomentTopicData?>() {
        override fun createIntent(context: android.content.Context, input: Unit): Intent {
            return Intent(context, TopicAddActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): MomentTopicData? {
            // A cancelled or empty result gives null, meaning no topic was chosen.
            if (resultCode != RESULT_OK || intent == null) return null
            val id = intent.getLongExtra(KEY_TOPIC_ID, -1L)
            // The name is required; without it the whole result is null.
            val name = intent.getStringExtra(KEY_TOPIC_NAME) ?: return null
            // Views text is optional and becomes empty when absent.
            val viewsText = intent.getStringExtra(KEY_TOPIC_VIEWS_TEXT).orEmpty()
            // The route is built from the id: id 42 gives "topic:42", and a missing id gives
            // "topic:-1".
            return MomentTopicData(
                id = id,
                name = name,
                viewsText = viewsText,
                nav = NavAction(type = JumpType.ACTIVITY, route = "topic:$id")
            )
        }
    }
}
