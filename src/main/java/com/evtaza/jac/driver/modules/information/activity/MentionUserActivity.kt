package com.evtaza.jac.driver.modules.information.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.material3.MaterialTheme
import androidx.core.view.WindowCompat
import com.evtaza.jac.driver.modules.information.viewmodel.FollowUserData
import com.evtaza.jac.driver.modules.information.viewmodel.MentionUserViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.koin.compose.viewmodel.koinViewModel

/**
 * @用户选择页面 Activity。
 *
 * 选择要 @ 的用户，并通过结果返回选中的用户
 *
 * 启动方式：
 * ```
 * MentionUserActivity.start(context)
 *
 * // 使用 Result API
 * val launcher = registerForActivityResult(MentionUserActivity.MentionResultContract()) { result ->
 *     result?.let {
 *         // 处理选中的用户数据
 *     }
 * }
 * launcher.launch(Unit)
 * ```
 */
@NBSInstrumented
class MentionUserActivity : ComponentActivity() {

    companion object {
        private const val DEFAULT_USER_TYPE = "app"
        /**
         * 启动 MentionUserActivity
         * @param context 上下文
         */
        fun start(context: Context) {
            // This launch discards the result; use MentionResultContract when the picked user is
            // needed.
            context.startActivity(Intent(context, MentionUserActivity::class.java))
        }


        /**
         * 结果 Intent 中的键
         */
        const val KEY_USER_ID = "user_id"
        const val KEY_USER_NAME = "user_name"
        const val KEY_USER_TYPE = "user_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each begin marker runs before super and its end marker after, so the measured time
        // covers the framework callback.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars, so the screen has to handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = android.graphics.Color.TRANSPARENT

        setContent {
            MaterialTheme {
                // Resolved inside the composition, so the ViewModel is scoped to this Activity and
                // survives configuration changes.
                val viewModel = koinViewModel<MentionUserViewModel>()
                MentionUserScreen(
                    viewModel = viewModel,
                    onBack = { finish() },
                    onSelectUser = { user: FollowUserData ->
                        val intent = Intent().apply {
                            putExtra(KEY_USER_ID, user.userId)
                            putExtra(KEY_USER_NAME, user.userName)
                            // A blank type is replaced by "app" here and again in parseResult, so
                            // receivers never see an empty type.
                            putExtra(KEY_USER_TYPE, user.type.ifBlank { DEFAULT_USER_TYPE })
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                )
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
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    /**
     * At 用户结果合约
     *
     * 用于与 [androidx.activity.result.ActivityResultLauncher] 一起使用，
     * 实现启动 Activity 并获取选中用户的场景。
     */
    class MentionResultContract : ActivityResultContract<Unit, MentionUserData?>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, MentionUserActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): MentionUserData? {
            // A back press or onBack finish without setResult, so the code arrives as
            // RESULT_CANCELED and the launcher receives null.
            if (resultCode != Activity.RESULT_OK || intent == null) return null
            // The id must be stored as a Long; a missing extra, or one of another type, reads as
            // -1 and makes the whole result null.
            val id = intent.getLongExtra(KEY_USER_ID, -1L)
            val name = intent.getStringExtra(KEY_USER_NAME) ?: ""
            val type = intent.getStringExtra(KEY_USER_TYPE) ?: ""
            // Both an id of 0 or more and a non-blank name are required; anything less yields null
            // rather than a partial user.
            return if (id >= 0 && name.isNotBlank()) {
                MentionUserData(id, name, type.ifBlank { DEFAULT_USER_TYPE })
            } else {
                null
            }
        }
    }

    /**
     * At 用户数据
     *
     * @property id 用户 ID
     * @property name 用户名称
     * @property type 用户类型
     */
    data class MentionUserData(val id: Long, val name: String, val type: String = DEFAULT_USER_TYPE)
}
