/*
 * Wraps the fragment's accessories-mall navigation as a no-argument callback for passing around.
 */
package com.evtaza.jac.driver.modules.information.fragment

internal class NavigateToAccessoriesMallAction(private val receiver: InformationFragment) : () -> Unit {
    override fun invoke() = receiver.navigateToAccessoriesMall()
}
