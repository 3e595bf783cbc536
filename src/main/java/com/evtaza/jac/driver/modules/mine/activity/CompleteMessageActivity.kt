/*
 * Sets up a screen whose only wired control is the back button, which finishes the activity. Every
 * lifecycle, touch and key override reports to the NBS instrumentation agent and delegates to the
 * superclass. Create, restart, resume and start use begin/end pairs around the super call, while
 * stop and key-down use one call before it.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.compose.runtime.internal.StabilityInferred

import com.evtaza.jac.driver.databinding.ActivityCompleteMessageBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
@StabilityInferred(parameters = 0)
class CompleteMessageActivity : BaseActivity<ActivityCompleteMessageBinding>() {
    override fun initView() {
        super.initView()
        // The enter and exit calls wrap finish(), so the instrumentation records the close as part
        // of this click.
        binding.ivBack.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }

    }

    /**
     * Inflated with no parent view, so the binding's root gets its layout params only when it is
     * attached.
     */
    override fun getViewBinding(inflater: LayoutInflater): ActivityCompleteMessageBinding {
        return ActivityCompleteMessageBinding.inflate(inflater)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The gesture is reported before super dispatches it, so touches later consumed by child
        // views are still recorded.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    public override fun onCreate(bundle: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        // super.onCreate sits between the two markers, so all work in the base class's onCreate is
        // recorded inside this span.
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
        // Stop is the only lifecycle hook here without an end marker.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

}
