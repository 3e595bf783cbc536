/*
 * Shows the user's industrial coupons in three pager pages, for pending, used and expired coupons,
 * with a tab bar linked to the pager through TabLayoutMediator. The screen reuses the
 * maintenance-coupon layout binding, which getViewBinding inflates. initView sets the title bar,
 * fills the pager through FragmentAdapter, attaches the tab labels and then replaces the tab
 * indicator with a custom drawable. The fragments, the titles and the tab labels are all matched
 * by position.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityMaintenanceCouponBinding
import com.evtaza.jac.driver.modules.mine.adapter.FragmentAdapter
import com.evtaza.jac.driver.modules.mine.fragment.IndustrialCouponExpiredFragment
import com.evtaza.jac.driver.modules.mine.fragment.IndustrialCouponPendingFragment
import com.evtaza.jac.driver.modules.mine.fragment.IndustrialCouponUsedFragment
import com.evtaza.jac.driver.view.CustomTabIndicatorDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 我的工业券：待使用、已使用、已过期三页，共用本页的 IndustrialCouponViewModel（activityViewModel，各页按状态取自己的列表）。
 * Same title, tabs and pager as the maintenance coupon screen, so it uses that layout.
 */
class MyIndustrialCouponActivity : BaseActivity<ActivityMaintenanceCouponBinding>() {

    override fun getViewBinding(inflater: LayoutInflater): ActivityMaintenanceCouponBinding {
        return ActivityMaintenanceCouponBinding.inflate(inflater)
    }

    override fun initView() {
        setupImageActionTitleBar(true, "我的工业券", null)
        val fragments = listOf<Fragment>(
            IndustrialCouponPendingFragment(),
            IndustrialCouponUsedFragment(),
            IndustrialCouponExpiredFragment()
        )
        // Labels are read by page position, so this list must match the fragment list above in
        // order and length.
        val titles = listOf("待使用", "已使用", "已过期")
        binding.viewPager.adapter = FragmentAdapter(this, fragments)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        // The indicator change is queued with post, so it runs on the UI thread after initView
        // returns. The custom drawable, in the red font colour, then replaces the default
        // indicator and is placed at the bottom of the selected tab.
        binding.tabLayout.post {
            binding.tabLayout.setSelectedTabIndicator(
                CustomTabIndicatorDrawable(ContextCompat.getColor(this, R.color.font_color_red), 20, 1)
            )
            binding.tabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM)
        }
    }
}
