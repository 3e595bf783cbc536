/*
 * Receives the Bluetooth SDK's key status for one VIN and moves the fragment either into activated
 * Bluetooth mode or back to vehicle control mode. Both callbacks clear the fragment's
 * isCheckingManufacturer20KeyStatus flag and post their work to the UI thread, where they stop if
 * the fragment is detached or has no view. onSuccess records the SDK status per VIN. onFailed then
 * falls back to the locally cached status unless that record already rules the key out.
 */
package com.evtaza.jac.driver.modules.car.fragment

import android.content.Context
import com.evtaza.jac.driver.listener.BluetoothKeyStatusListener
import com.evtaza.jac.driver.manager.BluetoothSDKManager

internal class KeyStatusCallback(
        private val vin: String,
        private val fragment: CarFragment,
        private val appContext: Context
) : BluetoothKeyStatusListener {
        override fun onSuccess(keyStatusMap: Map<String, Int>?) {
                // A null map or a missing entry reads as 0. The lookup uses the trimmed VIN, so a
                // map key "ABC" matches a vin of " ABC ".
                val status = keyStatusMap?.get(vin.trim()) ?: 0
                // With no activity there is no UI thread to post to, so only the checking flag is
                // reset.
                val act = fragment.activity ?: run {
                        fragment.isCheckingManufacturer20KeyStatus = false
                        return
                }
                
                act.runOnUiThread {
                        // The flag is cleared before the attachment check so it is reset even when
                        // the fragment has gone.
                        fragment.isCheckingManufacturer20KeyStatus = false
                        if (!fragment.isAdded || fragment.view == null) return@runOnUiThread
                        // Recording the last SDK answer lets a later onFailed for the same VIN
                        // disregard a local cache that disagrees with it.
                        fragment.lastSdkKeyStatusVin = vin.trim()
                        fragment.lastSdkKeyStatus = status
                        fragment.logLoadingTrace("bluetooth key status success vin=$vin status=$status pending=${fragment.pendingRemoteControlItem}")
                        // Only status 2 switches to activated Bluetooth mode. Every other value,
                        // including the default 0, restores vehicle control mode and shows the
                        // activation dialog for that status.
                        if (status == 2) {
                                fragment.lastSdkActivatedBluetoothVin = vin.trim()
                                fragment.switchToActivatedBluetoothMode(vin)
                                return@runOnUiThread
                        }
                        
                        fragment.restoreVehicleControlModeAfterBluetoothBlocked()
                        fragment.showBluetoothKeyActivationDialog(status, vin)
                }
        }

        override fun onFailed(error: String?) {
                val act = fragment.activity ?: run {
                        fragment.isCheckingManufacturer20KeyStatus = false
                        return
                }
                
                act.runOnUiThread {
                        fragment.isCheckingManufacturer20KeyStatus = false
                        if (!fragment.isAdded || fragment.view == null) return@runOnUiThread
                        val localStatus = BluetoothSDKManager.getInstance(appContext).getKeyStatusForVin(vin)
                        // The locally cached status is only trusted if the SDK has not already reported this key as inactive
                        val sdkKnownInactive = fragment.lastSdkKeyStatusVin == vin.trim() &&
                                        fragment.lastSdkKeyStatus != null &&
                                        fragment.lastSdkKeyStatus != 2
                        val pendingItem = fragment.pendingRemoteControlItem
                        fragment.logLoadingTrace("bluetooth key status failed vin=$vin error=$error local=$localStatus sdkKnownInactive=$sdkKnownInactive pending=$pendingItem")
                        // Example: a last SDK status of 1 for this VIN makes sdkKnownInactive
                        // true, so even a local status of 2 falls through to the toast. With no
                        // earlier SDK answer, a local 2 activates Bluetooth mode.
                        if (!sdkKnownInactive && localStatus == 2) {
                                fragment.lastSdkActivatedBluetoothVin = vin.trim()
                                fragment.switchToActivatedBluetoothMode(vin)
                                return@runOnUiThread
                        }
                        // Any other outcome restores vehicle control mode and ends with a
                        // network-error toast.
                        fragment.restoreVehicleControlModeAfterBluetoothBlocked()
                        fragment.showToast("网络异常，请稍后重试")
                }
        }
}
