/*
 * Serves a fixed list of ready-made fragments to a ViewPager2, one page per entry, and returns the
 * same stored instance whenever a position is requested.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter(fragmentActivity: FragmentActivity,
                      private val fragmentList: List<Fragment> ):FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
