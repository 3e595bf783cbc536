/*
 * Returns the same captured Fragment on every call, so it can serve as a view-model owner
 * producer.
 */
package com.evtaza.jac.driver.modules.car.fragment

import androidx.fragment.app.Fragment

private class BlueViewModelOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
