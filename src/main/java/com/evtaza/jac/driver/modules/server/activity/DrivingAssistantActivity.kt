/*
 * Hosts two DrivingAssistantListFragment pages, one per list type, in a paged view with matching
 * tabs. setupViewPager rebuilds the fragment list, sets the adapter, links tab titles to pages by
 * position through TabLayoutMediator, and then replaces the tab indicator with a custom red
 * drawable.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityDrivingAssistantBinding
import com.evtaza.jac.driver.modules.mine.adapter.FragmentAdapter
import com.evtaza.jac.driver.modules.server.fragment.DrivingAssistantListFragment
import com.evtaza.jac.driver.modules.server.viewmodel.DrivingAssistantViewModel
import com.evtaza.jac.driver.view.CustomTabIndicatorDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evtaza.jac.driver.base.ui.BaseActivity

class DrivingAssistantActivity : BaseActivity<ActivityDrivingAssistantBinding>() {

    private val fragments = mutableListOf<Fragment>()

    override fun getViewBinding(inflater: LayoutInflater): ActivityDrivingAssistantBinding {
        return ActivityDrivingAssistantBinding.inflate(inflater)
    }

    override fun initView() {
        setupImageActionTitleBar(true, "行车助理", null)
        setupViewPager()
    }

    private fun setupViewPager() {
        // Clearing first keeps the list at exactly two entries if setup runs again on this
        // instance.
        fragments.clear()
        // The two types match the titles list by position. Adding a fragment without
        // adding a title makes titles[position] throw.
        fragments.add(DrivingAssistantListFragment.newInstance(DrivingAssistantViewModel.TYPE_RECOMMEND))
        fragments.add(DrivingAssistantListFragment.newInstance(DrivingAssistantViewModel.TYPE_CUSTOM))

        val titles = listOf("保养提醒", "自定义保养")

        val adapter = FragmentAdapter(this, fragments)
        binding.viewPager.adapter = adapter
        // With only two pages, a limit of 1 keeps the neighbouring page's fragment alive next to
        // the visible one.
        binding.viewPager.offscreenPageLimit = 1

        // The mediator asks for a title for each adapter position, here 0 and 1, and attach() must
        // run after the adapter is set.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()

        // 设置自定义指示器
        binding.tabLayout.post {
            // This runs inside post, so the indicator is applied after the tab layout has been
            // attached and laid out. The numeric arguments are passed to the drawable unchanged.
            val indicator = CustomTabIndicatorDrawable(
                ContextCompat.getColor(this, R.color.font_color_red),
                24,
                2
            )
            binding.tabLayout.setSelectedTabIndicator(indicator)
            binding.tabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM)
        }
    }
}
