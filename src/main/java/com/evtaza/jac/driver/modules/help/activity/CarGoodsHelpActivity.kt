/*
 * Builds a screen with a title bar and three swipeable tabs, each backed by its own fragment.
 * initView sets up the title bar and then links a ViewPager2 to a TabLayout. Each tab's label is
 * taken from a title list that matches the fragment list by index. Once the tabs exist, the
 * selected-tab indicator is replaced with a custom drawable. The lifecycle, touch and key
 * overrides each make NBS instrumentation calls around the superclass call, placing a begin call
 * before it and an end call after it wherever both exist.
 */
package com.evtaza.jac.driver.modules.help.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.ActivityCarGoodsHelpBinding
import com.evtaza.jac.driver.modules.help.fragment.MyCarsFragment
import com.evtaza.jac.driver.modules.help.fragment.MyGoodsFragment
import com.evtaza.jac.driver.modules.help.fragment.OrderReceivingFragment
import com.evtaza.jac.driver.modules.mine.adapter.FragmentAdapter
import com.evtaza.jac.driver.view.CustomTabIndicatorDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.evtaza.jac.driver.base.ui.BaseActivity

class CarGoodsHelpActivity : BaseActivity<ActivityCarGoodsHelpBinding>() {
    
    override fun initView() {
        super.initView()
        
        setupImageActionTitleBar(true, "车货互助", null)
        setupViewPager()
    }

    /**
     * The titles and fragments lists must stay the same length and order, because the mediator
     * looks up titles[position] for each page. For example, position 2 gets the third title and
     * OrderReceivingFragment, and a shorter title list would throw IndexOutOfBoundsException.
     */
    private fun setupViewPager() {
        // 标题列表
        val titles = listOf("我的货源", "我的车源", "我的接单")
        
        // Fragment列表
        val fragments = listOf<BaseFragment<*>>(
            MyGoodsFragment(),
            MyCarsFragment(),
            OrderReceivingFragment()
        )
        
        // 设置ViewPager2
        binding.viewPager.adapter = FragmentAdapter(this, fragments)

        // 关联TabLayout和ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        
        // 设置自定义指示器
        binding.tabLayout.post {
            // This block runs from the main thread's queue after attach() has already created the
            // tabs, so the indicator is applied to tabs that exist.
            val indicatorColor = ContextCompat.getColor(this, R.color.font_color_red)
            val indicatorHeight = 20
            val indicatorWidth = 1
            
            // 设置自定义指示器
            val indicator = CustomTabIndicatorDrawable(indicatorColor, indicatorHeight, indicatorWidth)
            binding.tabLayout.setSelectedTabIndicator(indicator)
            // The gravity is set after the drawable, so the custom indicator is drawn along the
            // bottom edge.
            binding.tabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityCarGoodsHelpBinding {
        return ActivityCarGoodsHelpBinding.inflate(inflater)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The gesture recorder sees every touch event before normal dispatch, and the superclass
        // result is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    public override fun onCreate(bundle: Bundle?) {
        // The begin and end calls bracket super.onCreate, so the measured span includes the base
        // class's creation work.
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
        // Unlike the other lifecycle methods, onStop makes only a single instrumentation call,
        // placed before super.onStop, with no end call.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
