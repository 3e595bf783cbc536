/*
 * Waits 200 ms, then runs onGranted if the Bluetooth digital-key permissions are held, and
 * otherwise shows the no-permission dialog.
 */
package com.evtaza.jac.driver.modules.car.fragment

import com.evtaza.jac.driver.utils.PermissionUtil
import kotlinx.coroutines.delay

internal suspend fun CarFragment.checkBluetoothDigitalKeyPermissionsAfterDelay(
        onGranted: () -> Unit
) {
        delay(200)
        if (hasBluetoothDigitalKeyPermissions()) {
                onGranted()
                return
        }
        
        // requireContext throws once the fragment is detached, so the dialog is skipped in that
        // case.
        if (isAdded) {
                PermissionUtil.showNoPermissionDialog(requireContext())
        }
}
