/*
 * Shows a titled screen with two swipeable tabs of maintenance coupons, each page a
 * MaintenanceCouponFragment built with type 1 or 2. A ViewPager and TabLayout are kept in step by
 * TabLayoutMediator. initData refreshes whatever fragments setupViewPager has put in the shared
 * list. Each lifecycle override wraps its super call in NBS instrumentation calls.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityMaintenanceCouponBinding
import com.evtaza.jac.driver.modules.mine.adapter.FragmentAdapter
import com.evtaza.jac.driver.modules.mine.fragment.MaintenanceCouponFragment
import com.evtaza.jac.driver.view.CustomTabIndicatorDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.evtaza.jac.driver.base.ui.BaseActivity

class MaintenanceCouponActivity : BaseActivity<ActivityMaintenanceCouponBinding>() {

    /**
     * Filled by setupViewPager, read by initData, and handed to FragmentAdapter as the page
     * source.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun getViewBinding(inflater: LayoutInflater): ActivityMaintenanceCouponBinding {
        return ActivityMaintenanceCouponBinding.inflate(inflater)
    }

    override fun initView() {
        setupImageActionTitleBar(true, "我的维保券", null)
        setupViewPager()
    }

    override fun initData() {
        // If this runs before setupViewPager, the list is empty and nothing is refreshed.
        fragments.forEach {
            if (it is MaintenanceCouponFragment) {
                it.refresh()
            }
        }
    }

    private fun setupViewPager() {

        // Clearing first keeps a second call from doubling the pages.
        fragments.clear()
        fragments.add(MaintenanceCouponFragment.newInstance(1))
        fragments.add(MaintenanceCouponFragment.newInstance(2))

        // Indexed by page position, so order and count must match fragments: position 0 is the
        // type 1 fragment and gets the first title.
        val titles = listOf("商品券", "系统券")

        binding.viewPager.adapter = FragmentAdapter(this, fragments)

        // Creates one tab per adapter page; attach() must come after the adapter is set, or there
        // are no pages to mirror.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            tab.text = titles[position]
        }.attach()

        // The indicator is applied once the tab layout has been laid out
        binding.tabLayout.post {

            val indicator = CustomTabIndicatorDrawable(
                ContextCompat.getColor(this, R.color.font_color_red),
                20,
                1
            )

            binding.tabLayout.setSelectedTabIndicator(indicator)
            binding.tabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The gesture is recorded before normal dispatch, so it is counted even if a view consumes
        // it.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    public override fun onCreate(bundle: Bundle?) {
        // Begin and end calls bracket super.onCreate so that the whole call falls between them.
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
        // Stop uses a single call before super, with no end call.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
