package com.evtaza.jac.driver.modules.information.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect

import com.evtaza.jac.driver.modules.information.viewmodel.TopicSquareViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import org.koin.compose.viewmodel.koinViewModel

@NBSInstrumented
class TopicSquareActivity : ComponentActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TopicSquareActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin call precedes super.onCreate and the end call follows setContent, so the
        // measured span covers content setup.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        
        // Content draws behind the system bars, so the screen itself must handle insets.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        
        setContent {
            MaterialTheme {
                val viewModel: TopicSquareViewModel = koinViewModel()
                // Keyed on Unit, so refresh runs once when the composition starts and not on
                // recomposition. It runs again if the activity is recreated.
                LaunchedEffect(Unit) { viewModel.refresh() }
                TopicSquareScreen(
                    viewModel = viewModel,
                    onBack = { finish() },
                    onTopicClick = { topicId ->
                        TopicDetailActivity.start(this, topicId.toString())
                    }
                )
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The gesture is recorded before normal dispatch, and the super result is returned
        // unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }


    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }


    override fun onStop() {
        // Stop has only a single instrumentation call, made before super.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
