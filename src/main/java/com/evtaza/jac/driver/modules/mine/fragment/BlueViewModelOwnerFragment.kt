/*
 * Wraps a fragment as a producer that returns that same fragment on every call.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import androidx.fragment.app.Fragment

internal class BlueViewModelOwnerFragment(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
