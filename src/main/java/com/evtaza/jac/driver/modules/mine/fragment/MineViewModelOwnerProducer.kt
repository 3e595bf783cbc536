/*
 * A function object that returns its constructor fragment unchanged on each invoke.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import androidx.fragment.app.Fragment

internal class MineViewModelOwnerProducer(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
