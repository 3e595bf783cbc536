/*
 * Shows a titled screen with two tabs over a ViewPager2, backed by AllOrderFragment and
 * UnevaluatedFragment. initView sets up the title bar and then calls setupViewPager, which
 * installs the fragment adapter and links the tabs to the pages through TabLayoutMediator. The
 * remaining overrides only wrap the inherited lifecycle, touch and key handling in instrumentation
 * calls.
 */
package com.evtaza.jac.driver.modules.order.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import com.evtaza.jac.driver.databinding.ActivityMyOrderListBinding
import com.evtaza.jac.driver.modules.mine.adapter.FragmentAdapter
import com.evtaza.jac.driver.modules.order.fragment.AllOrderFragment
import com.evtaza.jac.driver.modules.order.fragment.UnevaluatedFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.evtaza.jac.driver.base.ui.BaseActivity

class MyWorkOrderActivity : BaseActivity<ActivityMyOrderListBinding>() {


    /**
     * Titles and fragments are matched by index, so both lists must keep the same length and
     * order; for example, position 1 shows the second title over UnevaluatedFragment. The adapter
     * is set before the mediator is attached because TabLayoutMediator.attach() requires the
     * ViewPager2 to already have an adapter.
     */
    private fun setupViewPager() {
        // 定义 Tab 标题
        val tabTitles = listOf("全部", "待评价")

        // 创建 Fragment 列表
        val fragments = listOf(
            AllOrderFragment(),
            UnevaluatedFragment()
        )

        // 设置 ViewPager 的适配器
        binding.viewPager.adapter = FragmentAdapter(this, fragments)

        // 将 TabLayout 和 ViewPager 绑定
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    override fun initView() {
        super.initView()
        setupImageActionTitleBar(true, "我的工单")

        // 设置 ViewPager2 和 TabLayout
        setupViewPager()
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityMyOrderListBinding {
        return ActivityMyOrderListBinding.inflate(inflater)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Begin and end instrumentation calls surround super.onCreate. The lifecycle overrides below
     * follow the same pattern, except onStop, which calls activityStop before super and has no end
     * call.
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
