package com.evtaza.jac.driver.modules.information.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import com.evtaza.jac.driver.modules.information.viewmodel.SearchViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.koin.androidx.compose.koinViewModel

@NBSInstrumented
class SearchActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin/end instrumentation calls bracket all of onCreate. Keep them first and last so
        // the measured span covers setup and setContent.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so the transparent bar colours below show the
        // screen's own background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.Transparent.toArgb()
        window.navigationBarColor = Color.Transparent.toArgb()

        // A launch without this extra yields "", which the blank check below treats as "no initial
        // search".
        val initialKeyword = intent.getStringExtra(EXTRA_KEYWORD).orEmpty()

        setContent {
            MaterialTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.White,
                ) {
                    val viewModel: SearchViewModel = koinViewModel()
                    // Keyed on the keyword, this runs when the composition first starts. A
                    // recreated activity builds a new composition, so it runs again.
                    LaunchedEffect(initialKeyword) {
                        // Blank or whitespace-only keywords open the screen empty, without a
                        // search.
                        if (initialKeyword.isNotBlank()) {
                            viewModel.updateQuery(initialKeyword)
                            viewModel.search(initialKeyword)
                        }
                    }
                    // Back closes the activity rather than navigating inside the composition.
                    SearchScreen(viewModel = viewModel, onBack = { finish() })
                }
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    companion object {
        private const val EXTRA_KEYWORD = "extra_keyword"

        /**
         * The default empty keyword opens the screen without an automatic search.
         */
        fun start(context: Context, keyword: String = "") {
            val intent = Intent(context, SearchActivity::class.java).apply {
                putExtra(EXTRA_KEYWORD, keyword)
            }
            context.startActivity(intent)
        }
    }
}
