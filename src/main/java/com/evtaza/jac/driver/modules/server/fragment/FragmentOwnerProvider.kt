/*
 * Wraps one Fragment as a function that returns that same instance on every call.
 */
package com.evtaza.jac.driver.modules.server.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
