/*
 * Shows the screen for growth value that is about to expire. initView wires the back button and
 * places ExpiringGrowthFragment in the container, while initData asks the view model for the list
 * and keeps the top tip text in step with the expiring count it emits. Each lifecycle, touch and
 * key override wraps the matching super call with NBS instrumentation calls.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import com.evtaza.jac.driver.databinding.ActivityExpiringValueBinding
import com.evtaza.jac.driver.modules.mine.fragment.ExpiringGrowthFragment
import com.evtaza.jac.driver.modules.mine.viewmodel.GrowthViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 页面名称：即将过期成长值页面
 * 核心职责：显示顶部过期提醒，并通过 Fragment 承载页面内容
 */
@NBSInstrumented
@StabilityInferred(parameters = 0)
class ExpiringValueActivity : BaseActivity<ActivityExpiringValueBinding>() {

    /** 数据源，负责拉取过期成长值列表 */
    private val viewModel: GrowthViewModel by viewModel()

    override fun getViewBinding(inflater: LayoutInflater): ActivityExpiringValueBinding {
        return ActivityExpiringValueBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        setupBackButton()
        setupFragment()
    }

    private fun setupBackButton() {
        // The enter and exit calls bracket finish() so the instrumentation sees the whole click
        // handling.
        binding.ivBack.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * 将 ExpiringGrowthFragment 放入 Container 占位中。
     */
    private fun setupFragment() {
        // A new fragment is built on each call, and replace removes whatever fragment already sits
        // in the container, so a repeat call swaps the fragment instead of stacking a second one.
        val fragment = ExpiringGrowthFragment()
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .commit()
    }

    override fun initData() {
        super.initData()
        // The query is started before the collector below is launched, and the tip text changes
        // only when expiringValue emits.
        viewModel.queryExpiringGrowthList()

        // 订阅即将过期成长值数量，动态修改顶部提示文字
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it is cancelled when the activity is
            // destroyed; for example, an emitted count of 30 sets the text to "您有 30 成长值即将过期".
            viewModel.expiringValue.collect { count ->
                binding.tvTipValue.text = "您有 $count 成长值即将过期"
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Every touch event is reported to the gesture instrumentation before normal dispatch, and
        // the result of normal dispatch is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(bundle: Bundle?) {
        // The begin and end calls surround super.onCreate so the measured span covers only the
        // creation work.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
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
        // Unlike the other lifecycle methods, onStop makes a single report before super, with no
        // matching end call.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
