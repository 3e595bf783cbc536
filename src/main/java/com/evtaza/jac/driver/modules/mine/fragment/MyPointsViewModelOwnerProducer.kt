/*
 * A function object that returns the fragment it was built with on every call.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import androidx.fragment.app.Fragment

internal class MyPointsViewModelOwnerProducer(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
