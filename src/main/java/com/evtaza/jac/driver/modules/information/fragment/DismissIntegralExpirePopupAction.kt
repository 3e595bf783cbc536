/*
 * Wraps the fragment's integral-expire popup dismissal as a reusable no-argument callback.
 */
package com.evtaza.jac.driver.modules.information.fragment

internal class DismissIntegralExpirePopupAction(private val receiver: InformationFragment) : () -> Unit {
    override fun invoke() = receiver.dismissIntegralExpirePopup()
}
