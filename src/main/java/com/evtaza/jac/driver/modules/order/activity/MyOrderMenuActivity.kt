/*
 * Shows a menu with two order entries: one opens an order page under UrlCommon.baseH5Url in
 * WebWithTitleActivity, and the other starts VehicleOrderActivity. initView wires the back, tvPJ
 * and tvSC click listeners, and each one is wrapped in instrumentation enter and exit calls. The
 * lifecycle, touch and key overrides only add instrumentation calls around the inherited
 * behaviour.
 */
package com.evtaza.jac.driver.modules.order.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityOrderMenuBinding
import com.evtaza.jac.driver.modules.buy.car.activity.VehicleOrderActivity
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class MyOrderMenuActivity : BaseActivity<ActivityOrderMenuBinding>() {


    /**
     * Each listener calls onClickEventEnter before its action and onClickEventExit after it, so
     * the exit call is reached only if the action returns normally.
     */
    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.tvPJ.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // The tokens are read inside the listener, so every click uses the values UserCommon
            // holds at that moment, not the values from when the view was set up.
            val token = UserCommon.getToken()
            val remoteToken = UserCommon.getRemoteToken()
            // The URL is the H5 base plus the order page path, with token, source=app and
            // remoteToken added as query parameters; for example, token abc and remoteToken xyz
            // give ...?token=abc&source=app&remoteToken=xyz.
            val url = UrlCommon.baseH5Url+"/pages/accessoriesMall/order/index?token=$token&source=app&remoteToken=$remoteToken"
            WebWithTitleActivity.start(this, url)
            NBSActionInstrumentation.onClickEventExit()
        }
        binding.tvSC.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            startActivity(Intent(this, VehicleOrderActivity::class.java))
            NBSActionInstrumentation.onClickEventExit()
        }

    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityOrderMenuBinding {
        return ActivityOrderMenuBinding.inflate(inflater)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Each lifecycle override calls a begin method before super and an end method after it; onStop
     * is the exception and calls only activityStop, before super.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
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
}
