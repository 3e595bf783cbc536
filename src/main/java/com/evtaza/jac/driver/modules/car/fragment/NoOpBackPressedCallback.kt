/*
 * Back-press callback that starts disabled and does nothing when invoked.
 */
package com.evtaza.jac.driver.modules.car.fragment

import androidx.activity.OnBackPressedCallback

private class NoOpBackPressedCallback : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() = Unit
}
